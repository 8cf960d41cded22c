package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

/**
 * GPUImage's emboss filter, token {@code Emboss}.
 */
public class EmbossFilter extends GPUImageEmbossFilter {
}
