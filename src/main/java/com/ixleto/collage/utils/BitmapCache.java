/*
 * Holds bitmaps by string key in a process-wide map that is safe for concurrent put and get calls.
 */
package com.ixleto.collage.utils;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

public class BitmapCache {
    private static BitmapCache instance = null;
    private ConcurrentHashMap<String, Bitmap> cache;

    private BitmapCache() {
        cache = new ConcurrentHashMap<>();
    }

    public static BitmapCache getInstance() {
        if (instance == null)
            instance = new BitmapCache();
        return instance;
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    /**
     * After clear the map is empty, so the later recycleAll call receives an empty collection.
     */
    public void clear() {
        cache.clear();
        BitmapUtils.recycleAll(cache.values());
    }
}
