/*
 * Drives the collage editor under Robolectric with native graphics, so drawn pixels can be read
 * back. Helpers write small solid-colour PNGs to the cache folder and start PhotoEditActivity with
 * the picker's extras. They then alternate short real sleeps with main-looper time so posted
 * layout passes and pool-thread photo loads finish. Tests find views by id, tap tool lists through
 * their adapters, send raw touch sequences to the window root, and sample pixels from a drawn copy
 * of the decor view. Frames are matched to layout cells by identity, so checks follow a cell
 * rather than the order of views, and every screenshot is also written under target/screens.
 */
package com.ixleto.collage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.ActionRecyclerView;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.utils.AppExecutors;
import com.ixleto.collage.utils.ImageFiles;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.view.FreeStyleImageView;
import com.ixleto.collage.view.frame.PhotoFrameView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The editor as the picker opens it, and its layout, ratio, border and photo tools. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {
    /**
     * One colour per photo index: photo(i) reads COLORS[i], so i must stay within 0..3.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /** Writes a bitmap as a PNG file (test photos for the editor and the other screens). */
    public static File writePng(File file, Bitmap bitmap) throws Exception {
        // try-with-resources closes the stream even when compress throws, so a returned file is
        // complete on disk.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so a pixel read back matches the
            // colour drawn.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A PNG of one colour in the cache folder. */
    public static File writePng(String name, int width, int height, int color) throws Exception {
        // ARGB_8888 stores full 8-bit channels, so eraseColor keeps the colour exactly; colour 0
        // gives a fully transparent image.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), bitmap);
    }

    private static String photo(int i) throws Exception {
        // Width grows with i (60, 80, 100, 120 px for i = 0..3) at a fixed height of 80, so each
        // photo has its own aspect ratio.
        Bitmap bitmap = Bitmap.createBitmap(60 + 20 * i, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLORS[i]);
        // A new Paint fills with opaque black, so rows 0..15 of the 80 turn black and the rest
        // keeps COLORS[i].
        new Canvas(bitmap).drawRect(0, 0, bitmap.getWidth(), 16, new Paint()); // a black band on top
        // The file name depends only on i, so calling photo(i) again overwrites the file and
        // returns an equal path; the add test compares paths this way.
        return writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png"), bitmap).getPath();
    }

    /**
     * Photos 0..photos-1 are written fresh each time, so photos may be at most 4.
     */
    private static PhotoEditActivity start(int layoutMode, int photos) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            paths.add(photo(i));
        }
        return start(layoutMode, paths);
    }

    /** Starts the editor with the extras SelectPhotoActivity.openPhotoEditor sends. */
    public static PhotoEditActivity start(int layoutMode, ArrayList<String> paths) throws Exception {
        // selectedTemplateIndex is always 0 here, while layoutMode picks the editor mode; the
        // tests use 0, 1 and 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("layoutMode", layoutMode).putExtra("selectedTemplateIndex", 0)
                .putExtra("imagePaths", paths);
        // setup() drives create, start, resume and visible, so views are attached before settle()
        // runs the posted work.
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The editor on n blank 40x40 photos, once the config start-up it queued has run. */
    public static PhotoEditActivity startOnBlankPhotos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Colour 0 is fully transparent, so these photos show nothing of their own.
            paths.add(writePng("photo" + i + ".png", 40, 40, 0).getPath());
        }
        // These names are the ones photo(i) uses, so any earlier file with the same name is
        // overwritten.
        PhotoEditActivity editor = start(0, paths);
        // Blocks on an empty task for at most 30 seconds; a timeout throws and fails the caller
        // instead of hanging the run.
        AppExecutors.configExecutor.submit(() -> { }).get(30, TimeUnit.SECONDS);
        // Runs whatever the finished config work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Lets the posted layout passes and the photo loads on the pool threads finish. */
    public static void settle() throws Exception {
        // Five rounds of a 50 ms real sleep followed by one second of looper time. The sleep gives
        // pool threads wall time to post their results, and idleFor runs those posts plus any
        // delayed ones due within that second. Work that needs more than about 250 ms of real time
        // can still be pending afterwards.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Depth-first walk that checks the root before its children, in child order, so results keep
     * drawing order; it appends to found and returns that same list.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The photo frames on the canvas (not the layout previews in the panel). */
    private static List<PhotoFrameView> frames(Activity activity) {
        // Only descendants of R.id.fo are searched, so views elsewhere in the window are never
        // counted.
        return find(activity.findViewById(R.id.fo), PhotoFrameView.class, new ArrayList<>());
    }

    /** The frame that shows cell i of the layout in use. */
    public static PhotoFrameView frame(PhotoEditActivity activity, int i) {
        // Matches by reference, not equals, so only the frame bound to this exact CollageCell
        // instance is returned.
        CollageCell cell = activity.getCollageEditor().getTemplateItem().getPhotoItemList().get(i);
        for (PhotoFrameView frame : frames(activity)) {
            if (frame.getItem() == cell) {
                return frame;
            }
        }
        // Fails the test instead of returning null when no frame is bound to the cell.
        throw new AssertionError("no frame for cell " + i);
    }

    private static String path(PhotoEditActivity activity, int i) {
        return activity.getCollageEditor().getTemplateItem().getPhotoItemList().get(i).photo.path;
    }

    /** The image matrix's skew terms: the signs tell rotation and mirroring apart. */
    private static float[] skew(PhotoFrameView frame) {
        // getValues fills the 3x3 matrix in row order; only the two skew terms are read from it.
        float[] values = new float[9];
        frame.getImageMatrix().getValues(values);
        // signum reduces each term to -1, 0 or 1, so scale has no effect. An untouched image gives
        // {0, 0}, a quarter turn gives non-zero terms, and their signs change with the turn's
        // direction and with mirroring.
        return new float[]{Math.signum(values[Matrix.MSKEW_X]), Math.signum(values[Matrix.MSKEW_Y])};
    }

    /** Taps the tool with this action id in a tool list (the item at this position in another list), as a finger would. */
    public static void tap(Activity activity, int listId, int actionIdOrPosition) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // An ActionRecyclerView is searched by view type, which the loop compares with the action
        // id; any other list takes the number directly as a position.
        int position = list instanceof ActionRecyclerView ? -1 : actionIdOrPosition;
        // The loop stops at the first matching view type, and position stays -1 when none matches.
        for (int i = 0; position < 0 && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == actionIdOrPosition) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError("no tool " + actionIdOrPosition);
        }
        // Scrolling and idling first lays out an item at the position, since
        // findViewHolderForAdapterPosition only returns holders of laid-out items.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // performClick runs the item's click listener directly, without sending touch events.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** A finger down at the centre of a view, moved by (dx, dy), then up, sent to the window; (0, 0) is a tap. */
    private static void drag(View view, float dx, float dy) throws Exception {
        int[] at = new int[2];
        // Window coordinates are needed because the events go to the root view, which routes them
        // down to the child under the point.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 20 ms apart split the offset into quarters, so dx 30 gives 7.5, 15, 22.5 and
        // 30. A (0, 0) drag sends no move at all, which leaves a plain tap.
        for (int step = 1; step <= 4 && (dx != 0 || dy != 0); step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0));
        }
        // The UP comes at 100 ms on the final offset, so the whole gesture spans 100 ms of event
        // time.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    private static Bitmap screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out size; before layout the size is zero and createBitmap
        // would throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the whole view tree into the bitmap synchronously, so pixels match the
        // current state of the views.
        root.draw(new Canvas(shot));
        // The path is relative to the working directory and the mkdirs result is ignored; if the
        // folder cannot be made, the open below throws.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot;
    }

    /** The colour on screen at the centre of a view. */
    private static int colorAt(Bitmap shot, View view) {
        return colorAt(shot, view, -1);
    }

    /** The colour on screen at the centre of a view, or this far inside its top-left corner. */
    private static int colorAt(Bitmap shot, View view, int inset) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A negative inset picks the centre, any other inset reads that many pixels right and down
        // from the top-left. For a 200x100 view at (10, 40), the centre is (110, 90) and inset 6
        // is (16, 46).
        return inset < 0 ? shot.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2)
                : shot.getPixel(at[0] + inset, at[1] + inset);
    }

    /** The colours agree within what a JPEG at quality 100 changes. */
    private static void assertColor(int expected, int actual) {
        // Walks the four bytes 8 bits at a time: shift 0 is blue, 8 green, 16 red, 24 alpha.
        for (int shift = 0; shift < 32; shift += 8) {
            // >>> binds tighter than &, so each byte is taken unsigned; each channel may differ by
            // up to 3 levels.
            assertEquals(expected >>> shift & 0xFF, actual >>> shift & 0xFF, 3);
        }
    }

    @Test
    public void collageShowsEachPhotoInItsCell() throws Exception {
        // Layout mode 0 with three photos must give exactly one frame per photo.
        PhotoEditActivity activity = start(0, 3);
        assertEquals(3, frames(activity).size());
        Bitmap shot = screenshot(activity, "PhotoEditActivity");
        for (int i = 0; i < 3; i++) {
            // The centre pixel of each cell's frame must be the colour of the photo in that cell.
            assertEquals(COLORS[i], colorAt(shot, frame(activity, i)));
        }
    }

    @Test
    public void freestylePhotosDragAndTakeTheBorderWidth() throws Exception {
        // Mode 1 gives FreeStyleImageView items instead of frames.
        PhotoEditActivity activity = start(1, 3);
        List<FreeStyleImageView> views = find(activity.findViewById(R.id.fo), FreeStyleImageView.class, new ArrayList<>());
        assertEquals(3, views.size());
        // find keeps drawing order, so the last view is drawn on top; it shows photo 2.
        FreeStyleImageView top = views.get(2);
        assertEquals(COLORS[2], colorAt(screenshot(activity, "PhotoEditActivity-freestyle"), top));
        float left = top.getLeft(), y = top.getTop();
        // A drag of (30, 20) must move the view by the same amount, within 2 px.
        drag(top, 30, 20);
        assertEquals(left + 30, top.getLeft(), 2);
        assertEquals(y + 20, top.getTop(), 2);

        // Opens tool 260, whose SeekBar R.id.df is moved next.
        tap(activity, R.id.uc, 260);
        int width = top.getWidth();
        ((SeekBar) activity.findViewById(R.id.df)).setProgress(100);
        settle();
        // At progress 100 the editor's max zoom must read 12.
        assertEquals(12f, activity.getCollageEditor().getMaxZoom(), 0.01);
        // Raising the value must widen the top view compared with its width before the change.
        assertTrue(top.getWidth() > width);
        // the panel sits under the canvas, which stays in sight
        assertEquals(COLORS[1], colorAt(screenshot(activity, "PhotoEditActivity-freestyle-border"), views.get(1)));
    }

    @Test
    public void singlePhotoFitsInOneFrameOverItsBlurredCopy() throws Exception {
        // Mode 2 with one photo must put the background manager in image mode.
        PhotoEditActivity activity = start(2, 1);
        assertEquals(1, frames(activity).size());
        assertTrue(activity.getBackgroundManager().isImageMode());
        Bitmap shot = screenshot(activity, "PhotoEditActivity-single");
        View canvas = activity.findViewById(R.id.fo);
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        // beside the 3:4 photo: the copy, its black band blurred into the red
        int high = shot.getPixel(at[0] + 4, at[1] + 20), low = shot.getPixel(at[0] + 4, at[1] + canvas.getHeight() - 4);
        // Both samples are 4 px in from the canvas's left edge. The upper one is 20 px down and
        // the lower one 4 px above the bottom. The upper red is above 40 but below the lower red,
        // and the lower green stays under 40, so the black band has blended into red rather than
        // staying black.
        assertTrue(Color.red(high) > 40 && Color.red(high) < Color.red(low) && Color.green(low) < 40);
    }

    @Test
    public void layoutPanelChangesTheLayoutAndPremiumLayoutsAskForVip() throws Exception {
        PhotoEditActivity activity = start(0, 3);
        // Kept so references can be compared after another layout is picked.
        TemplateItem first = activity.getCollageEditor().getTemplateItem();
        RecyclerView layouts = activity.findViewById(R.id.panel_list);
        // Position 1 of the panel list is a different layout from the one in use.
        layouts.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        TemplateItem second = activity.getCollageEditor().getTemplateItem();
        assertNotSame(first, second);
        Bitmap shot = screenshot(activity, "PhotoEditActivity-layout");
        for (int i = 0; i < 3; i++) {
            // Cell i of the new layout holds the path cell i of the old layout held, so photos
            // keep their order across layouts.
            assertEquals(path(activity, i), first.getPhotoItemList().get(i).photo.path);
            assertEquals(COLORS[i], colorAt(shot, frame(activity, i)));
        }

        // A bare TemplateItem marked VIP is enough for the selection to open another screen
        // instead of applying the layout.
        TemplateItem premium = new TemplateItem();
        premium.setIsVip(true);
        activity.onItemSelected2(premium, 2);
        ShadowActivity.IntentForResult vip = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10004, vip.requestCode);
        shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_OK, null); // back without buying
        settle();
        // assertSame shows the premium layout was never applied, even though the screen returned
        // RESULT_OK.
        assertSame(second, activity.getCollageEditor().getTemplateItem());
    }

    @Test
    public void ratioPanelRefitsTheCollage() throws Exception {
        PhotoEditActivity activity = start(0, 2);
        View canvas = activity.findViewById(R.id.fo);
        // At the start ratio the canvas is square.
        assertEquals(canvas.getWidth(), canvas.getHeight());
        tap(activity, R.id.uc, 206);
        RecyclerView ratios = activity.findViewById(R.id.panel_list);
        ratios.findViewHolderForAdapterPosition(2).itemView.performClick(); // 3:4
        settle();
        // A width/height of 0.75 within 0.01 matches the 3:4 entry.
        assertEquals(0.75f, canvas.getWidth() / (float) canvas.getHeight(), 0.01);
        // After the refit, cell 0's frame spans the full canvas height, within 2 px.
        assertEquals(canvas.getHeight(), frame(activity, 0).getHeight(), 2);
    }

    @Test
    public void borderPanelSetsSpacingAndCornerAndTheNextCollageKeepsTheCorner() throws Exception {
        PhotoEditActivity activity = start(0, 2);
        tap(activity, R.id.uc, 208);
        PhotoFrameView frame = frame(activity, 0);
        // the start spacing, CollageTemplates.spaceLarge, is fixed at the density of the sandbox's first editor
        int inside = (int) activity.getCollageEditor().getOffsetX() + 2;
        // Two pixels past offsetX inside cell 0's top-left corner falls in the photo's black band,
        // so black shows the photo reaches there at the start spacing.
        assertEquals(Color.BLACK, colorAt(screenshot(activity, "PhotoEditActivity-border0"), frame, inside));
        ((SeekBar) activity.findViewById(R.id.ry)).setProgress(300);
        ((SeekBar) activity.findViewById(R.id.fu)).setProgress(100);
        settle();
        // Offsets are read after both SeekBars move; y is later compared with the saved preference
        // and with a fresh editor.
        float x = activity.getCollageEditor().getOffsetX(), y = activity.getCollageEditor().getOffsetY();
        assertTrue(x > 0 && y > 0);
        // the photo's corner is now spacing and rounding, in the collage's start colour
        assertEquals(Color.WHITE, colorAt(screenshot(activity, "PhotoEditActivity-border"), frame, 6));

        tap(activity, R.id.uc, 207); // a gradient background, cancelled: back to the start colour
        tap(activity, R.id.cr, 223);
        tap(activity, R.id.dn, 1);
        activity.findViewById(R.id.ct).performClick();
        settle();
        // saved as PNG and as JPG, as the save does: the start colour between the cells, the canvas grey in the margin
        View canvas = activity.findViewById(R.id.os);
        // at holds the collage view's window position and right holds the second frame's, so their
        // difference is the gap's x in view pixels.
        int[] at = new int[2], right = new int[2];
        canvas.getLocationInWindow(at);
        frame(activity, 1).getLocationInWindow(right);
        // Both formats are checked; assertColor allows 3 levels per channel, which covers the loss
        // from JPEG.
        for (String format : new String[]{".PNG", ".JPG"}) {
            PrefUtils.setPictureFormat(format);
            Bitmap saved = BitmapFactory.decodeFile(ImageFiles.saveBitmapToFile(activity.captureCanvas()).getPath());
            // Scales a view x to the saved width, 2 px left of frame 1 and so inside the spacing,
            // at mid-height. For example, a difference of 302 with a saved width of 2000 and a
            // view width of 1000 reads pixel 600.
            assertColor(Color.WHITE, saved.getPixel((right[0] - at[0] - 2) * saved.getWidth() / canvas.getWidth(), saved.getHeight() / 2));
            // Pixel column 1 lies in the outer margin rather than between the cells.
            assertColor(0xFFF5F5F5, saved.getPixel(1, saved.getHeight() / 2));
        }

        activity.findViewById(R.id.hx).performClick(); // save
        settle();
        // The default of -1 makes a missing collage_border_corner_new key fail the comparison.
        assertEquals(y, RuntimeEnvironment.getApplication().getSharedPreferences("pref_app", 0)
                .getFloat("collage_border_corner_new", -1), 0.01);
        // A new editor in the same run must start with the saved corner as its y offset.
        assertEquals(y, start(0, 2).getCollageEditor().getOffsetY(), 0.01);
    }

    @Test
    public void photoToolsSwapRotateFlipReplaceDeleteAndAdd() throws Exception {
        PhotoEditActivity activity = start(0, 3);
        String first = path(activity, 0), second = path(activity, 1);
        // A (0, 0) drag taps cell 0, which must make the photo tool list R.id.h8 visible.
        drag(frame(activity, 0), 0, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.h8).getVisibility());
        // Tool 240 followed by a tap on cell 1 exchanges the two cells' paths.
        tap(activity, R.id.h8, 240);
        drag(frame(activity, 1), 0, 0);
        assertEquals(second, path(activity, 0));
        assertEquals(first, path(activity, 1));
        assertEquals(COLORS[1], colorAt(screenshot(activity, "PhotoEditActivity-swap"), frame(activity, 0)));

        // The same frame is kept, so the next tools must change this frame's matrix in place.
        PhotoFrameView frame = frame(activity, 0);
        drag(frame, 0, 0);
        // Before any tool runs, both skew terms are zero.
        assertArrayEquals(new float[]{0, 0}, skew(frame), 0);
        // Each tool acts on the selected frame and builds on the previous state: opposite signs
        // after 241, equal after 242, then opposite again with both flipped after 243.
        tap(activity, R.id.h8, 241);
        assertArrayEquals(new float[]{-1, 1}, skew(frame), 0);
        tap(activity, R.id.h8, 242);
        assertArrayEquals(new float[]{-1, -1}, skew(frame), 0);
        tap(activity, R.id.h8, 243);
        assertArrayEquals(new float[]{1, -1}, skew(frame), 0);

        // Tool 246 starts the picker for a result with enterSelectReplace set; the reply carries a
        // file Uri under enterSelectReplaceUri.
        tap(activity, R.id.h8, 246);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(picker.intent.getBooleanExtra("enterSelectReplace", false));
        // photo(3) writes a 120x80 yellow photo under a new name.
        String replacement = photo(3);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("enterSelectReplaceUri", Uri.fromFile(new File(replacement))));
        settle();
        assertEquals(replacement, path(activity, 0));
        assertEquals(COLORS[3], colorAt(screenshot(activity, "PhotoEditActivity-replace"), frame(activity, 0)));

        // Saving cell 1's path shows that deleting cell 2 leaves cells 0 and 1 untouched.
        String kept = path(activity, 1);
        drag(frame(activity, 2), 0, 0);
        // Tool 247 deletes the selected cell, which is cell 2 after the tap above.
        tap(activity, R.id.h8, 247);
        assertEquals(2, frames(activity).size());
        assertEquals(replacement, path(activity, 0));
        assertEquals(kept, path(activity, 1));

        // Tool 211 on the main list starts the picker with enterCollageAdd; the reply carries the
        // Uri under imagePath.
        tap(activity, R.id.uc, 211);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(picker.intent.getBooleanExtra("enterCollageAdd", false));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("imagePath", Uri.fromFile(new File(photo(2)))));
        settle();
        assertEquals(3, frames(activity).size());
        // photo(2) rewrites the same file, so its path equals the one just added.
        assertEquals(photo(2), path(activity, 2));
        assertEquals(COLORS[2], colorAt(screenshot(activity, "PhotoEditActivity-add"), frame(activity, 2)));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        PhotoEditActivity activity = start(0, 2);
        activity.onBackPressed(); // closes the layout panel that the editor opened with
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.p2).getVisibility());
        activity.onBackPressed();
        // The latest dialog is the one the second back press showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gk).performClick(); // continue
        assertFalse(dialog.isShowing());
        // Choosing continue closes the dialog and keeps the editor open.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog.findViewById(R.id.gj).performClick(); // discard
        // Choosing discard finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
