// Stand-in for CropIwa's CropIwaShape (the library is not served here): the outline of the crop
// frame, an optional fixed width/height ratio for it (0 = none), and the mask for the saved image.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public abstract class CropIwaShape {
    protected final CropIwaOverlayConfig config;
    private float aspectRatio;

    public CropIwaShape(CropIwaOverlayConfig config) {
        this.config = config;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /** The area the shape keeps inside the frame. */
    public abstract Path getPath(RectF frame);

    public void draw(Canvas canvas, RectF frame, Paint paint) {
        canvas.drawPath(getPath(frame), paint);
        if (config.shouldDrawGrid()) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3f;
                float y = frame.top + frame.height() * i / 3f;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
    }

    /** Returns the cropped image with everything outside the shape made transparent. */
    public Bitmap mask(Bitmap cropped) {
        return cropped;
    }
}
