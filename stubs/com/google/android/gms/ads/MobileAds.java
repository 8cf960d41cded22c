// Stand-in for AdMob's MobileAds (Google Mobile Ads): no ad service here, so there is nothing to
// start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
