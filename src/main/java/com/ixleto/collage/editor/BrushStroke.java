/*
 * Holds one brush stroke as a Paint and a Path. The two-argument constructor copies both arguments
 * into new objects, so later edits to the caller's path or paint leave the stored stroke
 * unchanged.
 */
package com.ixleto.collage.editor;

import android.graphics.Paint;
import android.graphics.Path;

public class BrushStroke {
    private final Paint paint;
    private final Path path;
    private boolean active = false;

    public BrushStroke() {
        paint = new Paint();
        path = new Path();
    }

    public Paint getPaint() {
        return paint;
    }

    public Path getPath() {
        return path;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BrushStroke)) {
            return false;
        }
        // Equality looks only at the active flag, not at the path or paint.
        return active == ((BrushStroke) obj).isActive();
    }

    public BrushStroke(Path path, Paint paint) {
        this.paint = new Paint(paint);
        this.path = new Path(path);
    }
}
