/*
 * Shows one collage cell: a photo loaded for the cell's CollageCell, drawn through a matrix and
 * cut to the cell's outline. updateMatrices builds the starting display and scaled matrices and
 * hands them to MultiTouchHandler; touch moves copy the handler's matrices back, with optional
 * snapping of the rotation to right angles. updateShape turns the cell's 0..1 points and paths
 * into pixel paths, a hit region and a hit polygon. onDraw replays stored flip and rotate layers,
 * then drawFrame paints the bitmap and brush overlay and clears everything outside the outline.
 * updateMatrices or setTransform must run before touch, flip, rotate or fitContent, because it
 * creates touchHandler.
 */
package com.ixleto.collage.view.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.action.ImageAdjuster;
import com.ixleto.collage.editor.BrushStroke;
import com.ixleto.collage.executor.ExecutorProvider;
import com.ixleto.collage.fragment.BrushState;
import com.ixleto.collage.gpuimage.GpuFilterUtils;
import com.ixleto.collage.gpuimage.filter.FilterGroup;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.model.PhotoInfo;
import com.ixleto.collage.utils.BitmapCache;
import com.ixleto.collage.utils.BitmapDecoder;
import com.ixleto.collage.utils.FileUtils;
import com.ixleto.collage.utils.GeometryUtils;
import com.ixleto.collage.utils.ImageUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.view.MultiTouchHandler;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The view's own image drawable is not used for the photo; the bitmap is drawn by hand in
 * drawFrame through imageMatrix, and the rest of the view is made transparent with CLEAR passes.
 */
public class PhotoFrameView extends AppCompatImageView {

    private static final String TAG = PhotoFrameView.class.getSimpleName();

    /**
     * onTouchDown fires on every ACTION_DOWN, even outside the frame; onZoom and onDrag2 fire at
     * most once per gesture; onLongPress2 comes from the gesture detector, so only when the press
     * began inside the frame.
     */
    public interface TouchListener {
        void onTouchDown();

        void onDrag2();

        void onZoom();

        void onLongPress2(PhotoFrameView photoFrameView);
    }

    /**
     * Called on a single tap, which the gesture detector only sees when the down event landed
     * inside the frame.
     */
    public interface TapListener {
        void onTap(PhotoFrameView photoFrameView);
    }

    /**
     * Empty base for the flip and rotate records kept in layers; onDraw replays them onto
     * imageMatrix after restoreLayers marks them dirty.
     */
    class FrameLayer {
    }

    /**
     * Total rotation of one run of consecutive rotate calls, in degrees, applied about the view
     * centre.
     */
    class RotateLayer extends FrameLayer {
        public float degrees = 0;
    }

    /**
     * Product of consecutive flips; a factor of -1 mirrors that axis, and two flips on the same
     * axis give 1 again.
     */
    class ScaleLayer extends FrameLayer {
        public float scaleX = 1;
        public float scaleY = 1;
    }

    private TouchListener touchListener;
    private TapListener tapListener;
    private float bitmapWidth;
    private float bitmapHeight;
    private float viewWidth;
    private float viewHeight;
    private ImageAdjuster action = new ImageAdjuster();
    /**
     * Ordered record of flips and rotations; a run of operations of the same kind merges into the
     * last entry, so the list alternates between ScaleLayer and RotateLayer.
     */
    private List<FrameLayer> layers = new ArrayList<>();
    /**
     * Set only by restoreLayers; onDraw replays the layers once on the fresh matrix and clears it,
     * so each restore applies them once.
     */
    private boolean layersDirty;
    private final GestureDetector gestureDetector;

    /**
     * Multiplier on the cell size used for scaleMatrix and passed to the touch handler through
     * setTransform.
     */
    private float scale = 1;
    private boolean touchEnabled = true;

    /**
     * translateX and translateY are handed to computeGeometry in its scale and border-width slots,
     * so they control the path inset and border width, not a move of the view.
     */
    private float translateY = 0;
    private float translateX = 0;
    /**
     * Cell outline in view pixels; drawFrame clears everything outside it, and it also feeds the
     * hit region and the outline drawn by drawWithHandles.
     */
    private Path framePath = new Path();
    /**
     * Filled with backgroundColor under the image; it is only rebuilt for mirrored cells and
     * otherwise stays empty, so nothing is painted.
     */
    private Path backgroundPath = new Path();
    /**
     * Polygon used for hit testing. Polygon cells fill it in computeGeometry; for clip-path cells
     * it is cleared there and drawFrame later fills it with the four clipRect corners.
     */
    private List<PointF> points = new ArrayList<>();

    private BrushState overlay;
    /**
     * A rectangle with left equal to right marks it as stale; computeGeometry zeroes it and the
     * next drawFrame recomputes it from the clip bounds of framePath.
     */
    private Rect clipRect = new Rect(0, 0, 0, 0);
    /**
     * Touch support
     */
    private boolean touchInside;
    /**
     * Cell points scaled to pixels; computeGeometry only fills it while empty, so fitContent
     * clears it to force rescaling at a new size.
     */
    private List<PointF> fillPoints = new ArrayList<>();
    /**
     * As an ARGB int, -1 is opaque white; it is used only to fill backgroundPath, not as the view
     * background.
     */
    private int backgroundColor = -1;
    /**
     * Area cleared inside the frame, built from the cell's point list or its border path.
     */
    private Path maskPath = new Path();
    /**
     * Pixel copy of the cell's pointList, built once while empty and reused for maskPath.
     */
    private List<PointF> strokePoints = new ArrayList<>();
    /**
     * Dashed crosshair shown while a snapped rotation is active.
     */
    private Paint guidePaint = new Paint();
    /**
     * True while a snapped rotation is applied in a move; it shows the guides, and on
     * ACTION_POINTER_UP the snapped matrix is pushed into the touch handler.
     */
    private boolean rotating = false;
    private boolean rotationEnabled = false;
    /**
     * Blocky copy of the bitmap at full size, shown only where brush strokes are painted.
     */
    private Bitmap previewBitmap;

    private RectF frameBounds = new RectF();
    /**
     * Handle rectangles written by drawWithHandles in the outline's own coordinates, without the x
     * and y offset passed to that call.
     */
    public RectF leftHandle = new RectF();
    public RectF topHandle = new RectF();
    public RectF rightHandle = new RectF();
    public RectF bottomHandle = new RectF();
    private CollageCell item;
    /**
     * Centre-crop scale at the last updateMatrices, which fitContent compares against.
     */
    private float baseScale = 1;
    /**
     * Zoom the image has after fitContent; fitContent uses it as the base of its relative scale
     * step.
     */
    private float currentScale;
    /**
     * offsetX and offsetY act as the cell's content width and height in pixels for the matrices
     * and all geometry.
     */
    private float offsetX;
    private float offsetY;
    private float[] rotationPivot = new float[]{0, 0};
    private float[] fitPivot = new float[]{0f, 0f};
    /**
     * Bitmap bounds and their image under imageMatrix, refreshed on each draw; mappedRect centres
     * and sizes the rotation guides.
     */
    private RectF sourceRect = new RectF();
    private RectF mappedRect = new RectF();

