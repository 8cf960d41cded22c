/*
 * Keeps the app's sticker packs in a synchronized in-memory list mirrored to a StickerPackDao, and
 * refreshes that list from a sticker JSON config fetched over HTTPS or read from the bundled
 * asset. Config text is parsed from its "pack_list" array, filtered by country, language and app
 * condition, converted to StickerPack objects and merged with the current list; the merge decides
 * new and old flags, first-show times, notifications and how many new packs to keep, then replaces
 * both the list and the table. Pack downloads run on the background executor and stream a zip
 * straight into the resource directory. Progress, success and failure reach per-pack listeners
 * through the handler. init must run first, because context, handler and packDao are only set
 * there.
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
import com.ixleto.collage.remoteconfig.entry.RemoteStickerPack;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;
import com.ixleto.collage.remoteconfig.entry.StickerExtra;
import com.ixleto.collage.remoteconfig.entry.StickerPack;
import com.ixleto.collage.remoteconfig.entry.StickerPackDao;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * Used as a singleton; unzipPack is static and reaches back through getInstance to report
 * progress.
 */
public class ResStickerManager {
    /** Newest create time first; a pack without one keeps its place against the others. */
    private static final Comparator<StickerPack> NEWEST_FIRST = (pack1, pack2) -> {
        if (pack1 != null && pack2 != null && pack1.getPackCreateTime() != null
                && pack2.getPackCreateTime() != null) {
            return pack2.getPackCreateTime().compareTo(pack1.getPackCreateTime());
        }
        return 0;
    };

    /**
     * Turns the "pack_list" JSON array into RemoteStickerPack objects in parsePacks.
     */
    private Gson gson = new Gson();

    /**
     * Created lazily by getInstance.
     */
    private static ResStickerManager instance;
    /**
     * context, handler and packDao stay null until init; every method that posts to the handler or
     * writes to the table needs init to have run.
     */
    private Context context;
    private Handler handler;
    private StickerPackDao packDao;

    /**
     * The current merged packs in display order. Lookups use indexOf, so they depend on how
     * StickerPack defines equals. mergePacks replaces the whole content under the list's own lock.
     */
    private final List<StickerPack> stickerPacks = Collections.synchronizedList(new ArrayList<StickerPack>());
    /**
     * Listeners waiting on a pack download, keyed by pack unique name. notifyDownloadResult
     * empties a pack's list after calling it; progress updates leave it in place.
     */
    private final HashMap<String, List<ItemListener<StickerPack>>> packCallbacks = new HashMap<>();

