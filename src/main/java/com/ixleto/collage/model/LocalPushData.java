/*
 * Carries a locally raised notification's text fields plus at most one content payload (a
 * background entry or pack, a sticker entry or pack, or a filter entry), passed between components
 * as a Parcelable. mType selects which payload is in use. The Parcel constructor and writeToParcel
 * both branch on it, so only that payload is written and read back. The map constructor fills only
 * the four text fields, so the type, payload and showGroup1 must be set through the setters before
 * the object is parcelled or sent with getActionIntent.
 */
package com.ixleto.collage.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.remoteconfig.entry.FilterEntry;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;
import com.ixleto.collage.remoteconfig.entry.StickerPack;

import java.util.Map;

public class LocalPushData implements Parcelable {

	/**
	 * These tag values go into mType, and each one names the payload field the parcel code reads
	 * and writes.
	 */
	public static String FILTER_ENTRY = "filter_entry";

	/**
	 * Rebuilds instances through the protected Parcel constructor, so the object can be restored
	 * from an Intent extra.
	 */
	public static final Parcelable.Creator<LocalPushData> CREATOR = new Parcelable.Creator<LocalPushData>() {
		@Override
		public LocalPushData createFromParcel(Parcel source) {
			return new LocalPushData(source);
		}

		@Override
		public LocalPushData[] newArray(int size) {
			return new LocalPushData[size];
		}
	};
	public static String BACKGROUND_ENTRY = "background_entry";

	public static String BACKGROUND_PACK = "background_pack";

	public static String STICKER_ENTRY = "sticker_entry";

	public static String STICKER_PACK = "sticker_pack";
	private BackgroundEntry backgroundEntry;
	private BackgroundPack backgroundPack;

	private StickerEntry stickerEntry;
	private StickerPack stickerPack;

	private FilterEntry filterEntry;

	/**
	 * This is null after the map constructor, and while it matches no tag constant no payload goes
	 * into the parcel at all.
	 */
	private String mType;
	private String noti_title;
	private String noti_description;
	private String noti_image;
	private String noti_url;

	private boolean showGroup1;

	/**
	 * An absent key leaves its field null. Only the image and URL are trimmed, so " banner.png "
	 * becomes "banner.png" while a title keeps its spaces.
	 */
	public LocalPushData(Map<String, String> data) {
		noti_title = data.get("noti_title");
		noti_description = data.get("noti_description");
		noti_image = data.get("noti_image");
		noti_url = data.get("noti_url");
		if (noti_image != null) {
			noti_image = noti_image.trim();
		}
		if (noti_url != null) {
			noti_url = noti_url.trim();
		}
	}

	/**
	 * Reads in the same order writeToParcel writes: four strings, the type, the one payload
	 * matching it, then the flag byte; reading a different payload than was written would misalign
	 * the flag byte.
	 */
	protected LocalPushData(Parcel in) {
		this.noti_title = in.readString();
		this.noti_description = in.readString();
		this.noti_image = in.readString();
		this.noti_url = in.readString();
		this.mType = in.readString();
		if (BACKGROUND_ENTRY.equals(mType)) {
			backgroundEntry = in.readParcelable(BackgroundEntry.class.getClassLoader());
		} else if (BACKGROUND_PACK.equals(mType)) {
			backgroundPack = in.readParcelable(BackgroundPack.class.getClassLoader());
		} else if (STICKER_ENTRY.equals(mType)) {
			stickerEntry = in.readParcelable(StickerEntry.class.getClassLoader());
		} else if (STICKER_PACK.equals(mType)) {
			stickerPack = in.readParcelable(StickerPack.class.getClassLoader());
		} else if (FILTER_ENTRY.equals(mType)) {
			filterEntry = in.readParcelable(FilterEntry.class.getClassLoader());
		}
		// Any nonzero byte counts as true, while the writer uses only 1 or 0.
		this.showGroup1 = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each call returns a new Intent with the shared click action, marked local by a boolean extra
	 * and carrying this object, which is serialized through writeToParcel when delivered.
	 */
	public Intent getActionIntent() {
		Intent actionIntent = new Intent("com.ixleto.collage.notification_click");
		actionIntent.putExtra("from_local_notification", true);
		actionIntent.putExtra("local_data", this);
		return actionIntent;
	}

	public BackgroundEntry getBackgroundEntry() {
		return backgroundEntry;
	}

	public BackgroundPack getBackgroundPack() {
		return backgroundPack;
	}

	public FilterEntry getFilterEntry() {
		return filterEntry;
	}

	public String getNoti_description() {
		return noti_description;
	}

	public String getNoti_image() {
		return noti_image;
	}

	public String getNoti_title() {
		return noti_title;
	}

	public String getNoti_url() {
		return noti_url;
	}

	public StickerEntry getStickerEntry() {
		return stickerEntry;
	}

	public StickerPack getStickerPack() {
		return stickerPack;
	}

	public String getType() {
		return mType;
	}

	public boolean isShowGroup1() {
		return showGroup1;
	}

	public void setBackgroundEntry(BackgroundEntry backgroundEntry) {
		this.backgroundEntry = backgroundEntry;
	}

	public void setBackgroundPack(BackgroundPack backgroundPack) {
		this.backgroundPack = backgroundPack;
	}

	public void setFilterEntry(FilterEntry filterEntry) {
		this.filterEntry = filterEntry;
	}

	public void setNoti_description(String noti_description) {
		this.noti_description = noti_description;
	}

	public void setNoti_image(String noti_image) {
		this.noti_image = noti_image;
	}

	public void setNoti_title(String noti_title) {
		this.noti_title = noti_title;
	}

	public void setNoti_url(String noti_url) {
		this.noti_url = noti_url;
	}

	public void setShowGroup1(boolean mShowGroup1) {
		this.showGroup1 = mShowGroup1;
	}

	public void setStickerEntry(StickerEntry stickerEntry) {
		this.stickerEntry = stickerEntry;
	}

	public void setStickerPack(StickerPack stickerPack) {
		this.stickerPack = stickerPack;
	}

	public void setType(String mType) {
		this.mType = mType;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.noti_title);
		dest.writeString(this.noti_description);
		dest.writeString(this.noti_image);
		dest.writeString(this.noti_url);
		dest.writeString(this.mType);
		// Only one payload is written; the reader picks it by mType
		if (BACKGROUND_ENTRY.equals(mType)) {
			dest.writeParcelable(backgroundEntry, flags);
		} else if (BACKGROUND_PACK.equals(mType)) {
			dest.writeParcelable(backgroundPack, flags);
		} else if (FILTER_ENTRY.equals(mType)) {
			dest.writeParcelable(filterEntry, flags);
		} else if (STICKER_ENTRY.equals(mType)) {
			dest.writeParcelable(stickerEntry, flags);
		} else if (STICKER_PACK.equals(mType)) {
			dest.writeParcelable(stickerPack, flags);
		}
		dest.writeByte(this.showGroup1 ? (byte) 1 : (byte) 0);
	}
}
