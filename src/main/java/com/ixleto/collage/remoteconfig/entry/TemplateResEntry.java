/*
 * Holds a template's resource layout: two int settings, two background layers, a foreground layer,
 * and lists of elements and masks. Passes between Android components as a Parcelable. Field order
 * in writeToParcel must match the Parcel constructor exactly, since the values carry no keys. The
 * copy constructor builds a deep copy, so editing the copy leaves the source untouched.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TemplateResEntry implements Parcelable {
    private int space;
    private int corner;
    private TemplateBackground background;
    private TemplateBackground background2;
    private TemplateBackground foreground;
    private List<TemplateElement> elements;

    private List<TemplateMask> masks;

    public TemplateResEntry() {
    }

    public TemplateBackground getBackground() {
        return background;
    }

    public TemplateBackground getBackground2() {
        return background2;
    }

    public int getCorner() {
        return corner;
    }

    public List<TemplateElement> getElements() {
        return elements;
    }

    public TemplateBackground getForeground() {
        return foreground;
    }

    public List<TemplateMask> getMasks() {
        return masks;
    }

    public int getSpace() {
        return space;
    }

    public void setBackground(TemplateBackground background) {
        this.background = background;
    }

    public void setBackground2(TemplateBackground background2) {
        this.background2 = background2;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setElements(List<TemplateElement> elements) {
        this.elements = elements;
    }

    public void setForeground(TemplateBackground foreground) {
        this.foreground = foreground;
    }

    public void setMasks(List<TemplateMask> masks) {
        this.masks = masks;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is space, corner, background, background2, foreground, elements, masks, matching
        // the Parcel constructor. Reordering either side silently shifts every later value.
        dest.writeInt(this.space);
        dest.writeInt(this.corner);
        dest.writeParcelable(this.background, flags);
        dest.writeParcelable(this.background2, flags);
        dest.writeParcelable(this.foreground, flags);
        // A null list is written as a length of -1 and read back by createTypedArrayList as null,
        // so null and empty lists survive the round trip unchanged.
        dest.writeTypedList(this.elements);
        dest.writeTypedList(this.masks);
    }

    /**
     * Deep-copies the entry: ints by value, every background and each list element through its own
     * copy constructor, into new ArrayLists.
     */
    public TemplateResEntry(TemplateResEntry src) {
        this.space = src.space;
        this.corner = src.corner;
        // All three layers go to the TemplateBackground copy constructor even when they are null,
        // so how a null layer copies depends on that constructor.
        this.background = new TemplateBackground(src.background);
        this.background2 = new TemplateBackground(src.background2);
        this.foreground = new TemplateBackground(src.foreground);

        // A null source list leaves this list null rather than empty. A list of three elements
        // becomes a new list of three new TemplateElement copies.
        if (null != src.elements) {
            List<TemplateElement> newElements = new ArrayList<>();
            for (TemplateElement elem : src.elements) {
                newElements.add(new TemplateElement(elem));
            }
            this.elements = newElements;
        }

        if (null != src.masks) {
            List<TemplateMask> newMasks = new ArrayList<>();
            for (TemplateMask elem : src.masks) {
                newMasks.add(new TemplateMask(elem));
            }
            this.masks = newMasks;
        }
    }

    protected TemplateResEntry(Parcel in) {
        this.space = in.readInt();
        this.corner = in.readInt();
        // readParcelable returns null when null was written, so a missing layer stays null.
        this.background = in.readParcelable(TemplateBackground.class.getClassLoader());
        this.background2 = in.readParcelable(TemplateBackground.class.getClassLoader());
        this.foreground = in.readParcelable(TemplateBackground.class.getClassLoader());
        this.elements = in.createTypedArrayList(TemplateElement.CREATOR);
        this.masks = in.createTypedArrayList(TemplateMask.CREATOR);
    }

    public static final Creator<TemplateResEntry> CREATOR = new Creator<TemplateResEntry>() {
        @Override
        public TemplateResEntry createFromParcel(Parcel source) {
            return new TemplateResEntry(source);
        }

        @Override
        public TemplateResEntry[] newArray(int size) {
            return new TemplateResEntry[size];
        }
    };
}
