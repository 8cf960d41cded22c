package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;

/**
 * GPUImage's Kuwahara (oil paint) filter, token {@code kuwahara}.
 */
public class KuwaharaFilter extends GPUImageKuwaharaFilter {
}
