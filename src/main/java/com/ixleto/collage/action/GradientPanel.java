/*
 * Wraps a gradient picker. A gradient chosen in the picker goes straight to
 * host.onGradientSelected, and refresh marks the background manager's current gradient entry
 * before handing the panel's view to the host.
 */
package com.ixleto.collage.action;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.model.GradientEntry;
import com.ixleto.collage.view.GradientPickerViewBg;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class GradientPanel extends ActionPanel implements GradientPickerViewBg.OnGradientSelectedListener {

    private GradientPickerViewBg gradientPicker;


    public GradientPanel(ActionListener host, ActionItem item) {
        super(host, item);
        // findViews must run before refresh, because it assigns the picker and registers this
        // panel as the picker's listener.
        findViews();
        setupEmpty();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    public void refresh(int mode) {
        GradientEntry gradientEntry = host.getBackgroundManager().getGradientEntry();
        // The manager's entry is applied as it is on each refresh; the panel itself keeps no
        // selection state.
        gradientPicker.setSelectedEntry(gradientEntry);
        host.onActionItemClicked(item, mode, rootView);
    }

    public void setupEmpty() {

    }

    public void findViews() {
        gradientPicker = (GradientPickerViewBg) rootView.findViewById(R.id.dn);
        gradientPicker.setOnGradientSelectedListener(this);
    }

    @Override
    public void onGradientSelected(GradientEntry entry) {
        host.onGradientSelected(entry);
    }
}
