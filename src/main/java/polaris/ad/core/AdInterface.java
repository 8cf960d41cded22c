/*
 * Contract for one ad of one network: AdManager's loader builds one implementation per config,
 * calls load with the config's index and a listener, and keeps the ad in its slot's cache until
 * its load time plus cache time passes. The app then takes it and calls show (interstitials) or
 * createView (native ads).
 */
package polaris.ad.core;

import android.content.Context;
import android.view.View;

import polaris.ad.AdConfig;

/**
 * One ad of one network, as the app sees it: load it, then show it (interstitials) or build its
 * view (native ads).
 */
public interface AdInterface {

    /**
     * retryCount is the position of this ad's config in its slot's list.
     */
    void load(Context context, int retryCount, AdListener listener);

    boolean isShown();

    /**
     * Time of the last successful load, or -1.
     */
    long getLoadTime();

    /**
     * The slot (placement) the ad was loaded for.
     */
    String getName();

    /**
     * The source key, e.g. "ab_interstitial_h" or "fb_native_banner".
     */
    String getAdType();

    /**
     * The network's unit id the ad was created with.
     */
    String getAdUnitId();

    String getTitle();

    String getBody();

    String getCallToAction();

    void show();

    View createView(Context context, AdConfig config);
}
