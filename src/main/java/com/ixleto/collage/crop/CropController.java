/*
 * Wires a CropIwa crop view to a horizontal list of shape choices: the constructor attaches a
 * ShapeListAdapter whose picks come back through onRatioSelected, registers for image config
 * changes and applies the base crop settings. Each later choice edits a fresh overlay config and
 * commits it with apply(). A save-config builder aimed at CropOutput's destination collects size
 * limits, and getState builds the save config from it on demand.
 */
package com.ixleto.collage.crop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.config.ConfigChangeListener;
import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;
import com.steelkiwi.cropiwa.shape.CropIwaShape;
import com.yarolegovich.mp.io.StorageModule;

import java.util.Set;

public class CropController implements StorageModule, ConfigChangeListener, ShapeListAdapter.ShapeSelectListener {

    private CropIwaView cropView;
    /**
     * Builder for the save config; it holds the destination read at construction and any limits
     * from setSizeLimits, and each getState call builds from its current values.
     */
    private CropIwaSaveConfig.Builder stateHolder;

    private RecyclerView shapeList;

    public CropController(CropIwaView cropView, RecyclerView shapeList) {
        this.cropView = cropView;
        // The destination is read once here, when the controller is made.
        this.stateHolder = new CropIwaSaveConfig.Builder(CropOutput.getDestination());
        ShapeListAdapter shapeListAdapter = new ShapeListAdapter();
        // The adapter reports each pick back to this controller's onRatioSelected.
        shapeListAdapter.setOnRatioSelectedListener(this);
        this.shapeList = shapeList;
        this.shapeList.setLayoutManager(new LinearLayoutManager(cropView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        this.shapeList.setAdapter(shapeListAdapter);
        // Registered on the image config so image changes reach onConfigChanged.
        cropView.configureImage().addConfigChangeListener(this);
        // Turns on image scaling, dynamic crop, corners and grid; a later shape or ratio choice
        // switches the grid off again.
        configureCropView();
    }

    public void setSizeLimits(int maxWidth, int maxHeight) {
        // Stored on the builder only; the limits take effect in the next getState result.
        stateHolder.setSize(maxWidth, maxHeight);
    }

    public CropIwaSaveConfig getState() {
        return stateHolder.build();
    }

    /**
     * Each setting takes a fresh crop state from cropView.configureOverlay() and is committed with
     * apply() before the next one is changed.
     */
    public void configureCropView() {
        CropIwaImageViewConfig imageState = cropView.configureImage();
        imageState.setImageScaleEnabled(true);
        imageState.apply();

        CropIwaOverlayConfig cropState = cropView.configureOverlay();
        cropState.setDynamicCrop(true);
        cropState.apply();

        cropState = cropView.configureOverlay();
        cropState.setShouldDrawCorners(true);
        cropState.apply();

        cropState = cropView.configureOverlay();
        cropState.setShouldDrawGrid(true);
        cropState.apply();
    }

    public void selectRectangleShape() {
        CropIwaOverlayConfig cropState = cropView.configureOverlay();
        // createShape throws IllegalArgumentException for any name other than rectangle or circle,
        // so this literal must match one of its cases.
        cropState.setCropShape(createShape("rectangle"));
        // Hides the grid that configureCropView turned on.
        cropState.setShouldDrawGrid(false);
        cropState.apply();
    }

    /**
     * Builds a rectangle shape locked to the given width over height ratio.
     */
    private CropIwaShape createRatioShape(float aspectRation) {
        CropIwaShape cropShape = new CropIwaRectShape(cropView.configureOverlay());
        cropShape.setAspectRatio(aspectRation);
        return cropShape;
    }

    public void applyRatio(float width, float height) {
        CropIwaOverlayConfig cropState = cropView.configureOverlay();
        // Float division: 16 by 9 gives about 1.78, and a height of 0 gives infinity or NaN rather
        // than an exception.
        cropState.setCropShape(createRatioShape(width / height));
        cropState.setShouldDrawGrid(false);
        cropState.apply();
    }

    @Override
    public void onRatioSelected(AspectRatio stateHolder) {
        CropIwaOverlayConfig cropState = cropView.configureOverlay();
        // The ratio is set and applied on its own first; the shape call below then applies a
        // second overlay change.
        cropState.setAspectRatio(stateHolder);
        cropState.apply();
        // A free ratio gets the rectangle shape; any other gets its width by height ratio.
        if (stateHolder.isFree()) {
            selectRectangleShape();
        } else {
            applyRatio(stateHolder.getWidth(), stateHolder.getHeight());
        }
    }

    // Image config change callback; the zoom value is computed but not used.
    @Override
    public void onConfigChanged() {
        float maxRealZoom = cropView.configureImage().getMaxScale() * 100f;
        float maxZoom = Math.max(1, maxRealZoom);
    }

    /**
     * Maps a shape name to a new shape on the current overlay config; a null name fails both
     * equals checks and also reaches the exception.
     */
    private CropIwaShape createShape(String shapeName) {
        CropIwaShape shape = null;

        if ("rectangle".equals(shapeName)) {
            shape = new CropIwaRectShape(cropView.configureOverlay());
        } else if ("circle".equals(shapeName)) {
            shape = new CropIwaOvalShape(cropView.configureOverlay());
        } else {
            throw new IllegalArgumentException("Unknown shape");
        }

        return shape;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return 0;
    }

    @Override
    public void saveInt(String key, int value) {

    }

    @Override
    public String getString(String key, String defaultValue) {
        return "";
    }

    @Override
    public void saveString(String key, String value) {

    }

    @Override
    public void saveStringSet(String key, Set<String> values) {

    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return null;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return false;
    }

    @Override
    public void saveBoolean(String key, boolean value) {

    }
}
