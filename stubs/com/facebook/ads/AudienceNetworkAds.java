// Stand-in for Facebook Audience Network's AudienceNetworkAds: no ad service here, so there is
// nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
