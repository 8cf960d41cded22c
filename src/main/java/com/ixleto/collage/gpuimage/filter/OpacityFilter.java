package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;

/**
 * GPUImage's opacity filter, token {@code opacity}.
 */
public class OpacityFilter extends GPUImageOpacityFilter {
}
