package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

/**
 * GPUImage's alpha blend: the second image mixed in by {@code setMix}, token {@code alphaBlend}.
 */
public class AlphaBlendFilter extends GPUImageAlphaBlendFilter {
}
