/*
 * Sets up process-wide state for the collage app at startup. attachBaseContext runs first: it
 * wraps the base context in the user's saved language and publishes the singleton. onCreate then
 * builds the Dagger component, fills in default save settings, logs launch analytics, fetches
 * remote config, and registers activity tracking and the notification-click receiver. Static
 * getters hand out the instance, context and component to code that has no Context. The lifecycle
 * callbacks write each activity's visibility into a map keyed by simple class name, and
 * hasVisibleActivity reads it. Ads start only when initAds is called, and at most once per
 * process.
 */
package com.ixleto.collage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.analytics.RemoteConfigManager;
import com.ixleto.collage.firebase.service.NotificationReceiver;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.utils.ImageUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.PrefUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import di.core.component.AppComponent;
import di.core.component.AppModule;
import di.core.component.DaggerAppComponent;
import di.core.config.AppEnvironment;
import di.core.config.BuildType;

import polaris.ad.AdInfo;
import polaris.ad.AdSourceConfig;
import polaris.ad.core.AdManager;

public class PhotoCollageApp extends Application {
    private static PhotoCollageApp instance;
    /**
     * Assigned in onCreate and null before that, so getAppComponent returns null if it is called
     * from attachBaseContext or anything else that runs earlier.
     */
    static AppComponent appComponent;
    private static Context appContext;
    /**
     * Set by the first initAds call and never cleared, so AdManager is configured at most once per
     * process.
     */
    private boolean adsStarted = false;
    /**
     * Created on the first resume or stop event and null until then. Keys are simple class names,
     * so two activity classes with the same simple name share one entry.
     */
    private Map<String, Boolean> activityStates;
    NotificationReceiver notificationReceiver;
    public Locale locale;

