/*
 * Keeps touches from reaching its children unless pass-through is on or PrefUtils reports a
 * purchase; when blocked, the layout intercepts every event itself.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixleto.collage.utils.PrefUtils;

public class VipLinearLayout extends LinearLayout {

    private boolean passThrough = false;

    public VipLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (passThrough) {
            return super.onInterceptTouchEvent(ev);
        }
        // The purchase state is read on every intercept, so a purchase takes effect on the next
        // touch without recreating the layout.
        if (PrefUtils.isAlreadyBought()) {
            return super.onInterceptTouchEvent(ev);
        }
        // Non-VIP users: swallow touches meant for the children
        return true;
    }

    public VipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
