/*
 * Applies the same window styling to any screen: a status bar colour from R.color.mh and, from
 * Android 6.0, dark status bar icons. applyTheme, initActivity and setupActivity all run
 * setupWindow and nothing else.
 */
package com.ixleto.collage.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * Window set-up that the screens call right after setContentView: the light status bar of the
 * app's pages, with dark icons.
 */
public class ActivityUtils {

    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.mh));
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older devices keep light
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing into the current flags keeps any flags the screen already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void applyTheme(Activity activity) {
        setupWindow(activity);
    }

    public static void initActivity(Activity activity) {
        setupWindow(activity);
    }

    public static void setupActivity(Activity activity) {
        setupWindow(activity);
    }
}
