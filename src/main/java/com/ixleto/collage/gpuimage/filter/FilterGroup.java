package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * GPUImage's filter group under the app's name: runs the added filters in order.
 */
public class FilterGroup extends GPUImageFilterGroup {
}
