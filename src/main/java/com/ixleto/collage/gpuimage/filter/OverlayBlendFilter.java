package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/**
 * GPUImage's overlay blend with a second image, token {@code overlayBlend}.
 */
public class OverlayBlendFilter extends GPUImageOverlayBlendFilter {
}
