/*
 * Wraps a Facebook Audience Network NativeBannerAd in the BaseAd lifecycle. load builds a fresh
 * ad, attaches a listener and starts the base timeout. Each SDK callback forwards to the caller's
 * listener, the base notifications, timing fields and, for clicks, AdManager. createView builds a
 * layout from resource ids held in AdConfig, fills it from the loaded ad and registers it for
 * interaction. It dereferences the nativeBannerAd field, so load must run first.
 */
package polaris.ad.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import polaris.ad.AdConfig;
import polaris.ad.AdLog;
import polaris.ad.DebugFlag;
import polaris.ad.view.StarLevelLayoutView;

public class FacebookNativeBannerAd extends BaseAd {
    /**
     * Replaced on every load call and read by the getters and createView; getters return null or 0
     * while it is null.
     */
    private NativeBannerAd nativeBannerAd;

    public FacebookNativeBannerAd(Context context, String adUnitId, String adType) {
        super(context, adUnitId, adType);
    }

    @Override
    public String getTitle() {
        return nativeBannerAd == null ? null : nativeBannerAd.getAdHeadline();
    }

    @Override
    public String getBody() {
        // Always null here; the banner body text is exposed through getBody2, which createView
        // uses.
        return null;
    }

    public String getBody2() {
        return nativeBannerAd == null ? null : nativeBannerAd.getAdBodyText();
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    public String getCallToAction2() {
        return nativeBannerAd == null ? null : nativeBannerAd.getAdCallToAction();
    }

    public double getStarRating() {
        // Yields 0 both when no ad exists and when the ad carries no rating; createView treats 0
        // as leaving the stars unset.
        return nativeBannerAd == null || nativeBannerAd.getAdStarRating() == null ? 0 : nativeBannerAd.getAdStarRating().getValue();
    }

    @Override
    protected void onTimeout() {
        // Only the load listener hears about a timeout; no base error notification or report is
        // sent.
        if (loadListener != null) {
            loadListener.onError("TIME_OUT");
        }
    }

    @Override
    public void load(Context context, int retryCount, AdListener listener) {
        // Holds the request start time while a load is pending; both onAdLoaded and onError reset
        // it to 0.
        minInterval = System.currentTimeMillis();
        // In debug builds, the hash stored in the FBAdPrefs preferences is registered as a test
        // device before the request.
        if (DebugFlag.enabled) {
            SharedPreferences sharedPref = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
            String deviceIdHash = sharedPref.getString("deviceIdHash", "");
            AdSettings.addTestDevice(deviceIdHash);
            AdLog.logInfo("is FB Test Device ? " + deviceIdHash + " "
                    + AdSettings.isTestMode(context));
        }
        nativeBannerAd = new NativeBannerAd(context, adUnitId);
        loadListener = listener;
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                AdLog.logInfo("FB onMediaDownloaded");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLog.logInfo("FB onAdLoaded");
                // A mismatched or null ad is only logged; the load is still reported as a success.
                if (ad == null || ad != nativeBannerAd) {
                    AdLog.logInfo("FB onAdLoaded race condition");
                }
                loadTime = System.currentTimeMillis();
                if (loadListener != null) {
                    loadListener.onAdLoaded(FacebookNativeBannerAd.this);
                }
                // Cancelling here keeps onTimeout from reporting a second outcome for the same
                // load.
                cancelTimeout();
                minInterval = 0;
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLog.logInfo("FB onAdClicked");
                if (loadListener != null) {
                    loadListener.onAdClicked(FacebookNativeBannerAd.this);
                }
                notifyClick();
                // A click reaches three places: the load listener, the base click notification and
                // AdManager.
                AdManager.onAdClicked(FacebookNativeBannerAd.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdLog.logInfo("FB onLoggingImpression");
                // The impression is counted when the SDK logs one, not when createView runs.
                logShow();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdLog.logInfo("FB onError");
                if (loadListener != null) {
                    loadListener.onError(adError.getErrorMessage());
                }
                cancelTimeout();
                minInterval = 0;
                notifyError(adError.toString());
                // The base notification gets the full error text, while reportError gets only the
                // numeric code.
                reportError(FacebookNativeBannerAd.this, adError.getErrorCode());
            }
        });
        nativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        // The timeout starts only after the request has been issued.
        startTimeout();
    }

    @Override
    public String getAdType() {
        return "fb_native_banner";
    }

    @Override
    public void recordImpression(View adContainer) {
        super.recordImpression(adContainer);
    }

    @Override
    public View createView(Context context, AdConfig config) {
        NativeAdLayout nativeAdLayout = null;
        try {
            // If the layout cannot be constructed, createView returns null.
            nativeAdLayout = new NativeAdLayout(context);
        } catch (Exception e) {
            // no layout means no view is returned
        }
        if (nativeAdLayout != null) {
            // AdConfig fields serve as resource ids throughout; adCount names the layout to
            // inflate.
            View adView = LayoutInflater.from(context).inflate(config.adCount, null);
            nativeAdLayout.addView(adView);

            AdIconView nativeAdIcon = null;
            try {
                nativeAdIcon = nativeAdLayout.findViewById(config.gravity);
            } catch (Exception e) {
                // fall back to the alternative icon id below
            }

            // The icon is looked up under gravity, then under padding; it may stay null and is
            // passed to the SDK as null.
            if (nativeAdIcon == null) {
                try {
                    nativeAdIcon = nativeAdLayout.findViewById(config.padding);
                } catch (Exception e) {
                    // the layout has no usable icon view
                }
            }

            TextView callToAction = nativeAdLayout.findViewById(config.refreshRate);
            // This view receives no text, only click registration; callToAction gets both.
            TextView nativeAdCallToAction = nativeAdLayout.findViewById(config.layout);
            TextView nativeAdTitle = nativeAdLayout.findViewById(config.width);
            TextView nativeAdBody = nativeAdLayout.findViewById(config.height);

            // Set the text content of the banner ad components
            nativeAdTitle.setText(getTitle());
            nativeAdBody.setText(getBody2());
            if (callToAction != null) {
                callToAction.setText(getCallToAction2());
            }
            // A flags value of -1 means the layout has no star view.
            if(config.flags!=-1) {
                StarLevelLayoutView starLayout = nativeAdLayout.findViewById(config.flags);
                if(starLayout!=null) {
                    if(getStarRating()!=0) {
                        // The cast truncates, so a rating of 4.6 shows level 4.
                        starLayout.setLevel((int)getStarRating());
                    }
                }
            }
            // Only the two call-to-action views go into the list passed to the SDK; title, body
            // and icon are just marked clickable.
            List<View> clickableViews = new ArrayList<>();
            nativeAdTitle.setClickable(true);
            nativeAdBody.setClickable(true);
            if(nativeAdIcon!=null) {
                nativeAdIcon.setClickable(true);
            }
            if (callToAction != null) {
                clickableViews.add(callToAction);
            }
            if (nativeAdCallToAction != null) {
                clickableViews.add(nativeAdCallToAction);
            }

            LinearLayout adChoicesContainer = nativeAdLayout.findViewById(config.margin);
            // The options view is added only when the layout provides a container under the margin
            // id.
            if (adChoicesContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
                adChoicesContainer.addView(adOptionsView);
            }
            // The inflated adView, not the outer NativeAdLayout, is registered as the interaction
            // root.
            nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
            // The overridden recordImpression simply delegates to the base class with the outer
            // layout.
            recordImpression(nativeAdLayout);

            nativeAdLayout.requestLayout();


        }
        return nativeAdLayout;
    }
}
