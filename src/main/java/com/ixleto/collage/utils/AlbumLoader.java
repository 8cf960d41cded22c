/*
 * Loads the device's photo albums through the picker library's AlbumCollection and keeps the
 * result as a list of AlbumEntry objects in a process-wide singleton. startLoading starts the
 * query, and the library calls back onAlbumLoad with a cursor. A pool thread turns that cursor
 * into entries, and the main thread then drops the collection and tells the listener. The list is
 * replaced and copied under a lock on the class object, so getAlbums can be called from any
 * thread. Media changes reach the listener only as onAlbumsChanged, and the caller decides whether
 * to start a new load.
 */
package com.ixleto.collage.utils;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.fragment.app.FragmentActivity;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.executor.ExecutorProvider;
import com.ixleto.collage.model.AlbumEntry;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.entity.Album;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumLoader implements AlbumCollection.AlbumCallbacks {

    /**
     * Double-checked singleton, which is why the field is volatile; the class lock it uses is the
     * same one that guards the album list.
     */
    private static volatile AlbumLoader instance = null;
    private Handler handler;
    /**
     * Filled only by replaceAlbums and read only through the copy in getAlbums.
     */
    private ArrayList<AlbumEntry> albums = new ArrayList<>();

    /**
     * Non-null only while a load is in progress, because releaseCollection clears it after each
     * result is delivered.
     */
    public AlbumCollection collection;

    /**
     * Called on the main thread, through the handler, for both load and change events.
     */
    public AlbumListener listener;


    private AlbumLoader() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static AlbumLoader getInstance() {
        if (instance == null) {
            synchronized (AlbumLoader.class) {
                if (instance == null)
                    instance = new AlbumLoader();
            }
        }
        return instance;
    }

    /**
     * Calls onDestroy() on the collection and drops it, so the next startLoading creates a new one.
     */
    private void releaseCollection() {
        if (collection != null) {
            collection.onDestroy();
            collection = null;
        }
    }

    public void notifyAlbumsChanged() {
        // Only forwards the event on the main thread; it does not reload, so the stored list stays
        // as it was until startLoading is called again.
        handler.post(new Runnable() {
            public void run() {
                if(listener != null){
                    listener.onAlbumsChanged();
                }
            }
        });
    }

    private void replaceAlbums(ArrayList<AlbumEntry> albums) {
        // Clears and refills in place under the same lock as getAlbums, so a reader never sees a
        // half-filled list.
        synchronized (AlbumLoader.class) {
            this.albums.clear();
            this.albums.addAll(albums);
        }
    }

    /**
     * Reuses an existing collection if there is one. Results arrive later through onAlbumLoad(Cursor).
     */
    public void startLoading(FragmentActivity activity) {
        if (collection == null)
            collection = new AlbumCollection();

        // The singleton is registered as the callback on every start, including when an existing
        // collection is reused.
        collection.onCreate(activity, getInstance());
        collection.loadAlbums();
    }

    private ArrayList<AlbumEntry> buildAlbumList(Cursor cursor) {

        // The synthetic "all" entry uses the library's all-album id and starts at count 0; its
        // cover and Album come from the cursor row named "All".
        AlbumEntry allAlbum = new AlbumEntry(Long.parseLong(Album.ALBUM_ID_ALL), PhotoCollageApp.getInstance().getString(R.string.b0));
        allAlbum.setCount(0);

        LongSparseArray<AlbumEntry> albumMap = new LongSparseArray<>();
        // Set to the bucket id of a folder named "camera" whose files lie under the primary
        // DCIM/Camera path; -1 means none was seen.
        long cameraAlbumPath = -1;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String album_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                    long counts = cursor.getLong(cursor.getColumnIndex("count"));
                    String coverUri = cursor.getString(cursor.getColumnIndex("uri"));
                    Album album = Album.valueOf(cursor);
                    if ("All".equals(album_name)) {
                        allAlbum.setCoverPath(coverUri);
                        allAlbum.setAlbum(album);
                    } else {

                        // Only the first row for each bucket id is used; later rows with the same
                        // id are ignored and add nothing to the totals.
                        AlbumEntry albumEntry = albumMap.get(album_id);
                        if (albumEntry == null) {
                            albumEntry = new AlbumEntry(album_id, album_name);

                            albumEntry.setCount(counts);
                            albumEntry.setCoverPath(coverUri);
                            albumEntry.setAlbum(album);
                            // A null DATA value or bucket name only skips the camera check for this row.
                            String allPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            if (allPath != null && allPath.startsWith("/storage/emulated/0/DCIM/Camera/") && "camera".equalsIgnoreCase(album_name)) {
                                cameraAlbumPath = album_id;
                            }
                            albumMap.put(album_id, albumEntry);
                            // The "all" count is the sum of the per-bucket counts, so bucket
                            // counts of 3 and 5 give 8.
                            allAlbum.setCount(allAlbum.getCount() + counts);
                        }

                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure part-way keeps the buckets read so far, and the finally block still closes
            // the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList<AlbumEntry> albums = new ArrayList<>();
        for (int i = 0; i < albumMap.size(); i++) {
            albums.add(albumMap.valueAt(i));
        }
        // Sorted before the camera and "all" entries are moved, so both end up ahead of the
        // alphabetical list.
        sortAlbums(albums);
        AlbumEntry cameraAlbumEntry = null;
        for (AlbumEntry entry : albums) {
            String album_name = entry.getName();
            // A path-confirmed camera bucket is chosen by id; without one, any bucket named
            // "camera" in any case is used, and the last such entry in sorted order wins.
            if (cameraAlbumPath != -1) {
                if ((cameraAlbumPath == entry.getId())) {
                    cameraAlbumEntry = entry;
                }
            } else {
                if ((!TextUtils.isEmpty(album_name)) && album_name.equalsIgnoreCase("camera")) {
                    cameraAlbumEntry = entry;
                }
            }
        }
        if (cameraAlbumEntry != null) {
            // Moves the camera album to the front, and the "all" entry is then put ahead of it,
            // giving all, camera, then the rest.
            albums.remove(cameraAlbumEntry);
            albums.add(0, cameraAlbumEntry);
        }
        albums.add(0, allAlbum);
        return albums;
    }

    public void setListener(AlbumListener listener) {
        this.listener = listener;
    }

    private ArrayList<AlbumEntry> sortAlbums(ArrayList<AlbumEntry> albums) {

        Collections.sort(albums, new Comparator<AlbumEntry>() {
            @Override
            public int compare(AlbumEntry albumEntry1, AlbumEntry albumEntry2) {

                // Names are compared in upper case, so "beach" and "Beach" sort together; entries
                // with a null name go ahead of named ones.
                if (albumEntry1 != null && albumEntry1.getName() != null) {
                    if (albumEntry2 != null && albumEntry2.getName() != null) {
                        return albumEntry1.getName().toUpperCase().compareTo(albumEntry2.getName().toUpperCase());
                    } else {
                        return 1;
                    }
                } else {
                    return -1;
                }
            }
        });

        return albums;

    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {

        // The cursor is read on a pool thread, and buildAlbumList closes it when done.
        ExecutorProvider.getPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AlbumEntry> albums = buildAlbumList(cursor);
                replaceAlbums(albums);
                // Runs on the main thread after the list is replaced, so the listener can read
                // getAlbums at once; the collection is dropped here so the next load builds a new
                // one.
                handler.post(new Runnable() {
                    public void run() {
                        releaseCollection();
                        if (listener != null) {
                            listener.onAlbumsLoaded();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns a copy taken under the lock, since later loads clear and refill the loader's list.
     */
    public ArrayList<AlbumEntry> getAlbums() {
        synchronized (AlbumLoader.class) {
            return new ArrayList<>(albums);
        }
    }

    @Override
    public void onAlbumReset() {

    }


    /**
     * Receives both events on the main thread.
     */
    public interface AlbumListener {
        void onAlbumsLoaded();

        void onAlbumsChanged();
    }
}
