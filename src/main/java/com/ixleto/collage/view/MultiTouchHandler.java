/*
 * Keeps two matrices in step: every pan, scale and rotation applied to matrix is applied to
 * scaleMatrix with its distances and pivots multiplied by scale. Every event goes to touch. A down
 * or a second-finger down saves both matrices, and each move restores that pair and applies the
 * whole gesture made since then, so steps never pile up.
 */
package com.ixleto.collage.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Turns touch events into a drag, pinch-zoom and (optionally) rotation of an image matrix. A
 * second matrix gets the same moves for a copy of the view that is scale times larger.
 */
public class MultiTouchHandler {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float DRAG_SLOP = 10f;

    /**
     * Matrices passed in are copied with set, never kept. getMatrix and getScaleMatrix return
     * these objects themselves, so later gestures change what a caller holds.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix scaleMatrix = new Matrix();
    private Matrix savedScaleMatrix = new Matrix();
    private int mode = NONE;
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float oldDistance = 1f;
    private float oldRotation;
    private float scale = 1f;
    private boolean enableRotation;

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public void setMatrices(Matrix matrix, Matrix scaleMatrix) {
        this.matrix.set(matrix);
        this.scaleMatrix.set(scaleMatrix);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getScaleMatrix() {
        return scaleMatrix;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setEnableRotation(boolean enableRotation) {
        this.enableRotation = enableRotation;
    }

    public boolean isZooming() {
        return mode == ZOOM;
    }

    /**
     * True while one finger moves further than the slop from where it went down.
     */
    public boolean isDrag(float x, float y) {
        // E.g. a finger 6 px right and 8 px down of its start is 10 px away, which is not over the
        // slop, so it is not yet a drag.
        return mode == DRAG && Math.hypot(x - start.x, y - start.y) > DRAG_SLOP;
    }

    public void touch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                save();
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch closer than 10 px is ignored: mode stays as it was, so a drag in
                // progress keeps panning with the first finger.
                if (event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    if (oldDistance > 10f) {
                        // Saving again here makes the pinch start from wherever the drag left the
                        // image.
                        save();
                        midPoint(mid, event);
                        oldRotation = rotation(event);
                        mode = ZOOM;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    // Restoring first makes dx and dy the total offset since the down, not since
                    // the last move.
                    restore();
                    matrix.postTranslate(dx, dy);
                    // The copy is scale times larger, so offsets grow with it, e.g. scale 2 and a
                    // 5 px drag move it 10 px.
                    scaleMatrix.postTranslate(dx * scale, dy * scale);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float newDistance = distance(event);
                    if (newDistance > 10f) {
                        // E.g. fingers 100 px apart at the start and 150 px now give 1.5, applied
                        // about the midpoint fixed when the pinch began.
                        float factor = newDistance / oldDistance;
                        restore();
                        matrix.postScale(factor, factor, mid.x, mid.y);
                        scaleMatrix.postScale(factor, factor, mid.x * scale, mid.y * scale);
                        if (enableRotation) {
                            // The angle of the line between the two fingers now, minus its angle
                            // at the start, both from atan2 in degrees.
                            float degrees = rotation(event) - oldRotation;
                            matrix.postRotate(degrees, mid.x, mid.y);
                            scaleMatrix.postRotate(degrees, mid.x * scale, mid.y * scale);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Lifting any finger ends the gesture, so the remaining finger does not pan until a
            // fresh down or a new second finger.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
    }

    private void save() {
        savedMatrix.set(matrix);
        savedScaleMatrix.set(scaleMatrix);
    }

    private void restore() {
        matrix.set(savedMatrix);
        scaleMatrix.set(savedScaleMatrix);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    private static float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
