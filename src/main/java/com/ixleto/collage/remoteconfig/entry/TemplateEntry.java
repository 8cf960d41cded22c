/*
 * Represents one downloadable collage template. It holds catalog data (identify, name, URLs,
 * sizes, keywords, times, and country and language lists), nested TemplateExtra and
 * TemplateResEntry objects, and the downloaded, downloading and progress state. Equality depends
 * only on identify, which also names the cached cover file in ResTemplateManager's cover directory
 * and is the key handed to ImageUtils2 when the cover is shown. Instances can be deep-copied,
 * built from a full argument list, or sent through a Parcel, where writeToParcel and the Parcel
 * constructor share a fixed field order.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.ResTemplateManager;
import com.ixleto.collage.utils.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateEntry implements Parcelable {
    private String bannerUrl;
    private String coverUrl;
    private String createTime;
    private String desc;
    private boolean downloaded;
    private boolean downloading;
    private TemplateExtra extra;
    private List<String> filterCountry;
    private List<String> filterLan;
    private long firstShowTime;
    /**
     * Boxed so it can be null; it is parcelled with writeValue and readValue, which keep a null id
     * distinct from any number, unlike writeLong would.
     */
    private Long id;
    private String identify;
    private String invalidateTime;
    private List<String> keywords;
    private String name;
    private boolean newTemplate;
    private boolean premium;
    private int progress;
    private String resPackSize;
    private String resPackUrl;
    private List<String> selectCountry;
    private List<String> selectLan;
    private String size;
    private TemplateResEntry templateResEntry;
    private String type;
    private String updateTime;

    public TemplateEntry() {

    }

    public static final Parcelable.Creator<TemplateEntry> CREATOR = new Parcelable.Creator<TemplateEntry>() {
        @Override
        public TemplateEntry createFromParcel(Parcel source) {
            return new TemplateEntry(source);
        }

        @Override
        public TemplateEntry[] newArray(int size) {
            return new TemplateEntry[size];
        }
    };

    /**
     * Sets only identify. Because equals compares identify alone, such an instance equals any
     * fully populated entry with the same identify, so it can serve as a probe for List.indexOf or
     * contains.
     */
    public TemplateEntry(String identify) {
        this.identify = identify;
    }

    /**
     * Makes a deep copy: each of the five lists gets a new ArrayList, and extra and
     * templateResEntry go through their own copy constructors. Changing the copy's collections or
     * nested objects therefore leaves the source untouched. A null list or nested object stays
     * null rather than becoming empty.
     */
    public TemplateEntry(TemplateEntry copy) {
        this.id = copy.id;
        this.identify = copy.identify;
        this.name = copy.name;
        this.desc = copy.desc;
        this.size = copy.size;
        this.premium = copy.premium;
        this.bannerUrl = copy.bannerUrl;
        this.coverUrl = copy.coverUrl;
        this.resPackUrl = copy.resPackUrl;
        this.resPackSize = copy.resPackSize;
        this.type = copy.type;
        if (copy.keywords != null) {
            this.keywords = new ArrayList<>(copy.keywords);
        }
        this.createTime = copy.createTime;
        this.updateTime = copy.updateTime;
        this.invalidateTime = copy.invalidateTime;
        this.downloaded = copy.downloaded;
        this.downloading = copy.downloading;
        this.progress = copy.progress;
        this.newTemplate = copy.newTemplate;
        this.firstShowTime = copy.firstShowTime;
        if (copy.extra != null) {
            this.extra = new TemplateExtra(copy.extra);
        }
        if (copy.templateResEntry != null) {
            this.templateResEntry = new TemplateResEntry(copy.templateResEntry);
        }
        if (copy.filterCountry != null) {
            this.filterCountry = new ArrayList<>(copy.filterCountry);
        }
        if (copy.selectCountry != null) {
            this.selectCountry = new ArrayList<>(copy.selectCountry);
        }
        if (copy.filterLan != null) {
            this.filterLan = new ArrayList<>(copy.filterLan);
        }
        if (copy.selectLan != null) {
            this.selectLan = new ArrayList<>(copy.selectLan);
        }
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    /**
     * The cover is cached in the ResTemplateManager directory as "<identify>_cover". For example, identify
     * "t01" gives "t01_cover". If identify is null the name becomes "null_cover".
     */
    public File getCoverFile() {
        return new File(ResTemplateManager.getCoverDir(), this.identify + "_cover");
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * getDownloaded and isDownloaded return the same field; downloading, newTemplate and premium
     * have the same pair of accessors.
     */
    public boolean getDownloaded() {
        return this.downloaded;
    }

    public boolean getDownloading() {
        return this.downloading;
    }

    public TemplateExtra getExtra() {
        return this.extra;
    }

    public List<String> getFilterCountry() {
        return this.filterCountry;
    }

    public List<String> getFilterLan() {
        return this.filterLan;
    }

    public long getFirstShowTime() {
        return this.firstShowTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getIdentify() {
        return this.identify;
    }

    public String getInvalidateTime() {
        return this.invalidateTime;
    }

    public List<String> getKeywords() {
        return this.keywords;
    }

    public String getName() {
        return this.name;
    }

    public boolean getNewTemplate() {
        return this.newTemplate;
    }

    public boolean getPremium() {
        return this.premium;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getResPackSize() {
        return this.resPackSize;
    }

    public String getResPackUrl() {
        return this.resPackUrl;
    }

    public List<String> getSelectCountry() {
        return this.selectCountry;
    }

    public List<String> getSelectLan() {
        return this.selectLan;
    }

    public String getSize() {
        return this.size;
    }

    public TemplateResEntry getTemplateResEntry() {
        return this.templateResEntry;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public boolean isDownloading() {
        return this.downloading;
    }

    public boolean isNewTemplate() {
        return this.newTemplate;
    }

    public boolean isPremium() {
        return this.premium;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setExtra(TemplateExtra extra) {
        this.extra = extra;
    }

    public void setFilterCountry(List<String> filterCountry) {
        this.filterCountry = filterCountry;
    }

    public void setFilterLan(List<String> filterLan) {
        this.filterLan = filterLan;
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setInvalidateTime(String invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTemplate(boolean newTemplate) {
        this.newTemplate = newTemplate;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResPackSize(String resPackSize) {
        this.resPackSize = resPackSize;
    }

    public void setResPackUrl(String resPackUrl) {
        this.resPackUrl = resPackUrl;
    }

    public void setSelectCountry(List<String> selectCountry) {
        this.selectCountry = selectCountry;
    }

    public void setSelectLan(List<String> selectLan) {
        this.selectLan = selectLan;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTemplateResEntry(TemplateResEntry templateResEntry) {
        this.templateResEntry = templateResEntry;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Hands ImageUtils2.loadDrawable the PhotoCollageApp instance, the key identify + "_cover"
     * (the same string as the cover file name), the local cover file, the remote cover URL, the
     * target view and the Glide options. Which of those sources ends up being used is decided
     * inside loadDrawable.
     */
    public void showCoverInView(ImageView imageView, RequestOptions options) {
        ImageUtils2.loadDrawable(PhotoCollageApp.getInstance(),
                this.identify + "_cover",
                getCoverFile(),
                getCoverUrl(),
                imageView,
                options);
    }

    @Override
    public boolean equals(Object obj) {
        String str;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TemplateEntry) || (str = this.identify) == null || !str.equals(((TemplateEntry) obj).identify)) {
            return false;
        }
        return true;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fixed wire order, mirrored by the Parcel constructor: writeValue for the nullable id, 1 or 0
     * bytes for the four booleans, and writeStringList for the five lists. Reordering one side
     * without the other misreads every field after the change.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeString(this.identify);
        parcel.writeString(this.name);
        parcel.writeString(this.desc);
        parcel.writeString(this.size);
        parcel.writeByte(this.premium ? (byte) 1 : 0);
        parcel.writeString(this.bannerUrl);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.resPackUrl);
        parcel.writeString(this.resPackSize);
        parcel.writeString(this.type);
        parcel.writeStringList(this.keywords);
        parcel.writeString(this.createTime);
        parcel.writeString(this.updateTime);
        parcel.writeString(this.invalidateTime);
        parcel.writeByte(this.downloaded ? (byte) 1 : 0);
        parcel.writeByte(this.downloading ? (byte) 1 : 0);
        parcel.writeInt(this.progress);
        // writeParcelable also records each nested object's class name, or a null marker, so the
        // reader can restore extra and templateResEntry with the matching class loaders.
        parcel.writeParcelable(this.extra, flags);
        parcel.writeParcelable(this.templateResEntry, flags);
        parcel.writeStringList(this.filterCountry);
        parcel.writeStringList(this.selectCountry);
        parcel.writeStringList(this.filterLan);
        parcel.writeStringList(this.selectLan);
        parcel.writeByte(this.newTemplate ? (byte) 1 : 0);
        parcel.writeLong(this.firstShowTime);
    }

    protected TemplateEntry(Parcel in) {
        // readValue with Long's class loader returns the boxed id, or null when null was written,
        // matching writeValue above.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.identify = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.size = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 written above round-trips.
        this.premium = in.readByte() != 0;
        this.bannerUrl = in.readString();
        this.coverUrl = in.readString();
        this.resPackUrl = in.readString();
        this.resPackSize = in.readString();
        this.type = in.readString();
        // createStringArrayList yields a new ArrayList, or null when writeStringList was given
        // null, so the nullness of each list survives the trip.
        this.keywords = in.createStringArrayList();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.invalidateTime = in.readString();
        this.downloaded = in.readByte() != 0;
        this.downloading = in.readByte() != 0;
        this.progress = in.readInt();
        this.extra = (TemplateExtra) in.readParcelable(TemplateExtra.class.getClassLoader());
        this.templateResEntry = (TemplateResEntry) in.readParcelable(TemplateResEntry.class.getClassLoader());
        this.filterCountry = in.createStringArrayList();
        this.selectCountry = in.createStringArrayList();
        this.filterLan = in.createStringArrayList();
        this.selectLan = in.createStringArrayList();
        this.newTemplate = in.readByte() != 0;
        this.firstShowTime = in.readLong();
    }

    /**
     * Field-by-field constructor. The lists, extra and templateResEntry are stored as given, not
     * copied, so the caller's objects stay shared with this entry. There are no filterLan or
     * selectLan parameters, so those two stay null until their setters run.
     */
    public TemplateEntry(Long id, String identify, String name, String desc, String size, boolean premium, String bannerUrl, String coverUrl, String resPackUrl, String resPackSize, String type, List<String> keywords, String createTime, String updateTime, String invalidateTime, boolean downloaded, boolean downloading, int progress, TemplateExtra extra, TemplateResEntry templateResEntry, List<String> filterCountry, List<String> selectCountry, boolean newTemplate, long firstShowTime) {
        this.id = id;
        this.identify = identify;
        this.name = name;
        this.desc = desc;
        this.size = size;
        this.premium = premium;
        this.bannerUrl = bannerUrl;
        this.coverUrl = coverUrl;
        this.resPackUrl = resPackUrl;
        this.resPackSize = resPackSize;
        this.type = type;
        this.keywords = keywords;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.invalidateTime = invalidateTime;
        this.downloaded = downloaded;
        this.downloading = downloading;
        this.progress = progress;
        this.extra = extra;
        this.templateResEntry = templateResEntry;
        this.filterCountry = filterCountry;
        this.selectCountry = selectCountry;
        this.newTemplate = newTemplate;
        this.firstShowTime = firstShowTime;
    }
}
