/*
 * Keeps the app's settings and flags in one private SharedPreferences file named "pref_app",
 * through generic typed get and put helpers that each reopen that file by name. The named
 * accessors pair a private key constant with those helpers and pass PhotoCollageApp.getInstance()
 * as the context, so the application instance must exist before they are called; getLanguageSelect
 * is the only named getter that takes the caller's context instead. A missing key reads as 0,
 * false or null unless a default is passed. Writes go through apply(), so the next read sees a new
 * value at once while the disk write finishes in the background. Two flags together decide the
 * bought state, and the download location falls back to a directory from ImageUtils.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixleto.collage.PhotoCollageApp;

/**
 * Only static methods and constants; no instance state is kept, and every value lives in the
 * preference file.
 */
public class PrefUtils {

    //检查是否已经购买
    public static boolean isAlreadyBought() {
        // True when either the "alreadybuy" flag or the "purchasebuy" flag is set.
        // setAlreadyBought(false) clears only the first, so a stored purchase flag still makes
        // this return true.
        return getBooleanPref(PhotoCollageApp.getInstance(), "alreadybuy") || isPurchaseBuy();
    }

    public static void  setAlreadyBought(boolean buy) {
        putBoolean(PhotoCollageApp.getInstance(), "alreadybuy", buy);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, so each key must
     * keep a single type.
     */
    public static long getLongPref(Context context, String pref) {
        // A missing key reads as 0, so the time getters below return 0 until a time has been
        // stored.
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong(pref, 0);
    }

    public static void putLong(Context context, String pref, long val) {
        // apply() updates the in-memory copy at once and writes to disk asynchronously, without
        // reporting whether the write succeeded.
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putLong(pref, val).apply();
    }

    public static int getIntPref(Context context, String pref) {
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getInt(pref, 0);
    }

    public static void putInt(Context context, String pref, int val) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putInt(pref, val).apply();
    }

