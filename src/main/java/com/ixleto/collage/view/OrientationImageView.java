/*
 * Shows a bitmap through a rotation matrix and turns horizontal finger drags into rotation. Touch
 * handling keeps a drag position between zero and the view width. Each change in that position is
 * scaled into an angle and passed to rotateImage. rotateImage turns the drawing matrix about the
 * view centre and a second matrix about the bitmap centre, adds the angle to a running total and
 * asks for a redraw.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OrientationImageView extends View {
    private Bitmap bitmap;
    private Paint paint = new Paint();
    private float rotationFactor = 0.0f;
    private Matrix photoMatrix = new Matrix();
    private Matrix imageMatrix = new Matrix();
    private float rotationAngle = 0.0f;
    private float lastTouchX;
    private float dragX;

    public OrientationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OrientationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap can no longer be drawn, so it is skipped like a missing one.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, this.photoMatrix, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal drag, clamped to the view width, is turned into a rotation
                float f = motionEvent.getX() - this.lastTouchX;
                // The delta used is the change after clamping, so a drag past an edge is cut
                // short. With width 1000, dragX 900 and a finger move of +200, f2 is 1000 and f3
                // is 100.
                float f2 = Math.max(Math.min(this.dragX + f, getWidth()), 0.0f);
                float f3 = f2 - this.dragX;
                this.dragX = f2;
                if (f3 != 0.0f) {
                    rotateImage(-(this.rotationFactor * f3 / getWidth()));
                }
                this.lastTouchX = motionEvent.getX();
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the following ACTION_MOVE
        // events coming to this view.
        return true;
    }

    public void rotateImage(float value) {
        // The pivot uses integer division, so an odd width such as 301 pivots at 150.
        this.photoMatrix.postRotate(value, (float) (getWidth() / 2), (float) (getHeight() / 2));
        if (this.bitmap != null) {
            this.imageMatrix.postRotate(value, (float) (this.bitmap.getWidth() / 2), (float) (this.bitmap.getHeight() / 2));
        }
        rotationAngle += value;
        invalidate();
    }
}
