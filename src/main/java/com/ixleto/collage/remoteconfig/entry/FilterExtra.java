/*
 * Holds one optional text field, filterAppCondition, which Gson can read from a
 * "filter_app_condition" key and which Android can pass through a Parcel.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterExtra implements Parcelable {

    @SerializedName("filter_app_condition")
    private String filterAppCondition;

    public String getFilterAppCondition() {
        return filterAppCondition;
    }

    public void setFilterAppCondition(String filterAppCondition) {
        this.filterAppCondition = filterAppCondition;
    }

    public FilterExtra() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single string, which the Parcel constructor reads back from the same
        // position; a null value survives the round trip.
        dest.writeString(this.filterAppCondition);
    }

    /**
     * Copies the field; other must not be null.
     */
    public FilterExtra(FilterExtra other) {
        this.filterAppCondition = other.filterAppCondition;
    }

    protected FilterExtra(Parcel in) {
        this.filterAppCondition = in.readString();
    }

    public static final Parcelable.Creator<FilterExtra> CREATOR = new Parcelable.Creator<FilterExtra>() {
        @Override
        public FilterExtra createFromParcel(Parcel source) {
            return new FilterExtra(source);
        }

        @Override
        public FilterExtra[] newArray(int size) {
            return new FilterExtra[size];
        }
    };
}
