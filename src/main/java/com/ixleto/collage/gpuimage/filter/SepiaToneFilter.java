package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * GPUImage's sepia colour matrix, token {@code sepiaTone}; {@code setIntensity} mixes it with the original.
 */
public class SepiaToneFilter extends GPUImageSepiaToneFilter {
}
