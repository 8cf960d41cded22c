/*
 * Passes each constructor straight to GPUImage's dilation. The no-argument form keeps GPUImage's
 * default radius.
 */
package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;

/**
 * GPUImage's dilation filter, token {@code dilation}; the radius goes to the constructor.
 */
public class DilationFilter extends GPUImageDilationFilter {
    public DilationFilter() {
        super();
    }

    public DilationFilter(int radius) {
        super(radius);
    }
}
