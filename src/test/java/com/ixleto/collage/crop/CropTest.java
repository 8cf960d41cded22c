/*
 * Covers two crop-screen pieces with native graphics, so bitmaps hold real pixels. The first test
 * writes an 800x600 PNG, opens CropActivity on its file URI, picks a ratio and confirms. It then
 * checks the saved file's shape and the rectangles in the result intent. The second test drives
 * BrushDrawingView directly with touch events and renders it into a bitmap before and after undo.
 */
package com.ixleto.collage.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.activity.PhotoEditActivityTest;
import com.ixleto.collage.view.BrushDrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    @Test
    public void cropToARatioGivesAFileOfThatRatio() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // writePng is shared with PhotoEditActivityTest; a solid red 800x600 image gives a 4:3
        // source.
        File source = PhotoEditActivityTest.writePng("photo.png", 800, 600, Color.RED);
        Intent intent = new Intent(context, CropActivity.class)
                .putExtra(CropActivity.EXTRA_IMAGE_URI, Uri.fromFile(source));
        Activity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();

        // The third entry of the ratio list is 3:4; the photo is 4:3, so the frame must change.
        RecyclerView ratios = activity.findViewById(R.id.crop_ratio_list);
        // findViewHolderForAdapterPosition returns null for an item that has not been bound, so
        // this relies on setup() having laid the list out; otherwise this line throws.
        ratios.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ch).performClick();
        activity.findViewById(R.id.crop_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        File cropped = new File(result.getData().getPath());
        assertEquals("cropDir", cropped.getParentFile().getName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, which is all
        // the ratio check needs.
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(cropped)) {
            BitmapFactory.decodeStream(in, null, size);
        }
        // The 0.01 tolerance absorbs integer rounding of the output size. For a 600 px tall crop,
        // 3:4 gives 450x600, exactly 0.75, but other heights land only near it.
        assertEquals(3f / 4f, size.outWidth / (float) size.outHeight, 0.01f);
        Rect cropRect = result.getParcelableExtra("extra_rect_crop");
        // The crop rectangle is as wide as the saved file, so the output is not rescaled, and
        // extra_rect_image must cover the whole 800x600 source.
        assertEquals(size.outWidth, cropRect.width());
        assertEquals(new Rect(0, 0, 800, 600), result.getParcelableExtra("extra_rect_image"));
    }

    @Test
    public void brushStrokeDrawsInTheChosenColourAndUndoRemovesIt() {
        BrushDrawingView view = new BrushDrawingView(RuntimeEnvironment.getApplication());
        view.setBrushSize(12f);
        view.setPaintColor(Color.BLUE);
        // Measuring and laying the view out at 200x200 matches the bitmap render creates, so pixel
        // coordinates line up.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        long t = SystemClock.uptimeMillis();
        // One down at x 20, moves every 20 px from 40 to 180, and an up at 180, all at y 100, make
        // a single horizontal stroke.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int x = 40; x <= 180; x += 20) {
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 180, 100, 0));

        assertTrue(view.canUndo());
        // Pixel (100,100) lies on the stroke's centre line, well inside a 12 px brush, so it must
        // be exactly the brush colour.
        assertEquals(Color.BLUE, render(view).getPixel(100, 100));
        view.undo();
        // Undoing the only stroke leaves nothing more to undo, and the same pixel reads
        // transparent again.
        assertFalse(view.canUndo());
        assertEquals(Color.TRANSPARENT, render(view).getPixel(100, 100));
    }

    private static Bitmap render(View view) {
        // ARGB_8888 keeps alpha, so a pixel nothing was drawn on reads back as TRANSPARENT rather
        // than black.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
