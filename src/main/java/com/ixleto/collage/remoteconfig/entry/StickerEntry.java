/*
 * Models one entry in a sticker list: either a decoration sticker identified by its name, or a
 * label row that carries only a pack label. The name drives most of the behaviour. It selects the
 * cached .webp file under the sticker resource directory, builds the full-size and thumbnail URLs,
 * and is used to look up bundled drawables or assets. Image loading is handed to ImageUtils2
 * together with the name, local file and URL, and instances can be copied or passed through a
 * Parcel.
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
import com.ixleto.collage.remoteconfig.ResStickerManager;
import com.ixleto.collage.utils.ImageUtils2;

import java.io.File;

public class StickerEntry implements Parcelable {
  public static final int TYPE_LABEL = 1;
  public static final int TYPE_DECORATION = 2;

  private int type = TYPE_LABEL;

  /* 是否是付费贴纸 */
  private boolean stickerPremium;
  /* 名称 */
  private String stickerName;
  /* 包名 */
  private String packUniqueName;
  /* 包标签名称 */
  private String packLabel;
  /* 第一次展示时间 */
  private long firstShowTime;
  /* 新贴纸 */
  private boolean newSticker;

  /**
   * Used for decoration stickers. Every constructor assigns type, so the field's TYPE_LABEL
   * initializer is always replaced.
   */
  public StickerEntry() {
    type = TYPE_DECORATION;
  }

  /**
   * Two entries are equal only when both have the same non-null stickerName; type, pack and flags
   * are ignored. An entry whose name is null equals only itself.
   */
  @Override public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof StickerEntry)) {
      return false;
    }
    if (stickerName == null || !stickerName.equals(((StickerEntry) obj).stickerName)) {
      return false;
    }
    return true;
  }

  public long getFirstShowTime() {
    return firstShowTime;
  }

  public String getPackLabel() {
    return packLabel;
  }

  public String getPackUniqueName() {
    return packUniqueName;
  }

  /**
   * The path is the resource directory plus the name plus .webp; a null name yields a file named
   * null.webp through string concatenation.
   */
  public File getStickerFile() {
    return new File(ResStickerManager.getResourceDir(), stickerName + ".webp");
  }

  public String getStickerName() {
    return stickerName;
  }

  /**
   * The thumbnail URL nests the name under the pack's unique name, so packUniqueName must be set.
   * The full-size URL in getStickerUrl uses the name alone.
   */
  public String getStickerThumbUrl() {

    return "https://stickers.example/sticker/" + packUniqueName + "/thumb/" + stickerName + ".webp";
  }

  public String getStickerUrl() {

    return "https://stickers.example/sticker/resource/" + stickerName + ".webp";
  }

  public int getType() {
    return type;
  }

  /**
   * 根据名称判断贴纸是否在本地 drawable 或 assets 中
   */
  public boolean isInLocal() {
    // getIdentifier returns 0 when no drawable with that name exists in the app package, so any
    // non-zero id means the sticker is bundled as a resource.
    int localDrawableId = PhotoCollageApp.getInstance()
        .getResources()
        .getIdentifier(stickerName, "drawable",
            PhotoCollageApp.getInstance().getPackageName());
    ResConfigManager.log(stickerName + " getLocalDrawableId " + localDrawableId);
    if (localDrawableId != 0) {
      return true;
    }

    // Falls back to the material asset folder, trying .webp before .png; the first match returns
    // true.
    if (LocalAssetFinder.getInstance().containsAsset("material", stickerName + ".webp")) {
      return true;
    }
    return LocalAssetFinder.getInstance().containsAsset("material", stickerName + ".png");
  }

  public boolean isNewSticker() {
    return newSticker;
  }

  public boolean isStickerPremium() {
    return stickerPremium;
  }

  /**
   * Hands the name, cached file and remote URL to ImageUtils2 together; the result arrives through
   * the listener.
   */
  public void loadBitmap(RequestListener<Bitmap> cb) {
    ImageUtils2.loadBitmap(PhotoCollageApp.getInstance(), stickerName, getStickerFile(), getStickerUrl(), cb);
  }

  public void setFirstShowTime(long firstShowTime) {
    this.firstShowTime = firstShowTime;
  }

  public void setNewSticker(boolean newSticker) {
    this.newSticker = newSticker;
  }

  public void setPackLabel(String packLabel) {
    this.packLabel = packLabel;
  }

  public void setPackUniqueName(String packUniqueName) {
    this.packUniqueName = packUniqueName;
  }

  public void setStickerName(String stickerName) {
    this.stickerName = stickerName;
  }

  public void setStickerPremium(boolean stickerPremium) {
    this.stickerPremium = stickerPremium;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void showInImageView(ImageView iv) {
    PhotoCollageApp application = PhotoCollageApp.getInstance();
    ImageUtils2.loadDrawable(application, stickerName, getStickerFile(), getStickerUrl(), iv, null);
  }

  /**
   * Thumbnails are loaded by URL only; no local file is passed.
   */
  public void showThumbInImageView(ImageView imageView) {

    PhotoCollageApp application = PhotoCollageApp.getInstance();
    ImageUtils2.loadThumbnail(application, stickerName, getStickerThumbUrl(), imageView);
  }

  @Override public String toString() {
    return "StickerEntry{" +
        "type=" + type +
        ", stickerPremium=" + stickerPremium +
        ", stickerName='" + stickerName + '\'' +
        ", packUniqueName='" + packUniqueName + '\'' +
        ", packLabel='" + packLabel + '\'' +
        ", firstShowTime=" + firstShowTime +
        ", newSticker=" + newSticker +
        '}';
  }

  /**
   * Creates a label row where only packLabel is set. stickerName stays null, so a label entry is
   * never equal to any other entry.
   */
  public StickerEntry(String tab) {
    this.packLabel = tab;
    this.type = TYPE_LABEL;
  }

  /**
   * Copies all seven fields, including type, so a label row stays a label row.
   */
  public StickerEntry(StickerEntry e) {
    this.type = e.type;
    this.stickerPremium = e.stickerPremium;
    this.stickerName = e.stickerName;
    this.packLabel = e.packLabel;
    this.firstShowTime = e.firstShowTime;
    this.newSticker = e.newSticker;
    this.packUniqueName = e.packUniqueName;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Must follow the same order as the Parcel constructor; both booleans are written as one byte
    // each.
    dest.writeInt(this.type);
    dest.writeByte(this.stickerPremium ? (byte) 1 : (byte) 0);
    dest.writeString(this.stickerName);
    dest.writeString(this.packUniqueName);
    dest.writeString(this.packLabel);
    dest.writeLong(this.firstShowTime);
    dest.writeByte(this.newSticker ? (byte) 1 : (byte) 0);
  }

  protected StickerEntry(Parcel in) {
    this.type = in.readInt();
    this.stickerPremium = in.readByte() != 0;
    this.stickerName = in.readString();
    this.packUniqueName = in.readString();
    this.packLabel = in.readString();
    this.firstShowTime = in.readLong();
    this.newSticker = in.readByte() != 0;
  }

  public static final Creator<StickerEntry> CREATOR = new Creator<StickerEntry>() {
    @Override public StickerEntry createFromParcel(Parcel source) {
      return new StickerEntry(source);
    }

    @Override public StickerEntry[] newArray(int size) {
      return new StickerEntry[size];
    }
  };
}
