/*
 * Draws a thin circular outline under the image. Each constructor runs initBorder, which builds a
 * stroke paint in a color resource. onDraw draws the circle before calling super, so the image is
 * painted over the ring.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class BorderImageView extends AppCompatImageView {
    private Paint borderPaint;
    private int borderColor;

    DisplayMetrics displayMetrics;
    public BorderImageView(Context context) {
        super(context);
        initBorder(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBorder(context);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBorder(context);
    }

    private void initBorder(Context context) {
        this.displayMetrics = context.getResources().getDisplayMetrics();
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        // density is pixels per dp, so the stroke is 1 dp wide; at density 3.0 it is 3 px.
        borderPaint.setStrokeWidth(displayMetrics.density);
        borderColor = ContextCompat.getColor(context, R.color.bi);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        borderPaint.setShadowLayer(0.5f, 0.5f, 0.5f, borderColor);

        // The radius comes from the padded content box, and the smaller half wins: 200x150 content
        // gives a radius of 75.
        float radiusX = (getWidth() - getPaddingStart() - getPaddingEnd()) / 2.0f;
        float radiusY = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f;

        float border = 0.5f * displayMetrics.density;

        // The center is shifted right and down by half a dp, so the ring sits slightly off-center
        // toward the shadow offset.
        canvas.drawCircle(getWidth() / 2.0f + border, getHeight() / 2.0f + border, Math.min(radiusX, radiusY), borderPaint);

        // super runs after the ring so the image bitmap covers the inner part of the circle.
        super.onDraw(canvas);
    }
}
