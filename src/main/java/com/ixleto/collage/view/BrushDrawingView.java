/*
 * Builds a freehand drawing overlay from touch. Each gesture becomes a smoothed Path, and each
 * finished stroke is pushed with its paint onto an undo stack that onDraw draws in full. Undo and
 * redo move strokes between two stacks. stepCount counts strokes since the last commitStroke,
 * which records the count in stepHistory and resets it, so undo through canUndo or undoIfPossible
 * reaches only strokes made after the last commit. The view starts GONE and shows itself when
 * drawing is enabled. A nonzero mask size clears everything outside a centered rectangle.
 */
package com.ixleto.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixleto.collage.editor.BrushStroke;
import com.ixleto.collage.listener.BrushListener;

import java.util.LinkedList;

public class BrushDrawingView extends View {
    protected final Paint paint;
    protected Path currentPath;

    protected float lastX, lastY;
    private boolean drawingEnabled;
    public float brushSize = 25.0f;
    protected Canvas drawCanvas;
    private Paint maskPaint;
    public int alpha = 255;
    /**
     * push adds at the head, so the newest stroke is first; committed strokes stay here and keep
     * being drawn.
     */
    protected final LinkedList<BrushStroke> undoStack = new LinkedList<>();
    protected final LinkedList<BrushStroke> redoStack = new LinkedList<>();
    /**
     * Only commitStroke appends to this list, once per commit.
     */
    private final LinkedList<Integer> stepHistory = new LinkedList<>();
    protected Integer stepCount = 0;
    protected BrushListener listener;