    /**
     * Passed to AppEnvironment when the Dagger module is built in onCreate.
     */
    private BuildType getBuildMode() {
        return BuildType.RELEASE;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Every call after the first returns at once. The provider answers isAdFree from the purchase
     * flag alone, so the answer is the same for every slot. Ad sources for each slot come from the
     * remote config parser.
     */
    public void initAds() {
        if (this.adsStarted) {
            return;
        }
        this.adsStarted = true;
        AdSourceConfig.AdSourceConfigBuilder builder = new AdSourceConfig.AdSourceConfigBuilder();
        builder.setMopubId("YOUR_MOPUB_AD_UNIT_ID");
        builder.setAdmobId("YOUR_ADMOB_APP_ID");
        // Ads are enabled before init so the manager starts in the enabled state.
        AdManager.setEnabled(true);
        AdManager.init(new AdManager.AdConfigProvider() {
            @Override
            public boolean isAdFree(String slot) {
                return PrefUtils.isAlreadyBought();
            }

            @Override
            public List<AdInfo> getAdConfigs(String slot) {
                return RemoteConfigManager.parseAdConfigs(slot);
            }
        }, this, builder.build());
    }

    public boolean isAdsStarted() {
        return this.adsStarted;
    }

    /**
     * Logs the install channel once: the channel flag is set only after the event is logged, so
     * later launches skip it. If the package lookup throws NameNotFoundException, the flag stays
     * unset and the report is tried again on the next launch.
     */
    private void reportSourceChannel() {
        try {
            if (!PrefUtils.isChannel()) {
                getPackageManager().getApplicationInfo(getPackageName(), 128);
                Bundle bundle = new Bundle();
                bundle.putString("channel", ChannelReaderUtil.getChannel(getApplicationContext()));
                AnalyticsLogger.getInstance().logEventWithBundle("source_channel", bundle);
                String str = "" + ChannelReaderUtil.getChannel(getApplicationContext());
                PrefUtils.setChannel(true);
            }
        } catch (PackageManager.NameNotFoundException exception) {

        }
    }

    public static PhotoCollageApp getInstance() {
        return instance;
    }


    /**
     * True when the sticker-create count is below 1 or the user has bought. Example: count 0 gives
     * true; count 3 and not bought gives false.
     */
    public boolean isAdEligible() {
        return PrefUtils.getStickerCreateCount() < 1 || PrefUtils.isAlreadyBought();
    }


    /**
     * The first-open timestamp is written only once, when the first-open flag is still unset. A
     * user stays "new" until 86,400,000 ms (24 h) have passed since that timestamp. Example: first
     * open at T and now T+90,000,000 gives a difference of at least 86,400,000, so
     * setNewUser(false). Once the flag is false this method returns early and never sets it back.
     */
    private void checkDailyState() {
        if (!PrefUtils.isFirstOpen()) {
            PrefUtils.setFirstTime(System.currentTimeMillis());
            PrefUtils.setFirstOpen(true);
        }
        if (!PrefUtils.isNewUser()) {
            return;
        }
        long current = System.currentTimeMillis();
        boolean firstDay = current - PrefUtils.getFirstTime() < 86400000;
        if (!firstDay) {
            PrefUtils.setNewUser(false);
        }
    }

    /**
     * Only resume and stop change the tracked state: resume marks the activity visible and stop
     * marks it hidden. An activity that is paused but not yet stopped therefore still counts as
     * visible.
     */
    private void registerActivityTracking() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                String str = "onActivityCreated " + activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String str = "onActivityStarted " + activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String simpleName = activity.getClass().getSimpleName();
                String str = "onActivityResumed " + simpleName;
                updateActivityState(simpleName, true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String str = "onActivityPaused " + activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String simpleName = activity.getClass().getSimpleName();
                String str = "onActivityStopped " + simpleName;
                updateActivityState(simpleName, false);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                String str = "onActivitySaveInstanceState " + activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String str = "onActivityDestroyed " + activity.getClass().getSimpleName();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The locale is captured before the context is wrapped. The language preference is read
        // through the raw context, because the application's own base context is not attached yet.
        this.locale = ImageUtils2.currentLocale();
        try {
            super.attachBaseContext(ImageUtils2.localizedContext(context, ImageUtils2.parseLocale(PrefUtils.getLanguageSelect(context))));
        } catch (Exception e) {
            super.attachBaseContext(context);
        }
        // Set here as well as in onCreate, so getInstance already works between attach and
        // onCreate.
        instance = this;
    }

    public void registerNotificationReceiver() {
        this.notificationReceiver = new NotificationReceiver();
        registerReceiver(this.notificationReceiver, new IntentFilter("com.ixleto.collage.notification_click"));
    }

    /**
     * Returns true if any tracked activity's last recorded event was a resume. Example:
     * {Main=false, Editor=true} gives true. A null map, before any resume or stop, gives false.
     */
    public boolean hasVisibleActivity() {
        Map<String, Boolean> activityStates = this.activityStates;
        if (activityStates != null) {
            for (String activityName : activityStates.keySet()) {
                Boolean visible = this.activityStates.get(activityName);
                if (visible != null && visible) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a system configuration change, re-reads the locale and calls localizedContext
        // again on this application context with the saved language.
        this.locale = ImageUtils2.currentLocale();
        ImageUtils2.localizedContext(this, ImageUtils2.parseLocale(PrefUtils.getLanguageSelect(this)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        // The component must be built and stored in the static field before inject, because inject
        // is reached through getAppComponent.
        DaggerAppComponent.Builder builder2 = DaggerAppComponent.builder();
        builder2.appModule(new AppModule(this, new AppEnvironment(getBuildMode())));
        appComponent = builder2.build();
        getAppComponent().inject(this);
        // Each default is written only when the stored value is empty, so a user's earlier choices
        // survive restarts.
        String downloadLocation = PrefUtils.getDownloadLocation();
        if (TextUtils.isEmpty(downloadLocation)) {
            PrefUtils.setDownloadLocation(ImageUtils.getCollageDirectory());
        }
        String format = PrefUtils.getPictureFormat();
        if (TextUtils.isEmpty(format)) {
            PrefUtils.setPictureFormat(".PNG");
        }
        String size = PrefUtils.getPictureSize();
        if (TextUtils.isEmpty(size)) {
            PrefUtils.setPictureSize("Regular Resolution");
        }
        // app_active is logged on every launch. A VIP event is added only for bought users whose
        // VIP type matches one of the two strings; any other type logs nothing extra.
        AnalyticsLogger.getInstance().logEvent("app_active");
        if (PrefUtils.isAlreadyBought()) {
            if ("vip_type_monthly".equals(PrefUtils.getVipType())) {
                AnalyticsLogger.getInstance().logEvent("vip_monthly_app_active");
            } else if ("vip_type_yearly".equals(PrefUtils.getVipType())) {
                AnalyticsLogger.getInstance().logEvent("vip_yearly_app_active");
            }
        }
        // A failure to fetch remote config is swallowed so the rest of startup still runs.
        try {
            RemoteConfigManager.fetchRemoteConfig();
        } catch (Exception e) {
        }
        reportSourceChannel();
        checkDailyState();
        ResConfigManager.getInstance(this);
        registerActivityTracking();
        registerNotificationReceiver();
    }

    /**
     * Empty names are ignored. A later state for the same name replaces the earlier one.
     */
    private void updateActivityState(String simpleName, boolean visible) {
        if (TextUtils.isEmpty(simpleName)) {
            return;
        }
        if (this.activityStates == null) {
            this.activityStates = new LinkedHashMap();
        }
        this.activityStates.put(simpleName, visible);
    }
}
