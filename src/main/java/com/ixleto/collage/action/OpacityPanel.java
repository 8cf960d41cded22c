/*
 * Maps seek bar progress linearly onto the range 0 to 12, so that progress 100 reaches 12, and
 * sends each new value to host.onScaleChanged; the label shows the raw progress. The starting
 * value comes from the collage editor's getMaxZoom. refresh only hands the panel's view to the
 * host and does not read that value again.
 */
package com.ixleto.collage.action;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class OpacityPanel extends ActionPanel implements SeekBar.OnSeekBarChangeListener {

    private float minValue = 0;
    private float maxValue = 12;

    private float currentValue = 4;

    private SeekBar seekBar;
    private TextView valueText;


    public OpacityPanel(ActionListener host, ActionItem item) {
        super(host, item);

        findViews();
        setupSeekBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac;
    }

    private float progressToValue(int progress) {
        // For example, progress 50 gives 0 + 50 * 12 / 100 = 6.0; the product is computed in
        // float.
        return minValue + progress*(maxValue-minValue)/100;
    }

    public void setupSeekBar() {
        currentValue = host.getCollageEditor().getMaxZoom();
        int progress = valueToProgress(currentValue);


        // The progress is set before the listener is registered, so this initial sync does not
        // call host.onScaleChanged.
        seekBar.setProgress(progress);
        valueText.setText(String.valueOf(progress));
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void findViews() {
        seekBar = (SeekBar) rootView.findViewById(R.id.df);
        valueText = (TextView) rootView.findViewById(R.id.di);
        // The no-op click listener makes the root clickable, so taps on it are consumed here.
        rootView.setOnClickListener(v->{
            //block
        });
        Rect hitRect = new Rect();
        rootView.findViewById(R.id.dh).setOnTouchListener((v, e)->{
            // forward touches on the row to the seek bar, centred vertically
            rootView.getHitRect(hitRect);
            MotionEvent newEvent = MotionEvent.obtain(e.getDownTime(),
                    e.getEventTime(), e.getAction(), e.getX(), hitRect.top + hitRect.height()/2, e.getMetaState());
            return seekBar.onTouchEvent(newEvent);
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueText.setText(String.valueOf(progress));

        float value = progressToValue(progress);
        host.onScaleChanged(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void refresh(int mode) {
        host.onViewSelected(mode, rootView);
    }

    private int valueToProgress(float value) {
        // The cast truncates: a value of 4 gives 4 * 100 / 12 = 33.33, so progress 33, which maps
        // back to 3.96.
        return (int) ((value-minValue)*100/(maxValue-minValue));
    }


}
