/*
 * Robolectric tests of the editor's background panel. They check mode and values on the
 * BackgroundManager after tapping colour and gradient swatches, the blur tool with its strength
 * slider, a photo from the picker, and an entry of a pack downloaded from the materials server.
 * They also check that save keeps a background and that cancel or back restores the kept one.
 * Photos are small solid PNGs, so a pixel read shows which background is in use. Most tests open
 * the panel through PhotoEditActivityTest's start and tap helpers.
 */
package com.ixleto.collage.action;

import static com.ixleto.collage.activity.PhotoEditActivityTest.settle;
import static com.ixleto.collage.activity.PhotoEditActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.editor.BackgroundManager;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.activity.PhotoEditActivityTest;
import com.ixleto.collage.activity.SelectPhotoActivity;
import com.ixleto.collage.gpuimage.GpuFilterUtils;
import com.ixleto.collage.remoteconfig.MaterialSyncTest;
import com.ixleto.collage.remoteconfig.ResBackgroundManager;
import com.ixleto.collage.view.ColorPickerView;
import com.ixleto.collage.view.GradientPickerViewBg;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import materials.server.MaterialServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** The background panel's photo, blur, colour, gradient and pack tools, and its save/cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundPanelTest {

    /** GPUImage's render needs a real GPU (README, OpenGL): here the photo passes through it unchanged. */
    @Implements(GpuFilterUtils.class)
    public static class NoGpu {
        @Implementation
        protected static Bitmap processImage(Bitmap bitmap, GPUImageFilter filter) {
            // The input bitmap is returned as is, so later assertions can only compare bitmap
            // identity or mode, not blurred pixels.
            return bitmap;
        }
    }

    /** Lays the panel out so its swatch list has children, then taps the swatch at index. */
    private static void tapSwatch(View panelRoot, RecyclerView list, int index) {
        // A fixed 1080x200 layout binds the swatch rows. Without it the list has no children to
        // click.
        panelRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        panelRoot.layout(0, 0, 1080, 200);
        // The gradient list builds its adapter in its first measure: lay out once more.
        panelRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        panelRoot.layout(0, 0, 1080, 200);
        // index counts laid-out children, so it must fall within the first visible rows.
        list.getChildAt(index).performClick();
    }

    @Test
    public void colourAndGradientSwatchesSetTheBackground() {
        // The activity is built but not set up. The panels are created directly against it and
        // never attached to its window.
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).get();
        BackgroundManager backgrounds = editor.getBackgroundManager();

        ActionPanel colorPanel = ActionPanel.create(new ActionItem(222, "color", 0, 0, 0), editor);
        ColorPickerView colors = colorPanel.rootView.findViewById(R.id.fi);
        tapSwatch(colorPanel.rootView, colors, 2);
        // The colour swatch sets mode 3, and the colour equals the third default colour (index 2).
        assertEquals(3, backgrounds.getMode());
        assertEquals(ColorPickerView.defaultColors(editor).get(2), backgrounds.getColor());

        ActionPanel gradientPanel = ActionPanel.create(new ActionItem(223, "gradient", 0, 0, 0), editor);
        GradientPickerViewBg gradients = gradientPanel.rootView.findViewById(R.id.dn);
        tapSwatch(gradientPanel.rootView, gradients, 1);
        // The gradient swatch sets mode 4, with the second default gradient (index 1).
        assertEquals(4, backgrounds.getMode());
        assertEquals(GradientPickerViewBg.getDefaultGradients().get(1), backgrounds.getGradientEntry());
    }

    // ---- from the editor, as PhotoEditActivityTest starts it and taps its tools ----

    private static String photo(int color) throws Exception {
        // The file name comes from the colour. Color.RED gives "bgffff0000.png", 60x80 pixels, so
        // asking for the same colour again gives the same path, which the assertions below
        // compare.
        return PhotoEditActivityTest.writePng("bg" + Integer.toHexString(color) + ".png", 60, 80, color).getPath();
    }

    /** The editor with two photos, its background panel open (action 207). */
    private static PhotoEditActivity openBackgroundPanel() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(Color.RED));
        paths.add(photo(Color.BLUE));
        // The first photo is red and the second is blue.
        PhotoEditActivity editor = PhotoEditActivityTest.start(0, paths);
        tap(editor, R.id.uc, 207);
        return editor;
    }

    @Test
    @Config(shadows = NoGpu.class)
    public void blurToolBlursTheChosenPhotoWithTheSliderStrength() throws Exception {
        PhotoEditActivity editor = openBackgroundPanel();
        BackgroundManager backgrounds = editor.getBackgroundManager();
        tap(editor, R.id.cr, 221);
        // Picking row 1, the blue photo, gives mode 2 with a default blur radius of 20.
        tap(editor, R.id.bg_blur_photos, 1);
        assertEquals(2, backgrounds.getMode());
        assertEquals(photo(Color.BLUE), backgrounds.getItemInfo().collageImageEntry.path);
        assertEquals(20, backgrounds.getBlurRadius());
        Bitmap blurred = backgrounds.getBitmap();

        editor.findViewById(R.id.cz).performClick(); // the strength tab
        settle();
        SeekBar strength = editor.findViewById(R.id.bg_blur_strength);
        strength.setProgress(5);
        // setProgress alone does not call the stop-tracking callback, which is where the blur is
        // applied, so the test calls it directly.
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        settle();
        assertEquals(5, backgrounds.getBlurRadius());
        assertEquals(2, backgrounds.getMode());
        // A new radius builds a new bitmap, and the photo and mode stay the same.
        assertNotSame(blurred, backgrounds.getBitmap());
        assertEquals(photo(Color.BLUE), backgrounds.getItemInfo().collageImageEntry.path);

        // The blurred photo went through the photos' filter; a colour after it shows as it is.
        assertNotNull(((ImageView) editor.findViewById(R.id.cn)).getColorFilter());
        tap(editor, R.id.cr, 222);
        tap(editor, R.id.fi, 3);
        assertEquals(3, backgrounds.getMode());
        // Choosing a colour after the blur removes the colour filter from the shown background.
        assertNull(((ImageView) editor.findViewById(R.id.cn)).getColorFilter());
    }

    @Test
    public void ownPhotoFromThePickerBecomesTheBackground() throws Exception {
        PhotoEditActivity editor = openBackgroundPanel();
        tap(editor, R.id.cr, 220);
        // Action 220 opens the photo picker for a result. The test builds that activity from the
        // same intent.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectPhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, request.intent).setup().get();
        picker.canSelect(photo(Color.GREEN)); // the photo tapped in the picker
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed back to the editor as the system would.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals(1, editor.getBackgroundManager().getMode());
        // The green test photo fills the background, so any pixel, such as (5, 5), reads as pure
        // green.
        assertEquals(Color.GREEN, editor.getBackgroundManager().getBitmap().getPixel(5, 5));
    }

    @Test
    public void saveKeepsTheNewBackgroundAndCancelOrBackReturnsToTheKeptOne() throws Exception {
        PhotoEditActivity editor = openBackgroundPanel();
        BackgroundManager backgrounds = editor.getBackgroundManager();
        ImageView shown = editor.findViewById(R.id.cn);
        tap(editor, R.id.cr, 222);
        tap(editor, R.id.fi, 3);
        // The colour from the fourth swatch is what save keeps.
        Integer kept = backgrounds.getColor();
        editor.findViewById(R.id.cu).performClick(); // save
        settle();

        // Pass 0 leaves with cancel and pass 1 with back. Both must restore the saved colour both
        // in the manager and in the shown drawable.
        for (int i = 0; i < 2; i++) {
            tap(editor, R.id.uc, 207);
            tap(editor, R.id.cr, 223);
            tap(editor, R.id.dn, 1);
            assertEquals(4, backgrounds.getMode());
            if (i == 0) {
                editor.findViewById(R.id.ct).performClick(); // cancel
            } else {
                editor.onBackPressed();
            }
            settle();
            assertEquals(3, backgrounds.getMode());
            assertEquals(kept, backgrounds.getColor());
            assertEquals((int) kept, ((ColorDrawable) shown.getDrawable()).getColor());
        }
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void packFromTheServerDownloadsAndItsEntryBecomesTheBackground() throws Exception {
        MaterialServer server = MaterialSyncTest.startServer();
        try {
            // The material sync as its job runs it, set up on this test's application: background.json fills BACKGROUND_PACK.
            MaterialSyncTest.sync(MaterialSyncTest.freshConfigManager(RuntimeEnvironment.getApplication()));

            try (Cursor rows = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("collage-db")
                    .getPath(), null, SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT PACK_UNIQUE_NAME FROM BACKGROUND_PACK ORDER BY _id", null)) {
                assertTrue(rows.moveToFirst());
                assertEquals("pastel", rows.getString(0));
            }

            PhotoEditActivity editor = openBackgroundPanel();
            BackgroundManager backgrounds = editor.getBackgroundManager();
            tap(editor, R.id.cr, 224); // the "pastel" pack: not downloaded yet, its dialog asks
            ShadowDialog.getLatestDialog().findViewById(R.id.d0).performClick();
            // Settles up to 100 times until the first pack reports downloaded. After that the file
            // check below would fail rather than hang.
            for (int i = 0; i < 100 && !ResBackgroundManager.getInstance().getFitPackList().get(0).isPackDownloaded(); i++) {
                settle();
            }
            assertTrue(new File(ResBackgroundManager.getResourceDir(), "background_pastel_1.webp").exists());
            assertTrue(ResBackgroundManager.getResourceDir().getPath().contains("files/backgrounds"));
            assertEquals("Pastel", ((TextView) editor.findViewById(R.id.cw)).getText().toString()); // its title from strings.json

            RecyclerView entries = editor.findViewById(R.id.dn); // the BackgroundPackPanel
            // The pastel pack has two entries. Entry 0 is free and entry 1 is premium.
            assertEquals(2, entries.getAdapter().getItemCount());
            tap(editor, R.id.dn, 0); // entry 1, free
            assertEquals(5, backgrounds.getMode());
            assertEquals("background_pastel_1.webp", backgrounds.getBackgroundEntry().getBackgroundFile().getName());
            // The first entry's image is read back with a known pixel colour, so the background
            // really is that file.
            assertEquals(0xFFF0D0E0, backgrounds.getBitmap().getPixel(2, 2));

            tap(editor, R.id.dn, 1); // entry 2, premium: the VIP screen, and back without buying
            ShadowActivity.IntentForResult vip = shadowOf(editor).getNextStartedActivityForResult();
            // The premium entry opens the VIP screen with request code 10005. RESULT_OK with no
            // data leaves the free entry in place.
            assertEquals(10005, vip.requestCode);
            shadowOf(editor).receiveResult(vip.intent, Activity.RESULT_OK, null);
            settle();
            assertEquals("background_pastel_1.webp", backgrounds.getBackgroundEntry().getBackgroundFile().getName());
        } finally {
            MaterialSyncTest.stopServer(server);
        }
    }
}
