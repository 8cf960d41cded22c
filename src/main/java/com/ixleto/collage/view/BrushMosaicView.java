/*
 * Shows a bitmap fitted to the view and lets touch strokes reveal a pixelated copy of it. Strokes
 * are drawn into an offscreen layer, and the mosaic bitmap is composited over them with SRC_IN, so
 * it appears only where strokes have coverage. setImage stores the bitmap, its mosaic copy and
 * image-space base strokes. updateImageMatrix, also run on every measure, computes the fit matrix
 * and maps those base strokes into the view-space stroke list. Undo and redo move strokes between
 * two lists, and getTransformedStrokes maps the current list back toward image space. Brush mode
 * paints coverage; mosaic mode draws with CLEAR and erases it.
 */
package com.ixleto.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.editor.BrushStroke;
import com.ixleto.collage.fragment.BrushState;
import com.ixleto.collage.listener.ActionCallback;
import com.ixleto.collage.utils.ImageUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.LinkedList;

public class BrushMosaicView extends View {

    protected Path currentPath;

    protected float lastX, lastY;
    public float brushSize = 25.0f;
    private float mosaicSize = 50.0f;
    /**
     * Image-space copies kept as the source for rebuilding the view-space list whenever the fit
     * changes.
     */
    protected final LinkedList<BrushStroke> baseStrokes = new LinkedList<>();
    /**
     * View-space strokes drawn oldest first; undo and redo work on the tail.
     */
    protected final LinkedList<BrushStroke> strokes = new LinkedList<>();
    protected final LinkedList<BrushStroke> redoStrokes = new LinkedList<>();
    /**
     * Reset to the list size by setStrokes and moved by one on each add, undo and redo.
     */
    protected Integer strokeCount = 0;
    protected ActionCallback listener;
    protected final Paint bitmapPaint = new Paint();
    protected final Paint strokePaint = new Paint();
    protected final Paint filterPaint = new Paint();
    private boolean drawingEnabled = true;
    public BrushMosaicView(Context context) {
        this(context, null);
    }

    public BrushMosaicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushMosaicView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        new LinkedList<>();
        new LinkedList<>();
        // Brush mode is the default; strokePaint gets no xfermode in initPaints, which matches
        // setBrushMode.
        mode = MODE_BRUSH;
        transformedPathRef = new Path();
        new RectF();
        inverseMatrix = new Matrix();
        imageMatrix = new Matrix();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    private Bitmap sourceBitmap;
    private Bitmap mosaicBitmap;
    private float imageWidth, imageHeight;
    private float viewWidth, viewHeight;
    private Matrix imageMatrix;
    private float scale;
    private boolean baseStrokesPending;

    private void updateImageMatrix() {
        // Without a measured view or a bitmap, the old matrix is kept and baseStrokesPending stays
        // set, so the remap happens on the first call that gets past this check.
        if (viewWidth == 0 || viewHeight == 0 || sourceBitmap == null) {
            return;
        }
        Matrix fitMatrix = ImageUtils.createFitMatrixCopy(viewWidth, viewHeight, imageWidth, imageHeight);
        // The comparison must happen before set, or it would always see equal matrices.
        boolean matrixChanged = !fitMatrix.equals(imageMatrix);
        imageMatrix.set(fitMatrix);
        // Uniform fit scale: a 2000x1000 image in a 1080x1080 view gives min(0.54, 1.08) = 0.54.
        scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        if (!baseStrokes.isEmpty() && (baseStrokesPending || matrixChanged)) {
            // Base strokes are stored in image space and are remapped to view space when a new
            // image is set or the fit matrix changes, replacing the current stroke list.
            setStrokes(BrushState.transformStrokes(baseStrokes, imageMatrix));
        }
        // Cleared even when there were no base strokes to map.
        baseStrokesPending = false;
    }

