/*
 * Static helpers for collage image work. They build matrices that fit or center-crop one size into
 * another, crop a bitmap to a ratio, convert dp to pixels and compute a screen scale factor. They
 * also load images by name prefix with Glide and read the device's total memory.
 */
package com.ixleto.collage.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {

    // Reads the save location once when the class is loaded
    static {
        PrefUtils.getDownloadLocation();
    }

    public static String getCollageDirectory() {
        // External storage root plus "/CollageMaker".
        return Environment.getExternalStorageDirectory().toString().concat("/").concat("CollageMaker");
    }

    /**
     * Uses the smaller of the src/dst ratios, first moving dst's center onto src's center and then
     * scaling about src's center. For example, src 200x100 and dst 100x100 give scale 1 and a
     * shift of (50, 0).
     */
    public static Matrix createFitMatrix(float srcW, float srcH, float dstW, float dstH) {
        float scaleX = srcW / dstW;
        float scaleY = srcH / dstH;

        Matrix retVal = new Matrix();

        if (scaleX > 1 && scaleY > 1) {
            float scale = Math.min(scaleX, scaleY);
            retVal = new Matrix();
            retVal.postTranslate((srcW - dstW) / 2, (srcH - dstH) / 2);
            retVal.postScale(scale, scale, srcW / 2, srcH / 2);
        } else {
            float scale = Math.min(scaleX, scaleY);
            retVal = new Matrix();
            retVal.postTranslate((srcW - dstW) / 2, (srcH - dstH) / 2);
            retVal.postScale(scale, scale, srcW / 2, srcH / 2);
        }
        return retVal;
    }

    /**
     * Like the fit matrix, but with the larger ratio, so src 200x100 and dst 100x100 scale by 2.
     */
    public static Matrix createCenterCropMatrix(float srcW, float srcH, float dstW, float dstH) {
        float scaleX = srcW / dstW;
        float scaleY = srcH / dstH;

        float scale = Math.max(scaleX, scaleY);
        Matrix mtx = new Matrix();
        mtx.postTranslate((srcW - dstW) / 2, (srcH - dstH) / 2);
        mtx.postScale(scale, scale, srcW / 2, srcH / 2);
        return mtx;
    }

    /**
     * The same factor that createCenterCropMatrix applies.
     */
    public static float getCenterCropScale(float srcW, float srcH, float dstW, float dstH) {
        float scaleX = srcW / dstW;
        float scaleY = srcH / dstH;
        return Math.max(scaleX, scaleY);
    }

    public static void loadImage(Context context, ImageView imageView, String name) {
        if (TextUtils.isEmpty(name) || name.length() <= 1) return;
        if (name.startsWith("http://") || name.startsWith("https://")) {
            Glide.with(context).load(name).into(imageView);
            return;
        }
        if (name.startsWith("drawable://")) {
            try {
                int drawableId = Integer.parseInt(name.substring("drawable://".length()));
                Glide.with(context).load(drawableId).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (name.startsWith("assets://")) {
            Glide.with(context).load(Uri.parse("file:///android_asset/".concat(name.substring("assets://".length())))).into(imageView);
            return;
        }
        File file = new File(name);
        Glide.with(context).load(file).into(imageView);
    }

    public static MemoryStats getMemoryStats(Context context) {
        MemoryStats memoryStats = new MemoryStats();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availableMegs = memoryInfo.availMem;
        // From API 16 the total comes from MemoryInfo; before that it comes from the first line of
        // /proc/meminfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            memoryStats.totalMemory = memoryInfo.totalMem;
        } else {
            try {
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                String load = reader.readLine();
                // Keeps the last run of digits, read as kilobytes, so "MemTotal: 2048000 kB"
                // becomes 2048000 * 1024 bytes; on failure the total stays 0.
                Matcher matcher = Pattern.compile("(\\d+)").matcher(load);
                String memoryByte = "";
                while (matcher.find()) {
                    memoryByte = matcher.group(1);
                }
                reader.close();
                memoryStats.totalMemory = (long) Double.parseDouble(memoryByte) * 1024L;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return memoryStats;
    }

    public static float getScaleFactor(int screenWidth, int screenHeight) {
        // Screens whose shorter side is under 640 get the inverse ratio, so 480 gives 1.333; 640
        // or more, and 0, give 1.
        float scale = Math.min(screenWidth, screenHeight) / 640f;
        if (scale < 1 && scale > 0) {
            scale = 1 / scale;
        } else {
            scale = 1;
        }

        return scale;
    }

    public static float dpToPx(Context context, float valueInDp) {
        return valueInDp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Computes the same matrix as createFitMatrix.
     */
    public static Matrix createFitMatrixCopy(float srcW, float srcH, float dstW, float dstH) {
        float scaleX = srcW / dstW;
        float scaleY = srcH / dstH;

        Matrix retVal = new Matrix();

        if (scaleX > 1 && scaleY > 1) {
            float scale = Math.min(scaleX, scaleY);
            retVal = new Matrix();
            retVal.postTranslate((srcW - dstW) / 2, (srcH - dstH) / 2);
            retVal.postScale(scale, scale, srcW / 2, srcH / 2);
        } else {
            float scale = Math.min(scaleX, scaleY);
            retVal = new Matrix();
            retVal.postTranslate((srcW - dstW) / 2, (srcH - dstH) / 2);
            retVal.postScale(scale, scale, srcW / 2, srcH / 2);
        }
        return retVal;
    }

    public static Bitmap cropBitmapToRatio(int width, int height, Bitmap image) {

        // A zero width or height returns a mutable ARGB_8888 copy rather than a crop.
        if ((width == 0 || height == 0)) {
            return image.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Bitmap result = null;
            float imageRatio = (float) width / (float) height;
            float targetRatio = (float) image.getWidth() / (float) image.getHeight();
            // imageRatio is the requested width/height and targetRatio is the bitmap's; when they
            // are equal, the input bitmap itself is returned, not a copy.
            if (imageRatio == targetRatio) {
                result = image;
            } else if (imageRatio > targetRatio) {
                // When the request is wider, the full width is kept and a centered band of rows is
                // taken, so a 1000x1000 bitmap at 2:1 keeps rows 250 to 750.
                int w = image.getWidth();
                int h = (int) ((float) w / imageRatio);
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(image, new Rect(0, (image.getHeight() - h) / 2, image.getWidth(), (image.getHeight() - h) / 2 + h), new Rect(0, 0, w, h), null);

            } else {
                // When the request is narrower, the full height is kept and a centered band of
                // columns is taken, so a 1000x1000 bitmap at 1:2 keeps columns 250 to 750.
                int h = image.getHeight();
                int w = (int) ((float) h * imageRatio);
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(image, new Rect((image.getWidth() - w) / 2, 0, ((image.getWidth() - w) / 2) + w, image.getHeight()), new Rect(0, 0, w, h), null);
            }

            return result;
        }
    }

    public static class MemoryStats {
        /**
         * Bytes; 0 when the value could not be read.
         */
        public long totalMemory = 0;
    }
}
