/*
 * Holds one background pack as described by remote JSON config, with Gson filling each field from
 * the key named in its SerializedName annotation. convertToBackgroundPack turns it into a
 * BackgroundPack whose BackgroundEntry items each carry a built resource name and a premium flag.
 * It also implements Parcelable, so writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order. The getters and setters expose the raw fields, and the list getters
 * return the stored lists themselves.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixleto.collage.remoteconfig.ResBackgroundManager;

import java.util.ArrayList;
import java.util.List;

public class RemoteBackgroundPack implements Parcelable {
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
     * The country lists are read from JSON and kept through parcels, but convertToBackgroundPack
     * does not copy them into the BackgroundPack.
     */
    @SerializedName("pack_filter_country")
    private List<String> packFilterCountry;

    @SerializedName("pack_select_country")
    private List<String> packSelectedCountry;

    /**
     * The language lists are reachable only through their getters and setters;
     * convertToBackgroundPack does not copy them either.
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
     * Background names in pack order; each one becomes exactly one BackgroundEntry during
     * conversion.
     */
    @SerializedName("pack_backgrounds")
    private List<String> packBackgrounds;

    /**
     * A background counts as premium when its name appears here by String equality, so names must
     * match the packBackgrounds items exactly.
     */
    @SerializedName("pack_backgrounds_premium")
    private List<String> packBackgroundsPremium;

    /**
     * Nested Parcelable written with writeParcelable, so a null value is read back as null.
     */
    @SerializedName("pack_backgrounds_extra")
    private BackgroundExtra packBackgroundExtra;

    /**
     * Empty so every field starts null or false until Gson or the setters fill it.
     */
    public RemoteBackgroundPack() {
    }

    /**
     * Copies the scalar fields, and passes the extra object by reference, then builds one entry
     * per name in packBackgrounds. Both packBackgrounds and packBackgroundsPremium must be
     * non-null here, because the loop and the contains call dereference them.
     */
    public BackgroundPack convertToBackgroundPack() {
        BackgroundPack pack = new BackgroundPack();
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
        pack.setBackgroundExtra(packBackgroundExtra);

        List<BackgroundEntry> list = new ArrayList<>();

        List<String> backgroundList = getPackBackgrounds();
        // Duplicate names give duplicate entries. Example: backgrounds [a, b, c] with premium [b]
        // yields a not premium, b premium, c not premium.
        for (String background : backgroundList) {
            BackgroundEntry entry = new BackgroundEntry();
            // contains scans the whole premium list once per background, so the cost grows with
            // the product of both list sizes.
            entry.setBackgroundPremium(getPackBackgroundsPremium().contains(background));
            // The entry stores the name built from the pack name and the list item, not the raw
            // item, so packUniqueName should be set before conversion.
            entry.setBackgroundName(ResBackgroundManager.buildResourceName(packUniqueName, background));
            entry.setPackUniqueName(packUniqueName);
            list.add(entry);
        }
        // The entry list is built fresh here, so later edits to packBackgrounds do not reach the
        // returned pack.
        pack.setBackgroundList(list);
        return pack;
    }

    public BackgroundExtra getPackBackgroundExtra() {
        return packBackgroundExtra;
    }

    /**
     * Returns the field itself, so changes made through this list alter what
     * convertToBackgroundPack later reads.
     */
    public List<String> getPackBackgrounds() {
        return packBackgrounds;
    }

    public List<String> getPackBackgroundsPremium() {
        return packBackgroundsPremium;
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

    public void setPackBackgroundExtra(BackgroundExtra packBackgroundExtra) {
        this.packBackgroundExtra = packBackgroundExtra;
    }

    public void setPackBackgrounds(List<String> packBackgrounds) {
        this.packBackgrounds = packBackgrounds;
    }

    public void setPackBackgroundsPremium(List<String> packBackgroundsPremium) {
        this.packBackgroundsPremium = packBackgroundsPremium;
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
     * 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel layout: the Parcel constructor reads the same fields in the
     * same order, so adding or moving a field needs the same change in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packUniqueName);
        dest.writeString(this.packLabel);
        dest.writeString(this.packUrl);
        dest.writeString(this.packCoverUrl);
        dest.writeString(this.packDesc);
        dest.writeString(this.packBannerUrl);
        // writeStringList accepts null, and createStringArrayList then gives back null on the read
        // side.
        dest.writeStringList(this.packFilterCountry);
        dest.writeStringList(this.packSelectedCountry);
        // Parcel has no plain boolean write here, so the flag travels as one byte, 1 or 0.
        dest.writeByte(this.packPremium ? (byte) 1 : (byte) 0);
        dest.writeString(this.packCreateTime);
        dest.writeString(this.packUpdateTime);
        dest.writeString(this.packInvalidate);
        dest.writeByte(this.packDownloaded ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.packBackgrounds);
        dest.writeStringList(this.packBackgroundsPremium);
        // flags is passed on so the nested extra is written under the same context as this object.
        dest.writeParcelable(this.packBackgroundExtra, flags);
    }

    /**
     * Reads in the exact order writeToParcel wrote; any mismatch shifts every later read onto the
     * wrong field.
     */
    protected RemoteBackgroundPack(Parcel in) {
        this.packUniqueName = in.readString();
        this.packLabel = in.readString();
        this.packUrl = in.readString();
        this.packCoverUrl = in.readString();
        this.packDesc = in.readString();
        this.packBannerUrl = in.readString();
        this.packFilterCountry = in.createStringArrayList();
        this.packSelectedCountry = in.createStringArrayList();
        // Any nonzero byte reads as true, which matches the 1 or 0 written.
        this.packPremium = in.readByte() != 0;
        this.packCreateTime = in.readString();
        this.packUpdateTime = in.readString();
        this.packInvalidate = in.readString();
        this.packDownloaded = in.readByte() != 0;
        this.packBackgrounds = in.createStringArrayList();
        this.packBackgroundsPremium = in.createStringArrayList();
        // The BackgroundExtra class loader lets the Parcel find and use that class's own CREATOR.
        this.packBackgroundExtra = in.readParcelable(BackgroundExtra.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs this static field; Android uses it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<RemoteBackgroundPack> CREATOR = new Creator<RemoteBackgroundPack>() {
        @Override
        public RemoteBackgroundPack createFromParcel(Parcel source) {
            return new RemoteBackgroundPack(source);
        }

        @Override
        public RemoteBackgroundPack[] newArray(int size) {
            return new RemoteBackgroundPack[size];
        }
    };
}
