package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * GPUImage's colour lookup through a 512x512 lookup image, token {@code lookup}.
 */
public class LookupFilter extends GPUImageLookupFilter {
}
