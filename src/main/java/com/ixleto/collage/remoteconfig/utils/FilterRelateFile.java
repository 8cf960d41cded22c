/*
 * Pairs a related file name with a long length value and carries both through a Parcel.
 * writeToParcel writes the name and then the length, the same order the Parcel constructor reads
 * them. Both fields must keep that order, and a null name survives the round trip as null.
 */
package com.ixleto.collage.remoteconfig.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterRelateFile implements Parcelable {

    private String fileName;

    private long length;

    public FilterRelateFile() {
    }

    public FilterRelateFile(String fileName, long length) {
        this.fileName = fileName;
        this.length = length;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLength() {
        return length;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLength(long length) {
        this.length = length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeLong(this.length);
    }

    protected FilterRelateFile(Parcel in) {
        this.fileName = in.readString();
        this.length = in.readLong();
    }

    public static final Creator<FilterRelateFile> CREATOR = new Creator<FilterRelateFile>() {
        @Override
        public FilterRelateFile createFromParcel(Parcel source) {
            return new FilterRelateFile(source);
        }

        @Override
        public FilterRelateFile[] newArray(int size) {
            return new FilterRelateFile[size];
        }
    };
}
