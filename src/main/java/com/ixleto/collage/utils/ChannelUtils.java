/*
 * Reads the APK install channel and tells whether the default locale lays text out right to left.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.leon.channel.helper.ChannelReaderUtil;

import java.util.Locale;

public class ChannelUtils {
    /**
     * The install channel written into the APK; "" when there is none.
     */
    public static String getChannel(Context context) {
        String channel = ChannelReaderUtil.getChannel(context);
        // A missing channel becomes an empty string, so callers never get null.
        return channel != null ? channel : "";
    }

    public static boolean isRtl() {
        // Decided from Locale.getDefault(), not from any view's or context's configuration.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
