/*
 * Keeps a catalogue of collage templates in memory and in the database, and keeps both in step.
 * The loaders (updateFirst, updateLocalPacks and pullRemoteData) each pass a JSON string through
 * deliverJson while holding this object's monitor, and then post a strings update to the handler,
 * plus a version sync for the pool-run loads. downloadTemplate marks a stored entry and hands a
 * pool task a streaming unzip. Progress, success and failure come back through synchronized
 * methods that find the entry again by identify and notify listeners on the handler thread. init
 * must run first, because every later step uses the context, handler and DAO that it stores.
 */
package com.ixleto.collage.remoteconfig;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.listener.ItemListener;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;
import com.ixleto.collage.remoteconfig.entry.TemplateEntryDao;
import com.ixleto.collage.remoteconfig.entry.TemplateExtra;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.FileUtils;
import com.ixleto.collage.utils.NetworkUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

/**
 * Keeps the template catalogue. It merges the catalogue from the bundled asset or the remote JSON,
 * stores it in TemplateEntryDao, downloads and unzips template packs, and reports state to
 * listeners on the handler thread.
 */
public class ResTemplateManager {

    /**
     * Only pullRemoteData fetches this address, through ConfigFileUtils.httpsGetJson.
     */
    private final static String remote_packs_url = "https://config-storage.example/template.json";
    /**
     * Created lazily by getInstance and never reset, so a second call to init reuses this instance
     * and clears its catalogue again.
     */
    private static ResTemplateManager instance;
    /**
     * Only parseTemplateList uses it, to turn the template_list array into TemplateEntry objects.
     */
    private Gson gson = new Gson();
    /**
     * Set by init. The online check and the ResConfigManager lookup in notifyConfigUpdated depend
     * on it.
     */
    private Context context;
    /**
     * Set by init. mergeTemplateEntries and onDownloadSuccess write rows through it.
     */
    private TemplateEntryDao templateDao;
    /**
     * Pool threads and the handler thread both read this list, and mergeTemplateEntries replaces
     * it wholesale.
     */
    private final List<TemplateEntry> templates = Collections.synchronizedList(new ArrayList<TemplateEntry>());
    /**
     * The three notifiers lock this list while they iterate it on the handler thread. addListener
     * rejects duplicates by equals.
     */
    private final List<ItemListener<TemplateEntry>> listeners = new ArrayList<>();
    /**
     * Every listener notice and config notice is posted here, so pool threads never call listeners
     * directly.
     */
    private Handler handler;

    /**
     * Callers get copies, so changing them touches neither the stored catalogue nor the database
     * rows.
     */
    private List<TemplateEntry> copyTemplates() {
        final List<TemplateEntry> copyPacks = new ArrayList<>();
        // A synchronizedList must be locked by hand while it is iterated. Without this lock, a
        // merge running at the same time could make the loop throw
        // ConcurrentModificationException.
        synchronized (templates) {
            for (TemplateEntry pack : templates) {
                copyPacks.add(new TemplateEntry(pack));
            }
        }
        return copyPacks;
    }

