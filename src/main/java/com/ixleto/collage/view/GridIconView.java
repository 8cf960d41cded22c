/*
 * Wraps an inflated grid-icon layout and clips its drawing to a rounded rectangle whose corner
 * radius comes from a dimension resource. Each layout pass records the current size and rebuilds
 * the clip path, and drawChild applies that path before each child draws, which cuts off the
 * children's corners. When the view is narrower than the radius or no taller than it, the previous
 * path is kept.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class GridIconView extends FrameLayout {

    int cornerRadius = 0;
    /**
     * Starts as an empty path and is replaced only in updateClipPath.
     */
    Path clipPath = new Path();

    float viewWidth;
    float viewHeight;

    public GridIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GridIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        View view = inflate(context, R.layout.c_,null);
        ImageView imgGrid0 = view.findViewById(R.id.l0);
        ImageView imgGrid1 = view.findViewById(R.id.l1);
        ImageView imgGrid2 = view.findViewById(R.id.l2);
        ImageView imgGrid3 = view.findViewById(R.id.l3);

        // -1 is MATCH_PARENT, so the inflated layout fills this frame in both directions.
        addView(view,-1,-1);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        updateClipPath();
    }

    /**
     * Update the clipping path
     */
    void updateClipPath() {
        // Traces the outline clockwise from the top edge, with each corner a quadratic curve whose
        // control point is the true corner. For a 100 x 60 view with radius 10, the top edge runs
        // from (10,0) to (90,0) and then bends to (100,10). Sizes too small for the radius return
        // early and keep the previous path.
        if (viewWidth < cornerRadius || viewHeight <= cornerRadius) {
            return;
        }

        clipPath = new Path();
        clipPath.moveTo(cornerRadius, 0);
        clipPath.lineTo(viewWidth - cornerRadius, 0);
        clipPath.quadTo(viewWidth, 0, viewWidth, cornerRadius);
        clipPath.lineTo(viewWidth, viewHeight - cornerRadius);
        clipPath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
        clipPath.lineTo(cornerRadius, viewHeight);
        clipPath.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
        clipPath.lineTo(0, cornerRadius);
        clipPath.quadTo(0, 0, cornerRadius, 0);
    }

}
