/*
 * Decides whether a save path is usable and resolves the save directory. A path that lies on a
 * known storage volume is allowed only while that volume is mounted, and a path on no known volume
 * is always allowed. The volume list is read from StorageUtils when the class loads and can be
 * refreshed with loadFolders.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ixleto.collage.PhotoCollageApp;

import java.util.ArrayList;
import java.util.List;

public class StoragePathUtils {

    private static List<StorageUtils.StorageVolumeInfo> folders = new ArrayList<>();

    static {
        // Runs once when the class loads, so volumes added later are seen only after loadFolders
        // is called again.
        loadFolders();
    }

    public static boolean isPathAllowed(Context context, String path) {
        String matchedFolder = findMatchingFolder(path);
        // A path under no known volume returns true without any mount check.
        return !TextUtils.isEmpty(matchedFolder) ? StorageUtils.isVolumeMounted(context, matchedFolder) : true;
    }

    public static void loadFolders() {
        try {
            folders = StorageUtils.listStorageVolumes(PhotoCollageApp.getInstance());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public static String findMatchingFolder(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // Matching ignores case and needs a "/" after the volume path. With a volume "/mnt/media",
        // "/MNT/media/pics" matches and "/mnt/mediax" does not; the volume path is returned in its
        // own case.
        String input = url.trim().toLowerCase();
        for (StorageUtils.StorageVolumeInfo folder : folders) {
            if (folder == null || TextUtils.isEmpty(folder.getPath())) {
                continue;
            }
            String allowed = folder.getPath().toLowerCase();
            input = input + "/";
            if (input.startsWith(allowed + "/")) {
                return folder.getPath();
            }
        }
        return "";
    }

    public static String resolveDirectory(String downloadLocation) {
        String path = PrefUtils.getDownloadLocation();
        // A blank argument, as judged by SizeFormatUtils.isBlank, falls back to the saved download
        // location and then to the storage directory; the result always ends in "/".
        if (SizeFormatUtils.isBlank(downloadLocation)) {
            if (!SizeFormatUtils.isBlank(path)) {
                downloadLocation = path;
            } else {
                downloadLocation = getStorageDirectory();
            }
        }
        return ensureTrailingSlash(downloadLocation);
    }

    public static String getStorageDirectory() {
        // Uses DeviceUtils' external path only while external storage is mounted, and otherwise
        // its internal path.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return DeviceUtils.getExternalStoragePath();
        } else {
            return DeviceUtils.getInternalStoragePath();
        }
    }

    private static String ensureTrailingSlash(String url) {
        if (url.endsWith("/")) {
            return url;
        }
        return String.format("%s/", url);
    }
}
