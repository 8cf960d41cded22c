/*
 * Holds one filter's remote-config description plus its local download state. It is filled from
 * JSON through Gson's @SerializedName keys and passed between Android components as a Parcelable.
 * Identity rests only on filterUniqueName compared without regard to case, so equals and hashCode
 * treat differently cased names as the same filter. The name also locates the filter's files:
 * getCompleteCommand and getFilterCoverFile ask FilterManager for paths derived from it, and
 * showCoverInImageView hands ImageUtils2 the cover file, the URL and a key built from the name.
 * writeToParcel and the Parcel constructor must write and read fields in the same order.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.FilterManager;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.ImageUtils2;

import java.io.File;

public class FilterEntry implements Parcelable {
    private Long id;

    @SerializedName("filter_unique_name")
    private String filterUniqueName;
    @SerializedName("filter_label")
    private String filterLabel;
    @SerializedName("filter_url")
    private String filterUrl;
    @SerializedName("filter_command")
    private String filterCommand;
    @SerializedName("filter_cover_url")
    private String filterCoverUrl;
    @SerializedName("filter_premium")
    private boolean filterPremium;
    @SerializedName("filter_create_time")
    private String filterCreateTime;
    @SerializedName("filter_update_time")
    private String filterUpdateTime;
    /**
     * The JSON key fills a field whose name keeps the underscore, and its accessors keep it too:
     * getFilter_invalidate and setFilter_invalidate.
     */
    @SerializedName("filter_invalidate")
    private String filter_invalidate;
    @SerializedName("filter_category")
    private String filterCategory;
    /**
     * The JSON key filter_downloaded fills the field named downloaded, which both getDownloaded
     * and isDownloaded return.
     */
    @SerializedName("filter_downloaded")
    private boolean downloaded;

    private long firstShowTime;
    private FilterExtra extra;
    private boolean downloading;
    /**
     * dlProgress is a boolean, not a percentage; getDlProgress and isDlProgress both return it.
     */
    private boolean dlProgress;

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Leaves every field at its default: null references, false and 0.
     */
    public FilterEntry() {
    }

    /**
     * Enough to serve as a lookup key, because equals and hashCode read only filterUniqueName.
     */
    public FilterEntry(String filterUniqueName) {
        this.filterUniqueName = filterUniqueName;
    }

    /**
     * Copies every field. Strings and primitives are copied directly, while extra is rebuilt
     * through FilterExtra's copy constructor so the copy does not share that object. A null extra
     * stays null.
     */
    public FilterEntry(FilterEntry filterEntry) {
        this.id = filterEntry.id;
        this.filterUniqueName = filterEntry.filterUniqueName;
        this.filterLabel = filterEntry.filterLabel;
        this.filterUrl = filterEntry.filterUrl;
        this.filterCommand = filterEntry.filterCommand;
        this.filterCoverUrl = filterEntry.filterCoverUrl;
        this.filterPremium = filterEntry.filterPremium;
        this.filterCreateTime = filterEntry.filterCreateTime;
        this.filterUpdateTime = filterEntry.filterUpdateTime;
        this.filter_invalidate = filterEntry.filter_invalidate;
        this.filterCategory = filterEntry.filterCategory;
        this.downloaded = filterEntry.downloaded;
        this.firstShowTime = filterEntry.firstShowTime;
        this.extra = filterEntry.extra == null ? null : new FilterExtra(filterEntry.extra);
        this.downloading = filterEntry.downloading;
        this.dlProgress = filterEntry.dlProgress;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FilterEntry)) {
            return false;
        }
        FilterEntry anotherFilter = (FilterEntry) obj;
        // Only the unique name matters, compared with equalsIgnoreCase, so "Vintage" equals
        // "vintage". An entry whose name is null equals nothing except itself, through the
        // identity check above. An argument whose name is null is unequal, because
        // equalsIgnoreCase(null) returns false.
        if (this.filterUniqueName == null
                || !this.filterUniqueName.equalsIgnoreCase(anotherFilter.filterUniqueName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (this.filterUniqueName == null) {
            return 0;
        }
        int h = 0;
        // Each char is upper-cased and then lower-cased before hashing, the same folding that
        // equalsIgnoreCase uses, so names that are equal under equals get equal hashes. For
        // example, "Abc" and "aBC" both fold to a, b, c, giving h = (97*31 + 98)*31 + 99 = 96354.
        for (int i = 0; i < this.filterUniqueName.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.filterUniqueName.charAt(i)));
        }
        return h;
    }

    public String getCompleteCommand () {
        String filterCommand = this.getFilterCommand();
        // ConfigFileUtils.isEmpty decides whether any replacement is attempted; if it reports the
        // command empty, the stored command is returned unchanged.
        if (!ConfigFileUtils.isEmpty(filterCommand)) {
            // The literal token @filename/ is replaced by this filter's path from
            // FilterManager.getFilterPath plus a separator. With a path P and the command
            // "in=@filename/lut.png", the result is "in=P/lut.png" where the separator is /.
            // replaceAll reads the target as a regular expression, which this token matches
            // literally because it contains no special characters.
            String replaceTarget = "@filename/";
            String replacement = FilterManager.getFilterPath(this.filterUniqueName) + File.separator;
            filterCommand = filterCommand.replaceAll(replaceTarget, replacement);
        }
        return filterCommand;
    }

    public boolean getDlProgress() {
        return this.dlProgress;
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }

    public boolean getDownloading() {
        return this.downloading;
    }

    public FilterExtra getExtra() {
        return this.extra;
    }

    public String getFilterCategory() {
        return this.filterCategory;
    }

    public String getFilterCommand() {
        return this.filterCommand;
    }

    public File getFilterCoverFile() {
        // The cover is stored in this name's filter directory as filter_cover_<name>.webp.
        return new File(FilterManager.getFilterDir(this.filterUniqueName),
                "filter_cover_" + this.filterUniqueName + ".webp");
    }

    public String getFilterCoverUrl() {
        return this.filterCoverUrl;
    }

    public String getFilterCreateTime() {
        return this.filterCreateTime;
    }

    public String getFilterLabel() {
        return this.filterLabel;
    }

    public boolean getFilterPremium() {
        return this.filterPremium;
    }

    public String getFilterUniqueName() {
        return this.filterUniqueName;
    }

    public String getFilterUpdateTime() {
        return this.filterUpdateTime;
    }

    public String getFilterUrl() {
        return this.filterUrl;
    }

    public String getFilter_invalidate() {
        return this.filter_invalidate;
    }

    public long getFirstShowTime() {
        return this.firstShowTime;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isDlProgress() {
        return this.dlProgress;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public boolean isDownloading() {
        return this.downloading;
    }


    public boolean isFilterPremium() {
        return this.filterPremium;
    }

    public void setDlProgress(boolean dlProgress) {
        this.dlProgress = dlProgress;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setExtra(FilterExtra filterExtra) {
        this.extra = filterExtra;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    public void setFilterCommand(String filterCommand) {
        this.filterCommand = filterCommand;
    }

    public void setFilterCoverUrl(String filterCoverUrl) {
        this.filterCoverUrl = filterCoverUrl;
    }

    public void setFilterCreateTime(String filterCreateTime) {
        this.filterCreateTime = filterCreateTime;
    }

    public void setFilterLabel(String filterLabel) {
        this.filterLabel = filterLabel;
    }

    public void setFilterPremium(boolean filterPremium) {
        this.filterPremium = filterPremium;
    }

    public void setFilterUniqueName(String filterUniqueName) {
        this.filterUniqueName = filterUniqueName;
    }

    public void setFilterUpdateTime(String filterUpdateTime) {
        this.filterUpdateTime = filterUpdateTime;
    }

    public void setFilterUrl(String filterUrl) {
        this.filterUrl = filterUrl;
    }

    public void setFilter_invalidate(String filter_invalidate) {
        this.filter_invalidate = filter_invalidate;
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void showCoverInImageView(ImageView imageView) {
        // The key uses the same filter_cover_<name> prefix as the cover file, without the
        // extension. The local file and the remote URL are passed together, along with the app
        // instance and a null last argument.
        String key = "filter_cover_" + this.filterUniqueName;
        ImageUtils2.loadDrawable(PhotoCollageApp.getInstance(), key, this.getFilterCoverFile(), this.filterCoverUrl, imageView, null);
    }

    @Override
    public String toString() {
        return "FilterEntry{" +
                "id=" + this.id +
                ", filterUniqueName='" + this.filterUniqueName + '\'' +
                ", filterLabel='" + this.filterLabel + '\'' +
                ", filterUrl='" + this.filterUrl + '\'' +
                ", filterCommand='" + this.filterCommand + '\'' +
                ", filterCoverUrl='" + this.filterCoverUrl + '\'' +
                ", filterPremium=" + this.filterPremium +
                ", filterCreateTime='" + this.filterCreateTime + '\'' +
                ", filterUpdateTime='" + this.filterUpdateTime + '\'' +
                ", filter_invalidate='" + this.filter_invalidate + '\'' +
                ", filterCategory='" + this.filterCategory + '\'' +
                ", downloaded=" + this.downloaded +
                ", firstShowTime=" + this.firstShowTime +
                ", extra=" + this.extra +
                ", downloading=" + this.downloading +
                ", dlProgress=" + this.dlProgress +
                '}';

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for id because id is a boxed Long that may be null, which writeLong
        // could not record. Booleans are written as one byte each, 1 or 0.
        dest.writeValue(this.id);
        dest.writeString(this.filterUniqueName);
        dest.writeString(this.filterLabel);
        dest.writeString(this.filterUrl);
        dest.writeString(this.filterCommand);
        dest.writeString(this.filterCoverUrl);
        dest.writeByte(this.filterPremium ? (byte) 1 : (byte) 0);
        dest.writeString(this.filterCreateTime);
        dest.writeString(this.filterUpdateTime);
        dest.writeString(this.filter_invalidate);
        dest.writeString(this.filterCategory);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeLong(this.firstShowTime);
        // extra is written as a nested Parcelable and may be null; the Parcel constructor reads it
        // back with FilterExtra's class loader.
        dest.writeParcelable(this.extra, flags);
        dest.writeByte(this.downloading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dlProgress ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving or adding a field on one
     * side but not the other shifts every later read.
     */
    protected FilterEntry(Parcel in) {
        // readValue returns the boxed Long or null, matching writeValue above.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.filterUniqueName = in.readString();
        this.filterLabel = in.readString();
        this.filterUrl = in.readString();
        this.filterCommand = in.readString();
        this.filterCoverUrl = in.readString();
        this.filterPremium = in.readByte() != 0;
        this.filterCreateTime = in.readString();
        this.filterUpdateTime = in.readString();
        this.filter_invalidate = in.readString();
        this.filterCategory = in.readString();
        this.downloaded = in.readByte() != 0;
        this.firstShowTime = in.readLong();
        this.extra = in.readParcelable(FilterExtra.class.getClassLoader());
        this.downloading = in.readByte() != 0;
        this.dlProgress = in.readByte() != 0;
    }

    /**
     * Takes every field in the same order as the Parcel layout. Unlike the copy constructor, it
     * stores extra by reference.
     */
    public FilterEntry(Long id, String filterUniqueName, String filterLabel, String filterUrl,
                       String filterCommand, String filterCoverUrl, boolean filterPremium,
                       String filterCreateTime, String filterUpdateTime, String filter_invalidate,
                       String filterCategory, boolean downloaded, long firstShowTime,
                       FilterExtra extra, boolean downloading, boolean dlProgress) {
        this.id = id;
        this.filterUniqueName = filterUniqueName;
        this.filterLabel = filterLabel;
        this.filterUrl = filterUrl;
        this.filterCommand = filterCommand;
        this.filterCoverUrl = filterCoverUrl;
        this.filterPremium = filterPremium;
        this.filterCreateTime = filterCreateTime;
        this.filterUpdateTime = filterUpdateTime;
        this.filter_invalidate = filter_invalidate;
        this.filterCategory = filterCategory;
        this.downloaded = downloaded;
        this.firstShowTime = firstShowTime;
        this.extra = extra;
        this.downloading = downloading;
        this.dlProgress = dlProgress;
    }

    /**
     * Android looks up this static CREATOR field to rebuild FilterEntry objects from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<FilterEntry> CREATOR = new Parcelable.Creator<FilterEntry>() {
        @Override
        public FilterEntry createFromParcel(Parcel source) {
            return new FilterEntry(source);
        }

        @Override
        public FilterEntry[] newArray(int size) {
            // Only allocates the array, so every slot starts null.
            return new FilterEntry[size];
        }
    };
}
