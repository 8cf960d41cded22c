package com.ixleto.collage.crop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.g.d_2;
import com.yarolegovich.mp.a.e_2;

import java.util.Set;

/**
 * Bridges the crop view and a horizontal shape list; the preference getters and setters below
 * store nothing and return fixed values.
 */
public class CropController implements e_2, com.steelkiwi.cropiwa.g.a_2, ShapeListAdapter.ShapeSelectListener {

    private CropIwaView cropView;
    private d_2.a_2 stateHolder;

    private RecyclerView shapeList;

    public CropController(CropIwaView cropView, RecyclerView shapeList) {
        this.cropView = cropView;
        // The state holder starts from CropOutput.getDestination(), so that destination must be
        // ready before this controller is built.
        this.stateHolder = new d_2.a_2(CropOutput.getDestination());
        ShapeListAdapter shapeListAdapter = new ShapeListAdapter();
        shapeListAdapter.setShapeSelectListener(this);
        this.shapeList = shapeList;
        this.shapeList.setLayoutManager(new LinearLayoutManager(cropView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        this.shapeList.setAdapter(shapeListAdapter);
        // Registers this controller on the image state before configureCropView runs, so changes
        // made while configuring reach the callbacks.
        cropView.a().a(this);
        configureCropView();
    }

    public void setSizeLimits(int maxWidth, int maxHeight) {
        stateHolder.a(maxWidth, maxHeight);
    }

    public d_2 getState() {
        return stateHolder.a();
    }

    /**
     * Each setting takes a fresh crop state from cropView.b() and is committed with a() before the
     * next one is changed.
     */
    public void configureCropView() {
        com.steelkiwi.cropiwa.g.b_2 imageState = cropView.a();
        imageState.a(true);
        imageState.a();

        com.steelkiwi.cropiwa.g.c_2 cropState = cropView.b();
        cropState.a(true);
        cropState.a();

        cropState = cropView.b();
        cropState.c(true);
        cropState.a();

        cropState = cropView.b();
        cropState.b(true);
        cropState.a();
    }

    public void selectRectangleShape() {
        com.steelkiwi.cropiwa.g.c_2 cropState = cropView.b();
        cropState.a(createShape("rectangle"));
        cropState.b(false);
        cropState.a();
    }

    /**
     * The ratio is width over height, so 16 by 9 gives about 1.78.
     */
    private com.steelkiwi.cropiwa.h.d_2 createRatioShape(float aspectRation) {
        com.steelkiwi.cropiwa.h.d_2 cropShape = new com.steelkiwi.cropiwa.h.b_2(cropView.b());
        cropShape.a(aspectRation);
        return cropShape;
    }

    /**
     * A height of zero gives an infinite or NaN ratio, because float division does not throw.
     */
    public void applyRatio(float width, float height) {
        com.steelkiwi.cropiwa.g.c_2 cropState = cropView.b();
        cropState.a(createRatioShape(width / height));
        cropState.b(false);
        cropState.a();
    }

    @Override
    public void onCropStateChanged(com.steelkiwi.cropiwa.a_2 stateHolder) {
        com.steelkiwi.cropiwa.g.c_2 cropState = cropView.b();
        cropState.a(stateHolder);
        cropState.a();
        // A state for which d() is true gets the rectangle shape; any other state gets its c() by
        // a() ratio.
        if (stateHolder.d()) {
            selectRectangleShape();
        } else {
            applyRatio(stateHolder.c(), stateHolder.a());
        }
    }

    // Image config change callback; the zoom value is computed but not used.
    @Override
    public void a() {
        float maxRealZoom = cropView.a().e() * 100f;
        float maxZoom = Math.max(1, maxRealZoom);
    }

    /**
     * Only "rectangle" and "circle" are accepted; any other name throws IllegalArgumentException.
     */
    private com.steelkiwi.cropiwa.h.d_2 createShape(String shapeName) {
        com.steelkiwi.cropiwa.h.d_2 shape = null;

        if ("rectangle".equals(shapeName)) {
            shape = new com.steelkiwi.cropiwa.h.c_2(cropView.b());
        } else if ("circle".equals(shapeName)) {
            shape = new com.steelkiwi.cropiwa.h.a_2(cropView.b());
        } else {
            throw new IllegalArgumentException("Unknown shape");
        }

        return shape;
    }

    @Override
    public int a(String key, int defaultValue) {
        return 0;
    }

    @Override
    public void b(String key, int value) {

    }

    @Override
    public String a(String key, String defaultValue) {
        return "";
    }

    @Override
    public void b(String key, String value) {

    }

    @Override
    public void a(String key, Set<String> values) {

    }

    @Override
    public Set<String> b(String key, Set<String> defaultValue) {
        // Callers get null here, not the given default, so they must check for null before use.
        return null;
    }

    @Override
    public boolean a(String key, boolean defaultValue) {
        return false;
    }

    @Override
    public void b(String key, boolean value) {

    }
}
