package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * Loading indicator that draws three rounded bars on a rounded background, arranged like a collage.
 * The bar colors are rotated every 200 ms by a runnable posted on this view.
 */
public class CollageLoadingView extends View {

    /**
     * area the bars are laid out in
     */
    private RectF contentRect = new RectF();

    /**
     * background area that's used, where the loading view will be drawn; its coordinates should
     * be inside of the contentRect
     */
    private RectF backgroundRect = new RectF();

    private float cornerRadius;

    private float padding = 0f;

    /**
     * left bar area ratio
     * coordinates are fractions of the contentRect, from 0 to 1
     */
    private RectF leftBarRatio = new RectF();
    /**
     * the top bar at the right side area ratio
     * coordinates are fractions of the contentRect, from 0 to 1
     */
    private RectF topRightBarRatio = new RectF();
    /**
     * the bottom bar at the right side area ratio
     * coordinates are fractions of the contentRect, from 0 to 1
     */
    private RectF bottomRightBarRatio = new RectF();

    /**
     * left bar area, should be inside the contentRect and used for drawing
     */
    private RectF firstBarRect = new RectF();
    /**
     * the top bar at the right side area, should be inside the contentRect and used for drawing
     */
    private RectF secondBarRect = new RectF();
    /**
     * the bottom bar at the right side area, should be inside the contentRect and used for drawing
     */
    private RectF thirdBarRect = new RectF();

    /**
     * first color in the animated list
     */
    private Paint firstBarPaint = new Paint();

    /**
     * second color in the animated list
     */
    private Paint secondBarPaint = new Paint();

    /**
     * third color in the animated list
     */
    private Paint thirdBarPaint = new Paint();

    /**
     * background color
     */
    private Paint backgroundPaint = new Paint();

    /**
     * Index into the color rotation, 0 to 2. Any other value is drawn the same way as 2.
     */
    private int frame = 0;

    public CollageLoadingView(Context context) {
        super(context);
        init(context);
    }

    public CollageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Accepts any int. The ticker keeps the value in 0..2 by stepping it modulo 3.
     */
    public void setFrame(int frame) {
        this.frame = frame;
        invalidate();
    }

    /**
     * Removing the pending ticker first keeps at most one queued, so calls from attach and both
     * visibility callbacks don't stack up and speed up the rotation.
     */
    public void startAnimation() {
        removeCallbacks(frameTicker);
        postDelayed(frameTicker, 200L);
    }

    /**
     * Reposts itself after every step, so it runs until detach or a non-visible state removes it.
     */
    private Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            setFrame((frame + 1) % 3);
            startAnimation();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frameTicker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Each frame shifts the paints one bar along. Over frames 0, 1, 2 the left bar shows the
        // first, third, then second color, and the other two bars follow the same cycle.
        if(frame == 0) {
            canvas.drawRoundRect(firstBarRect, cornerRadius, cornerRadius, firstBarPaint);
            canvas.drawRoundRect(secondBarRect, cornerRadius, cornerRadius, secondBarPaint);
            canvas.drawRoundRect(thirdBarRect, cornerRadius, cornerRadius, thirdBarPaint);

        } else if (frame == 1){
            canvas.drawRoundRect(firstBarRect, cornerRadius, cornerRadius, thirdBarPaint);
            canvas.drawRoundRect(secondBarRect, cornerRadius, cornerRadius, firstBarPaint);
            canvas.drawRoundRect(thirdBarRect, cornerRadius, cornerRadius, secondBarPaint);
        } else {
            canvas.drawRoundRect(firstBarRect, cornerRadius, cornerRadius, secondBarPaint);
            canvas.drawRoundRect(secondBarRect, cornerRadius, cornerRadius, thirdBarPaint);
            canvas.drawRoundRect(thirdBarRect, cornerRadius, cornerRadius, firstBarPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Zero-size passes keep the previous rects instead of laying out bars with negative size.
        if(width == 0 || height == 0) return;

        // calculate rect that's used for drawing
        backgroundRect.set(getPaddingLeft() + padding, getPaddingTop() + padding,
                width - getPaddingLeft() - padding - padding / 2, height - getPaddingTop() - padding - padding / 2);
        contentRect.set(getPaddingLeft() + padding / 2, getPaddingTop() + padding / 2,
                width - getPaddingLeft() - padding, height - getPaddingTop() - padding);

        layoutBar(firstBarRect, leftBarRatio, contentRect);
        layoutBar(secondBarRect, topRightBarRatio, contentRect);
        layoutBar(thirdBarRect, bottomRightBarRatio, contentRect);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == View.VISIBLE){
            startAnimation();
        } else {
            removeCallbacks(frameTicker);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility == View.VISIBLE){
            startAnimation();
        } else {
            removeCallbacks(frameTicker);
        }
    }

    /**
     * Maps the fractional ratios onto contentRect and insets each side by half the padding, so two
     * bars meeting at the same ratio end up a full padding apart. With contentRect left 10, width
     * 200 and padding 8, the left bar ends at 106 and the right bars start at 114.
     */
    private void layoutBar(RectF barRect, RectF barRatio, RectF contentRect){
        barRect.set(contentRect.left + barRatio.left * contentRect.width() + padding / 2,
                contentRect.top + barRatio.top * contentRect.height() + padding / 2,
                contentRect.left + barRatio.right * contentRect.width() - padding / 2,
                contentRect.top + barRatio.bottom * contentRect.height() - padding / 2);
    }

    /**
     * init views
     *
     * @param context context
     */
    private void init(Context context) {
        // The gap and the corner radius come from one dimension, so changing it changes both.
        padding = cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.e4);

        leftBarRatio.set(0f, 0f, 0.5f, 1);
        // The right column is split at 45% of the height between the top and bottom bars.
        topRightBarRatio.set(0.5f, 0f, 1, 0.45f);
        bottomRightBarRatio.set(0.5f, 0.45f, 1, 1);

        firstBarPaint.setAntiAlias(true);
        firstBarPaint.setColor(ContextCompat.getColor(context, R.color.e3));
        firstBarPaint.setStyle(Paint.Style.FILL);

        secondBarPaint.setAntiAlias(true);
        secondBarPaint.setColor(ContextCompat.getColor(context, R.color.dj));
        secondBarPaint.setStyle(Paint.Style.FILL);

        thirdBarPaint.setAntiAlias(true);
        thirdBarPaint.setColor(ContextCompat.getColor(context, R.color.co));
        thirdBarPaint.setStyle(Paint.Style.FILL);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.c4));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }
}
