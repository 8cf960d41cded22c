/*
 * Holds a filter's cmd string and the list of related files it uses, and passes between components
 * as a Parcelable. The list is written with writeList and rebuilt element by element with
 * FilterRelateFile's class loader.
 */
package com.ixleto.collage.remoteconfig.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterHeader implements Parcelable {

    private String cmd;

    private List<FilterRelateFile> relateFiles;

    public FilterHeader() {
    }

    public String getCmd() {
        return cmd;
    }

    public List<FilterRelateFile> getRelateFiles() {
        return relateFiles;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setRelateFiles(List<FilterRelateFile> relateFiles) {
        this.relateFiles = relateFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        // writeList records each element's class name along with its data, so elements must stay
        // Parcelable FilterRelateFile instances.
        dest.writeList(this.relateFiles);
    }

    protected FilterHeader(Parcel in) {
        this.cmd = in.readString();
        // The list is always created before reading, so a null relateFiles written out comes back
        // as an empty list, not null.
        this.relateFiles = new ArrayList<FilterRelateFile>();
        in.readList(this.relateFiles, FilterRelateFile.class.getClassLoader());
    }

    public static final Creator<FilterHeader> CREATOR = new Creator<FilterHeader>() {
        @Override
        public FilterHeader createFromParcel(Parcel source) {
            return new FilterHeader(source);
        }

        @Override
        public FilterHeader[] newArray(int size) {
            return new FilterHeader[size];
        }
    };
}
