/*
 * Runs the editor's brush, mosaic and crop tools end to end, sending touch events through the
 * window's root view as a finger would. Photos are made with a horizontal gradient, so a pixel's
 * colour depends on its column, and painted or pixelated spots can be told from untouched ones.
 * colorAt renders the decor view into a bitmap and offsets by view positions; the same offset math
 * reads captureCanvas output. The crop tests feed the result of the started CropActivity back to
 * the editor through its shadow, then check that the replaced photo is square and sits in cropDir.
 */
package com.ixleto.collage.crop;

import static com.ixleto.collage.activity.PhotoEditActivityTest.settle;
import static com.ixleto.collage.activity.PhotoEditActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.activity.PhotoEditActivity;
import com.ixleto.collage.activity.PhotoEditActivityTest;
import com.ixleto.collage.view.ColorPickerView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Brush, mosaic and crop, started from the editor as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    /** Opens the editor on n 60x80 photos, green to red from left to right. */
    private static PhotoEditActivity start(int layoutMode, int n) throws Exception {
        // Red rises 4 per column and green falls 4 per column: x 0 gives red 0, green 255, and x
        // 59 gives red 236, green 19. Blue is 100 plus 50 per photo index, which stays within
        // 0..255 for the first four photos.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 60; x++) {
                for (int y = 0; y < 80; y++) {
                    bitmap.setPixel(x, y, Color.rgb(x * 4, 255 - x * 4, 100 + i * 50));
                }
            }
            // Files are named tool0.png, tool1.png and so on in the cache dir, so a rerun
            // overwrites them.
            paths.add(PhotoEditActivityTest.writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                    "tool" + i + ".png"), bitmap).getPath());
        }
        return PhotoEditActivityTest.start(layoutMode, paths);
    }

    @Test
    public void brushStrokeIsOnTheCollageAndItsCaptureAndTheToolbarUndoesRedoesClosesAndConfirms() throws Exception {
        PhotoEditActivity activity = start(0, 2);
        tap(activity, R.id.uc, 214);
        // ha turning visible is the sign that the brush tool opened.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ha).getVisibility());
        ColorPickerView colors = activity.findViewById(R.id.fi);
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The expected colour is read from the same default list the picker shows, so it is not
        // hard-coded.
        int colour = ColorPickerView.defaultColors(activity).get(1);
        ((SeekBar) activity.findViewById(R.id.e0)).setProgress(40);
        View canvas = activity.findViewById(R.id.os), touch = activity.findViewById(R.id.h_);
        // The photo's centre colour before drawing, compared again after undo and after close.
        int photo = colorAt(activity, canvas, 0.5f, 0.5f);
        // in is 15 px and out 25 px below the centre line, as fractions of the canvas height. With
        // a 40 px stroke covering 20 px on each side, 15 falls inside and 25 falls outside.
        float in = 0.5f + 15f / canvas.getHeight(), out = 0.5f + 25f / canvas.getHeight();
        // Read before the stroke, so the check after it proves the stroke did not spread past its
        // width.
        int beside = colorAt(activity, canvas, 0.5f, out);
        // The stroke goes to the touch view h_ from 20% to 80% of its width at mid-height, while
        // the colour is read back from canvas os.
        stroke(touch, 0.2f, 0.8f);
        assertEquals(colour, colorAt(activity, canvas, 0.5f, in));
        assertEquals(beside, colorAt(activity, canvas, 0.5f, out)); // 40 px wide
        // The capture must include the live, unconfirmed stroke, not only what the photos hold.
        Bitmap capture = activity.captureCanvas();
        assertEquals(colour, capture.getPixel(capture.getWidth() / 2, capture.getHeight() / 2));

        stroke(activity.findViewById(R.id.h5), 0.5f, 0.5f); // undo: a tap on its word
        assertEquals(photo, colorAt(activity, canvas, 0.5f, 0.5f));
        activity.findViewById(R.id.h2).performClick(); // redo
        assertEquals(colour, colorAt(activity, canvas, 0.5f, 0.5f));
        activity.findViewById(R.id.h1).performClick(); // close: drops the strokes
        assertEquals(View.GONE, activity.findViewById(R.id.ha).getVisibility());
        // After close the centre shows the photo colour again, so strokes dropped on close never
        // reach the photos.
        assertEquals(photo, colorAt(activity, canvas, 0.5f, 0.5f));

        // The tool is reopened with the same colour. This time the stroke goes over the first
        // cell, so in and out are recomputed from that cell's height.
        tap(activity, R.id.uc, 214);
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        View left = PhotoEditActivityTest.frame(activity, 0);
        in = 0.5f + 15f / left.getHeight();
        out = 0.5f + 25f / left.getHeight();
        beside = colorAt(activity, left, 0.5f, out);
        stroke(left, 0.2f, 0.8f);
        activity.findViewById(R.id.h3).performClick(); // done: keeps them on the photo pixels they were drawn on
        // settle lets the work started by done finish before any pixel is read.
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.ha).getVisibility());
        assertEquals(colour, colorAt(activity, left, 0.5f, in));
        assertEquals(beside, colorAt(activity, left, 0.5f, out));
        capture = activity.captureCanvas();
        // The capture is of the canvas, so the left cell is located relative to the canvas, not to
        // the window.
        assertEquals(colour, colorAt(capture, canvas, left, 0.5f, in));
        assertEquals(beside, colorAt(capture, canvas, left, 0.5f, out));
    }

    @Test
    public void mosaicPixelatesOnlyWhereTheFingerPaintedThePhoto() throws Exception {
        // One photo (mode 2). The painted points lie on the stroke line between the middle and the
        // right. The kept points lie left of where the stroke ends, or above and below its line.
        PhotoEditActivity activity = start(2, 1);
        PhotoFrameView frame = activity.getCollageEditor().getFrame().getFrameView();
        float[][] painted = {{0.52f, 0.5f}, {0.56f, 0.5f}, {0.6f, 0.5f}}, kept = {{0.35f, 0.5f}, {0.7f, 0.2f}, {0.7f, 0.8f}};
        int[] paintedBefore = colors(activity, frame, painted), keptBefore = colors(activity, frame, kept);
        tap(activity, R.id.uc, 276);
        // from the dark margin beside the photo (the touch goes to the container) to its middle
        stroke(activity.findViewById(R.id.dx), 1.2f, 0.5f);
        // The painted set only needs one point to change, because Arrays.equals fails on any
        // difference; the kept set must match exactly.
        activity.findViewById(R.id.ho).performClick(); // apply
        settle();
        assertArrayEquals(keptBefore, colors(activity, frame, kept));
        assertFalse(Arrays.equals(paintedBefore, colors(activity, frame, painted)));
    }

    /**
     * Each point takes a fresh screenshot, so this costs one full render per point.
     */
    private static int[] colors(Activity activity, View view, float[][] points) {
        int[] colors = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            colors[i] = colorAt(activity, view, points[i][0], points[i][1]);
        }
        return colors;
    }

    /** Runs the crop screen the editor started with the 1:1 ratio and hands its result back. */
    private static void cropSquare(PhotoEditActivity activity) throws Exception {
        // The editor must have started CropActivity for a result. Its own intent builds the crop
        // screen, and receiveResult hands the crop's code and intent back, so the editor's result
        // handling runs.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
        RecyclerView ratios = crop.findViewById(R.id.crop_ratio_list);
        ratios.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ch).performClick();
        crop.findViewById(R.id.crop_confirm).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        settle();
    }

    private static void assertSquareFromCropDir(String path, Bitmap bitmap) {
        // Crop output is written under a directory named cropDir, and a 1:1 crop must give a
        // bitmap with equal sides.
        assertEquals("cropDir", new File(path).getParentFile().getName());
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
    }

    @Test
    public void cropOfACollageCellReplacesItsPhoto() throws Exception {
        PhotoEditActivity activity = start(0, 2);
        stroke(activity.findViewById(R.id.fo), 0.25f, 0.25f); // selects the first cell
        PhotoFrameView frame = activity.getCollageEditor().getFrame().getFrameView();
        tap(activity, R.id.h8, 245);
        cropSquare(activity);
        assertSquareFromCropDir(frame.getItem().photo.path, frame.getOriginalBitmap());
    }

    @Test
    public void freestyleCropReplacesTheSelectedPhoto() throws Exception {
        PhotoEditActivity activity = start(1, 2);
        View top = activity.frameContainer.getContentLayout().getChildAt(1);
        stroke(top, 0.5f, 0.5f); // selects it
        tap(activity, R.id.h8, 262);
        cropSquare(activity);
        // In freestyle mode the selected photo lives in the free-style view, so its path and
        // bitmap are read there rather than from a frame.
        assertSquareFromCropDir(activity.getCollageEditor().getFreeStyleView().getImageSource().photo.path,
                activity.getCollageEditor().getFreeStyleView().getBitmap2());
    }

    @Test
    public void cropOfTheSinglePhotoReplacesIt() throws Exception {
        // With a single photo no cell has to be selected before tapping.
        PhotoEditActivity activity = start(2, 1);
        tap(activity, R.id.uc, 275);
        cropSquare(activity);
        PhotoFrameView frame = activity.getCollageEditor().getFrame().getFrameView();
        assertSquareFromCropDir(frame.getItem().photo.path, frame.getOriginalBitmap());
    }

    /** A finger across the middle of a view, from fromX to toX of its width (0..1); from == to is a tap. */
    private static void stroke(View view, float fromX, float toX) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Positions are window coordinates, because the events go to the root view and are routed
        // to whatever view lies under them, as with a real touch.
        float y = at[1] + view.getHeight() / 2f, x0 = at[0] + view.getWidth() * fromX, x1 = at[0] + view.getWidth() * toX;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Eight moves at equal steps from x0 to x1. For a view 400 px wide going from 0.2 to 0.8,
        // the finger moves 30 px per step, from 80 to 320. When fromX equals toX no move is sent,
        // which makes a tap.
        for (int step = 1; step <= 8 && fromX != toX; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 8, y, 0));
        }
        // The up event at t+10 comes after the last move at t+8, which keeps the event times in
        // order.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x1, y, 0));
        // settle runs pending main-thread work, so the next pixel read sees the stroke's effect.
        settle();
    }

    /** The colour on screen at (fx, fy) of a view's size. */
    private static int colorAt(Activity activity, View view, float fx, float fy) {
        // The whole decor view is drawn, so anything layered above the view is part of the colour
        // read.
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return colorAt(shot, root, view, fx, fy);
    }

    /** The colour at (fx, fy) of a view's size in a picture of the view around it (a screenshot or a capture). */
    private static int colorAt(Bitmap picture, View around, View view, float fx, float fy) {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        around.getLocationInWindow(origin);
        // The pixel is the view's offset inside around plus a fraction of its size. A view at
        // (100,200) in the window, with around at (0,50), a size of 300x400, fx 0.5 and fy 0.25,
        // reads pixel (250,250).
        return picture.getPixel(at[0] - origin[0] + (int) (view.getWidth() * fx), at[1] - origin[1] + (int) (view.getHeight() * fy));
    }
}