    /**
     * SRC_IN keeps the preview bitmap only where brush strokes were already painted into the
     * layer.
     */
    protected final Paint bitmapPaint;

    {
        bitmapPaint = new Paint();
    }

    private Path overlayPath = new Path();
    /**
     * Four x,y pairs for the bitmap corners, reused on every draw so no array is allocated.
     */
    private float[] overlayCorners = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Frame outline as a region, used for hits while points is empty; pathRegion is the bounding
     * rectangle that clips it.
     */
    private Region hitRegion = new Region();
    private Region pathRegion = new Region();
    /**
     * Each flag lets one onZoom or onDrag2 through per gesture; both are set again on every
     * ACTION_DOWN.
     */
    private boolean zoomPending;
    private boolean dragPending;
    /**
     * Chooses the fit matrix over the centre-crop matrix in updateMatrices.
     */
    boolean fitInside;
    private Paint imagePaint;
    private MultiTouchHandler touchHandler;

    private Bitmap bitmap;
    private Matrix imageMatrix;
    /**
     * Upper bounds for the handle size; updateHandleSizes shrinks the handles below them for small
     * views.
     */
    private final int maxHandleWidth;
    private final int maxHandleHeight;
    private int handleWidth;
    private int handleHeight;
    /**
     * Dimension used as the border stroke width and as the margin subtracted in updateHandleSizes.
     */
    private final int handleInset;
    private ColorMatrixColorFilter colorFilter;
    private int handleRadius;

    private Paint handlePaint;
    private Paint borderPaint;


    /**
     * Same kind of matrix as imageMatrix but built for the cell size times scale, kept in step
     * with the touch handler's scale matrix.
     */
    private Matrix scaleMatrix;

    /**
     * Looks the photo path up in BitmapCache and decodes the file only on a miss or when the
     * cached bitmap was recycled. When decoding runs out of memory, the result can stay null and a
     * short message is shown.
     */
    Bitmap loadBitmap() {
        Bitmap result = BitmapCache.getInstance().get(item.photo.path);
        if (result == null || result.isRecycled()) {
            try {
                result = BitmapDecoder.decodeFile(item.photo.path);
            } catch (OutOfMemoryError e) {
                // loadBitmap can run on an executor thread through applyFilterAsync, so the toast
                // is posted to the UI thread, and only when the context is an Activity.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(getContext().getApplicationContext(),
                                        getContext().getString(R.string.is),
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            // Only a usable bitmap goes into the cache, so a failed decode is tried again on the
            // next call.
            if (result != null && !result.isRecycled()) {
                BitmapCache.getInstance().put(item.photo.path, result);
            }
        }
        return result;
    }

    public void setItem(CollageCell item) {
        this.item = item;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Stores the cell size only; updateMatrices or updateShape must run afterwards for the change
     * to show.
     */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Loads the bitmap right away; rebuildPreview does nothing here because no brush overlay is
     * set yet. The matrices stay identity and touchHandler stays null until updateMatrices runs.
     */
    public PhotoFrameView(Context context, CollageCell item, boolean fitInside) {
        super(context);
        this.item = item;
        handleInset = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        maxHandleWidth = context.getResources().getDimensionPixelOffset(R.dimen.e1);
        maxHandleHeight = context.getResources().getDimensionPixelOffset(R.dimen.e6);
        handleRadius = context.getResources().getDimensionPixelOffset(R.dimen.e_);
        handleWidth = maxHandleWidth;
        handleHeight = maxHandleHeight;
        bitmap = loadBitmap();
        rebuildPreview();
        this.fitInside = fitInside;
        imagePaint = new Paint();
        imagePaint.setFilterBitmap(true);
        imagePaint.setAntiAlias(true);
        setScaleType(ScaleType.MATRIX);
        // A software layer gives the view its own buffer, so the CLEAR passes in drawFrame punch
        // transparent holes in this view instead of clearing the window behind it.
        setLayerType(LAYER_TYPE_SOFTWARE, this.imagePaint);
        imageMatrix = new Matrix();
        scaleMatrix = new Matrix();
        // Receives events only from onTouchEvent while the gesture started inside the frame.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null)
                    tapListener.onTap(PhotoFrameView.this);
                return true;
            }

            public void onLongPress(MotionEvent e) {
                if (touchListener != null)
                    touchListener.onLongPress2(PhotoFrameView.this);
            }
        });

