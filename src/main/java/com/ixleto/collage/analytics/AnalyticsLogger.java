/*
 * Wraps one FirebaseAnalytics handle, created on the first getInstance call, which tags the user
 * with a country code and, for some channels, a channel property and then forwards events. Both
 * convenience overloads end in logEventWithBundle, which asks EventNames and PrefUtils whether to
 * send an extra new-user copy.
 */
package com.ixleto.collage.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.utils.ChannelUtils;
import com.ixleto.collage.utils.CountryUtils;
import com.ixleto.collage.utils.PrefUtils;

public class AnalyticsLogger {
    private static FirebaseAnalytics analytics;

    private volatile static AnalyticsLogger instance;

    private AnalyticsLogger() {
        // The static handle is assigned only here, so events can be sent only after getInstance
        // has built the singleton. The channel property is set only when the channel string
        // contains an uppercase P; otherwise it stays unset.
        analytics = FirebaseAnalytics.getInstance(PhotoCollageApp.getInstance());
        analytics.setUserProperty("countrymcc", String.valueOf(CountryUtils.getCountryMcc(PhotoCollageApp.getInstance())));
        String channel = ChannelUtils.getChannel(PhotoCollageApp.getInstance());
        if (channel.contains("P")) {
            analytics.setUserProperty("channel", "palmstore");
        }
    }

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    /**
     * Logs the event; tracked events are logged a second time with a
     * "newuser_" prefix while the user counts as new.
     */
    public void logEventWithBundle(String eventName, Bundle params) {
        // A null bundle becomes an empty one, and the same bundle object is passed to both
        // logEvent calls.
        if (params == null) {
            params = new Bundle();
        }
        analytics.logEvent(eventName, params);

        // The name must exactly match an entry in the list, including case, so literal names not
        // defined as constants are never doubled.
        if(EventNames.getEventNames().contains(eventName) && PrefUtils.isNewUser()){
            String newEventName = "newuser_" + eventName;
            analytics.logEvent(newEventName, params);
        }
    }

    public void logEvent(String eventName) {
        logEventWithBundle(eventName,null);
    }

    public void logEventWithParam(String eventName,String paramKey,String paramValue){
        Bundle params = new Bundle();
        params.putString(paramKey,paramValue);
        logEventWithBundle(eventName,params);
    }
}
