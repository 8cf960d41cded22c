/*
 * Pairs a fixed name and source entry with a replaceable GPU filter. Only the filter field can
 * change, so everyone holding this object sees the new filter after setImageFilter without the
 * object being recreated.
 */
package com.ixleto.collage.model;

import com.ixleto.collage.remoteconfig.entry.FilterEntry;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One filter choice: the GPU filter built from its command (built again when a download brings
 * the command), the name it is logged under, and the downloadable entry it came from (null for a
 * built-in filter).
 */
public class FilterInfo {

	private final String uniqueName;
	private GPUImageFilter imageFilter;
	private final FilterEntry filterEntry;

	public FilterInfo(String uniqueName, GPUImageFilter imageFilter, FilterEntry filterEntry) {
		this.uniqueName = uniqueName;
		this.imageFilter = imageFilter;
		this.filterEntry = filterEntry;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public GPUImageFilter getImageFilter() {
		return imageFilter;
	}

	/**
	 * Callers that already fetched the old filter keep it; only later getImageFilter calls return
	 * the new one.
	 */
	public void setImageFilter(GPUImageFilter imageFilter) {
		this.imageFilter = imageFilter;
	}

	public FilterEntry getFilterEntry() {
		return filterEntry;
	}
}
