/*
 * Reports whether a name is among an app asset folder's direct entries, using one shared instance
 * whose map caches each folder's listing after its first read.
 */
package com.ixleto.collage.remoteconfig;

import com.ixleto.collage.PhotoCollageApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LocalAssetFinder {
    private static LocalAssetFinder instance;
    private HashMap<String, List<String>> assetListCache = new HashMap<>();

    public static LocalAssetFinder getInstance() {
        if (instance == null) {
            synchronized (LocalAssetFinder.class) {
                if (instance == null) {
                    instance = new LocalAssetFinder();
                }
            }
        }
        return instance;
    }


    //check if the asset exists in assets/pathInAsset/subPath
    public boolean containsAsset(String pathInAsset, String subPath) {
        try {
            // A cached hit returns at once; a miss falls through and lists the folder again, so a
            // name that is absent costs a fresh listing on each call.
            List<String> assetList = assetListCache.get(pathInAsset);
            if (assetList != null) {
                if (assetList.contains(subPath)) {
                    return true;
                }
            }

            String[] list = PhotoCollageApp.getAppContext().getAssets().list(pathInAsset);
            assetList = list != null ? Arrays.asList(list) : new ArrayList<>();
            assetListCache.put(pathInAsset, assetList);
            return assetList.contains(subPath);

        } catch (Exception e) {
            // Any failure while listing reports absent and caches nothing.
            return false;
        }

    }
}
