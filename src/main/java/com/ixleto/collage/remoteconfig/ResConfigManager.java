/*
 * Keeps one resource config that records which filter, background, sticker, strings and template
 * versions are wanted, and saves it as config_local.json. The per-type managers then bring their
 * content up to those versions. Construction queues init on configExecutor: it opens the database,
 * gives the five managers their DAOs, then loads the saved config or seeds one from the bundled
 * asset. When a refresh is due, checkConfigUpdate fetches the remote config, merges and saves it,
 * and posts applyUpdates to the main thread. Each manager reports back through its mark method,
 * which ticks the callback and, on configExecutor, moves the stored version forward. A small
 * helper also downloads files, once per URL at a time, on downloadExecutor.
 */
package com.ixleto.collage.remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.entry.RemoteConfigDaoMaster;
import com.ixleto.collage.remoteconfig.entry.RemoteConfigDaoSession;
import com.ixleto.collage.remoteconfig.entry.ResourceConfigEntry;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.FileUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.NetworkUtils;

import net.sourceforge.jeval.Evaluator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.greendao.database.Database;

/**
 * Singleton that loads the local and bundled resource configs, merges remote updates, drives the
 * per-type managers and reports progress to a RemoteConfigCallback.
 */
public class ResConfigManager {
/**
 * Created on the first getInstance call and returned by every later one.
 */
private static ResConfigManager instance;
/**
 * Volatile because it is written on configExecutor and read on the main thread by applyUpdates.
 */
private volatile ResourceConfigEntry curResourceConfig;
/**
 * Parsed from the bundled asset config.json during init and used only there. It is either the seed
 * when no local config exists or the patch merged into the saved one.
 */
private ResourceConfigEntry defaultResourceConfig;
/**
 * Callback of the check in progress. Only checkConfigUpdate sets it, and it goes back to null as
 * soon as markAllFinished is called on it, so this field completes each callback once.
 */
private RemoteConfigCallback listener;
/**
 * Set by initDatabase on configExecutor; it stays null until the init task reaches that call.
 */
private Database database;
private RemoteConfigDaoSession daoSession;
/**
 * Holds URLs whose download is in flight. It is synchronized because downloadFile removes entries
 * from download threads.
 */
private final List<String> downloadingUrls = Collections.synchronizedList(new ArrayList<String>());
/**
 * Bound to the main looper. Checks post applyUpdates through it, and the same handler is passed to
 * every manager's init.
 */
private Handler mainHandler;
private Gson gson;

/**
 * Returns before anything is loaded, because initConfigs only queues its work. curResourceConfig
 * stays null until that task runs.
 */
public ResConfigManager(Context context) {
    mainHandler = new Handler(Looper.getMainLooper());
    gson = new Gson();
    initConfigs(context);
}

/**
 * The context is used only when the first instance is created; later calls ignore it.
 */
public static ResConfigManager getInstance(Context context) {
    if (instance == null) {
        synchronized (ResConfigManager.class) {
            if (instance == null) {
                instance = new ResConfigManager(context);
            }
        }
    }
    return instance;
}

private void initConfigs(final Context context) {
    final String tag = " init ";
    log(tag);
    // Until this task sets curResourceConfig, checkConfigUpdate and applyUpdates treat the config
    // as missing and just report completion.
    AppExecutors.configExecutor.execute(new Runnable() {
        @Override
        public void run() {
            // Must run before the manager inits, which take their DAOs from daoSession.
            initDatabase(context);
            ResStringsManager.getInstance().init(context, daoSession.getLanStringsEntryDao(), mainHandler);
            ResTemplateManager.getInstance().init(context,database,daoSession.getTemplateEntryDao(), mainHandler);
            FilterManager.getInstance().init(context, daoSession.getFilterEntryDao(), mainHandler);
            ResBackgroundManager.getInstance().init(context, daoSession.getBackgroundPackDao(), mainHandler);
            ResStickerManager.getInstance().init(context, daoSession.getStickerPackDao(), mainHandler);
            // Reads the saved config from the app files directory; the bundled default comes from
            // assets next. Both go through parseConfig, so unreadable content becomes null.
            String curResourceConfigStr =
                    ConfigFileUtils.readFile(new File(ConfigFileUtils.getFilesDirectory(),
                            "config_local.json"), false);
            String defaultResourceConfigStr =
                    ConfigFileUtils.readAssetFile("config.json", false);
            curResourceConfig = parseConfig(curResourceConfigStr);
            log(tag + "curResourceConfig = " + curResourceConfig);
            defaultResourceConfig = parseConfig(defaultResourceConfigStr);
            log(tag + "defaultResourceConfig = " + defaultResourceConfig);

            // A missing or unparsable local file is replaced by a copy of the bundled default, and
            // every manager loads its default packs. applyUpdates is not called on this path.
            if (curResourceConfig == null) {
                // Builds the working config from the bundled default through the copy constructor,
                // then saves it so a later start finds a local file.
                curResourceConfig = new ResourceConfigEntry(defaultResourceConfig);
                String config = gson.toJson(curResourceConfig);
                ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                ResTemplateManager.getInstance().updateFirst();
                FilterManager.getInstance().loadFirstFromAssets();
                ResBackgroundManager.getInstance().loadLocalData();
                ResStickerManager.getInstance().updateFromFirst();
            } else {
                // Merges the bundled default into the saved config with isLocalExist true. Only a
                // reported change stamps the pull time, saves the file and applies updates, with
                // whatever listener is set at that moment.
                boolean shouldMerge = mergeConfig(curResourceConfig, defaultResourceConfig, true);
                if (shouldMerge) {
                    curResourceConfig.setLastPullTime(System.currentTimeMillis());
                    String config = gson.toJson(curResourceConfig);
                    ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                    // Runs on configExecutor here, whereas checkConfigUpdate posts applyUpdates to
                    // the main thread. While no listener is set, the per-type finished marks are
                    // simply skipped.
                    applyUpdates();
                }
            }
            // Uses the pollPeriod of whichever config is current after the branch above. For
            // example "2" gives 7,200,000 ms, and a missing or unparsable value gives 1 h.
            MaterialConfigJobService.scheduleConfigCheck(context, toPollPeriodMillis(curResourceConfig.getPollPeriod()));
        }
    });
}

/**
 * Each of the five types either starts its update or is marked finished at once. Types that start
 * work are marked later by the matching mark*Applied method. Strings have no local-default path.
 */
private void applyUpdates() {
    final String tag = "applyUpdates ";
    // Ends the callback so a running job is not left open.
    if (curResourceConfig == null) {
        log(tag + "mCurResourceConfig = null");
        if (listener != null) {
            listener.markAllFinished();
            listener = null;
        }
        return;
    }
    log(tag);
    // For filters, backgrounds, stickers and templates, the one isUpdateFromDefault flag chooses
    // between reloading bundled packs and pulling from the network.
    if (curResourceConfig.filterNeedUpdate()) {
        if (curResourceConfig.isUpdateFromDefault()) {
            FilterManager.getInstance().updateFromLocalPacks();
        } else {
            FilterManager.getInstance().pullRemoteData();
        }
    } else {
        if (listener != null) {
            listener.markFilterFinished();
        }
    }
    if (curResourceConfig.bgNeedUpdate()) {
        if (curResourceConfig.isUpdateFromDefault()) {
            ResBackgroundManager.getInstance().reloadLocalPacks();
        } else {
            ResBackgroundManager.getInstance().pullRemoteData();
        }
    } else {
        if (listener != null) {
            listener.markBgFinished();
        }
    }
    if (curResourceConfig.stickerNeedUpdate()) {
        if (curResourceConfig.isUpdateFromDefault()) {
            ResStickerManager.getInstance().updateLocalPacks();
        } else {
            ResStickerManager.getInstance().pullRemoteData();
        }
    } else {
        if (listener != null) {
            listener.markStickerFinished();
        }
    }
    // Strings are always pulled from the network when they need an update.
    if (curResourceConfig.stringsNeedUpdate()) {
        ResStringsManager.getInstance().pullRemoteData();
    } else {
        if (listener != null) {
            listener.markStringsFinished();
        }
    }
    if (curResourceConfig.templateNeedUpdate()) {
        if (curResourceConfig.isUpdateFromDefault()) {
            ResTemplateManager.getInstance().updateLocalPacks();
        } else {
            ResTemplateManager.getInstance().pullRemoteData();
        }
    } else {
        // Template is handled last, so the completeness check here also catches the case where no
        // type needed an update.
        if (listener != null) {
            listener.markTemplateFinished();
            if (listener.isAllFinished()) {
                listener.markAllFinished();
                listener = null;
            }
        }
    }
}


/**
 * A null context falls back to the application instance.
 */
public void initDatabase(Context context) {
    if (context == null) {
        context = PhotoCollageApp.getInstance();
    }
    // Opens the database named "collage-db" and builds one DAO session on its writable handle.
    // Every DAO handed to the managers comes from this session.
    CollageDbOpenHelper helper =
            new CollageDbOpenHelper(context, "collage-db");
    database = helper.getWritableDb();
    daoSession = new RemoteConfigDaoMaster(database).newSession();
}


/**
 * Marks backgrounds done and completes the listener once all five flags are set. Then, on
 * configExecutor, moves the stored version up to the new one and saves, but only if an update is
 * still pending.
 */
public void markBgVersionApplied() {
    if (listener != null) {
        listener.markBgFinished();
        if (listener.isAllFinished()) {
            listener.markAllFinished();
            listener = null;
        }
    }
    // The listener is completed at once on the caller's thread, but the version is moved and saved
    // later on configExecutor. Completion can therefore be reported before config_local.json holds
    // the new version.
    AppExecutors.configExecutor.execute(new Runnable() {
        @Override
        public void run() {
            if (curResourceConfig != null) {
                if (curResourceConfig.bgNeedUpdate()) {
                    curResourceConfig.setBgVersion(curResourceConfig.getNewBgVersion());
                    String config = gson.toJson(curResourceConfig);
                    ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                }
            }
        }
    });

}

/**
 * Filter counterpart of markBgVersionApplied. It sets the filter flag, completes the listener once
 * all five flags are set, then moves filterVersion to newFilterVersion and saves if
 * filterNeedUpdate still holds.
 */
public void markFilterVersionApplied() {
    if (listener != null) {
        listener.markFilterFinished();
        if (listener.isAllFinished()) {
            listener.markAllFinished();
            listener = null;
        }
    }
    AppExecutors.configExecutor.execute(new Runnable() {
        @Override
        public void run() {
            if (curResourceConfig != null) {
                if (curResourceConfig.filterNeedUpdate()) {
                    curResourceConfig.setFilterVersion(curResourceConfig.getNewFilterVersion());
                    String config = gson.toJson(curResourceConfig);
                    ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                }
            }
        }
    });
}

/**
 * Sticker counterpart of markBgVersionApplied, with stickerNeedUpdate guarding the move from
 * newStickerVersion into stickerVersion.
 */
public void markStickerVersionApplied() {
    if (listener != null) {
        listener.markStickerFinished();
        if (listener.isAllFinished()) {
            listener.markAllFinished();
            listener = null;
        }
    }
    AppExecutors.configExecutor.execute(new Runnable() {
        @Override
        public void run() {
            if (curResourceConfig != null) {
                if (curResourceConfig.stickerNeedUpdate()) {
                    curResourceConfig.setStickerVersion(curResourceConfig.getNewStickerVersion());
                    String config = gson.toJson(curResourceConfig);
                    ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                }
            }
        }
    });
}

/**
 * Strings counterpart of markBgVersionApplied. ResStringsManager calls it from its handler after
 * saving a non-empty download.
 */
public void markStringsVersionApplied() {
    if (listener != null) {
        listener.markStringsFinished();
        if (listener.isAllFinished()) {
            listener.markAllFinished();
            listener = null;
        }
    }
    AppExecutors.configExecutor.execute(new Runnable() {
        @Override
        public void run() {
            if (curResourceConfig != null) {
                if (curResourceConfig.stringsNeedUpdate()) {
                    curResourceConfig.setStringsVersion(curResourceConfig.getNewStringsVersion());
                    String config = gson.toJson(curResourceConfig);
                    ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                }
            }
        }
    });
}

/**
 * Template counterpart of markBgVersionApplied. It sets the template flag and completes the
 * listener once all flags are set; when templateNeedUpdate holds, it moves newTemplateVersion into
 * templateVersion and saves.
 */
public void syncBgVersion() {
    if (listener != null) {
        listener.markTemplateFinished();
        if (listener.isAllFinished()) {
            listener.markAllFinished();
            listener = null;
        }
    }
    AppExecutors.configExecutor.execute(new Runnable() {
        @Override
        public void run() {
            if (curResourceConfig != null) {
                if (curResourceConfig.templateNeedUpdate()) {
                    curResourceConfig.setTemplateVersion(curResourceConfig.getNewTemplateVersion());
                    String config = gson.toJson(curResourceConfig);
                    ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                }
            }
        }
    });

}


/**
 * Every early exit completes the listener, so the job that called this always finishes.
 */
public void checkConfigUpdate(final RemoteConfigCallback listener) {
    // Runs as a task on configExecutor, the executor that also loads and saves the config. The
    // result reaches the caller only through the listener.
    AppExecutors.configExecutor.execute(new Runnable() {
        @Override
        public void run() {
            if (curResourceConfig == null) {
                if (listener != null) {
                    listener.markAllFinished();
                }
                return;
            }

            // Rescheduling comes before the network check, so the job period follows the config
            // even while offline.
            MaterialConfigJobService.scheduleConfigCheck(PhotoCollageApp.getInstance(),
                    toPollPeriodMillis(curResourceConfig.getPollPeriod()));
            if (!NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
                if (listener != null) {
                    listener.markAllFinished();
                }
                return;
            }

            // Also records the installed version code on curResourceConfig; the file is saved
            // below only when a refresh is due.
            boolean needRefresh = isRefreshDue(curResourceConfig);
            if (needRefresh) {
                String configUrl = "https://resources.example/config.json";
                // If the fetch or parse fails, the merge does nothing but the pull time is still
                // stamped. The next attempt then waits a full refresh interval.
                String configStr = ConfigFileUtils.httpsGetJson(configUrl, false, "config");
                ResourceConfigEntry newResourceConfig = parseConfig(configStr);
                curResourceConfig.setLastPullTime(System.currentTimeMillis());
                // The merge result is ignored here. applyUpdates is posted whether or not anything
                // changed, and each type then decides from its own NeedUpdate check.
                mergeConfig(curResourceConfig, newResourceConfig, false);
                String config = gson.toJson(curResourceConfig);
                ConfigFileUtils.saveJsonToFile(config, "config_local.json");
                // Set before posting so applyUpdates on the main thread reports into this
                // listener. A listener from an earlier check is replaced.
                ResConfigManager.this.listener = listener;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        applyUpdates();
                    }
                });
            } else {
                // Not due yet, so the listener is completed without any fetch or save.
                if (listener != null) {
                    listener.markAllFinished();
                }
            }
        }
    });
}




