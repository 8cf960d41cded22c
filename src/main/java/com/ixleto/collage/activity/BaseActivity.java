/*
 * Gives every screen the language from Settings through attachBaseContext and shares static
 * helpers for the status bar, the VIP screen and notification links. createVipIntent is the single
 * place where the VIP screen class is chosen; startVipForResult and openVipScreen both go through
 * it.
 */
package com.ixleto.collage.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixleto.collage.analytics.RemoteConfigManager;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.PrefUtils;

/**
 * Base of the app's screens: status bar colour, the VIP screen chosen by the remote-config test
 * group, and the deep links that notifications carry.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Screens take the language chosen in Settings; the Application's wrapped context does not
     * reach an Activity's own resources.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ImageUtils2.localizedContext(base, ImageUtils2.parseLocale(PrefUtils.getLanguageSelect(base))));
    }

    /**
     * colorRes is a colour resource id, not a colour value; it is resolved before being set.
     */
    public static void tintStatusBar(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * The VIP screen of the test group that remote config inapp_purchase picks.
     */
    public static Intent createVipIntent(Context context) {
        String group = RemoteConfigManager.getVipTestGroup();
        // Default screen: any group other than the two test values keeps VipActivity.
        Class<?> screen = VipActivity.class;
        if (RemoteConfigManager.vipTestAValue.equals(group)) {
            screen = VipTestAActivity.class;
        } else if (RemoteConfigManager.vipTestBValue.equals(group)) {
            screen = VipTestBActivity.class;
        }
        return new Intent(context, screen);
    }

    public static void startVipForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(createVipIntent(activity), requestCode);
    }

    public void openVipScreen() {
        startActivity(createVipIntent(this));
    }

    /**
     * Opens the screen that a notification's url names inside this app (icollagepush://main is
     * Home); an empty or unknown url opens Home.
     */
    public static void handleDeepLink(Context context, String url) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (!TextUtils.isEmpty(url)) {
            // setPackage limits resolution to this app's own activities, so a link can only open a
            // screen of this app.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
            ComponentName target = link.resolveActivity(context.getPackageManager());
            // If no activity of this app handles the url, the Home intent stays.
            if (target != null) {
                intent = link.setComponent(target);
            }
        }
        // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP finishes the screens
        // above the target if it is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
