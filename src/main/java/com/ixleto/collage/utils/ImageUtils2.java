/*
 * Static helpers for a collage editor. Several methods parse config strings into sizes,
 * rectangles, point lists, numbers and colors, and return null or a caller's preset when the input
 * is empty or unparseable. Others build per-channel color matrices from slider values where 50
 * means no change, and chain them into one filter. The loaders decode bitmaps through a shared
 * path-keyed BitmapCache, or fetch images from a drawable resource, a file, a bundled asset or a
 * URL via Glide, in that order. The rest switch locales and resize views, rectangles and bitmaps.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.action.ImageAdjuster;
import com.ixleto.collage.language.LanguageList;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.remoteconfig.LocalAssetFinder;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageUtils2 {

    /**
     * Both INVISIBLE and GONE count as not visible, and a null view gives false.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * The masks rebuild every byte, so argb equals color. Integer.toHexString drops leading zeros:
     * 0xFF112233 gives "#ff112233", but 0x00112233 gives "#112233".
     */
    public static String colorToHex(int color) {
        int argb = (color & 0xff000000) | (color & 0xff0000) | (color & 0xff00) | (color & 0xff);
        return "#" + Integer.toHexString(argb);
    }

    /**
     * Uses the system display density rather than a Context's; at density 2.0, 10dp gives 20f.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * value/50 is the saturation factor: 50 gives 1 (unchanged), 0 gives grayscale, and 100 gives
     * 2 (doubled saturation).
     */
    public static ColorMatrix saturationMatrix(float value) {
        float degree = value / 50f;
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(degree);
        return m;
    }

    /**
     * Below 50, red and green are scaled down and blue is kept, which cools the image. Above 50,
     * green and blue are scaled down, which warms it. At value 0, deltaR is 23 and deltaG is 17.5,
     * so red becomes about 0.91 and green about 0.93. At 100, deltaG is 15 and deltaB is 33.5, so
     * green becomes about 0.94 and blue about 0.87.
     */
    public static ColorMatrix warmthMatrix(float value) {
        float red;
        float green;
        float blue;
        if (value < 50) {
            float deltaN = 50 - value;
            float deltaR = 0.92f * deltaN / 2;
            float deltaG = 0.7f * deltaN / 2;
            red = 255 - deltaR;
            green = 255 - deltaG;
            blue = 255;
        } else {
            float delta = value - 50;
            float deltaG = 0.6f * delta / 2;
            float deltaB = 1.34f * delta / 2;
            red = 255;
            green = 255 - deltaG;
            blue = 255 - deltaB;
        }
        // Only the diagonal is set: each channel is multiplied, with no offset, and alpha passes
        // through.
        return new ColorMatrix(new float[]{
                red / 255, 0, 0, 0, 0,
                0, green / 255, 0, 0, 0,
                0, 0, blue / 255, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Returns null for empty or malformed input instead of throwing, so callers must null-check.
     */
    public static SizeF parseSize(String param) {
        SizeF size = null;
        try {
            if(!ConfigFileUtils.isEmpty(param)) {
                size = SizeF.parseSizeF(param);
            }
        } catch (Exception e) {

        }
        return size;
    }

    /**
     * Only the three plain rotation tags map to degrees. Normal, flipped or transposed
     * orientations, a missing tag and any read failure all yield 0.
     */
    public static int exifRotation(String filePath) {
        int orientation;
        int rotate = 0;

        try {
            ExifInterface exifReader = new ExifInterface(filePath);
            orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (Exception ignored) {
        }

        return rotate;
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 3dp is 4.5 and becomes 5.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Only tags found in LanguageList.SUPPORTED_LANGUAGES after its first position are converted.
     * Null, unlisted tags and the first entry fall back to the locale held by PhotoCollageApp.
     */
    public static Locale parseLocale(String tag) {
        if (tag != null) {
            if (LanguageList.SUPPORTED_LANGUAGES.indexOf(tag) > 0) {
                for (String str : LanguageList.SUPPORTED_LANGUAGES) {
                    // zh_tw and zh_cn are matched case-insensitively and mapped to the
                    // script-specific Chinese locales, because new Locale(tag) would treat the
                    // whole tag as a language code.
                    if (tag.equalsIgnoreCase("zh_tw")) {
                        return Locale.TRADITIONAL_CHINESE;
                    }
                    if (tag.equalsIgnoreCase("zh_cn")) {
                        return Locale.SIMPLIFIED_CHINESE;
                    }
                    if (tag.equals(str)) {
                        return new Locale(tag);
                    }
                }
            }
        }
        return PhotoCollageApp.getInstance().locale;
    }

    /**
     * Expects "left,top,right,bottom", so "1,2,3,4" gives left 1, top 2, right 3, bottom 4. Any
     * count other than four items gives null.
     */
    public static RectF parseRect(String param) {
        RectF frameRegion = null;
        try {
            if(!ConfigFileUtils.isEmpty(param)) {
                String[] items = param.split(",");
                if(items.length == 4) {
                    frameRegion = new RectF();
                    try {
                        frameRegion.left = Float.parseFloat(items[0]);
                        frameRegion.top = Float.parseFloat(items[1]);
                        frameRegion.right = Float.parseFloat(items[2]);
                        frameRegion.bottom = Float.parseFloat(items[3]);
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception e) {

        }
        return frameRegion;
    }

    /**
     * Besides returning a context whose resources resolve for the locale, this changes the JVM
     * default locale. The Configuration is copied, so the passed context's own resources keep
     * their locale.
     */
    private static Context buildLocalizedContext(Context context, Locale locale) {
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Reads "x1,y1,x2,y2,...": "1,2,3,4" gives (1,2) and (3,4). An odd item count gives null.
     */
    public static List<PointF> parsePoints(String param) {
        List<PointF> points = null;
        try {
            if(!ConfigFileUtils.isEmpty(param)) {
                String[] items = param.split(",");
                if(items.length % 2 == 0) {
                    points = new ArrayList<>();
                    try {
                        for(int i = 0; i < items.length; i++) {
                            // Acts only on odd indices, pairing each with the item before it as x.
                            if(i % 2 == 0) {
                                continue;
                            }
                            PointF point = new PointF();
                            point.x = Float.parseFloat(items[i - 1]);
                            point.y = Float.parseFloat(items[i]);
                            points.add(point);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception e) {

        }
        return points;
    }

    /**
     * On N and later, the first entry of the default LocaleList is the user's preferred locale.
     */
    public static Locale currentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        }
        return Locale.getDefault();
    }

    /**
     * Mutates the application Resources configuration in place and pushes it with
     * updateConfiguration. Before N, only conf.locale is set and the JVM default locale is left
     * unchanged.
     */
    public static void applyLocale(Context context, Locale locale) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();

        conf.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            conf.setLocales(localeList);

            context.createConfigurationContext(conf);
            Locale.setDefault(locale);
        }

        resources.updateConfiguration(conf, dm);
    }

    /**
     * Every char must satisfy Character.isDigit, so "-1" and "1.5" give false, while an empty
     * string gives true. Each char is also printed to standard output.
     */
    public static boolean isNumeric(String str){
        for (int i = 0; i < str.length(); i++){
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * Public entry point to buildLocalizedContext, including its side effect on the default
     * locale.
     */
    public static Context localizedContext(Context context, Locale locale) {
        return buildLocalizedContext(context, locale);
    }

    /**
     * Both branches compute the same ratio, so the bitmap is always scaled to fit the limits with
     * its aspect ratio kept, enlarging small images too. For example, 200x100 within 400x400 gives
     * a ratio of 2 and 400x200, and 1000x500 within 500x500 gives 500x250.
     */
    public static Size scaleBitmapSize(Bitmap bitmap, float bitmapWidthLimit, float bitmapHeightLimit) {
        Size size;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float scaleRatio;
        if (bitmapWidth > bitmapWidthLimit || bitmapHeight > bitmapHeightLimit) {
            float scaleWidth = bitmapWidthLimit / bitmapWidth;
            float scaleHeight = bitmapHeightLimit / bitmapHeight;
            scaleRatio = Math.min(scaleWidth, scaleHeight);
        } else {
            float scaleWidth = bitmapWidthLimit / bitmapWidth;
            float scaleHeight = bitmapHeightLimit / bitmapHeight;
            scaleRatio = Math.min(scaleWidth, scaleHeight);
        }

        int width = Math.round(scaleRatio * bitmapWidth);
        int height = Math.round(scaleRatio * bitmapHeight);
        size = new Size(width, height);

        return size;
    }

    /**
     * On P and later the long code is used, since it also carries the major version bits. Any
     * lookup failure returns 0.
     */
    public static long appVersionCode(Context context) {
        long versionCode = 0;
        try {
            PackageInfo pInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pInfo.getLongVersionCode();
            } else {
                versionCode = pInfo.versionCode;
            }
        } catch (Exception e) {

        }

        return versionCode;
    }

    /**
     * totalMemory is divided by 1024*1024 and compared with 1024, so a byte count passes up to 1
     * GiB. A non-positive reading gives false.
     */
    public static boolean isWithinSizeLimit(Context context) {
        final long memoryLimit = 1024L;
        boolean withinSizeLimit;
        long memorySize = ImageUtils.getMemoryStats(context).totalMemory;
        if (memorySize > 0 && memorySize / (1024d * 1024d) <= memoryLimit) {
            withinSizeLimit = true;
        } else {
            withinSizeLimit = false;
        }
        return withinSizeLimit;
    }

    /**
     * value 50 gives a factor of 1. Value 0 gives about 0.861 and 100 about 1.139. Channels scale
     * about zero, with no offset.
     */
    public static ColorMatrix contrastMatrix(float value) {
        float contrast = ((value - 50) / 2 / 180) + 1;

        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, 0,
                0, contrast, 0, 0, 0,
                0, 0, contrast, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Empty or non-integer text, such as "1.5", returns preset.
     */
    public static int parseIntOr(String param, int preset) {
        int value = preset;
        try {
            if(!ConfigFileUtils.isEmpty(param)) {
                value = Integer.parseInt(param);
            }
        } catch (Exception e) {

        }
        return value;
    }

    // rect holds the size in left/top and the offset in right/bottom
    public static PointF normalizeCenter(RectF rect, SizeF reference) {
        float width = rect.left;
        float height = rect.top;
        float x = rect.right;
        float y = rect.bottom;
        float centerX = (width / 2) + x;
        float centerY = (height / 2) + y;

        return new PointF(centerX / reference.getWidth(), centerY / reference.getHeight());
    }

    /**
     * Unlike scaleBitmapSize, this only shrinks: 1000x500 within 500x500 gives 500x250, while
     * 300x200 keeps its size.
     */
    public static Size fitBitmapSize(Bitmap bitmap, float limitW, float limitH) {
        Size size;

        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        float scaleRatio = 1.0f;
        if (bw > limitW || bh > limitH) {
            float sw = limitW / bw;
            float sh = limitH / bh;
            scaleRatio = Math.min(sw, sh);

            int w = Math.round(scaleRatio * bw);
            int h = Math.round(scaleRatio * bh);
            size = new Size(w, h);
        } else {
            size = new Size(bw, bh);
        }

        return size;
    }

    /**
     * A recycled cached bitmap counts as a miss and is decoded again. Out of memory shows a toast,
     * and the null result is returned without being cached. Only usable bitmaps are stored under
     * the photo path.
     */
    public static Bitmap loadCellBitmap(Context context, CollageCell cell) {
        Bitmap bitmap = BitmapCache.getInstance().get(cell.photo.path);
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                bitmap = BitmapDecoder.decodeFile(cell.photo.path);
            } catch (OutOfMemoryError e) {
                try {
                    // The toast is wrapped separately so that a failure to show it still lets the
                    // method return.
                    Toast.makeText(context, context.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if(bitmap == null || bitmap.isRecycled()) {
                return bitmap;
            }
            BitmapCache.getInstance().put(cell.photo.path, bitmap);
        }
        return bitmap;
    }

    /**
     * Same cache-then-decode flow as loadCellBitmap, keyed directly by path, with the toast shown
     * through the application context.
     */
    public static Bitmap loadCachedBitmap(String path) {
        Bitmap bitmap = BitmapCache.getInstance().get(path);
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                bitmap = BitmapDecoder.decodeFile(path);
            } catch (OutOfMemoryError e) {
                Context context = PhotoCollageApp.getInstance();
                Toast.makeText(context, context.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            }
            if(bitmap == null || bitmap.isRecycled()) {
                return bitmap;
            }
            BitmapCache.getInstance().put(path, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns a new bitmap with filtering on. A rotation of 90 or 270 swaps its width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * For a matrix built with postRotate(30), MSCALE_X is cos 30 and MSKEW_X is -sin 30, so this
     * returns -30. Results lie within -180 to 180 degrees.
     */
    public static float rotationAngle(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return (float) (Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]) * (180 / Math.PI) % 360);
    }

    /**
     * Snaps to 0, ±90, ±180 or ±270 when within error, keeping the sign, and returns -1 when no
     * quarter turn is close. With error 5, -92 becomes -90, while 355 gives -1 because 360 is not
     * a candidate.
     */
    public static float snapToQuarterTurn(float angle, float error) {
        float snapAngle;
        float r = angle % 360;
        float degree = Math.abs(r);
        // sign is +1 or -1. A zero remainder uses +1 to avoid dividing by zero.
        float sign = r != 0 ? r / degree : 1.0f;
        if (degree < error) {
            snapAngle = 0;
        } else if (Math.abs(degree - 90) < error) {
            snapAngle = 90 * sign;
        } else if (Math.abs(degree - 180) < error) {
            snapAngle = 180 * sign;
        } else if (Math.abs(degree - 270) < error) {
            snapAngle = 270 * sign;
        } else {
            snapAngle = -1;
        }

        return snapAngle;
    }

    /**
     * postConcat applies each added matrix after the ones before it. Colors are therefore warmed
     * first and brightened last, so the brightness offset is not scaled by contrast. The warmth
     * value comes from getHue.
     */
    public static ColorMatrixColorFilter buildColorFilter(ImageAdjuster adjuster) {
        ColorMatrix cm = new ColorMatrix();
        cm.postConcat(warmthMatrix(adjuster.getHue()));
        cm.postConcat(saturationMatrix(adjuster.getSaturation()));
        cm.postConcat(contrastMatrix(adjuster.getContrast()));
        cm.postConcat(brightnessMatrix(adjuster.getBrightness()));

        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Adds value-50 to each RGB channel on the 0–255 scale, so 80 adds 30 and 20 subtracts 30.
     */
    public static ColorMatrix brightnessMatrix(float value) {
        float brightness = value - 50;

        ColorMatrix cm = new ColorMatrix();
        float[] mat = new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0};
        cm.set(mat);
        return cm;
    }

    /**
     * Tries, in order: a drawable named code, the file, material/code.webp, material/code.png,
     * then a Glide download of url. The local branches decode on the calling thread and report at
     * once through deliverBitmap. The Glide branch runs in the background, skips the disk cache
     * and reports through the listener.
     */
    public static void loadBitmap(Context context, String code, File file, String url, RequestListener<Bitmap> listener) {
        int id = context.getResources().getIdentifier(code, "drawable", context.getPackageName());
        Bitmap output = null;
        if (id != 0) {
            try {
                output = BitmapDecoder.decodeResource(context, id);
            } catch (OutOfMemoryError e) {
                Context context1 = PhotoCollageApp.getInstance();
                Toast.makeText(context1, context1.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            }
            deliverBitmap(output, listener);
        } else if (file.exists()) {
            try {
                output = BitmapDecoder.decodeFile(file.getAbsolutePath());
            } catch (OutOfMemoryError e) {
                Context context1 = PhotoCollageApp.getInstance();
                Toast.makeText(context1, context1.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            }
            deliverBitmap(output, listener);
        } else if (LocalAssetFinder.getInstance().containsAsset("material", code + ".webp")) {
            try {
                output = BitmapDecoder.decodeAsset(context, "material" + File.separator + code + ".webp");
            } catch (OutOfMemoryError e) {
                Context context1 = PhotoCollageApp.getInstance();
                Toast.makeText(context1, context1.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            }
            deliverBitmap(output, listener);
        } else if (LocalAssetFinder.getInstance().containsAsset("material", code + ".png")) {
            try {
                output = BitmapDecoder.decodeAsset(context, "material" + File.separator + code + ".png");
            } catch (OutOfMemoryError e) {
                Context context1 = PhotoCollageApp.getInstance();
                Toast.makeText(context1, context1.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            }
            deliverBitmap(output, listener);
        } else {
            // The application context keeps the Glide request from being tied to a caller's
            // lifecycle.
            RequestManager requestManager = Glide.with(PhotoCollageApp.getInstance());
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            RequestBuilder<Bitmap> builder = requestManager.asBitmap().apply(options);
            builder.load(url);
            builder.listener(listener);
            builder.submit();
        }
    }

    /**
     * Calls the Glide callbacks directly, with null model, target and data source and
     * isFirstResource true. A null bitmap, such as after out of memory, becomes onLoadFailed. With
     * no listener, the result is dropped.
     */
    private static void deliverBitmap(Bitmap bitmap, RequestListener<Bitmap> listener) {
        if (listener != null) {
            if (bitmap != null) {
                listener.onResourceReady(bitmap, null, null, null, true);
            }
            else {
                listener.onLoadFailed(null, null, null, true);
            }
        }
    }

    /**
     * Uses the same lookup order as loadBitmap but sets the result on the ImageView. The return
     * value is false only when nothing local exists and url is empty. Caller options replace the
     * 64dp, no-disk-cache default entirely.
     */
    public static boolean loadDrawable(Context context, String code, File file, String url, ImageView organizationIcon, RequestOptions options) {
        int id = context.getResources().getIdentifier(code, "drawable", context.getPackageName());
        if (id != 0) {
            organizationIcon.setImageResource(id);
        } else if (file.exists()) {
            organizationIcon.setImageURI(Uri.fromFile(file));
        } else if (LocalAssetFinder.getInstance().containsAsset("material", code + ".webp")) {
            organizationIcon.setImageBitmap(BitmapDecoder.decodeAsset(context, "material" + File.separator + code + ".webp"));
        } else if (LocalAssetFinder.getInstance().containsAsset("material", code + ".png")) {
            organizationIcon.setImageBitmap(BitmapDecoder.decodeAsset(context, "material" + File.separator + code + ".png"));
        } else {
            if (ConfigFileUtils.isEmpty(url)) {
                return false;
            }
            if(options == null) {
                int size = (int) ImageUtils.dpToPx(context, 64f);
                options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(size, size);
            }
            RequestManager requestManager = Glide.with(PhotoCollageApp.getInstance());
            RequestBuilder<Drawable> builder = requestManager.asDrawable().apply(options);
            builder.load(url);
            builder.into(organizationIcon);
        }
        return true;
    }

    /**
     * Checks only a drawable named code, then loads url at a 56dp square with no disk cache.
     */
    public static void loadThumbnail(Context context, String code, String url, ImageView output) {
        int id = context.getResources().getIdentifier(code, "drawable", context.getPackageName());
        if (id != 0) {
            output.setImageResource(id);
        } else {
            int size = (int) ImageUtils.dpToPx(context, 56f);
            RequestManager requestManager = Glide.with(PhotoCollageApp.getInstance());
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(size, size);
            RequestBuilder<Drawable> builder = requestManager.asDrawable().apply(options);
            builder.load(url);
            builder.into(output);
        }
    }

    /**
     * A null view is ignored. A view with no LayoutParams gets plain ViewGroup.LayoutParams.
     */
    public static void setViewSize(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    /**
     * Returns preset unchanged for empty or unparseable text.
     */
    public static float parseFloatOr(String param, float preset) {
        try {
            if(!ConfigFileUtils.isEmpty(param)) {
                preset = Float.parseFloat(param);
            }
        } catch (Exception e) {

        }
        return preset;
    }

    /**
     * The boxed preset may be null, which lets a caller tell a missing or invalid color apart from
     * any real color. Color.parseColor throws on unknown formats, and this returns preset in that
     * case.
     */
    public static Integer parseColorOr(String param, Integer preset) {
        Integer color = preset;
        try {
            if(!ConfigFileUtils.isEmpty(param)) {
                color = Color.parseColor(param);
            }
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * Primitive variant of parseColorOr for callers that always have a default color.
     */
    public static int parseColorIntOr(String param, int preset) {
        int color = preset;
        try {
            if(!ConfigFileUtils.isEmpty(param)) {
                color = Color.parseColor(param);
            }
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is allocated. The image counts
     * as decodable when both dimensions are positive. The toast appears only for an unreadable
     * header with showToast set, and an exception returns false silently.
     */
    public static boolean isDecodableImage(String path, boolean showToast) {
        boolean success = false;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, opt);
            if (opt.outWidth > 0 && opt.outHeight > 0) {
                success = true;
            } else if(showToast) {
                Context context = PhotoCollageApp.getInstance();
                Toast.makeText(context, context.getString(R.string.image_decode_failed), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
        return success;
    }

    // rect holds the size in left/top and the offset in right/bottom
    public static RectF normalizeRect(RectF rect, SizeF reference) {
        RectF nr = new RectF();
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;

        nr.left = right / reference.getWidth();
        nr.top = bottom / reference.getHeight();
        nr.right = (left + right) / reference.getWidth();
        nr.bottom = (top + bottom) / reference.getHeight();

        return nr;
    }

    /**
     * Turning off change animations makes notifyItemChanged rebind in place without a crossfade.
     * The zero change duration covers animators that are not a SimpleItemAnimator.
     */
    public static void disableItemAnimations(RecyclerView recyclerView) {
        if(recyclerView == null) {
            return;
        }

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
    }
}