/**
 * Returns null for null, blank or malformed JSON.
 */
private ResourceConfigEntry parseConfig(String configContent) {
    ResourceConfigEntry config = null;
    try {
        if (configContent != null && configContent.trim().length() > 0) {
            // Gson maps the JSON onto ResourceConfigEntry fields. Syntax errors and type
            // mismatches land in the catch and leave config null.
            config = gson.fromJson(configContent, ResourceConfigEntry.class);
        }
    } catch (Exception e) {
        String tag = "parseToDecorationConfig ";
        log(tag + e.getMessage());
    }
    return config;
}


/**
 * Applies the patch only when both configs exist and the patch's condition is empty or evaluates
 * true. Otherwise returns false without touching curConfig.
 */
public boolean mergeConfig(ResourceConfigEntry curConfig, ResourceConfigEntry patchConfig, boolean isLocalExist) {
    String tag = "updateConfig ";
    log(tag + "curConfig = " + curConfig);
    log(tag + "newConfig = " + patchConfig);
    if (curConfig != null && patchConfig != null) {
        String condition = patchConfig.getCondition();
        // The short-circuit means the condition is evaluated only when one is present. For
        // example, a patch with condition "appCode >= 120" on an install with code 100 becomes
        // "100 >= 120" and is rejected.
        boolean evaluate = ConfigFileUtils.isEmpty(condition) || evalCondition(condition);
        if (evaluate) {
            // ResourceConfigEntry.update decides what changes and reports whether it did.
            // initConfigs uses that boolean to decide whether to save and apply.
            return curConfig.update(patchConfig, isLocalExist);
        }
    }
    return false;
}

