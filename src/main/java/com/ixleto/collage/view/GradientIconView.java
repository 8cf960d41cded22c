/*
 * Draws a square icon split into four equal quadrants, each filled with its own two-color
 * gradient. Only the outer corner of each quadrant is rounded, so the four together read as one
 * rounded tile. init builds the four GradientDrawables once from GradientEntry values and a corner
 * radius. onDraw then recomputes their bounds from the current size and padding on every pass and
 * paints them in a fixed order.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixleto.collage.model.GradientEntry;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class GradientIconView extends View {

    /**
     * One drawable per quadrant; each is created in init, and afterward only its bounds change.
     */
    private GradientDrawable topLeftDrawable;
    private GradientDrawable topRightDrawable;
    private GradientDrawable bottomLeftDrawable;
    private GradientDrawable bottomRightDrawable;
    /**
     * Radius in pixels, read from a dimension resource and applied only to the outer corner of
     * each quadrant.
     */
    private int cornerRadius;
    private Rect contentRect = new Rect();

    public GradientIconView(Context context) {
        super(context);
        init(context);
    }

    public GradientIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradientIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.e4);


        GradientEntry g1 = new GradientEntry("G1", new int[]{GradientPickerViewBg.parseColor("DDF7A5"), GradientPickerViewBg.parseColor("85F8F2")}, new float[]{0f, 1f}, 0, GradientDrawable.Orientation.BL_TR);
        GradientEntry g5 = new GradientEntry("G5", new int[]{GradientPickerViewBg.parseColor("FAECC8"), GradientPickerViewBg.parseColor("FDD3FF")}, new float[]{0f, 1f}, 0, GradientDrawable.Orientation.BOTTOM_TOP);
        GradientEntry g2 = new GradientEntry("G2", new int[]{GradientPickerViewBg.parseColor("F8C3F4"), GradientPickerViewBg.parseColor("85F8F2")}, new float[]{0f, 1f}, 0, GradientDrawable.Orientation.BOTTOM_TOP);
        GradientEntry g18 = new GradientEntry("G18", new int[]{GradientPickerViewBg.parseColor("FFD141"), GradientPickerViewBg.parseColor("FB7396")}, new float[]{0f, 1f}, 0, GradientDrawable.Orientation.RIGHT_LEFT);

        // setCornerRadii takes four x/y pairs ordered top-left, top-right, bottom-right,
        // bottom-left, so each array rounds a single corner: pair one here, pair two for
        // top-right, pair four for bottom-left and pair three for bottom-right.
        topLeftDrawable = createGradientDrawable(g1, new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, 0, 0});
        topRightDrawable = createGradientDrawable(g5, new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, 0, 0});
        bottomLeftDrawable = createGradientDrawable(g18, new float[]{0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius});
        bottomRightDrawable = createGradientDrawable(g2, new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, 0, 0});
    }

    /**
     * Builds a rectangle drawable from the entry's orientation, colors and gradient type plus the
     * given eight corner radii; it has no bounds until onDraw sets them.
     */
    public GradientDrawable createGradientDrawable(GradientEntry entry, float[] radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(entry.getOrientation());
        gradientDrawable.setColors(entry.getColorArray());
        gradientDrawable.setGradientType(entry.getGradientType());
        return gradientDrawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Asks for a redraw once a nonzero height is known, because the quadrant bounds are
        // derived from the measured size.
        if (getMeasuredHeight() != 0) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The right and bottom edges are inset by the left and top padding; for example, a 100x100
        // view with 10px padding gives (10,10,90,90), width 80.
        contentRect.set(getPaddingLeft(), getPaddingTop(),
                getMeasuredWidth() - getPaddingLeft(),
                getMeasuredHeight() - getPaddingTop());

        // Integer halves split the content rect: with width 80, top-left is (10,10,50,50) and
        // top-right (50,10,90,50); for an odd width such as 81 the left half gets 40 and the right
        // 41, so the quadrants still tile without a gap.
        topLeftDrawable.setBounds(
                contentRect.left,
                contentRect.top,
                contentRect.left + contentRect.width() / 2,
                contentRect.top + contentRect.height() / 2
        );

        topRightDrawable.setBounds(
                contentRect.left + contentRect.width() / 2,
                contentRect.top,
                contentRect.left + contentRect.width(),
                contentRect.top + contentRect.height() / 2
        );

        bottomLeftDrawable.setBounds(
                contentRect.left,
                contentRect.top + contentRect.height() / 2,
                contentRect.left + contentRect.width() / 2,
                contentRect.top + contentRect.height()
        );

        bottomRightDrawable.setBounds(
                contentRect.left + contentRect.width() / 2,
                contentRect.top + contentRect.height() / 2,
                contentRect.left + contentRect.width(),
                contentRect.top + contentRect.height()
        );

        topLeftDrawable.draw(canvas);
        topRightDrawable.draw(canvas);
        bottomLeftDrawable.draw(canvas);
        bottomRightDrawable.draw(canvas);
    }
}