    public static ResStickerManager getInstance() {
        if (instance == null) {
            synchronized (ResStickerManager.class) {
                if (instance == null) {
                    instance = new ResStickerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds <files dir>/stickers/cover and creates it when absent; the mkdirs result is not
     * checked.
     */
    public static File getCoverDir() {
        File file = new File(ConfigFileUtils.getFilesDirectory().getAbsolutePath() + "/stickers/" + "cover");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Same pattern for <files dir>/stickers/resource, the folder every pack zip is extracted into.
     */
    public static File getResourceDir() {
        File file = new File(ConfigFileUtils.getFilesDirectory().getAbsolutePath() + "/stickers/" + "resource");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Runs on the background executor and does nothing while offline. The monitor on this instance
     * keeps it from interleaving with updateFromFirst and updateLocalPacks; the nested
     * synchronized mergePacks re-enters the same lock.
     */
    public void pullRemoteData() {
        AppExecutors.background.execute(() -> {
            boolean online = NetworkUtils.isOnline(context);
            if (!online) {
                return;
            }
            synchronized (ResStickerManager.this) {
                ResConfigManager.log("ResStickerManager pullRemoteData");
                String json = ConfigFileUtils.httpsGetJson("https://config-bucket.example/sticker.json", true,
                        "sticker");
                ResConfigManager.log("ResStickerManager pullRemoteData httpsGetJson https://config-bucket.example/sticker.json");
                // true lets mergePacks post a notification for new packs or stickers.
                deliverJson(json, true);
                // Runs after deliverJson whatever it did, including an early return on null or
                // unparsable text; a null json only skips the strings update.
                postConfigUpdate(json, true);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread from the bundled asset. It passes false, so it
     * posts no notification and does not mark the sticker version applied.
     */
    public void updateFromFirst() {
        synchronized (ResStickerManager.this) {
            ResConfigManager.log("ResStickerManager updateFirst");
            String json = ConfigFileUtils.readAssetFile("sticker.json", true);
            deliverJson(json, false);
            postConfigUpdate(json, false);
        }
    }

    /**
     * Reads the same bundled asset as updateFromFirst but on the background executor, and passes
     * true, so notifications and version marking both happen.
     */
    public void updateLocalPacks() {
        AppExecutors.background.execute(() -> {
            synchronized (ResStickerManager.this) {
                ResConfigManager.log("ResStickerManager updateLocalPacks");

                String json = ConfigFileUtils.readAssetFile("sticker.json", true);

                deliverJson(json, true);
                postConfigUpdate(json, true);
            }
        });
    }

    /**
     * Also drops packs with no stickers. A non-empty exclusion list wins over the inclusion list;
     * with neither, the pack is kept. Example: language "EN" is lowered to "en", and a pack whose
     * filter list is ["en"] is dropped. List entries are compared as stored, without lowering.
     */
    private List<RemoteStickerPack> filterByLanguage(List<RemoteStickerPack> stickerPacks) {
        String language = ConfigFileUtils.getCurLanguage();
        ResConfigManager.log("sticker filterLan language = " + language);
        // With no language known, every pack is returned unchanged, including those with no
        // stickers.
        if (ConfigFileUtils.isEmpty(language)) {
            return stickerPacks;
        }
        List<RemoteStickerPack> resultList = new ArrayList<>();
        String lowerLanguage = language.toLowerCase();
        for (RemoteStickerPack pack : stickerPacks) {
            final List<String> list = pack.getPackStickers();
            if (list == null || list.size() <= 0) {
                continue;
            }

            final List<String> filterList = pack.getPackFilterLan();
            final List<String> selectedList = pack.getPackSelectedLan();
            if (filterList != null && filterList.size() > 0) {
                if (!filterList.contains(lowerLanguage)) {
                    resultList.add(pack);
                }
            } else if (selectedList != null && selectedList.size() > 0) {
                if (selectedList.contains(lowerLanguage)) {
                    resultList.add(pack);
                }
            } else {
                resultList.add(pack);
            }
        }
        return resultList;
    }

    /**
     * Replaces the in-memory list with what the table holds; a null result leaves it empty.
     */
    public void init(Context context, StickerPackDao packDao, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.packDao = packDao;
        stickerPacks.clear();
        List<StickerPack> list = packDao.loadAll();
        if (list != null) {
            ResConfigManager.log("ResStickerManager init " + list.size());
            stickerPacks.addAll(list);
        }
    }

    /**
     * Returns copies. Packs flagged new keep all their entries. Other packs keep only entries that
     * are local, or whose file exists and whose URL is not in the downloading set. Each dropped
     * entry gets a download request instead. An exception stops the loop and returns the packs
     * gathered so far.
     */
    private List<StickerPack> prepareStickers(List<StickerPack> stickerPacks) {
        List<StickerPack> resultList = new ArrayList<>();
        try {
            ResConfigManager downloadManager = ResConfigManager.getInstance(context);
            for (StickerPack stickerPack : stickerPacks) {
                // The copy receives the trimmed sticker list, so the pack that was passed in keeps
                // its full list.
                StickerPack pack = new StickerPack(stickerPack);
                if (!pack.isNewPack()) {
                    List<StickerEntry> stickerList = new ArrayList<>();
                    List<StickerEntry> stickers = stickerPack.getStickerList();
                    for (StickerEntry entry : stickers) {
                        File stickerFile = entry.getStickerFile();
                        if (!entry.isInLocal() && (downloadManager.getDownloadingUrls().contains(entry.getStickerUrl())
                                || !stickerFile.exists() || stickerFile.length() < 0)) {
                            downloadManager.downloadFileAsync(entry.getStickerUrl(), stickerFile);
                            continue;
                        }

                        StickerEntry stickerEntry = new StickerEntry(entry);
                        stickerList.add(stickerEntry);
                    }
                    pack.setStickerList(stickerList);
                }
                resultList.add(pack);
            }
        } catch (Exception exception) {

        }
        return resultList;
    }

    /**
     * Posted on the handler thread. The same config text carries language strings. update marks
     * the sticker version applied.
     */
    private void postConfigUpdate(String json, boolean update) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ConfigFileUtils.isEmpty(json)) {
                    ResStringsManager.getInstance().updateLanStrings(json);
                }
                if (update) {
                    ResConfigManager.getInstance(context).markStickerVersionApplied();
                }
            }
        });
    }

    /**
     * optString yields the array as text for Gson. Any exception is logged and turned into null,
     * which makes deliverJson stop.
     */
    private List<RemoteStickerPack> parsePacks(String json) {
        try {
            String packsJson = new JSONObject(json).optString("pack_list");
            return gson.fromJson(packsJson, new TypeToken<ArrayList<RemoteStickerPack>>() {}.getType());
        } catch (Exception exception) {
            ResConfigManager.log("parsePacksJson exception = " + exception.getMessage());
            return null;
        }
    }

    /**
     * Pipeline: parse, then filter by country, language and app condition in that order, then
     * convert and merge. Null or unparsable text leaves the current packs untouched.
     */
    public void deliverJson(String stickerConfigJson, boolean hasPullState) {
        ResConfigManager.log("ResStickerManager deliverJson stickerConfigJson = " + stickerConfigJson);
        if (stickerConfigJson == null) return;

        List<RemoteStickerPack> stickerPacks = parsePacks(stickerConfigJson);
        if (stickerPacks == null) {
            ResConfigManager.log("ResStickerManager deliverJson stickerPacks is null ");
            return;
        }

        stickerPacks = filterByCountry(stickerPacks);
        stickerPacks = filterByLanguage(stickerPacks);
        stickerPacks = filterByAppCondition(stickerPacks);

        List<StickerPack> newPacks = convertPacks(stickerPacks);
        mergePacks(newPacks, hasPullState);
    }

    /**
     * Same rules as filterByLanguage, applied to the lowered country code and the pack's country
     * lists; empty packs are dropped only when a code is known.
     */
    private List<RemoteStickerPack> filterByCountry(List<RemoteStickerPack> stickerPacks) {
        String countryCode = ConfigFileUtils.getCountryCode();
        ResConfigManager.log("filterCountry countryCode = " + countryCode);
        if (ConfigFileUtils.isEmpty(countryCode)) {
            return stickerPacks;
        }
        List<RemoteStickerPack> resultList = new ArrayList<>();
        String lowerCode = countryCode.toLowerCase();
        for (RemoteStickerPack pack : stickerPacks) {
            final List<String> list = pack.getPackStickers();
            if (list == null || list.size() <= 0) {
                continue;
            }
            final List<String> filterList = pack.getPackFilterCountry();
            final List<String> selectedList = pack.getPackSelectedCountry();
            if (filterList != null && filterList.size() > 0) {
                if (!filterList.contains(lowerCode)) {
                    resultList.add(pack);
                }
            } else if (selectedList != null && selectedList.size() > 0) {
                if (selectedList.contains(lowerCode)) {
                    resultList.add(pack);
                }
            } else {
                resultList.add(pack);
            }
        }
        return resultList;
    }

    /**
     * A pack passes when it has no extra, its condition is empty, or
     * ResConfigManager.evalCondition accepts the condition.
     */
    private List<RemoteStickerPack> filterByAppCondition(List<RemoteStickerPack> stickerPacks) {
        List<RemoteStickerPack> fitStickers = new ArrayList<>();
        for (RemoteStickerPack item : stickerPacks) {
            StickerExtra stickerExtra = item.getPackStickerExtra();
            if (stickerExtra == null) {
                fitStickers.add(item);
            } else {
                String appCondition = stickerExtra.getAppCondition();
                boolean fit = ConfigFileUtils.isEmpty(appCondition) || ResConfigManager.evalCondition(appCondition);
                if (fit) {
                    fitStickers.add(item);
                }
            }
        }
        return fitStickers;
    }

    /**
     * Builds a new list from the filtered config. Config packs not yet stored are kept only when
     * their invalidate time holds. Downloaded ones count as old; the rest become new and have
     * their cover fetched. Stored packs take state from their old copy. Still-new, undownloaded
     * packs are split into never shown and already shown. New packs are capped, then the list and
     * table are replaced.
     */
    private synchronized void mergePacks(List<StickerPack> newPacks, boolean hasPullState) {
        ResConfigManager.log("ResStickerManager mergeStickerPackList newPacks = " + newPacks);

        // Runs on every merge, including from updateFromFirst; getFitStickerPackList rotates its
        // picks by the days since this time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PrefUtils.setPullStickerConfigTime(System.currentTimeMillis());
            }
        });

        List<StickerPack> resultList = new ArrayList<>();
        List<StickerPack> newNotificationPackList = new ArrayList<>();
        List<StickerPack> noNewNotificationPackList = new ArrayList<>();
        List<StickerPack> ignorePackList = new ArrayList<>();

        StickerEntry newStickerPackEntry = null;

        for (StickerPack newPack : newPacks) {
            // -1 means the config pack is not in the current list yet.
            int index = stickerPacks.indexOf(newPack);
            ResConfigManager.log("mergePacks index = " + index + "  " + newPack.getPackUniqueName());

            if (index == -1) {
                // A pack first seen after ConfigFileUtils.isTimeInvalidate reports its invalidate
                // time is left out entirely.
                if (!ConfigFileUtils.isTimeInvalidate(newPack.getPackInvalidate())) {
                    if (newPack.isPackDownloaded()) {
                        newPack.setNewPack(false);
                        resultList.add(newPack);
                    } else {
                        newPack.setNewPack(true);
                        newPack.setDownloading(false);
                        newNotificationPackList.add(newPack);
                        ResConfigManager downloadManager = ResConfigManager.getInstance(context);
                        downloadManager.downloadFileAsync(newPack.getPackCoverUrl(), newPack.getCoverFile());
                    }
                }
                continue;
            }
            StickerPack oldPack = stickerPacks.get(index);
            // A stored pack past its invalidate time that was never downloaded is dropped; a
            // downloaded one stays.
            if (ConfigFileUtils.isTimeInvalidate(oldPack.getPackInvalidate()) && !oldPack.isPackDownloaded()) {
                continue;
            }
            final List<StickerEntry> oldStickerList = oldPack.getStickerList();
            List<StickerEntry> newStickerList = newPack.getStickerList();
            for (StickerEntry newStickerEntry : newStickerList) {
                // Matches entries by StickerEntry equals; -1 means the sticker was added to an
                // existing pack.
                int position = oldStickerList.indexOf(newStickerEntry);

                /** new Sticker **/
                if (position == -1) {
                    // Only the first added sticker across all packs is kept for the single sticker
                    // notification.
                    if (newStickerPackEntry == null) {
                        newStickerPackEntry = newStickerEntry;
                    }

                    newStickerEntry.setNewSticker(true);

                    ResConfigManager downloadManager = ResConfigManager.getInstance(context);

                    downloadManager.downloadFileAsync(newStickerEntry.getStickerUrl(), newStickerEntry.getStickerFile());
                    continue;
                }

                /** newSticker may has shown before; it means newSticker may be false for having Shown  **/
                StickerEntry oldStickerEntry = oldStickerList.get(position);
                // Keeps the old first-show time so a sticker already seen is not shown as new
                // again.
                newStickerEntry.setNewSticker(false);
                newStickerEntry.setFirstShowTime(oldStickerEntry.getFirstShowTime());
            }

            // is newPack
            newPack.setNewPack(oldPack.isNewPack());
            newPack.setFirstShowTime(oldPack.getFirstShowTime());
            newPack.setPackDownloaded(oldPack.isPackDownloaded());
            // An old pack that was not new or is already downloaded stays, in config order, with
            // its new flag cleared.
            if (!oldPack.isNewPack() || oldPack.isPackDownloaded()) {
                newPack.setNewPack(false);
                resultList.add(newPack);
            } else {
                // Never shown, so it is still a candidate for display. The old object is kept
                // here, with its stored sticker list rather than the config's.
                if (oldPack.getFirstShowTime() == 0) {
                    noNewNotificationPackList.add(oldPack);
                } else {
                    ignorePackList.add(newPack);
                }
            }
        }

        // Newest create time first, so index 0 is the pack used for the notification and the cap
        // keeps the newest.
        if (newNotificationPackList.size() > 1) {
            Collections.sort(newNotificationPackList, NEWEST_FIRST);
        }

        // Only one notification per merge: the newest new pack, or else the first added sticker.
        if (hasPullState) {
            if (newNotificationPackList.size() > 0) {
                handler.post(() -> {
                    PushNotificationHelper.showStickerPackNotification(PhotoCollageApp.getInstance(),
                            newNotificationPackList.get(0));
                });
            } else if (newStickerPackEntry != null) {
                StickerEntry finalNewStickerPackEntry = newStickerPackEntry;
                handler.post(() -> {
                    PushNotificationHelper.showStickerEntryNotification(PhotoCollageApp.getInstance(),
                            finalNewStickerPackEntry);
                });
            }
        }

        // Three or more new packs: only the three newest are added, and the never-shown and
        // already-shown lists are dropped entirely.
        if (newNotificationPackList.size() >= 3) {
            int displayCount = 0;
            for (StickerPack stickerPack : newNotificationPackList) {
                if (displayCount < 3) {
                    resultList.add(stickerPack);
                    displayCount++;
                }
            }
        } else {
            resultList.addAll(newNotificationPackList);

            // displayCount counts only never-shown and already-shown packs, not the new ones.
            // Example: 2 new, 4 never shown and 1 shown give 2 + 3 packs, and the shown pack is
            // skipped because displayCount is already 3.
            int displayCount = 0;
            if (noNewNotificationPackList.size() > 1) {
                Collections.sort(noNewNotificationPackList, NEWEST_FIRST);
            }
            for (StickerPack stickerPack : noNewNotificationPackList) {
                if (displayCount < 3) {
                    resultList.add(stickerPack);
                    displayCount++;
                }
            }

            if (displayCount < 3) {
                if (ignorePackList.size() > 1) {
                    Collections.sort(ignorePackList, NEWEST_FIRST);
                }

                for (StickerPack stickerPack : ignorePackList) {
                    if (displayCount < 3) {
                        resultList.add(stickerPack);
                        displayCount++;
                    }
                }
            }
        }

        // An empty result leaves both the list and the table as they were.
        if (resultList.size() > 0) {
            synchronized (stickerPacks) {
                stickerPacks.clear();
                stickerPacks.addAll(resultList);
            }
            try {
                // Both table steps sit inside a catch that ignores failures, so the table can lag
                // behind the list.
                packDao.deleteAll();
                packDao.insertOrReplaceInTx(stickerPacks, true);
            } catch (Exception exception) {

            }
        }
    }

    /**
     * Stamps the current time as the pack's first-show time once, while it is new. Sticker entries
     * are stamped only when saveChange is false and the pack is downloaded. Returns whether
     * anything changed, so the caller knows to persist.
     */
    private boolean updateFirstShowTimes(StickerPack pack, boolean saveChange) {
        boolean hasChanged = false;
        if (pack.isNewPack()) {
            if (pack.getFirstShowTime() == 0) {
                pack.setFirstShowTime(System.currentTimeMillis());
                hasChanged = true;
            }
            ResConfigManager.log("updateStickerPackNew " + pack.getFirstShowTime() + " " + System.currentTimeMillis());
        }

        if (!saveChange && pack.isPackDownloaded()) {
            for (StickerEntry entry : pack.getStickerList()) {
                if (entry.isNewSticker() && entry.getFirstShowTime() == 0) {
                    entry.setFirstShowTime(System.currentTimeMillis());
                    hasChanged = true;
                }
            }
        }
        return hasChanged;
    }

    /**
     * Calls each waiting listener once with the result, then empties the list, so a listener
     * registered by downloadPack hears one outcome per download. The analytics event is logged
     * even when no one is waiting.
     */
    private void notifyDownloadResult(StickerPack pack, boolean success) {
        handler.post(() -> {
            List<ItemListener<StickerPack>> packCallbacks = ResStickerManager.this.packCallbacks
                    .get(pack.getPackUniqueName());
            if (packCallbacks != null) {
                for (ItemListener<StickerPack> callback : packCallbacks) {
                    if (callback != null) {
                        callback.onSelectionChanged(pack, success);
                    }
                }
                packCallbacks.clear();
            }

            AnalyticsLogger.getInstance().logEvent(success ? "material_success" : "material_request_fail");
        });
    }

	/**
	 * Applies the same stamping to the stored pack and to the caller's copy, but only a change on
	 * the stored pack is written to the table. A pack not in the list is ignored.
	 */
	public void updatePackState(StickerPack selectedPack, boolean saveChange) {
        StickerPack corePack = findPack(selectedPack, stickerPacks);
        if (corePack != null) {
            boolean update = false;
            /** Sticker new 状态更新**/
            update = updateFirstShowTimes(corePack, saveChange);

            updateFirstShowTimes(selectedPack, saveChange);
            if (update) {
                packDao.insertOrReplace(corePack);
            }
        }
    }

    /**
     * Used for progress updates: listeners get onDeselected and stay registered for later events.
     */
    private void notifyPackChanged(final StickerPack pack) {
        handler.post(() -> {
            List<ItemListener<StickerPack>> packCallbacks = ResStickerManager.this.packCallbacks
                    .get(pack.getPackUniqueName());
            if (packCallbacks != null) {
                for (ItemListener<StickerPack> callback : packCallbacks) {
                    if (callback != null) {
                        callback.onDeselected(pack);
                    }
                }
            }
        });
    }

    /**
     * Runs on the download thread; marks the stored pack downloaded, persists it and reports
     * success.
     */
    public synchronized void onDownloadSuccess(String packUniqueName) {
        ResConfigManager.log("ResStickerManager updateDownloadSuccess uniqueName = ");
        StickerPack pack = findPackByName(packUniqueName, stickerPacks);
        if (pack != null) {
            pack.setDownloading(false);
            pack.setPackDownloaded(true);
            packDao.insertOrReplace(pack);
            notifyDownloadResult(pack, true);
        }
    }

    /**
     * convert RemoteStickerPack to StickerPack.
     **/
    public static List<StickerPack> convertPacks(List<RemoteStickerPack> remoteStickerPacks) {
        List<StickerPack> convertStickerPacks = new ArrayList<>();
        for (RemoteStickerPack item : remoteStickerPacks) {
            convertStickerPacks.add(item.convertToStickerPack());
        }
        return convertStickerPacks;
    }

    /**
     * when new stickerPacks exist, picks new packs by the days since the last config pull
     * and moves them to positions 1 and 2 of the returned copies
     **/
    public List<StickerPack> getFitStickerPackList() {
        // Works on copies, so reordering and trimming never touch the stored list.
        List<StickerPack> stickerPacks = prepareStickers(copyPacks());
        ResConfigManager.log("getFitStickerPackList stickerPacks = " + stickerPacks);
        int newStickerCount = 0;
        for (StickerPack pack : stickerPacks) {
            if (pack.isNewPack()) {
                newStickerCount++;
            }
        }

        int selectPos = 0;

        if (newStickerCount > 0) {
            // Whole days since the last merge, modulo the number of new packs. Example: 3 new
            // packs and 7 days give 7 % 3 = 1.
            selectPos = (int) ((System.currentTimeMillis() - PrefUtils.getPullStickerConfigTime()) / (1000 * 60 * 60 * 24))
                    % newStickerCount;
            // The modulo goes negative when the clock is earlier than the stored pull time; that
            // case falls back to 0.
            if (selectPos > newStickerCount - 1 || selectPos < 0) {
                selectPos = 0;
            }
        }

        int selectPos2 = 1;

        // selectPos2 is the next new pack. When selectPos is the last one, the pair shifts back:
        // with 3 new packs and selectPos 2 it becomes selectPos 1 and selectPos2 2. With one new
        // pack, selectPos2 stays 1, which no position reaches.
        if (newStickerCount > 1) {
            selectPos2 = selectPos + 1;
            if (selectPos2 >= newStickerCount) {
                selectPos2 = selectPos;
                selectPos = selectPos - 1;
            }
        }
        ResConfigManager.log(newStickerCount + " getFitStickerPackList selectPos = " + selectPos + "; selectPos2 = " + selectPos2);
        List<StickerPack> copyPacks = new ArrayList<>();
        int position = 0;
        // position counts only new packs. The chosen ones go to index 1 and 2 only when enough
        // packs precede them. Example: [A, B, C, D, E] with C, D, E new and selectPos 1 gives [A,
        // D, B, C], then E at index 2: [A, D, E, B, C].
        for (StickerPack pack : stickerPacks) {
            if (pack.isNewPack()) {
                if (position == selectPos && copyPacks.size() > 1) {
                    copyPacks.add(1, pack);
                } else if (position == selectPos2 && copyPacks.size() > 2) {
                    copyPacks.add(2, pack);
                } else {
                    copyPacks.add(pack);
                }

                position++;
            } else {
                copyPacks.add(pack);
            }
        }
        ResConfigManager.log("getFitStickerPackList resultList = " + copyPacks);
        return copyPacks;
    }

    private List<StickerPack> copyPacks() {
        List<StickerPack> stickerPacks = new ArrayList<>();
        // Iterating a synchronized list needs its lock held, or a concurrent merge could change it
        // mid-loop.
        synchronized (this.stickerPacks) {
            for (StickerPack stickerPack : this.stickerPacks) {
                stickerPacks.add(new StickerPack(stickerPack));
            }
        }
        return stickerPacks;
    }

    /**
     * Returns null when either part is empty. Example: ("pack1", "3") gives "decoration_pack1_3";
     * ("pack1", "star") gives "decoration_star"; a name already containing "decoration_" is
     * returned as is.
     */
    public static String buildDecorationName(String uniqueName, String stickerName) {
        if (ConfigFileUtils.isEmpty(stickerName) || ConfigFileUtils.isEmpty(uniqueName))
            return null;

        if (ImageUtils2.isNumeric(stickerName)) {
            stickerName = "decoration_" + uniqueName + "_" + stickerName;
        } else {
            if (!stickerName.contains("decoration_")) {
                stickerName = "decoration_" + stickerName;
            }
        }
        return stickerName;
    }

    /**
     * Builds a placeholder pack carrying only the name so indexOf can match it by equals.
     */
    private static StickerPack findPackByName(String uniqueName, List<StickerPack> packList) {
        StickerPack fakePack = new StickerPack(uniqueName);
        return findPack(fakePack, packList);
    }

    /**
     * Returns the stored instance, not the argument, so changes made to it reach the list.
     */
    private static StickerPack findPack(StickerPack fakePack, List<StickerPack> packList) {
        StickerPack pack = null;
        int index = packList.indexOf(fakePack);
        if (index != -1) {
            pack = packList.get(index);
        }
        return pack;
    }

    /**
     * Outcomes: not found reports failure with a null pack; already downloaded reports success at
     * once; no URL reports failure. Otherwise the listener is registered and told onSelected. A
     * second call while a download runs only joins its listeners.
     */
    public synchronized void downloadPack(final StickerPack selectedPack, ItemListener<StickerPack> listener) {
        String uniqueName = selectedPack.getPackUniqueName();
        StickerPack corePack = findPack(selectedPack, stickerPacks);
        if (corePack == null) {
            if (listener != null) {
                listener.onSelectionChanged(corePack, false);
            }
            return;
        }

        if (corePack.isPackDownloaded()) {
            if (listener != null) {
                listener.onSelectionChanged(corePack, true);
            }
            return;
        }

        String urlStr = corePack.getPackUrl();
        if (ConfigFileUtils.isEmpty(urlStr)) {
            if (listener != null) {
                listener.onSelectionChanged(corePack, false);
            }
            return;
        }

        if (listener != null) {
            addCallback(uniqueName, listener);
            listener.onSelected(corePack);
        }

        ResConfigManager.log("ResStickerManager downloadPack isDownloading = " + corePack.isDownloading());

        // The listener is already registered, so it hears the result of the download already
        // running.
        if (corePack.isDownloading()) {
            return;
        }

        corePack.setDownloading(true);

        corePack.setProgress(0);

        // Every pack extracts into the same resource folder; entry paths inside the zip decide
        // where files land.
        final File saveFile = getResourceDir();

        AnalyticsLogger.getInstance().logEvent("material_request");
        AnalyticsLogger.getInstance().logEventWithParam("material_request_detail", "detail", "sticker_"+uniqueName +"_request");
        AppExecutors.background.execute(() -> {
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }

            boolean downLoadSuccess = downloadPackFile(uniqueName, urlStr, saveFile);
            if (downLoadSuccess) {
                onDownloadSuccess(uniqueName);
            } else {
                notifyDownloadFail(uniqueName);
            }
        });
    }

    /**
     * Opens a TLS connection with the default trust managers and extracts the response as it
     * arrives. Any exception is logged and counted as a failed download.
     */
    private boolean downloadPackFile(final String uniqueName, final String urlStr, final File resourceFolder) {
        try {
            //create SSLContext with the default trust managers
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            //create factory;
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(urlStr).openConnection();
            httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            httpsURLConnection.setUseCaches(false);
            httpsURLConnection.setRequestMethod("GET");
            httpsURLConnection.setRequestProperty("content-type", "application/octet-stream");
            httpsURLConnection.connect();

            // the pack is decompressed while the file is being downloaded
            boolean unzipSuccess = unzipPack(uniqueName, httpsURLConnection, resourceFolder.getAbsolutePath());
            httpsURLConnection.disconnect();

            return unzipSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("downloadStickerPackFile exception = " + e);

            AnalyticsLogger.getInstance().logEventWithParam("material_request_detail", "detail",
                    "sticker_"+uniqueName +"_fail_"+e.getMessage());
            return false;
        }
    }

    /**
     * Only an HTTP 200 response is extracted; any other code returns false. A directory entry
     * loses its trailing slash before mkdirs. A file entry is copied in 1 KB chunks. Any
     * exception, including an entry outside the folder, returns false and leaves files already
     * written in place. All output streams stay open until the finally block closes them.
     */
    private static boolean unzipPack(String uniqueName, HttpsURLConnection connection, String resourceFolder) {
        ZipEntry ze;
        FileOutputStream fout = null;
        List<Closeable> streamList = new ArrayList<>();
        try {
            final int responseCode = connection.getResponseCode();
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                long totalSize = 0L;

                // getContentLengthLong exists only from API 24; older versions go through
                // ConfigFileUtils.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    totalSize = connection.getContentLengthLong();
                } else {
                    totalSize = ConfigFileUtils.getContentLength(connection);
                }

                ResConfigManager.log("unzipFolder length = " + totalSize);

                InputStream stream = connection.getInputStream();
                ZipInputStream zinstream = new ZipInputStream(stream);

                long byteCount = 0L;
                int progress = -1;

                while ((ze = zinstream.getNextEntry()) != null) {
                    String zipEntryName = ze.getName();

                    if (ze.isDirectory()) {
                        zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);
                        File folder = new File(resourceFolder + File.separator + zipEntryName);
                        if (!isInsideFolder(folder, resourceFolder)) {
                            throw new IOException("Zip entry outside of resource folder: " + ze.getName());
                        }
                        folder.mkdirs();
                    } else {
                        ResConfigManager.log("unzipFolder " + resourceFolder + File.separator + zipEntryName);
                        File file = new File(resourceFolder + File.separator + zipEntryName);
                        if (!isInsideFolder(file, resourceFolder)) {
                            throw new IOException("Zip entry outside of resource folder: " + zipEntryName);
                        }
                        if (!file.exists()) {
                            ResConfigManager.log("unzipFolder Create the file:" + resourceFolder + File.separator + zipEntryName);
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        fout = new FileOutputStream(file);
                        streamList.add(fout);

                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = zinstream.read(buffer)) != -1) {
                            fout.write(buffer, 0, len);
                            // byteCount counts bytes after decompression while totalSize is the
                            // response length, so the percentage is not bounded to 100.
                            byteCount += len;

                            ResConfigManager.log("unzipFolder count = " + byteCount);
                            int index = 70;
                            // With a totalSize of 0, the value 70 is reported.
                            if (totalSize != 0) {
                                index = (int) (byteCount * 100L / totalSize);
                            }

                            // Only a changed value is reported.
                            if (progress != index) {
                                progress = index;
                                ResStickerManager.getInstance().notifyDownloadProgress(uniqueName, index);
                            }
                        }

                        fout.flush();
                    }
                }

