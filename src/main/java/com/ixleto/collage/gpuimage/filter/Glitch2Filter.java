/*
 * Reuses GlitchFilter's seed and strength handling with a different shader. It passes only its own
 * shader source to the protected constructor.
 */
package com.ixleto.collage.gpuimage.filter;

/**
 * Block glitch, token {@code glitch2}: the image is cut into a 16x16 grid and some blocks show a
 * displaced part of the image with their colour channels rotated. The seed picks the blocks and
 * offsets; the strength, in percent, is both the share of blocks hit and the largest offset.
 */
public class Glitch2Filter extends GlitchFilter {
    /**
     * rand returns a value in [0, 1) because of fract. When strength is 0.1, a block is hit if
     * rand is above 0.9, which is roughly one block in ten. Its sample offset is then in [-0.5,
     * 0.5) times 0.1, so at most 0.05 of the image. fract wraps coordinates that leave the image,
     * and the output takes red from g, green from b and blue from r.
     */
    public static final String GLITCH2_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float seed;\n" +
            "uniform highp float strength;\n" +
            "\n" +
            "highp float rand(highp vec2 co)\n" +
            "{\n" +
            "    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);\n" +
            "}\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec2 block = floor(textureCoordinate * 16.0);\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    if (rand(block + vec2(seed)) > 1.0 - strength) {\n" +
            "        highp vec2 offset = vec2(rand(block * 1.3 + vec2(seed)), rand(block * 2.1 - vec2(seed))) - 0.5;\n" +
            "        lowp vec4 moved = texture2D(inputImageTexture, fract(textureCoordinate + offset * strength));\n" +
            "        color = vec4(moved.g, moved.b, moved.r, moved.a);\n" +
            "    }\n" +
            "    gl_FragColor = color;\n" +
            "}";

    /**
     * Defaults are seed 0 and strength 10, which is sent as 0.1.
     */
    public Glitch2Filter() {
        this(0, 10);
    }

    public Glitch2Filter(int seed, int strength) {
        super(GLITCH2_FRAGMENT_SHADER, seed, strength);
    }
}
