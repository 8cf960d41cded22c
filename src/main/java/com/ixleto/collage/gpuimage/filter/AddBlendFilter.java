package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;

/**
 * GPUImage's additive blend with a second image, token {@code addBlend}.
 */
public class AddBlendFilter extends GPUImageAddBlendFilter {
}
