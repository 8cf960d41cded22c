/*
 * Holds per-language string tables, in memory and in the database, that turn "@string/<key>"
 * values into text. init seeds memory from the DAO. pullRemoteData downloads the table for the
 * current language on the fixed thread pool, merges it with the stored languages, saves it and
 * reports to ResConfigManager through markStringsVersionApplied. updateLanStrings merges a payload
 * that is handed in directly. transformString looks a key up in the current language and falls
 * back to English.
 */
package com.ixleto.collage.remoteconfig;

import android.content.Context;
import android.os.Handler;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.language.LanguageList;
import com.ixleto.collage.remoteconfig.entry.LanStringsEntry;
import com.ixleto.collage.remoteconfig.entry.LanStringsEntryDao;
import com.ixleto.collage.remoteconfig.entry.StringKVEntry;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ResStringsManager {

    /**
     * Creating the instance loads nothing; it cannot be used until init supplies the DAO and
     * handler.
     */
    private static ResStringsManager instance;
    /**
     * This is a synchronized list because pool threads and the handler thread both read and
     * replace it.
     */
    private final List<LanStringsEntry> multiLanStrings = Collections.synchronizedList(new ArrayList<>());
    private LanStringsEntryDao entryDao;
    /**
     * Kept only to pass to ResConfigManager.getInstance when a finished pull is reported.
     */
    private Context context;
    private Handler handler;

    /**
     * Replaces the whole in-memory list and writes it to the DAO. A null list is ignored. Callers
     * must pass merged data, or languages absent from the list are dropped from memory.
     */
    private synchronized void saveLanStrings(final List<LanStringsEntry> stringEntryList) {
        if (stringEntryList != null) {
            // Locks the list itself so clear and addAll happen as one step for readers such as
            // copyLanStrings, which iterate under the same lock.
            synchronized (multiLanStrings) {
                multiLanStrings.clear();
                multiLanStrings.addAll(stringEntryList);
            }
            // insertOrReplaceInTx writes every entry in one transaction and replaces rows with the
            // same key. Rows for languages absent from the list are not deleted from the database.
            entryDao.insertOrReplaceInTx(multiLanStrings);
            ResConfigManager.log("init multiLanStringsArray = " + multiLanStrings);
        }
    }

    public static ResStringsManager getInstance() {
        if (instance == null) {
            synchronized (ResBackgroundManager.class) {
                if (instance == null) {
                    instance = new ResStringsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for any language not in LanguageList.SUPPORTED_LANGUAGES, and pullRemoteData
     * then fetches nothing.
     */
    private String buildStringsUrl(String curLanguage) {
        String stringsUrl = null;
        for (String language : LanguageList.SUPPORTED_LANGUAGES) {
            if (language.equals(curLanguage)) {
                // The language code is stored only as a found marker. For a supported "fr" the
                // result becomes the values/fr/strings.json path under the fixed storage host.
                stringsUrl = curLanguage;
                break;
            }
        }
        if (stringsUrl != null) {
            stringsUrl = "https://config-storage.example/values/" + curLanguage + "/strings.json";
        }
        return stringsUrl;
    }


    /**
     * Must run before any update or pull. It sets the DAO and handler used by later calls and
     * seeds memory from the stored rows.
     */
    public void init(Context context, LanStringsEntryDao entryDao, Handler handler) {
        this.context = context;
        ResConfigManager.log("ResStringsManager init");
        this.handler = handler;
        this.entryDao = entryDao;
        ResConfigManager.log("ResStickerManager init");
        multiLanStrings.clear();
        // Memory is replaced by exactly the stored rows, so calling init again discards anything
        // not yet in the database.
        multiLanStrings.addAll(this.entryDao.loadAll());
    }

    /**
     * Stored entries not equal to a parsed one are appended to the parsed list before saving. The
     * payload version of a language wins and other languages are kept. An empty or unparsable
     * payload therefore saves the stored data unchanged.
     */
    public synchronized void updateLanStrings(String jsonArrayStringKV) {
        ResConfigManager.log("ResStringsManager updateLanStrings = " + jsonArrayStringKV);
        final List<LanStringsEntry> lanStringEntryList = parseLanStrings(jsonArrayStringKV);
        mergeLanStringsInto(multiLanStrings, lanStringEntryList);
        saveLanStrings(lanStringEntryList);
    }

    /**
     * Expects {"strings": {"<language>": {"<key>": "<value>", ...}, ...}}. A missing "strings"
     * object gives an empty list. A parse error returns the languages read before the error.
     */
    private List<LanStringsEntry> parseLanStrings(String jsonArrayStringKV) {
        List<LanStringsEntry> lanStringEntryList = new ArrayList<>();
        try {
            // A null or non-JSON payload throws here and gives an empty list.
            JSONObject jsonObject = new JSONObject(jsonArrayStringKV);
            JSONObject stringsObject = jsonObject.optJSONObject("strings");
            if (stringsObject == null) {
                return lanStringEntryList;
            }
            String key;
            JSONObject keyObject;
            Iterator<String> iterator;
            Iterator<String> lanKeyIterator;
            String stringKey;
            StringKVEntry stringKVEntry;
            List<StringKVEntry> stringKVEntryList;
            // Trace: {"strings":{"en":{"ok":"OK"},"de":{"ok":"Gut"}}} yields two entries, en with
            // ok→OK and de with ok→Gut, in whatever order the object's keys iterate.
            for (iterator = stringsObject.keys(); iterator.hasNext(); ) {
                key = iterator.next();
                keyObject = stringsObject.optJSONObject(key);
                stringKVEntryList = new ArrayList<>();
                // A language value that is not an object gives a null keyObject here, and parsing
                // ends through the catch.
                for (lanKeyIterator = keyObject.keys(); lanKeyIterator.hasNext(); ) {
                    stringKey = lanKeyIterator.next();
                    // optString turns numbers and booleans into their text, so {"n": 3} stores
                    // "3".
                    stringKVEntry = new StringKVEntry(stringKey, keyObject.optString(stringKey));
                    stringKVEntryList.add(stringKVEntry);
                }
                lanStringEntryList.add(new LanStringsEntry(key, stringKVEntryList));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("ResStringsManager deliverMultiLanStrings exception = " + e.getMessage());
        }
        return lanStringEntryList;
    }

    public void pullRemoteData() {
        ResConfigManager.log("ResStringsManager pullRemoteData");
        // Read on the caller's thread, so the fetch uses the language current at call time.
        final String curLanguage = ConfigFileUtils.getCurLanguage();
        // Only the path with a non-empty parse reaches markStringsVersionApplied. Being offline,
        // an unsupported language, a failed fetch or an empty result all return without it.
        AppExecutors.FIXED_THREAD_POOL.execute(() -> {
            if (!NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
                return;
            }
            ResConfigManager.log("ResStringsManager pullRemoteData curLanguage = " + curLanguage);
            final String stringsUrl = buildStringsUrl(curLanguage);
            if (stringsUrl != null) {
                final String lanStringUrl = ConfigFileUtils.httpsGetJson(stringsUrl, false, "strings");
                if (lanStringUrl == null) {
                    return;
                }
                final List<LanStringsEntry> lanStringsEntryList = parseLanStrings(lanStringUrl);
                // An empty or unparsable download leaves the stored strings untouched.
                if (lanStringsEntryList.size() > 0) {
                    // Stored entries not equal to a downloaded one are appended to
                    // lanStringsEntryList itself, so the save below keeps them. The returned list
                    // is that same object.
                    mergeLanStrings(copyLanStrings(), lanStringsEntryList);
                    saveLanStrings(lanStringsEntryList);
                    // The merged list is saved on the pool thread and again from the handler,
                    // where the finish is then reported to ResConfigManager.
                    handler.post(() -> {
                        saveLanStrings(lanStringsEntryList);
                        ResConfigManager.getInstance(context).markStringsVersionApplied();
                    });
                }
            }
        });
    }

    /**
     * Appends to the second list only; the first is only read. Duplicates are judged by
     * LanStringsEntry equality.
     */
    private void mergeLanStringsInto(final List<LanStringsEntry> lanStringsEntryList, final List<LanStringsEntry> destEntryList) {
        for (LanStringsEntry stringEntry : lanStringsEntryList) {
            if (!destEntryList.contains(stringEntry)) {
                destEntryList.add(stringEntry);
            }
        }
    }

    /**
     * Builds each entry through the LanStringsEntry copy constructor, into a list separate from
     * the stored one.
     */
    private List<LanStringsEntry> copyLanStrings() {
        final List<LanStringsEntry> copyLanStrings = new ArrayList<>();
        // Iterating a synchronized list requires holding its lock, which also keeps saveLanStrings
        // from clearing it mid-copy.
        synchronized (multiLanStrings) {
            for (LanStringsEntry stringEntry : multiLanStrings) {
                copyLanStrings.add(new LanStringsEntry(stringEntry));
            }
        }
        return copyLanStrings;
    }


    /**
     * Same append as mergeLanStringsInto with the parameters named the other way round. Entries of
     * the first list not equal to one in the second are added to the second, which is returned.
     */
    private List<LanStringsEntry> mergeLanStrings(final List<LanStringsEntry> lanStringsEntries, final List<LanStringsEntry> newStringEntryList) {
        for (LanStringsEntry stringEntry : lanStringsEntries) {
            if (!newStringEntryList.contains(stringEntry)) {
                newStringEntryList.add(stringEntry);
            }
        }
        return newStringEntryList;
    }

    public String transformString(final String valueStr, final String defaultStr) {
        if (ConfigFileUtils.isEmpty(valueStr)) {
            return defaultStr;
        }
        // Only the prefix is matched case-insensitively: "@STRING/ok" still gives the key "ok",
        // and that key is compared exactly.
        if (!valueStr.toLowerCase().startsWith("@string/")) {
            return valueStr;
        }
        ResConfigManager.log("ResStringsManager transformString str = " + valueStr + " defaultStr = " + defaultStr);
        if (!ConfigFileUtils.isEmpty(valueStr)) {
            // 8 is the length of "@string/".
            final String key = valueStr.substring(8);
            ResConfigManager.log("ResStringsManager transformString key = " + key);
            if (ConfigFileUtils.isEmpty(key)) {
                return defaultStr;
            }
            // Searches a copy, so the lookup is not disturbed by a concurrent save replacing the
            // list.
            final List<LanStringsEntry> multiLanStringsArray = copyLanStrings();
            String curLanguage = ConfigFileUtils.getCurLanguage();
            ResConfigManager.log("ResStringsManager transformString curLanguage = " + curLanguage);
            // The probe entry is built from the language code alone, so the lookup relies on
            // LanStringsEntry equality matching on that code.
            int index = multiLanStringsArray.indexOf(new LanStringsEntry(curLanguage));
            if (index == -1) {
                ResConfigManager.log("ResStringsManager transformString multiLanStringsArray = " + multiLanStringsArray);
                // English is the only fallback. If it is missing too, defaultStr is returned.
                index = multiLanStringsArray.indexOf(new LanStringsEntry("en"));
                ResConfigManager.log("ResStringsManager transformString curLanguage = en " + index);
            }
            if (index != -1) {
                final List<StringKVEntry> stringKVEntryList = multiLanStringsArray.get(index).getStringKVEntryList();
                // The first pair with an equal key wins. If the chosen language has no such key,
                // the result is defaultStr, and English is not tried.
                for (StringKVEntry kvEntry : stringKVEntryList) {
                    if (key.equals(kvEntry.getKey())) {
                        ResConfigManager.log("ResStringsManager transformString value = " + kvEntry.getValue());
                        return kvEntry.getValue();
                    }
                }
            }
        }
        return defaultStr;
    }
}
