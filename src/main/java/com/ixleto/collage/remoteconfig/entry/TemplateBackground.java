/*
 * Holds one background or foreground layer description for a collage template: a mode string, a
 * blur amount, a tile mode, a file name, a color string and an area string, all kept as plain
 * values with getters and setters. An instance can be copied field by field or sent through an
 * Android Parcel, where writeToParcel and the Parcel constructor must walk the six fields in the
 * same order.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateBackground implements Parcelable {
    public static final String MODE_COLOR = "color";
    public static final String MODE_IMAGE = "image";
    public static final int TYPE_BG_1 = 100;
    public static final int TYPE_BG_2 = 101;
    public static final int TYPE_FG_1 = 102;
    private String area;
    private int blur;
    private String color;
    private String fileName;
    private String mode;
    private String tileMode;

    public static final Parcelable.Creator<TemplateBackground> CREATOR = new Parcelable.Creator<TemplateBackground>() {
        @Override
        public TemplateBackground createFromParcel(Parcel source) {
            return new TemplateBackground(source);
        }

        @Override
        public TemplateBackground[] newArray(int size) {
            return new TemplateBackground[size];
        }
    };

    public TemplateBackground() {

    }

    public String getArea() {
        return this.area;
    }

    public int getBlur() {
        return this.blur;
    }

    public String getColor() {
        return this.color;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getMode() {
        return this.mode;
    }

    public String getTileMode() {
        return this.tileMode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTileMode(String tileMode) {
        this.tileMode = tileMode;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes mode, blur, tileMode, fileName, color and area in that order. The Parcel constructor
     * reads them back by position, so adding or moving a field here needs the same change there,
     * or every later value lands in the wrong field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mode);
        parcel.writeInt(this.blur);
        parcel.writeString(this.tileMode);
        parcel.writeString(this.fileName);
        parcel.writeString(this.color);
        parcel.writeString(this.area);
    }

    /**
     * Copies all six fields; the five Strings are immutable and blur is a primitive, so later
     * setters on either object do not affect the other.
     */
    public TemplateBackground(TemplateBackground copy) {
        this.mode = copy.mode;
        this.blur = copy.blur;
        this.tileMode = copy.tileMode;
        this.fileName = copy.fileName;
        this.color = copy.color;
        this.area = copy.area;
    }

    /**
     * Reads the values back in writeToParcel order; CREATOR calls this when rebuilding an instance
     * from a Parcel.
     */
    protected TemplateBackground(Parcel in) {
        this.mode = in.readString();
        this.blur = in.readInt();
        this.tileMode = in.readString();
        this.fileName = in.readString();
        this.color = in.readString();
        this.area = in.readString();
    }
}
