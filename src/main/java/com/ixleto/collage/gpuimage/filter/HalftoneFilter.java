/*
 * Draws a halftone with a rotatable dot grid. It keeps the dot spacing, aspect ratio and angle in
 * fields and sends them in onInitialized. The setters and onOutputSizeChanged update the field and
 * the uniform together. The angle is stored in degrees and converted to radians only when it is
 * sent.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Halftone, token {@code halftone}: GPUImage's black-and-white dot screen with a turnable grid. The
 * fractional width is the dot spacing as a share of the image width; the angle turns the grid, in
 * degrees.
 */
public class HalftoneFilter extends GPUImageFilter {
    /**
     * The y coordinate is scaled by aspectRatio so that both axes use units of the width. Each
     * point is turned by angle around the centre and snapped to the centre of its cell. It is then
     * turned back to sample the colour there. dotScaling is 1 minus luminance, so a black cell
     * gets a dot of radius half the cell and a white cell gets none. Pixels inside the dot come
     * out black (0), all others white, and alpha is always 1. With a width of 0.01, there are 100
     * cells across.
     */
    public static final String HALFTONE_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float fractionalWidthOfPixel;\n" +
            "uniform highp float aspectRatio;\n" +
            "uniform highp float angle;\n" +
            "\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec2 center = vec2(0.5, 0.5 * aspectRatio);\n" +
            "    highp float s = sin(angle);\n" +
            "    highp float c = cos(angle);\n" +
            "    highp vec2 pos = vec2(textureCoordinate.x, textureCoordinate.y * aspectRatio) - center;\n" +
            "    highp vec2 rotated = vec2(c * pos.x - s * pos.y, s * pos.x + c * pos.y);\n" +
            "    highp vec2 cell = rotated - mod(rotated, fractionalWidthOfPixel) + 0.5 * fractionalWidthOfPixel;\n" +
            "    highp float distanceFromSamplePoint = distance(cell, rotated);\n" +
            "    highp vec2 samplePos = vec2(c * cell.x + s * cell.y, -s * cell.x + c * cell.y) + center;\n" +
            "    lowp vec3 sampledColor = texture2D(inputImageTexture, vec2(samplePos.x, samplePos.y / aspectRatio)).rgb;\n" +
            "    highp float dotScaling = 1.0 - dot(sampledColor, W);\n" +
            "    lowp float checkForPresenceWithinDot = 1.0 - step(distanceFromSamplePoint, (fractionalWidthOfPixel * 0.5) * dotScaling);\n" +
            "    gl_FragColor = vec4(vec3(checkForPresenceWithinDot), 1.0);\n" +
            "}";

    private int fractionalWidthOfPixelLocation;
    private float fractionalWidth;
    private int aspectRatioLocation;
    /**
     * Stays 1 until onOutputSizeChanged reports the real size.
     */
    private float aspectRatio = 1f;
    private int angleLocation;
    private float angle;

    public HalftoneFilter() {
        this(0.01f, 0f);
    }

    public HalftoneFilter(float fractionalWidth, float angle) {
        super(NO_FILTER_VERTEX_SHADER, HALFTONE_FRAGMENT_SHADER);
        this.fractionalWidth = fractionalWidth;
        this.angle = angle;
    }

    @Override
    public void onInit() {
        super.onInit();
        fractionalWidthOfPixelLocation = GLES20.glGetUniformLocation(getProgram(), "fractionalWidthOfPixel");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
        angleLocation = GLES20.glGetUniformLocation(getProgram(), "angle");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFractionalWidth(fractionalWidth);
        // The stored values are re-sent here because the uniform locations only exist after
        // onInit.
        setAspectRatio(aspectRatio);
        setAngle(angle);
    }

    /**
     * The aspect ratio is height over width, as in GPUImage's halftone.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // For example, 1000 wide by 500 high gives 0.5.
        setAspectRatio((float) height / (float) width);
    }

    public void setFractionalWidth(float fractionalWidth) {
        this.fractionalWidth = fractionalWidth;
        setFloat(fractionalWidthOfPixelLocation, fractionalWidth);
    }

    public void setAngle(float angle) {
        this.angle = angle;
        // Stored in degrees but sent in radians, so 90 becomes about 1.5708.
        setFloat(angleLocation, (float) Math.toRadians(angle));
    }

    private void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        setFloat(aspectRatioLocation, aspectRatio);
    }
}
