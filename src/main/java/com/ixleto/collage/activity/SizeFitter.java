/*
 * Computes the largest box of a stored width-to-height ratio that fits inside a given area. Call
 * setRatio first; until then the ratio is 1, which gives a square.
 */
package com.ixleto.collage.activity;

/**
 * Fits the canvas of the editor into its container at the chosen width / height ratio.
 */
public class SizeFitter {
    /**
     * Width divided by height, so 2 means twice as wide as high.
     */
    private float ratio = 1.0f;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * The largest size of the ratio inside width x height, e.g. 0.75 in 1000x1000 gives 750x1000.
     */
    public int[] fitDimensions(int width, int height) {
        int fitWidth = width;
        // The box first takes the full width. If the height that width needs is too tall, the
        // height is used instead. For example, ratio 2 in 1000x300 asks for 500 high, so it
        // becomes 300 high and 600 wide. The int casts drop fractions.
        int fitHeight = (int) (width / ratio);
        if (fitHeight > height) {
            fitHeight = height;
            fitWidth = (int) (height * ratio);
        }
        return new int[]{fitWidth, fitHeight};
    }
}
