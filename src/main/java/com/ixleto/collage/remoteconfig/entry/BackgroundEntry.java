/*
 * Describes one item in a background list: either a label entry carrying packLabel, or a
 * decoration that names a background image. For a decoration, backgroundName drives everything
 * else: the local file path in the resource directory, the full-size and thumbnail remote URLs,
 * the bundled-resource lookup in isInLocal, and equality. The display methods pass that file, URL
 * and name to ImageUtils2 through the app instance. Entries travel between components as
 * Parcelables, and BackgroundPack holds a list of them.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.remoteconfig.LocalAssetFinder;
import com.ixleto.collage.remoteconfig.ResBackgroundManager;
import com.ixleto.collage.utils.ImageUtils2;

import java.io.File;

public class BackgroundEntry implements Parcelable {
    public static final int TYPE_LABEL = 1;
    public static final int TYPE_DECORATION = 2;
    /**
     * The initializer picks TYPE_LABEL, but every constructor overwrites it: the no-arg one sets
     * TYPE_DECORATION, the title one TYPE_LABEL, and the copy and Parcel constructors take the
     * source's value.
     */
    private int type = TYPE_LABEL; //1: 标签; 2: 背景
    private boolean backgroundPremium;     //     -是否收费
    private String backgroundName;         //     -背景图名称
    private String packUniqueName;
    private String packLabel;              //     -背景Pack的前端用的标签
    private long firstShowTime;    //     -首次展示该背景图的时间
    private boolean newBackground;      //     -是否有新背景
    /**
     * tileMode is only stored, copied and parceled in this class; nothing here reads it for
     * drawing.
     */
    private String tileMode;

    /**
     * Yields a decoration with every other field null, false or 0 until the setters fill it.
     */
    public BackgroundEntry(){
        this.type = TYPE_DECORATION;
    }

    /**
     * A label entry keeps backgroundName null, so it never equals any other entry and its file and
     * URL getters would embed the text null.
     */
    public BackgroundEntry(String title){
        this.packLabel = title;
        this.type = TYPE_LABEL;
    }

    /**
     * Field-by-field copy; the String fields are shared references, which is harmless because
     * String is immutable.
     */
    public BackgroundEntry(BackgroundEntry backgroundEntry) {
        this.type = backgroundEntry.type;
        this.backgroundPremium = backgroundEntry.backgroundPremium;
        this.backgroundName = backgroundEntry.backgroundName;
        this.packLabel = backgroundEntry.packLabel;
        this.firstShowTime = backgroundEntry.firstShowTime;
        this.newBackground = backgroundEntry.newBackground;
        this.packUniqueName = backgroundEntry.packUniqueName;
        this.tileMode = backgroundEntry.tileMode;
    }

    @Override
    public String toString() {
        return "BackgroundEntry{" +
                "type=" + type +
                ", backgroundPremium=" + backgroundPremium +
                ", backgroundName='" + backgroundName + '\'' +
                ", packUniqueName='" + packUniqueName + '\'' +
                ", packLabel='" + packLabel + '\'' +
                ", firstShowTime=" + firstShowTime +
                ", newBackground=" + newBackground +
                '}';
    }

    /**
     * Two entries are equal only when both have the same non-null backgroundName; type, pack and
     * flags are ignored, so an entry with a null name equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof BackgroundEntry)) {
            return false;
        }

        return backgroundName != null && backgroundName.equals(((BackgroundEntry) obj).backgroundName);
    }

    /**
     * Hands the name, the local file and the remote URL to ImageUtils2 with a null final argument;
     * which source is used is decided there.
     */
    public void showInImageView(ImageView imageView) {
        ImageUtils2.loadDrawable(PhotoCollageApp.getInstance(), backgroundName, getBackgroundFile(), getBackgroundUrl(), imageView, null);
    }

    public void showThumbInImageView(ImageView imageView) {
        ImageUtils2.loadThumbnail(PhotoCollageApp.getInstance(), backgroundName, getBackgroundThumbUrl(), imageView);
    }

    /**
     * For example, backgroundName "wood" gives wood.webp inside
     * ResBackgroundManager.getResourceDir(); a null name is concatenated as "null.webp".
     */
    public File getBackgroundFile() {
        return new File(ResBackgroundManager.getResourceDir(), backgroundName + ".webp");
    }

    public void loadBitmap(RequestListener<Bitmap> target) {
        ImageUtils2.loadBitmap(PhotoCollageApp.getInstance(), backgroundName, getBackgroundFile(), getBackgroundUrl(), target);
    }

    /**
     * The full-size URL is a fixed base plus backgroundName and ".webp", so it does not depend on
     * the pack, unlike the thumbnail URL below.
     */
    public String getBackgroundUrl() {
        return "https://media-store.example/background/resource/" + backgroundName + ".webp";
    }

    /**
     * The thumbnail path nests under packUniqueName, so the pack name must be set before this is
     * called; a null pack name is concatenated as the text null.
     */
    public String getBackgroundThumbUrl() {
        return "https://media-store.example/background/" + packUniqueName + "/thumb/" + backgroundName + ".webp";
    }

    public int getType() {
        return type;
    }

    public boolean isBackgroundPremium() {
        return backgroundPremium;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getPackUniqueName() {
        return packUniqueName;
    }

    public String getPackLabel() {
        return packLabel;
    }

    public long getFirstShowTime() {
        return firstShowTime;
    }

    public boolean isNewBackground() {
        return newBackground;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBackgroundPremium(boolean backgroundPremium) {
        this.backgroundPremium = backgroundPremium;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public void setPackUniqueName(final String packUniqueName) {
        this.packUniqueName = packUniqueName;
    }

    public void setPackLabel(String packLabel) {
        this.packLabel = packLabel;
    }

    public void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public void setNewBackground(boolean newBackground) {
        this.newBackground = newBackground;
    }

    public String getTileMode() {
        return tileMode;
    }

    public void setTileMode(String tileMode) {
        this.tileMode = tileMode;
    }

    /**
     * Checks three places in order and stops at the first hit: an app drawable named
     * backgroundName, then an asset under "material" with .webp, then with .png. getIdentifier
     * returns 0 when no resource matches, so any non-zero id means the image is bundled. Files
     * downloaded to getBackgroundFile() are not checked here.
     */
    public boolean isInLocal() {
        int drawableId = PhotoCollageApp.getInstance().getResources().getIdentifier(backgroundName, "drawable", PhotoCollageApp.getInstance().getPackageName());
        ResConfigManager.log(backgroundName + " getLocalDrawableId " + drawableId);
        if (drawableId != 0) {
            return true;
        }

        if (LocalAssetFinder.getInstance().containsAsset("material", backgroundName + ".webp")) {
            return true;
        }

        if (LocalAssetFinder.getInstance().containsAsset("material", backgroundName + ".png")) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly; booleans go out as one byte, 1 or
     * 0, and are read back as true for any non-zero byte. A new field has to be appended in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeByte(this.backgroundPremium ? (byte) 1 : (byte) 0);
        dest.writeString(this.backgroundName);
        dest.writeString(this.packUniqueName);
        dest.writeString(this.packLabel);
        dest.writeLong(this.firstShowTime);
        dest.writeByte(this.newBackground ? (byte) 1 : (byte) 0);
        dest.writeString(this.tileMode);
    }

    protected BackgroundEntry(Parcel in) {
        this.type = in.readInt();
        this.backgroundPremium = in.readByte() != 0;
        this.backgroundName = in.readString();
        this.packUniqueName = in.readString();
        this.packLabel = in.readString();
        this.firstShowTime = in.readLong();
        this.newBackground = in.readByte() != 0;
        this.tileMode = in.readString();
    }

    /**
     * The Parcelable contract requires this static CREATOR to rebuild entries, including when
     * BackgroundPack reads its typed list.
     */
    public static final Creator<BackgroundEntry> CREATOR = new Creator<BackgroundEntry>() {
        @Override
        public BackgroundEntry createFromParcel(Parcel source) {
            return new BackgroundEntry(source);
        }

        @Override
        public BackgroundEntry[] newArray(int size) {
            return new BackgroundEntry[size];
        }
    };
}
