/*
 * Splits red and blue sideways and darkens alternate pixel rows. Strength is kept in percent and
 * sent in texture units. The image height comes from onOutputSizeChanged and is used to count the
 * rows.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Colour-split glitch, token {@code glitch3}: red is shifted left and blue right, with dark scan
 * lines every other pixel row. The strength is the shift in percent of the image width.
 */
public class Glitch3Filter extends GPUImageFilter {
    /**
     * At strength 0.1, red is read 10% of the width to the right and blue 10% to the left. There
     * is no fract here. Rows with an odd pixel index are scaled to 0.9 brightness, and alpha is
     * left alone.
     */
    public static final String GLITCH3_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float strength;\n" +
            "uniform highp float imageHeight;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    color.r = texture2D(inputImageTexture, vec2(textureCoordinate.x + strength, textureCoordinate.y)).r;\n" +
            "    color.b = texture2D(inputImageTexture, vec2(textureCoordinate.x - strength, textureCoordinate.y)).b;\n" +
            "    lowp float scanLine = mod(floor(textureCoordinate.y * imageHeight), 2.0) * 0.1;\n" +
            "    gl_FragColor = vec4(color.rgb * (1.0 - scanLine), color.a);\n" +
            "}";

    private int strengthLocation;
    /**
     * Kept in percent so onInitialized can send it again once the uniform location is known.
     */
    private int strength;
    private int imageHeightLocation;

    public Glitch3Filter() {
        this(10);
    }

    public Glitch3Filter(int strength) {
        super(NO_FILTER_VERTEX_SHADER, GLITCH3_FRAGMENT_SHADER);
        this.strength = strength;
    }

    @Override
    public void onInit() {
        super.onInit();
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
        imageHeightLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeight");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setStrength(strength);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Without this the uniform keeps GL's default of 0, so every row gives index 0 and no scan
        // lines appear.
        setFloat(imageHeightLocation, height);
    }

    public void setStrength(int strength) {
        this.strength = strength;
        // Percent becomes texture units: 10 becomes 0.1, which is a tenth of the width.
        setFloat(strengthLocation, strength / 100f);
    }
}
