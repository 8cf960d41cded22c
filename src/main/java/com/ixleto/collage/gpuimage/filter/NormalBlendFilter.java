/*
 * Parses the colour, clamps the opacity, and paints both into a one-pixel ARGB bitmap that becomes
 * the second input of the inherited normal blend.
 */
package com.ixleto.collage.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/**
 * GPUImage's normal blend, token {@code normalBlendColor}: a plain colour is laid over the image.
 */
public class NormalBlendFilter extends GPUImageNormalBlendFilter {

    /**
     * Lays the colour ("#RRGGBB" or a colour name) over the image with the given opacity, 0 to 1.
     * The second input is a one-pixel image of that colour.
     */
    public void setImageAsset(String color, float opacity) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, before any
        // bitmap is made.
        int c = Color.parseColor(color);
        // Opacity is clamped to 0..1 before scaling, so 0.5 gives round(127.5) = 128 and 1.4 gives
        // 255.
        int alpha = Math.round(Math.max(0f, Math.min(1f, opacity)) * 255);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c)));
        setBitmap(bitmap);
    }
}
