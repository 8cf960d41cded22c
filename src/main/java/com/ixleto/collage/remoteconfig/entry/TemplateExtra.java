/*
 * Holds one optional string, appCondition, which TemplateEntryDao stores in the EXTRA column
 * through TemplateExtraConverter and which can be passed between Android components as a
 * Parcelable.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateExtra implements Parcelable {

    private String appCondition;

    public TemplateExtra() {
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
        dest.writeString(this.appCondition);
    }

    /**
     * Copies the single field from src.
     */
    public TemplateExtra(TemplateExtra src) {
        this.appCondition = src.appCondition;
    }

    protected TemplateExtra(Parcel in) {
        this.appCondition = in.readString();
    }

    /**
     * The Parcel constructor reads appCondition back as the one string that writeToParcel wrote.
     */
    public static final Creator<TemplateExtra> CREATOR = new Creator<TemplateExtra>() {
        @Override
        public TemplateExtra createFromParcel(Parcel source) {
            return new TemplateExtra(source);
        }

        @Override
        public TemplateExtra[] newArray(int size) {
            return new TemplateExtra[size];
        }
    };
}
