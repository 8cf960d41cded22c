/*
 * Reads the mobile country code from the app's resource configuration.
 */
package com.ixleto.collage.utils;

import android.content.Context;

public class CountryUtils {
    /**
     * The mobile country code of the SIM's network; 0 when there is none.
     */
    public static int getCountryMcc(Context context) {
        return context.getResources().getConfiguration().mcc;
    }
}
