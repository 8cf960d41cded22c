/*
 * Checks the text editor through the photo editor with Robolectric. Each test opens the editor
 * fragment, types into its OutLineEditText and presses controls by id. After each click it idles
 * the main looper so that fragment transactions and posted work have run. It then searches the
 * collage container fo for the resulting OutLineTextView. The second test also climbs from that
 * text to its item view and taps the item's corner to reopen the editor on the same text, so later
 * steps depend on the view found earlier.
 */
package com.ixleto.collage.fragment;

import static com.ixleto.collage.activity.PhotoEditActivityTest.startOnBlankPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.model.FontItem;
import com.ixleto.collage.remoteconfig.FontManager;
import com.ixleto.collage.view.ColorPickerView;
import com.ixleto.collage.view.OutLineEditText;
import com.ixleto.collage.view.OutLineTextView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Text typed in the text editor with a colour, an alignment and a font lands on the collage, and re-edits there. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TextEditorFragmentTest {

    /**
     * Depth-first search that returns the first OutLineTextView with id um, visiting children in
     * index order; returns null when the tree holds none, which the empty-Done case relies on.
     */
    private static OutLineTextView findText(View view) {
        // Both checks are needed, because an OutLineTextView with another id, or a different view
        // with id um, is not counted.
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
        // Reached for a leaf that does not match, or for a group where no child matched.
        return null;
    }

    @Test
    public void typedTextWithColourAndAlignmentAppearsOnTheCollage() throws Exception {
        // Starts the photo editor on one blank photo, so the collage has one cell and no text yet.
        PhotoEditActivity editor = startOnBlankPhotos(1);
        editor.showTextEditor();
        // Returns the fragment's root view, which the later findViewById calls search.
        View root = openedEditor(editor);
        ((OutLineEditText) root.findViewById(R.id.bu)).setText("Hello");
        // Pressed before the picker is read, so fg must exist in the fragment's view by then.
        click(root, R.id.tp);
        ColorPickerView colours = root.findViewById(R.id.fg);
        // Index 3 of the picker's children is expected to match index 3 of
        // ColorPickerView.defaultColors, so the two lists must stay in the same order.
        colours.getChildAt(3).performClick();
        int colour = ColorPickerView.defaultColors(editor).get(3);
        // Clicked without idling; the idle in the next click runs anything it posted.
        root.findViewById(R.id.ca).performClick();
        // bs closes the editor and commits the text; click idles the looper so the text view
        // exists before the search.
        click(root, R.id.bs);

        OutLineTextView text = findText(editor.findViewById(R.id.fo));
        assertNotNull(text);
        assertEquals("Hello", text.getText().toString());
        assertEquals(colour, text.getCurrentTextColor());
        // The mask keeps only the horizontal bits, so a gravity such as END with CENTER_VERTICAL
        // still compares equal to END.
        assertEquals(Gravity.END, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    /**
     * Idles first because showTextEditor commits the fragment asynchronously; returns null once
     * the fragment has been removed, which the tests use to tell that the editor has closed.
     */
    private static View openedEditor(PhotoEditActivity editor) {
        shadowOf(Looper.getMainLooper()).idle();
        TextEditorFragment fragment = (TextEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorFragment.TAG);
        return fragment == null ? null : fragment.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets any fragment removal or view addition it posted take effect
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the text item's top-right corner, its edit zone (GestureTouchListener). */
    private static void tapEditCorner(View item) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use time 0 and the point (width − 2, 2); for an item 100 px wide that is
            // (98, 2), just inside the top-right corner.
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getWidth() - 2, 2, 0));
        }
        // Runs what the gesture listener posted, such as opening the editor, before the caller
        // reads the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenFontAppliesAndTappedTextReopensTheEditor() throws Exception {
        PhotoEditActivity editor = startOnBlankPhotos(1);
        editor.showTextEditor(); // Done on an empty new text adds nothing and closes the editor
        // hv is expected to be invisible while the editor is open and visible again once it
        // closes.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.hv).getVisibility());
        click(openedEditor(editor), R.id.bs);
        // A null fragment shows that Done removed the editor even though nothing was typed.
        assertNull(openedEditor(editor));
        assertNull(findText(editor.findViewById(R.id.fo)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.hv).getVisibility());

        editor.showTextEditor();
        View root = openedEditor(editor);
        ((OutLineEditText) root.findViewById(R.id.bu)).setText("Hello");
        click(root, R.id.tk);
        List<FontItem> fonts = FontManager.getInstance().getFontList();
        // indexOf finds the position of the item that FontManager.findFont returns, which is the
        // row the test will click.
        int serif = fonts.indexOf(FontManager.findFont(fonts, "Noto Serif"));
        RecyclerView fontList = root.findViewById(R.id.vd);
        // The adapter is expected to list exactly FontManager's fonts, so positions in the list
        // and the adapter agree.
        assertEquals(fonts.size(), fontList.getAdapter().getItemCount());
        // Scrolls first and then idles, so the row is laid out and
        // findViewHolderForAdapterPosition does not return null.
        fontList.scrollToPosition(serif);
        shadowOf(Looper.getMainLooper()).idle();
        fontList.findViewHolderForAdapterPosition(serif).itemView.performClick();
        click(root, R.id.bs);

        OutLineTextView text = findText(editor.findViewById(R.id.fo));
        assertEquals("Hello", text.getText().toString());
        // The applied FontItem is read back from the text view's tag un.
        FontItem applied = (FontItem) text.getTag(R.id.un);
        assertEquals("Noto Serif", applied.getName());
        // Uses Typeface equality against a freshly created serif NORMAL typeface, so the font is
        // expected to resolve to the platform serif family.
        assertEquals(Typeface.create("serif", Typeface.NORMAL), text.getTypeface());

        // the text item's edit corner opens the editor on that text; a change lands on the same view
        View item = text;
        while (!(item.getTag() instanceof Boolean)) item = (View) item.getParent();
        // item is the nearest ancestor whose tag is a Boolean, found by the loop above; the tap
        // goes to it, not to the text view.
        tapEditCorner(item);
        root = openedEditor(editor);
        OutLineEditText input = root.findViewById(R.id.bu);
        assertEquals("Hello", input.getText().toString());
        // The item is expected to be hidden while its text is being edited and shown again
        // afterwards.
        assertEquals(View.GONE, item.getVisibility());
        input.setText("Hello again");
        click(root, R.id.bs);
        // assertSame shows the edit changed the existing view and did not add a second one.
        assertSame(text, findText(editor.findViewById(R.id.fo)));
        assertEquals("Hello again", text.getText().toString());
        assertEquals(View.VISIBLE, item.getVisibility());

        // Done on an emptied text confirms nothing: the text on the collage stays as it was
        tapEditCorner(item);
        root = openedEditor(editor);
        ((OutLineEditText) root.findViewById(R.id.bu)).setText("");
        click(root, R.id.bs);
        // The editor closes even though the empty text is not applied.
        assertNull(openedEditor(editor));
        assertEquals("Hello again", text.getText().toString());
        assertEquals(View.VISIBLE, item.getVisibility());
    }
}
