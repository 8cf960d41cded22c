package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/**
 * Plain two-image blend: GPUImage's normal blend, the second image drawn over the first by its alpha.
 */
public class BlendFilter extends GPUImageNormalBlendFilter {
}
