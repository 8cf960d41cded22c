/*
 * Groups the string key/value pairs for one language code, with an optional database id. Two
 * entries are equal when their language codes match, ignoring case. An entry can be copied deeply
 * or sent through a Parcel.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixleto.collage.remoteconfig.ResConfigManager;

import java.util.ArrayList;
import java.util.List;

public class LanStringsEntry implements Parcelable {
    private Long id;
    private String lan;
    private List<StringKVEntry> stringKVEntryList;

    public LanStringsEntry(String lan) {
        this.lan = lan;
    }

    /**
     * Only lan is compared, ignoring id and the list, so "en" and "EN" are equal. A null lan is
     * never equal to another object, though an object still equals itself. Each comparison of two
     * entries is logged through ResConfigManager.log.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LanStringsEntry)) return false;
        ResConfigManager.log("equals " + lan + " " + ((LanStringsEntry) obj).lan);
        return lan != null && lan.equalsIgnoreCase(((LanStringsEntry) obj).lan);
    }

    public Long getId() {
        return id;
    }

    public String getLan() {
        return lan;
    }

    public List<StringKVEntry> getStringKVEntryList() {
        return stringKVEntryList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setStringKVEntryList(List<StringKVEntry> stringKVEntryList) {
        this.stringKVEntryList = stringKVEntryList;
    }

    public LanStringsEntry(String lan, List<StringKVEntry> stringKVEntryList) {
        this.lan = lan;
        this.stringKVEntryList = stringKVEntryList;
    }

    public LanStringsEntry() {
    }

    public LanStringsEntry(Long id, String lan, List<StringKVEntry> stringKVEntryList) {
        this.id = id;
        this.lan = lan;
        this.stringKVEntryList = stringKVEntryList;
    }

    @Override
    public String toString() {
        return "LanStringsEntry{" +
                "lan='" + lan + '\'' +
                ", stringKVEntryList=" + stringKVEntryList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only lan and the list are written, in the order the Parcel constructor reads them. id is not
     * written, so a rebuilt entry has a null id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lan);
        dest.writeList(this.stringKVEntryList);
    }

    /**
     * Builds a new list with a new StringKVEntry per pair, so edits to the copy's list do not
     * reach the original. id is not copied, and a null source list becomes an empty list.
     */
    public LanStringsEntry(LanStringsEntry other) {
        this.lan = other.lan;
        if (other.stringKVEntryList != null) {
            ArrayList<StringKVEntry> values = new ArrayList<StringKVEntry>();
            for (StringKVEntry stringKVEntry : other.stringKVEntryList) {
                values.add(new StringKVEntry(stringKVEntry.getKey(), stringKVEntry.getValue()));
            }
            this.stringKVEntryList = values;
        } else {
            this.stringKVEntryList = new ArrayList<>();
        }
    }

    /**
     * The list is created before readList fills it, so an entry rebuilt from a parcel never holds
     * a null list.
     */
    protected LanStringsEntry(Parcel in) {
        this.lan = in.readString();
        this.stringKVEntryList = new ArrayList<StringKVEntry>();
        in.readList(this.stringKVEntryList, StringKVEntry.class.getClassLoader());
    }

    public static final Creator<LanStringsEntry> CREATOR = new Creator<LanStringsEntry>() {
        @Override
        public LanStringsEntry createFromParcel(Parcel source) {
            return new LanStringsEntry(source);
        }

        @Override
        public LanStringsEntry[] newArray(int size) {
            return new LanStringsEntry[size];
        }
    };
}
