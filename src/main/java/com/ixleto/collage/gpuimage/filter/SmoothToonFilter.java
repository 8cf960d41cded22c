/*
 * Chains three GPUImage passes in one filter group: a Gaussian blur to smooth noise, a private
 * toon pass that posterises colours and blacks out strong edges, and a sharpen pass. The public
 * setters only forward to the stage they concern. The toon stage caches its three values, so they
 * can be set before its GL program exists and are replayed once it initialises. Blur starts at 0.5
 * and sharpness at 0, so by default the output is a blurred toon image with no added sharpening.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * Smooth cartoon, token {@code smoothToon}: GPUImage's Gaussian blur, then a toon pass (colours cut
 * to a number of levels, Sobel edges above the threshold drawn black), then GPUImage's sharpen.
 * Intensity mixes the toon result with its input (1 = full toon); sharpness 0 leaves it unsharpened.
 */
public class SmoothToonFilter extends GPUImageFilterGroup {
    /**
     * Edges are measured from the red channel only, not from luminance. With 10 levels, a red of
     * 0.34 becomes floor(3.4 + 0.5) / 10 = 0.3. thresholdTest is 0 where the Sobel magnitude
     * reaches threshold, so those pixels go black, and 1 elsewhere. The result is mixed with this
     * pass's input by intensity, and the input alpha is kept. quantizationLevels must be non-zero,
     * or the division has no meaning.
     */
    public static final String TOON_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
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
            "\n" +
            "uniform highp float intensity;\n" +
            "uniform highp float threshold;\n" +
            "uniform highp float quantizationLevels;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\n" +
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
            "    float mag = length(vec2(h, v));\n" +
            "    vec3 posterizedImageColor = floor((textureColor.rgb * quantizationLevels) + 0.5) / quantizationLevels;\n" +
            "    float thresholdTest = 1.0 - step(threshold, mag);\n" +
            "\n" +
            "    gl_FragColor = vec4(mix(textureColor.rgb, posterizedImageColor * thresholdTest, intensity), textureColor.a);\n" +
            "}";

    /**
     * Stage references are kept so the setters can reach each pass after it has been added to the
     * group.
     */
    private final GPUImageGaussianBlurFilter blurFilter;
    private final ToonFilter toonFilter;
    private final GPUImageSharpenFilter sharpenFilter;

    public SmoothToonFilter() {
        super();
        blurFilter = new GPUImageGaussianBlurFilter(0.5f);
        // Passes run in the order they are added: blur, then toon, then sharpen.
        addFilter(blurFilter);
        toonFilter = new ToonFilter();
        addFilter(toonFilter);
        // Starts at 0, so sharpening is only seen after setSharpness is given a non-zero value.
        sharpenFilter = new GPUImageSharpenFilter(0f);
        addFilter(sharpenFilter);
    }

    public void setBlurRadius(float blurRadius) {
        // The value is handed to GPUImage's blur size without conversion.
        blurFilter.setBlurSize(blurRadius);
    }

    public void setThreshold(float threshold) {
        // A lower threshold counts more pixels as edges and turns them black.
        toonFilter.setThreshold(threshold);
    }

    public void setQuantizationLevels(float quantizationLevels) {
        // Higher values keep more colour steps; 0 is not a usable value.
        toonFilter.setQuantizationLevels(quantizationLevels);
    }

    public void setIntensity(float intensity) {
        // 0 returns this pass's input unchanged; 1 gives the full toon result.
        toonFilter.setIntensity(intensity);
    }

    public void setSharpness(float sharpness) {
        sharpenFilter.setSharpness(sharpness);
    }

    private static class ToonFilter extends GPUImage3x3TextureSamplingFilter {
        private int thresholdLocation;
        /**
         * Defaults, replayed in onInitialized: threshold 0.2, 10 levels and full intensity.
         */
        private float threshold = 0.2f;
        private int quantizationLevelsLocation;
        private float quantizationLevels = 10f;
        private int intensityLocation;
        private float intensity = 1f;

        ToonFilter() {
            super(TOON_FRAGMENT_SHADER);
        }

        @Override
        public void onInit() {
            super.onInit();
            // All three locations need the program built by super.onInit, so they are looked up
            // only after it.
            thresholdLocation = GLES20.glGetUniformLocation(getProgram(), "threshold");
            quantizationLevelsLocation = GLES20.glGetUniformLocation(getProgram(), "quantizationLevels");
            intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Replays the cached values. Setters called before initialisation queued their uploads
            // with location 0, so without this step those values would be lost.
            setThreshold(threshold);
            setQuantizationLevels(quantizationLevels);
            setIntensity(intensity);
        }

        void setThreshold(float threshold) {
            this.threshold = threshold;
            setFloat(thresholdLocation, threshold);
        }

        void setQuantizationLevels(float quantizationLevels) {
            this.quantizationLevels = quantizationLevels;
            setFloat(quantizationLevelsLocation, quantizationLevels);
        }

        void setIntensity(float intensity) {
            this.intensity = intensity;
            setFloat(intensityLocation, intensity);
        }
    }
}
