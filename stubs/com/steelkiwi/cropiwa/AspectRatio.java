// Stand-in for CropIwa's AspectRatio (the library is not served here): a width:height pair, or a
// free ratio that leaves the crop frame unconstrained.
package com.steelkiwi.cropiwa;

public class AspectRatio {
    private final int width;
    private final int height;
    private final boolean free;

    public AspectRatio(int width, int height) {
        this(width, height, false);
    }

    public AspectRatio(int width, int height, boolean free) {
        this.width = width;
        this.height = height;
        this.free = free;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        return (float) width / height;
    }

    public boolean isSquare() {
        return width == height;
    }

    public boolean isFree() {
        return free;
    }
}
