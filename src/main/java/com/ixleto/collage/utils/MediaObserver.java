/*
 * Forwards every media content change to AlbumLoader, which only notifies its listener on the main
 * thread and does not reload the albums.
 */
package com.ixleto.collage.utils;

import android.database.ContentObserver;
import android.os.Handler;

public class MediaObserver extends ContentObserver {
    public MediaObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AlbumLoader.getInstance().notifyAlbumsChanged();
    }
}
