// Stand-in for Facebook Audience Network's AdSettings: no ad service here, so there is no test
// mode to put a device in.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }

    public static boolean isTestMode(Context context) {
        return false;
    }
}
