// Stand-in for Matisse's AlbumCollection (com.zhihu.matisse, not on Maven Central): reads the
// device's images from MediaStore on a background thread, groups them by bucket and hands the
// album cursor to the callbacks on the main thread. The first row is the "All" album (id
// Album.ALBUM_ID_ALL); columns: _id, bucket_id, bucket_display_name, _data, uri (cover path), count.
package com.zhihu.matisse.internal.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AlbumCollection {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String[] COLUMNS = {"_id", "bucket_id", "bucket_display_name", "_data", "uri", "count"};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContentResolver resolver;
    private AlbumCallbacks callbacks;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        this.resolver = activity.getContentResolver();
        this.callbacks = callbacks;
    }

    /**
     * Only drops the callbacks: this stub never calls onAlbumReset, which Matisse calls when its
     * album loader is reset.
     */
    public void onDestroy() {
        callbacks = null;
    }

    /**
     * Queries once per call and watches nothing, unlike Matisse's loading through a CursorLoader,
     * which reloads when MediaStore content changes.
     */
    public void loadAlbums() {
        final ContentResolver resolver = this.resolver;
        EXECUTOR.execute(() -> {
            final Cursor albums = queryAlbums(resolver);
            handler.post(() -> {
                if (callbacks != null) {
                    callbacks.onAlbumLoad(albums);
                } else {
                    albums.close();
                }
            });
        });
    }

    private static Cursor queryAlbums(ContentResolver resolver) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Map<Long, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        Object[] all = null;
        try (Cursor images = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (images != null && images.moveToNext()) {
                long id = images.getLong(0);
                long bucketId = images.getLong(1);
                String path = images.getString(3);
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    // the newest image of the bucket is its cover
                    row = new Object[]{id, bucketId, images.getString(2), path, path, 0L};
                    buckets.put(bucketId, row);
                }
                row[5] = (Long) row[5] + 1;
                if (all == null) {
                    all = new Object[]{id, Album.ALBUM_ID_ALL, "All", path, path, 0L};
                }
                total++;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        if (all != null) {
            all[5] = total;
            albums.addRow(all);
        }
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
