/*
 * Shifts horizontal bands and splits red and blue in one shader pass. Seed and strength are held
 * as ints on the Java side. onInit finds their uniforms, and onInitialized sends both, so values
 * set by the constructor take effect once the program exists. Later setters update a field and its
 * uniform together.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Glitch, token {@code glitch}: some of 24 horizontal bands are pushed sideways and red and blue
 * are split apart. The seed picks which bands move and how far; the strength is the largest shift
 * in percent of the image width.
 */
public class GlitchFilter extends GPUImageFilter {
    /**
     * The band is floor(y * 24), so there are 24 equal rows. A band moves when rand is above 0.6,
     * which is about 40% of bands. The shift is in [-strength, strength), so strength 0.1 moves a
     * band up to a tenth of the width. The red and blue samples are offset by a quarter of the
     * strength, 0.025 here, and fract wraps everything around the edges.
     */
    public static final String GLITCH_FRAGMENT_SHADER = "" +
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
            "    highp float band = floor(textureCoordinate.y * 24.0);\n" +
            "    highp float shift = 0.0;\n" +
            "    if (rand(vec2(band, seed)) > 0.6) {\n" +
            "        shift = (rand(vec2(seed, band)) - 0.5) * 2.0 * strength;\n" +
            "    }\n" +
            "    highp vec2 uv = vec2(fract(textureCoordinate.x + shift), textureCoordinate.y);\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, uv);\n" +
            "    color.r = texture2D(inputImageTexture, vec2(fract(uv.x + strength * 0.25), uv.y)).r;\n" +
            "    color.b = texture2D(inputImageTexture, vec2(fract(uv.x - strength * 0.25), uv.y)).b;\n" +
            "    gl_FragColor = color;\n" +
            "}";

    private int seedLocation;
    /**
     * Seed and strength are kept so they can be re-sent in onInitialized.
     */
    private int seed;
    private int strengthLocation;
    private int strength;

    public GlitchFilter() {
        this(0, 10);
    }

    public GlitchFilter(int seed, int strength) {
        this(GLITCH_FRAGMENT_SHADER, seed, strength);
    }

    /** For glitches that draw another shader with the same seed and strength uniforms. */
    protected GlitchFilter(String fragmentShader, int seed, int strength) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.seed = seed;
        this.strength = strength;
    }

    @Override
    public void onInit() {
        super.onInit();
        seedLocation = GLES20.glGetUniformLocation(getProgram(), "seed");
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The setters run here because the locations from onInit do not exist before this point.
        setSeed(seed);
        setStrength(strength);
    }

    public void setSeed(int seed) {
        this.seed = seed;
        // The seed is sent as a float. It enters rand directly, so changing it by 1 gives a new
        // set of bands or blocks.
        setFloat(seedLocation, seed);
    }

    public void setStrength(int strength) {
        this.strength = strength;
        // 10 percent becomes 0.1 in texture units.
        setFloat(strengthLocation, strength / 100f);
    }
}
