/*
 * Starts a stock LinearSmoothScroller, whose default fit moves the target only as far as needed. A
 * forward scroll lines its end up with the list's end, and a backward scroll lines its start up
 * with the list's start.
 */
package com.ixleto.collage.view.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scroll stops as soon as the target item is fully inside
 * the list.
 */
public class InnerLayoutManager extends LinearLayoutManager {

    public InnerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
