/*
 * Static ad layer that keeps one AdLoader per slot. preload asks the config provider for the
 * slot's list and walks it one config at a time, from createAd to load, stopping at the first ad
 * that loads. requestAd later takes a cached ad matching the caller's source keys. The enabled
 * flag, the provider and the source config are shared by every loader. Call init, then
 * setEnabled(true): before both, canLoad is false, so preload and take do nothing.
 */
package polaris.ad.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import polaris.ad.AdInfo;
import polaris.ad.AdLog;
import polaris.ad.AdSourceConfig;

/**
 * Entry point of the ad layer. Each slot (placement) has a loader that tries the slot's ad configs
 * in order until one ad loads and keeps it until it is taken or its cache time runs out. No ads
 * are loaded or handed out while disabled, before init, or for a slot the provider calls ad-free.
 */
public class AdManager {

    /**
     * Supplies, per slot, whether the user is ad-free and which ads (source and unit key) to try.
     */
    public interface AdConfigProvider {
        boolean isAdFree(String slot);

        List<AdInfo> getAdConfigs(String slot);
    }

    /**
     * Source keys this layer can build an ad for.
     */
    public static final List<String> SUPPORTED_SOURCES = Arrays.asList(
            "ab_interstitial", "ab_interstitial_h", "ab_interstitial_m", "fb_native_banner");

    /**
     * Created on the main looper when the class loads and handed out through getHandler; every
     * caller shares this one handler.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled by getLoader and never emptied, so a slot's loader and its cached ads last as long as
     * the process.
     */
    private static final Map<String, AdLoader> loaders = new HashMap<>();
    /**
     * Starts false, so no slot loads or hands out ads until setEnabled(true) is called.
     */
    private static boolean enabled;
    private static AdConfigProvider configProvider;
    private static AdSourceConfig sourceConfig;
    private static Context appContext;

    public static void setEnabled(boolean enabled) {
        AdManager.enabled = enabled;
    }