    public static ResTemplateManager getInstance() {
        // Double-checked creation. The outer test skips locking once the instance exists. The
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ResStickerManager.class) {
                if (instance == null) {
                    instance = new ResTemplateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the directory on first access, so callers get an existing directory unless mkdirs
     * fails.
     */
    public static File getCoverDir() {
        // The path is the app files directory plus /template/cover.
        final File file = new File(ConfigFileUtils.getFilesDirectory().getAbsolutePath()
                + "/template/cover");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Matches by equals. Removing a listener that was never added does nothing.
     */
    public void removeListener(ItemListener<TemplateEntry> listener) {
        listeners.remove(listener);
    }

    /**
     * The offline check comes first, so no request is made without a network. The pool work then
     * holds this object's monitor, the same one the synchronized methods use, so a merge never
     * overlaps download bookkeeping.
     */
    public void pullRemoteData() {
        AppExecutors.FIXED_THREAD_POOL.execute(() -> {
            if (!NetworkUtils.isOnline(context)) {
                return;
            }

            synchronized (ResTemplateManager.this) {
                ResConfigManager.log("ResTemplateManager pullRemoteData");
                // If this returns an empty result, deliverJson leaves the catalogue as it is.
                // notifyConfigUpdated then skips the strings update but, with toast true, still
                // syncs the version.
                final String templateJson = ConfigFileUtils.
                        httpsGetJson(remote_packs_url, true, "template");
                ResConfigManager.log("ResTemplateManager pullRemoteData httpsGetJson "
                        + remote_packs_url);
                deliverJson(templateJson, true);
                // The same template JSON is passed on as strings data, so a "strings" object
                // inside it updates ResStringsManager.
                notifyConfigUpdated(templateJson, true);
            }
        });
    }

    /**
     * Runs on the calling thread. init relies on this to fill an empty catalogue before it
     * returns.
     */
    public void updateFirst() {
        // Locking on the instance makes this call wait for any pool load or download bookkeeping
        // that already holds the monitor.
        synchronized (ResTemplateManager.this) {
            ResConfigManager.log("ResTemplateManager updateFirst");
            final String templateJson =
                    ConfigFileUtils.readAssetFile("template.json", true);
            // update=false goes on to mergeTemplateEntries as its notify flag, and toast=false
            // below skips the version sync.
            deliverJson(templateJson, false);
            notifyConfigUpdated(templateJson, false);
        }
    }

    /**
     * Uses the same asset source as updateFirst, but runs on the pool and with toast=true, which
     * also syncs the version.
     */
    public void updateLocalPacks() {
        AppExecutors.FIXED_THREAD_POOL.execute(() -> {
            synchronized (ResTemplateManager.this) {
                ResConfigManager.log("ResTemplateManager updateLocalPacks");
                final String templateJson =
                        ConfigFileUtils.readAssetFile("template.json", true);
                deliverJson(templateJson, true);
                notifyConfigUpdated(templateJson, true);
            }
        });
    }

    /**
     * Each pack unzips into its own directory under template/resource, named by identify, which
     * goes into the path unchanged. The directory is created here if it is missing.
     */
    public static File getResourceDir(final String identify) {
        final File file = new File(ConfigFileUtils.getFilesDirectory().getAbsolutePath()
                + "/template/resource/" + identify);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Duplicate registrations are ignored, so a listener receives each notice once.
     */
    public void addListener(ItemListener<TemplateEntry> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Must be called before any other method, since it sets the context, handler and DAO used
     * later. If loading rows throws, the table is created if absent and the catalogue starts
     * empty. An empty catalogue triggers the asset load.
     */
    public void init(Context context, Database database, TemplateEntryDao resTemplateEntryDao,
                     Handler handler) {
        // All three fields must be set before the load below runs, because updateFirst posts to
        // the handler and merging writes through the DAO.
        this.context = context;
        this.handler = handler;
        this.templateDao = resTemplateEntryDao;
        // Clearing first means a repeated init replaces the catalogue instead of appending to it.
        this.templates.clear();
        try {
            // The stored rows are the state that mergeTemplateEntries compares incoming entries
            // against, which is how download state survives a restart.
            final List<TemplateEntry> storeTemplateList = resTemplateEntryDao.loadAll();
            if (storeTemplateList != null) {
                ResConfigManager.log("ResTemplateManager init "
                        + storeTemplateList.size());
                this.templates.addAll(storeTemplateList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The true flag is passed to createTable as it is. After this the catalogue is empty,
            // so the asset load below runs.
            TemplateEntryDao.createTable(database, true);
        }
        // Only an empty catalogue reads the asset here. When rows are stored, refreshing is left
        // to pullRemoteData or updateLocalPacks.
        if (templates.size() <= 0) {
            updateFirst();
        }
    }

    /**
     * Progress updates go out as onDeselected. All three notifiers post to the handler, so
     * listeners run on its thread.
     */
    private void notifyListenersChanged(final TemplateEntry templateEntry) {
        handler.post(() -> {
            // Holding the listeners lock keeps the list stable for the whole loop.
            synchronized (listeners) {
                for (ItemListener<TemplateEntry> listener : listeners) {
                    if (listener != null) {
                        listener.onDeselected(templateEntry);
                    }
                }
            }
        });
    }

    /**
     * The exclude list wins. An entry with a non-empty filterLan list is kept unless that list has
     * the language. Otherwise a non-empty selectLan list keeps it only when that list has the
     * language, and with neither list it is kept. The code is lowercased before comparing, so the
     * lists must be lowercase. An empty language code disables filtering.
     */
    private List<TemplateEntry> filterByLanguage(List<TemplateEntry> repeatListTemp) {
        // If the code is null or empty, the input list itself is returned, not a copy.
        final String lanCode =
                ConfigFileUtils.getCurLanguage();
        ResConfigManager.log("filterLan lanCode = " + lanCode);
        if (ConfigFileUtils.isEmpty(lanCode)) {
            return repeatListTemp;
        }
        final List<TemplateEntry> resultList = new ArrayList<>();
        // For example, "EN" becomes "en". An entry with selectLan ["en"] is then kept, and one
        // with filterLan ["en"] is dropped.
        final String lowerLanguage = lanCode.toLowerCase();
        for (TemplateEntry templateEntry : repeatListTemp) {
            final List<String> filterLanList = templateEntry.getFilterLan();
            final List<String> selectLanList = templateEntry.getSelectLan();
            if (filterLanList != null && filterLanList.size() > 0) {
                if (!filterLanList.contains(lowerLanguage)) {
                    resultList.add(templateEntry);
                }
            } else if (selectLanList != null && selectLanList.size() > 0) {
                if (selectLanList.contains(lowerLanguage)) {
                    resultList.add(templateEntry);
                }
            } else {
                resultList.add(templateEntry);
            }
        }
        return resultList;
    }

    /**
     * Returns null when the JSON or "template_list" cannot be parsed; deliverJson stops on null.
     */
    private List<TemplateEntry> parseTemplateList(final String templateConfigJson) {
        // Stays null if parsing throws. That is how deliverJson tells a failure apart from an
        // empty list.
        List<TemplateEntry> templateEntryList = null;
        try {
            // Only the template_list member is read here. Other members, such as strings data, are
            // handled by ResStringsManager through notifyConfigUpdated.
            final String templateListJOSNArray =
                    new JSONObject(templateConfigJson).optString("template_list");
            // The TypeToken keeps the generic element type, so Gson builds TemplateEntry objects
            // instead of maps.
            templateEntryList = gson.fromJson(templateListJOSNArray,
                    new TypeToken<ArrayList<TemplateEntry>>() {
                    }.getType());
        } catch (Exception e) {
            ResConfigManager.log("parseTemplateListJson exception = " + e.getMessage());
        }
        return templateEntryList;
    }

    /**
     * Entries with no extra or an empty appCondition pass. Others pass only when
     * ResConfigManager.evalCondition accepts their condition.
     */
    private List<TemplateEntry> filterByAppCondition(List<TemplateEntry> tempGroupListForPro) {
        final List<TemplateEntry> resultList = new ArrayList<>();
        for (TemplateEntry pack : tempGroupListForPro) {
            final TemplateExtra templateExtra = pack.getExtra();
            if (templateExtra != null) {
                final String appCondition = templateExtra.getAppCondition();
                // isEmpty is checked first, so evalCondition only receives non-empty conditions.
                if (ConfigFileUtils.isEmpty(appCondition) || ResConfigManager.evalCondition(appCondition)) {
                    resultList.add(pack);
                }
            } else {
                resultList.add(pack);
            }
        }
        return resultList;
    }

    /**
     * Sent as onSelected when a download starts, after progress has been reset to 0.
     */
    private void notifyListenersUpdated(final TemplateEntry templateEntry) {
        handler.post(() -> {
            synchronized (listeners) {
                for (ItemListener<TemplateEntry> listener : listeners) {
                    if (listener != null) {
                        listener.onSelected(templateEntry);
                    }
                }
            }
        });
    }

    /**
     * Steps run in this order: parse, country filter, language filter, app condition, merge. Empty
     * input or a parse failure leaves the catalogue unchanged.
     */
    public void deliverJson(final String templateConfigJson, final boolean update) {
        ResConfigManager.log("ResTemplateManager deliverJson templateConfigJson = " + templateConfigJson);
        // Empty input returns before parsing, so neither the catalogue nor the database is
        // touched.
        if (ConfigFileUtils.isEmpty(templateConfigJson)) {
            return;
        }
        List<TemplateEntry> templateEntryList = parseTemplateList(templateConfigJson);
        if (templateEntryList == null) {
            ResConfigManager.log("ResTemplateManager deliverJson templateEntryList is null ");
            return;
        }
        // Each filter builds a new list, or returns its input as it is when the device code is
        // empty, so the parsed list is never edited in place.
        templateEntryList = filterByCountry(templateEntryList);
        templateEntryList = filterByLanguage(templateEntryList);
        templateEntryList = filterByAppCondition(templateEntryList);
        // update becomes the merge's notify flag. The merge itself always runs.
        mergeTemplateEntries(templateEntryList, update);
    }

    /**
     * Runs on the handler thread, so ResStringsManager and the version sync are called from there,
     * not from the pool thread that loaded the JSON.
     */
    private void notifyConfigUpdated(final String stringsValues, final boolean toast) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Any non-empty JSON is passed on, including JSON that deliverJson could not
                // parse.
                if (!ConfigFileUtils.isEmpty(stringsValues)) {
                    ResStringsManager.getInstance().updateLanStrings(stringsValues);
                }

                if (toast) {
                    // Only the pool-run loads pass true, so the synchronous load inside init never
                    // triggers a sync.
                    ResConfigManager.getInstance(context).syncBgVersion();
                }
            }
        });
    }

    /**
     * Joins the pack directory with the file name. The directory is created if it is missing.
     */
    public static File getResourceFile(final String identify, final String resourceFileName) {
        return new File(getResourceDir(identify), resourceFileName);
    }

    /**
     * onSelectionChanged carries the success flag. The analytics event is logged once per result,
     * after the listeners have run on the handler thread.
     */
    private void notifyDownloadResult(final TemplateEntry templateEntry, final boolean success) {
        handler.post(() -> {
            synchronized (listeners) {
                for (ItemListener<TemplateEntry> listener : listeners) {
                    if (listener != null) {
                        listener.onSelectionChanged(templateEntry, success);
                    }
                }
            }
            AnalyticsLogger.getInstance().logEvent(
                    success ? "material_success" : "material_request_fail");
        });
    }

    /**
     * Returns an absolute path string. It creates the pack directory as a side effect, through
     * getResourceDir.
     */
    public static String getResourcePath(final String identify, final String resourceFileName) {
        return getResourceDir(identify).getAbsolutePath() + File.separator + resourceFileName;
    }

    /**
     * A new entry is dropped if expired, kept unmarked if already downloaded, and otherwise marked
     * new. A known entry is dropped only if expired and not downloaded. It takes the new flag,
     * first show time and downloaded state from the stored entry, so a refresh keeps download
     * status.
     */
    private void mergeTemplateEntries(List<TemplateEntry> packList, final boolean notify) {
        final List<TemplateEntry> resultTemplateEntries = new ArrayList<>();
        final List<TemplateEntry> notifyList = new ArrayList<>();
        for (TemplateEntry pack : packList) {
            // indexOf uses TemplateEntry equality, so an incoming entry matches the stored entry
            // with the same identify, the same match findTemplateByName relies on.
            final int index = templates.indexOf(pack);
            ResConfigManager.log("mergeTemplateEntryList index = " + index + " " + pack.getIdentify());
            if (index == -1) {
                // For example, a new entry whose invalidate time has already passed, by
                // isTimeInvalidate, never joins the catalogue, even though the JSON lists it.
                if (ConfigFileUtils.isTimeInvalidate(pack.getInvalidateTime())) {
                    continue;
                }
                // For a new entry, isDownloaded is whatever the parsed JSON carried, because there
                // is no stored entry to copy it from.
                if (pack.isDownloaded()) {
                    pack.setNewTemplate(false);
                    resultTemplateEntries.add(pack);
                } else {
                    pack.setNewTemplate(true);
                    // Clears any downloading flag carried in the JSON, so downloadTemplate does
                    // not skip this entry as already in progress.
                    pack.setDownloading(false);
                    notifyList.add(pack);
                    resultTemplateEntries.add(pack);
                }
            } else {
                // The stored entry supplies local state. The incoming pack supplies everything
                // else, such as the pack URL and the filter lists.
                final TemplateEntry templateEntry = templates.get(index);
                // Expiry is judged by the stored entry's time. An expired entry that is already
                // downloaded is kept, so its unpacked files stay listed.
                if (ConfigFileUtils.isTimeInvalidate(templateEntry.getInvalidateTime())
                        && !templateEntry.isDownloaded()) {
                    continue;
                }
                // These three copies carry local state across a refresh. Downloading and progress
                // are not taken from the stored entry.
                pack.setNewTemplate(templateEntry.isNewTemplate());
                pack.setFirstShowTime(templateEntry.getFirstShowTime());
                pack.setDownloaded(templateEntry.isDownloaded());
                // For example, new=true with downloaded=false stays new, while new=true with
                // downloaded=true, or new=false, ends up not new.
                if (templateEntry.isNewTemplate() && !templateEntry.isDownloaded()) {
                    resultTemplateEntries.add(pack);
                    templateEntry.getFirstShowTime();
                } else {
                    // A stored entry that is downloaded, or no longer new, loses the new mark.
                    pack.setNewTemplate(false);
                    resultTemplateEntries.add(pack);
                }
            }

        }
        if (notify) {
            notifyList.size();
        }
        // An empty result keeps the current catalogue, so filters that remove everything do not
        // wipe stored templates. Memory is replaced before the database, and a failed write is
        // ignored. Until the next merge, only memory then holds the new list.
        if (resultTemplateEntries.size() > 0) {
            synchronized (templates) {
                templates.clear();
                templates.addAll(resultTemplateEntries);
            }
            try {
                // deleteAll followed by an insert replaces the whole table, so rows for entries
                // dropped by the filters or by expiry disappear too.
                templateDao.deleteAll();
                templateDao.insertOrReplaceInTx(templates, true);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Relative to the files directory and matching the layout getResourceDir creates. For example,
     * "abc" gives template/resource/abc.
     */
    public static String getResourceRelativePath(final String identify) {
        return "template/resource" + File.separator + identify;
    }

    /**
     * Looks the entry up by identify again, because the catalogue may have been replaced while the
     * download ran.
     */
    public synchronized void onDownloadSuccess(final String identify) {
        ResConfigManager.log("ResTemplateManager updateDownloadSuccess identify = ");
        // Runs on the pool thread after a full unzip. If the entry has left the catalogue, nothing
        // is updated or reported.
        final TemplateEntry entry = findTemplateByName(identify, templates);
        if (entry != null) {
            entry.setDownloading(false);
            entry.setDownloaded(true);
            try {
                // If update throws, the row is written with insertOrReplace instead, so a missing
                // row still records the downloaded state.
                templateDao.update(entry);
            } catch (Exception ex) {
                templateDao.insertOrReplace(entry);
            }
            // Success is sent after the flags and the row are updated, so a listener that re-reads
            // the catalogue sees downloaded=true.
            notifyDownloadResult(entry, true);
        }
    }

    /**
     * Same rules as filterByLanguage, using filterCountry and selectCountry. For example, code
     * "US" becomes "us". filterCountry ["us"] drops the entry, and selectCountry ["us","de"] keeps
     * it.
     */
    private List<TemplateEntry> filterByCountry(List<TemplateEntry> repeatListTemp) {
        final String countryCode =
                ConfigFileUtils.getCountryCode();
        ResConfigManager.log("filterCountry countryCode = " + countryCode);
        // An empty country code returns the list unchanged.
        if (ConfigFileUtils.isEmpty(countryCode)) {
            return repeatListTemp;
        }
        final List<TemplateEntry> resultList = new ArrayList<>();
        final String lowerCase = countryCode.toLowerCase();
        for (TemplateEntry templateEntry : repeatListTemp) {
            final List<String> filterCountry = templateEntry.getFilterCountry();
            final List<String> selectCountry =
                    templateEntry.getSelectCountry();
            if (filterCountry != null && filterCountry.size() > 0) {
                if (!filterCountry.contains(lowerCase)) {
                    resultList.add(templateEntry);
                }
            } else if (selectCountry != null && selectCountry.size() > 0) {
                if (selectCountry.contains(lowerCase)) {
                    resultList.add(templateEntry);
                }
            } else {
                resultList.add(templateEntry);
            }
        }
        return resultList;
    }

    /**
     * Returns copies from copyTemplates, so any change to state must go through this manager's
     * methods.
     */
    public List<TemplateEntry> getTemplates() {
        return copyTemplates();
    }

    /**
     * For example, "abc" and "a.png" give template/resource/abc/a.png. Unlike getResourcePath, it
     * creates no directory.
     */
    public static String getResourceFilePath(String dirName, String fileName) {
        return getResourceRelativePath(dirName) + File.separator + fileName;
    }

    /**
     * The probe entry is built from identify alone, so the match relies on TemplateEntry equality
     * on identify.
     */
    private static TemplateEntry findTemplateByName(String identify, List<TemplateEntry> templates) {
        return findTemplateIn(new TemplateEntry(identify), templates);
    }

    private static TemplateEntry findTemplateIn(TemplateEntry template, List<TemplateEntry> templates) {
        // Returns the stored instance, not the probe, so callers change the catalogue entry
        // itself. Returns null when nothing matches.
        int index = templates.indexOf(template);
        return index != -1 ? templates.get(index) : null;
    }

    /**
     * Guards run in order. An unknown entry reports failure with a null entry, and an already
     * downloaded one reports success. A missing pack URL reports failure. An entry already
     * downloading is ignored with no report, so a repeated request starts no second download.
     */
    public synchronized void downloadTemplate(final TemplateEntry template) {
        // The argument may be a copy from getTemplates. It serves only to locate the stored entry,
        // which receives all later changes.
        final String identify = template.getIdentify();
        ResConfigManager.log("downloadTemplate identify = " + identify);
        final TemplateEntry downloadTemplate = findTemplateIn(template, templates);
        ResConfigManager.log("downloadTemplate downloadTemplate = " + downloadTemplate);

        if (downloadTemplate == null) {
            notifyDownloadResult(downloadTemplate, false);
            return;
        }
        if (downloadTemplate.isDownloaded()) {
            notifyDownloadResult(downloadTemplate, true);
            return;
        }
        final String packResUrl = downloadTemplate.getResPackUrl();
        ResConfigManager.log("downloadTemplate packResUrl = " + packResUrl);
        if (ConfigFileUtils.isEmpty(packResUrl)) {
            notifyDownloadResult(downloadTemplate, false);
            return;
        }
        ResConfigManager.log("ResTemplateManager downloadTemplate isDownloading = "
                + downloadTemplate.isDownloading());
        if (downloadTemplate.isDownloading()) {
            return;
        }
        // The flag is set under the monitor, before the pool task starts, so a second call already
        // sees it.
        downloadTemplate.setDownloading(true);
        downloadTemplate.setProgress(0);
        // Listeners get onSelected with progress 0 before any network work starts.
        notifyListenersUpdated(downloadTemplate);
        // getResourceDir creates the directory now. The pool task checks again and creates it if
        // it is missing when the task runs.
        final File destFile = getResourceDir(identify);
        // Both request events are logged for every download that passes the guards above.
        AnalyticsLogger.getInstance().logEvent("material_request");
        AnalyticsLogger.getInstance().logEventWithParam(
                "material_request_detail", "detail",
                "template_" + identify + "_request");
        ResConfigManager.log("ResTemplateManager downloadTemplate FIXED_THREAD_POOL exec");
        // The network work runs outside the monitor, so other synchronized calls, including this
        // task's own progress updates, are not held up by the download.
        AppExecutors.FIXED_THREAD_POOL.execute(() -> {
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            ResConfigManager.log("ResTemplateManager downloadTemplateFile start");
            // True only when the whole archive was unpacked. Either outcome then goes through a
            // synchronized method that finds the entry again.
            final boolean result = downloadTemplateFile(identify, packResUrl, destFile);
            if (result) {
                onDownloadSuccess(identify);
            } else {
                notifyDownloadFail(identify);
            }
        });
    }

    /**
     * Returns false on any exception. unzipFolder catches its own exceptions, so this catch mostly
     * sees failures to open or disconnect the connection.
     */
    private boolean downloadTemplateFile(String identify, final String packResUrl,
                                         File destFile) {
        boolean result;
        try {
            final HttpsURLConnection urlConn =
                    ConfigFileUtils.openTlsConnection(packResUrl);
            // Unzips straight from the response stream, so no archive file is kept on disk.
            result = unzipFolder(identify, urlConn, destFile.getAbsolutePath());
            urlConn.disconnect();
            ResConfigManager.log("downloadTemplateFile result = " + result);
            // Logged whenever no exception escaped, whatever value unzipFolder returned.
            AnalyticsLogger.getInstance().logEventWithParam(
                    "template_page_data", "detail",
                    "[" + identify + "]-success");
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("downloadTemplateFile exception = " + e);
            result = false;
            AnalyticsLogger.getInstance().logEventWithParam(
                    "material_request_detail", "detail",
                    "template_" + identify + "_fail_"
                            + e.getMessage());
            AnalyticsLogger.getInstance().logEventWithParam(
                    "template_page_data", "detail",
                    "[" + identify + "]-downloadfail");
        }
        return result;
    }

    /**
     * A non-200 response returns false before any file is written. On any later error, files
     * written so far are deleted and false is returned; created directories remain.
     */
    private static boolean unzipFolder(String identify, final HttpsURLConnection urlConnection,
                                       String target) {
        InputStream is = null;
        ZipInputStream zis = null;
        // Every file created or opened for an entry is kept here, so a failure can delete the
        // files written so far.
        List<File> zipEntryList = new ArrayList<>();
        // Every output stream opened. They are all closed together in finally, on success and on
        // failure.
        List<Closeable> closeableList = new ArrayList<>();
        try {
            final int respCode = urlConnection.getResponseCode();
            if (respCode != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The total length comes from the response headers. getContentLengthLong needs API
            // level N, so older devices use the ConfigFileUtils helper.
            long fileLength = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileLength = urlConnection.getContentLengthLong();
            } else {
                fileLength = ConfigFileUtils.getContentLength(urlConnection);
            }
            ResConfigManager.log("unzipFolder length = " + fileLength);
            is = urlConnection.getInputStream();
            // Entries are unpacked as the response arrives, so progress counts unzipped bytes, not
            // bytes received.
            zis = new ZipInputStream(is);
            ZipEntry entry;
            String filename;
            long count = 0;
            int lastProgress = -1;
            while ((entry = zis.getNextEntry()) != null) {
                filename = entry.getName();
                if (entry.isDirectory()) {
                    // Directory entry names end in '/', which is removed here before resolving.
                    filename = filename.substring(0, filename.length() - 1);
                    resolveEntryFile(target, filename).mkdirs();
                    continue;
                }
                ResConfigManager.log("unzipFolder " + target + File.separator + filename);
                // resolveEntryFile throws for names outside target, which ends the loop and lands
                // in the catch below.
                File entryFile = resolveEntryFile(target, filename);
                zipEntryList.add(entryFile);
                if (!entryFile.exists()) {
                    ResConfigManager.log("unzipFolder Create the file:" + target + File.separator
                            + filename);
                    // Parent directories are created because an archive may list a file before its
                    // directory entry, or without one.
                    entryFile.getParentFile().mkdirs();
                    entryFile.createNewFile();
                }
                // Opening a FileOutputStream truncates an existing file, so a repeated download
                // overwrites the old content.
                final FileOutputStream fos = new FileOutputStream(entryFile);
                closeableList.add(fos);
                int len;
                final byte[] buffer = new byte[1024];
                // read returns -1 at the end of the current entry, not of the archive, so this
                // inner loop writes exactly one file.
                while ((len = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    count += len;
                    ResConfigManager.log("unzipFolder count = " + count);
                    int downloadProgress = 0;
                    if (count < fileLength) {
                        if (fileLength == 0) {
                            downloadProgress = 70;
                        } else {
                            // Compares unzipped bytes with the response length. For example, with
                            // length 200000, 50000 bytes written gives 25. Once written bytes
                            // reach the length, or the length is -1 (unknown), the value is 99.
                            downloadProgress = (int) (100 * count / fileLength);
                        }
                    } else {
                        downloadProgress = 99;
                    }
                    // Notifies only when the percentage changes, not for every 1024-byte buffer.
                    if (lastProgress != downloadProgress) {
                        lastProgress = downloadProgress;
                        // Goes through the singleton because this method is static. The
                        // synchronized method then finds the stored entry and updates it.
                        getInstance().notifyDownloadProgress(identify, downloadProgress);
                    }
                }
                fos.flush();
            }
            // Reached only after every entry has been written. The streams are still closed in
            // finally.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("downloadTemplateFile exception = " + e);
            try {
                for (File file : zipEntryList) {
                    // Deletes every file touched, including files that existed before this
                    // download and were overwritten by it.
                    file.delete();
                }
            } catch (Exception exx) {
            }
            AnalyticsLogger.getInstance().logEventWithParam(
                    "material_request_detail", "detail",
                    "template_" + identify + "_fail_"
                            + e.getMessage());
            AnalyticsLogger.getInstance().logEventWithParam(
                    "template_page_data", "detail",
                    "[" + identify + "]-downloadfail");
            return false;
        } finally {
            // Runs on every path, including the early non-200 return, while the list is still
            // empty.
            FileUtils.closeQuietly(closeableList);
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, so an entry such as "../x" that lands outside
     * target throws and fails the whole unzip. Appending the separator keeps "/a/bc" from passing
     * as inside "/a/b".
     */
    private static File resolveEntryFile(String target, String entryName) throws IOException {
        final File base = new File(target).getCanonicalFile();
        final File file = new File(base, entryName).getCanonicalFile();
        // For example, target /d/t with entry "a/b.png" resolves to /d/t/a/b.png and passes, while
        // entry "../x" resolves to /d/x and throws.
        if (!file.equals(base) && !file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return file;
    }

    /**
     * Skips the notice when the stored progress already matches, so listeners see each value once.
     */
    public synchronized void notifyDownloadProgress(final String identify, final int downloadProgress) {
        // Progress for an identify that is no longer in the catalogue is dropped.
        final TemplateEntry template = findTemplateByName(identify, templates);
        if (template != null && template.getProgress() != downloadProgress) {
            ResConfigManager.log("ResTemplateManager notifyDownloadProgress uniqueName = " + identify + " " + downloadProgress);
            // Downloading is set on every change, so the entry found here shows as downloading
            // even if a merge has replaced it with a new instance.
            template.setDownloading(true);
            template.setProgress(downloadProgress);
            notifyListenersChanged(template);
        }
    }

    /**
     * Called from the pool task when downloadTemplateFile returns false. It clears downloading so
     * a later downloadTemplate call can start again, and leaves downloaded as it was.
     */
    public synchronized void notifyDownloadFail(String identify) {
        ResConfigManager.log("ResTemplateManager notifyDownloadFail uniqueName = " + identify);
        final TemplateEntry downloadTemplate = findTemplateByName(identify, templates);
        if (downloadTemplate != null) {
            downloadTemplate.setDownloading(false);
            notifyDownloadResult(downloadTemplate, false);
        }
    }
}
