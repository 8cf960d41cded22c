package com.ixleto.collage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.view.ColorPickerView;
import com.ixleto.collage.view.OutLineEditText;
import com.ixleto.collage.view.OutLineTextView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** J16: text typed in the text editor with a colour and an alignment lands on the collage. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TextEditorFragmentTest {

    private static OutLineTextView findText(View view) {
        if (view instanceof OutLineTextView && view.getId() == R.id.um) {
            return (OutLineTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OutLineTextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typedTextWithColourAndAlignmentAppearsOnTheCollage() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putStringArrayListExtra("imagePaths", paths);
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        editor.showTextEditor();
        shadowOf(Looper.getMainLooper()).idle();
        TextEditorFragment fragment = (TextEditorFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(TextEditorFragment.TAG);
        assertNotNull(fragment);
        View root = fragment.getView();

        ((OutLineEditText) root.findViewById(R.id.bu)).setText("Hello");
        root.findViewById(R.id.tp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView colours = root.findViewById(R.id.fg);
        colours.getChildAt(3).performClick();
        int colour = ColorPickerView.defaultColors(editor).get(3);
        root.findViewById(R.id.ca).performClick();
        root.findViewById(R.id.bs).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OutLineTextView text = findText(editor.findViewById(R.id.fo));
        assertNotNull(text);
        assertEquals("Hello", text.getText().toString());
        assertEquals(colour, text.getCurrentTextColor());
        assertEquals(Gravity.END, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }
}
