package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * GPUImage's screen blend with a second image, token {@code screen}.
 */
public class ScreenBlendFilter extends GPUImageScreenBlendFilter {
}
