/*
 * A value object for a gradient swatch. Its equality ignores the name and the radial centre: two
 * entries are equal when type, orientation, colours and stops match element by element. hashCode
 * uses only the colours and the type, which stays consistent with equals because equal entries
 * always share both.
 */
package com.ixleto.collage.model;

import android.graphics.drawable.GradientDrawable;

import java.util.Arrays;

/**
 * A gradient swatch: a name, its colours and stops, the GradientDrawable type (0 linear,
 * 1 radial), the orientation, and for radial gradients the centre as fractions of the size.
 */
public class GradientEntry {
    private String name;
    private int[] colorArray;
    private float[] positions;
    private int gradientType;
    private GradientDrawable.Orientation orientation;
    /**
     * Not set by the constructor; defaults to the middle, 0.5 by 0.5.
     */
    private float radiusCenterX = 0.5f;
    private float radiusCenterY = 0.5f;

    public GradientEntry(String name, int[] colorArray, float[] positions, int gradientType,
                         GradientDrawable.Orientation orientation) {
        this.name = name;
        // The arrays are stored by reference, so a caller that later changes its array changes
        // this entry, its equality and its hash.
        this.colorArray = colorArray;
        this.positions = positions;
        this.gradientType = gradientType;
        this.orientation = orientation;
    }

    public String getName() {
        return name;
    }

    public int[] getColorArray() {
        return colorArray;
    }

    public float[] getPositions() {
        return positions;
    }

    public int getGradientType() {
        return gradientType;
    }

    public GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public float getRadiusCenterX() {
        return radiusCenterX;
    }

    public void setRadiusCenterX(float radiusCenterX) {
        this.radiusCenterX = radiusCenterX;
    }

    public float getRadiusCenterY() {
        return radiusCenterY;
    }

    public void setRadiusCenterY(float radiusCenterY) {
        this.radiusCenterY = radiusCenterY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GradientEntry)) {
            return false;
        }
        GradientEntry other = (GradientEntry) o;
        // Orientation is an enum, so == compares it correctly. Arrays.equals treats two null
        // arrays as equal and a null against a non-null array as unequal.
        return gradientType == other.gradientType && orientation == other.orientation
                && Arrays.equals(colorArray, other.colorArray) && Arrays.equals(positions, other.positions);
    }

    @Override
    public int hashCode() {
        // For example, a linear gradient (type 0) hashes to 31 * Arrays.hashCode(colorArray). A
        // null colour array hashes as 0, so such an entry hashes to its type alone.
        return 31 * Arrays.hashCode(colorArray) + gradientType;
    }
}
