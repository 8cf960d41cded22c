/*
 * Handles taps on notifications by reading which kind of notification sent the intent, opening the
 * deep link in its payload through BaseActivity.handleDeepLink, and logging a click event. Push
 * clicks log the title plus "_click". Local clicks build a value from the item type and name and,
 * for background and sticker items, flip a stored A/B group flag after each click.
 */
package com.ixleto.collage.firebase.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.ixleto.collage.activity.BaseActivity;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.model.LocalPushData;
import com.ixleto.collage.model.PushData;
import com.ixleto.collage.utils.PrefUtils;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleNotificationIntent(context, intent);
    }

    private void handleNotificationIntent(Context context, Intent intent) {
        // A null intent is ignored; with both flags set the push path wins because it is checked
        // first.
        if (intent != null) {
            boolean fromPushNotification =
                    intent.getBooleanExtra("from_push_notification", false);
            boolean fromLocalNotification =
                    intent.getBooleanExtra("from_local_notification", false);
            String logMsg =
                    "fromPushNotification:" + fromPushNotification + "---fromLocalNotification:"
                            + fromLocalNotification;
            if (fromPushNotification) {
                Parcelable parcelable =
                        intent.getParcelableExtra("push_data");
                // instanceof also rejects a missing extra, so a tap without push data does
                // nothing.
                if (parcelable instanceof PushData) {
                    PushData pushData = (PushData) parcelable;
                    String noti_url = pushData.getNoti_url();
                    String substring = "noti_url:" + noti_url;
                    BaseActivity.handleDeepLink(context, noti_url);
                    AnalyticsLogger.getInstance().logEventWithParam("notification",
                            "noti",
                            pushData.getNoti_title() + "_click");
                }
            } else if (fromLocalNotification) {
                Parcelable parcelable =
                        intent.getParcelableExtra("local_data");
                // As above, a missing or wrongly typed extra skips both the deep link and the
                // event.
                if (parcelable instanceof LocalPushData) {
                    LocalPushData pushData = (LocalPushData) parcelable;
                    String noti_url = pushData.getNoti_url();
                    String substring = "noti_url:" + noti_url;
                    BaseActivity.handleDeepLink(context, noti_url);
                    String eventParameterValue = "";
                    // The prefix reflects the group flag read before toggling, so clicks
                    // alternate: with the flag true, a background entry named Sky logs "local_A_"
                    // + type + "&&Sky_click" and the flag turns false, so the next such click logs
                    // "local_B_". Backgrounds and stickers keep separate flags.
                    if (LocalPushData.BACKGROUND_ENTRY.equals(pushData.getType())) {
                        eventParameterValue =
                                (PrefUtils.isBackgroundShowGroup1() ? "local_A_" : "local_B_")
                                        + pushData.getType() + "&&" + pushData.getBackgroundEntry()
                                        .getBackgroundName() + "_click";
                        PrefUtils.setBackgroundShowGroup1(!PrefUtils.isBackgroundShowGroup1());
                    } else if (LocalPushData.BACKGROUND_PACK.equals(pushData.getType())) {
                        eventParameterValue =
                                (PrefUtils.isBackgroundShowGroup1() ? "local_A_" : "local_B_")
                                        + pushData.getType() + "&&" + pushData.getBackgroundPack()
                                        .getPackUniqueName() + "_click";
                        PrefUtils.setBackgroundShowGroup1(!PrefUtils.isBackgroundShowGroup1());
                    } else if (LocalPushData.STICKER_ENTRY.equals(pushData.getType())) {
                        eventParameterValue =
                                (PrefUtils.isStickerShowGroup1() ? "local_A_" : "local_B_")
                                        + pushData.getType() + "&&" + pushData.getStickerEntry()
                                        .getStickerName() + "_click";
                        PrefUtils.setStickerShowGroup1(!PrefUtils.isStickerShowGroup1());
                    } else if (LocalPushData.STICKER_PACK.equals(pushData.getType())) {
                        eventParameterValue =
                                (PrefUtils.isStickerShowGroup1() ? "local_A_" : "local_B_")
                                        + pushData.getType() + "&&" + pushData.getStickerPack()
                                        .getPackUniqueName() + "_click";
                        PrefUtils.setStickerShowGroup1(!PrefUtils.isStickerShowGroup1());
                    } else if (LocalPushData.FILTER_ENTRY.equals(pushData.getType())) {
                        eventParameterValue =
                                "local_"
                                        + pushData.getType() + "&&" + pushData
                                        .getFilterEntry().getFilterUniqueName()
                                        + "_click";
                    }
                    // An unrecognised type still logs an event, with an empty value.
                    AnalyticsLogger.getInstance().logEventWithParam("notification",
                            "noti", eventParameterValue);
                }
            }
        }
    }
}