        borderPaint = new Paint();
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        borderPaint.setFilterBitmap(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(handleInset);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.a3));
        borderPaint.setStyle(Paint.Style.STROKE);
        handlePaint = new Paint();
        handlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        handlePaint.setFilterBitmap(true);
        handlePaint.setAntiAlias(true);
        handlePaint.setColor(ContextCompat.getColor(context, R.color.a3));
        handlePaint.setStyle(Paint.Style.FILL);
        int guideColor = ContextCompat.getColor(context, R.color.cr);
        int guideWidth = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        // Guide stroke width, dash length and dash gap all read the same dimension, so dashes and
        // gaps are equal.
        int guideDashLength = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        int guideDashGap = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeWidth(guideWidth);
        guidePaint.setColor(guideColor);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{guideDashLength, guideDashGap}, 0));
        this.bitmapPaint.setAntiAlias(true);

        this.bitmapPaint.setDither(true);

        this.bitmapPaint.setFilterBitmap(true);

        this.bitmapPaint.setStyle(Paint.Style.STROKE);

        this.bitmapPaint.setStrokeJoin(Paint.Join.ROUND);

        this.bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        // SRC_IN makes the preview appear only where the brush strokes drawn just before left
        // pixels.
        this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Rebuilds both matrices from scratch, so any earlier pan, zoom, flip or rotation on them is
     * lost; restoreLayers relies on this before replaying layers. Without a bitmap nothing
     * changes, but the handler is still created. For example, a 300x200 cell with scale 2 gives
     * scaleMatrix for 600x400.
     */
    public void updateMatrices() {
        if (this.touchHandler == null) {
            this.touchHandler = new MultiTouchHandler();
        }
        if (bitmap != null) {
            if (this.fitInside) {
                this.imageMatrix.set(ImageUtils.createFitMatrix(this.offsetX, this.offsetY, this.bitmap.getWidth(), this.bitmap.getHeight()));
                this.scaleMatrix.set(ImageUtils.createFitMatrix(this.offsetX * this.scale, this.offsetY * this.scale, this.bitmap.getWidth(), this.bitmap.getHeight()));
            } else {
                this.imageMatrix.set(ImageUtils.createCenterCropMatrix(this.offsetX, this.offsetY, this.bitmap.getWidth(), this.bitmap.getHeight()));
                this.scaleMatrix.set(ImageUtils.createCenterCropMatrix(this.offsetX * this.scale, this.offsetY * this.scale, this.bitmap.getWidth(), this.bitmap.getHeight()));
            }
            this.bitmapWidth = (float) this.bitmap.getWidth();
            this.bitmapHeight = (float) this.bitmap.getHeight();
            // The centre-crop scale is stored even when fitInside chose the fit matrix, so
            // fitContent always compares against centre crop.
            this.baseScale = ImageUtils.getCenterCropScale(this.offsetX, this.offsetY, this.bitmapWidth, this.bitmapHeight);
            this.currentScale = this.baseScale;
            this.touchHandler.setMatrices(this.imageMatrix, this.scaleMatrix);
        }
    }

    /**
     * Width is a tenth of the view width minus handleInset, capped at maxHandleWidth; if the
     * subtraction leaves less than handleInset, the full tenth is used. With an inset of 4 and a
     * cap of 60: 1000 px gives 60, 200 px gives 16, and 40 px gives 4.
     */
    private void updateHandleSizes() {
        float total = this.viewWidth * 0.1f;
        float width = (float) (total - handleInset);
        if (width < maxHandleWidth) {
            if (width < handleInset) {
                handleWidth = (int) total;
            } else {
                handleWidth = (int) width;
            }
        } else {
            handleWidth = maxHandleWidth;
        }
        // Height subtracts twice the inset, with the same fallback to the full tenth of the view
        // height.
        float height = (float) ((this.viewHeight * 0.1f) - (handleInset * 2));
        if (height < maxHandleHeight) {
            if (height < (handleInset * 2)) {
                handleHeight = (int) ((this.viewHeight * 0.1f));
            } else {
                handleHeight = (int) height;
            }
        } else {
            handleHeight = maxHandleHeight;
        }
    }

    public void setViewSize(float width, float height) {
        this.viewWidth = width;
        this.viewHeight = height;
        updateHandleSizes();
    }

    public CollageCell getItem() {
        return this.item;
    }

    public List<FrameLayer> getLayers() {
        return this.layers;
    }

    public Matrix getImageMatrix() {
        return this.imageMatrix;
    }

    /**
     * Also invalidates the parent so anything the parent draws for this frame is redrawn with it.
     */
    public void invalidate() {
        super.invalidate();
        ViewParent p = getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).invalidate();
        }
    }

    /**
     * Runs only when both a bitmap and a brush overlay exist. Shrinking by 16 and scaling back
     * with filtering off gives a mosaic of 16 px blocks; a 1600x1200 bitmap goes through 100x75.
     */
    private void rebuildPreview() {
        if (bitmap != null && overlay != null) {
            int w = this.bitmap.getWidth();
            int h = this.bitmap.getHeight();
            int scaledWidth = Math.round(((float) w) / 16.0F);
            int scaledHeight = Math.round(((float) h) / 16.0F);
            Bitmap oldPreview = this.previewBitmap;
            Bitmap miniBmp = Bitmap.createScaledBitmap(this.bitmap, scaledWidth, scaledHeight, false);
            this.previewBitmap = Bitmap.createScaledBitmap(miniBmp, w, h, false);
            // The old preview and the small intermediate are recycled only after the new preview
            // exists.
            FileUtils.recycleBitmap(oldPreview);
            FileUtils.recycleBitmap(miniBmp);
        }
    }

    public BrushState getBrushOverlay() {
        return this.overlay;
    }


    public boolean canUndo() {
        return this.action.restoreState();
    }

    public boolean canRedo() {
        return this.action.saveState();
    }

    /**
     * Applies the adjuster's color filter, which both the image paint and the preview paint pick
     * up on the next draw.
     */
    public void restoreAction() {
        setColorMatrix(this.action.getColorFilter());
    }

    /**
     * Layers are post-applied in list order around the view centre; integer division truncates the
     * pivot, so a 301 px wide view pivots at 150.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layersDirty) {
            layersDirty = false;
            if (layers != null) {
                for (FrameLayer l : layers) {
                    if (l instanceof ScaleLayer) {
                        imageMatrix.postScale(((ScaleLayer) l).scaleX, ((ScaleLayer) l).scaleY,
                                getWidth() / 2, getHeight() / 2);
                    } else if (l instanceof RotateLayer) {
                        imageMatrix.postRotate(((RotateLayer) l).degrees, getWidth() / 2, getHeight() / 2);
                    }
                }
                // The replayed matrix goes back into the handler so the next gesture continues
                // from it.
                touchHandler.setMatrix(imageMatrix);
            }
        }

        drawFrame(canvas, framePath, imagePaint, clipRect, bitmap, imageMatrix, getWidth(), getHeight(),
                backgroundColor, backgroundPath, maskPath, points);
    }

    /**
     * Whether the down landed inside the frame decides who gets the rest of the gesture: inside,
     * every event goes to the gesture detector and touch handler and the event is consumed;
     * outside, the plain ImageView handling is used.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                if (touchListener != null) {
                    touchListener.onTouchDown();
                }

                // Once points holds corners the polygon test is used; before that, the region
                // built from the clip path.
                if (points.isEmpty()) {
                    touchInside = hitRegion.contains((int) event.getX(), (int) event.getY());
                } else {
                    touchInside = GeometryUtils.isPointInside(points, new PointF(event.getX(), event.getY()));
                }

                if (touchInside) {
                    gestureDetector.onTouchEvent(event);
                    touchHandler.touch(event);
                }

                // The once-per-gesture flags are reset even when the touch missed the frame.
                zoomPending = true;
                dragPending = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchInside) {
                    gestureDetector.onTouchEvent(event);
                    touchHandler.touch(event);
                    if (touchHandler.isZooming() && zoomPending) {
                        if (touchListener != null) {
                            touchListener.onZoom();
                        }
                        zoomPending = false;
                    }

                    if (touchHandler.isDrag(event.getX(), event.getY()) && dragPending) {
                        if (touchListener != null) {
                            touchListener.onDrag2();
                        }
                        dragPending = false;
                    }

                    // Snapping needs rotation enabled and a two-finger gesture. A result other
                    // than -1 is the distance from the nearest right angle, which is then
                    // post-rotated about the bitmap centre on top of the handler's matrix.
                    if (rotationEnabled && touchHandler.isZooming()) {
                        Matrix matrix = touchHandler.getMatrix();
                        float angle = ImageUtils2.rotationAngle(matrix);
                        float newAngle = snapRotation(angle, 5f);
                        if (newAngle != -1) {
                            imageMatrix.set(matrix);

                            // The pivot is the centre of the bitmap mapped through the current
                            // matrix, so the snap correction turns the image about its own centre.
                            rotationPivot[0] = bitmapWidth / 2f;
                            rotationPivot[1] = bitmapHeight / 2f;
                            imageMatrix.mapPoints(rotationPivot);
                            imageMatrix.postRotate(newAngle, rotationPivot[0], rotationPivot[1]);

                            // The handler keeps its own unsnapped matrix here; only imageMatrix
                            // carries the correction until a pointer is lifted.
                            rotating = true;
                            scaleMatrix.set(touchHandler.getScaleMatrix());

                        } else {
                            rotating = false;
                            imageMatrix.set(matrix);
                            scaleMatrix.set(touchHandler.getScaleMatrix());
                        }
                    } else {
                        imageMatrix.set(touchHandler.getMatrix());
                        scaleMatrix.set(touchHandler.getScaleMatrix());
                    }

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (touchInside) {
                    gestureDetector.onTouchEvent(event);
                    touchHandler.touch(event);
                }

                // Lifting one finger after a snap stores the snapped matrix in the handler, so the
                // next move starts from it instead of jumping back.
                if (rotating) {
                    rotating = false;
                    touchHandler.setMatrix(imageMatrix);
                }

                break;


            case MotionEvent.ACTION_UP:

                // Clears the guide flag for the next draw; the handler is not updated here.
                rotating = false;
                if (touchInside) {
                    gestureDetector.onTouchEvent(event);
                    touchHandler.touch(event);
                }

                break;
            default:
                if (touchInside) {
                    gestureDetector.onTouchEvent(event);
                    touchHandler.touch(event);
                }
        }
        // Returning true for a gesture that began inside keeps all its later events coming to this
        // view.
        if (touchInside || super.onTouchEvent(event)) {
            return true;
        }

        return false;
    }

    public void postInvalidate() {
        super.postInvalidate();
        ViewParent p = getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).postInvalidate();
        }
    }

    /**
     * Stores the color used for backgroundPath only; it does not change the View background.
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    /**
     * Shared by the image paint and the brush preview paint; null removes the filter.
     */
    public void setColorMatrix(ColorMatrixColorFilter colorMatrix) {
        colorFilter = colorMatrix;
        invalidate();
    }

    /**
     * Folds the sign away and tests 0, 90, 180 and 270 within the tolerance. With 5: 3 returns 3,
     * 92 returns 2, -88 returns 2, and 45 returns -1, meaning no snap.
     */
    private float snapRotation(float rotation, float snapTolerance) {
        float flatRotation = Math.abs(rotation);
        float snap;


        if (flatRotation < snapTolerance) {
            return rotation;
        } else if (Math.abs(flatRotation - 90f) < snapTolerance) {
            snap = 90f;
        } else if (Math.abs(flatRotation - 180f) < snapTolerance) {
            snap = 180f;
        } else if (Math.abs(flatRotation - 270f) < snapTolerance) {
            snap = 270f;
        } else {

            return -1f;
        }

        // offset of the rotation from the nearest right angle
        if (rotation > 0) {
            return rotation - snap;
        }

        return rotation + snap;
    }

    /**
     * Swapping the adjuster also applies its color filter at once.
     */
    public void setAction(ImageAdjuster action) {
        this.action = action;
        restoreAction();
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public ImageAdjuster getAction() {
        return this.action;
    }

    /**
     * Reloads the unfiltered photo from the cache or the file, not the current bitmap, which may
     * already be filtered.
     */
    public Bitmap getOriginalBitmap() {
        return loadBitmap();
    }

    public boolean setAdjustment(int type, float value) {
        return this.action.applyValue(type, value);
    }

    public float getAdjustment(int type) {
        return this.action.getValue(type);
    }

    /**
     * Returns null when the photo cannot be loaded; otherwise the filter group from the adjuster
     * is run on a fresh copy of the original.
     */
    public Bitmap renderFiltered(FilterInfo info) {
        FilterGroup filter = this.action.createFilterFromInfo(info);
        Bitmap original = getOriginalBitmap();
        if (original == null) {
            return original;
        }
        return GpuFilterUtils.processImage(original, filter);
    }

    /**
     * The filtered bitmap is rendered on the executor, and setBitmap is posted back to the UI
     * thread. A view that is detached when the task starts does no work.
     */
    public void applyFilterAsync(FilterInfo filterInfo) {
        ExecutorProvider.getInstance().execute(() -> {
            if (!this.isAttachedToWindow()) {
                return;
            }
            Bitmap filteredBitmap = PhotoFrameView.this.renderFiltered(filterInfo);
            this.post(() -> PhotoFrameView.this.setBitmap(filteredBitmap));
        });
    }

    /**
     * A null bitmap is ignored; a new bitmap also gets a new brush preview and a redraw. The
     * matrices are not rebuilt, so the current pan and zoom stay.
     */
    public void setBitmap(Bitmap newBitmap) {
        if (newBitmap != null) {
            Bitmap old = bitmap;
            bitmap = newBitmap;
            rebuildPreview();
            postInvalidate();
            post(() -> {
                try {
                    if (old != null && old.isRecycled()) {
                        old.recycle();
                    }
                } catch (Exception e) {
                }
            });
        }
    }

    /**
     * Recomputes all geometry for the current cell size, with x and y in the scale and border
     * slots, then redraws. Cached scaled points are reused unless fitContent cleared them.
     */
    public void updateShape(float x, float y) {
        this.translateX = x;
        this.translateY = y;
        float width = this.offsetX;
        float height = this.offsetY;
        CollageCell leftCell = this.item;
        List<PointF> list = this.fillPoints;
        List<PointF> list2 = this.strokePoints;
        Path path = this.framePath;
        Path path2 = this.maskPath;
        Path path3 = this.backgroundPath;
        List<PointF> list3 = this.points;
        Rect rect = this.clipRect;
        Region region = this.hitRegion;
        Region region2 = this.pathRegion;
        computeGeometry(width, height, leftCell, list, list2, path, path2, path3, list3, rect, this.translateX, this.translateY, region, region2);
        invalidate();
    }

    /**
     * Only runs when both frames have a bitmap. It swaps the photo info, the adjusters (each
     * reapplying its color filter) and the layer lists with bitmaps; restoreLayers then resets
     * both matrices and replays the swapped layers.
     */
    public void swapWith(PhotoFrameView other) {
        if (this.bitmap != null && other.getCurrentBitmap() != null) {
            Bitmap tempBitmap = this.bitmap;
            Bitmap otherBitmap = other.getCurrentBitmap();
            List<FrameLayer> tempLayers = this.layers;
            List<FrameLayer> otherLayers = other.getLayers();

            PhotoInfo tempInfo = other.getItem().photo;
            other.getItem().photo = this.item.photo;
            this.item.photo = tempInfo;

            ImageAdjuster otherAction = other.getAction();
            other.setAction(this.getAction());
            this.setAction(otherAction);

            this.restoreLayers(otherLayers, otherBitmap);
            other.restoreLayers(tempLayers, tempBitmap);
        }
    }

    public Bitmap getCurrentBitmap() {
        return this.bitmap;
    }

    /**
     * For a cell whose rect starts at 0,0, picks the interior point (strictly between 0 and 1 on
     * both axes) with the smallest x; otherwise the one with the largest x. With no interior point
     * the result is 0, and on ties the first point found wins.
     */
    private static int findEdgeIndex(CollageCell cell) {
        int index = 0;
        float maxX = 0;
        float minX = 1f;
        int minIndex = 0;
        if (cell.rect.left == 0 && cell.rect.top == 0) {
            for (int i = 0; i < cell.points.size(); i++) {
                PointF p = cell.points.get(i);
                if (p.x > 0f && p.x < 1f && p.y > 0f && p.y < 1f && p.x < minX) {
                    minX = p.x;
                    minIndex = i;
                }
            }
            index = minIndex;
        } else {
            for (int i = 0; i < cell.points.size(); i++) {
                PointF p = cell.points.get(i);
                if (p.x > 0f && p.x < 1f && p.y > 0f && p.y < 1f && p.x > maxX) {
                    maxX = p.x;
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Scales the cell's clip path into its share of the area, shrunk by cornerRadius on each side.
     * Swapped cells stretch each axis on its own; others keep the aspect with the smaller factor.
     * Bounds of 100x50 into a 400x100 target give 2 and 200x100, or 4 and 2 when swapped.
     */
    private static void buildPath(float width, float height, CollageCell cell, Path pathResult, float scale, float borderWidth) {
        if (cell.clipPath != null) {
            RectF rf = new RectF();
            cell.clipPath.computeBounds(rf, true);

            float realWidthPixels = (rf.width());
            float realHeightPixels = (rf.height());

            String msg = "photoItem.path realWidthPixels = " + realWidthPixels + " ; realHeightPixels = " + realHeightPixels;

            // cornerRadius is twice the scale argument and serves as an inset from the cell edges.
            float cornerRadius = scale * 2f;
            pathResult.set(cell.clipPath);
            Matrix matrix = new Matrix();

            float w = (cell.ratio * (cell.originalRect.width() * width));
            float h = (cell.ratio * (cell.originalRect.height() * height));
            float targetWidthPixels = cell.ratio * (cell.originalRect.width() * width - cornerRadius * 2);
            float targetHeightPixels = cell.ratio * (cell.originalRect.height() * height - cornerRadius * 2);
            float scaleX = 1;
            float scaleY = 1;
            if (cell.swapped) {
                scaleX = targetWidthPixels / realWidthPixels;
                scaleY = targetHeightPixels / realHeightPixels;
            } else {
                scaleX = scaleY = Math.min(targetWidthPixels / realWidthPixels, targetHeightPixels / realHeightPixels);
            }
            matrix.postScale(scaleX, scaleY);
            pathResult.transform(matrix);
            RectF pathBounds = new RectF();

            // flipMode 1 rounds with the shorter side and a fixed 6; mode 2 passes both sides;
            // bounds are measured again afterwards because rounding can change them.
            if (cell.flipMode == 1) {
                pathResult.computeBounds(pathBounds, true);
                GeometryUtils.roundPath(pathResult, Math.min(pathBounds.width(), pathBounds.height()),
                        6, borderWidth);
                pathResult.computeBounds(pathBounds, true);
            } else if (cell.flipMode == 2) {
                pathResult.computeBounds(pathBounds, true);
                GeometryUtils.roundPath(pathResult, pathBounds.width(), pathBounds.height(), borderWidth);
                pathResult.computeBounds(pathBounds, true);
            } else {
                pathResult.computeBounds(pathBounds, true);
            }
            float tx, ty;

            // Rotation codes 3 and 4 centre the path in the whole area rather than in the cell
            // rectangle.
            if (cell.rotation == 3 || cell.rotation == 4) {
                tx = ((width / 2f) - (pathBounds.width() / 2));
                ty = (height / 2f) - (pathBounds.height() / 2f);
            } else {
                float left = cell.originalRect.left * width;
                float top = cell.originalRect.top * height;

                // A highlighted cell is aligned to the right edge, with the inset divided by the
                // scale factors.
                if (cell.highlighted) {
                    tx = cell.originalRect.right * width - pathBounds.width() - cornerRadius / scaleX;
                    ty = (cornerRadius / scaleY) + top;
                } else {
                    tx = left + cornerRadius;
                    ty = top + cornerRadius;
                }
                // each later alignment replaces the earlier one
                if (cell.flipped) {
                    tx = (w - pathBounds.width()) / 2f + left;
                }
                if (cell.locked) {
                    ty = top + (h - pathBounds.height()) / 2f;
                }
                if (cell.resizing) {
                    tx = left + w - pathBounds.width() - cornerRadius;
                }
                if (cell.dragging) {
                    ty = top + h - pathBounds.height() - cornerRadius;
                }
            }
            // The translation is applied after scaling, so the offsets are in final pixels.
            matrix.reset();
            matrix.postTranslate(tx, ty);
            pathResult.transform(matrix);
        }

    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    /**
     * The order matters: updateMatrices creates the handler that the next two calls use and
     * discards any earlier pan or zoom, and updateShape then rebuilds the paths.
     */
    public void setTransform(float offsetX, float offsetY, float scale, float translateX, float translateY) {
        setOffset(offsetX, offsetY);
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        updateMatrices();
        touchHandler.setScale(scale);
        touchHandler.setEnableRotation(true);
        updateShape(this.translateX, this.translateY);
    }

    /**
     * Used after the cell changes size. The image moves by half the size difference, then zooms
     * about the cell centre when the new centre-crop scale is larger than baseScale; cached points
     * are cleared so the outline is rescaled.
     */
    public void fitContent(boolean updatePathPoints, float horizontalScale, float verticalScale) {
        fillPoints.clear();
        strokePoints.clear();
        // For example, offsetX 400 with a horizontalScale of 300 moves the image 50 px right.
        float dx = (offsetX - horizontalScale) / 2f;
        float dy = (offsetY - verticalScale) / 2f;
        imageMatrix.postTranslate(dx, dy);
        float initialScale = ImageUtils.getCenterCropScale(offsetX, offsetY, bitmapWidth, bitmapHeight);
        if (initialScale > baseScale) {
            fitPivot[0] = offsetX / 2f;
            fitPivot[1] = offsetY / 2f;
            imageMatrix.mapPoints(fitPivot);
            // Relative factor: from a current scale of 1.5 to 2 multiplies by about 1.33;
            // baseScale is left as it was, so later calls still compare with it.
            imageMatrix.postScale(initialScale / currentScale, initialScale / currentScale, offsetX / 2f, offsetY / 2f);
            currentScale = initialScale;
        }
        touchHandler.setMatrix(imageMatrix);
        updateShape(translateX, translateY);
    }

    /**
     * Builds all shape data into the caller's containers: fill and stroke points, framePath,
     * maskPath, backPath, the hit polygon, the hit region, and a cleared clipRect. Cells with a
     * clip path take their outline from it; other cells get a polygon chosen by rotation code.
     */
    private static void computeGeometry(float maxWidth, float maxHeight, CollageCell photoItem,
                                        List<PointF> fillPoints, List<PointF> strokePoints, Path framePath, Path maskPath, Path backPath,
                                        List<PointF> retPoints, Rect clipRect, float scale,
                                        float borderWidth, Region touchRegion, Region destRegion) {
        List<PointF> generatedPoints = null;
        // Points are scaled only while fillPoints is empty, so later calls keep the first pixel
        // positions.
        if (photoItem.points != null && fillPoints.isEmpty()) {
            for (PointF pf : photoItem.points) {
                PointF scaled = new PointF(pf.x * maxWidth, pf.y * maxHeight);
                fillPoints.add(scaled);
                // The map entry of each original point is copied under its scaled copy, so the map
                // lookups below work with pixel points.
                if (photoItem.pointMap != null) {
                    photoItem.pointMap.put(scaled, photoItem.pointMap.get(pf));
                }
            }
        }

        // A point list takes priority over a border path when both exist; with neither, maskPath
        // keeps its previous content.
        if (photoItem.pointList != null && photoItem.pointList.size() > 0) {
            maskPath.reset();
            if (strokePoints.isEmpty()) {
                for (PointF pf : photoItem.pointList) {
                    PointF scaled = new PointF(pf.x * maxWidth, pf.y * maxHeight);
                    strokePoints.add(scaled);
                }
            }
            GeometryUtils.buildPathFromPoints(maskPath, strokePoints, borderWidth);
        } else if (photoItem.borderPath != null) {
            maskPath.reset();
            buildAltPath(maxWidth, maxHeight, photoItem, maskPath, scale, borderWidth);
        }

        if (photoItem.clipPath != null) {
            buildPath(maxWidth, maxHeight, photoItem, framePath, scale, borderWidth);
            RectF rf = new RectF();
            framePath.computeBounds(rf, true);
            // The region is clipped to the path's integer bounding box before use in hit tests.
            destRegion.set((int) rf.left, (int) rf.top, (int) rf.right, (int) rf.bottom);
            touchRegion.setPath(framePath, destRegion);
            // Leaving the polygon empty makes hit tests use the region until drawFrame fills in
            // the corners of the clip bounds.
            retPoints.clear();
        } else {
            // Rotation codes 2 and 5 need a point map; without one they fall through to the
            // rectangle cases, and filled cells use a zero inset.
            if (photoItem.rotation == 1) {
                generatedPoints = GeometryUtils.computeEdgePoints(fillPoints, findEdgeIndex(photoItem),
                        scale, photoItem.rect);
            } else if (photoItem.rotation == 2 && photoItem.pointMap != null) {
                generatedPoints = GeometryUtils.computeMapPoints(fillPoints,
                        scale, photoItem.pointMap);
            } else if (photoItem.rotation == 5 && photoItem.pointMap != null) {
                generatedPoints = GeometryUtils.computeMappedPoints(fillPoints, scale, (Map) photoItem.pointMap);
            } else if (photoItem.filled) {
                generatedPoints = GeometryUtils.computeRectPoints(fillPoints, 0f, photoItem.rect);
            } else {
                generatedPoints = GeometryUtils.computeRectPoints(fillPoints, scale, photoItem.rect);
            }
            retPoints.clear();
            retPoints.addAll(generatedPoints);
            GeometryUtils.buildPathFromPoints(framePath, generatedPoints, borderWidth);

            // Only mirrored cells get a background path, built from the unshrunk fill points.
            if (photoItem.mirrored) {
                backPath.reset();
                GeometryUtils.buildPathFromPoints(backPath, fillPoints, borderWidth);
            }
        }
        // Zeroing clipRect makes the next drawFrame measure it again from the new framePath.
        clipRect.set(0, 0, 0, 0);

    }

    /**
     * Mode 1 mirrors vertically and mode 2 horizontally, about the view centre, and each is
     * recorded in layers so a restore can replay it. Any other mode leaves the image as it is but
     * still resets the handler.
     */
    public void flip(int mode) {
        if (mode == 1) {
            scaleBy(1f, -1f);
            imageMatrix.postScale(1f, -1f, getWidth() / 2, getHeight() / 2);
        } else if (mode == 2) {
            scaleBy(-1f, 1f);
            imageMatrix.postScale(-1f, 1f, getWidth() / 2, getHeight() / 2);
        }

        // The handler must get the flipped matrix, or the next gesture would undo the flip.
        touchHandler.setMatrix(imageMatrix);
        invalidate();
    }

    /**
     * Multiplies into the last layer when it is a ScaleLayer and otherwise appends a new one; an
     * empty list gets a new ScaleLayer in the first branch.
     */
    public void scaleBy(float scaleX, float scaleY) {
        FrameLayer layer = null;
        if (layers.size() > 0) {
            layer = layers.get(layers.size() - 1);
        } else {
            layer = addLayer(1);
        }

        if (!(layer instanceof ScaleLayer)) {
            layer = addLayer(1);
        }

        ScaleLayer layerScale = (ScaleLayer) layer;
        layerScale.scaleX *= scaleX;
        layerScale.scaleY *= scaleY;
    }

    /**
     * Adds to a trailing RotateLayer or appends one, so 90 and then 90 store a single 180.
     */
    public void rotateBy(float degrees) {
        FrameLayer layer = null;
        if (layers.size() > 0) {
            layer = layers.get(layers.size() - 1);
        } else {
            layer = addLayer(2);
        }

        if (!(layer instanceof RotateLayer)) {
            layer = addLayer(2);
        }

        RotateLayer layerRotate = (RotateLayer) layer;
        layerRotate.degrees += degrees;
    }

    /**
     * Scales and places the cell's border path as buildPath does for the clip path, sized from
     * bounds and zoom, with the border width subtracted only for selected cells. Without a border
     * path it returns null and leaves result untouched.
     */
    private static Path buildAltPath(float actualWidth, float actualHeight, CollageCell photoItem, Path result, float scale, float drawOffset) {
        if (photoItem.borderPath != null) {
            RectF rf = new RectF();
            photoItem.borderPath.computeBounds(rf, true);

            float realPathWidth = rf.width();
            float realPathHeight = rf.height();

            float borderWidth = scale * 2;

            result.set(photoItem.borderPath);

            Matrix matrix = new Matrix();

            float targetWidthPixels = 0;
            float targetHeightPixels = 0;
            // The border width is twice the scale argument and comes off each side only when
            // selectedFlag is set.
            if (photoItem.selectedFlag) {
                targetWidthPixels = photoItem.zoom * (photoItem.bounds.width() * actualWidth - borderWidth * 2);
                targetHeightPixels = photoItem.zoom * (photoItem.bounds.height() * actualHeight - borderWidth * 2);
            } else {
                targetWidthPixels = photoItem.zoom * (photoItem.bounds.width() * actualWidth);
                targetHeightPixels = photoItem.zoom * (photoItem.bounds.height() * actualHeight);
            }
            float scaleX = 1;
            float scaleY = 1;
            if (photoItem.swapped) {
                scaleX = targetWidthPixels / realPathWidth;
                scaleY = targetHeightPixels / realPathHeight;
            } else {
                scaleX = scaleY = Math.min(targetWidthPixels / realPathWidth, targetHeightPixels / realPathHeight);
            }
            matrix.postScale((float) scaleX, (float) scaleY);
            result.transform(matrix);
            RectF pathBounds = new RectF();

            if (photoItem.flipMode == 1) {
                result.computeBounds(pathBounds, true);
                GeometryUtils.roundPath(result, Math.min(pathBounds.width(), pathBounds.height()),
                        6, drawOffset);
                result.computeBounds(pathBounds, true);
            } else if (photoItem.flipMode == 2) {
                result.computeBounds(pathBounds, true);
                GeometryUtils.roundPath(result, pathBounds.width(), pathBounds.height(), drawOffset);
                result.computeBounds(pathBounds, true);
            } else {
                result.computeBounds(pathBounds, true);
            }
            float tx, ty;

            // For rotation code 3, bounds.left above 0 means the right edge, otherwise the left
            // edge.
            if (photoItem.rotation == 3) {
                // center the path on the left or right edge of the view
                if (photoItem.bounds.left > 0) {
                    tx = actualWidth - (pathBounds.width() / 2);
                } else {
                    tx = -(pathBounds.width() / 2);
                }
                ty = (actualHeight / 2) - (pathBounds.height() / 2);
            } else {
                // Otherwise the path starts at the bounds' top-left corner; animating centres it
                // on both axes, while hasBorder centres only x and hasShadow only y, each adding
                // the border width for selected cells.
                tx = photoItem.bounds.left * actualWidth;
                ty = actualHeight * photoItem.bounds.top;

                if (photoItem.animating) {
                    tx += (targetWidthPixels - pathBounds.width()) / 2;
                    ty += (targetHeightPixels - pathBounds.height()) / 2;
                    if (photoItem.selectedFlag) {
                        tx += borderWidth;
                        ty += borderWidth;
                    }
                } else {
                    if (photoItem.hasBorder) {
                        tx += (targetWidthPixels - pathBounds.width()) / 2;
                        if (photoItem.selectedFlag) tx += borderWidth;
                    }
                    if (photoItem.hasShadow) {
                        ty += (targetHeightPixels - pathBounds.height()) / 2;
                        if (photoItem.selectedFlag) ty += borderWidth;
                    }
                }
            }


            matrix.reset();
            matrix.postTranslate(tx, ty);
            result.transform(matrix);
            return result;
        } else {
            return null;
        }
    }

    /**
     * Saves the new path and order in the cell before loading. If the load throws, the old bitmap
     * stays; if it succeeds, updateMatrices resets pan and zoom.
     */
    public void setImagePath(String path, int order) {
        item.photo.path = path;
        item.photo.order = order;

        try {
            bitmap = ImageUtils2.loadCellBitmap(PhotoCollageApp.getInstance(), item);
            rebuildPreview();
            updateMatrices();
            invalidate();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests only the polygon and ignores the region used by onTouchEvent.
     */
    public boolean containsPoint(float x, float y) {
        return GeometryUtils.isPointInside(points, new PointF(x, y));
    }

    /**
     * Runs only with at least one stroke and a live preview. Strokes are drawn in the image's
     * screen position into an offscreen layer, then the mosaic is drawn with SRC_IN so it shows
     * only under the strokes.
     */
    private void drawOverlayPaths(Canvas canvas, int contentWidth, int contentHeight, Matrix destMatrix) {
        if (overlay != null && !overlay.getStrokes().isEmpty() && previewBitmap != null && !previewBitmap.isRecycled()) {

            // Corners of the content rectangle in clockwise order, mapped through the matrix into
            // a possibly rotated quad.
            overlayCorners[0] = 0;
            overlayCorners[1] = 0;
            overlayCorners[2] = contentWidth;
            overlayCorners[3] = 0;
            overlayCorners[4] = contentWidth;
            overlayCorners[5] = contentHeight;
            overlayCorners[6] = 0;
            overlayCorners[7] = contentHeight;
            destMatrix.mapPoints(overlayCorners);
            overlayPath.rewind();
            overlayPath.moveTo(overlayCorners[0], overlayCorners[1]);
            overlayPath.lineTo(overlayCorners[2], overlayCorners[3]);
            overlayPath.lineTo(overlayCorners[4], overlayCorners[5]);
            overlayPath.lineTo(overlayCorners[6], overlayCorners[7]);
            overlayPath.lineTo(overlayCorners[0], overlayCorners[1]);
            // The clip is set before saveLayer, so restoreToCount leaves it in force for what
            // drawFrame draws afterwards.
            canvas.clipPath(overlayPath);
            int saved = canvas.saveLayer(0f, 0f, getMeasuredWidth(),
                    getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
            // Each stroke path is mapped through imageMatrix into the reused overlayPath, leaving
            // the stroke's own path unchanged.
            for (BrushStroke stroke : overlay.getStrokes()) {
                Path strokePath = stroke.getPath();
                overlayPath.rewind();
                strokePath.transform(imageMatrix, overlayPath);
                canvas.drawPath(overlayPath, stroke.getPaint());
            }
            bitmapPaint.setColorFilter(colorFilter);
            canvas.drawBitmap(previewBitmap, imageMatrix, bitmapPaint);
            canvas.restoreToCount(saved);
        }
    }

    /**
     * Draws the item tint, the bitmap and overlay, then clears outside clipRect, outside framePath
     * and inside maskPath, and paints backgroundColor behind pixels in backgroundPath. It also
     * fills an empty hit polygon and draws the rotation guides.
     */
    private void drawFrame(Canvas canvas, Path framePath, Paint paint, Rect clipRect, Bitmap bitmap,
                           Matrix imageMatrix, float fullWidth, float fullHeight, int backgroundColor, Path backgroundPath,
                           Path maskPath, List<PointF> points) {

        if (this.item != null){
            // item.scale sets the whole view's opacity.
            setAlpha((float) (this.item.scale));
            // A non-null resourceId fills the whole canvas with that value as a color before the
            // photo is drawn.
            if (this.item.resourceId != null){
                canvas.drawColor(this.item.resourceId);
            }
        }
        paint.setColorFilter(colorFilter);
        if (bitmap != null && !bitmap.isRecycled()) {
            if (this.item != null){
                // item.scale is used as a 0..1 opacity and is already applied through the view
                // alpha, so the paint stays fully opaque.
                paint.setAlpha(255);
            }
            canvas.drawBitmap(bitmap, imageMatrix, paint);
            sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Kept for the guides below, which are centred on the image's screen bounds.
            imageMatrix.mapRect(mappedRect, sourceRect);
            drawOverlayPaths(canvas, bitmap.getWidth(), bitmap.getHeight(), imageMatrix);
        }
        // Measured under a clip to the outline and read back as integer clip bounds, then the clip
        // is dropped.
        if (clipRect.left == clipRect.right) {
            canvas.save();
            canvas.clipPath(framePath);
            clipRect.set(canvas.getClipBounds());
            canvas.restore();
        }

        // CLEAR strips remove everything outside clipRect: with clipRect 10,20,310,220 in a
        // 400x300 view, the strips cover y below 20, x below 10, x from 310 and y from 220.
        canvas.save();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, fullWidth, clipRect.top, paint);
        canvas.drawRect(0, 0, clipRect.left, fullHeight, paint);
        canvas.drawRect(clipRect.right, 0, fullWidth, fullHeight, paint);
        canvas.drawRect(0, clipRect.bottom, fullWidth, fullHeight, paint);
        paint.setXfermode(null);
        canvas.restore();

        canvas.save();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.FILL);
        // An inverse fill clears everything outside the outline; the fill type is restored because
        // the same path is used for hit regions and for drawWithHandles.
        Path.FillType originalType = framePath.getFillType();
        framePath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(framePath, paint);
        paint.setXfermode(null);
        canvas.restore();
        framePath.setFillType(originalType);

        // These fields are never null, so both passes always run; an empty path draws nothing.
        if (maskPath != null) {
            canvas.save();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF000000);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(maskPath, paint);
            paint.setXfermode(null);
            canvas.restore();
        }

        // DST_OVER puts the color only under transparent or partly transparent pixels, so the
        // photo stays on top.
        if (backgroundPath != null) {
            canvas.save();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(backgroundPath, paint);
            paint.setXfermode(null);
            canvas.restore();
        }

        // Gives clip-path cells a rectangular hit polygon from the measured clip bounds; later
        // touches use it instead of the region.
        if (points != null && points.isEmpty()) {
            points.add(new PointF(clipRect.left, clipRect.top));
            points.add(new PointF(clipRect.right, clipRect.top));
            points.add(new PointF(clipRect.right, clipRect.bottom));
            points.add(new PointF(clipRect.left, clipRect.bottom));
        }

        // Crosshair arms are three quarters of the shorter mapped side: an 800x600 image gets arms
        // 450 px long through its centre.
        if (rotationEnabled && rotating) {
            float min = Math.min(mappedRect.width(), mappedRect.height());
            float height = min * 3.0f / 4.0f;

            float cx = mappedRect.left + (mappedRect.width() / 2.0f);
            float cy = mappedRect.top + (mappedRect.height() / 2.0f);

            canvas.drawLine(cx, cy - (height / 2.0f), cx, cy + (height / 2.0f), guidePaint);
            canvas.drawLine(cx - (height / 2.0f), cy, cx + (height / 2.0f), cy, guidePaint);
        }
    }

    /**
     * Draws the outline with an x,y offset onto a canvas supplied by the caller. For adjustable
     * cells it adds a rounded handle on each linked side, centred on that side's midpoint.
     */
    public void drawWithHandles(Canvas c, int x, int y) {
        c.save();
        c.translate(x, y);
        // Closing the path here changes the shared framePath that drawFrame and hit tests also
        // use.
        framePath.close();
        c.drawPath(framePath, borderPaint);
        if (item.adjustable) {
            framePath.computeBounds(frameBounds, true);

            float centerX = frameBounds.width() / 2f;
            float centerY = frameBounds.height() / 2f;
            // Left and right handles are handleWidth wide and handleHeight tall; top and bottom
            // handles swap the two sizes.
            if (item.linkedLeft) {
                leftHandle.set(frameBounds.left - handleWidth / 2f, frameBounds.top + centerY - handleHeight / 2f,
                        frameBounds.left + handleWidth / 2f, frameBounds.top + centerY + handleHeight / 2f);
                c.drawRoundRect(leftHandle, handleRadius, handleRadius, handlePaint);
            }
            if (item.linkedTop) {
                topHandle.set(frameBounds.left + centerX - handleHeight / 2f, frameBounds.top - handleWidth / 2f,
                        frameBounds.left + centerX + handleHeight / 2f, frameBounds.top + handleWidth / 2f);
                c.drawRoundRect(topHandle, handleRadius, handleRadius, handlePaint);
            }
            if (item.linkedRight) {
                rightHandle.set(frameBounds.right - handleWidth / 2f, frameBounds.top + centerY - handleHeight / 2f,
                        frameBounds.right + handleWidth / 2f, frameBounds.top + centerY + handleHeight / 2f);
                c.drawRoundRect(rightHandle, handleRadius, handleRadius, handlePaint);
            }
            if (item.linkedBottom) {
                bottomHandle.set(frameBounds.left + centerX - handleHeight / 2f, frameBounds.bottom - handleWidth / 2f,
                        frameBounds.left + centerX + handleHeight / 2f, frameBounds.bottom + handleWidth / 2f);
                c.drawRoundRect(bottomHandle, handleRadius, handleRadius, handlePaint);
            }
        }
        c.restore();
    }

    /**
     * Moves the parent ViewGroup to the front inside its own parent, not this view, and only for
     * an adjustable cell.
     */
    public void bringFrameToFront(boolean onTop) {
        if (onTop && item.adjustable) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).bringToFront();
            }
        }
        invalidate();
    }

    /**
     * Rotates the image inside this frame by a given angle.
     *
     * @param degrees The angle (in degrees) for the rotation.
     */
    public void rotate(float degrees) {
        // Records the turn in layers and applies it now about the view centre, so a later
        // restoreLayers can replay it.
        rotateBy(degrees);
        imageMatrix.postRotate(degrees, getWidth() / 2, getHeight() / 2);
        touchHandler.setMatrix(imageMatrix);
        invalidate();
    }

    public void setImage(String path) {
        setImagePath(path, 0);
        invalidate();
    }

    /**
     * Type 1 gives a ScaleLayer and type 2 a RotateLayer; any other type returns null and adds
     * nothing.
     */
    public FrameLayer addLayer(int type) {
        FrameLayer layer = null;
        if (type == 1) {
            layer = new ScaleLayer();
        } else if (type == 2) {
            layer = new RotateLayer();
        }
        if (layer != null) layers.add(layer);
        return layer;
    }

    /**
     * The preview is built only when none exists yet; later bitmap changes rebuild it through
     * setBitmap or restoreLayers.
     */
    public void setOverlay(BrushState overlay) {
        this.overlay = overlay;
        if (previewBitmap == null) {
            rebuildPreview();
        }
        postInvalidate();
    }

    /**
     * Takes the list itself, not a copy, so after swapWith each view holds the other's former
     * list. updateMatrices resets both matrices first, and onDraw then replays the layers once.
     */
    public void restoreLayers(List<FrameLayer> layers2, Bitmap bitmap) {
        layers = layers2;
        layersDirty = true;
        this.bitmap = bitmap;
        rebuildPreview();
        updateMatrices();
        postInvalidate();
    }
}
