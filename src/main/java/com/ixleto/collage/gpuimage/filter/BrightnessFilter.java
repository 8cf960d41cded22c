package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * GPUImage's brightness filter, token {@code brightness}: the command's whole number is added to each
 * channel (0 leaves the image unchanged).
 */
public class BrightnessFilter extends GPUImageBrightnessFilter {
}
