/*
 * Adds an icon type and a float ratio to ItemInfo, exposed through plain getters and setters that
 * check neither value.
 */
package com.ixleto.collage.model;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class RatioInfo extends ItemInfo {

	private int iconType;
	private float ratio;

	public int getIconType() {
		return iconType;
	}

	public float getRatio() {
		return ratio;
	}

	public void setIconType(int iconType) {
		this.iconType = iconType;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

}
