// Stand-in for AdMob's AdListener (Google Mobile Ads): no ad service here. The callbacks an ad
// receives; all do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
