/*
 * Keeps the list of filter packs described by a JSON config, stores it through a DAO, and
 * downloads each pack as a zip into its own folder. init must run first, because it sets the
 * context, handler and DAO that every later call uses, and it loads the stored entries. Each of
 * the three loaders reads a config and passes it to deliverJson, which orders the entries by
 * country, drops the unsupported ones and hands the rest to mergeFilterList; that method keeps
 * per-device state, replaces the list, saves it and starts downloads. downloadFilter queues
 * listeners by unique name and unpacks on the executor; onDownloadSuccess or onDownloadFail then
 * updates the entry and notifies the listeners on the handler's thread.
 */
package com.ixleto.collage.remoteconfig;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.listener.ItemListener;
import com.ixleto.collage.remoteconfig.entry.FilterEntry;
import com.ixleto.collage.remoteconfig.entry.FilterEntryDao;
import com.ixleto.collage.remoteconfig.entry.FilterExtra;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.remoteconfig.utils.FilterHeader;
import com.ixleto.collage.remoteconfig.utils.PushNotificationHelper;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.FileUtils;
import com.ixleto.collage.utils.NetworkUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class FilterManager {
    private static FilterManager instance;
    private Context context;
    private Handler handler;

    private FilterEntryDao dao;
    private Gson gson = new Gson();
    /**
     * Shared list read by many threads. Code that iterates it must hold its lock, as copyEntries
     * and mergeFilterList do.
     */
    private final List<FilterEntry> entries = Collections.synchronizedList(new ArrayList<FilterEntry>());
    /**
     * Listeners waiting on a download, keyed by the filter's unique name. notifyCallbacks empties
     * a name's list once it has called each listener in it.
     */
    private final HashMap<String, List<ItemListener<FilterEntry>>> pendingCallbacks = new HashMap<>();

    /**
     * The index counts every entry in merged order, downloaded or not. An entry not yet downloaded
     * at index 0 to 19 gets its full pack with no listener, and later ones get only their cover.
     * With 25 entries, one at index 22 fetches only its cover.
     */
    private void downloadCovers() {
        List<FilterEntry> entryList = copyEntries();
        for (int i = 0; i < entryList.size(); i++) {
            FilterEntry filterEntry = entryList.get(i);
            if (!filterEntry.isDownloaded()) {
                if (i < 20) {
                    downloadFilter(filterEntry, null);
                } else {
                    ResConfigManager.getInstance(context).downloadFileAsync(filterEntry.getFilterCoverUrl(), filterEntry.getFilterCoverFile());
                }
            }
        }
    }

    /**
     * The list is iterated under its own lock, because a synchronized list does not lock iteration
     * by itself. Each entry goes through FilterEntry's copy constructor into a new list, so
     * callers never hold the shared list.
     */
    private List<FilterEntry> copyEntries() {
        List<FilterEntry> copy = new ArrayList<>();
        synchronized (entries) {
            for (FilterEntry entry : entries) {
                copy.add(new FilterEntry(entry));
            }
        }
        return copy;
    }

    /**
     * Double-checked lazy creation. The second null check inside the lock stops two threads from
     * both creating an instance.
     */
    public static FilterManager getInstance() {
        if (instance == null) {
            synchronized (ResBackgroundManager.class) {
                if (instance == null) {
                    instance = new FilterManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns without doing anything when offline. The monitor on this keeps the loaders and the
     * synchronized download methods from interleaving. Passing true lets new entries raise a
     * notification and marks the filter version applied.
     */
    void pullRemoteData() {
        AppExecutors.executor.execute(() -> {
            if (!NetworkUtils.isOnline(context)) {
                return;
            }
            synchronized (this) {
                ResConfigManager.log("ResFilterManager pullRemoteData");
                String jsonInfo = ConfigFileUtils.httpsGetJson("https://remote-config.example/filter.json", true, "filter");
                ResConfigManager.log("ResFilterManager pullRemoteData httpsGetJson https://remote-config.example/filter.json");
                deliverJson(jsonInfo, true);
                persistConfig(jsonInfo, true);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread. Because fromCloud is false, no notification is
     * shown and no version is marked applied.
     */
    void loadFirstFromAssets() {
        synchronized (this) {
            ResConfigManager.log("ResFilterManager updateFirst");
            String json = ConfigFileUtils.readAssetFile("filter.json", true);
            ResConfigManager.log("ResFilterManager updateFirst readAssetFile filter.json");
            deliverJson(json, false);
            persistConfig(json, false);
        }
    }

    /**
     * Reads the same asset as loadFirstFromAssets, but on the executor and with fromCloud true. A
     * new entry can therefore raise a notification, and the filter version is marked applied.
     */
    void updateFromLocalPacks() {
        AppExecutors.executor.execute(() -> {
            synchronized (this) {
                ResConfigManager.log("ResFilterManager updateLocalPacks");
                String json = ConfigFileUtils.readAssetFile("filter.json", true);
                ResConfigManager.log("ResFilterManager updateLocalPacks readAssetFile filter.json");
                deliverJson(json, true);
                persistConfig(json, true);
            }

        });
    }

    /**
     * Replaces the in-memory list with every row the DAO loads. Any entries already held are
     * discarded first.
     */
    void init(Context context, FilterEntryDao entryDao, Handler handler) {
        this.context = context;
        this.handler = handler;
        dao = entryDao;
        ResConfigManager.log("ResFilterManager init");
        entries.clear();
        List<FilterEntry> myEntries = dao.loadAll();
        entries.addAll(myEntries);
        ResConfigManager.log("ResFilterManager init " + entries.size());
    }

    /**
     * Only builds the path, for example "retro" gives <files dir>/filters/retro. getFilterDir is
     * the call that creates the folder.
     */
    public static String getFilterPath(String uniqueName) {
        return ConfigFileUtils.getFilesDirectory().getAbsolutePath() + File.separator + "filters" + File.separator + uniqueName;
    }

    /**
     * Expects an object with a "filter_list" array of entries and a "country" object that maps
     * country codes, plus "default", to arrays of names. Any exception while parsing is printed
     * and swallowed, so the current entries stay as they were.
     */
    private void deliverJson(String filterConfigJson, boolean fromCloud) {
        ResConfigManager.log("ResFilterManager deliverJson filterConfigJson = " + filterConfigJson);
        if (ConfigFileUtils.isEmpty(filterConfigJson)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(filterConfigJson);
            String jsonFilterList = jsonObject.optString("filter_list");
            ArrayList<FilterEntry> filterList = gson.fromJson(jsonFilterList, new TypeToken<ArrayList<FilterEntry>>() {
            }.getType());
            JSONObject countryObject = jsonObject.optJSONObject("country");
            String countryCode = ConfigFileUtils.getCountryCode();
            // The code is trimmed and lowercased to match the keys, and null is replaced so that
            // has() gets a non-null key.
            if (countryCode == null) {
                countryCode = "";
            } else {
                countryCode = countryCode.trim().toLowerCase();
            }
            ResConfigManager.log("ResFilterManager deliverJson countryCode = " + countryCode);
            String jsonTargetFilterList;
            // For example, with a code of "de" and a "de" key, that key's name list is used.
            // Otherwise the "default" list is used.
            if (countryObject.has(countryCode)) {
                jsonTargetFilterList = countryObject.optString(countryCode);
            } else {
                jsonTargetFilterList = countryObject.optString("default");
            }
            ArrayList<String> countryFilterList = gson.fromJson(jsonTargetFilterList, new TypeToken<ArrayList<String>>() {
            }.getType());
            // An empty or missing name list leaves filter_list in its original order. A non-empty
            // list both reorders the entries and drops every entry it does not name.
            if (countryFilterList != null && countryFilterList.size() > 0) {
                filterList = orderFilterList(filterList, countryFilterList);
            }

            filterList = removeUnsupported(filterList);
            mergeFilterList(filterList, fromCloud);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void persistConfig(String json, boolean fromCloud) {
        // Saving and marking the version applied happen on the handler's thread. An empty json is
        // not saved, but cloud data is still marked applied.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ConfigFileUtils.isEmpty(json)) {
                    ResStringsManager.getInstance().updateLanStrings(json);
                }
                if (fromCloud) {
                    ResConfigManager.getInstance(context).markFilterVersionApplied();
                }
            }
        });
    }

    /**
     * Posted to the handler, so listeners and analytics run on that thread. Null listeners are
     * skipped, and the list is cleared after one pass, so a later download needs its listeners
     * registered again.
     */
    private void notifyCallbacks(FilterEntry entry, boolean success) {
        handler.post(() -> {
            List<ItemListener<FilterEntry>> callbacks = pendingCallbacks.get(entry.getFilterUniqueName());
            if (callbacks != null) {
                for (ItemListener<FilterEntry> callback : callbacks) {
                    if (callback != null) {
                        callback.onSelectionChanged(entry, success);
                    }
                }
                callbacks.clear();
            }
            if (success) {
                AnalyticsLogger.getInstance().logEvent("material_success");
            } else {
                AnalyticsLogger.getInstance().logEvent("material_request_fail");
            }
        });
    }

    /**
     * Creates the folder, with any missing parents, before returning it.
     */
    public static File getFilterDir(String uniqueName) {
        File filterDir = new File(getFilterPath(uniqueName));
        if (!filterDir.exists()) {
            filterDir.mkdirs();
        }
        return filterDir;
    }

    /**
     * The result follows the order of the name list, and names with no matching entry are skipped.
     * For example, entries [a,b,c] with names [c,x,a] give [c,a].
     */
    private ArrayList<FilterEntry> orderFilterList(ArrayList<FilterEntry> allItemList, ArrayList<String> itemNameList) {
        ResConfigManager.log("ResFilterManager orderFilterList " + itemNameList);
        ArrayList<FilterEntry> filterConfigList = new ArrayList<FilterEntry>();
        for (String filterName : itemNameList) {
            FilterEntry entry = findByName(filterName, allItemList);
            if (entry != null) {
                filterConfigList.add(entry);
            }
        }
        return filterConfigList;
    }

    /**
     * Drops null entries and entries whose expiry ConfigFileUtils.isTimeInvalidate flags. When an
     * entry has an extra with a non-empty app condition, it is also dropped if evalCondition
     * rejects that condition.
     */
    private ArrayList<FilterEntry> removeUnsupported(ArrayList<FilterEntry> orderList) {
        ResConfigManager.log("ResFilterManager filterNotSupportList " + orderList);
        ArrayList<FilterEntry> supportList = new ArrayList<FilterEntry>();
        for (FilterEntry entry : orderList) {
            if (entry == null) {
                continue;
            }
            FilterExtra extra = entry.getExtra();
            if (extra != null) {
                String filterAppCondition = extra.getFilterAppCondition();
                if (!ConfigFileUtils.isEmpty(filterAppCondition) && !ResConfigManager.evalCondition(filterAppCondition)) {
                    continue;
                }
                if (ConfigFileUtils.isTimeInvalidate(entry.getFilter_invalidate())) {
                    continue;
                }
                supportList.add(entry);
            } else {
                if (ConfigFileUtils.isTimeInvalidate(entry.getFilter_invalidate())) {
                    continue;
                }
                supportList.add(entry);
            }
        }
        return supportList;
    }

    /**
     * Synchronized on the same monitor as downloadFilter and the download callbacks. Entries are
     * matched through findEntry, which uses FilterEntry.equals.
     */
    private synchronized void mergeFilterList(ArrayList<FilterEntry> filterList, boolean pullFromCloud) {
        ResConfigManager.log("ResFilterManager mergeFilterList");
        FilterEntry showNotiEntry = null;
        for (int i = 0; i < filterList.size(); i++) {
            FilterEntry entry = filterList.get(i);
            FilterEntry oldEntry = findEntry(entry, entries);
            if (oldEntry != null) {
                // The new config replaces the old entries, so per-device state (first show time,
                // downloaded flag and, where the config gives none, the downloaded pack's command)
                // is carried over from the matching old entry.
                entry.setFirstShowTime(oldEntry.getFirstShowTime());
                entry.setDownloaded(oldEntry.isDownloaded());
                if (oldEntry.isDownloaded() && ConfigFileUtils.isEmpty(entry.getFilterCommand())) {
                    entry.setFilterCommand(oldEntry.getFilterCommand());
                }
            } else {
                // Only the first unmatched entry, in list order, is kept for the notification.
                if (showNotiEntry == null) {
                    showNotiEntry = entry;
                }
            }
        }
        // Shows at most one notification, and only when the config came from the cloud.
        if (showNotiEntry != null && pullFromCloud) {
            FilterEntry finalShowNotiEntry = showNotiEntry;
            handler.post(() -> {
                PushNotificationHelper.showFilterEntryNotification(PhotoCollageApp.getInstance(), finalShowNotiEntry);
            });
        }

        // The clear and the add happen under the list lock, so copyEntries never sees a
        // half-filled list.
        synchronized (entries) {
            entries.clear();
            entries.addAll(filterList);
        }

        // The stored table is rewritten in full. A storage exception is swallowed, so the
        // in-memory list stays updated even if saving fails.
        try {
            dao.deleteAll();
            dao.insertOrReplaceInTx(entries, true);
        } catch (Exception e) {
        }

        // Runs while this monitor is held. The calls it makes into the synchronized downloadFilter
        // re-enter that monitor, since Java monitors are reentrant.
        downloadCovers();
    }

    /**
     * Returns a new list, so changing it does not change the manager's entries.
     */
    public List<FilterEntry> getFilterList() {
        return copyEntries();
    }

    /**
     * A name can have several listeners, and the same listener added twice is called twice.
     */
    private void addCallback(String name, ItemListener<FilterEntry> job) {
        List<ItemListener<FilterEntry>> callbacks = pendingCallbacks.get(name);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            pendingCallbacks.put(name, callbacks);
        }
        callbacks.add(job);
    }

    /**
     * Called from the download worker. It marks the shared entry as downloaded, stores the command
     * from the pack header, saves that one row and notifies listeners with true. If the name is no
     * longer in the list, nothing is saved and no listener is called.
     */
    public synchronized void onDownloadSuccess(String uniqueName, String cmd) {
        ResConfigManager.log("ResFilterManager updateDownloadSuccess uniqueName = " + uniqueName + " cmd = " + cmd);
        FilterEntry entry = findByName(uniqueName, entries);
        if (entry != null) {
            entry.setDownloading(false);
            entry.setDownloaded(true);
            entry.setFilterCommand(cmd);
            dao.insertOrReplace(entry);
            notifyCallbacks(entry, true);
        }
    }

    /**
     * Clearing the downloading flag lets a later downloadFilter call retry. The downloaded flag is
     * left as it was.
     */
    public synchronized void onDownloadFail(String uniqueName) {
        ResConfigManager.log("ResFilterManager notifyDownloadFail uniqueName = " + uniqueName);
        FilterEntry entry = findByName(uniqueName, entries);
        if (entry != null) {
            entry.setDownloading(false);
            notifyCallbacks(entry, false);
        }
    }

    /**
     * Builds a probe entry from the name alone. Whether it matches depends on how
     * FilterEntry.equals treats a name-only entry.
     */
    private static FilterEntry findByName(String uniqueName, List<FilterEntry> filterEntries) {
        FilterEntry searchEntry = new FilterEntry(uniqueName);
        return findEntry(searchEntry, filterEntries);
    }

    /**
     * Returns the element stored in the list, not the argument, so callers that change the result
     * change the shared entry. Returns null when there is no match.
     */
    private static FilterEntry findEntry(FilterEntry entry, List<FilterEntry> filterEntries) {
        int index = filterEntries.indexOf(entry);
        FilterEntry resultEntry = null;
        if (index != -1) {
            resultEntry = filterEntries.get(index);
        }
        return resultEntry;
    }

    /**
     * Checks run in this order: an unknown entry calls the listener with null and false, and a
     * downloaded entry reports true at once. An entry with no URL reports true only if it already
     * has a command. These immediate calls run on the caller's thread; the result of a real
     * download arrives later on the handler's thread.
     */
    public synchronized void downloadFilter(FilterEntry searchEntry, ItemListener<FilterEntry> job) {
        String uniqueName = searchEntry.getFilterUniqueName();
        final FilterEntry filterEntry = findEntry(searchEntry, entries);
        if (filterEntry == null) {
            if (job != null) {
                job.onSelectionChanged(filterEntry, false);
            }
            return;
        }
        if (filterEntry.isDownloaded()) {
            if (job != null) {
                job.onSelectionChanged(filterEntry, true);
            }
            return;
        }

        String fileUrl = filterEntry.getFilterUrl();
        if (ConfigFileUtils.isEmpty(fileUrl)) {
            if (job != null) {
                boolean isBuiltIn = !ConfigFileUtils.isEmpty(filterEntry.getFilterCommand());
                job.onSelectionChanged(filterEntry, isBuiltIn);
            }
            return;
        }

        // The listener is queued before the download check, so a second request while a download
        // runs adds its listener to the first download. Both listeners are told the result.
        if (job != null) {
            addCallback(uniqueName, job);
            job.onSelected(filterEntry);
        }

        ResConfigManager.log("ResFilterManager downloadFilterFileAsync isDownloading = " + filterEntry.isDownloading());
        if (!filterEntry.isDownloading()) {
            // The flag is set while this monitor is held, so a concurrent call sees it and does
            // not start a second download.
            filterEntry.setDownloading(true);


            File directory = getFilterDir(uniqueName);
            AnalyticsLogger.getInstance().logEvent("material_request");
            AnalyticsLogger.getInstance().logEventWithParam("material_request_detail", "detail", "filter_" + uniqueName + "_request");

            // Old files are removed before unpacking. The download counts as a success only if
            // header.json parses and has a non-empty cmd; a missing header or any exception counts
            // as a failure.
            AppExecutors.executor.execute(() -> {
                // delete first
                deleteDirectory(directory);
                // download and unzip it
                FilterHeader header = downloadAndUnpack(uniqueName, fileUrl, directory);
                boolean downloadResult = false;
                if (header != null) {
                    final String cmd = header.getCmd();
                    if (!ConfigFileUtils.isEmpty(cmd)) {
                        downloadResult = true;
                        onDownloadSuccess(uniqueName, cmd);
                    }
                }
                if (!downloadResult) {
                    onDownloadFail(uniqueName);
                }
            });
        }
    }

    /**
     * Deletes the contents recursively and leaves the directory itself. Returns true when the
     * directory does not exist, and false when the path is a plain file or cannot be listed. An
     * empty directory gives true.
     */
    public static boolean deleteDirectory(File directory) {
        if (!directory.exists()) {
            return true;
        }
        if (!directory.isDirectory()) {
            return false;
        }
        boolean isAllDirFilesDeleted = false;
        final File[] files = directory.listFiles();
        if (files != null) {
            isAllDirFilesDeleted = true;
            for (File file : files) {
                if (file.isDirectory()) {
                    isAllDirFilesDeleted = deleteDirectory(file);
                }
                if (!isAllDirFilesDeleted || !file.delete()) {
                    isAllDirFilesDeleted = false;
                }
            }
        }
        return isAllDirFilesDeleted;
    }

    /**
     * Returns the parsed header, or null if the unzip fails, header.json is missing or anything
     * throws. Exceptions are logged and sent to analytics with their message.
     */
    private FilterHeader downloadAndUnpack(final String uniqueName, final String downloadLink, File directory) {
        InputStream headerJsonStream = null;
        FilterHeader header = null;
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }
            SSLContext sslcontext =
                    SSLContext.getInstance("TLS");
            // Passing null for all three arguments makes the context use the platform's default
            // key managers, trust managers and random source.
            sslcontext.init(null,
                    null,
                    null);
            SSLSocketFactory factory = sslcontext.getSocketFactory();
            HttpsURLConnection connection = (HttpsURLConnection) new URL(downloadLink).openConnection();
            connection.setSSLSocketFactory(factory);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("content-type", "application/octet-stream");
            connection.connect();
            boolean success = unzipFolder(uniqueName, connection, directory.getAbsolutePath());
            connection.disconnect();
            if (success) {
                // read header json
                File jsonFile = new File(directory, "header.json");
                if (jsonFile.exists()) {
                    headerJsonStream = new FileInputStream(jsonFile);
                    String headerJson = ConfigFileUtils.readStream(headerJsonStream);
                    header = gson.fromJson(headerJson, new TypeToken<FilterHeader>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("downloadAndUnpackFilterFile exception = " + e);
            AnalyticsLogger.getInstance().logEventWithParam("material_request_detail", "detail", "filter_" + uniqueName + "_fail_" + e.getMessage());
        } finally {
            FileUtils.closeQuietly(headerJsonStream);
        }
        return header;
    }

    /**
     * Only an HTTP 200 response is unpacked; any other code returns false without throwing. Every
     * output stream is collected in streams and closed in the finally block, even when an entry
     * fails partway through.
     */
    private static boolean unzipFolder(final String uniqueName, final HttpsURLConnection connection, final String outFilePath) {
        InputStream inputStream = null;
        ZipInputStream zis = null;
        final List<Closeable> streams = new ArrayList<>();
        try {
            boolean result = false;
            int rc = connection.getResponseCode();
            if (rc == HttpsURLConnection.HTTP_OK) {
                long length;
                // getContentLengthLong needs API 24, so older devices read the length through the
                // helper instead. The length is used only for the progress value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    length = connection.getContentLengthLong();
                } else {
                    length = ConfigFileUtils.getContentLength(connection);
                }
                ResConfigManager.log("unzipFolder length = " + length);
                inputStream = connection.getInputStream();
                zis = new ZipInputStream(inputStream);
                ZipEntry zipEntry;
                long count = 0;
                while ((zipEntry = zis.getNextEntry()) != null) {
                    String name = zipEntry.getName();
                    if (zipEntry.isDirectory()) {
                        // Directory entries end in "/", which is cut off, so "shaders/" becomes
                        // "shaders".
                        String directoryName = name.substring(0, name.length() - 1);
                        File f = resolveEntryFile(outFilePath, directoryName);
                        f.mkdirs();
                    } else {
                        ResConfigManager.log("unzipFolder " + outFilePath + File.separator + name);
                        // resolveEntryFile throws for an entry whose path leaves the target
                        // folder. The catch block below then turns that into a false result.
                        final File file = resolveEntryFile(outFilePath, name);
                        if (!file.exists()) {
                            ResConfigManager.log("unzipFolder Create the file:" + outFilePath + File.separator + name);
                            // Parent folders are created because the entries in a zip may not come
                            // in order. A file that already exists is truncated when the
                            // FileOutputStream opens it.
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        final FileOutputStream fos = new FileOutputStream(file);
                        streams.add(fos);
                        byte[] buffer = new byte[4096];
                        int cnt = 0;
                        while ((cnt = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, cnt);
                            fos.flush();
                            count += cnt;
                            final long percent = length != 0 ? count * 100 / length : 0;
                            ResConfigManager.log("unzipFolder count = " + count);

                        }
                    }
                }
                result = true;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsLogger.getInstance().logEventWithParam("material_request_detail", "detail", "filter_" + uniqueName + "_fail_" + e.getMessage());
            return false;
        } finally {
            FileUtils.closeQuietly(streams);
        }
    }

    /**
     * Both paths are made canonical before the check, so ".." segments are resolved. For example,
     * "../x" under base /f/filters/a resolves to /f/filters/x and is rejected. The separator is
     * added to the prefix so a sibling such as /f/filters/ab does not pass as inside /f/filters/a.
     */
    private static File resolveEntryFile(final String outFilePath, final String name) throws IOException {
        File file = new File(outFilePath + File.separator + name);
        String basePath = new File(outFilePath).getCanonicalPath();
        String targetPath = file.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
        return file;
    }

}
