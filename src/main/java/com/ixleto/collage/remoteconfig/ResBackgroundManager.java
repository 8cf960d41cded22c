/*
 * Keeps the list of background packs in memory and in the DAO, and merges parsed config JSON into
 * that list. JSON comes from a remote fetch or from the bundled asset and goes through
 * deliverJson. There it is parsed from "pack_list", filtered by country, language and app
 * condition, converted, and given tile modes, and then mergePackList replaces both `packs` and the
 * DAO rows. getFitPackList gives the UI copies of the packs, with unready entries dropped and new
 * packs rotated forward. downloadPack fetches and unzips a pack on the shared executor, and
 * reports progress and the result to listeners through the handler. context, handler and packDao
 * are only assigned in init, so init must run before the methods that use them.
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
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;
import com.ixleto.collage.remoteconfig.entry.BackgroundExtra;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.remoteconfig.entry.BackgroundPackDao;
import com.ixleto.collage.remoteconfig.entry.RemoteBackgroundPack;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.remoteconfig.utils.PushNotificationHelper;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.FileUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.NetworkUtils;
import com.ixleto.collage.utils.PrefUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * 背景资源管理类
 **/
public class ResBackgroundManager {

    /**
     * Used only by parsePacks to turn the "pack_list" string into RemoteBackgroundPack objects.
     */
    private Gson gson = new Gson();

    // 在数据正确返回后更新内存中的数据
    private final List<BackgroundPack> packs;

    /**
     * Listeners keyed by pack unique name and added by addCallback. The notify methods read this
     * map on the handler thread, and notifyDownloadResult empties a name's list after the final
     * result, so a registration hears at most one success or failure.
     */
    private final HashMap<String, List<ItemListener<BackgroundPack>>> callbacks;

    /**
     * Set in init; used for the network check and for ResConfigManager.getInstance.
     */
    private Context context;

    /**
     * Created lazily by getInstance. The static unzipPack reaches the manager through it to report
     * progress.
     */
    private static ResBackgroundManager instance;

    /**
     * Listener callbacks, notifications, the pull-time preference write and persistJson work are
     * all posted here, so they run on the handler's thread, not the executor.
     */
    private Handler handler;

    /**
     * Supplies the packs at init. mergePackList rewrites it in full, and onDownloadSuccess updates
     * a single row.
     */
    private BackgroundPackDao packDao;

    /**
     * Copies the pack-level tile mode from the pack's extra onto every entry in place. Packs with
     * no extra or an empty tile mode leave their entries unchanged.
     */
    private void applyTileMode(List<BackgroundPack> backgroundPacks) {
        for (BackgroundPack pack : backgroundPacks) {
            BackgroundExtra backgroundExtra = pack.getBackgroundExtra();
            if (backgroundExtra != null) {
                String tileMode = backgroundExtra.getTileMode();
                if (!ConfigFileUtils.isEmpty(tileMode)) {
                    for (BackgroundEntry entry : pack.getBackgroundList()) {
                        entry.setTileMode(tileMode);
                    }
                }
            }
        }
    }

    /*
     * BG封面文件：App内部私有文件中
     */
    public static File getCoverDir() {
        // Creates the directory on each call if it is missing; the result of mkdirs is not
        // checked.
        File backgroundDir = new File(ConfigFileUtils.getFilesDirectory().getAbsolutePath() + "/backgrounds/cover");
        if (!backgroundDir.exists()) {
            backgroundDir.mkdirs();
        }
        return backgroundDir;
    }

    /*
     * BG下载资源文件：App内部私有文件中
     */
    public static File getResourceDir() {
        File backgroundDir = new File(ConfigFileUtils.getFilesDirectory().getAbsolutePath() + "/backgrounds/resource");
        if (!backgroundDir.exists()) {
            backgroundDir.mkdirs();
        }
        return backgroundDir;
    }

