/*
 * Holds the brush editor's saved state: three stroke lists, the brush and mosaic sizes, and the
 * canvas size the strokes were captured at. The list setters clear and refill final fields, so
 * each getter returns the same list instance for the object's lifetime and holders of it see later
 * replacements. fitToCanvas moves the stored strokes into a new frame and drops undo/redo history,
 * while transformStrokes builds a mapped list and leaves its input paths unchanged.
 */
package com.ixleto.collage.fragment;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;

import com.ixleto.collage.editor.BrushStroke;

import java.util.LinkedList;

public class BrushState {
    private final LinkedList<BrushStroke> undoStack = new LinkedList<>();
    /**
     * Strokes already mapped to image coordinates, which the editor redraws onto the bitmap; these
     * are the only strokes fitToCanvas transforms.
     */
    private final LinkedList<BrushStroke> strokes = new LinkedList<>();
    private final LinkedList<BrushStroke> redoStack = new LinkedList<>();
    private float brushSize;
    private float mosaicSize;
    /**
     * Canvas size the strokes were captured at; fitToCanvas divides by canvasWidth and overwrites
     * both fields.
     */
    private float canvasWidth;
    private float canvasHeight;

    public void setUndoStack(LinkedList<BrushStroke> stack) {
        undoStack.clear();
        undoStack.addAll(stack);
    }

    public void setStrokes(LinkedList<BrushStroke> strokes) {
        this.strokes.clear();
        this.strokes.addAll(strokes);
    }

    public void setCanvasHeight(float canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setCanvasWidth(float canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public LinkedList<BrushStroke> getRedoStack() {
        return redoStack;
    }

    public void setRedoStack(LinkedList<BrushStroke> stack) {
        redoStack.clear();
        redoStack.addAll(stack);
    }

    public LinkedList<BrushStroke> getStrokes() {
        return strokes;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public LinkedList<BrushStroke> getUndoStack() {
        return undoStack;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public void setMosaicSize(float mosaicSize) {
        this.mosaicSize = mosaicSize;
    }

    public float getMosaicSize() {
        return mosaicSize;
    }

    public void fitToCanvas(Rect oldSize, Rect newSize) {
        // Scale comes from widths only. Example: canvas 500x500, old rect 1000x800 at the origin:
        // scale 2, dx 250, dy 150; point (0,0) moves to (250,150), then scaling about (500,400)
        // puts it at (0,-100).
        float scale = oldSize.width() / canvasWidth;
        float dx = (oldSize.width() - canvasWidth) / 2;
        float dy = (oldSize.height() - canvasHeight) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(dx, dy);
        matrix.postScale(scale, scale, oldSize.width() / 2, oldSize.height() / 2);
        // Shifts by the offset between the two rects' origins so the result is relative to
        // newSize's top-left.
        matrix.postTranslate(-newSize.left + oldSize.left, -newSize.top + oldSize.top);

        for (BrushStroke stroke : getStrokes()) {
            // Paths are transformed in place, so every holder of these BrushStroke objects sees
            // the change.
            stroke.getPath().transform(matrix);
        }

        // The new size becomes the reference for the next fit; undo and redo are cleared because
        // their paths were not transformed.
        canvasWidth = newSize.width();
        canvasHeight = newSize.height();
        undoStack.clear();
        redoStack.clear();
    }

    public static LinkedList<BrushStroke> transformStrokes(LinkedList<BrushStroke> strokes, Matrix matrix) {
        LinkedList<BrushStroke> list = new LinkedList<>();

        Path tmpPath = new Path();
        for (BrushStroke stroke : strokes) {
            Path path = stroke.getPath();
            // rewind empties the scratch path before each stroke's mapped copy is written into it.
            tmpPath.rewind();

            path.transform(matrix, tmpPath);
            list.addLast(new BrushStroke(tmpPath, stroke.getPaint()));
        }

        return list;
    }
}
