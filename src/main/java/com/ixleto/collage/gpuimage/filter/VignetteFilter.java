/*
 * Passes the centre, colour and the start and end distances straight to GPUImage's vignette
 * constructor, with no defaults or checks.
 */
package com.ixleto.collage.gpuimage.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * GPUImage's vignette, token {@code vignette}.
 */
public class VignetteFilter extends GPUImageVignetteFilter {
    public VignetteFilter(PointF center, float[] color, float start, float end) {
        super(center, color, start, end);
    }
}
