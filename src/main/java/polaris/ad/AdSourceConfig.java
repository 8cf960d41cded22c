/*
 * Decides which ad networks may run by pairing each network's id with a set of allowed source
 * keys. The builder seeds that set with AdManager.SUPPORTED_SOURCES and takes ids through setters.
 * build then drops the Mopub, Vungle and Prophet keys whose checks fail, so isSourceEnabled later
 * reports them as off. The has-checks read enabledSources, so they can only run after the set is
 * seeded.
 */
package polaris.ad;

import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;

import java.util.HashSet;
import java.util.Set;

import polaris.ad.core.AdManager;

public class AdSourceConfig {

    public String mopubId;
    public String admobId;
    public String vungleAppId;

    public String prophetId;


    public Set<String> enabledSources;

    public String getProphetId() {
        return prophetId;
    }

    /**
     * True only with a non-empty admob id and at least one of eight listed keys still enabled;
     * build never prunes these keys.
     */
    public boolean hasAdmob() {
        return !TextUtils.isEmpty(admobId) && (enabledSources.contains("adm") ||
                enabledSources.contains("adm_m") ||
                enabledSources.contains("adm_h")||
                enabledSources.contains("ab_banner") ||
                enabledSources.contains("ab_interstitial_h")||
                enabledSources.contains("ab_interstitial_m")||
                enabledSources.contains("ab_interstitial") ||
                enabledSources.contains("adm_reward"));
    }

    public boolean hasFacebook() {
        try {
            // Referencing AudienceNetworkAds throws when the Facebook library is absent, and the
            // catch turns that into false; no id is required for this network.
            return Class.forName(AudienceNetworkAds.class.getName()) != null && (
                    enabledSources.contains("fb") ||
                            enabledSources.contains("fb_interstitial")||
                            enabledSources.contains("fb_native_banner"));
        } catch (Throwable t) {
            AdLog.logError(t);
            return false;
        }
    }

    public boolean hasMopub() {
        try {
            // Class.forName throws rather than returning null, so a missing Mopub library reaches
            // the catch below and yields false.
            final Class clazz = Class.forName(MoPub.class.getName());
            String s = "mopub != null   " + (clazz != null) + "   " + mopubId + "  " + enabledSources.contains("mp") + "   " + enabledSources.contains("mp_interstitial");
            return clazz != null &&
                    !TextUtils.isEmpty(mopubId) && (
                    enabledSources.contains("mp") ||
                            enabledSources.contains("mp_interstitial"));
        } catch (Throwable t) {
            String s = "mopub = null   " + t.getMessage();
            AdLog.logError(t);
            return false;
        }
    }

    /**
     * Prophet needs both a non-empty id and the single key pp.
     */
    public boolean hasProphet() {
        return !TextUtils.isEmpty(prophetId) && enabledSources.contains("pp");
    }

    public boolean hasVungle() {
        return !TextUtils.isEmpty(vungleAppId) && (enabledSources.contains("vg") ||
                enabledSources.contains("vg_interstitial") ||
                enabledSources.contains("vg_banner") ||
                enabledSources.contains("vg_reward"));
    }

    /**
     * Private, so instances come only from the builder.
     */
    private AdSourceConfig() {

    }

    public boolean isSourceEnabled(String key) {
        return enabledSources.contains(key);
    }


    public static class AdSourceConfigBuilder {

        /**
         * One instance per builder: build returns this same object each time, so setters called
         * after build change a config already handed out.
         */
        private AdSourceConfig config = new AdSourceConfig();

        public AdSourceConfigBuilder() {
            config.enabledSources = new HashSet<>(AdManager.SUPPORTED_SOURCES);
        }

        public AdSourceConfig build() {
            // For example, with no Mopub id set hasMopub is false, so mp, mp_interstitial and
            // mp_reward are all removed, even though mp_reward is not part of the check.
            if (!config.hasMopub()) {
                config.enabledSources.remove("mp");
                config.enabledSources.remove("mp_interstitial");
                config.enabledSources.remove("mp_reward");
                AdLog.logError("Mopub not built in. Disabled");
            }
            if (!config.hasVungle()) {
                config.enabledSources.remove("vg");
                config.enabledSources.remove("vg_interstitial");
                config.enabledSources.remove("vg_banner");
                config.enabledSources.remove("vg_reward");
                AdLog.logError("vungle not built in. Disabled");
            }

            if (!config.hasProphet()) {
                config.enabledSources.remove("pp");
                AdLog.logError("Prophet Disabled");
            }

            return config;
        }

        public AdSourceConfigBuilder setMopubId(String id) {
            config.mopubId = id;
            return this;
        }

        public AdSourceConfigBuilder setAdmobId(String id) {
            config.admobId = id;
            return this;
        }
    }


}