    private int maskWidth;
    private int maskHeight;

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushDrawingView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        new LinkedList<>();
        paint = new Paint();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initView();
    }

    private void initView() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Drawing into its own software layer lets the CLEAR mask rectangles erase only this
        // view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(0xFF000000);
        resetPaint();
        // Hidden until setBrushSize, setPaintColor or setDrawingEnabled(true) makes it visible.
        setVisibility(View.GONE);
    }

    private void resetPaint() {
        // Replacing currentPath drops any unfinished gesture. brushSize and alpha are public
        // fields, and new values take effect only when this method runs again.
        currentPath = new Path();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setAlpha(alpha);
        // DST_OVER places new paint beneath pixels already on the target canvas.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    /**
     * Goes through setDrawingEnabled(true), whose resetPaint applies the new width at once and
     * shows the view.
     */
    public void setBrushSize(float size) {
        brushSize = size;
        setDrawingEnabled(true);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        setDrawingEnabled(true);
    }

    public void setListener(BrushListener listener) {
        this.listener = listener;
    }

    private void startDrawing() {
        drawingEnabled = true;
        resetPaint();
    }

    /**
     * Passing false only clears the flag; the view stays visible but ignores touches.
     */
    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
        if (drawingEnabled) {
            setVisibility(VISIBLE);
            startDrawing();
        }
    }

    public boolean canUndo() {
        // Both checks matter: strokes from before the last commit remain on undoStack, but
        // stepCount of 0 blocks undoing them.
        return stepCount > 0 && !undoStack.isEmpty();

    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void undo() {
        if (!undoStack.isEmpty()) {
            redoStack.push(undoStack.pop());
            this.stepCount--;
            invalidate();
        }

    }

    /**
     * Redo is cleared first, and then each undone stroke is pushed onto it. After the call, redo
     * holds exactly the strokes removed here.
     */
    public boolean undoAll() {
        redoStack.clear();

        while (canUndo()) {
            undoIfPossible();
        }
        // The loop can also stop because undoStack emptied while stepCount was still positive;
        // this resets the count in that case.
        this.stepCount = 0;
        if (this.listener != null) {
            this.listener.onClear();
        }
        return true;
    }

    public boolean redo() {
        if (!redoStack.isEmpty()) {
            undoStack.push(redoStack.pop());
            this.stepCount++;
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Ends an editing step: redo history is dropped and the step's stroke count is archived. The
     * strokes stay on undoStack and stay visible.
     */
    public boolean commitStroke() {
        redoStack.clear();
        stepHistory.add(stepCount);
        stepCount = 0;
        if (this.listener != null) {
            this.listener.onClear();
            this.listener.onBrushChanged(this);

        }

        return true;
    }

    /**
     * Starting a new stroke makes redo history invalid, so it is cleared before the path restarts
     * at the touch point.
     */
    private void startStroke(float touchX, float touchY) {
        redoStack.clear();
        currentPath.reset();
        currentPath.moveTo(touchX, touchY);
        lastX = touchX;
        lastY = touchY;
        if (this.listener != null) {
            this.listener.onRedo();
        }
    }

    private void continueStroke(float touchX, float touchY) {


        float dx = Math.abs(touchX - lastX);
        float dy = Math.abs(touchY - lastY);

        // Moves under 4 px on both axes are skipped. From (10,10), a move to (12,13) adds nothing.
        // A move to (15,11) adds a curve with control (10,10) ending at the midpoint (12.5,10.5).
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (touchX + lastX) / 2, (touchY + lastY) / 2);
            lastX = touchX;
            lastY = touchY;
        }

    }

    protected void finishStroke() {
        // quadTo segments end at midpoints, so this line reaches the last sampled point.
        currentPath.lineTo(lastX, lastY);
        // drawCanvas is created in onSizeChanged, so this requires the view to have been laid out.
        drawCanvas.drawPath(currentPath, paint);
        undoStack.push(new BrushStroke(currentPath, paint));
        this.stepCount++;
        // A fresh Path is started instead of resetting the one just passed to BrushStroke.
        currentPath = new Path();
        if (this.listener != null) {
            this.listener.onUndo();
        }
    }

    public boolean undoIfPossible() {
        if (stepCount > 0) {
            undo();
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // The in-progress gesture is drawn first, then every stored stroke from newest to oldest.
        canvas.drawPath(currentPath, paint);

        for (BrushStroke path : undoStack) {
            canvas.drawPath(path.getPath(), path.getPaint());
        }


        int canvasHeight = getMeasuredHeight();
        int canvasWidth = getMeasuredWidth();
        // With a 1080x1920 canvas and a 1000x1500 mask, the margins are 40 and 210. The four
        // rectangles below cover the top, left, right and bottom bands, and they are skipped while
        // either mask size is 0.
        int maskHalfWidth = (canvasWidth - this.maskWidth) / 2;
        int maskHalfHeight = (canvasHeight - this.maskHeight) / 2;

        // Clear everything outside the centered mask area
        if (this.maskHeight != 0 && this.maskWidth != 0) {
            canvas.drawRect(0, 0, canvasWidth, maskHalfHeight, maskPaint);
        }
        if (this.maskHeight != 0 && this.maskWidth != 0) {
            canvas.drawRect(0, maskHalfHeight, maskHalfWidth, canvasHeight - maskHalfHeight, maskPaint);
        }

        if (this.maskHeight != 0 && this.maskWidth != 0) {
            canvas.drawRect(canvasWidth - maskHalfWidth, maskHalfHeight, canvasWidth, canvasHeight - maskHalfHeight, maskPaint);
        }
        if (this.maskHeight != 0 && this.maskWidth != 0) {
            canvas.drawRect(0, canvasHeight - maskHalfHeight, canvasWidth, canvasHeight, maskPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap is created on each size change, so earlier pixels on drawCanvas are not
        // carried over.
        Bitmap canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach views underneath while drawing is off.
        if (!drawingEnabled) {
            return false;
        }
        float touchX = event.getX();
        float touchY = event.getY();
        // The action is not masked, so secondary-pointer events match no case and only trigger a
        // redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * No invalidate here; the mask applies on the next draw.
     */
    public void setMaskSize(int maskWidth, int maskHeight) {
        this.maskWidth = maskWidth;
        this.maskHeight = maskHeight;
    }
}
