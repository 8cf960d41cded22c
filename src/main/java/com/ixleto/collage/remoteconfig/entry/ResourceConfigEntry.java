/*
 * Tracks the remote resource configuration: the stored versions for backgrounds, filters,
 * stickers, strings and templates, the pending versions that a newer config has announced, and
 * polling settings. Gson fills the annotated fields from JSON. update() then merges an incoming
 * entry into this one: it raises the top-level version directly, but only records each resource
 * version in its matching newXxx field. Each xxxNeedUpdate() check compares a pending version with
 * its stored one, so a resource stays flagged until the caller writes the pending value back
 * through the matching setter. Parcelable lets the whole state, pending fields included, travel
 * between components.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResourceConfigEntry implements Parcelable {

    @SerializedName("version")
    private long version;
    @SerializedName("bg_version")
    private long bgVersion;
    @SerializedName("filter_version")
    private long filterVersion;
    @SerializedName("sticker_version")
    private long stickerVersion;
    @SerializedName("strings_version")
    private long stringsVersion;
    @SerializedName("template_version")
    private long templateVersion;
    /**
     * refresh, newExpire and pollPeriod are kept as raw strings and nothing in this class parses
     * them; update() replaces them only when the incoming top-level version is higher.
     */
    @SerializedName("refresh")
    private String refresh;
    @SerializedName("new_expire")
    private String newExpire;
    @SerializedName("poll_period")
    private String pollPeriod;
    // 条件
    private String condition;
    // 最后一次获取
    private long lastPullTime;
    // app版本号
    private long appVersionCode;

    /**
     * Pending background version, written by update() when an incoming entry carries a higher
     * bgVersion than the stored one; it stays 0 until then. The other four newXxx fields below
     * follow the same rule for their own resource.
     */
    private long newBgVersion;

    private long newFilterVersion;

    private long newStickerVersion;

    private long newStringsVersion;

    private long newTemplateVersion;

    // 是否从默认策略更新过来的
    private boolean updateFromDefault;

    /**
     * Copies the JSON-mapped fields plus condition, lastPullTime and appVersionCode. The five
     * pending newXxx versions and updateFromDefault are not copied, so the copy starts with them
     * at 0 and false, and it reports no resource as needing an update as long as its stored
     * versions are not negative.
     */
    public ResourceConfigEntry(ResourceConfigEntry source) {
        this.version = source.version;
        this.bgVersion = source.bgVersion;
        this.filterVersion = source.filterVersion;
        this.stickerVersion = source.stickerVersion;
        this.stringsVersion = source.stringsVersion;
        this.templateVersion = source.templateVersion;
        this.refresh = source.refresh;
        this.newExpire = source.newExpire;
        this.pollPeriod = source.pollPeriod;
        this.condition = source.condition;
        this.lastPullTime = source.lastPullTime;
        this.appVersionCode = source.appVersionCode;
    }

    /**
     * True while the pending version is above the stored one. For example, with bgVersion 3 and
     * newBgVersion 5 it returns true; once the caller calls setBgVersion(5) after fetching, it
     * returns false again. The other four xxxNeedUpdate methods apply the same strict test to
     * their own pair of fields.
     */
    public boolean bgNeedUpdate() {
        return newBgVersion > bgVersion;
    }

    public boolean filterNeedUpdate() {
        return newFilterVersion > filterVersion;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public long getBgVersion() {
        return bgVersion;
    }

    public String getCondition() {
        return condition;
    }

    public long getFilterVersion() {
        return filterVersion;
    }

    public long getLastPullTime() {
        return lastPullTime;
    }

    public long getNewBgVersion() {
        return newBgVersion;
    }

    public String getNewExpire() {
        return newExpire;
    }

    public long getNewFilterVersion() {
        return newFilterVersion;
    }

    public long getNewStickerVersion() {
        return newStickerVersion;
    }

    public long getNewStringsVersion() {
        return newStringsVersion;
    }

    public long getNewTemplateVersion() {
        return newTemplateVersion;
    }

    public String getPollPeriod() {
        return pollPeriod;
    }

    public String getRefresh() {
        return refresh;
    }

    public long getStickerVersion() {
        return stickerVersion;
    }

    public long getStringsVersion() {
        return stringsVersion;
    }

    public long getTemplateVersion() {
        return templateVersion;
    }

    public long getVersion() {
        return version;
    }

    public boolean isUpdateFromDefault() {
        return updateFromDefault;
    }

    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setBgVersion(long bgVersion) {
        this.bgVersion = bgVersion;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setFilterVersion(long filterVersion) {
        this.filterVersion = filterVersion;
    }

    public void setLastPullTime(long lastPullTime) {
        this.lastPullTime = lastPullTime;
    }

    public void setNewBgVersion(long newBgVersion) {
        this.newBgVersion = newBgVersion;
    }

    public void setNewExpire(String newExpire) {
        this.newExpire = newExpire;
    }

    public void setNewFilterVersion(long newFilterVersion) {
        this.newFilterVersion = newFilterVersion;
    }

    public void setNewStickerVersion(long newStickerVersion) {
        this.newStickerVersion = newStickerVersion;
    }

    public void setNewStringsVersion(long newStringsVersion) {
        this.newStringsVersion = newStringsVersion;
    }

    public void setNewTemplateVersion(long newTemplateVersion) {
        this.newTemplateVersion = newTemplateVersion;
    }

    public void setPollPeriod(String pollPeriod) {
        this.pollPeriod = pollPeriod;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public void setStickerVersion(long stickerVersion) {
        this.stickerVersion = stickerVersion;
    }

    public void setStringsVersion(long stringsVersion) {
        this.stringsVersion = stringsVersion;
    }

    public void setTemplateVersion(long templateVersion) {
        this.templateVersion = templateVersion;
    }

    public void setUpdateFromDefault(boolean updateFromDefault) {
        this.updateFromDefault = updateFromDefault;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public boolean stickerNeedUpdate() {
        return newStickerVersion > stickerVersion;
    }

    public boolean stringsNeedUpdate() {
        return newStringsVersion > stringsVersion;
    }

    public boolean templateNeedUpdate() {
        return newTemplateVersion > templateVersion;
    }

    /**
     * Prints every field, pending versions and updateFromDefault included, so logs show both the
     * stored and the announced state.
     */
    @Override
    public String toString() {
        return "ResourceConfigEntry{" +
                "version=" + version +
                ", bgVersion=" + bgVersion +
                ", filterVersion=" + filterVersion +
                ", stickerVersion=" + stickerVersion +
                ", stringsVersion=" + stringsVersion +
                ", templateVersion=" + templateVersion +
                ", refresh='" + refresh + '\'' +
                ", newExpire='" + newExpire + '\'' +
                ", pollPeriod='" + pollPeriod + '\'' +
                ", condition='" + condition + '\'' +
                ", lastPullTime=" + lastPullTime +
                ", appVersionCode=" + appVersionCode +
                ", newBgVersion=" + newBgVersion +
                ", newFilterVersion=" + newFilterVersion +
                ", newStickerVersion=" + newStickerVersion +
                ", newStringsVersion=" + newStringsVersion +
                ", newTemplateVersion=" + newTemplateVersion +
                ", updateFromDefault=" + updateFromDefault +
                '}';
    }

    /**
     * 有更新时返回 true
     */
    public boolean update(ResourceConfigEntry resource, boolean updateFromDefault) {
        // The top-level version moves forward on its own. When it rises, newExpire, refresh and
        // pollPeriod are replaced along with it, even if no resource version changed.
        boolean newUpdate = false;
        // All comparisons are strict, so an incoming entry whose versions are equal to or lower
        // than the stored ones changes nothing, and the method returns false.
        if (this.version < resource.getVersion()) {
            this.setVersion(resource.getVersion());
            this.setNewExpire(resource.getNewExpire());
            this.setRefresh(resource.getRefresh());
            this.setPollPeriod(resource.getPollPeriod());
            newUpdate = true;
        }

        // Only the pending field is written; bgVersion itself is left alone, so bgNeedUpdate()
        // reports the gap. The test is against the stored version, not the pending one: with
        // bgVersion 3 and newBgVersion 7, an incoming 5 still passes and newBgVersion becomes 5.
        if (this.bgVersion < resource.getBgVersion()) {
            this.setNewBgVersion(resource.getBgVersion());
            newUpdate = true;
        }

        if (this.filterVersion < resource.getFilterVersion()) {
            this.setNewFilterVersion(resource.getFilterVersion());
            newUpdate = true;
        }

        if (this.stickerVersion < resource.getStickerVersion()) {
            this.setNewStickerVersion(resource.getStickerVersion());
            newUpdate = true;
        }
        if (this.stringsVersion < resource.getStringsVersion()) {
            this.setNewStringsVersion(resource.getStringsVersion());
            newUpdate = true;
        }

        if (this.templateVersion < resource.getTemplateVersion()) {
            this.setNewTemplateVersion(resource.getTemplateVersion());
            newUpdate = true;
        }

        // The flag is overwritten only when something changed; a call that changes nothing keeps
        // the value set by the earlier merge.
        if (newUpdate) {
            this.updateFromDefault = updateFromDefault;
        }
        return newUpdate;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field by field,
        // because Parcel stores values by position, not by name. The boolean is written as a
        // single byte, 1 or 0.
        dest.writeLong(this.version);
        dest.writeLong(this.bgVersion);
        dest.writeLong(this.filterVersion);
        dest.writeLong(this.stickerVersion);
        dest.writeLong(this.stringsVersion);
        dest.writeLong(this.templateVersion);
        dest.writeString(this.refresh);
        dest.writeString(this.newExpire);
        dest.writeString(this.pollPeriod);
        dest.writeString(this.condition);
        dest.writeLong(this.lastPullTime);
        dest.writeLong(this.appVersionCode);
        dest.writeLong(this.newBgVersion);
        dest.writeLong(this.newFilterVersion);
        dest.writeLong(this.newStickerVersion);
        dest.writeLong(this.newStringsVersion);
        dest.writeLong(this.newTemplateVersion);
        dest.writeByte(this.updateFromDefault ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field has to be added at the same
     * position in both methods, or every later value is read into the wrong field.
     */
    protected ResourceConfigEntry(Parcel in) {
        this.version = in.readLong();
        this.bgVersion = in.readLong();
        this.filterVersion = in.readLong();
        this.stickerVersion = in.readLong();
        this.stringsVersion = in.readLong();
        this.templateVersion = in.readLong();
        this.refresh = in.readString();
        this.newExpire = in.readString();
        this.pollPeriod = in.readString();
        this.condition = in.readString();
        this.lastPullTime = in.readLong();
        this.appVersionCode = in.readLong();
        this.newBgVersion = in.readLong();
        this.newFilterVersion = in.readLong();
        this.newStickerVersion = in.readLong();
        this.newStringsVersion = in.readLong();
        this.newTemplateVersion = in.readLong();
        this.updateFromDefault = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild entries, and arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<ResourceConfigEntry> CREATOR = new Creator<ResourceConfigEntry>() {
        @Override
        public ResourceConfigEntry createFromParcel(Parcel source) {
            return new ResourceConfigEntry(source);
        }

        @Override
        public ResourceConfigEntry[] newArray(int size) {
            return new ResourceConfigEntry[size];
        }
    };
}
