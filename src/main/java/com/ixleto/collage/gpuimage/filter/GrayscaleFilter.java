package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * GPUImage's grayscale filter, token {@code grayscale}.
 */
public class GrayscaleFilter extends GPUImageGrayscaleFilter {
}
