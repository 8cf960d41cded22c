/*
 * Draws one stroked path with a round-capped, anti-aliased paint.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class PreviewDrawingView extends View {

    private Paint paint;
    private Path path;
    /**
     * Fixed at red; initPaint applies it and no setter changes it.
     */
    private int color = Color.RED;
    private float strokeWidth = 30;

    public PreviewDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PreviewDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        path = new Path();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);

        // Overrides the default of 30 with the R.dimen.md dimension, already converted to pixels.
        strokeWidth = getContext().getResources().getDimension(R.dimen.md);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path starts empty and only this method reads it.
        canvas.drawPath(path, paint);
    }
}
