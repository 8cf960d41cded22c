package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Item container inside a pager that stops the parent from taking over the gesture once the finger
 * moves more vertically than horizontally.
 */
public class ViewPager2ItemLayout extends FrameLayout {

    private boolean isDragging;
    private float deltaX;
    private float deltaY;
    private float downY;
    private float downX;

    public ViewPager2ItemLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disallow the touch request for parent scroll on touch of child view
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // user moved finger over the screen and did not lift it
                deltaX = ev.getX() - downX;
                deltaY = ev.getY() - downY;
                // Ties go to horizontal: with equal deltas (for example 0 and 0) the flag stays
                // false and the parent may still intercept.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    // vertical scrolling
                    if (!isDragging) {
                        // only if the user was not scrolling it before
                        isDragging = true; // dragging the user vertically. need to stop sliding the parent view
                    }
                }
                break;
        }

        // Sent on every event, so the parent is released again as soon as the flag drops back to
        // false.
        ViewParent parent = getParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(isDragging);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consume the touch only while a vertical drag is in progress
        return isDragging;
    }

    public ViewPager2ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