/**
 * A URL already in flight is skipped. downloadFile removes it in its finally block, so a later
 * request can try again.
 */
private synchronized void downloadFileOnce(String downloadUrl, File targetFile) {
    // contains and add run under this object's monitor, so two callers cannot both claim the same
    // URL. downloadFile also runs inside that monitor, so downloads through this method happen one
    // after another.
    if (downloadingUrls.contains(downloadUrl)) {
        return;
    }
    downloadingUrls.add(downloadUrl);
    downloadFile(downloadUrl, targetFile);
}

// a missing config always counts as due
private boolean isRefreshDue(final ResourceConfigEntry curConfig) {
    boolean isBackgroundNeedRefresh = curConfig == null;
    if (curConfig != null) {
        // The refresh interval comes from the config in hours, for example "12" gives 43,200,000
        // ms.
        if (System.currentTimeMillis() - curConfig.getLastPullTime() > toRefreshMillis(curConfig.getRefresh())) {
            isBackgroundNeedRefresh = true;
        }
        // If reading the installed version code throws, the time check alone decides and no code
        // is recorded.
        try {
            long appVersionCode = ImageUtils2.appVersionCode(PhotoCollageApp.getInstance());
            long savedAppVersionCode = curConfig.getAppVersionCode();
            // A saved value of 0 means nothing has been recorded yet, so it does not force a
            // refresh. Any other mismatch, such as after an app update, does.
            if (savedAppVersionCode != 0 && appVersionCode != savedAppVersionCode) {
                isBackgroundNeedRefresh = true;
            }
            // The code is written back on every call. Once a refresh forced by a code change has
            // been saved, the same code no longer forces another one.
            curConfig.setAppVersionCode(appVersionCode);
        } catch (Exception e) {
        }
    }
    return isBackgroundNeedRefresh;
}


