package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;

/**
 * GPUImage's source-over blend: the second image drawn over the first, token {@code sourceOverBlend}.
 */
public class SourceOverBlendFilter extends GPUImageSourceOverBlendFilter {
}
