/*
 * Binds a toolbar, a color-and-size panel and a touch area to one ToolbarActionListener, so that
 * button clicks, color picks, seek bar progress and every touch on the touch area become listener
 * calls. The constructor looks up the child views by id and installs all handlers, so the passed
 * views must already contain those ids. Click, color and size callbacks do nothing until
 * setListener supplies a listener, while touch forwarding expects one to be set already. show and
 * hide switch all three views together, and show also resets the picker to the default color.
 */
package com.ixleto.collage.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class ItemToolbarController implements View.OnTouchListener {
    private Toolbar toolbar;
    private View colorPanel;
    private ToolbarActionListener listener;
    private int defaultColor;
    /**
     * Last color reported by the picker; the picker callback writes it and passes it straight on
     * to the listener.
     */
    private int selectedColor;
    private ColorPickerView colorPicker;
    private TextView sizeLabel;
    private SeekBar sizeSeekBar;
    private View touchArea;
    /**
     * The toolbar buttons and both container views share this handler; a click acts only when the
     * clicked view's id matches one of the four cases, and nothing happens while no listener is
     * set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                switch (view.getId()) {
                    case R.id.h1:
                        listener.onCloseClicked();
                        break;
                    case R.id.h2:
                        listener.onConfirmClicked();
                        break;
                    case R.id.h3:
                        listener.onDeleteClicked();
                        break;
                    case R.id.h5:
                        listener.onFlipClicked();
                        break;
                }
            }
        }
    };
    private ImageView leftIcon;
    private ImageView rightIcon;

    public ItemToolbarController(Toolbar toolbar, View touchArea, View colorPanel , int defaultColor) {
        this.toolbar = toolbar;
        this.colorPanel = colorPanel;
        this.touchArea = touchArea;
        this.defaultColor = defaultColor;

        colorPicker = colorPanel.findViewById(R.id.fi);
        sizeLabel = colorPanel.findViewById(R.id.dy);
        colorPicker.selectColor(Integer.valueOf(this.defaultColor));
        colorPicker.setBorderColor(Color.BLACK);
        // The label starts at 25 whatever the seek bar's progress is, and is only synced once
        // progress changes.
        sizeLabel.setText(String.valueOf(25));
        colorPicker.setOnColorSelectedListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public void onColorSelected(int newColor) {
                selectedColor = newColor;
                if (listener != null) {
                    listener.onColorChanged(selectedColor);
                }
            }
        });
        sizeSeekBar = colorPanel.findViewById(R.id.e0);

        // Forward touches on the wider area to the seek bar, pinned to its vertical center
        Rect hRect = new Rect();
        colorPanel.findViewById(R.id.qs).setOnTouchListener((v, event) -> {
            colorPanel.getHitRect(hRect);
            // The copy keeps the original times, action and x, but y is half the panel's hit-rect
            // height (60 for a 120-pixel-tall panel), so only horizontal finger position reaches
            // the seek bar.
            MotionEvent newEVent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX(), hRect.height() / 2, event.getMetaState());
            return sizeSeekBar.onTouchEvent(newEVent);
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (listener != null) {
                    listener.onSizeChanged(i);
                }
                // The label follows every progress change, programmatic ones included, and updates
                // even when no listener is set.
                sizeLabel.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        this.toolbar.setOnClickListener(clickListener);
        this.colorPanel.setOnClickListener(clickListener);
        this.touchArea.setOnTouchListener(this);
        leftIcon = this.toolbar.findViewById(R.id.h5);
        rightIcon = this.toolbar.findViewById(R.id.h2);
        this.toolbar.findViewById(R.id.h1).setOnClickListener(clickListener);
        this.leftIcon.setOnClickListener(clickListener);
        this.rightIcon.setOnClickListener(clickListener);
        this.toolbar.findViewById(R.id.h3).setOnClickListener(clickListener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event on the touch area is passed on and reported as consumed, so views beneath it
        // receive none.
        listener.dispatchTouch(motionEvent);
        return true;
    }

    /**
     * INVISIBLE counts as hidden; the result is true only when at least one of the three views is
     * VISIBLE.
     */
    public boolean isAnyVisible() {
        return toolbar.getVisibility() == View.VISIBLE
                || colorPanel.getVisibility() == View.VISIBLE
                || touchArea.getVisibility() == View.VISIBLE;
    }

    public void show() {
        colorPicker.selectColor(Integer.valueOf(defaultColor));
        toolbar.setVisibility(View.VISIBLE);
        touchArea.setVisibility(View.VISIBLE);
        colorPanel.setVisibility(View.VISIBLE);
    }

    public void setListener(ToolbarActionListener listener) {
        this.listener = listener;
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden views take no layout space.
        toolbar.setVisibility(View.GONE);
        touchArea.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
    }

    public void updateIconAlpha(boolean enableUndo, boolean enableRedo) {
        // Alpha is 0xff when the flag is true and 128 (about half) otherwise, set on the icon's
        // drawable rather than on the ImageView.
        leftIcon.getDrawable().setAlpha(enableUndo ? 0xff : 128);
        rightIcon.getDrawable().setAlpha(enableRedo ? 0xff : 128);
    }

    /**
     * Receives every action the controller reports; all calls come from the UI listeners set up in
     * the constructor.
     */
    public interface ToolbarActionListener {
        void onFlipClicked();
        void onCloseClicked();
        void onConfirmClicked();
        void onDeleteClicked();
        void onColorChanged(int color);
        void onSizeChanged(int size);
        void dispatchTouch(MotionEvent motionEvent);
    }
}