    public static void putString(Context context, String pref, String val) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putString(pref, val).apply();
    }

    public static void putFloat(Context context, String pref, float val) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putFloat(pref, val).apply();
    }

    /**
     * Unlike the other getters, the caller supplies the default, and it is returned only when the
     * key is absent.
     */
    public static float getFloatPref(Context context, String pref, float def) {
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getFloat(pref, def);
    }

    public static String getStringPref(Context context, String pref) {
        // Returns null for a missing key, so every string getter built on it can return null;
        // getDownloadLocation is the only one that substitutes a value.
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getString(pref, null);
    }

    public static boolean getBooleanPref(Context context, String pref, boolean defaultValue) {
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getBoolean(pref, defaultValue);
    }

    /**
     * Defaults to false, which every boolean flag in this class uses except isNewUser.
     */
    public static boolean getBooleanPref(Context context, String pref) {
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getBoolean(pref, false);
    }

    public static void putBoolean(Context context, String pref, boolean val) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putBoolean(pref, val).apply();
    }

    /**
     * Each key string names the stored entry on disk; renaming one leaves previously saved values
     * under the old name, unread.
     */
    private final static String keyPurchaseBuy = "purchasebuy";

    //是否已经通过purchase的方式获得购买记录
    public static boolean isPurchaseBuy() {
        // This flag and "alreadybuy" are the only two inputs to isAlreadyBought.
        return getBooleanPref(PhotoCollageApp.getInstance(), keyPurchaseBuy);
    }

    public static void setPurchaseBuy(boolean purchaseBuy) {
        putBoolean(PhotoCollageApp.getInstance(), keyPurchaseBuy, purchaseBuy);
    }

    private final static String keyPurchasePrice = "purchase_price";

    /**
     * Returns null until setPurchasePrice has stored a value.
     */
    public static String getPurchasePrice() {
        return getStringPref(PhotoCollageApp.getInstance(), keyPurchasePrice);
    }

    public static void setPurchasePrice(String priceId) {
        putString(PhotoCollageApp.getInstance(), keyPurchasePrice, priceId);
    }

    private final static String keyVipType = "vip_type";

    public static String getVipType() {
        return getStringPref(PhotoCollageApp.getInstance(), keyVipType);
    }

    public static void setVipType(String vipType) {
        putString(PhotoCollageApp.getInstance(), keyVipType, vipType);
    }

    private final static String keyPictureFormat = "pictureFormat";

    public static String getPictureFormat() {
        return getStringPref(PhotoCollageApp.getInstance(), keyPictureFormat);
    }

    //图片保存格式
    public static void setPictureFormat(String pictureFormat) {
        putString(PhotoCollageApp.getInstance(), keyPictureFormat, pictureFormat);
    }

    private final static String keyLanguageSelect = "language_select";

    /**
     * Any Context of this app opens the same private "pref_app" file, so the result does not
     * depend on which context is passed.
     */
    public static String getLanguageSelect(Context context) {
        return getStringPref(context, keyLanguageSelect);
    }

    //语言
    public static void setLanguageSelect(String languageSelect) {
        putString(PhotoCollageApp.getInstance(), keyLanguageSelect, languageSelect);
    }

    /**
     * Public, unlike the other keys, so code outside this class can name this stored entry
     * directly.
     */
    public final static String keyPictureSize = "pictureSize";

    public static String getPictureSize() {
        return getStringPref(PhotoCollageApp.getInstance(), keyPictureSize);
    }

    //图片保存尺寸
    public static void setPictureSize(String pictureSize) {
        putString(PhotoCollageApp.getInstance(), keyPictureSize, pictureSize);
    }

    private final static String keyRateFirst = "rateFirst";

    public static boolean isRateFirst() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyRateFirst);
    }

    public static void setRateFirst(boolean rateFirst) {
        putBoolean(PhotoCollageApp.getInstance(), keyRateFirst, rateFirst);
    }

    private final static String keyRateSecond = "rateSecond";

    public static boolean isRateSecond() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyRateSecond);
    }

    public static void setRateSecond(boolean rateSecond) {
        putBoolean(PhotoCollageApp.getInstance(), keyRateSecond, rateSecond);
    }

    private final static String keyDialogTime = "dialogTime";

    /**
     * 0 means that no time has been stored yet.
     */
    public static long getDialogTime() {
        return getLongPref(PhotoCollageApp.getInstance(), keyDialogTime);
    }

    public static void setDialogTime(long dialogTime) {
        putLong(PhotoCollageApp.getInstance(), keyDialogTime, dialogTime);
    }

    private final static String keyRateNowClick = "rateNowClick";

    public static boolean isRateNowClick() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyRateNowClick);
    }

    public static void setRateNowClick(boolean rateNowClick) {
        putBoolean(PhotoCollageApp.getInstance(), keyRateNowClick, rateNowClick);
    }

    private final static String keyChannel = "channel";

    public static boolean isChannel() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyChannel);
    }

    public static void setChannel(boolean channel) {
        putBoolean(PhotoCollageApp.getInstance(), keyChannel, channel);
    }

    private final static String keyPullStickerConfigTime = "pullStickerConfigTime";

    public static long getPullStickerConfigTime() {
        return getLongPref(PhotoCollageApp.getInstance(), keyPullStickerConfigTime);
    }

    public static void setPullStickerConfigTime(long time) {
        putLong(PhotoCollageApp.getInstance(), keyPullStickerConfigTime, time);
    }

    private final static String keyPullBgConfigTime = "pullBgConfigTime";

    public static long getPullBgConfigTime() {
        return getLongPref(PhotoCollageApp.getInstance(), keyPullBgConfigTime);
    }

    public static void setPullBgConfigTime(long bgConfigTime) {
        putLong(PhotoCollageApp.getInstance(), keyPullBgConfigTime, bgConfigTime);
    }

    private final static String keyPrices = "prices";

    public static String getPrices() {
        return getStringPref(PhotoCollageApp.getInstance(), keyPrices);
    }

    public static void setPrices(String prices) {
        putString(PhotoCollageApp.getInstance(), keyPrices, prices);
    }

    private final static String keyFirebaseToken = "firebaseToken";

    public static String getFirebaseToken() {
        return getStringPref(PhotoCollageApp.getInstance(), keyFirebaseToken);
    }

    public static void setFirebaseToken(String firebaseToken) {
        putString(PhotoCollageApp.getInstance(), keyFirebaseToken, firebaseToken);
    }

    private final static String keyDownloadLocation = "downloadLocation";

    public static String getDownloadLocation() {
        // A null value and an empty value both fall back to ImageUtils.getCollageDirectory(), so
        // storing an empty string restores the default location.
        String value = getStringPref(PhotoCollageApp.getInstance(), keyDownloadLocation);
        return TextUtils.isEmpty(value) ? ImageUtils.getCollageDirectory() : value;
    }

    //图片生成的位置
    public static void setDownloadLocation(String downloadLocation) {
        putString(PhotoCollageApp.getInstance(), keyDownloadLocation, downloadLocation);
    }

    private final static String keyFirebaseTokenTime = "firebaseTokenTime";

    public static long getFirebaseTokenTime() {
        return getLongPref(PhotoCollageApp.getInstance(), keyFirebaseTokenTime);
    }

    public static void setFirebaseTokenTime(long firebaseTokenTime) {
        putLong(PhotoCollageApp.getInstance(), keyFirebaseTokenTime, firebaseTokenTime);
    }

    private final static String keyFirstTime = "firstTime";

    public static long getFirstTime() {
        return getLongPref(PhotoCollageApp.getInstance(), keyFirstTime);
    }

    public static void setFirstTime(long firstTime) {
        putLong(PhotoCollageApp.getInstance(), keyFirstTime, firstTime);
    }

    private final static String keyNewUser = "newUser";

    public static boolean isNewUser() {
        // Defaults to true, so this reports a new user until the key has been written.
        return getBooleanPref(PhotoCollageApp.getInstance(), keyNewUser, true);
    }

    public static void setNewUser(boolean newUser) {
        putBoolean(PhotoCollageApp.getInstance(), keyNewUser, false);
    }

    private final static String keyFirstOpen = "firstOpen";

    public static boolean isFirstOpen() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyFirstOpen);
    }

    public static void setFirstOpen(boolean firstOpen) {
        putBoolean(PhotoCollageApp.getInstance(), keyFirstOpen, firstOpen);
    }

    private final static String key_collage_border_corner = "collage_border_corner_new";

    /**
     * The caller's def is returned until a corner value has been saved.
     */
    public static float getCollageBorderCorner(float def) {
        return getFloatPref(PhotoCollageApp.getInstance(), key_collage_border_corner, def);
    }

    public static void setCollageBorderCorner(float corner) {
        putFloat(PhotoCollageApp.getInstance(), key_collage_border_corner, corner);
    }

    private final static String key_show_guide = "show_guide";

    public static boolean isShowGuide() {
        return getBooleanPref(PhotoCollageApp.getInstance(), key_show_guide);
    }

    public static void setShowGuide(boolean isShowGuide) {
        putBoolean(PhotoCollageApp.getInstance(), key_show_guide, isShowGuide);
    }

    //from edit
    private final static String keyFirstShowRateDialogFromEdit = "firstShowRateDialogFromEdit";

    public static boolean isFirstShowRateDialogFromEdit() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyFirstShowRateDialogFromEdit);
    }

    public static void setFirstShowRateDialogFromEdit(boolean isShow) {
        putBoolean(PhotoCollageApp.getInstance(), keyFirstShowRateDialogFromEdit, isShow);
    }

    /**
     * Methods may use a static field that is declared later in the class; only field initialisers
     * are bound by declaration order.
     */
    public static boolean isBackgroundShowGroup1() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyBackgroundShowGroup1);
    }

    public static void setBackgroundShowGroup1(boolean group) {
        putBoolean(PhotoCollageApp.getInstance(), keyBackgroundShowGroup1, group);
    }

    private final static String keyBackgroundShowGroup1 = "backgroundShowGroup1";

    public static boolean isStickerShowGroup1() {
        return getBooleanPref(PhotoCollageApp.getInstance(), keyStickerShowGroup1);
    }

    private final static String keyStickerShowGroup1 = "stickerShowGroup1";

    public static void setStickerShowGroup1(boolean group) {
        putBoolean(PhotoCollageApp.getInstance(), keyStickerShowGroup1, group);
    }

    /**
     * Returns 0 before any count is stored. There is no increment helper, so a caller reads the
     * count, adds to it and writes it back through setStickerCreateCount.
     */
    public static int getStickerCreateCount() {
        return getIntPref(PhotoCollageApp.getInstance(), keyStickerCreateCount);
    }

    private final static String keyStickerCreateCount = "stickerCreateCount";

    public static void setStickerCreateCount(int createCount) {
        putInt(PhotoCollageApp.getInstance(), keyStickerCreateCount, createCount);
    }

    /**
     * Whether the rating dialog comes from the single-photo editor; ResultActivity stores it
     * before showing the dialog.
     */
    public static boolean isPicEditMode() {
        // Reads the same "firstShowRateDialogFromEdit" entry as isFirstShowRateDialogFromEdit, so
        // setFirstShowRateDialogFromEdit controls both answers.
        return isFirstShowRateDialogFromEdit();
    }

}
