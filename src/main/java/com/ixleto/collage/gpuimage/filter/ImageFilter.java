package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * GPUImage's pass-through filter under the app's name: draws the image unchanged.
 */
public class ImageFilter extends GPUImageFilter {
}
