/*
 * Holds two optional string settings for a background pack, mapped by Gson from the
 * "app_condition" and "tile_mode" JSON keys. BackgroundPack duplicates it with the copy
 * constructor and parcels it as a nested Parcelable.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BackgroundExtra implements Parcelable {
    @SerializedName("app_condition")
    private String appCondition;
    @SerializedName("tile_mode")
    private String tileMode;

    public BackgroundExtra() {}

    /**
     * A null source leaves both fields null instead of throwing.
     */
    public BackgroundExtra(BackgroundExtra extra) {
        if (extra == null) {
            return;
        }
        this.appCondition = extra.appCondition;
        this.tileMode = extra.tileMode;
    }

    public String getAppCondition() {
        return appCondition;
    }

    public void setAppCondition(String appCondition) {
        this.appCondition = appCondition;
    }

    public String getTileMode() {
        return tileMode;
    }

    public void setTileMode(String tileMode) {
        this.tileMode = tileMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both strings are written in a fixed order that the Parcel constructor reads back in the same
     * order, so the two methods must change together; null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appCondition);
        dest.writeString(this.tileMode);
    }

    protected BackgroundExtra(Parcel in) {
        this.appCondition = in.readString();
        this.tileMode = in.readString();
    }

    public static final Creator<BackgroundExtra> CREATOR = new Creator<BackgroundExtra>() {
        @Override
        public BackgroundExtra createFromParcel(Parcel source) {
            return new BackgroundExtra(source);
        }

        @Override
        public BackgroundExtra[] newArray(int size) {
            return new BackgroundExtra[size];
        }
    };
}
