/*
 * A ViewPager that reports touch-driven dragging to one optional listener. A down event reports
 * true and an up or cancel reports false; every event is then passed on to the ViewPager's own
 * handling, and its return value is kept.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MainCarouselView extends ViewPager {



    public MainCarouselView(Context context) {
        super(context);
    }

    public MainCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnDragStateListener listener = null;

    public void setOnDragStateListener(OnDragStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down, up and cancel actions trigger a callback; moves and other actions pass
        // straight through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onDraggingChanged(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onDraggingChanged(false);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives true when a touch begins on the pager and false when it ends or is cancelled.
     */
    public interface OnDragStateListener {
        void onDraggingChanged(boolean dragging);
    }
}
