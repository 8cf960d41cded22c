/*
 * Runs a two-stage GPUImage filter group: grayscale first, then a 3x3 Sobel pass that writes white
 * minus the scaled edge magnitude. The edge pass reads only the red channel, which after grayscale
 * stands for the whole pixel. The outer class only forwards the edge strength to the private edge
 * filter. That filter caches the value, so a strength set before the GL program exists is applied
 * once it is initialised.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * Pencil sketch, token {@code sketch}: GPUImage's grayscale pass, then Sobel edges drawn dark on
 * white. The edge strength scales the edges; 1 is GPUImage's sketch.
 */
public class SketchFilter extends GPUImageFilterGroup {
    /**
     * h and v are the Sobel responses of the 3x3 neighbourhood. With edgeStrength 1, a flat area
     * gives magnitude 0 and stays white. A step from 0 above to 1 below gives h = 1 + 2 + 1 = 4,
     * so mag = 1 - 4, which a normalised framebuffer stores as black. Alpha is always 1.
     */
    public static final String SKETCH_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 topLeftTextureCoordinate;\n" +
            "varying vec2 topRightTextureCoordinate;\n" +
            "\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying vec2 bottomLeftTextureCoordinate;\n" +
            "varying vec2 bottomRightTextureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float edgeStrength;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    float bottomLeftIntensity = texture2D(inputImageTexture, bottomLeftTextureCoordinate).r;\n" +
            "    float topRightIntensity = texture2D(inputImageTexture, topRightTextureCoordinate).r;\n" +
            "    float topLeftIntensity = texture2D(inputImageTexture, topLeftTextureCoordinate).r;\n" +
            "    float bottomRightIntensity = texture2D(inputImageTexture, bottomRightTextureCoordinate).r;\n" +
            "    float leftIntensity = texture2D(inputImageTexture, leftTextureCoordinate).r;\n" +
            "    float rightIntensity = texture2D(inputImageTexture, rightTextureCoordinate).r;\n" +
            "    float bottomIntensity = texture2D(inputImageTexture, bottomTextureCoordinate).r;\n" +
            "    float topIntensity = texture2D(inputImageTexture, topTextureCoordinate).r;\n" +
            "    float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;\n" +
            "    float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;\n" +
            "\n" +
            "    float mag = 1.0 - length(vec2(h, v)) * edgeStrength;\n" +
            "\n" +
            "    gl_FragColor = vec4(vec3(mag), 1.0);\n" +
            "}";

    /**
     * Kept so setEdgeStrength can reach the second stage after construction.
     */
    private final EdgeFilter edgeFilter;

    public SketchFilter() {
        super();
        // Order matters: the grayscale pass must come first because the edge shader samples only
        // the red channel.
        addFilter(new GPUImageGrayscaleFilter());
        edgeFilter = new EdgeFilter();
        addFilter(edgeFilter);
    }

    /**
     * Can be called before or after the group is initialised; the edge filter caches the value
     * either way.
     */
    public void setEdgeStrength(float edgeStrength) {
        edgeFilter.setEdgeStrength(edgeStrength);
    }

    private static class EdgeFilter extends GPUImage3x3TextureSamplingFilter {
        /**
         * Uniform location; it is still 0 until onInit has looked it up.
         */
        private int edgeStrengthLocation;
        /**
         * Cached strength, 1 by default, sent again in onInitialized.
         */
        private float edgeStrength = 1f;

        EdgeFilter() {
            super(SKETCH_FRAGMENT_SHADER);
        }

        @Override
        public void onInit() {
            super.onInit();
            // Looked up only after super.onInit has built the program, since the location needs a
            // linked program.
            edgeStrengthLocation = GLES20.glGetUniformLocation(getProgram(), "edgeStrength");
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Sends the cached strength again. A value set before initialisation was queued with
            // the location still 0, so it would otherwise not reach the right uniform.
            setEdgeStrength(edgeStrength);
        }

        void setEdgeStrength(float edgeStrength) {
            this.edgeStrength = edgeStrength;
            // GPUImage's setFloat queues the uniform upload to run at the next draw, with the
            // location value passed here.
            setFloat(edgeStrengthLocation, edgeStrength);
        }
    }
}
