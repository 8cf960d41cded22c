package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

/**
 * GPUImage's gamma filter, token {@code gamma}.
 */
public class GammaFilter extends GPUImageGammaFilter {
}
