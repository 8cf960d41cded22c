/*
 * Pairs a channel's fixed label, range and extractor with a mutable progress that a slider writes
 * and the color model reads back.
 */
package com.melrazo.vintagechroma.model;

/**
 * One channel of a color model: its label, its range 0..max, how to read it from a color, and the
 * value it holds now.
 */
public class ColorChannel {

    public interface ColorExtractor {
        int extract(int color);
    }

    private final String name;
    private final int max;
    private final ColorExtractor extractor;
    /**
     * Holds whatever setProgress is given and starts at 0; nothing here clamps it to 0..max.
     */
    private int progress;

    public ColorChannel(String name, int max, ColorExtractor extractor) {
        this.name = name;
        this.max = max;
        this.extractor = extractor;
    }

    public String getName() {
        return name;
    }

    public int getMax() {
        return max;
    }

    public int extract(int color) {
        return extractor.extract(color);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
