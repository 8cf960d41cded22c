/*
 * Ties each supported color space to a ColorMode, which makes its channels and turns their values
 * into a color int; RGB is the only one. A picker asks getChannels for fresh channels, fills in
 * their progress, then passes that same list to evaluateColor.
 */
package com.melrazo.vintagechroma.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public enum ColorModel {
    RGB(new RgbMode());

    private final ColorMode colorMode;

    ColorModel(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    public ColorMode getColorMode() {
        return colorMode;
    }

    /**
     * The channels of a color space and how their values make a color.
     */
    public interface ColorMode {
        /** New channel objects on every call, so two pickers never share values. */
        List<ColorChannel> getChannels();

        /** The channels must come in the order getChannels gives them. */
        int evaluateColor(List<ColorChannel> channels);
    }

    private static final class RgbMode implements ColorMode {
        @Override
        public List<ColorChannel> getChannels() {
            List<ColorChannel> channels = new ArrayList<>();
            // Each extractor pulls one 0..255 component out of a packed color, so a channel view
            // can start at the color's current value.
            channels.add(new ColorChannel("R", 255, Color::red));
            channels.add(new ColorChannel("G", 255, Color::green));
            channels.add(new ColorChannel("B", 255, Color::blue));
            return channels;
        }

        @Override
        public int evaluateColor(List<ColorChannel> channels) {
            // Alpha is not a channel here, so the result is opaque.
            return Color.rgb(channels.get(0).getProgress(), channels.get(1).getProgress(),
                    channels.get(2).getProgress());
        }
    }
}