/**
 * Streams the body to targetFile in 4 KB chunks. On any failure the partial file is deleted and
 * false is returned. The URL is always released from downloadingUrls.
 */
private boolean downloadFile(String httpUrl, File targetFile) {
    FileOutputStream outputStream = null;
    try {
        URL url = new URL(httpUrl);
        // Because of this cast only https URLs work. An http URL yields a connection that is not
        // an HttpsURLConnection, and the failed cast lands in the catch.
        HttpsURLConnection urlc = (HttpsURLConnection) url.openConnection();
        urlc.setUseCaches(false);
        urlc.setRequestMethod("GET");
        urlc.setRequestProperty("content-type", "application/octet-stream");
        urlc.connect();
        InputStream inputStream = urlc.getInputStream();
        byte[] buf = null;
        outputStream = new FileOutputStream(targetFile);
        buf = new byte[4096];
        int len;
        // read returns -1 only at end of stream, and each pass writes only the len bytes actually
        // read.
        while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
            outputStream.write(buf, 0, len);
        }

        outputStream.flush();
        outputStream.close();
        urlc.disconnect();
        return true;
    } catch (Exception ce) {
        ce.printStackTrace();
        // Removes whatever part of the target was written, so a failed download leaves no
        // truncated file behind.
        targetFile.delete();
        log("downloadFile ce = " + ce);
    } finally {
        // Closing again here covers exits through the catch; on success the close above has
        // already run.
        FileUtils.closeQuietly(outputStream);
        downloadingUrls.remove(httpUrl);
    }
    return false;
}

