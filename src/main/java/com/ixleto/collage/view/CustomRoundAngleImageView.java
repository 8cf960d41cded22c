/*
 * Image view that clips its drawn image to a rounded rectangle inside its padding. Once
 * setAspectRatio has two positive values, it derives its height from its width. The corner radius
 * comes from a styleable attribute, defaulting to a 2 dp stroke width in pixels.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;


import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    private float[] radii;

    /**
     *
     * corner radius in px
     */
    float cornerRadius;
    
    private Path roundPath;
    /**
     * the overall rect that's used for drawing
     */
    private RectF contentRect = new RectF();
    private Paint borderPaint = new Paint();

    private int ratioWidth;
    private int ratioHeight;

    /**
     * Chains through the two- and three-argument constructors, each of which also calls init, so
     * init runs three times; every run rebuilds the same state.
     */
    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        radii = new float[8];
        int strokeWidth = (int) (2 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, com.zensalin.photocollage.R.styleable.CustomRoundAngleImageView);
        // Without the attribute the radius equals the stroke width: at density 3 that is 6 px.
        cornerRadius = a.getDimensionPixelOffset(0, strokeWidth);
        a.recycle();

        roundPath = new Path();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.ah));
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setAspectRatio(int ratioWidth, int ratioHeight){
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Path.addRoundRect takes an x and a y radius for each of the four corners, so all eight
        // entries get the same value.
        for (int i = 0; i < 8; i++) {
            radii[i] = cornerRadius;
        }

        // clip to the rounded rect, then draw the image
        contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        roundPath.rewind();
        roundPath.addRoundRect(contentRect, radii, Path.Direction.CW);
        // Clipping before super.onDraw makes the image's own drawing respect the rounded corners.
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 < ratioWidth && 0 < ratioHeight) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float ratio = (float) ratioHeight / ratioWidth;
            // Height is width times ratioHeight / ratioWidth: for 4:3 and a width of 400, height
            // is 300. With a zero width size the spec height is used.
            setMeasuredDimension(width, width > 0 ? (int) (width * ratio) : height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
