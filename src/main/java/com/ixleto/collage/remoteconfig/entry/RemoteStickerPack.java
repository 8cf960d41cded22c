/*
 * Holds one sticker pack as read from remote JSON config, with Gson mapping each field from the
 * key in its SerializedName annotation. convertToStickerPack produces a StickerPack whose
 * StickerEntry items get a built decoration name and a premium flag. Parcelable support lets
 * instances pass through a Parcel, which requires writeToParcel and the Parcel constructor to
 * agree on field order. Getters hand out the stored lists directly rather than copies.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixleto.collage.remoteconfig.ResStickerManager;

import java.util.ArrayList;
import java.util.List;

public class RemoteStickerPack implements Parcelable {
    @SerializedName("pack_unique_name")
    private String packUniqueName;

    @SerializedName("pack_label")
    private String packLabel;

    @SerializedName("pack_url")
    private String packUrl;

    @SerializedName("pack_cover_url")
    private String packCoverUrl;

    @SerializedName("pack_desc")
    private String packDesc;

    @SerializedName("pack_banner_url")
    private String packBannerUrl;

    /**
     * The country lists survive JSON and parcels, but convertToStickerPack leaves them out of the
     * StickerPack.
     */
    @SerializedName("pack_filter_country")
    private List<String> packFilterCountry;

    @SerializedName("pack_select_country")
    private List<String> packSelectedCountry;

    /**
     * The language lists are only read and written through their getters and setters; conversion
     * does not copy them.
     */
    @SerializedName("pack_filter_lan")
    private List<String> packFilterLan;

    @SerializedName("pack_select_lan")
    private List<String> packSelectedLan;

    @SerializedName("pack_premium")
    private boolean packPremium;

    @SerializedName("pack_create_time")
    private String packCreateTime;

    @SerializedName("pack_update_time")
    private String packUpdateTime;

    @SerializedName("pack_invalidate")
    private String packInvalidate;

    @SerializedName("pack_downloaded")
    private boolean packDownloaded;

    /**
     * Sticker names in pack order; each yields one StickerEntry during conversion.
     */
    @SerializedName("pack_stickers")
    private List<String> packStickers;

    /**
     * A sticker is premium when its name appears here by String equality.
     */
    @SerializedName("pack_stickers_premium")
    private List<String> packStickersPremium;

    /**
     * Nested Parcelable; a null value is written as null and read back as null.
     */
    @SerializedName("pack_stickers_extra")
    private StickerExtra packStickerExtra;

    /**
     * Leaves every field null or false until Gson or the setters fill it.
     */
    public RemoteStickerPack() {
    }

    /**
     * Copies the scalar fields and shares the extra object by reference, then builds the entries.
     * packStickers and packStickersPremium must both be non-null, because the loop and contains
     * dereference them.
     */
    public StickerPack convertToStickerPack() {
        StickerPack pack = new StickerPack();
        pack.setPackUniqueName(packUniqueName);
        pack.setPackLabel(packLabel);
        pack.setPackUrl(packUrl);
        pack.setPackCoverUrl(packCoverUrl);
        pack.setPackDesc(packDesc);
        pack.setPackBannerUrl(packBannerUrl);
        pack.setPackPremium(packPremium);
        pack.setPackCreateTime(packCreateTime);
        pack.setPackUpdateTime(packUpdateTime);
        pack.setPackInvalidate(packInvalidate);
        pack.setPackDownloaded(packDownloaded);
        pack.setStickerExtra(packStickerExtra);

        List<StickerEntry> list = new ArrayList<>();
        List<String> stickerList = getPackStickers();
        // Duplicates in packStickers give duplicate entries. Example: stickers [x, y] with premium
        // [y] yields x not premium and y premium.
        for (String sticker : stickerList) {
            StickerEntry entry = new StickerEntry();
            // A linear scan of the premium list runs once per sticker.
            entry.setStickerPremium(getPackStickersPremium().contains(sticker));
            // The entry gets the name built from the pack name and sticker item, so packUniqueName
            // must already be set.
            entry.setStickerName(ResStickerManager.buildDecorationName(packUniqueName, sticker));
            entry.setPackUniqueName(packUniqueName);
            list.add(entry);
        }
        // The new list is built here, so later edits to packStickers leave the returned pack
        // unchanged.
        pack.setStickerList(list);
        return pack;
    }

    public String getPackBannerUrl() {
        return packBannerUrl;
    }

    public String getPackCoverUrl() {
        return packCoverUrl;
    }

    public String getPackCreateTime() {
        return packCreateTime;
    }

    public String getPackDesc() {
        return packDesc;
    }

    public List<String> getPackFilterCountry() {
        return packFilterCountry;
    }

    public List<String> getPackFilterLan() {
        return packFilterLan;
    }

    public String getPackInvalidate() {
        return packInvalidate;
    }

    public String getPackLabel() {
        return packLabel;
    }

    public List<String> getPackSelectedCountry() {
        return packSelectedCountry;
    }

    public List<String> getPackSelectedLan() {
        return packSelectedLan;
    }

    public StickerExtra getPackStickerExtra() {
        return packStickerExtra;
    }

    /**
     * Returns the stored list itself; edits through it change what convertToStickerPack reads
     * next.
     */
    public List<String> getPackStickers() {
        return packStickers;
    }

    public List<String> getPackStickersPremium() {
        return packStickersPremium;
    }

    public String getPackUniqueName() {
        return packUniqueName;
    }

    public String getPackUpdateTime() {
        return packUpdateTime;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public boolean isPackDownloaded() {
        return packDownloaded;
    }

    public boolean isPackPremium() {
        return packPremium;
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

    public void setPackFilterCountry(List<String> packFilterCountry) {
        this.packFilterCountry = packFilterCountry;
    }

    public void setPackFilterLan(List<String> packFilterLan) {
        this.packFilterLan = packFilterLan;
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

    public void setPackSelectedCountry(List<String> packSelectedCountry) {
        this.packSelectedCountry = packSelectedCountry;
    }

    public void setPackSelectedLan(List<String> packSelectedLan) {
        this.packSelectedLan = packSelectedLan;
    }

    public void setPackStickerExtra(StickerExtra packStickerExtra) {
        this.packStickerExtra = packStickerExtra;
    }

    public void setPackStickers(List<String> packStickers) {
        this.packStickers = packStickers;
    }

    public void setPackStickersPremium(List<String> packStickersPremium) {
        this.packStickersPremium = packStickersPremium;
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

    /**
     * 0 means no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout and must stay identical to the read order in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packUniqueName);
        dest.writeString(this.packLabel);
        dest.writeString(this.packUrl);
        dest.writeString(this.packCoverUrl);
        dest.writeString(this.packDesc);
        dest.writeString(this.packBannerUrl);
        // A null list is written as null and comes back as null from createStringArrayList.
        dest.writeStringList(this.packFilterCountry);
        dest.writeStringList(this.packSelectedCountry);
        // The boolean is written as one byte, 1 or 0.
        dest.writeByte(this.packPremium ? (byte) 1 : (byte) 0);
        dest.writeString(this.packCreateTime);
        dest.writeString(this.packUpdateTime);
        dest.writeString(this.packInvalidate);
        dest.writeByte(this.packDownloaded ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.packStickers);
        dest.writeStringList(this.packStickersPremium);
        // flags is passed on unchanged to the nested extra.
        dest.writeParcelable(this.packStickerExtra, flags);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reordering one side alone misassigns
     * every later field.
     */
    protected RemoteStickerPack(Parcel in) {
        this.packUniqueName = in.readString();
        this.packLabel = in.readString();
        this.packUrl = in.readString();
        this.packCoverUrl = in.readString();
        this.packDesc = in.readString();
        this.packBannerUrl = in.readString();
        this.packFilterCountry = in.createStringArrayList();
        this.packSelectedCountry = in.createStringArrayList();
        // Nonzero means true, which matches the 1 or 0 written.
        this.packPremium = in.readByte() != 0;
        this.packCreateTime = in.readString();
        this.packUpdateTime = in.readString();
        this.packInvalidate = in.readString();
        this.packDownloaded = in.readByte() != 0;
        this.packStickers = in.createStringArrayList();
        this.packStickersPremium = in.createStringArrayList();
        // The StickerExtra class loader lets the Parcel resolve that class's CREATOR for the
        // nested object.
        this.packStickerExtra = in.readParcelable(StickerExtra.class.getClassLoader());
    }

    /**
     * Android needs this static field under the Parcelable contract to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<RemoteStickerPack> CREATOR = new Creator<RemoteStickerPack>() {
        @Override
        public RemoteStickerPack createFromParcel(Parcel source) {
            return new RemoteStickerPack(source);
        }

        @Override
        public RemoteStickerPack[] newArray(int size) {
            return new RemoteStickerPack[size];
        }
    };
}