    /**
     * Must run before any preload: createAd reads sourceConfig, and canLoad stays false while
     * configProvider is null.
     */
    public static void init(AdConfigProvider provider, Context context, AdSourceConfig config) {
        configProvider = provider;
        // Only the application context is kept in the static field, so no activity passed in is
        // held here.
        appContext = context.getApplicationContext();
        sourceConfig = config;
        // Each network's SDK is started only when the source config has that network.
        if (config.hasAdmob()) {
            MobileAds.initialize(appContext, config.admobId);
        }
        if (config.hasFacebook()) {
            AudienceNetworkAds.initialize(appContext);
        }
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The loader of a slot, created on first use.
     */
    public static AdLoader getLoader(String slot, Context context) {
        // The context argument is not used. The first call for a slot creates the loader, and
        // later calls return that same loader.
        AdLoader loader = loaders.get(slot);
        if (loader == null) {
            loader = new AdLoader(slot);
            loaders.put(slot, loader);
        }
        return loader;
    }

    /**
     * Takes a loaded ad from the first slot that has one of the given source keys, preferring the
     * keys in list order; null when none is ready. A taken ad leaves the slot's cache.
     */
    public static AdInterface requestAd(Context context, List<String> adKeys, String[] slots) {
        // Slots are tried in array order, and the first slot with any matching ad wins. For
        // example, with slots {"a","b"} and keys [X,Y], a Y ad in "a" is returned before an X ad
        // in "b".
        for (String slot : slots) {
            AdInterface ad = getLoader(slot, context).take(adKeys);
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    /**
     * True for AdMob ads ("adm*", "ab_*" keys), whose error codes BaseAd.reportError reads first.
     */
    public static boolean isAdLoaded(AdInterface ad) {
        String type = ad.getAdType();
        return type.startsWith("adm") || type.startsWith("ab_");
    }

    /**
     * True for Facebook Audience Network ads ("fb*" keys), whose error codes BaseAd.reportError
     * reads second.
     */
    public static boolean isNetworkError(AdInterface ad) {
        return ad.getAdType().startsWith("fb");
    }

    public static void onAdClicked(AdInterface ad) {
        AdLog.logInfo(ad.getName() + "_" + ad.getAdType() + "_CLICKED");
    }

    private static boolean canLoad(String slot) {
        // All three conditions must hold. With enabled true and a provider set, a slot for which
        // isAdFree returns true still gets false.
        return enabled && configProvider != null && !configProvider.isAdFree(slot);
    }

    /**
     * Null for a source that is disabled or has no ad class here.
     */
    private static AdInterface createAd(Context context, AdInfo info, String slot) {
        // The source is checked before the switch. A disabled or unknown source gives null, and
        // loadNext then moves past that config.
        if (!sourceConfig.isSourceEnabled(info.source)) {
            return null;
        }
        switch (info.source) {
            case "ab_interstitial":
                return new InterstitialAd(context, info.key, slot);
            case "ab_interstitial_h":
                return new HighInterstitialAd(context, info.key, slot);
            case "ab_interstitial_m":
                return new MediumInterstitialAd(context, info.key, slot);
            case "fb_native_banner":
                return new FacebookNativeBannerAd(context, info.key, slot);
            default:
                return null;
        }
    }

    public static class AdLoader {
        private final String slot;
        /**
         * Loaded ads with the config each came from (for its cache time).
         */
        private final Map<AdInterface, AdInfo> loadedAds = new LinkedHashMap<>();
        /**
         * Keeps two load chains from running at once for one slot. preload sets it, and it clears
         * when an ad loads or the config list runs out.
         */
        private boolean loading;

        AdLoader(String slot) {
            this.slot = slot;
        }

        /**
         * Starts loading unless an ad is already loaded or loading; runs on the main thread.
         */
        public void preload(Context context) {
            // isLoaded also drops expired ads, so an ad past its cache time no longer blocks a new
            // preload.
            if (loading || isLoaded() || !canLoad(slot)) {
                return;
            }
            List<AdInfo> configs = configProvider.getAdConfigs(slot);
            if (configs == null || configs.isEmpty()) {
                return;
            }
            loading = true;
            // The chain uses the application context and starts at the first config.
            loadNext(context.getApplicationContext(), configs, 0);
        }

        public boolean isLoaded() {
            removeExpired();
            return !loadedAds.isEmpty();
        }

        private void loadNext(final Context context, final List<AdInfo> configs, final int index) {
            // The list is exhausted without an ad. Clearing the flag lets a later preload start
            // over from index 0.
            if (index >= configs.size()) {
                loading = false;
                return;
            }
            final AdInfo info = configs.get(index);
            final AdInterface ad = createAd(context, info, slot);
            // A config that gives no ad is skipped by a direct recursive call, so several
            // unsupported configs in a row are passed over at once.
            if (ad == null) {
                AdLog.logError(slot + " skipped " + info);
                loadNext(context, configs, index + 1);
                return;
            }
            // The config's index is passed as retryCount. The listener is new for each attempt, so
            // each attempt has its own done flag.
            ad.load(context, index, new AdListener() {
                // A load ends once: a late answer after a time-out is dropped.
                private boolean done;

                @Override
                public void onAdLoaded(AdInterface loaded) {
                    if (done) {
                        return;
                    }
                    done = true;
                    // The key is the ad created above, not the ad passed to the callback. Its
                    // AdInfo is stored with it, and removeExpired reads that AdInfo's cacheTime.
                    loadedAds.put(ad, info);
                    loading = false;
                }

                @Override
                public void onError(String error) {
                    if (done) {
                        return;
                    }
                    done = true;
                    AdLog.logInfo(slot + " " + info + " " + error);
                    // A failure or time-out moves on to the next config. With configs [A,B,C], an
                    // error from A loads B, and an error from C ends the chain.
                    loadNext(context, configs, index + 1);
                }

                @Override
                public void onAdClicked(AdInterface clicked) {
                }

                @Override
                public void onClick(AdInterface clicked) {
                }

                @Override
                public void onLoaded(AdInterface loaded) {
                }

                @Override
                public void onReward(AdInterface rewarded) {
                }
            });
        }

        /**
         * Returns nothing for a slot that cannot load, even if it has cached ads. The outer loop
         * is over the keys, so key order decides, and insertion order only breaks ties within one
         * key.
         */
        AdInterface take(List<String> adKeys) {
            if (!canLoad(slot)) {
                return null;
            }
            removeExpired();
            for (String key : adKeys) {
                for (AdInterface ad : loadedAds.keySet()) {
                    if (key.equals(ad.getAdType())) {
                        // The map is changed only just before returning, so the iteration that is
                        // running never continues after the change.
                        loadedAds.remove(ad);
                        return ad;
                    }
                }
            }
            return null;
        }

        /**
         * AdInfo.cacheTime is in seconds.
         */
        private void removeExpired() {
            long now = System.currentTimeMillis();
            Iterator<Map.Entry<AdInterface, AdInfo>> it = loadedAds.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<AdInterface, AdInfo> entry = it.next();
                // Example: with cacheTime 3600, an ad expires once more than 3,600,000 ms have
                // passed since its getLoadTime().
                if (now - entry.getKey().getLoadTime() > entry.getValue().cacheTime * 1000) {
                    it.remove();
                }
            }
        }
    }
}
