/*
 * Blends a second image over the first with the screen formula, using GPUImage's mix blend base
 * for the mix uniform and the second texture. The overlay's alpha scales the mix per pixel, so
 * transparent areas of the overlay leave the original untouched.
 */
package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;

/**
 * Screen blend with a mix, token {@code screen2}: GPUImage's screen blend of the second image,
 * mixed with the original by {@code setMix} (0 = original, 1 = full screen). The second image's
 * alpha limits the effect to where it is opaque.
 */
public class Screen2BlendFilter extends GPUImageMixBlendFilter {
    /**
     * Screen is 1 - (1 - a)(1 - b) per channel, so 0.5 over 0.5 gives 0.75. The mix factor is
     * mixturePercent times the overlay alpha: mix 1 with overlay alpha 0.4 moves 40% of the way to
     * the screen result. The base alpha is kept.
     */
    public static final String SCREEN2_BLEND_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float mixturePercent;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    mediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    mediump vec3 screen = vec3(1.0) - ((vec3(1.0) - textureColor2.rgb) * (vec3(1.0) - textureColor.rgb));\n" +
            "    gl_FragColor = vec4(mix(textureColor.rgb, screen, mixturePercent * textureColor2.a), textureColor.a);\n" +
            "}";

    /**
     * Defaults to a full mix of 1.
     */
    public Screen2BlendFilter() {
        this(1f);
    }

    /**
     * The mix goes to GPUImageMixBlendFilter, which uploads it as the mixturePercent uniform.
     */
    public Screen2BlendFilter(float mix) {
        super(SCREEN2_BLEND_FRAGMENT_SHADER, mix);
    }
}
