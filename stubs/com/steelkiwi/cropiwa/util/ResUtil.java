// Stand-in for CropIwa's ResUtil (the library is not served here): reads resources of a context.
package com.steelkiwi.cropiwa.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResUtil {
    private final Context context;

    public ResUtil(Context context) {
        this.context = context;
    }

    public int color(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
