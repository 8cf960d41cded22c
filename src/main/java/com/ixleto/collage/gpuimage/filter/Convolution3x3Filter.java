package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;

/**
 * GPUImage's 3x3 convolution, token {@code convolution3x3}.
 */
public class Convolution3x3Filter extends GPUImage3x3ConvolutionFilter {
}
