/*
 * Holds one sticker pack's remote metadata together with local display and download state, and
 * passes it between Android components as a Parcelable. The pack unique name is the pack's
 * identity: equals compares it ignoring case, and it also names the cover file on disk and the
 * image cache key used by showCoverInView. getNoLabelDecorationList and hasNewDecorationAndNoShow
 * scan the sticker list. isPackUpdateAndNoShow combines that scan with the pack's own new flag and
 * first-show time. writeToParcel and the Parcel constructor must handle fields in the same order,
 * and the copy constructor rebuilds the list and extra through their own copy constructors.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.ResStickerManager;
import com.ixleto.collage.utils.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerPack implements Parcelable {

    /**
     * Boxed so it can be null until the pack is stored; StickerPackDao fills it with the row id
     * after an insert.
     */
    private Long id;

    /**
     * Drives equals, the cover file name and the cover cache key, so changing it changes all
     * three.
     */
    private String packUniqueName;

    private String packLabel;

    private String packUrl;

    private String packCoverUrl;

    private String packDesc;

    private String packBannerUrl;

    private boolean packPremium;

    private String packCreateTime;

    private String packUpdateTime;

    private String packInvalidate;

    private boolean packDownloaded;

    private StickerExtra stickerExtra;

    private List<StickerEntry> stickerList;

    private boolean newPack;

    /**
     * The checks below read 0 as "not yet shown"; any other value counts as shown.
     */
    private long firstShowTime;

    private boolean downloading;

    private int progress;

    /**
     * Identity is the unique name alone, ignoring case, so "Hearts" equals "HEARTS" even when
     * every other field differs. A pack with a null name equals only itself, through the reference
     * check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StickerPack)) {
            return false;
        }
        if (packUniqueName == null) {
            return false;
        }
        return packUniqueName.equalsIgnoreCase(((StickerPack) obj).packUniqueName);
    }


    /**
     * For a name "hearts" this resolves to "hearts_cover.webp" inside the cover directory; a null
     * name becomes the text "null_cover.webp" through string concatenation.
     */
    public File getCoverFile() {
        return new File(ResStickerManager.getCoverDir(), packUniqueName + "_cover.webp");
    }

    public boolean getDownloading() {
        return this.downloading;
    }

    public long getFirstShowTime() {
        return this.firstShowTime;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getNewPack() {
        return this.newPack;
    }

    /**
     * Builds a new list on each call holding only entries whose type is 2, in list order; a null
     * sticker list yields an empty list, never null.
     */
    public List<StickerEntry> getNoLabelDecorationList() {
        List<StickerEntry> stickerEntryList = new ArrayList<>();
        if (getStickerList() != null) {
            for (StickerEntry stickerEntry : getStickerList()) {
                if (stickerEntry.getType() == 2) {
                    stickerEntryList.add(stickerEntry);
                }
            }
        }
        return stickerEntryList;
    }

    public String getPackBannerUrl() {
        return this.packBannerUrl;
    }

    public String getPackCoverUrl() {
        return this.packCoverUrl;
    }

    public String getPackCreateTime() {
        return this.packCreateTime;
    }

    public String getPackDesc() {
        return this.packDesc;
    }

    public boolean getPackDownloaded() {
        return this.packDownloaded;
    }

    public String getPackInvalidate() {
        return this.packInvalidate;
    }

    public String getPackLabel() {
        return this.packLabel;
    }

    public boolean getPackPremium() {
        return this.packPremium;
    }

    public String getPackUniqueName() {
        return this.packUniqueName;
    }

    public String getPackUpdateTime() {
        return this.packUpdateTime;
    }

    public String getPackUrl() {
        return this.packUrl;
    }

    public int getProgress() {
        return this.progress;
    }

    public StickerExtra getStickerExtra() {
        return stickerExtra;
    }

    public List<StickerEntry> getStickerList() {
        return this.stickerList;
    }

    // Only the first new decoration sticker decides the result
    public boolean hasNewDecorationAndNoShow() {
        // Like getNoLabelDecorationList, a null list counts as having no decoration stickers.
        if (getStickerList() == null) {
            return false;
        }
        for (StickerEntry sticker : getStickerList()) {
            if (sticker.getType() == 2 && sticker.isNewSticker()) {
                // Returns true only when that entry has a first show time of 0; entries after it
                // are never examined.
                return sticker.getFirstShowTime() == 0;
            }
        }
        // Also reached for an empty list or one with no new type-2 entries.
        return false;
    }

    public boolean isDownloading() {
        return this.downloading;
    }

    public boolean isNewPack() {
        return this.newPack;
    }

    public boolean isPackDownloaded() {
        return this.packDownloaded;
    }

    public boolean isPackPremium() {
        return this.packPremium;
    }

    /**
     * Example: newPack true with firstShowTime 0 gives true even when not downloaded; newPack
     * false, downloaded, and a first new type-2 sticker with firstShowTime 0 also gives true.
     */
    public boolean isPackUpdateAndNoShow() {
        // hasNewDecorationAndNoShow runs whenever the first clause is false, even for packs that
        // are not downloaded, and returns false for a null sticker list.
        return (isNewPack() && getFirstShowTime() == 0) || (hasNewDecorationAndNoShow() && isPackDownloaded());
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewPack(boolean newPack) {
        this.newPack = newPack;
    }

    public void setPackBannerUrl(String packBannerUrl) {
        this.packBannerUrl = packBannerUrl;
    }

    public void setPackCoverUrl(String packCoverUrl) {
        this.packCoverUrl = packCoverUrl;
    }

    public void setPackCreateTime(String packCreateTime) {
        this.packCreateTime = packCreateTime;
    }

    public void setPackDesc(String packDesc) {
        this.packDesc = packDesc;
    }

    public void setPackDownloaded(boolean packDownloaded) {
        this.packDownloaded = packDownloaded;
    }

    public void setPackInvalidate(String packInvalidate) {
        this.packInvalidate = packInvalidate;
    }

    public void setPackLabel(String packLabel) {
        this.packLabel = packLabel;
    }

    public void setPackPremium(boolean packPremium) {
        this.packPremium = packPremium;
    }

    public void setPackUniqueName(String packUniqueName) {
        this.packUniqueName = packUniqueName;
    }

    public void setPackUpdateTime(String packUpdateTime) {
        this.packUpdateTime = packUpdateTime;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStickerExtra(StickerExtra stickerExtra) {
        this.stickerExtra = stickerExtra;
    }

    public void setStickerList(List<StickerEntry> stickerList) {
        this.stickerList = stickerList;
    }

    /**
     * Hands ImageUtils2.loadDrawable the application instance, a cache key of "depack_cover_" plus
     * the unique name, the local cover file and the remote cover URL.
     */
    public void showCoverInView(ImageView imageView) {
        String imgUrl = getPackCoverUrl();
        String url = "depack_cover_" + packUniqueName;
        ImageUtils2.loadDrawable(PhotoCollageApp.getInstance(), url, getCoverFile(), imgUrl, imageView, null);

    }


    /**
     * Covers every field except stickerExtra.
     */
    @Override
    public String toString() {
        return "StickerPack{" +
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
                ", stickerList=" + stickerList +
                ", newPack=" + newPack +
                ", firstShowTime=" + firstShowTime +
                ", downloading=" + downloading +
                ", progress=" + progress +
                '}';
    }


    /**
     * 0 reports no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in StickerPack(Parcel); moving or adding one field on
     * only one side shifts every later value. Booleans travel as bytes 1 or 0, and id goes through
     * writeValue so a null id survives.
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
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // and empty lists stay distinct.
        dest.writeTypedList(this.stickerList);
        dest.writeByte(this.newPack ? (byte) 1 : (byte) 0);
        dest.writeLong(this.firstShowTime);
        dest.writeByte(this.downloading ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.stickerExtra, flags);
    }

    /**
     * Leaves the sticker list and extra null and every flag false.
     */
    public StickerPack() {
    }

    /**
     * Enough for equals comparisons, since equals reads only the unique name.
     */
    public StickerPack(String packUniqueName) {
        this.packUniqueName = packUniqueName;
    }

    /**
     * Throws NullPointerException for a null source. Unlike the other constructors, a null sticker
     * list in the source becomes an empty list here, while a null extra stays null.
     */
    public StickerPack(StickerPack pack) {
        this.id = pack.id;
        this.packUniqueName = pack.packUniqueName;
        this.packLabel = pack.packLabel;
        this.packUrl = pack.packUrl;
        this.packCoverUrl = pack.packCoverUrl;
        this.packDesc = pack.packDesc;
        this.packBannerUrl = pack.packBannerUrl;
        this.packPremium = pack.packPremium;
        this.packCreateTime = pack.packCreateTime;
        this.packUpdateTime = pack.packUpdateTime;
        this.packInvalidate = pack.packInvalidate;
        this.packDownloaded = pack.packDownloaded;
        if (pack.stickerExtra != null) {
            this.stickerExtra = new StickerExtra(pack.stickerExtra);
        }
        if (pack.stickerList != null) {
            List<StickerEntry> stickerList = new ArrayList<>();
            for (StickerEntry entry : pack.stickerList) {
                stickerList.add(new StickerEntry(entry));
            }
            this.stickerList = stickerList;
        } else {
            this.stickerList = new ArrayList<>();
        }
        this.newPack = pack.newPack;
        this.firstShowTime = pack.firstShowTime;
        this.downloading = pack.downloading;
        this.progress = pack.progress;
    }

    /**
     * Reads fields strictly in writeToParcel order; stickerExtra comes last on both sides.
     */
    protected StickerPack(Parcel in) {
        // readValue gives back null when null was written, keeping an unsaved pack's id empty.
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
        this.stickerList = in.createTypedArrayList(StickerEntry.CREATOR);
        this.newPack = in.readByte() != 0;
        this.firstShowTime = in.readLong();
        this.downloading = in.readByte() != 0;
        this.progress = in.readInt();
        this.stickerExtra = in.readParcelable(StickerExtra.class.getClassLoader());
    }

    /**
     * Android requires this static CREATOR field to rebuild packs and arrays of packs from a
     * Parcel.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel source) {
            return new StickerPack(source);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /**
     * Takes arguments in database column order so StickerPackDao.readEntity can pass a row
     * straight in; the list and extra are stored as the given references.
     */
    public StickerPack(Long id, String packUniqueName, String packLabel, String packUrl, String packCoverUrl, String packDesc, String packBannerUrl, boolean packPremium, String packCreateTime, String packUpdateTime, String packInvalidate, boolean packDownloaded, List<StickerEntry> stickerList, boolean newPack, long firstShowTime, boolean downloading, int progress, StickerExtra stickerExtra) {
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
        this.stickerList = stickerList;
        this.newPack = newPack;
        this.firstShowTime = firstShowTime;
        this.downloading = downloading;
        this.progress = progress;
        this.stickerExtra = stickerExtra;
    }
}
