/*
 * Edits two pixel offsets with two seek bars, and any progress change on either bar reports both
 * offsets to host.onOffsetChanged. The width bar scales its progress by maxRadiusPx / 300 and the
 * height bar by maxOffsetPx / 200. setupSeekBars loads the starting offsets from the collage
 * editor, and showValues writes both labels in progress units. refresh only hands the view to the
 * host.
 */
package com.ixleto.collage.action;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.utils.ImageUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class SizePanel extends ActionPanel {

    /**
     * These pixel sizes are computed once, when the class loads, from
     * PhotoCollageApp.getAppContext(), so that context must already be available at that point.
     */
    private static final float maxRadiusPx = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), 30);
    private static final float maxOffsetPx = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), 60);
    private static final float minStepPx = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), 2);

    private SeekBar widthSeekBar;
    private SeekBar heightSeekBar;
    private TextView widthText;
    private TextView heightText;

    /**
     * Replaced by the editor's offset X in setupSeekBars.
     */
    private float widthValue = minStepPx;
    private float heightValue = 0;


    public SizePanel(ActionListener host, ActionItem item) {
        super(host, item);

        findViews();
        setupSeekBars();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad;
    }

    public void setupSeekBars() {
        widthValue = host.getCollageEditor().getOffsetX();
        heightValue = host.getCollageEditor().getOffsetY();

        // For example, an offset X of 10 px with a maxRadiusPx of 60 gives (int) (10 * 300 / 60) =
        // 50. Progress is set before the listeners are attached, so this sync does not call
        // host.onOffsetChanged.
        widthSeekBar.setProgress((int) (widthValue * 300 / maxRadiusPx));
        heightSeekBar.setProgress((int) (heightValue * 200 / maxOffsetPx));
        // These values are already in progress units, so the true flag makes showValues print them
        // without converting them again.
        showValues(widthValue * 300 / maxRadiusPx, heightValue * 200 / maxOffsetPx, true);

        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The inverse mapping: with a maxRadiusPx of 60, progress 50 gives 60 * 50 / 300 =
                // 10 px. The height value last set by the other bar is sent along unchanged.
                widthValue = maxRadiusPx * seekBar.getProgress() / 300;
                showValues(widthValue, heightValue, false);
                host.onOffsetChanged(widthValue, heightValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p on this bar becomes maxOffsetPx * p / 200, so a progress of 200
                // reaches the full offset.
                heightValue = maxOffsetPx * seekBar.getProgress() / 200;
                showValues(widthValue, heightValue, false);
                host.onOffsetChanged(widthValue, heightValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    public void findViews() {
        widthSeekBar = (SeekBar) rootView.findViewById(R.id.ry);
        heightSeekBar = (SeekBar) rootView.findViewById(R.id.fu);
        widthText = (TextView) rootView.findViewById(R.id.s1);
        heightText = (TextView) rootView.findViewById(R.id.fx);

        // The no-op listener makes the root clickable, so taps on it stop here.
        rootView.setOnClickListener(v->{
            //block
        });
        Rect widthHitRect = new Rect();
        rootView.findViewById(R.id.s0).setOnTouchListener((v, e)->{
            // forward touches on the row to the seek bar, centred vertically
            rootView.getHitRect(widthHitRect);
            MotionEvent newEvent = MotionEvent.obtain(e.getDownTime(),
                    e.getEventTime(), e.getAction(), e.getX(), widthHitRect.top + widthHitRect.height()/2, e.getMetaState());
            return widthSeekBar.onTouchEvent(newEvent);
        });
        Rect heightHitRect = new Rect();
        rootView.findViewById(R.id.fw).setOnTouchListener((v, e)->{
            // forward touches on the row to the seek bar, centred vertically
            rootView.getHitRect(heightHitRect);
            MotionEvent newEvent = MotionEvent.obtain(e.getDownTime(),
                    e.getEventTime(), e.getAction(), e.getX(), heightHitRect.top + heightHitRect.height()/2, e.getMetaState());
            return heightSeekBar.onTouchEvent(newEvent);
        });
    }


    @Override
    public void refresh(int mode) {
        host.onViewSelected(mode, rootView);
    }

    public void showValues(float widthValue, float heightValue, boolean isPx) {
        // With isPx false, pixel values are turned into progress units before printing; with isPx
        // true they are printed as given. Both are truncated to whole numbers.
        widthText.setText(Integer.toString((int) (isPx ? widthValue : (widthValue * 300 / maxRadiusPx))));
        heightText.setText(Integer.toString((int) (isPx ? heightValue : (heightValue * 200 / maxOffsetPx))));
    }
}
