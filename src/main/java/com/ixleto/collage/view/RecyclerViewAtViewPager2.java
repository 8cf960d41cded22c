/*
 * A RecyclerView that decides, for each touch gesture, whether its parent may intercept. On down
 * it blocks interception; on each move it compares the horizontal and vertical distance from the
 * down point and keeps blocking only if it can scroll further along the dominant axis; on up or
 * cancel it releases the parent. The event is then dispatched as usual.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 解决ViewPager2 嵌套RecyclerView 上下滑动卡滞问题
 * 使用自定义的RecyclerViewAtViewPager2 解决ViewPager2的滑动事件冲突
 */

public class RecyclerViewAtViewPager2 extends RecyclerView {
    /**
     * The down point is kept between events, since every move is measured against it.
     */
    private int downX;
    private int downY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is compared unmasked, so only these exact values match and other actions
        // change nothing.
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Blocking at once means the parent cannot take the gesture before the first move
                // is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();

                // The direction passed is the opposite of finger travel: a drag from x=200 to
                // x=150 checks canScrollHorizontally(50), toward the end of the content.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    //当手指左右滑动时，自身可横向滚动则屏蔽父控件拦截，否则交给上一级ViewPager处理
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - moveX));
                } else {
                    //当手指上下滑动时，自身可纵向滚动则屏蔽父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - moveY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
