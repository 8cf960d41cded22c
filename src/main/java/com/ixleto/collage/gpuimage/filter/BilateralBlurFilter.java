/*
 * Adds an adjustable sample spacing to GPUImage's bilateral blur. The value is kept on the Java
 * side and sent as the shader's singleStepOffset in texture units whenever the size or the spacing
 * changes.
 */
package com.ixleto.collage.gpuimage.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;

/**
 * GPUImage's bilateral (edge-preserving) blur, token {@code bilateralBlur}. The blur size spaces the
 * nine samples that many pixels apart; GPUImage's own spacing is 1.
 */
public class BilateralBlurFilter extends GPUImageBilateralBlurFilter {
    private float blurSize = 1f;
    private int singleStepOffsetLocation;

    @Override
    public void onInit() {
        super.onInit();
        // The location is read after super.onInit, because the program has to be built before its
        // uniforms can be looked up.
        singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        updateStepOffset();
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
        updateStepOffset();
    }

    /**
     * Sent once the output size is known; until then onOutputSizeChanged sends it.
     */
    private void updateStepOffset() {
        if (getOutputWidth() == 0 || getOutputHeight() == 0) {
            return;
        }
        // The spacing is divided by the output size to get texture units. For example, a blur size
        // of 2 at 1000x500 sends (0.002, 0.004), which is 2 pixels in each direction.
        setFloatVec2(singleStepOffsetLocation,
                new float[]{blurSize / getOutputWidth(), blurSize / getOutputHeight()});
    }
}
