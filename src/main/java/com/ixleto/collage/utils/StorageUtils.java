/*
 * Lists the device's storage volumes and tells whether a path is mounted, reading volume paths and
 * states through reflection. listStorageVolumes gets each volume's path from getVolumePath and
 * passes it to isVolumeMounted, which asks getVolumeState. A failed reflection call gives a null
 * path or an empty state, and both count as not mounted. Results come back as StorageVolumeInfo
 * values that build their display label from string resources.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机存储相关常用工具集
 */
public class StorageUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static File getFilesDirectory(Context context) {
        // If the first getFilesDir() call gives null, it is called once more and that second
        // result is returned, which may also be null.
        File filesFile = context.getFilesDir();
        return filesFile == null ? context.getFilesDir() : filesFile;
    }

    /**
     * 获取外部存储的相关信息,包括主要扩展卡，额外扩展卡
     *
     * @return 结果
     */
    public static List<StorageVolumeInfo> listStorageVolumes(Context context) {
        ArrayList<StorageVolumeInfo> list = new ArrayList<>();
        // A null context gives an empty list.
        if (context != null) {
            // Internal and removable volumes are numbered separately, each starting at 1. For
            // example, volumes ordered internal, SD card, USB drive get indexes 1, 1 and 2.
            int removableIndex = 1;
            int internalIndex = 1;
            // StorageManager.getStorageVolumes exists from API 24, so older systems get one fixed
            // entry instead.
            if (getSdkVersion() >= Build.VERSION_CODES.N) {
                StorageManager mgr = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                List<StorageVolume> volumes = mgr.getStorageVolumes();
                if (volumes != null) {
                    for (StorageVolume storageVolume : volumes) {
                        String volumePath = getVolumePath(storageVolume);
                        boolean isMounted = isVolumeMounted(context, volumePath);
                        boolean storageVolumeRemovable = storageVolume.isRemovable();
                        int volumeIndex = 0;
                        if (!storageVolumeRemovable) {
                            volumeIndex = internalIndex++;
                        } else {
                            volumeIndex = removableIndex++;
                        }
                        list.add(new StorageVolumeInfo(volumeIndex, volumePath, isMounted, storageVolumeRemovable));
                    }
                }
            } else {
                // Index 0 and non-removable make getLabel show the plain internal label, and the
                // entry is reported as mounted without any check.
                list.add(new StorageVolumeInfo(0, "/mnt/sdcard/", true, false));
            }
        }
        return list;
    }

    private static String getVolumePath(StorageVolume volume) {
        // Any reflection failure is logged and gives null.
        try {
            Method getPath = volume.getClass().getMethod("getPath");
            if (getPath != null) {
                return (String) getPath.invoke(volume);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取指定位置的存储状态
     *
     * @param path 指定的位置
     * @return 对应位置的存储状态
     */

    private static String getVolumeState(StorageManager mgr, String path) {
        // On failure the method returns an empty string, which never equals MEDIA_MOUNTED.
        try {
            Method getVolumeState = mgr.getClass().getMethod("getVolumeState", String.class);
            if (getVolumeState != null) {
                return (String) getVolumeState.invoke(mgr, path);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断指定的位置是否已经挂载
     *
     * @param path 指定的位置
     * @return true表示已经挂载了, false表示未挂载或其他异常
     */
    public static boolean isVolumeMounted(Context context, String path) {
        if (path == null) {
            return false;
        }
        boolean isMounted = false;
        // Below API 14 the path is ignored and the state of the primary external storage is used.
        if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            StorageManager mgr = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            try {
                // An IllegalArgumentException leaves the result false.
                String state = getVolumeState(mgr, path);
                isMounted = Environment.MEDIA_MOUNTED.equals(state);
            } catch (IllegalArgumentException e) {
            }
        } else {
            isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }
        return isMounted;
    }

    /**
     * Fields are set only by the constructor. index is the per-kind number from
     * listStorageVolumes, or 0 for the fallback entry used before API 24.
     */
    public static class StorageVolumeInfo {
        private int index;
        private String path;
        private boolean mounted;
        private boolean removable;

        public StorageVolumeInfo(int index, String path, boolean mounted, boolean removable) {
            this.index = index;
            this.path = path;
            this.mounted = mounted;
            this.removable = removable;
        }

        public String getLabel(Context context) {
            // A null context gives "". Otherwise the base text is string gr for non-removable
            // volumes and gs for removable ones, and an index above 1 is appended directly. For
            // example, the second removable volume reads as the gs text followed by 2, while index
            // 0 or 1 shows the base text alone.
            return context != null ? !removable ? index > 1 ? String.format("%s%s", context.getString(R.string.gr), index) : context.getString(R.string.gr) : index > 1 ? String.format("%s%s", context.getString(R.string.gs), index) : context.getString(R.string.gs) : "";
        }

        public boolean isMounted() {
            return mounted;
        }

        public boolean isRemovable() {
            return removable;
        }

        public String getPath() {
            return path;
        }
    }

}
