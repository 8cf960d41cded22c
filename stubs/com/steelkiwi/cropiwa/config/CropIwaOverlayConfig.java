// Stand-in for CropIwa's CropIwaOverlayConfig (the library is not served here): the crop frame's
// ratio and shape, whether its corners resize it, and whether a grid and corner marks are drawn.
package com.steelkiwi.cropiwa.config;

import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the frame's ratio, shape, dynamic-crop, grid and corner flags, unlike CropIwa's own
 * config, which also carries colours, stroke widths and minimum frame sizes.
 */
public class CropIwaOverlayConfig {
    private final List<ConfigChangeListener> listeners = new ArrayList<>();
    private boolean dynamicCrop;
    private boolean shouldDrawGrid;
    private boolean shouldDrawCorners;
    private AspectRatio aspectRatio;
    private CropIwaShape cropShape;

    public CropIwaOverlayConfig setDynamicCrop(boolean dynamicCrop) {
        this.dynamicCrop = dynamicCrop;
        return this;
    }

    public CropIwaOverlayConfig setShouldDrawGrid(boolean shouldDrawGrid) {
        this.shouldDrawGrid = shouldDrawGrid;
        return this;
    }

    public CropIwaOverlayConfig setShouldDrawCorners(boolean shouldDrawCorners) {
        this.shouldDrawCorners = shouldDrawCorners;
        return this;
    }

    public CropIwaOverlayConfig setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public CropIwaOverlayConfig setCropShape(CropIwaShape cropShape) {
        this.cropShape = cropShape;
        return this;
    }

    public boolean isDynamicCrop() {
        return dynamicCrop;
    }

    public boolean shouldDrawGrid() {
        return shouldDrawGrid;
    }

    public boolean shouldDrawCorners() {
        return shouldDrawCorners;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public CropIwaShape getCropShape() {
        return cropShape;
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        listeners.add(listener);
    }

    public void apply() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