                // Reached once every entry is written.
                return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ResConfigManager.log("sticker unzipFolder e = " + exception);
            AnalyticsLogger.getInstance().logEventWithParam("material_request_detail", "detail",
                    "sticker_"+uniqueName +"_fail_"+exception.getMessage());
        } finally {
            FileUtils.closeQuietly(streamList);
        }

        return false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The appended separator
     * stops a sibling such as ".../resource2" from passing as inside ".../resource".
     */
    private static boolean isInsideFolder(File file, String folder) throws IOException {
        String basePath = new File(folder).getCanonicalPath();
        String targetPath = file.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice.
     */
    private void addCallback(String uniqueName, ItemListener<StickerPack> callback) {
        List<ItemListener<StickerPack>> packCallbacks = this.packCallbacks.get(uniqueName);
        if (packCallbacks == null) {
            packCallbacks = new ArrayList<>();
            this.packCallbacks.put(uniqueName, packCallbacks);
        }
        packCallbacks.add(callback);
    }

    public synchronized void notifyDownloadProgress(String uniqueName, int progress) {
        ResConfigManager.log("ResStickerManager notifyDownloadProgress uniqueName = " + uniqueName + " " + progress);
        StickerPack pack = findPackByName(uniqueName, stickerPacks);
        // Repeated values are skipped; each change also marks the pack as downloading.
        if (pack != null && pack.getProgress() != progress) {
            pack.setDownloading(true);
            pack.setProgress(progress);
            notifyPackChanged(pack);
        }
    }

    /**
     * Clearing the downloading flag lets the next downloadPack start over; downloadPack resets
     * progress to 0 then.
     */
    public synchronized void notifyDownloadFail(String uniqueName) {
        ResConfigManager.log("ResStickerManager notifyDownloadFail uniqueName = " + uniqueName);
        StickerPack pack = findPackByName(uniqueName, stickerPacks);
        if (pack != null) {
            pack.setDownloading(false);
            notifyDownloadResult(pack, false);
        }
    }

}
