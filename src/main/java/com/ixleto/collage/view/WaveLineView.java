/*
 * Draws a decorative border by tiling one drawable along all four edges, rotated 90, 180 and 270
 * degrees for the right, bottom and left sides. The bitmap, tile metrics, paint and matrices are
 * static and shared by every instance. The metrics come from the measured width of whichever
 * instance draws first while the cache is empty, and the vertical edges use that same width-based
 * tile count.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.lang.ref.SoftReference;

public class WaveLineView extends View {

    private static Matrix topMatrix = new Matrix();
    private static Matrix rightMatrix = new Matrix();
    private static Matrix bottomMatrix = new Matrix();
    private static Matrix leftMatrix = new Matrix();
    private static Paint paint;

    /**
     * Held softly so the bitmap can be reclaimed under memory pressure; onDraw then decodes it
     * again and recomputes the tile metrics.
     */
    private static SoftReference<Bitmap> cachedBitmap;
    private static int tileCount;
    private static float tileSize;
    private static float tileScale;

    public WaveLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        initialize(context);
    }

    private void initialize(Context context) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
        }

        if (cachedBitmap == null || cachedBitmap.get() == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.kb);
            // Tiles are stretched to fill the width exactly: a 1000-pixel view with a 90-pixel
            // bitmap gives 11 tiles of about 90.9 pixels each, at a scale of about 1.01.
            tileCount = (int) (1.0f * getMeasuredWidth() / bitmap.getWidth());
            tileSize = 1.0f * getMeasuredWidth() / tileCount;
            tileScale = (1.0f * tileSize) / bitmap.getWidth();
            cachedBitmap = new SoftReference<>(bitmap);
        }
        topMatrix.setScale(tileScale, tileScale);
        topMatrix.postTranslate(tileSize, 2);
        // Every edge skips slots 0 and tileCount-1, which leaves the corners empty, and each tile
        // sits 2 pixels inside its edge.
        for (int i = 0; i < tileCount - 2; i++) {
            canvas.drawBitmap(cachedBitmap.get(), topMatrix, paint);
            topMatrix.postTranslate(tileSize, 0);
        }
        rightMatrix.setScale(tileScale, tileScale);
        // The rotation turns about the origin and moves the tile into negative coordinates; the
        // translations that follow bring it back so each edge's slots line up with those of the
        // top edge.
        rightMatrix.postRotate(90);
        rightMatrix.postTranslate(getMeasuredWidth() - 2, 0);
        for (int i = 0; i < tileCount - 2; i++) {
            rightMatrix.postTranslate(0, tileSize);
            canvas.drawBitmap(cachedBitmap.get(), rightMatrix, paint);
        }
        bottomMatrix.setScale(tileScale, tileScale);
        bottomMatrix.postRotate(180);
        bottomMatrix.postTranslate(tileSize, getMeasuredHeight() - 2);
        for (int i = 0; i < tileCount - 2; i++) {
            bottomMatrix.postTranslate(tileSize, 0);
            canvas.drawBitmap(cachedBitmap.get(), bottomMatrix, paint);
        }
        leftMatrix.setScale(tileScale, tileScale);
        leftMatrix.postRotate(270);
        leftMatrix.postTranslate(2, tileSize);
        for (int i = 0; i < tileCount - 2; i++) {
            leftMatrix.postTranslate(0, tileSize);
            canvas.drawBitmap(cachedBitmap.get(), leftMatrix, paint);
        }
    }
}
