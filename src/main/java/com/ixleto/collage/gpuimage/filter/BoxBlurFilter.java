package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;

/**
 * GPUImage's box blur, token {@code boxBlur}.
 */
public class BoxBlurFilter extends GPUImageBoxBlurFilter {
}