    private void updateMosaicBitmap() {
        if (sourceBitmap != null) {
            // Each mosaic cell spans 16 image pixels, so 1600x1200 shrinks to 100x75. A side under
            // 8 px rounds to 0, and createScaledBitmap then throws.
            int scaledWidth = Math.round(imageWidth / 16);
            int scaledHeight = Math.round(imageHeight / 16);

            // Pixelate by scaling down and back up without filtering
            mosaicBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false);
            // Scaling back to the truncated image size lets the same imageMatrix place the mosaic
            // exactly over the source.
            mosaicBitmap = Bitmap.createScaledBitmap(mosaicBitmap, (int) imageWidth, (int) imageHeight, false);
        }
    }

    private void initPaints() {
        currentPath = new Path();
        currentPath.rewind();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Under SRC_IN only this color's alpha matters; it sets how opaque the revealed mosaic is,
        // while its RGB is replaced.
        strokePaint.setColor(ContextCompat.getColor(PhotoCollageApp.getInstance(), R.color.b7));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(brushSize);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint.setStrokeWidth(brushSize);
        // SRC_IN keeps the mosaic only where the layer already has stroke pixels, scaled by their
        // alpha.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        filterPaint.setAntiAlias(true);
        filterPaint.setFilterBitmap(true);
    }

    /**
     * The stored size is applied only when setMosaicMode runs; here the width is set back to
     * brushSize.
     */
    public void setMosaicSize(float size) {
        this.mosaicSize = size;
        strokePaint.setStrokeWidth(brushSize);
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
        strokePaint.setStrokeWidth(brushSize);
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    public void setMosaicMode() {
        mode = MODE_MOSAIC;
        this.drawingEnabled = true;
        strokePaint.setStrokeWidth(mosaicSize);
        // CLEAR erases coverage left by earlier strokes in the layer, so the original image shows
        // through there again.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBrushMode() {
        mode = MODE_BRUSH;
        this.drawingEnabled = true;
        strokePaint.setStrokeWidth(brushSize);
        strokePaint.setXfermode(null);
    }

    public boolean canRedo() {
        return !redoStrokes.isEmpty();
    }

    public boolean canUndo() {
        return strokeCount > 0 && !strokes.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The newest stroke moves to the end of the redo list, and redo takes it back from
            // that end, giving last-in first-out order.
            redoStrokes.addLast(strokes.pollLast());
            strokeCount--;
            invalidate();
        }
    }

    public LinkedList<BrushStroke> getStrokes() {
        // This is the live list, not a copy.
        return strokes;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    private BrushStroke lastStroke = new BrushStroke();

    public LinkedList<BrushStroke> getTransformedStrokes() {
        LinkedList<BrushStroke> transformedStrokes = new LinkedList<>();
        for (BrushStroke path : strokes) {
            Path transformedPath = path.getPath();
            // Reverses a centered uniform fit. For a 1000x1000 view, a 2000x1000 image and scale
            // 0.5, offsetX is -250 and offsetY is 0. The view point (500,500) is first translated
            // to (750,500), then scaled by 2 about (500,500) to (1000,500), the image center.
            float offsetX = (viewWidth - imageWidth) * scale / 2f;
            float offsetY = (viewHeight - imageHeight) * scale / 2f;
            inverseMatrix.reset();
            inverseMatrix.postTranslate(-offsetX, -offsetY);
            inverseMatrix.postScale(1.0f / scale, 1.0f / scale, viewWidth / 2f, viewHeight / 2f);
            transformedPathRef.rewind();
            transformedPath.transform(inverseMatrix, transformedPathRef);
            transformedStrokes.addLast(new BrushStroke(transformedPathRef, path.getPaint()));
        }
        return transformedStrokes;
    }

    public LinkedList<BrushStroke> getRedoStrokes() {
        return redoStrokes;
    }

    private int mode;
    private Matrix inverseMatrix;
    private Path transformedPathRef;

    public boolean isBrushMode() {
        return mode == MODE_BRUSH;
    }

    public boolean isMosaicMode() {
        return mode == MODE_MOSAIC;
    }

    public boolean redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.addLast(redoStrokes.pollLast());
            strokeCount++;
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * A new touch discards redo history before the path restarts.
     */
    private void startStroke(float touchX, float touchY) {
        redoStrokes.clear();
        currentPath.reset();
        currentPath.moveTo(touchX, touchY);
        lastX = touchX;
        lastY = touchY;
        if (this.listener != null) {
            this.listener.onApply();
        }
    }

    private void continueStroke(float touchX, float touchY) {


        float dx = Math.abs(touchX - lastX);
        float dy = Math.abs(touchY - lastY);

        // Same 4 px threshold as the brush view; smaller moves on both axes add no curve.
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (touchX + lastX) / 2, (touchY + lastY) / 2);
            lastX = touchX;
            lastY = touchY;
        }

    }

    protected void finishStroke() {
        currentPath.lineTo(lastX, lastY);
        if (isMosaicMode()) {
            // A mosaic-mode stroke is kept only when strokes contains lastStroke; otherwise the
            // gesture is dropped, though the path is still rewound below.
            if (strokes.contains(lastStroke)) {
                strokes.addLast(new BrushStroke(currentPath, strokePaint));
                strokeCount++;
            }
        } else if (isBrushMode()) {
            strokes.addLast(new BrushStroke(currentPath, strokePaint));
            strokeCount++;
        }

        // rewind empties the path while keeping its allocation for the next gesture.
        currentPath.rewind();
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    public boolean undoIfPossible() {
        if (strokeCount > 0) {
            undo();
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null) {
            // The source is drawn directly; the stroke layer is composited on top of it.
            canvas.drawBitmap(sourceBitmap, imageMatrix, filterPaint);
            drawStrokes(canvas);
        }
    }

    private void drawStrokes(Canvas canvas) {
        // The mosaic exists only after setImage, so strokes are not drawn before then.
        if (mosaicBitmap == null) {
            return;
        }
        // The offscreen layer confines SRC_IN and CLEAR to the strokes and the mosaic;
        // restoreToCount then blends the result over the source.
        int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        for (BrushStroke path : strokes) {
            canvas.drawPath(path.getPath(), path.getPaint());
        }
        canvas.drawPath(currentPath, strokePaint);
        // The mosaic must be drawn last so SRC_IN can mask it with the coverage of every stroke
        // drawn before it.
        canvas.drawBitmap(mosaicBitmap, imageMatrix, bitmapPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size must be stored before updateImageMatrix reads it.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Runs on each measure pass; view-space strokes are rebuilt from baseStrokes only when
        // the measured size changes the fit matrix.
        updateImageMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float touchX = event.getX();
        float touchY = event.getY();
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

    public static final int MODE_MOSAIC = 1;
    public static final int MODE_BRUSH = 2;

    /**
     * The bitmap must be non-null, since its size is read at once. The pending flag forces a remap
     * of the base strokes even if the fit matrix does not change. If the view is not measured yet,
     * the remap waits for onMeasure.
     */
    public void setImage(Bitmap bitmap, LinkedList<BrushStroke> list) {
        baseStrokes.clear();
        baseStrokes.addAll(list);
        baseStrokesPending = true;
        sourceBitmap = bitmap;
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        updateImageMatrix();
        updateMosaicBitmap();
        invalidate();
    }

    /**
     * Replaces the view-space list and resets the count to its size; the redo list is left as it
     * is.
     */
    public void setStrokes(LinkedList<BrushStroke> list) {
        this.strokes.clear();
        this.strokes.addAll(list);
        strokeCount = strokes.size();
    }

    public void setRedoStrokes(LinkedList<BrushStroke> redoStrokes) {
        this.redoStrokes.clear();
        this.redoStrokes.addAll(redoStrokes);
    }

}
