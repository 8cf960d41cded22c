package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * GPUImage's saturation filter, token {@code saturation}.
 */
public class SaturationFilter extends GPUImageSaturationFilter {
}
