/*
 * Carries the optional app_condition string that Gson reads from JSON, and lets it be copied or
 * passed through a Parcel as a single string.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StickerExtra implements Parcelable {

    @SerializedName("app_condition")
    private String appCondition;

    /**
     * Gson can build instances with this no-argument constructor; appCondition stays null when the
     * key is absent.
     */
    public StickerExtra() {
    }

    public String getAppCondition() {
        return appCondition;
    }

    public void setAppCondition(String appCondition) {
        this.appCondition = appCondition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null condition goes through writeString and readString and comes back as null.
        dest.writeString(this.appCondition);
    }

    /**
     * Copies the one field; passing a null extra throws NullPointerException.
     */
    public StickerExtra(StickerExtra extra) {
        this.appCondition = extra.appCondition;
    }

    protected StickerExtra(Parcel in) {
        this.appCondition = in.readString();
    }

    public static final Creator<StickerExtra> CREATOR = new Creator<StickerExtra>() {
        @Override
        public StickerExtra createFromParcel(Parcel source) {
            return new StickerExtra(source);
        }

        @Override
        public StickerExtra[] newArray(int size) {
            return new StickerExtra[size];
        }
    };
}
