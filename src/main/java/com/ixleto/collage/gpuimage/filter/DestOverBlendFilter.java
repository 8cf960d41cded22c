/*
 * Puts the image over the second input with a one-line two-texture shader. The second texture is
 * supplied through the inherited GPUImageTwoInputFilter.
 */
package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Destination-over blend, token {@code destOverBlend}: the image is drawn over the second image,
 * which shows only where the image is transparent (GPUImage's source-over with the inputs swapped).
 */
public class DestOverBlendFilter extends GPUImageTwoInputFilter {
    /**
     * mix takes the first image's alpha as its weight, on all four channels. For example, alpha
     * 0.25 gives 25% of the image and 75% of the second image. Alpha 1 hides the second image
     * completely.
     */
    public static final String DEST_OVER_BLEND_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    gl_FragColor = mix(textureColor2, textureColor, textureColor.a);\n" +
            "}";

    public DestOverBlendFilter() {
        super(DEST_OVER_BLEND_FRAGMENT_SHADER);
    }
}
