/*
 * Models a downloadable background pack: its identity, display strings and URLs, purchase and
 * download state, progress, and a list of BackgroundEntry items that mixes labels and decorations.
 * The copy constructor deep-copies the entries and the extra, while the full-argument constructor
 * and setters store references as given. Cover images resolve to a file in the cover directory or
 * to packCoverUrl through ImageUtils2. The "new" state combines pack-level flags with the first
 * new decoration in the list, and the whole object round-trips through a Parcel with nested
 * entries and extra.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.ResBackgroundManager;
import com.ixleto.collage.utils.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundPack implements Parcelable {
    /**
     * Boxed Long so it can be null; writeValue and readValue carry that null through the parcel.
     */
    private Long id;
    private String packUniqueName;
    //  - 背景图的分类
    private String packLabel;
    private String packUrl;
    private String packCoverUrl;
    private String packDesc;         // -装饰集的描述
    private String packBannerUrl;            // -横幅图片链接
    private boolean packPremium;       //-是否收费（true：付费项）
    private String packCreateTime;         //   -创建时间
    private String packUpdateTime;    //     -更新时间
    private String packInvalidate;    //    - 失效时间
    private boolean packDownloaded;
    private List<BackgroundEntry> backgroundList;                     //-所有该pack中的背景/标签图片
    private boolean newPack;
    private long firstShowTime;
    private boolean downloading;
    private int progress;

    private BackgroundExtra backgroundExtra;

    public BackgroundPack() {}

    @Override
    public String toString() {
        return "BackgroundPack{" +
                "id=" + id +
                ", packUniqueName='" + packUniqueName + '\'' +
                ", packLabel='" + packLabel + '\'' +
                ", packUrl='" + packUrl + '\'' +
                ", packCoverUrl='" + packCoverUrl + '\'' +
                ", packDesc='" + packDesc + '\'' +
                ", packBannerUrl='" + packBannerUrl + '\'' +
                ", packPremium=" + packPremium +
                ", packCreateTime='" + packCreateTime + '\'' +
                ", packUpdateTime='" + packUpdateTime + '\'' +
                ", packInvalidate='" + packInvalidate + '\'' +
                ", packDownloaded=" + packDownloaded +
                ", backgroundList=" + backgroundList +
                ", newPack=" + newPack +
                ", firstShowTime=" + firstShowTime +
                ", downloading=" + downloading +
                ", progress=" + progress +
                '}';
    }

    /**
     * Equality is case-insensitive on packUniqueName, so "Wood" equals "wood"; a pack with a null
     * name equals only itself, and all other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof BackgroundPack)) {
            return false;
        }

        return packUniqueName != null && packUniqueName.equalsIgnoreCase(((BackgroundPack) obj).packUniqueName);
    }

    /**
     * Sets only the name; backgroundList stays null, which getNoLabelDecorationList and
     * hasNewDecorationAndNoShow both accept.
     */
    public BackgroundPack(String packUniqueName) {
        this.packUniqueName = packUniqueName;
    }

    /**
     * Deep copy: each entry is duplicated with the BackgroundEntry copy constructor and the extra
     * with the BackgroundExtra copy constructor, so editing the copy's entries does not touch the
     * source. A null source list becomes an empty list, so the copy's list is never null; a null
     * extra stays null.
     */
    public BackgroundPack(BackgroundPack backgroundPack) {
        this.id = backgroundPack.id;
        this.packUniqueName = backgroundPack.packUniqueName;
        this.packLabel = backgroundPack.packLabel;
        this.packUrl = backgroundPack.packUrl;
        this.packCoverUrl = backgroundPack.packCoverUrl;
        this.packDesc = backgroundPack.packDesc;
        this.packBannerUrl = backgroundPack.packBannerUrl;
        this.packPremium = backgroundPack.packPremium;
        this.packCreateTime = backgroundPack.packCreateTime;
        this.packUpdateTime = backgroundPack.packUpdateTime;
        this.packInvalidate = backgroundPack.packInvalidate;
        this.packDownloaded = backgroundPack.packDownloaded;
        if (backgroundPack.backgroundExtra != null) {
            this.backgroundExtra = new BackgroundExtra(backgroundPack.backgroundExtra);
        }
        if (backgroundPack.backgroundList != null) {
            List<BackgroundEntry> tempBackgroundList = new ArrayList<>();
            for (BackgroundEntry entry : backgroundPack.backgroundList) {
                tempBackgroundList.add(new BackgroundEntry(entry));
            }
            this.backgroundList = tempBackgroundList;
        } else {
            this.backgroundList = new ArrayList<>();
        }
        this.newPack = backgroundPack.newPack;
        this.firstShowTime = backgroundPack.firstShowTime;
        this.downloading = backgroundPack.downloading;
        this.progress = backgroundPack.progress;
    }

    /**
     * Stores the backgroundList and backgroundExtra references directly, so the caller's list and
     * this pack see each other's changes, and a null list stays null.
     */
    public BackgroundPack(Long id, String packUniqueName, String packLabel, String packUrl, String packCoverUrl,
            String packDesc, String packBannerUrl, boolean packPremium, String packCreateTime, String packUpdateTime,
            String packInvalidate, boolean packDownloaded, List<BackgroundEntry> backgroundList, boolean newPack,
            long firstShowTime, boolean downloading, int progress, BackgroundExtra backgroundExtra) {
        this.id = id;
        this.packUniqueName = packUniqueName;
        this.packLabel = packLabel;
        this.packUrl = packUrl;
        this.packCoverUrl = packCoverUrl;
        this.packDesc = packDesc;
        this.packBannerUrl = packBannerUrl;
        this.packPremium = packPremium;
        this.packCreateTime = packCreateTime;
        this.packUpdateTime = packUpdateTime;
        this.packInvalidate = packInvalidate;
        this.packDownloaded = packDownloaded;
        this.backgroundList = backgroundList;
        this.newPack = newPack;
        this.firstShowTime = firstShowTime;
        this.downloading = downloading;
        this.progress = progress;
        this.backgroundExtra = backgroundExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must mirror the Parcel constructor field for field. writeValue tags the id with
     * its type so null survives, and writeParcelable records the extra's class so readParcelable
     * can rebuild it with the given class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.packUniqueName);
        dest.writeString(this.packLabel);
        dest.writeString(this.packUrl);
        dest.writeString(this.packCoverUrl);
        dest.writeString(this.packDesc);
        dest.writeString(this.packBannerUrl);
        dest.writeByte(this.packPremium ? (byte) 1 : (byte) 0);
        dest.writeString(this.packCreateTime);
        dest.writeString(this.packUpdateTime);
        dest.writeString(this.packInvalidate);
        dest.writeByte(this.packDownloaded ? (byte) 1 : (byte) 0);
        // Each entry is written through BackgroundEntry.writeToParcel; a null list is written as a
        // marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.backgroundList);
        dest.writeByte(this.newPack ? (byte) 1 : (byte) 0);
        dest.writeLong(this.firstShowTime);
        dest.writeByte(this.downloading ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.backgroundExtra, flags);
    }

    protected BackgroundPack(Parcel in) {
        // readValue yields null for a null id, which is why the result is cast to Long and not
        // unboxed.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.packUniqueName = in.readString();
        this.packLabel = in.readString();
        this.packUrl = in.readString();
        this.packCoverUrl = in.readString();
        this.packDesc = in.readString();
        this.packBannerUrl = in.readString();
        this.packPremium = in.readByte() != 0;
        this.packCreateTime = in.readString();
        this.packUpdateTime = in.readString();
        this.packInvalidate = in.readString();
        this.packDownloaded = in.readByte() != 0;
        // Rebuilds the entries through BackgroundEntry.CREATOR, so they are new objects, not those
        // of the sender.
        this.backgroundList = in.createTypedArrayList(BackgroundEntry.CREATOR);
        this.newPack = in.readByte() != 0;
        this.firstShowTime = in.readLong();
        this.downloading = in.readByte() != 0;
        this.progress = in.readInt();
        this.backgroundExtra = in.readParcelable(BackgroundExtra.class.getClassLoader());
    }

    public static final Creator<BackgroundPack> CREATOR = new Creator<BackgroundPack>() {
        @Override
        public BackgroundPack createFromParcel(Parcel source) {
            return new BackgroundPack(source);
        }

        @Override
        public BackgroundPack[] newArray(int size) {
            return new BackgroundPack[size];
        }
    };

    /**
     * The name given to ImageUtils2 is prefixed, e.g. pack "wood" uses "background_cover_wood",
     * which keeps it apart from entry backgroundNames passed to the same loader.
     */
    public void showCoverInView(ImageView imageView) {
        String name = "background_cover_" + packUniqueName;
        ImageUtils2.loadDrawable(PhotoCollageApp.getInstance(), name, getCoverFile(), getPackCoverUrl(), imageView, null);
    }

    /**
     * For example, pack "wood" gives wood_cover.webp inside ResBackgroundManager.getCoverDir().
     */
    public File getCoverFile() {
        return new File(ResBackgroundManager.getCoverDir(), packUniqueName + "_cover.webp");
    }

    public Long getId() {
        return id;
    }

    public String getPackUniqueName() {
        return packUniqueName;
    }

    public String getPackLabel() {
        return packLabel;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackCoverUrl() {
        return packCoverUrl;
    }

    public String getPackDesc() {
        return packDesc;
    }

    public String getPackBannerUrl() {
        return packBannerUrl;
    }

    public boolean isPackPremium() {
        return packPremium;
    }

    public String getPackCreateTime() {
        return packCreateTime;
    }

    public String getPackUpdateTime() {
        return packUpdateTime;
    }

    public String getPackInvalidate() {
        return packInvalidate;
    }

    public boolean isPackDownloaded() {
        return packDownloaded;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items changes the pack itself.
     */
    public List<BackgroundEntry> getBackgroundList() {
        return backgroundList;
    }

    public boolean isNewPack() {
        return newPack;
    }

    public long getFirstShowTime() {
        return firstShowTime;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Reads the same field as isPackDownloaded; the four get-prefixed boolean accessors here each
     * duplicate an is-prefixed one.
     */
    public boolean getPackDownloaded() {
        return packDownloaded;
    }

    public boolean getPackPremium() {
        return packPremium;
    }

    public boolean getDownloading() {
        return downloading;
    }

    public boolean getNewPack() {
        return newPack;
    }

    /**
     * Builds a new list holding only TYPE_DECORATION entries, in their original order, and drops
     * label entries; a null list yields an empty list. The entries themselves are shared with the
     * pack, not copied.
     */
    public List<BackgroundEntry> getNoLabelDecorationList() {
        List<BackgroundEntry> noLabelDecorationList = new ArrayList<>();
        if (getBackgroundList() != null) {
            for (BackgroundEntry backgroundEntry : getBackgroundList()) {
                if (backgroundEntry.getType() == BackgroundEntry.TYPE_DECORATION) {
                    noLabelDecorationList.add(backgroundEntry);
                }
            }
        }
        return noLabelDecorationList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackUniqueName(String packUniqueName) {
        this.packUniqueName = packUniqueName;
    }

    public void setPackLabel(String packLabel) {
        this.packLabel = packLabel;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setPackCoverUrl(String packCoverUrl) {
        this.packCoverUrl = packCoverUrl;
    }

    public void setPackDesc(String packDesc) {
        this.packDesc = packDesc;
    }

    public void setPackBannerUrl(String packBannerUrl) {
        this.packBannerUrl = packBannerUrl;
    }

    public void setPackPremium(boolean packPremium) {
        this.packPremium = packPremium;
    }

    public void setPackCreateTime(String packCreateTime) {
        this.packCreateTime = packCreateTime;
    }

    public void setPackUpdateTime(String packUpdateTime) {
        this.packUpdateTime = packUpdateTime;
    }

    public void setPackInvalidate(String packInvalidate) {
        this.packInvalidate = packInvalidate;
    }

    public void setPackDownloaded(boolean packDownloaded) {
        this.packDownloaded = packDownloaded;
    }

    public void setBackgroundList(List<BackgroundEntry> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public void setNewPack(boolean newPack) {
        this.newPack = newPack;
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public BackgroundExtra getBackgroundExtra() {
        return backgroundExtra;
    }

    public void setBackgroundExtra(BackgroundExtra backgroundExtra) {
        this.backgroundExtra = backgroundExtra;
    }

    // Only the first new decoration decides whether the pack still has an unseen update
    public boolean hasNewDecorationAndNoShow() {
        // backgroundList can be null after the full-argument constructor or
        // setBackgroundList(null); that counts as no new decoration.
        if (getBackgroundList() == null) {
            return false;
        }
        // For example, entries [label, new decoration shown at 5, new decoration shown at 0]
        // return false, because the loop stops at the first new decoration and its firstShowTime
        // is non-zero.
        for (BackgroundEntry backgroundEntry : getBackgroundList()) {
            if (backgroundEntry.getType() == BackgroundEntry.TYPE_DECORATION && backgroundEntry.isNewBackground()) {
                return backgroundEntry.getFirstShowTime() == 0;
            }
        }
        return false;
    }

    /**
     * && binds tighter than ||, so this is (newPack and never shown) or (an unseen new decoration
     * and packDownloaded). A new, never-shown pack counts even when it is not downloaded, while
     * new decorations count only once the pack is downloaded; e.g. newPack false, downloaded false
     * and an unseen new decoration give false.
     */
    public boolean isPackUpdateAndNoShow() {
        return (isNewPack() && getFirstShowTime() == 0) || hasNewDecorationAndNoShow() && isPackDownloaded();
    }
}
