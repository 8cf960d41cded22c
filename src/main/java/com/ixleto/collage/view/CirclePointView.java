/*
 * Draws one filled, anti-aliased circle centred in the padded area of the view, white until a
 * color is set. The color setters and setPointSize only store a value and invalidate, and onDraw
 * works out the radius from the current size on each draw.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled dot centred in the view: a brush size preview, a selection mark, or the "new" badge of
 * a sticker pack (gold for premium packs, red for free ones). With no size set the dot fills the
 * view.
 */
public class CirclePointView extends View {
    private static final int PREMIUM_COLOR = 0xFFFFC107;
    private static final int NORMAL_COLOR = 0xFFFF4A4A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float pointSize;

    public CirclePointView(Context context) {
        this(context, null);
    }

    public CirclePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /** Diameter of the dot in pixels; it never grows past the view. */
    public void setPointSize(float size) {
        pointSize = size;
        invalidate();
    }

    public void setPointColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setColor(int color) {
        setPointColor(color);
    }

    public void showPremiumPoint() {
        setPointColor(PREMIUM_COLOR);
    }

    public void showNormalPoint() {
        setPointColor(NORMAL_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius starts as half the padded area's shorter side, and pointSize only narrows it.
        // E.g. a 100x60 area with size 40 gives radius 20, and with size 200 it gives radius 30.
        float radius = Math.min(width, height) / 2f;
        // A size of zero or less sets no limit, so the dot fills the short side.
        if (pointSize > 0) {
            radius = Math.min(radius, pointSize / 2f);
        }
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, paint);
    }
}
