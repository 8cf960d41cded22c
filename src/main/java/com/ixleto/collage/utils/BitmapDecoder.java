/*
 * Turns image sources into Bitmaps and returns null instead of throwing when a source cannot be
 * read. Only file paths go through the two-pass sampled decode; content Uris, assets and resources
 * are decoded at full size.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from files, content Uris, assets and resources. Files are sampled down so that
 * neither side is much larger than the requested size (by default the screen's longer side).
 */
public class BitmapDecoder {

    public static Bitmap decodeFile(String path) {
        // System resources give the whole display's size without needing a Context, and the longer
        // side becomes the limit.
        int screen = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);
        return decodeSampledFile(path, screen);
    }

    /**
     * A maxDimension of 0 or less decodes at full size.
     */
    public static Bitmap decodeSampledFile(String path, int maxDimension) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the bounds read fails, outWidth and outHeight are -1, so sampleSize stays 1.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxDimension);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return decodeFile(uri.getPath());
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static Bitmap decodeAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Doubles while the longer side divided by twice the current size still reaches maxDimension.
     * For example, 4000x3000 with 1080: 4000/2=2000 qualifies and 4000/4=1000 does not, so the
     * result is 2 and the bitmap is 2000x1500.
     */
    private static int sampleSize(int width, int height, int maxDimension) {
        int sampleSize = 1;
        if (maxDimension > 0) {
            while (Math.max(width, height) / (sampleSize * 2) >= maxDimension) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }
}
