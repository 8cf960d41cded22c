/*
 * Blurs along one direction with a nine-sample shader. blurSize and angle are kept in fields. Each
 * change, including a change of output size, recomputes one directional step vector in texture
 * units.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Motion blur, token {@code motionBlur}: nine samples along one direction with Gaussian weights.
 * The blur size is the spacing of the samples in pixels; the angle is in degrees, 0 along the
 * width.
 */
public class MotionBlurFilter extends GPUImageFilter {
    /**
     * The weights sum to 1.0 (0.18 plus twice 0.15, 0.12, 0.09 and 0.05), so overall brightness is
     * kept. The samples reach four steps each way from the pixel.
     */
    public static final String MOTION_BLUR_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp vec2 directionalTexelStep;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 fragmentColor = texture2D(inputImageTexture, textureCoordinate) * 0.18;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + directionalTexelStep) * 0.15;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - directionalTexelStep) * 0.15;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + 2.0 * directionalTexelStep) * 0.12;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - 2.0 * directionalTexelStep) * 0.12;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + 3.0 * directionalTexelStep) * 0.09;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - 3.0 * directionalTexelStep) * 0.09;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + 4.0 * directionalTexelStep) * 0.05;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - 4.0 * directionalTexelStep) * 0.05;\n" +
            "    gl_FragColor = fragmentColor;\n" +
            "}";

    private int directionalTexelStepLocation;
    /**
     * Pixels between samples. Together with angle, it is turned into a texture-space step only by
     * updateDirectionalTexelStep.
     */
    private float blurSize;
    private float angle;

    public MotionBlurFilter() {
        this(1f, 0f);
    }

    public MotionBlurFilter(float blurSize, float angle) {
        super(NO_FILTER_VERTEX_SHADER, MOTION_BLUR_FRAGMENT_SHADER);
        this.blurSize = blurSize;
        this.angle = angle;
    }

    @Override
    public void onInit() {
        super.onInit();
        directionalTexelStepLocation = GLES20.glGetUniformLocation(getProgram(), "directionalTexelStep");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // The step is divided by the output size, so it must be recomputed whenever the size
        // changes.
        updateDirectionalTexelStep();
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
        updateDirectionalTexelStep();
    }

    public void setAngle(float angle) {
        this.angle = angle;
        updateDirectionalTexelStep();
    }

    /**
     * Sent once the output size is known; until then onOutputSizeChanged sends it.
     */
    private void updateDirectionalTexelStep() {
        if (getOutputWidth() == 0 || getOutputHeight() == 0) {
            return;
        }
        // For example, blur size 2 at angle 0 and width 1000 gives (0.002, about 0), which is 2
        // pixels per step and 8 pixels each way. Angle 90 and height 800 gives about (0, 0.0025).
        // The x and y parts are divided by width and height separately, so a step keeps its length
        // in pixels.
        double radians = Math.toRadians(angle);
        setFloatVec2(directionalTexelStepLocation, new float[]{
                (float) (blurSize * Math.cos(radians) / getOutputWidth()),
                (float) (blurSize * Math.sin(radians) / getOutputHeight())});
    }
}
