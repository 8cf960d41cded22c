/*
 * Callbacks for choosing a filter by its FilterInfo, for resetting, and for loading-state changes.
 */
package com.ixleto.collage.listener;

import com.ixleto.collage.model.FilterInfo;

public interface FilterListener {
    void onFilterSelected(FilterInfo filterInfo);

    void setLoading(boolean enable);

    void onReset();

    void onLoadingStart();
}
