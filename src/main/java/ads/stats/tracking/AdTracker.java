/*
 * Sends one "ad_shown" analytics event per trackImpression call, carrying the position string with
 * the ad's type and name. A single shared AdTracker is created on the first getInstance call.
 */
package ads.stats.tracking;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import polaris.ad.core.AdInterface;
import polaris.ad.core.AdManager;

/**
 * Logs one analytics event per shown ad, with where it was shown and which ad it was.
 */
public class AdTracker {
    private static AdTracker instance;

    public static AdTracker getInstance() {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    public void trackImpression(AdInterface ad, String position) {
        Bundle params = new Bundle();
        params.putString("position", position);
        params.putString("ad_type", ad.getAdType());
        params.putString("ad_slot", ad.getName());
        // The analytics instance is looked up from AdManager's context on each call instead of
        // being kept in a field.
        FirebaseAnalytics.getInstance(AdManager.getContext()).logEvent("ad_shown", params);
    }
}
