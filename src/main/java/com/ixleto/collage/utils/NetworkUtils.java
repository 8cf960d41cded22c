/*
 * Reports whether the device has a connected active network, using ConnectivityManager.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            // Fails fast on a null context instead of returning false.
            throw new NullPointerException("context must not be null");
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service counts as no network, so isNetworkAvailable returns
            // false.
            return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isOnline(Context context) {
        // Same result as isNetworkAvailable.
        return isNetworkAvailable(context);
    }
}
