/*
 * AdMob interstitial behind the shared BaseAd plumbing. load creates a fresh SDK interstitial,
 * wires its callbacks to both the loader's listener and BaseAd's own notify methods, requests an
 * ad, and starts the time-out. Whichever comes first, a load, a failure or the time-out, cancels
 * or answers the load listener. show displays the ad only once the SDK reports it loaded, then
 * records the impression.
 */
package polaris.ad.core;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * AdMob full-screen ad under the "ab_interstitial" key; HighInterstitialAd and MediumInterstitialAd
 * are the same ad under their own keys.
 */
public class InterstitialAd extends BaseAd {
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    public InterstitialAd(Context context, String unitId, String adId) {
        super(context, unitId, adId);
    }

    /**
     * On time-out the loader hears "TIME_OUT" and moves on. A real answer that arrives later is
     * dropped by the loader's done flag.
     */
    @Override
    protected void onTimeout() {
        if (loadListener != null) {
            loadListener.onError("TIME_OUT");
        }
    }

    @Override
    public void load(Context context, int retryCount, AdListener listener) {
        // A new SDK object is made on each load, so a repeat load replaces the previous object and
        // its listener.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        // The listener is stored before the request is sent, so every callback and onTimeout can
        // reach it.
        loadListener = listener;
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The load time is set before anyone is told, because the loader's expiry check
                // reads getLoadTime() of the cached ad.
                loadTime = System.currentTimeMillis();
                cancelTimeout();
                if (loadListener != null) {
                    loadListener.onAdLoaded(InterstitialAd.this);
                }
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The time-out is cancelled first, so a failure is not also reported as
                // "TIME_OUT".
                cancelTimeout();
                if (loadListener != null) {
                    loadListener.onError("ERROR_CODE_" + errorCode);
                }
                // The failure goes to the ad's own listener as the bare code, while the load
                // listener gets "ERROR_CODE_" plus the code. For example, code 3 becomes
                // "ERROR_CODE_3".
                notifyError(String.valueOf(errorCode));
                reportError(InterstitialAd.this, errorCode);
            }

            @Override
            public void onAdClicked() {
                if (loadListener != null) {
                    loadListener.onAdClicked(InterstitialAd.this);
                }
                notifyClick();
                AdManager.onAdClicked(InterstitialAd.this);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The timer starts after the request is sent. A callback that arrives first cancels it.
        startTimeout();
    }

    @Override
    public void show() {
        // Does nothing when load was never called or the ad is not ready, so no impression is
        // recorded for an ad that was not shown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            recordImpression(null);
            logShow();
        }
    }

    @Override
    public String getAdType() {
        return "ab_interstitial";
    }
}
