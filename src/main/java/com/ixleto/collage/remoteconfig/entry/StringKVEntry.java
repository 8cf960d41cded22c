/*
 * Holds one key/value string pair and makes it Parcelable, so pairs can travel in a Bundle or
 * Intent. The parcel carries the key and then the value.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key/value pair of a language's remote strings.
 */
public class StringKVEntry implements Parcelable {
    private String key;
    private String value;

    public StringKVEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "StringKVEntry{" + "key='" + key + '\'' + ", value='" + value + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The key is written before the value, and the Parcel constructor must read them back in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Called by CREATOR to rebuild an entry from a parcel.
     */
    protected StringKVEntry(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * Android looks this static field up by name to unparcel entries, and newArray serves typed
     * array reads.
     */
    public static final Creator<StringKVEntry> CREATOR = new Creator<StringKVEntry>() {
        @Override
        public StringKVEntry createFromParcel(Parcel source) {
            return new StringKVEntry(source);
        }

        @Override
        public StringKVEntry[] newArray(int size) {
            return new StringKVEntry[size];
        }
    };
}
