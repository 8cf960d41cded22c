/*
 * Interstitial ad variant reporting type ab_interstitial_m, setting a 20-second timeout after the
 * superclass constructors have run.
 */
package polaris.ad.core;

import android.content.Context;

public class MediumInterstitialAd extends InterstitialAd {


    public MediumInterstitialAd(Context context, String unitId, String adId) {
        super(context, unitId, adId);
        timeoutMs = 20 * 1000;
    }

    @Override
    public String getAdType() {
        return "ab_interstitial_m";
    }
}