/**
 * Every "appCode" in the condition becomes the installed version code, so "appCode >= 120" with
 * code 130 becomes "130 >= 120". Any exception evaluates to false, which blocks the patch.
 */
public static boolean evalCondition(String condition) {
    final long appVersionCode = ImageUtils2.appVersionCode(PhotoCollageApp.getInstance());
    String tag = "evalCondition ";
    log(tag + "appCode = " + appVersionCode);
    log(tag + "condition = " + condition);
    String conditionReplace = condition.replace("appCode", String.valueOf(appVersionCode));
    log(tag + "conditionReplace = " + conditionReplace);
    boolean evaluate = false;
    try {
        evaluate = new Evaluator().getBooleanResult(conditionReplace);
        log(tag + "evaluate = " + evaluate);
    } catch (Exception e) {
        e.printStackTrace();
        log(tag + "exception = " + e.getMessage());
    }
    return evaluate;
}


/**
 * Returns the live shared list, not a copy.
 */
public List<String> getDownloadingUrls() {
    return downloadingUrls;
}

/**
 * Only queues the work on downloadExecutor. The boolean from downloadFile is dropped, so nothing
 * reports the outcome to the caller apart from the file itself.
 */
public void downloadFileAsync(final String downloadUrl, final File targetFile) {
    AppExecutors.downloadExecutor.execute(new Runnable() {
        @Override
        public void run() {
            downloadFileOnce(downloadUrl, targetFile);
        }
    });

}

