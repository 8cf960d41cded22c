/*
 * Holds the title, description, image and URL of a pushed notification, built from a string map
 * and passed along as a Parcelable. getActionIntent wraps the object in a click Intent whose
 * extras mark it as a push notification. The fields survive delivery because the Parcel
 * constructor reads the four strings in the order writeToParcel writes them.
 */
package com.ixleto.collage.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class PushData implements Parcelable {

	/**
	 * These are the keys the map constructor looks up in the incoming data.
	 */
	public static final String PARAMS_NOTI_DESCRIPTION = "noti_description";

	public static final String PARAMS_NOTI_IMAGE = "noti_image";

	public static final String PARAMS_NOTI_TITLE = "noti_title";

	public static final String PARAMS_NOTI_URL = "noti_url";

	public static final Parcelable.Creator<PushData> CREATOR = new Parcelable.Creator<PushData>() {
		@Override
		public PushData createFromParcel(Parcel source) {
			return new PushData(source);
		}

		@Override
		public PushData[] newArray(int size) {
			return new PushData[size];
		}
	};
	private String noti_title;
	private String noti_description;
	private String noti_image;
	private String noti_url;

	/**
	 * A missing key leaves its field null, only the image and URL are trimmed, and a null map
	 * throws at the first lookup.
	 */
	public PushData(Map<String, String> data) {
		noti_title = data.get(PARAMS_NOTI_TITLE);
		noti_description = data.get(PARAMS_NOTI_DESCRIPTION);
		noti_image = data.get(PARAMS_NOTI_IMAGE);
		noti_url = data.get(PARAMS_NOTI_URL);
		if (noti_image != null) {
			noti_image = noti_image.trim();
		}
		if (noti_url != null) {
			noti_url = noti_url.trim();
		}
	}

	protected PushData(Parcel in) {
		this.noti_title = in.readString();
		this.noti_description = in.readString();
		this.noti_image = in.readString();
		this.noti_url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Uses the same action as the local notification class but different extra names, so a
	 * receiver can tell the two sources apart by which extra is present.
	 */
	public Intent getActionIntent() {
		Intent actionIntent = new Intent("com.ixleto.collage.notification_click");
		actionIntent.putExtra("from_push_notification", true);
		actionIntent.putExtra("push_data", this);
		return actionIntent;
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

	/**
	 * The order must match the Parcel constructor, so a new field has to be appended to both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.noti_title);
		dest.writeString(this.noti_description);
		dest.writeString(this.noti_image);
		dest.writeString(this.noti_url);
	}
}
