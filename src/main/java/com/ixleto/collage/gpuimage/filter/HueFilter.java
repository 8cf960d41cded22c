package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/**
 * GPUImage's hue rotation, token {@code Hue}.
 */
public class HueFilter extends GPUImageHueFilter {
}
