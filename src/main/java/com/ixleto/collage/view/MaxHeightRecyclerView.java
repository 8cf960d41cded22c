/*
 * A RecyclerView whose measured height is capped at maxWidth. The cap starts as the display width
 * in pixels and can be changed through setMaxWidth.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    
    private int maxWidth;
    
    public MaxHeightRecyclerView(Context context) {
        super(context);
    	init(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    	init(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
		maxWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height spec with AT_MOST maxWidth, so the list may be shorter than
        // the cap but never taller; with maxWidth 1080, the height is at most 1080 px whatever the
        // parent allows. A value of 0 or less keeps the original spec.
        super.onMeasure(widthSpec, maxWidth > 0 ? MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST) : heightSpec);
    }
	
	/**
	 * Stores the argument as the height cap and requests a layout so that the next measure applies
	 * it; 0 or less removes the cap.
	 */
	public void setMaxWidth(int maxHeight) {
		this.maxWidth = maxHeight;
		requestLayout();
	}
}
