// Stand-in for Matisse's AlbumMediaCollection (com.zhihu.matisse, not on Maven Central): queries
// MediaStore for the images of one album (all images for the "All" album), newest first, on a
// background thread and hands the cursor to the callbacks on the main thread. Only the latest
// load is delivered; the previous cursor is closed when a new one arrives or on onDestroy.
// No camera-capture cell: nothing in the app turns SelectionSpec.capture on.
package com.zhihu.matisse.internal.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AlbumMediaCollection {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContentResolver resolver;
    private AlbumMediaCallbacks callbacks;
    private Cursor current;
    private int generation;

    public void onCreate(FragmentActivity context, AlbumMediaCallbacks callbacks) {
        this.resolver = context.getContentResolver();
        this.callbacks = callbacks;
    }

    public void onDestroy() {
        if (callbacks != null) {
            callbacks.onAlbumMediaReset();
        }
        callbacks = null;
        if (current != null) {
            current.close();
            current = null;
        }
    }

    /**
     * enableCapture is ignored, so no capture row ever appears; Matisse's loader puts one first in
     * the All album when it is true and the device has a camera.
     */
    public void load(Album target, boolean enableCapture) {
        final int load = ++generation;
        final ContentResolver resolver = this.resolver;
        final boolean all = target == null || target.isAll();
        final String[] args = all ? null : new String[]{target.getId()};
        EXECUTOR.execute(() -> {
            final Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    all ? null : MediaStore.Images.Media.BUCKET_ID + "=?", args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            handler.post(() -> {
                if (callbacks == null || load != generation) {
                    if (cursor != null) cursor.close();
                    return;
                }
                if (current != null && current != cursor) {
                    current.close();
                }
                current = cursor;
                callbacks.onAlbumMediaLoad(cursor);
            });
        });
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
