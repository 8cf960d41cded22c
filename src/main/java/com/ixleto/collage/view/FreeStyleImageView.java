/*
 * A collage image that the user drags, scales and rotates by touch; it draws itself through its
 * own matrix inside a view that resizes around the transformed image. updateMatrix does the
 * geometry work. It first lets updateCorners rotate the scaled bitmap's rectangle, which gives the
 * corner points, the content size, the hit polygon and the handle anchors. It then builds
 * imageMatrix from scale, flip, rotation and those shifts, and applyLayout places the view around
 * center. onTouchEvent picks a region on ACTION_DOWN, then on each move either shifts center or
 * derives scale and rotation from the finger's distance and angle to center, calling updateMatrix
 * each time. onDraw uses the geometry left by the last updateMatrix to stroke the border and draw
 * the bitmap, handles and snap guides, while color filters and rendered filter bitmaps come from
 * an ImageAdjuster.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.action.ImageAdjuster;
import com.ixleto.collage.executor.ExecutorProvider;
import com.ixleto.collage.gpuimage.GpuFilterUtils;
import com.ixleto.collage.gpuimage.filter.FilterGroup;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.utils.ImageUtils;
import com.ixleto.collage.utils.GeometryUtils;
import com.ixleto.collage.utils.ImageUtils2;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FreeStyleImageView
    extends AppCompatImageView
{
    /**
     * Evaluated once when the class loads, through the application context, so that context must
     * exist by then; every instance starts its borderWidth from this value.
     */
    public static final float defaultBorderWidth = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), 4F);
    /**
     * Applied to bitmapPaint at the start of every onDraw, so replacing it and invalidating
     * recolors the image without touching the bitmap.
     */
    ColorMatrixColorFilter colorFilter;
    private CollageCell imageSource;
    private ImageAdjuster actionManager = new ImageAdjuster();
    private ControlPointListener controlPointListener;

    /**
     * Width and height of the axis-aligned box around the scaled, rotated bitmap; set by
     * updateCorners and used by applyLayout to size the view.
     */
    private float contentWidth;
    private float contentHeight;

    /**
     * Left and top of the view in the parent's coordinates as last computed by applyLayout;
     * onTouchEvent adds them to event coordinates so touches are measured in the same space as
     * center.
     */
    private float layoutX;
    private float layoutY;


    /**
     * Shift that moves the rotated bounding box so its top-left lands at 0,0 before the handle and
     * border margins are added; computed in updateCorners and reused by the translate in
     * updateMatrix.
     */
    private float offsetX;
    private float offsetY;


    private Bitmap bitmap;

    /**
     * Center of the view in the parent's coordinates; a drag moves it, and scale and rotation
     * gestures are measured around it.
     */
    private PointF center = new PointF();

    /**
     * Angle in degrees actually shown, which may be a snapped value rather than the raw gesture
     * angle.
     */
    private float rotation = 0;

    /**
     * Unsnapped running angle of a rotate gesture, seeded from rotation on ACTION_DOWN so that
     * leaving the snap window continues from where the finger really is.
     */
    private float totalRotation = 0F;
    private float scale = 1;

    /**
     * Upper clamp for scale while dragging the scale/rotate handle; the lower clamp is fixed at
     * 0.2.
     */
    private float maxScale = 3F;

    private Matrix imageMatrix = new Matrix();
    /**
     * Corners A to D are the top-left, top-right, bottom-right and bottom-left of the unrotated
     * bitmap after rotation, in view coordinates.
     */
    private PointF cornerA = new PointF();

    private PointF cornerB = new PointF();

    private PointF cornerC = new PointF();

    private PointF cornerD = new PointF();

    /**
     * These corner arrays are allocated on first use and refilled on later updates.
     */
    private float[] baseCorners;

    private float[] rotatedCorners;

    private float[] placedCorners;

    private float[] outlineCorners;

    /**
     * Polygon used to hit-test the image body; it holds the four anchor objects themselves, in
     * corner order A, B, C, D.
     */
    private List<PointF> handleOutline = new ArrayList<>();

    /**
     * Anchors are the corners pushed outward by the border; anchorRight is taken from corner A,
     * anchorBottom from B, anchorTop from C and anchorLeft from D, so the screen side each lies on
     * depends on the rotation.
     */
    private PointF anchorTop = new PointF();

    private PointF anchorRight = new PointF();

    private PointF anchorBottom = new PointF();

    private PointF anchorLeft = new PointF();

    private Matrix outlineScaleMatrix = new Matrix();

    private Path outlinePath = new Path();

    private RectF outlineBounds = new RectF();

    /**
     * Squares the handle drawables are drawn into, recentered on their anchors each frame.
     */
    private Rect topHandleRect = new Rect();
    private Rect rightHandleRect = new Rect();
    private Rect leftHandleRect = new Rect();

    private Paint bitmapPaint = new Paint();

    /**
     * White stroke whose width follows borderWidth; it is drawn before the bitmap.
     */
    private Paint outlinePaint = new Paint();

    // 0: none, 1: image body, 2: scale/rotate handle, 3 and 4: the other handles
    private int touchRegion = 0;

    /**
     * Counts 0 to 101 and wraps; on each frame drawn with handles it is passed to the handle
     * RotateDrawables as their level.
     */
    private int animationFrame;

    private float borderWidth = defaultBorderWidth;


    /**
     * When false the handles are not drawn, though getTouchRegion still tests their anchors.
     */
    private boolean handlesEnabled = false;

    /**
     * Intrinsic size of the first handle drawable; half of it is reserved on each side of the
     * image, so handles centered on the corners fit inside the view.
     */
    private float handleWidth;

    private float handleHeight;

    /**
     * Each handle is a RotateDrawable turned to the image rotation and drawn over a static icon.
     */
    private RotateDrawable topHandleRotate;

    private Drawable topHandleIcon;

    private RotateDrawable rightHandleRotate;

    private Drawable rightHandleIcon;

    private RotateDrawable leftHandleRotate;

    private Drawable leftHandleIcon;

    /**
     * Previous touch point in parent coordinates; move deltas and angle steps are measured from
     * it.
     */
    private PointF lastTouch = new PointF();

    private PointF downTouch = new PointF();

    private PointF currentTouch = new PointF();

    /**
     * Either 1 or -1; it is applied as a scale about the image center before rotation, so flipping
     * mirrors the image in place.
     */
    private float flipScaleX = 1F;

    private float flipScaleY = 1F;

    private Paint guidePaint = new Paint();

    /**
     * Set when the current move snapped the rotation, which makes onDraw draw the dashed center
     * guides; every touch event clears it first.
     */
    private boolean snappedRotation = false;

    /**
     * Rebuilt each frame from the corners and grown by the stroke width to draw the border.
     */
    private Path hitPath = new Path();

    private RectF pathBounds = new RectF();

    private Matrix pathScaleMatrix = new Matrix();

    /**
     * Whether handles were shown when the current gesture began; only then does ACTION_UP report
     * the release.
     */
    private boolean wasHandlesEnabled = false;

    private RectF unrotatedBounds = new RectF();
    private RectF rotatedBounds = new RectF();

    private Matrix boundsRotateMatrix = new Matrix();

    private Matrix cornerRotateMatrix = new Matrix();


    public FreeStyleImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Sizes the view to the rotated content box plus one handle size and two border widths per
     * axis, centered on center. For content 100x200, handles 40x40 and a border of 4, the view is
     * 148x248 and its left is center.x minus 74. The bounds are cast to int, so fractional
     * positions are truncated.
     */
    private void applyLayout()
    {
        final float computedWidth = this.contentWidth + this.handleWidth + this.borderWidth * 2;
        final float computedHeight = this.contentHeight + this.handleHeight + this.borderWidth * 2;
        final float computedLeft = this.center.x - computedWidth / 2;
        final float computedTop = this.center.y - computedHeight / 2;

        // Keeps layoutX and layoutY equal to the float position, which onTouchEvent uses to
        // convert touch coordinates.
        if (this.layoutX != computedLeft || this.layoutY != computedTop)
        {
            this.layoutX = computedLeft;
            this.layoutY = computedTop;
        }

        // Must call the superclass layout, because this class's own layout override calls back
        // into applyLayout.
        super.layout(
            (int)computedLeft,
            (int)computedTop,
            (int)(computedLeft + computedWidth),
            (int)(computedTop + computedHeight)
        );
    }

    /**
     * Must run after any change to bitmap, scale, rotation, flip or border before the result is
     * drawn. updateCorners fills the corners, content size and offsets; the image matrix is
     * rebuilt from the same values; applyLayout then resizes the view.
     */
    private void updateMatrix()
    {
        // With no bitmap, the corners, size and layout keep whatever an earlier call left.
        if (this.bitmap == null)
        {
            return;
        }

        // The rectangle is rotated at its scaled size, so the content box tracks both zoom and
        // angle.
        final float scaledBitmapWidth = this.bitmap.getWidth() * this.scale;
        final float scaledBitmapHeight = this.bitmap.getHeight() * this.scale;

        this.updateCorners(
            0,
            0,
            scaledBitmapWidth,
            scaledBitmapHeight,
            this.rotation
        );

        // Scaling comes first because the flip and rotate pivots are the center of the already
        // scaled bitmap.
        this.imageMatrix.setScale(
            this.scale,
            this.scale
        );
        this.imageMatrix.postScale(
            this.flipScaleX,
            this.flipScaleY,
            scaledBitmapWidth / 2,
            scaledBitmapHeight / 2
        );

        this.imageMatrix.postRotate(
            this.rotation % 360F,
            scaledBitmapWidth / 2,
            scaledBitmapHeight / 2
        );
        // Reuses the offsets updateCorners computed for the same rectangle and angle, so the drawn
        // pixels line up with the corners used for the border and the hit test.
        this.imageMatrix.postTranslate(
            this.offsetX + this.handleWidth / 2 + this.borderWidth,
            this.offsetY + this.handleHeight / 2 + this.borderWidth
        );

        this.applyLayout();
    }

    /**
     * Only stores position, zoom, angle and zoom limit; they take effect at the next updateMatrix,
     * for example through setImageBitmap or setBorderWidth.
     */
    public void setTransform(
        PointF center,
        float scale,
        float rotation,
        float maxScale)
    {
        this.center.set(
            center.x,
            center.y
        );

        this.scale = scale;
        this.rotation = rotation;
        this.maxScale = maxScale;
    }

    /**
     * Switches between 1 and -1, so two calls restore the original; the recompute and redraw are
     * posted to the UI thread.
     */
    public void toggleFlipHorizontal()
    {
        if (this.flipScaleX == 1F)
        {
            this.flipScaleX = -1F;
        }
        else
        {
            this.flipScaleX = 1F;
        }

        this.post(() ->
        {
            this.updateMatrix();
            this.invalidate();
        });
    }

    public void toggleFlipVertical()
    {
        if (this.flipScaleY == 1F)
        {
            this.flipScaleY = -1F;
        }
        else
        {
            this.flipScaleY = 1F;
        }

        this.post(() ->
        {
            this.updateMatrix();
            this.invalidate();
        });
    }

    public Bitmap getBitmap2()
    {
        return this.bitmap;
    }

    public CollageCell getImageSource()
    {
        return this.imageSource;
    }

    public boolean canUndo()
    {
        return this.actionManager.restoreState();
    }

    public boolean canRedo()
    {
        return this.actionManager.saveState();
    }

    /**
     * Copies the adjuster's current color filter into this view and redraws, so the screen shows
     * values already stored in the adjuster.
     */
    public void syncFromActions()
    {
        setBitmapColorFilter(this.actionManager.getColorFilter());
    }

    /**
     * Ignores the bounds passed by the parent; the box always comes from center and the content
     * size, so a parent layout pass cannot move or resize this view.
     */
    @Override
    public void layout(int l, int t, int r, int b)
    {
        this.applyLayout();
    }

    /**
     * Draws, in order, the border, the bitmap, the three handles when enabled and the snap guides,
     * all from the geometry of the last updateMatrix.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.bitmapPaint.setColorFilter(this.colorFilter);
        if (this.bitmap == null || this.bitmap.isRecycled())
        {
            return;
        }
        // The path is left open and repeats the segment A to B, so the corner at A is drawn as a
        // join over the overlap instead of a stroke cap.
        this.hitPath.rewind();
        this.hitPath.moveTo(this.cornerA.x, this.cornerA.y);
        this.hitPath.lineTo(this.cornerB.x, this.cornerB.y);
        this.hitPath.lineTo(this.cornerC.x, this.cornerC.y);
        this.hitPath.lineTo(this.cornerD.x, this.cornerD.y);
        this.hitPath.lineTo(this.cornerA.x, this.cornerA.y);
        this.hitPath.lineTo(this.cornerB.x, this.cornerB.y);
        this.hitPath.computeBounds(this.pathBounds, true);

        // Growing the path by the stroke width about its center moves each edge out by half a
        // stroke, so the stroke sits outside the bitmap. For an unrotated image 200 wide with
        // stroke 4, the edges move to -2 and 202 and the stroke covers -4..0 and 200..204.
        float borderWidth = this.outlinePaint.getStrokeWidth();
        this.pathScaleMatrix.setScale(
            (this.pathBounds.width() + borderWidth) / this.pathBounds.width(),
            (this.pathBounds.height() + borderWidth) / this.pathBounds.height(),
            this.pathBounds.left + this.pathBounds.width() / 2,
            this.pathBounds.top + this.pathBounds.height() / 2
        );

        this.hitPath.transform(this.pathScaleMatrix);

        // The path is built even with no border, because the guide lines below read pathBounds,
        // which was measured before the path was grown.
        if (this.borderWidth > 0)
        {
            canvas.drawPath(
                this.hitPath,
                this.outlinePaint
            );
        }

        //Ve bitmap
        final Bitmap bitmapToDraw = this.bitmap;
        canvas.drawBitmap(
            bitmapToDraw,
            this.imageMatrix,
            this.bitmapPaint
        );

        if (this.handlesEnabled)
        {
            // The frame counter advances only while handles are drawn.
            if (this.animationFrame > 100)
            {
                this.animationFrame = 0;
            }
            else
            {
                this.animationFrame += 1;
            }

            //ve vong tron xoay tren 3 goc hinh anh
            this.placeHandleRect(
                this.topHandleRect,
                this.anchorTop,
                this.handleWidth / 2
            );

            this.topHandleRotate.setLevel(this.animationFrame);
            // Equal start and end angles make the level irrelevant to the angle, so each handle
            // drawable is always turned by the image rotation.
            this.topHandleRotate.setFromDegrees(this.rotation);
            this.topHandleRotate.setToDegrees(this.rotation);
            this.topHandleRotate.setBounds(this.topHandleRect);
            this.topHandleIcon.setBounds(this.topHandleRect);

            // The static icon is drawn first and the rotated drawable over it, in the same square.
            this.topHandleIcon.draw(canvas);
            this.topHandleRotate.draw(canvas);

            this.placeHandleRect(
                this.rightHandleRect,
                this.anchorRight,
                this.handleWidth / 2
            );

            this.rightHandleRotate.setLevel(this.animationFrame);
            this.rightHandleRotate.setFromDegrees(this.rotation);
            this.rightHandleRotate.setToDegrees(this.rotation);
            this.rightHandleRotate.setBounds(this.rightHandleRect);
            this.rightHandleIcon.setBounds(this.rightHandleRect);

            this.rightHandleIcon.draw(canvas);
            this.rightHandleRotate.draw(canvas);

            // The third handle sits on anchorBottom, using leftHandleRect and the left drawables.
            this.placeHandleRect(
                this.leftHandleRect,
                this.anchorBottom,
                this.handleWidth / 2
            );

            this.leftHandleRotate.setLevel(this.animationFrame);
            this.leftHandleRotate.setFromDegrees(this.rotation);
            this.leftHandleRotate.setToDegrees(this.rotation);
            this.leftHandleRotate.setBounds(this.leftHandleRect);
            this.leftHandleIcon.setBounds(this.leftHandleRect);

            this.leftHandleIcon.draw(canvas);
            this.leftHandleRotate.draw(canvas);
        }

        if (this.snappedRotation)
        {
            final float guideLineLength = Math.min(this.pathBounds.width(), this.pathBounds.height()) * 3 / 4;

            float guideCenterX = this.pathBounds.left + this.pathBounds.width() / 2;
            float guideCenterY = this.pathBounds.top + this.pathBounds.height() / 2;
            float guideHalfLineLength = guideLineLength / 2;
            //Duong thang dung
            canvas.drawLine(
                guideCenterX,
                guideCenterY - guideHalfLineLength,
                guideCenterX,
                guideCenterY + guideHalfLineLength,
                this.guidePaint
            );

            //Duong thang ngang
            canvas.drawLine(
                guideCenterX - guideHalfLineLength,
                guideCenterY,
                guideCenterX + guideHalfLineLength,
                guideCenterY,
                this.guidePaint
            );
        }

        // Reapplies the layout after every frame through post, so geometry changed since the last
        // layout pass is reflected in the view's bounds.
        this.post(() -> this.applyLayout());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // --- Reset snap flag on every touch event
        snappedRotation = false;

        // The view moves while it is dragged, so local coordinates would shift under the finger;
        // adding layoutX/Y measures every point in the parent's fixed space, the same space as
        // center.
        float mx = event.getX() + this.layoutX;
        float my = event.getY() + this.layoutY;

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                this.lastTouch.set(
                    mx,
                    my
                );

                this.downTouch.set(
                    mx,
                    my
                );

                this.totalRotation = this.rotation;

                // Hit-testing uses the local coordinates, because the anchors and the polygon are
                // in view space.
                this.touchRegion = getTouchRegion(
                    event.getX(),
                    event.getY()
                );

                //Xem xem trang thai tay cm xoay tren hinh anh duoc hien thi
                this.wasHandlesEnabled = this.handlesEnabled;

                // The listener hears every press, including region 0 for a touch outside the image
                // and handles.
                if (this.controlPointListener != null)
                {
                    this.controlPointListener.onRegionPressed(this.touchRegion);
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            {
                // A release is reported only if handles were visible when the gesture started;
                // clearing touchRegion also hands this ACTION_UP to the superclass below.
                if (this.wasHandlesEnabled)
                {
                    if (this.controlPointListener != null)
                    {
                        this.controlPointListener.onRegionReleased(this.touchRegion);
                    }
                }

                this.touchRegion = 0;
                this.invalidate();
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                this.currentTouch.set(
                    mx,
                    my
                );

                // Scale is the finger's distance from center divided by half the unscaled bitmap
                // diagonal, so the handle corner follows the finger. For a 200x100 bitmap the
                // half-diagonal is about 111.8, and a finger 223.6 away gives scale 2. The halves
                // use integer division, so odd sizes round down.
                if (this.touchRegion == 2)
                {
                    int wid2 = (this.bitmap.getWidth() / 2);
                    int hei2 = (this.bitmap.getHeight() / 2);

                    float squareDiagonal = (float)Math.sqrt(
                        wid2 * wid2 + hei2 * hei2);

                    float distance = this.distance(
                        this.center,
                        this.currentTouch
                    );

                    // The diagonal is zero only when both halves are 0, a bitmap under 2 px each
                    // way; the scale then stays unchanged.
                    if (squareDiagonal != 0)
                    {
                        float scale = distance / squareDiagonal;

                        if (scale <= 0.2f)
                        {
                            scale = 0.2f;
                        }
                        else if (scale >= this.maxScale)
                        {
                            scale = this.maxScale;
                        }

                        this.scale = scale;
                    }

                    // The change in the finger's angle around center since the last move is added
                    // to totalRotation. Crossing the ±180 line of atan2 gives a step near ±360,
                    // which the % 360 folds into an equivalent angle: 10 + (-179 - 179) = -348,
                    // the same orientation as 12.
                    float previousDegrees = this.angleBetween(
                        this.lastTouch,
                        this.center
                    );

                    float currentDegrees = this.angleBetween(
                        this.currentTouch,
                        this.center
                    );

                    this.totalRotation = (totalRotation + currentDegrees - previousDegrees) % 360f;
                    // Near a quarter turn, within 5 degrees, the shown angle snaps and the guides
                    // are drawn; a result of -1 is taken as no snap. totalRotation keeps the raw
                    // angle, so the image unsnaps once the finger moves past the window.
                    float snappedAngle = ImageUtils2.snapToQuarterTurn(
                        this.totalRotation,
                        5f
                    );

                    if (snappedAngle != -1f)
                    {
                        this.snappedRotation = true;
                        this.rotation = snappedAngle;
                    }
                    else
                    {
                        this.rotation = this.totalRotation;
                    }

                    this.updateMatrix();
                }
                else if (this.touchRegion == 1)
                {
                    // A drag moves center by the finger's delta in parent space, and updateMatrix
                    // then re-lays out the view around the new center.
                    float deltaX = this.currentTouch.x - this.lastTouch.x;
                    float deltaY = this.currentTouch.y - this.lastTouch.y;

                    this.center.x += deltaX;
                    this.center.y += deltaY;

                    this.updateMatrix();
                }

                // lastTouch advances on every move, so each step is measured from the previous
                // event, not from the press.
                this.lastTouch.set(this.currentTouch);
            }
        }

        // The event is consumed while a region is active; otherwise the superclass handles it.
        if (this.touchRegion != 0)
        {
            return true;
        }
        else
        {
            return super.onTouchEvent(event);
        }
    }

    /**
     * The superclass setter is not called; the bitmap reaches the screen through drawBitmap in
     * onDraw. updateMatrix resizes the view for the new image at the current scale and angle.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        this.updateMatrix();
        this.postInvalidate();
    }

    /**
     * Unlike setImageBitmap, no redraw is requested here.
     */
    @Override
    public void setImageDrawable(Drawable drawable)
    {
        this.bitmap = this.drawableToBitmap(drawable);
        this.updateMatrix();
    }

    @Override
    public void setImageResource(int resId)
    {
        this.setImageDrawable(this.getContext().getResources().getDrawable(resId));
    }

    /**
     * Handle size comes from the intrinsic size of the first handle drawable, and a pivot of 0.5
     * turns each RotateDrawable about its center. Styled attributes are read by index: 4 gives the
     * initial drawable, 2 the border width, 3 the scale and 0 the rotation, each with the current
     * or a fixed default.
     */
    private void loadAttributes(AttributeSet attrs)
    {
        this.topHandleRotate = new RotateDrawable();
        final Drawable topHandleDrawable = this.getContext().getResources().getDrawable(R.drawable.e_);
        this.handleWidth = topHandleDrawable.getIntrinsicWidth();
        this.handleHeight = topHandleDrawable.getIntrinsicHeight();
        this.topHandleRotate.setDrawable(topHandleDrawable);
        this.topHandleRotate.setPivotX(0.5f);
        this.topHandleRotate.setPivotY(0.5f);
        this.topHandleIcon = this.getContext().getResources().getDrawable(R.drawable.ch);

        this.rightHandleRotate = new RotateDrawable();
        this.rightHandleRotate.setDrawable(this.getContext().getResources().getDrawable(R.drawable.dy));
        this.rightHandleRotate.setPivotX(0.5f);
        this.rightHandleRotate.setPivotY(0.5f);
        this.rightHandleIcon = this.getContext().getResources().getDrawable(R.drawable.ci);

        this.leftHandleRotate = new RotateDrawable();
        this.leftHandleRotate.setDrawable(this.getContext().getResources().getDrawable(R.drawable.ed));
        this.rightHandleRotate.setPivotX(0.5f);
        this.rightHandleRotate.setPivotY(0.5f);
        this.leftHandleIcon = this.getContext().getResources().getDrawable(R.drawable.ch);

        this.getContext().getResources().getDisplayMetrics();

        if (attrs != null)
        {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, com.zensalin.photocollage.R.styleable.FreeStyleImageView);

            this.bitmap = this.drawableToBitmap(a.getDrawable(4));
            this.borderWidth = a.getDimensionPixelSize(
                2,
                (int)this.borderWidth
            );
            a.getColor(
                1,
                Color.WHITE
            );
            this.scale = a.getFloat(
                3,
                1
            );
            this.rotation = a.getFloat(0, 0);

            a.recycle();
        }
    }

    /**
     * Bitmap loading and GPU filtering run on the executor thread, and the result is posted back
     * to setImageBitmap on the UI thread. If the view is detached, nothing is rendered. A null
     * result also reaches setImageBitmap, where updateMatrix returns early and onDraw draws no
     * image.
     */
    public void applyFilterAsync(FilterInfo filterInfo)
    {
        ExecutorProvider.getLatestExecutor().execute(() ->
        {
            if (!this.isAttachedToWindow())
            {
                return;
            }
            Bitmap filtered = this.renderFilteredBitmap(filterInfo);
            this.post(() ->
            {
                this.setImageBitmap(filtered);
            });
        });
    }

    /**
     * Called by every constructor after super: it loads handles and attributes, sets up the guide
     * and border paints and a software layer, then runs updateMatrix, which only has an effect if
     * the attributes supplied a drawable.
     */
    private void initView(
        Context context,
        AttributeSet attrs)
    {
        this.loadAttributes(attrs);

        int guidelineColor = ContextCompat.getColor(context, R.color.cr);

        // Stroke width, dash and gap come from the same dimension, so each dash is as long as the
        // line is thick and the gaps match.
        int dashWidth = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        int dashOn = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        int dashOff = context.getResources().getDimensionPixelOffset(R.dimen.e4);

        this.guidePaint.setStyle(Paint.Style.STROKE);
        this.guidePaint.setAntiAlias(true);

        this.guidePaint.setStrokeWidth(dashWidth);
        this.guidePaint.setColor(guidelineColor);

        this.guidePaint.setPathEffect(new DashPathEffect(
            new float[]{dashOn,
                        dashOff},
            0
        ));

        this.setScaleType(ImageView.ScaleType.MATRIX);
        Paint paint = new Paint();

        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        // The whole view renders into a software layer, composited with a filtering, anti-aliased
        // paint.
        this.setLayerType(
            View.LAYER_TYPE_SOFTWARE,
            paint
        );

        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setColor(Color.WHITE);
        // Uses the current borderWidth, which the float constructor sets before this runs.
        this.outlinePaint.setStrokeWidth(this.borderWidth);
        this.outlinePaint.setStyle(Paint.Style.STROKE);

        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.updateMatrix();
    }

    /**
     * Arrays.asList is backed by the varargs array, so the sort reorders that array in place; with
     * no arguments get(0) throws.
     */
    public float minValue(Float... a)
    {
        final List<Float> values = Arrays.asList(a);
        Collections.sort(values);

        return values.get(0);
    }

    /**
     * Same as minValue, but it takes the last element after the ascending sort.
     */
    public float maxValue(Float... a)
    {
        final List<Float> values = Arrays.asList(a);
        Collections.sort(values);

        return values.get(values.size() - 1);
    }

    public FreeStyleImageView(Context context)
    {
        super(context);
        this.initView(
            context,
            null
        );
    }

    public void setImageSource(final CollageCell imageSource)
    {
        this.imageSource = imageSource;
    }

    public void setControlPointListener(
        ControlPointListener techListener)
    {
        this.controlPointListener = techListener;
    }

    /**
     * Takes effect on the next draw, which invalidate requests.
     */
    public void setBitmapColorFilter(ColorMatrixColorFilter colorFilter)
    {
        this.colorFilter = colorFilter;
        this.invalidate();
    }

    /**
     * Only updates the adjuster and returns its result; colorFilter is not touched, and
     * syncFromActions is what copies the adjuster's filter into the view.
     */
    public boolean applyAction(
        int actionType,
        float progress)
    {
        return this.actionManager.applyValue(
            actionType,
            progress
        );
    }

    public float getActionValue(int actionType)
    {
        return this.actionManager.getValue(actionType);
    }

    /**
     * The new adjuster's color filter is shown at once through syncFromActions.
     */
    public void setActionManager(
        ImageAdjuster actionManager)
    {
        this.actionManager = actionManager;
        this.syncFromActions();
    }

    /**
     * Runs on the calling thread. It builds a filter group from filterInfo, then filters the
     * cell's source bitmap loaded through imageSource rather than the bitmap on screen, and
     * returns null when that load fails.
     */
    public Bitmap renderFilteredBitmap(FilterInfo filterInfo)
    {
        FilterGroup filter = this.actionManager.createFilterFromInfo(filterInfo);

        Bitmap src = ImageUtils2.loadCellBitmap(
            this.getContext(),
            this.imageSource
        );

        if (src == null)
        {
            return null;
        }

        return GpuFilterUtils.processImage(
            src,
            filter
        );
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size, using 50 px for a dimension reported as zero or negative, as
     * drawables without a fixed size report. Running out of memory returns null.
     */
    private Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null)
        {
            return null;
        }

        try
        {
            if (drawable instanceof BitmapDrawable)
            {
                return ((BitmapDrawable)drawable).getBitmap();
            }
            else
            {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(
                    intrinsicWidth > 0 ? intrinsicWidth : 50,
                    intrinsicHeight > 0 ? intrinsicHeight : 50,
                    Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(
                    0,
                    0,
                    canvas.getWidth(),
                    canvas.getHeight()
                );
                drawable.draw(canvas);
                return bitmap;
            }
        }
        catch (OutOfMemoryError e)
        {
            return null;
        }
    }

    /**
     * borderWidth is set before initView, so the outline stroke and the first layout use it
     * instead of the default.
     */
    public FreeStyleImageView(Context context, float borderWidth)
    {
        super(context);
        this.borderWidth = borderWidth;

        this.initView(
            context,
            null
        );
    }

    public FreeStyleImageView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr)
    {
        super(
            context,
            attrs,
            defStyleAttr
        );
        this.initView(
            context,
            attrs
        );
    }

    /**
     * Builds a square of side 2*offset centered on the anchor, rounded to whole pixels; an anchor
     * at (100.4, 50.6) with offset 20 becomes 80,31,120,71.
     */
    private void placeHandleRect(
        Rect handleRect,
        PointF anchorPoint,
        float offset)
    {
        handleRect.set(Math.round(anchorPoint.x - offset),
                       Math.round(anchorPoint.y - offset),
                       Math.round(anchorPoint.x + offset),
                       Math.round(anchorPoint.y + offset));
    }

    /**
     * Rotates the rectangle about its own center and takes the size of its bounding box as the
     * content size. It then shifts the corners so that box starts at 0,0 and adds half a handle
     * plus one border width as margin. For 200x100 at 90 degrees, the content is 100x200, the
     * rotated corners span x 50..150 and y -50..150, and the offsets are -50 and 50.
     */
    private void updateCorners(
        float left,
        float top,
        float right,
        float bottom,
        float degrees)
    {
        this.unrotatedBounds.set(
            left,
            top,
            right,
            bottom
        );

        this.boundsRotateMatrix.reset();
        this.boundsRotateMatrix.setRotate(
            degrees % 360,
            (left + right) / 2,
            (top + bottom) / 2
        );

        this.boundsRotateMatrix.mapRect(
            this.rotatedBounds,
            this.unrotatedBounds
        );

        this.contentWidth = this.rotatedBounds.width();
        this.contentHeight = this.rotatedBounds.height();

        if (this.baseCorners == null)
        {
            this.baseCorners = new float[]{
                left,
                top,
                right,
                top,
                right,
                bottom,
                left,
                bottom
            };
        }
        else
        {
            this.baseCorners[0] = left;
            this.baseCorners[1] = top;
            this.baseCorners[2] = right;
            this.baseCorners[3] = top;
            this.baseCorners[4] = right;
            this.baseCorners[5] = bottom;
            this.baseCorners[6] = left;
            this.baseCorners[7] = bottom;
        }

        if (this.rotatedCorners == null)
        {
            this.rotatedCorners = new float[8];
        }

        this.cornerRotateMatrix.reset();
        this.cornerRotateMatrix.setRotate(
            degrees % 360f,
            (left + right) / 2,
            (top + bottom) / 2
        );
        
        this.cornerRotateMatrix.mapPoints(
            this.rotatedCorners,
            this.baseCorners
        );

        this.cornerA.set(
            this.rotatedCorners[0],
            this.rotatedCorners[1]
        );
        this.cornerB.set(
            this.rotatedCorners[2],
            this.rotatedCorners[3]
        );
        this.cornerC.set(
            this.rotatedCorners[4],
            this.rotatedCorners[5]
        );
        this.cornerD.set(
            this.rotatedCorners[6],
            this.rotatedCorners[7]
        );

        final float maxX = this.maxValue(
            this.cornerA.x,
            this.cornerB.x,
            this.cornerC.x,
            this.cornerD.x
        );
        
        final float minX = this.minValue(
            this.cornerA.x,
            this.cornerB.x,
            this.cornerC.x,
            this.cornerD.x
        );

        final float maxY = this.maxValue(
            this.cornerA.y,
            this.cornerB.y,
            this.cornerC.y,
            this.cornerD.y
        );

        final float minY = this.minValue(
            this.cornerA.y,
            this.cornerB.y,
            this.cornerC.y,
            this.cornerD.y
        );

        // Because the rotation is about the rectangle's center, this is that center, and the
        // offset is half the box minus it.
        final PointF pivotCenter = new PointF(
            (maxX + minX) / 2,
            (maxY + minY) / 2
        );

        this.offsetX = this.contentWidth / 2 - pivotCenter.x;
        this.offsetY = this.contentHeight / 2 - pivotCenter.y;

        float halfHandleWidth = this.handleWidth / 2;
        float halfHandleHeight = this.handleHeight / 2;

        // The same margin is added by the translate in updateMatrix, which keeps corners and
        // bitmap aligned.
        this.cornerA.x += this.offsetX + halfHandleWidth + this.borderWidth;
        this.cornerB.x += this.offsetX + halfHandleWidth + this.borderWidth;
        this.cornerC.x += this.offsetX + halfHandleWidth + this.borderWidth;
        this.cornerD.x += this.offsetX + halfHandleWidth + this.borderWidth;

        this.cornerA.y += this.offsetY + halfHandleHeight + this.borderWidth;
        this.cornerB.y += this.offsetY + halfHandleHeight + this.borderWidth;
        this.cornerC.y += this.offsetY + halfHandleHeight + this.borderWidth;
        this.cornerD.y += this.offsetY + halfHandleHeight + this.borderWidth;

        if (this.placedCorners == null)
        {
            this.placedCorners = new float[]{
                this.cornerA.x,
                this.cornerA.y,
                this.cornerB.x,
                this.cornerB.y,
                this.cornerC.x,
                this.cornerC.y,
                this.cornerD.x,
                this.cornerD.y,
            };
        }
        else
        {
            this.placedCorners[0] = this.cornerA.x;
            this.placedCorners[1] = this.cornerA.y;
            this.placedCorners[2] = this.cornerB.x;
            this.placedCorners[3] = this.cornerB.y;
            this.placedCorners[4] = this.cornerC.x;
            this.placedCorners[5] = this.cornerC.y;
            this.placedCorners[6] = this.cornerD.x;
            this.placedCorners[7] = this.cornerD.y;
        }

        if (this.outlineCorners == null)
        {
            this.outlineCorners = new float[8];
        }

        this.outlinePath.rewind();
        this.outlinePath.moveTo(this.cornerA.x, this.cornerA.y);
        this.outlinePath.lineTo(this.cornerB.x, this.cornerB.y);
        this.outlinePath.lineTo(this.cornerC.x, this.cornerC.y);
        this.outlinePath.lineTo(this.cornerD.x, this.cornerD.y);
        this.outlinePath.lineTo(this.cornerA.x, this.cornerA.y);
        this.outlinePath.lineTo(this.cornerB.x, this.cornerB.y);
        this.outlinePath.computeBounds(
            this.outlineBounds,
            true
        );

        // Grows the outline by one border width on every side. A box 100 wide with border 4 scales
        // by 1.08 about its center, moving the points 4 px outward along x when the image is not
        // rotated.
        this.outlineScaleMatrix.setScale(
            (this.outlineBounds.width() + this.borderWidth * 2) / this.outlineBounds.width(),
            (this.outlineBounds.height() + this.borderWidth * 2) / this.outlineBounds.height(),
            this.outlineBounds.left + this.outlineBounds.width() / 2,
            this.outlineBounds.top + this.outlineBounds.height() / 2
        );

        this.outlineScaleMatrix.mapPoints(
            this.outlineCorners,
            this.placedCorners
        );

        this.anchorRight.set(
            this.outlineCorners[0],
            this.outlineCorners[1]
        );
        this.anchorBottom.set(
            this.outlineCorners[2],
            this.outlineCorners[3]
        );
        this.anchorTop.set(
            this.outlineCorners[4],
            this.outlineCorners[5]
        );
        this.anchorLeft.set(
            this.outlineCorners[6],
            this.outlineCorners[7]
        );

        // The list holds the anchor objects themselves, so the polygon always has their current
        // values.
        this.handleOutline.clear();
        this.handleOutline.add(this.anchorRight);
        this.handleOutline.add(this.anchorBottom);
        this.handleOutline.add(this.anchorTop);
        this.handleOutline.add(this.anchorLeft);
    }

    private float distance(
        PointF a,
        PointF b)
    {
        float deltaX = b.x - a.x;
        float deltaY = b.y - a.y;

        return (float)Math.sqrt(
            deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * Angle in degrees of the vector from target to source, in -180..180; since screen y grows
     * downward, positive angles turn clockwise.
     */
    private float angleBetween(PointF source, PointF target)
    {
        double dx = source.x - target.x;
        double dy = source.y - target.y;

        return (float)Math.toDegrees(Math.atan2(
            dy,
            dx));
    }

    /**
     * Expects view-local coordinates. Handles are tested before the body, in the order anchorTop
     * (2), anchorRight (4), anchorBottom (3), so a handle lying over the image wins. The hit
     * radius is half the smaller handle dimension, and the test runs whether or not the handles
     * are shown.
     */
    private int getTouchRegion(
        float x,
        float y)
    {
        PointF point = new PointF(
            x,
            y
        );

        float distanceTop = distance(point, anchorTop);
        float threasholdTop = Math.min(handleWidth / 2, handleHeight / 2);

        if (distanceTop < threasholdTop)
        {
            return 2;
        }

        float distanceRight = distance(point, anchorRight);
        float threasholdRight = Math.min(handleWidth / 2, handleHeight / 2);

        if (distanceRight < threasholdRight)
        {
            return 4;
        }

        float distanceBottom = distance(point, anchorBottom);
        float threasholdBottom = Math.min(handleWidth / 2, handleHeight / 2);

        if (distanceBottom < threasholdBottom)
        {
            return 3;
        }

        if (GeometryUtils.isPointInPolygon(handleOutline, point))
        {
            return 1;
        }

        return 0;
    }

    /**
     * Does nothing when the width is unchanged; otherwise it restrokes and recomputes geometry and
     * layout, with no invalidate here.
     */
    public void setBorderWidth(float borderWidth)
    {
        if (this.borderWidth != borderWidth)
        {
            this.borderWidth = borderWidth;
            this.outlinePaint.setStrokeWidth(this.borderWidth);
            this.updateMatrix();
        }
    }

    /**
     * Uses postInvalidate, so it may be called off the UI thread.
     */
    public void setHandlesEnabled(boolean handlesEnabled)
    {
        this.handlesEnabled = handlesEnabled;
        this.postInvalidate();
    }

    /**
     * Receives the touchRegion code: a press for every ACTION_DOWN, and a release only when
     * handles were shown at the press.
     */
    public interface ControlPointListener
    {
        void onRegionPressed(int sideIndex);

        void onRegionReleased(int sideIndex);
    }
}
