package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

/**
 * GPUImage's exposure filter: 0 leaves the image unchanged.
 */
public class ExposureFilter extends GPUImageExposureFilter {
}
