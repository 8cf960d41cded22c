/*
 * Wraps a colour picker that passes each chosen colour to the host through onIndexChanged. On
 * refresh it shows the background manager's colour and then hands its view to the host.
 */
package com.ixleto.collage.action;

import com.ixleto.collage.action.editor.BackgroundManager;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.view.ColorPickerView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class ColorPanel extends ActionPanel {

    private ColorPickerView colorPicker;


    public ColorPanel(ActionListener host, ActionItem item) {
        super(host, item);
        setupPicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    public void refresh(int mode) {
        BackgroundManager backgroundManager = host.getBackgroundManager();
        // When the manager's mode is anything other than 3, the picker gets null instead of a
        // colour; the cast gives that null the Integer type.
        if (backgroundManager.getMode() != 3) {
            colorPicker.selectColor((Integer) null);
        } else {
            colorPicker.selectColor(backgroundManager.getColor());
        }
        host.onActionItemClicked(item, mode, rootView);
    }

    public void setupPicker() {
        colorPicker = (ColorPickerView) rootView.findViewById(R.id.fi);
        colorPicker.setOnColorSelectedListener(color -> {
            host.onIndexChanged(color);
        });
    }

}
