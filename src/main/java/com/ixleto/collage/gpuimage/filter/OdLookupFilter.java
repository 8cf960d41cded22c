/*
 * Remaps each colour channel on its own through a strip image given as the second input of a
 * GPUImage two-input filter. The shader is handed to the superclass, which supplies both samplers
 * and texture coordinates. Only the shader string is custom; the strip bitmap is set on the filter
 * by its caller.
 */
package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * One-dimensional lookup, token {@code odLookup}: the second image is a strip (for example 256x1)
 * whose red, green and blue across its width give the new value of each channel; each channel of
 * the image is looked up on its own.
 */
public class OdLookupFilter extends GPUImageTwoInputFilter {
    /**
     * Each channel value from 0 to 1 becomes the x coordinate into the strip, read at its vertical
     * middle (0.5) so a strip one pixel high works. For example, a red of 0.25 reads a quarter of
     * the way across and keeps only that texel's red. Alpha passes through unchanged.
     */
    public static final String OD_LOOKUP_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float red = texture2D(inputImageTexture2, vec2(textureColor.r, 0.5)).r;\n" +
            "    lowp float green = texture2D(inputImageTexture2, vec2(textureColor.g, 0.5)).g;\n" +
            "    lowp float blue = texture2D(inputImageTexture2, vec2(textureColor.b, 0.5)).b;\n" +
            "    gl_FragColor = vec4(red, green, blue, textureColor.a);\n" +
            "}";

    public OdLookupFilter() {
        super(OD_LOOKUP_FRAGMENT_SHADER);
    }
}
