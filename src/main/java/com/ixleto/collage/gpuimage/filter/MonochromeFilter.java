package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/**
 * GPUImage's monochrome filter, token {@code monochrome}.
 */
public class MonochromeFilter extends GPUImageMonochromeFilter {
}
