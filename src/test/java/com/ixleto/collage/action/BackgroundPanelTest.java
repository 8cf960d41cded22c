package com.ixleto.collage.action;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.editor.BackgroundManager;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.view.ColorPickerView;
import com.ixleto.collage.view.GradientPickerViewBg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10: a tapped colour or gradient swatch becomes the editor's background (modes 3 and 4). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BackgroundPanelTest {

    /** Lays the panel out so its swatch list has children, then taps the swatch at index. */
    private static void tapSwatch(View panelRoot, RecyclerView list, int index) {
        panelRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        panelRoot.layout(0, 0, 1080, 200);
        // The gradient list builds its adapter in its first measure: lay out once more.
        panelRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        panelRoot.layout(0, 0, 1080, 200);
        list.getChildAt(index).performClick();
    }

    @Test
    public void colourAndGradientSwatchesSetTheBackground() {
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).get();
        BackgroundManager backgrounds = editor.getBackgroundManager();

        ActionPanel colorPanel = ActionPanel.create(new ActionItem(222, "color", 0, 0, 0), editor);
        ColorPickerView colors = colorPanel.rootView.findViewById(
                icollage.photocollage.collagemaker.photolayouts.piceditor.R.id.fi);
        tapSwatch(colorPanel.rootView, colors, 2);
        assertEquals(3, backgrounds.getMode());
        assertEquals(ColorPickerView.defaultColors(editor).get(2), backgrounds.getColor());

        ActionPanel gradientPanel = ActionPanel.create(new ActionItem(223, "gradient", 0, 0, 0), editor);
        GradientPickerViewBg gradients = gradientPanel.rootView.findViewById(
                icollage.photocollage.collagemaker.photolayouts.piceditor.R.id.dn);
        tapSwatch(gradientPanel.rootView, gradients, 1);
        assertEquals(4, backgrounds.getMode());
        assertEquals(GradientPickerViewBg.getDefaultGradients().get(1), backgrounds.getGradientEntry());
    }
}
