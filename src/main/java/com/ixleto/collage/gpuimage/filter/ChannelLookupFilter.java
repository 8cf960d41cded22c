/*
 * Remaps each colour channel through its own piecewise-linear curve in one shader pass. The four
 * curves are fixed at construction. onInit looks up their uniform locations, and onInitialized
 * uploads them as vec4s. Nothing changes them afterwards, so a new curve needs a new filter.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Per-channel curves, token {@code channelLookup}: each of red, green, blue and alpha goes through
 * its own four-point curve. The four values (0 to 1) are the outputs for inputs 0, 1/3, 2/3 and 1;
 * values between are joined by straight lines.
 */
public class ChannelLookupFilter extends GPUImageFilter {
    /**
     * lookup scales the clamped value to 0..3 and picks the segment below it. It then blends the
     * segment's two end values. For example, 0.5 gives position 1.5 and index 1, which lands
     * halfway between table.y and table.z. The value 1.0 gives position 3, and min caps the index
     * at 2, so the result is exactly table.w and no fifth entry is read.
     */
    public static final String CHANNEL_LOOKUP_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp vec4 redLookup;\n" +
            "uniform highp vec4 greenLookup;\n" +
            "uniform highp vec4 blueLookup;\n" +
            "uniform highp vec4 alphaLookup;\n" +
            "\n" +
            "highp float lookup(highp float value, highp vec4 table)\n" +
            "{\n" +
            "    highp float position = clamp(value, 0.0, 1.0) * 3.0;\n" +
            "    highp float index = min(floor(position), 2.0);\n" +
            "    highp float low = index < 0.5 ? table.x : (index < 1.5 ? table.y : table.z);\n" +
            "    highp float high = index < 0.5 ? table.y : (index < 1.5 ? table.z : table.w);\n" +
            "    return mix(low, high, position - index);\n" +
            "}\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(lookup(textureColor.r, redLookup), lookup(textureColor.g, greenLookup),\n" +
            "            lookup(textureColor.b, blueLookup), lookup(textureColor.a, alphaLookup));\n" +
            "}";

    private int redLookupLocation;
    private int greenLookupLocation;
    private int blueLookupLocation;
    private int alphaLookupLocation;
    /**
     * The arrays are stored as given, not copied, and are read when onInitialized runs. Each one
     * should hold four values.
     */
    private final float[] redLookup;
    private final float[] greenLookup;
    private final float[] blueLookup;
    private final float[] alphaLookup;

    public ChannelLookupFilter(float[] redLookup, float[] greenLookup, float[] blueLookup, float[] alphaLookup) {
        super(NO_FILTER_VERTEX_SHADER, CHANNEL_LOOKUP_FRAGMENT_SHADER);
        this.redLookup = redLookup;
        this.greenLookup = greenLookup;
        this.blueLookup = blueLookup;
        this.alphaLookup = alphaLookup;
    }

    @Override
    public void onInit() {
        super.onInit();
        // The names must match the uniforms declared in the shader above.
        redLookupLocation = GLES20.glGetUniformLocation(getProgram(), "redLookup");
        greenLookupLocation = GLES20.glGetUniformLocation(getProgram(), "greenLookup");
        blueLookupLocation = GLES20.glGetUniformLocation(getProgram(), "blueLookup");
        alphaLookupLocation = GLES20.glGetUniformLocation(getProgram(), "alphaLookup");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The curves are sent once here, after the program is initialised. There is no setter, so
        // they never change.
        setFloatVec4(redLookupLocation, redLookup);
        setFloatVec4(greenLookupLocation, greenLookup);
        setFloatVec4(blueLookupLocation, blueLookup);
        setFloatVec4(alphaLookupLocation, alphaLookup);
    }
}
