/*
 * Describes a fill that is either a horizontal color gradient (type 0) or a repeating bitmap from
 * a drawable resource (type 1), and builds the matching Shader on demand. getShader caches the
 * shader together with the width a gradient was built for. Only the arrays, drawable id and type
 * are parcelled, so a restored entry has newColor false and builds its shader again on first use.
 */
package com.ixleto.collage.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixleto.collage.utils.BitmapDecoder;

public class ShaderEntry implements Parcelable {

	public static final Parcelable.Creator<ShaderEntry> CREATOR = new Parcelable.Creator<ShaderEntry>() {
		@Override
		public ShaderEntry createFromParcel(Parcel source) {
			return new ShaderEntry(source);
		}

		@Override
		public ShaderEntry[] newArray(int size) {
			return new ShaderEntry[size];
		}
	};

	/**
	 * These go straight to LinearGradient, which needs at least two colors and, when positions are
	 * given, one position per color.
	 */
	int[] colorArray;

	int drawId;

	float[] ratioArray;

	/**
	 * Cached result of getShader, with mWidth holding the width it was built for, starting at 0.
	 */
	Shader shader;

	int type;

	int mWidth;

	boolean newColor;

	public ShaderEntry(int[] colorArray, float[] ratioArray) {
		this(colorArray, ratioArray, false);
	}

	public ShaderEntry(int[] colorArray, float[] ratioArray, boolean newColor) {
		this.colorArray = colorArray;
		this.ratioArray = ratioArray;
		this.type = 0;
		this.newColor = newColor;
	}

	public ShaderEntry(int drawId) {
		this(drawId, false);
	}

	public ShaderEntry(int drawId, boolean newColor) {
		this.drawId = drawId;
		this.newColor = newColor;
		this.type = 1;
	}

	protected ShaderEntry(Parcel in) {
		this.colorArray = in.createIntArray();
		this.ratioArray = in.createFloatArray();
		this.drawId = in.readInt();
		this.type = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int[] getColorArray() {
		return colorArray;
	}

	public int getDrawableId() {
		return drawId;
	}

	public float[] getRatioArray() {
		return ratioArray;
	}

	/**
	 * For example, a gradient first asked for width 300 spans x 0 to 300, another call with 300
	 * returns the same object, and a call with 400 rebuilds it; a bitmap shader is decoded once
	 * and reused for any width.
	 */
	public Shader getShader(Context context, int width) {
		// Gradients are rebuilt when the width changes; bitmap shaders are width-independent
		if (mWidth != width && type != 1 || shader == null) {
			if (type == 0) {
				shader = new LinearGradient(0, 0, width, 0, colorArray, ratioArray, Shader.TileMode.CLAMP);
			} else if (type == 1) {
				Bitmap bitmap;
				bitmap = BitmapDecoder.decodeResource(context, drawId);
				shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			}
			this.mWidth = width;
		}
		return shader;
	}

	public boolean isNewColor() {
		return newColor;
	}

	/**
	 * New arrays do not clear the cached shader, so a gradient picks them up only when a width
	 * change forces a rebuild.
	 */
	public void setColorArray(int[] colorArray) {
		this.colorArray = colorArray;
	}

	public void setDrawableId(int drawId) {
		this.drawId = drawId;
	}

	public void setRatioArray(float[] ratioArray) {
		this.ratioArray = ratioArray;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeIntArray(this.colorArray);
		dest.writeFloatArray(this.ratioArray);
		dest.writeInt(this.drawId);
		dest.writeInt(this.type);
	}

}