    /**
     * packs is a synchronized list because copyPacks iterates it while mergePackList may clear and
     * refill it from another thread.
     */
    public ResBackgroundManager() {
        packs = Collections.synchronizedList(new ArrayList<>());
        callbacks = new HashMap<>();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops a second
     * thread that was waiting on the lock from creating another instance.
     */
    public static ResBackgroundManager getInstance() {
        if (instance == null) {
            synchronized (ResBackgroundManager.class) {
                if (instance == null) {
                    instance = new ResBackgroundManager();
                }
            }
        }
        return instance;
    }

    /**
     * 网络请求热更资源
     */
    public void pullRemoteData() {
        // Runs on the executor. With no network it returns at once, so no merge happens and no
        // version is marked applied.
        AppExecutors.executor.execute(() -> {
            if (!NetworkUtils.isNetworkAvailable(context)) return;

            // Locking on the manager makes the fetch-and-merge serialize with loadLocalData,
            // reloadLocalPacks and every synchronized method of this class, since they all share
            // this monitor.
            synchronized (ResBackgroundManager.this) {
                ResConfigManager.log("ResBackgroundManager pullRemoteData");
                String url = "https://assets.example/background.json";
                // An empty result makes deliverJson return early. persistJson still posts, but
                // then only marks the version, because its strings update is skipped.
                String backgroundConfigJson = ConfigFileUtils.httpsGetJson(url, true, "background");
                ResConfigManager.log("ResBackgroundManager pullRemoteData httpsGetJson " + url);
                deliverJson(backgroundConfigJson, true);
                persistJson(backgroundConfigJson, true);
            }
        });
    }

    /**
     * 读取本地数据：本地文件 OR App内部私有文件
     */
    public void loadLocalData() {
        // Runs on the caller's thread, unlike reloadLocalPacks. Passing false means a new pack in
        // the asset triggers no pack notification and the version marker is not touched.
        synchronized (ResBackgroundManager.this) {
            ResConfigManager.log("ResBackgroundManager updateFirst");
            String backgroundConfigJson = ConfigFileUtils.readAssetFile("background.json", true);
            deliverJson(backgroundConfigJson, false);
            persistJson(backgroundConfigJson, false);
        }
    }

    public void reloadLocalPacks() {
        // Same asset read as loadLocalData, but on the executor and with showNotif true, so a new
        // pack can be announced and the version marked applied.
        AppExecutors.executor.execute(() -> {
            synchronized (ResBackgroundManager.this) {
                ResConfigManager.log("ResBackgroundManager updateLocalPacks");
                String backgroundConfigJson = ConfigFileUtils.readAssetFile("background.json", true);
                deliverJson(backgroundConfigJson, true);
                persistJson(backgroundConfigJson, true);
            }
        });
    }

    /**
     * 根据语种过滤
     */
    private List<RemoteBackgroundPack> filterByLanguage(List<RemoteBackgroundPack> remotePacks) {
        // An exclusion list takes priority over an inclusion list. For example, with language
        // "fr": filter ["fr"] drops the pack; no filter list and selected ["en"] drops it;
        // selected ["fr"] keeps it; both lists empty keeps it. The device value is lowercased, so
        // only lowercase list values can match.
        String language = ConfigFileUtils.getCurLanguage();
        ResConfigManager.log("background filterLan language = " + language);
        // With no language, the input is returned unchanged, so packs with no backgrounds are only
        // removed when a language is known.
        if (ConfigFileUtils.isEmpty(language)) return remotePacks;

        // An entry with no backgrounds is skipped; the packs after it are still checked.
        List<RemoteBackgroundPack> resultPacks = new ArrayList<>();
        language = language.toLowerCase();
        for (RemoteBackgroundPack pack : remotePacks) {
            List<String> packBackgrounds = pack.getPackBackgrounds();
            if (packBackgrounds == null || packBackgrounds.size() <= 0) continue;

            List<String> packFilterLan = pack.getPackFilterLan();
            List<String> packSelectedLan = pack.getPackSelectedLan();

            if (packFilterLan != null && packFilterLan.size() > 0) {
                if (!packFilterLan.contains(language)) resultPacks.add(pack);
            } else if (packSelectedLan != null && packSelectedLan.size() > 0) {
                if (packSelectedLan.contains(language)) resultPacks.add(pack);
            } else {
                resultPacks.add(pack);
            }
        }
        return resultPacks;
    }

    /**
     * Replaces the in-memory packs with whatever the DAO holds, so getFitPackList works before any
     * JSON has been merged.
     */
    public void init(Context context, BackgroundPackDao packDao, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.packDao = packDao;
        ResConfigManager.log("ResBackgroundManager init");
        packs.clear();
        packs.addAll(packDao.loadAll());
    }

    /**
     * 去掉本地不可用的背景，并请求下载缺失的文件
     */
    private List<BackgroundPack> prepareLocalPacks(List<BackgroundPack> backgroundPacks) {
        // Returns new pack objects. Packs flagged new keep their entry list as it is; every other
        // pack keeps only the entries that are usable now.
        List<BackgroundPack> resultPacks = new ArrayList<>();

        try {
            // Supplies the set of URLs already being fetched, so an entry whose file is still
            // arriving is treated as missing.
            ResConfigManager backgroundDownload = ResConfigManager.getInstance(context);
            for (BackgroundPack oldPack : backgroundPacks) {
                BackgroundPack pack = new BackgroundPack(oldPack);
                if (!pack.isNewPack()) {
                    List<BackgroundEntry> backgroundList = new ArrayList<>();
                    for (BackgroundEntry orgEntry : oldPack.getBackgroundList()) {
                        File backgroundResource = orgEntry.getBackgroundFile();

                        // 本地文件或APK文件
                        if (orgEntry.isInLocal()) {
                            // Entries marked local need no file check and are always kept.
                            backgroundList.add(new BackgroundEntry(orgEntry));
                        } else {
                            boolean isDownloading = backgroundDownload.getDownloadingUrls().contains(orgEntry.getBackgroundUrl());
                            boolean isFileExists = backgroundResource.exists() && backgroundResource.length() >= 0;
                            // An entry is kept only when its file is present and no download of
                            // its URL is running. Otherwise a download is requested and the entry
                            // is left out of this result, so each getFitPackList call asks again
                            // for files still missing.
                            if (!isDownloading && isFileExists) {
                                backgroundList.add(new BackgroundEntry(orgEntry));
                            } else {
                                backgroundDownload.downloadFileAsync(orgEntry.getBackgroundUrl(), backgroundResource);
                            }
                        }
                    }
                    pack.setBackgroundList(backgroundList);
                }
                resultPacks.add(pack);
            }
        } catch (Exception ignored) {
        }

        return resultPacks;
    }

    private List<BackgroundPack> copyPacks() {
        List<BackgroundPack> resultPacks = new ArrayList<>();
        // A synchronized list must be locked by hand while iterating. Without this lock, a
        // concurrent merge could change the list mid-loop.
        synchronized (packs) {
            for (BackgroundPack oldPack : packs) {
                BackgroundPack pack = new BackgroundPack(oldPack);
                resultPacks.add(pack);
            }
        }
        return resultPacks;
    }

    public void deliverJson(String backgroundConfigJson, boolean showNotif) {
        // Public and callable from any thread. The pipeline runs country, then language, then
        // app-condition filtering, then conversion, and the later steps only see what earlier
        // steps kept.
        ResConfigManager.log("ResBackgroundManager deliverJson backgroundConfigJson = " + backgroundConfigJson);
        // Null or empty JSON leaves packs and the DAO untouched.
        if (ConfigFileUtils.isEmpty(backgroundConfigJson)) return;
        List<RemoteBackgroundPack> backgroundPacks = parsePacks(backgroundConfigJson);
        // parsePacks returns null on a JSON error. A missing "pack_list" gives optString's empty
        // string, which Gson turns into null, so that case also stops here.
        if (backgroundPacks == null) {
            ResConfigManager.log("ResBackgroundManager deliverJson backgroundPacks is null ");
            return;
        }
        // step-1
        backgroundPacks = filterByCountry(backgroundPacks);
        // step-2
        backgroundPacks = filterByLanguage(backgroundPacks);
        // step-3
        backgroundPacks = filterByAppCondition(backgroundPacks);
        // step-4
        List<BackgroundPack> packs = convertPacks(backgroundPacks);

        // 自定义tileMode
        applyTileMode(packs);

        // Synchronized on the manager, so two deliveries cannot merge at the same time.
        mergePackList(packs, showNotif);
    }

    private void persistJson(String backgroundConfigJson, boolean showNotif) {
        // Runs later on the handler thread. The language strings are refreshed from the whole
        // config JSON, and the background version is marked applied only on the paths that pass
        // true.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ConfigFileUtils.isEmpty(backgroundConfigJson)) {
                    ResStringsManager.getInstance()
                            .updateLanStrings(backgroundConfigJson);
                }
                if (showNotif) {
                    ResConfigManager.getInstance(context)
                            .markBgVersionApplied();
                }
            }
        });
    }

    private List<RemoteBackgroundPack> parsePacks(String backgroundConfigJson) {
        try {
            JSONObject jsonObject = new JSONObject(backgroundConfigJson);

            String jsonArray = jsonObject
                    .optString("pack_list");
            java.lang.reflect.Type type = new TypeToken<ArrayList<RemoteBackgroundPack>>() {
            }.getType();
            // The TypeToken carries the generic ArrayList type, so Gson builds
            // RemoteBackgroundPack elements rather than untyped maps.
            List<RemoteBackgroundPack> backgroundPacks = gson
                    .fromJson(jsonArray, type);
            return backgroundPacks;
        } catch (Exception e) {
            ResConfigManager.log("parsePacksJson exception = " + e.getMessage());
        }

        return null;
    }

    /**
     * 根据国家过滤
     */
    private List<RemoteBackgroundPack> filterByCountry(List<RemoteBackgroundPack> remotePacks) {
        // Same priority rules as the language filter. For example, with country "US" lowercased to
        // "us": filter ["us"] drops the pack, and selected ["us","ca"] keeps it.
        String countryCode = ConfigFileUtils.getCountryCode();
        ResConfigManager.log("filterCountry countryCode = " + countryCode);
        // With no country code the list passes through unchanged, including packs with no
        // backgrounds.
        if (ConfigFileUtils.isEmpty(countryCode)) {
            return remotePacks;
        }

        List<RemoteBackgroundPack> resultPacks = new ArrayList<>();
        countryCode = countryCode.toLowerCase();
        // As in the language filter, a pack without backgrounds is skipped.
        for (RemoteBackgroundPack pack : remotePacks) {
            List<String> packBackgrounds = pack.getPackBackgrounds();
            if (packBackgrounds == null || packBackgrounds.size() <= 0) {
                continue;
            }

            List<String> packFilterCountry = pack.getPackFilterCountry();
            List<String> packSelectedCountry = pack.getPackSelectedCountry();

            if (packFilterCountry != null && packFilterCountry.size() > 0) {
                if (!packFilterCountry.contains(countryCode)) {
                    resultPacks.add(pack);
                }
            } else if (packSelectedCountry != null && packSelectedCountry.size() > 0) {
                if (packSelectedCountry.contains(countryCode)) {
                    resultPacks.add(pack);
                }
            } else {
                resultPacks.add(pack);
            }
        }
        return resultPacks;
    }

    /**
     * Keeps a pack when it has no extra, when its app condition is empty, or when
     * ResConfigManager.evalCondition returns true for it. This filter does not look at
     * backgrounds.
     */
    private List<RemoteBackgroundPack> filterByAppCondition(List<RemoteBackgroundPack> backgroundPacks) {
        List<RemoteBackgroundPack> resultPacks = new ArrayList<>();
        for (RemoteBackgroundPack pack : backgroundPacks) {
            BackgroundExtra backgroundExtra = pack.getPackBackgroundExtra();
            if (backgroundExtra != null) {
                String appCondition = backgroundExtra.getAppCondition();
                if (ConfigFileUtils.isEmpty(appCondition)
                        || ResConfigManager.evalCondition(appCondition)) {
                    resultPacks.add(pack);
                }
            } else {
                resultPacks.add(pack);
            }
        }

        return resultPacks;
    }

    /**
     * Packs are matched by indexOf, that is BackgroundPack.equals. An unmatched pack is dropped if
     * expired, kept as not new if already downloaded, and otherwise queued as unseen and new with
     * its cover download started. A matched pack is dropped if expired and not downloaded;
     * otherwise its entries are compared with the stored ones. The result holds up to three unseen
     * packs, or, when fewer than three are unseen, those plus up to three more taken from
     * shownList and localNew.
     */
    private synchronized void mergePackList(List<BackgroundPack> newPacks,
                                            boolean showNotif) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Records when this merge happened. getFitPackList measures its day-based rotation
                // from this time, and asset loads reset it too.
                PrefUtils.setPullBgConfigTime(System.currentTimeMillis());
            }
        });

        ResConfigManager.log("ResBackgroundManager mergeBackgroundPackList newPacks = " + newPacks);

        List<BackgroundPack> resultList = new ArrayList<>();
        List<BackgroundPack> localNew = new ArrayList<>();
        List<BackgroundPack> shownList = new ArrayList<>();
        List<BackgroundPack> notShownList = new ArrayList<>();
        BackgroundEntry firstNotShownEntry = null;

        for (BackgroundPack pack : newPacks) {
            // A result of -1 means the pack is not in the current in-memory list.
            int index = packs.indexOf(pack);
            ResConfigManager.log("mergePacks index = " + index + "  " + pack.getPackUniqueName());
            if (index == -1) {
                // 远程服务器中设置过期遗弃的
                if (ConfigFileUtils.isTimeInvalidate(pack.getPackInvalidate())) {
                    continue;
                } else if (pack.isPackDownloaded()) { // 已经下载过的，直接添加
                    pack.setNewPack(false);
                    resultList.add(pack);
                } else {
                    pack.setNewPack(true);
                    pack.setDownloading(false);
                    notShownList.add(pack);
                    ResConfigManager.getInstance(context).downloadFileAsync(pack.getPackCoverUrl(), pack.getCoverFile());
                }
            } else {
                BackgroundPack orgPack = packs.get(index);
                //标记取消 && 还没下载
                if (ConfigFileUtils.isTimeInvalidate(orgPack.getPackInvalidate())
                        && !orgPack.isPackDownloaded()
                        ) {
                    continue;
                }

                List<BackgroundEntry> backgroundArrayList = orgPack
                        .getBackgroundList();
                for (BackgroundEntry entry : pack.getBackgroundList()) {
                    // Entries are matched by equals against the stored pack's entries. Unmatched
                    // entries count as new backgrounds and their files start downloading.
                    int indexOfEntry = backgroundArrayList.indexOf(entry);
                    if (indexOfEntry == -1) {
                        // Only the first new entry across all packs is kept, for the single entry
                        // notification below.
                        if (firstNotShownEntry == null) {
                            firstNotShownEntry = entry;
                        }
                        entry.setNewBackground(true);
                        ResConfigManager.getInstance(context).downloadFileAsync(
                                entry.getBackgroundUrl(),
                                entry.getBackgroundFile()
                        );
                    } else {
                        BackgroundEntry orgEntry = backgroundArrayList
                                .get(indexOfEntry);
                        entry.setNewBackground(false);
                        // A known entry carries its first show time over from the stored entry,
                        // because the incoming one is a fresh parse.
                        entry.setFirstShowTime(orgEntry.getFirstShowTime());
                    }
                }
                pack.setNewPack(orgPack.isNewPack());
                pack.setFirstShowTime(orgPack.getFirstShowTime());

                // Download state comes from the stored pack, because the incoming pack is built
                // from JSON that knows nothing about local downloads.
                pack.setPackDownloaded(orgPack.isPackDownloaded());

                // A stored pack that is not new or is downloaded goes straight into the result. A
                // still-new pack with first show time 0 goes into shownList as the stored
                // instance; any other still-new pack goes into localNew.
                if (!orgPack.isNewPack() || orgPack.isPackDownloaded()) {
                    pack.setNewPack(false);
                    resultList.add(pack);
                } else if (orgPack.getFirstShowTime() == 0L) {
                    shownList.add(orgPack);
                } else {
                    // 未下载的pack添加到队列结尾
                    localNew.add(pack);
                }
            }
        }

        if (notShownList.size() > 1) {
            // Newest creation time first. When either pack or either creation time is null, the
            // comparator reports them as equal.
            Collections.sort(notShownList, (pack1, pack2) -> {
                if (pack1 == null || pack2 == null) return 0;
                if (pack1.getPackCreateTime() == null || pack2.getPackCreateTime() == null) return 0;
                return pack2.getPackCreateTime().compareTo(pack1.getPackCreateTime());
            });
        }

        int size = 0;
        // A new pack is announced only when showNotif is true. Otherwise the first new entry is
        // announced, and that does not depend on showNotif.
        if (showNotif && notShownList.size() > 0) {
            BackgroundPack newPack = notShownList.get(0);
            handler.post(() -> PushNotificationHelper.showBackgroundPackNotification(PhotoCollageApp
                    .getInstance(), newPack));
        } else if (firstNotShownEntry != null) {
            // Copied into a new local because the lambda needs an effectively final variable.
            BackgroundEntry firstNotShownEntry2 = firstNotShownEntry;
            handler.post(() -> PushNotificationHelper.showBackgroundEntryNotification(PhotoCollageApp.getInstance(),
                    firstNotShownEntry2
            ));
        }

        // With three or more unseen packs, only the newest three are kept, and shownList and
        // localNew are dropped from this merge.
        if (notShownList.size() >= 3) {
            for (BackgroundPack newPack : notShownList) {
                if (size < 3) {
                    resultList.add(newPack);
                    size++;
                }
            }
        } else {
            // size counts only packs taken from shownList and localNew. For example, 2 unseen
            // packs plus 4 in shownList gives 2 + 3 = 5 new-pack slots.
            resultList.addAll(notShownList);

            if (shownList.size() > 1) {
                Collections.sort(shownList, (pack1, pack2) -> {
                    if (pack1 == null || pack2 == null) return 0;
                    if (pack1.getPackCreateTime() == null || pack2.getPackCreateTime() == null) return 0;
                    return pack2.getPackCreateTime().compareTo(pack1.getPackCreateTime());
                });
            }

            for (BackgroundPack newPack : shownList) {
                if (size < 3) {
                    resultList.add(newPack);
                    size++;
                }
            }

            // localNew only fills the slots shownList left free. For example, 1 shownList pack
            // leaves room for 2 localNew packs.
            if (size < 3) {
                if (localNew.size() > 1) {
                    Collections.sort(localNew, (pack1, pack2) -> {
                        if (pack1 == null || pack2 == null) return 0;
                        if (pack1.getPackCreateTime() == null || pack2.getPackCreateTime() == null) return 0;
                        return pack2.getPackCreateTime().compareTo(pack1.getPackCreateTime());
                    });
                }

                for (BackgroundPack newPack : localNew) {
                    if (size < 3) {
                        resultList.add(newPack);
                        size++;
                    }
                }
            }
        }

        // When nothing survives, the previous packs and DAO rows are kept, so an empty or fully
        // filtered config never wipes the list.
        if (resultList.size() > 0) {
            synchronized (packs) {
                // Clear and refill happen under the list lock, so copyPacks never sees the list
                // half replaced.
                packs.clear();
                packs.addAll(resultList);
            }
            try {
                // The in-memory list is already replaced before this point. A DAO failure is
                // swallowed, which leaves the stored rows out of step until the next successful
                // merge.
                packDao.deleteAll();
                packDao.insertOrReplaceInTx(packs, true);
            } catch (Exception ignored) {
            }
        }
    }

    private void notifyDownloadResult(BackgroundPack pack, boolean success) {
        // On the handler thread, every listener for the pack gets the final result through
        // onSelectionChanged. The list is then cleared so a later download registers fresh
        // listeners, and a success or failure analytics event is logged.
        handler.post(() -> {
            List<ItemListener<BackgroundPack>> callbacks = ResBackgroundManager.this.callbacks.get(pack
                    .getPackUniqueName());
            if (callbacks != null) {
                for (ItemListener<BackgroundPack> c : callbacks) {
                    if (c != null) c.onSelectionChanged(pack, success);
                }
                callbacks.clear();
            }
            if (success) AnalyticsLogger.getInstance().logEvent("material_success");
            else AnalyticsLogger.getInstance().logEvent("material_request_fail");
        });
    }

    private void notifyPackRequested(BackgroundPack pack) {
        // Progress is signalled through onDeselected. The list is not cleared, so the same
        // listeners keep getting updates until notifyDownloadResult.
        handler.post(() -> {
            List<ItemListener<BackgroundPack>> callbacks = ResBackgroundManager.this.callbacks.get(pack
                    .getPackUniqueName());
            if (callbacks != null) {
                for (ItemListener<BackgroundPack> c : callbacks) {
                    if (c != null) c.onDeselected(pack);
                }
            }
        });
    }

    /**
     * Called on the executor thread after the unzip succeeds. The pack is looked up by name in the
     * current list; if a merge removed it, nothing is saved and no listener is told.
     */
    public synchronized void onDownloadSuccess(String packUniqueName) {
        ResConfigManager.log("ResBackgroundManager updateDownloadSuccess uniqueName = ");

        BackgroundPack newPack = findPackByName(packUniqueName, packs);
        if (newPack != null) {
            newPack.setDownloading(false);
            newPack.setPackDownloaded(true);
            packDao.insertOrReplace(newPack);
            notifyDownloadResult(newPack, true);
        }
    }

    /**
     * A static one-to-one mapping that keeps order and does no filtering.
     */
    public static List<BackgroundPack> convertPacks(List<RemoteBackgroundPack> remotePacks) {
        List<BackgroundPack> backgroundPacks = new ArrayList<>();
        for (RemoteBackgroundPack remotePack : remotePacks) {
            BackgroundPack pack = remotePack.convertToBackgroundPack();
            backgroundPacks.add(pack);
        }

        return backgroundPacks;
    }

    public List<BackgroundPack> getFitPackList() {
        List<BackgroundPack> resultList;

        // Works on copies, so trimming entries in prepareLocalPacks does not change the stored
        // packs.
        List<BackgroundPack> packs = copyPacks();
        packs = prepareLocalPacks(packs);
        ResConfigManager.log("getFitBackgroundPackList backgroundPacks = " + packs);

        int newDefaultPos = 0;
        int newCount = 0;
        int index = 0;
        for (BackgroundPack pack : packs) {
            if (pack.isNewPack()) {
                newCount++;
            }
        }

        if (newCount > 0) {
            long time = System.currentTimeMillis();
            long lastCreateTime = PrefUtils.getPullBgConfigTime();
            // day is the number of whole days since the last merge. When the stored time is in the
            // future, day is negative, the remainder below is negative, and the bounds check
            // resets the position to 0.
            int day = (int) ((time - lastCreateTime) / (24 * 60 * 60
                    * 1000));
            // For example, with 3 new packs and day 4, newDefaultPos is 1. Then newDefaultPos2 is
            // 2.
            newDefaultPos = day % newCount;
            if (newDefaultPos > (newCount - 1) || newDefaultPos < 0) {
                newDefaultPos = 0;
            }
        }

        int newDefaultPos2;
        if (newCount > 1) {
            newDefaultPos2 = newDefaultPos + 1;
            // For example, with 3 new packs and day 5, newDefaultPos is 2 and 2 + 1 would be out
            // of range. So the pair becomes positions 1 and 2.
            if (newDefaultPos2 >= newCount) {
                newDefaultPos2 = newDefaultPos;
                newDefaultPos--;
            }
        } else {
            // With only one new pack, position 1 never matches an index, so only newDefaultPos can
            // move a pack.
            newDefaultPos2 = 1;
        }
        ResConfigManager.log(newCount + " getFitBackgroundPackList selectPos = " + newDefaultPos + "; selectPos2 = " + newDefaultPos2);

        resultList = new ArrayList<>();
        for (BackgroundPack pack : packs) {
            if (pack.isNewPack()) {
                // index counts new packs only. The chosen new pack moves to slot 1 only when at
                // least two packs are already placed; for example, [A,B] plus chosen N gives
                // [A,N,B]. Otherwise it is appended in order.
                if (newDefaultPos == index && resultList.size() > 1) {
                    resultList.add(1, pack);
                } else if (newDefaultPos2 == index && resultList.size() > 2) {
                    resultList.add(2, pack);
                } else {
                    resultList.add(pack);
                }
                index++;
            } else {
                resultList.add(pack);
            }
        }
        ResConfigManager.log("getFitBackgroundPackList resultList = " + resultList);

        return resultList;
    }

    /**
     * 资源名：background_[uniqueName]_[resName]
     */
    public static String buildResourceName(String packUniqueName, String bgResName) {
        // Returns null when either part is empty. For example, ("summer","3") gives
        // "background_summer_3", ("summer","sky") gives "background_sky", and "background_sky" is
        // returned unchanged.
        if (ConfigFileUtils.isEmpty(bgResName) || ConfigFileUtils.isEmpty(packUniqueName))
            return null;

        if (ImageUtils2.isNumeric(bgResName)) {
            bgResName = "background_" + packUniqueName + "_" + bgResName;
        } else if (!bgResName.contains("background_")) {
            bgResName = "background_" + bgResName;
        }

        return bgResName;
    }

    private static BackgroundPack findPackByName(String uniqueName, List<BackgroundPack> packs) {
        // Builds a probe pack from the name alone, so this lookup depends on BackgroundPack.equals
        // matching by name.
        return findPack(new BackgroundPack(uniqueName), packs);
    }

    private static BackgroundPack findPack(BackgroundPack pack, List<BackgroundPack> packs) {
        int index = packs.indexOf(pack);
        return index != -1 ? packs.get(index) : null;
    }

    /**
     * 下载资源包：Zip文件
     */
    public synchronized void downloadPack(BackgroundPack packDownload, ItemListener<BackgroundPack> callback) {
        String uniqueName = packDownload.getPackUniqueName();
        // The stored instance is used from here on, so download flags and progress change the pack
        // that getFitPackList and the notify methods see.
        BackgroundPack sourcePack = findPack(packDownload, packs);
        if (sourcePack == null) {
            // The callback runs at once on the caller's thread with a null pack and false.
            if (callback != null) callback.onSelectionChanged(sourcePack, false);
            return;
        }

        if (sourcePack.isPackDownloaded()) {
            if (callback != null) callback.onSelectionChanged(sourcePack, true);
            return;
        }

        String url = sourcePack.getPackUrl();
        if (ConfigFileUtils.isEmpty(url)) {
            if (callback != null) callback.onSelectionChanged(sourcePack, false);
            return;
        }

        // The listener is registered before the downloading check. A second caller for a pack
        // already being fetched is therefore still told the outcome of the running download.
        if (callback != null) {
            addCallback(uniqueName, callback);
            callback.onSelected(sourcePack);
        }

        ResConfigManager.log("ResBackgroundManager downloadPack isDownloading = " + sourcePack.isDownloading());
        if (sourcePack.isDownloading()) return;

        // Set under the manager lock, so a parallel downloadPack call for the same pack sees it
        // and returns without starting a second fetch.
        sourcePack.setDownloading(true);
        sourcePack.setProgress(0);

        File resourceDir = ResBackgroundManager.getResourceDir();

        AnalyticsLogger.getInstance().logEvent("material_request");
        String params = "bg_" + uniqueName + "_request";
        AnalyticsLogger.getInstance().logEventWithParam("material_request_detail",
                "detail", params);

        AppExecutors.executor.execute(() -> {
            if (!resourceDir.exists()) resourceDir.mkdirs();
            // The outcome goes back to the synchronized onDownloadSuccess or notifyDownloadFail,
            // which post the listener callbacks to the handler.
            if (downloadPackFile(uniqueName, url, resourceDir)) {
                ResBackgroundManager.this.onDownloadSuccess(uniqueName);
            } else {
                ResBackgroundManager.this.notifyDownloadFail(uniqueName);
            }
        });
    }


    private boolean downloadPackFile(String uniqueName,
                                     String url, File saveTo) {
        try {
            URL url1 = new URL(url);
            // A URL that does not open an HTTPS connection fails this cast. The exception is
            // caught below and counted as a failed download.
            HttpsURLConnection connection = (HttpsURLConnection) url1
                    .openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("content-type",
                    "application/octet-stream");
            connection.connect();
            // Success depends only on the unzip result. Nothing checks that a particular file
            // exists afterward.
            boolean unzipResult = unzipPack(uniqueName, connection, saveTo.getAbsolutePath());
            connection.disconnect();
            return unzipResult;
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("downloadBackgroundPackFile exception = " + e);
            // The exception message is added to the analytics detail string after the pack name.
            String params = "bg_" + uniqueName + "_fail_" + e.getMessage();
            AnalyticsLogger.getInstance().logEventWithParam("material_request_detail",
                    "detail", params);
        }

        return false;
    }

    private static boolean unzipPack(String uniqueName, HttpsURLConnection connection, String desDir) {
        List<Closeable> closeables = new ArrayList<>();
        try {
            // Any status other than 200 fails without reading the body.
            if (connection.getResponseCode() != 200) return false;

            long length = 0;
            // Before API level N, HttpURLConnection has no getContentLengthLong, so a helper
            // supplies the length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                length = connection.getContentLengthLong();
            } else {
                length = ConfigFileUtils.getContentLength(connection);
            }
            ResConfigManager.log("unzipFolder length = " + length);

            InputStream is = connection.getInputStream();
            ZipInputStream zis = new ZipInputStream(is);
            ZipEntry zipEntry;
            FileOutputStream fout;
            long count = 0;
            int progress = -1;
            // 条目只能解压到目标目录内
            String canonicalDir = new File(desDir).getCanonicalPath() + File.separator;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                if (!new File(desDir + File.separator + entryName).getCanonicalPath().startsWith(canonicalDir)) {
                    // Entries that would resolve outside the target directory are skipped, not
                    // treated as errors.
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    // Zip directory names end in "/", and this drops that last character before
                    // creating the folders.
                    entryName = entryName.substring(0, entryName.length() - 1);
                    new File(desDir + File.separator + entryName).mkdirs();
                } else {
                    ResConfigManager.log("unzipFolder " + desDir + File.separator + entryName);
                    File entityFile = new File(desDir + File.separator + entryName);
                    if (!entityFile.exists()) {
                        ResConfigManager.log("unzipFolder Create the file:" + desDir + File.separator + entryName);
                        // Parent folders are created first, because zip entries can list files
                        // before, or without, their directory entries.
                        entityFile.getParentFile().mkdirs();
                        entityFile.createNewFile();
                    }
                    fout = new FileOutputStream(entityFile);
                    // Each entry's stream is collected and all of them are closed together in
                    // finally, not one by one when each entry ends.
                    closeables.add(fout);

                    byte buff[] = new byte[1024];
                    int i;
                    while ((i = zis.read(buff)) != -1) {
                        fout.write(buff, 0, i);
                        count += i;
                        ResConfigManager.log("unzipFolder count = " + count);
                        int val;
                        // count adds up decompressed bytes written, while length is the response
                        // size. For example, 500 bytes over a length of 1000 gives 50. With no
                        // length reported, a fixed 70 is sent.
                        if (length != 0) {
                            val = (int) ((count * 100) / length);
                        } else {
                            val = 70;
                        }

                        // Progress is sent only when the integer value changes.
                        // notifyDownloadProgress also ignores repeats of the stored value.
                        if (progress != val) {
                            getInstance().notifyDownloadProgress(uniqueName, val);
                            progress = val;
                        }
                    }
                    fout.flush();
                }
            }

            // Reached after the last entry. An archive with no entries, or with every entry
            // skipped, still counts as success.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("bg unzipFolder e = " + e);

            String params = "bg_" + uniqueName + "_fail_" + e.getMessage();
            AnalyticsLogger.getInstance().logEventWithParam("material_request_detail", "detail", params);
        } finally {
            // The file streams are closed whether the unzip ended normally or by an exception.
            FileUtils.closeQuietly(closeables);
        }

        return false;
    }

    // 按uniqueName登记下载回调
    private void addCallback(String uniqueName, ItemListener<BackgroundPack> callback) {
        // Creates the list on the first registration for a name. Adding the same listener twice
        // makes it receive each event twice.
        List<ItemListener<BackgroundPack>> callbacks = this.callbacks.get(uniqueName);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            this.callbacks.put(uniqueName, callbacks);
        }
        callbacks.add(callback);
    }

    public synchronized void notifyDownloadProgress(String uniqueName, int progress) {
        BackgroundPack newPack = findPackByName(uniqueName, packs);
        // Returns quietly when the pack is no longer listed or the value is unchanged, so
        // listeners only see changes.
        if (newPack == null || newPack.getProgress() == progress) return;

        ResConfigManager.log("ResBackgroundManager notifyDownloadProgress uniqueName = " + uniqueName
                + " " + progress);
        // Progress also marks the pack as downloading, in case a merge swapped in a new pack
        // instance during the fetch.
        newPack.setDownloading(true);
        newPack.setProgress(progress);
        notifyPackRequested(newPack);
    }

    public synchronized void notifyDownloadFail(String uniqueName) {
        ResConfigManager.log("ResBackgroundManager notifyDownloadFail uniqueName = " + uniqueName);
        BackgroundPack newPack = findPackByName(uniqueName,
                packs);
        if (newPack != null) {
            // Clearing the flag lets the next downloadPack call start a new fetch. The last
            // progress value stays on the pack.
            newPack.setDownloading(false);
            notifyDownloadResult(newPack, false);
        }
    }
}
