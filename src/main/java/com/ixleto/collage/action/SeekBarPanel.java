/*
 * Single-slider panel for one adjustment type. It reads the current value from the host's collage
 * editor and sends the new value back only when the user lifts the finger. Progress 0 to 100 maps
 * linearly onto the panel's range, which is 0 to 100 by default, −1.1 to 1.1 for type 229, and −1
 * to 1 for types 230 and 231. Touches on another view in the layout are forwarded to the slider,
 * and refresh re-reads the value before handing the root view to the host.
 */
package com.ixleto.collage.action;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class SeekBarPanel extends ActionPanel implements SeekBar.OnSeekBarChangeListener {
    private float minValue = 0.0f;
    private float maxValue = 100.0f;
    private int itemId;

    /**
     * For type 229, progress 50 gives −1.1 + 2.2 × 50 / 100 = 0.0, and progress 100 gives 1.1.
     */
    private float toValue(int progress) {
        return minValue + (maxValue - minValue) * progress / 100.0f;
    }

    public int getProgress() {
        // Reads the live value for this panel's type, so the range must already be set before the
        // result is used.
        float value = host.getCollageEditor().getValue(itemId);
        int progress = toProgress(value);
        return progress;
    }


    protected SeekBar seekBar;

    public SeekBarPanel(ActionListener host, ActionItem item) {
        super(host, item);

        // Assigned before setupSeekBar, which chooses the range from it; getLayoutId has already
        // run in the base constructor.
        itemId = item.getActionType();

        initViews();
        setupSeekBar();
    }

    public void setupSeekBar() {
        // Any other type keeps the default 0 to 100 range.
        if (itemId == 229) {
            minValue = -1.1f;
            maxValue = 1.1f;
        } else if (itemId == 230) {
            minValue = -1.0f;
            maxValue = 1.0f;
        } else if (itemId == 231) {
            minValue = -1.0f;
            maxValue = 1.0f;
        }
        // The first progress is computed after the range is set; computing it earlier would map
        // the value against 0 to 100.
        seekBar.setProgress(getProgress());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a3;
    }

    public void initViews() {
        seekBar = (SeekBar) rootView.findViewById(R.id.bx);
        final Rect view_rect = new Rect();

        rootView.findViewById(R.id.by).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rootView.getHitRect(view_rect);
                // The event keeps its x position and action, but y is replaced by the vertical
                // middle of the root view's hit rectangle, so the slider responds to horizontal
                // movement wherever the touch lands.
                MotionEvent e = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX(), view_rect.top + (view_rect.height() / 2), event.getMetaState());
                return seekBar.onTouchEvent(e);
            }
        });
    }

    public void updateProgress() {
        if (seekBar != null) {
            seekBar.setProgress(getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The host receives a value only on release; onProgressChanged does nothing, so dragging
        // alone changes no value.
        host.onAdjustmentChanged(itemId, toValue(seekBar.getProgress()));
    }

    @Override
    public void refresh(int viewIndex) {
        if (seekBar != null) {
            seekBar.setProgress(getProgress());
        }
        // After the slider is resynced, the host receives the root view under the given index.
        host.onViewLongClicked(viewIndex, rootView);
    }

    private int toProgress(float value) {
        // Truncates toward zero. For example, 0.5 on the −1 to 1 range gives 100 × 1.5 / 2 = 75. A
        // value outside the range yields progress outside 0 to 100, which SeekBar.setProgress
        // clamps.
        return (int) (100 * (value - minValue) / (maxValue - minValue));
    }
}
