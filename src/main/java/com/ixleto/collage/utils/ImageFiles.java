/*
 * Static helpers for images. They show an image in an ImageView with Glide, choosing how to load
 * it from the prefix of a name string. They blur a bitmap, scale it, and save it to the chosen
 * download folder in the preferred format and size. The saved file is then registered with
 * MediaStore.
 */
package com.ixleto.collage.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixleto.collage.PhotoCollageApp;

import dauroi.photoeditor.blur.BlurProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFiles {

    /**
     * Adds a MediaStore row for a file already on disk, marked as PNG and stamped with the current
     * time; any failure is logged and ignored.
     */
    public static void insertImageToGallery(String path, Context context){
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.DATA, path);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, ImageView imageView, String name) {
        // Null names, empty names and one-character names are ignored.
        if (TextUtils.isEmpty(name) || name.length() <= 1) return;
        if (name.startsWith("http://") || name.startsWith("https://")) {
            Glide.with(context).asDrawable().load(name).into(imageView);
            return;
        }
        if (name.startsWith("drawable://")) {
            try {
                int drawableId = Integer.parseInt(name.substring("drawable://".length()));
                Glide.with(context).asDrawable().load(drawableId).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (name.startsWith("assets://")) {
            Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/".concat(name.substring("assets://".length())))).into(imageView);
            return;
        }

        if (name.startsWith("content://")) {
            Glide.with(context).asBitmap().load(Uri.parse(name)).into(imageView);
            return;
        }

        // Any other name is treated as a file path, and files that fail the
        // ImageUtils2.isDecodableImage check are not loaded.
        if (!ImageUtils2.isDecodableImage(name, false))
            return;

        File file = new File(name);
        Glide.with(context).asDrawable().load(file).into(imageView);
    }

    /**
     * Same prefix dispatch as loadImage, but the width and height override applies only to plain
     * file paths, and no decodability check is made.
     */
    public static void loadImageResized(Context context, ImageView imageView, String name, int targetWidth, int targetHeight) {
        if (TextUtils.isEmpty(name) || name.length() <= 1) return;
        if (name.startsWith("http://") || name.startsWith("https://")) {
            Glide.with(context).asDrawable().load(name).into(imageView);
            return;
        }
        if (name.startsWith("drawable://")) {
            try {
                int drawableId = Integer.parseInt(name.substring("drawable://".length()));
                Glide.with(context).asDrawable().load(drawableId).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (name.startsWith("assets://")) {
            Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/".concat(name.substring("assets://".length())))).into(imageView);
            return;
        }

        if (name.startsWith("content://")) {
            Glide.with(context).asBitmap().load(Uri.parse(name)).into(imageView);
            return;
        }

        RequestManager requestManager = Glide.with(context);
        com.bumptech.glide.request.RequestOptions option = new com.bumptech.glide.request.RequestOptions().override(targetWidth, targetHeight);
        File file = new File(name);
        requestManager.asDrawable().load(file).apply(option).into(imageView);
    }

    public static Bitmap blurBitmap(Bitmap bitmap, float radius){
        BlurProcessor blur = new BlurProcessor(bitmap);
        // The radius is cut to an int before it is tripled, so 2.7 gives a blur of 6.
        return blur.blur((int) radius * 3);
    }

    /**
     * Saves at quality 100 into the download location and registers the file in the gallery. It
     * returns null, and registers nothing, when the file cannot be written. The input bitmap is
     * recycled.
     */
    public static File saveBitmapToFile(Bitmap finalBitmap) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        String fileFormat = ".png";
        // PNG unless the saved preference is ".JPG".
        if (".JPG".equals(PrefUtils.getPictureFormat())) {
            compressFormat = Bitmap.CompressFormat.JPEG;
            fileFormat = ".jpg";
        }
        int startValue = 1024;
        // The target box is 1024 pixels square, or 2048 for the "High Resolution" size setting.
        if ("High Resolution".equals(PrefUtils.getPictureSize())) {
            startValue = 2048;
        }

        Bitmap tempBitmap = finalBitmap;
        // Width 800 against 1024 fits the 1024 box, so 800x600 becomes 1024x768. Width 500
        // doubles, since 1000 is not above 1024, so 500x400 becomes 1000x800. A width above the
        // box is fitted to the box.
        if (finalBitmap.getWidth() <= startValue) {
            if (finalBitmap.getWidth() * 2 > startValue) {
                tempBitmap = scaleBitmap(finalBitmap, startValue, startValue);
            } else {
                int newStart = finalBitmap.getWidth() * 2;
                tempBitmap = scaleBitmap(finalBitmap, newStart, finalBitmap.getHeight() * 2);
            }
        } else {
            tempBitmap = scaleBitmap(finalBitmap, startValue, startValue);
        }

        // The name is the current time in milliseconds plus the extension, so two saves in the
        // same millisecond target the same file.
        String fileName = System.currentTimeMillis() + fileFormat;
        File myDir = new File(PrefUtils.getDownloadLocation());

        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File file = new File(myDir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            tempBitmap.compress(compressFormat, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ImageFiles.insertImageToGallery(file.getAbsolutePath(), PhotoCollageApp.getInstance());
        // Runs only after a successful write, so failed saves do not raise the count.
        PrefUtils.setStickerCreateCount(PrefUtils.getStickerCreateCount() + 1);
        return file;
    }

    public static Bitmap scaleBitmap(Bitmap realImage, int getMaxWidth, int getMaxHeight) {
        int width = realImage.getWidth();
        int height = realImage.getHeight();

        // The smaller of the two ratios keeps the aspect ratio inside the box, so 800x600 into
        // 1024x1024 uses 1.28.
        float newScaleWidth = (float) getMaxWidth / width;
        float newScaleHeight = (float) getMaxHeight / height;

        float scale = Math.min(newScaleWidth, newScaleHeight);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap rotatedBitmap = Bitmap.createBitmap(realImage, 0, 0, width, height, matrix, true);

        // The input is recycled only when createBitmap returned a new bitmap, so callers must not
        // use it afterwards in that case.
        if (rotatedBitmap != realImage) {
            realImage.recycle();
        }
        return rotatedBitmap;
    }
}