private long toRefreshMillis(String refreshStr) {
    // The default is 24 h when refreshStr is null or unparsable; "1.5" gives 5,400,000 ms.
    long refreshMillis = 24 * 3600 * 1000L;
    try {
        float refreshHour = Float.parseFloat(refreshStr);
        // 3600 * 1000 is an int that is promoted to float for the multiply, so fractional hours
        // work and the cast truncates. "2.5" gives 9,000,000 ms, and "0" gives 0 ms, so any
        // elapsed time counts as due.
        refreshMillis = (long) (3600 * 1000 * refreshHour);
    } catch (Exception e) {
    }
    return refreshMillis;
}

private long toPollPeriodMillis(String pollPeriodStr) {
    // The default is 1 h; "0.5" gives 1,800,000 ms.
    long pollPeriodMillis = 3600L * 1000;
    try {
        float pollHour = Float.parseFloat(pollPeriodStr);
        // Same float arithmetic as toRefreshMillis. A zero or negative value is passed on to the
        // scheduler unchanged.
        pollPeriodMillis = (long) (3600 * 1000L * pollHour);
    } catch (Exception e) {
    }
    return pollPeriodMillis;
}

/**
 * The body is empty, so every log call in these classes discards its message.
 */
public static void log(String msg) {

}

/**
 * Per-check completion tracker. The job service's subclass overrides markAllFinished to end the
 * job.
 */
public static class RemoteConfigCallback {
    // 0 filter, 1 background, 2 sticker, 3 template, 4 strings
    private boolean[] finishedFlags = new boolean[5];

    /**
     * Sets slot 3 only; calling it again has no further effect.
     */
    void markTemplateFinished() {
        finishedFlags[3] = true;
        String tag = MaterialConfigJobService.TAG + " markTemplateFinished ";
        log(tag);
    }

    void markBgFinished() {
        finishedFlags[1] = true;
        String tag = MaterialConfigJobService.TAG + " markBgFinished ";
        log(tag);
    }

    void markFilterFinished() {
        finishedFlags[0] = true;
        String tag = MaterialConfigJobService.TAG + " markFilterFinished ";
        log(tag);
    }

    void markStickerFinished() {
        finishedFlags[2] = true;
        String tag = MaterialConfigJobService.TAG + " markStickerFinished ";
        log(tag);
    }

    void markStringsFinished() {
        finishedFlags[4] = true;
        String tag = MaterialConfigJobService.TAG + " markStringsFinished ";
        log(tag);
    }

    /**
     * Sets every flag, so isAllFinished returns true afterwards.
     */
    void markAllFinished() {
        Arrays.fill(finishedFlags, true);
        String tag = MaterialConfigJobService.TAG + " markAllFinished ";
        log(tag);
    }

    /**
     * True only when all five slots are set, for example after markAllFinished or after each
     * single mark has run once. Four marks still give false.
     */
    boolean isAllFinished() {
        boolean isAllFinished = true;
        for (boolean finished : finishedFlags) {
            isAllFinished = isAllFinished && finished;
        }

        String tag = MaterialConfigJobService.TAG + " isAllFinish ";
        log(tag + isAllFinished);
        return isAllFinished;
    }
}
}
