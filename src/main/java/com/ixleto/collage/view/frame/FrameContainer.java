/*
 * Wraps one PhotoFrameView in a FrameLayout that does not clip its child, tracks whether that
 * frame is selected, and draws the frame's handles on top while it is selected. A tap on the frame
 * view toggles the selection and reports the new state to the ContainerListener. On touch down it
 * checks whether the point lies in an enlarged area around one of the four handles of an
 * adjustable, selected cell. If so, it takes over the gesture and forwards each move of two raw
 * pixels or more to the listener as a scale request, with edge index 0 to 3 for left, top, right
 * and bottom.
 */
package com.ixleto.collage.view.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixleto.collage.model.CollageCell;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class FrameContainer extends FrameLayout implements PhotoFrameView.TapListener {
    private PhotoFrameView frameView;
    /**
     * Raw screen coordinates of the last point a drag step was reported from, not of the original
     * touch.
     */
    private float downX, downY;
    private boolean selected;
    private boolean enabled = true;
    ContainerListener listener;

    public FrameContainer(Context context, CollageCell cell, boolean editable, boolean rotatable) {
        super(context);
        // Handle size in pixels, used to widen the hit areas around each handle in containsTouch.
        handleSize = context.getResources().getDimensionPixelOffset(R.dimen.e8);
        this.frameView = new PhotoFrameView(context, cell, editable);
        this.frameView.setRotationEnabled(rotatable);
        this.addView(this.frameView);
        this.frameView.setTapListener(this);
        // Without child clipping, the frame view can draw past its own bounds.
        this.setClipChildren(false);
    }

    @Override
    public void onTap(PhotoFrameView frame) {
        // Taps are ignored while touch is disabled; otherwise selection flips, the view redraws
        // and the listener gets the new state.
        if (this.enabled) {
            if (!this.selected) {
                this.selected = true;
                this.invalidate();
                this.listener.onSelectionToggled(this, this.selected);
            } else {
                this.selected = false;
                this.invalidate();
                this.listener.onSelectionToggled(this, this.selected);
            }
        }
    }

    public void setFrameFrom(FrameContainer fc) {
        this.frameView.swapWith(fc.getFrameView());
    }

    public void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
        this.postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.selected) {
            this.frameView.drawWithHandles(canvas, this.getPaddingLeft(), this.getPaddingTop());
        }

    }

    private int modeNone = 0;
    private int modeLeft = 1;
    private int modeTop = 2;
    private int modeRight = 3;
    private int modeBottom = 4;
    /**
     * Chosen once on ACTION_DOWN and kept for the rest of the gesture.
     */
    private int touchMode = modeNone;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchMode = this.findTouchedEdge(event);
        }
        // Returning true while a handle is held makes this container take the following events
        // from the frame view.
        boolean result = touchMode != modeNone || super.onInterceptTouchEvent(event);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ptrX = event.getX();
        float ptrY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are in screen space, so they are not shifted when this container
                // is re-laid out during the resize.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (touchMode != modeNone) {
                    // The reference point moves only after a step is dispatched, so small moves
                    // add up: moves of 1 and then 1.5 pixels give a 2.5 pixel step on the second
                    // event.
                    if (frameView != null && shouldStartDrag(event, downX, downY)) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                    }
                }
                break;
            }
        }

        // Keeps claiming the events for the whole edge drag so that ACTION_MOVE keeps arriving.
        boolean result = touchMode != modeNone || super.onTouchEvent(event);
        return result;
    }

    public void setSelectedState(boolean selected) {
        this.selected = selected;
        this.postInvalidate();
    }

    /**
     * A null container leaves this frame unchanged; otherwise the source's action, layers and
     * current bitmap are copied in.
     */
    public void copyFrom(FrameContainer container) {
        if (container != null) {
            PhotoFrameView frameView2 = container.getFrameView();
            Bitmap currentBitmap = frameView2.getCurrentBitmap();
            this.getFrameView().setAction(frameView2.getAction());
            this.getFrameView().restoreLayers(frameView2.getLayers(), currentBitmap);
        }

    }

    public PhotoFrameView getFrameView() {
        return this.frameView;
    }

    public void setListener(ContainerListener l) {
        this.listener = l;
    }

    public void setFrameSpacing(float scale) {
        this.frameView.rotate(scale);
    }

    public void setFrameStyle(int style) {
        this.frameView.flip(style);
    }

    /**
     * Unlike setSelectedState, this does not schedule a redraw.
     */
    public void setSelectedFlag(boolean selected) {
        this.selected = selected;
    }

    public interface ContainerListener {
        void onSelectionToggled(FrameContainer container, boolean selected);

        void onScaleRequested(CollageCell cell, float dist, int which);
    }


    /**
     * Returns whether a step was dispatched; left and right use the horizontal distance, top and
     * bottom the vertical one, and with no edge held it returns true.
     */
    public boolean shouldStartDrag(MotionEvent event, float downX, float downY) {
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        boolean result = true;
        if (touchMode == modeLeft) {
            result = this.dispatchScroll(dx, 0);
        } else if (touchMode == modeTop) {
            result = this.dispatchScroll(dy, 1);
        } else if (touchMode == modeRight) {
            result = this.dispatchScroll(dx, 2);
        } else if (touchMode == modeBottom) {
            result = this.dispatchScroll(dy, 3);
        }
        return result;
    }

    // Ignores movements under two pixels; otherwise reports the edge drag to the listener
    private boolean dispatchScroll(float dist, int which) {
        if (Math.abs(dist) < 2.0F) {
            return false;
        } else {
            // The step still counts as dispatched without a listener, so the caller still moves
            // its reference point.
            if (this.listener != null) {
                this.listener.onScaleRequested(this.frameView.getItem(), dist, which);
            }

            return true;
        }
    }


    private int findTouchedEdge(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Handles are tested only on a selected, adjustable cell, in the order left, top, right,
        // bottom, so the first match wins where the enlarged areas overlap.
        if (this.frameView.getItem().adjustable && selected) {
            if (containsTouch(this.frameView.leftHandle, x, y, 2, 1))
                return modeLeft;
            if (containsTouch(this.frameView.topHandle, x, y, 1, 2))
                return modeTop;
            if (containsTouch(this.frameView.rightHandle, x, y, 2, 1))
                return modeRight;
            if (containsTouch(this.frameView.bottomHandle, x, y, 1, 2))
                return modeBottom;
        }
        return modeNone;
    }

    /**
     * Reused for every hit test, so no rectangle is allocated on each touch.
     */
    private RectF bounds = new RectF();
    private final int handleSize;

    // Enlarges the handle's hit area by the handle size, clamped at the top-left origin
    private boolean containsTouch(RectF handle, float x, float y, float wBoost, float hBoost) {
        bounds.set(handle);
        // Example with handleSize 10 and wBoost 2: a handle spanning left 5 to right 15 becomes
        // -15 to 35, and the left side is then clamped to 0.
        bounds.left -= handleSize * wBoost;
        bounds.top -= handleSize * hBoost;
        bounds.right += handleSize * wBoost;
        bounds.bottom += handleSize * hBoost;
        if (bounds.left < 0) {
            bounds.left = 0;
        }
        if (bounds.top < 0) {
            bounds.top = 0;
        }
        boolean result = bounds.contains(x, y);
        return result;
    }
}
