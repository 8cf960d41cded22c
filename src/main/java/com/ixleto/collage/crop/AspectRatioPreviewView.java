/*
 * Draws a thumbnail of one aspect ratio: an outlined rectangle of that shape, dashed for the free
 * ratio, with its "W:H" label or R.string.ci centred below. setRatio and onSizeChanged both
 * rebuild the rectangle through updateRect, which needs a ratio and a non-zero size. onDraw paints
 * nothing until that has happened. setSelected recolours both outline paints, while the label
 * always keeps textColor.
 */
package com.ixleto.collage.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ixleto.collage.utils.ImageUtils2;
import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.util.ResUtil;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.Locale;

/**
 * Simple view to display Aspect Ratio icon for specific ratio from Adapter.
 */

public class AspectRatioPreviewView extends View {
    /**
     * Null until setRatio is called. Once previewRect exists, updateRect and onDraw both
     * dereference it.
     */
    private AspectRatio ratio;
    /**
     * Outline in view pixels, rebuilt when the ratio or the size changes. While it is null, onDraw
     * draws nothing.
     */
    private RectF previewRect;
    private Paint borderPaint;
    /**
     * A dashed copy of borderPaint, used only when the ratio is free.
     */
    private Paint dashedPaint;
    private Paint textPaint;
    /**
     * Scratch rect reused for measuring the label, so measuring allocates nothing.
     */
    private Rect textBounds = new Rect();
    /**
     * Horizontal centre of the view, set in onSizeChanged and used to centre the label.
     */
    private float centerX;
    /**
     * Held here because setSelected does not call super, so the View's own selected state is never
     * changed by this class.
     */
    private boolean selected;
    private final int selectedColor;
    private final int normalColor;
    /**
     * Loaded from the same color resource as normalColor.
     */
    private final int textColor;

    /**
     * All four constructors set up the same paints: a 2 dp anti-aliased stroke outline, a dashed
     * copy of it at 15 px on and 9 px off, and 12 sp label text converted to pixels with the
     * display metrics. Copying borderPaint keeps the colour, style and width identical, so only
     * the dash differs.
     */
    public AspectRatioPreviewView(Context context) {
        super(context);
        ResUtil colorProvider = new ResUtil(getContext());
        selectedColor = colorProvider.color(R.color.b9);
        normalColor = colorProvider.color(R.color.a7);
        textColor = colorProvider.color(R.color.a7);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(normalColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils2.dpToPx(2));

        dashedPaint = new Paint(borderPaint);
        dashedPaint.setPathEffect(
                new DashPathEffect(new float[]{15, 9}, 0));

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        12,
                        metrics));
        textPaint.setColor(textColor);
    }

    public AspectRatioPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ResUtil colorProvider = new ResUtil(getContext());
        selectedColor = colorProvider.color(R.color.b9);
        normalColor = colorProvider.color(R.color.a7);
        textColor = colorProvider.color(R.color.a7);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(normalColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils2.dpToPx(2));

        dashedPaint = new Paint(borderPaint);
        dashedPaint.setPathEffect(
                new DashPathEffect(new float[]{15, 9}, 0));

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        12,
                        metrics));
        textPaint.setColor(textColor);
    }

    public AspectRatioPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ResUtil colorProvider = new ResUtil(getContext());
        selectedColor = colorProvider.color(R.color.b9);
        normalColor = colorProvider.color(R.color.a7);
        textColor = colorProvider.color(R.color.a7);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(normalColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils2.dpToPx(2));

        dashedPaint = new Paint(borderPaint);
        dashedPaint.setPathEffect(
                new DashPathEffect(new float[]{15, 9}, 0));

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        12,
                        metrics));
        textPaint.setColor(textColor);
    }

    public AspectRatioPreviewView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ResUtil colorProvider = new ResUtil(getContext());
        selectedColor = colorProvider.color(R.color.b9);
        normalColor = colorProvider.color(R.color.a7);
        textColor = colorProvider.color(R.color.a7);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(normalColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils2.dpToPx(2));

        dashedPaint = new Paint(borderPaint);
        dashedPaint.setPathEffect(
                new DashPathEffect(new float[]{15, 9}, 0));

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        12,
                        metrics));
        textPaint.setColor(textColor);
    }

    /**
     * Fits the ratio's shape into the area above the label at 80% of one side, centred
     * horizontally and sitting just above the label. The locals width and height hold
     * half-extents, not full sizes.
     */
    private void updateRect() {
        String ratioText = getRatioText();
        textPaint.getTextBounds(ratioText, 0, ratioText.length(), textBounds);

        // Reserves 1.2 label heights at the bottom of the view for the text.
        RectF boundsRect = new RectF(0, 0,
                getWidth(),
                getHeight() - 1.2f * textBounds.height());

        float width, height;
        // Landscape ratios are sized from the width and portrait ones from the height. A square is
        // sized from whichever side of the box is shorter.
        boolean widthLidingShape = ratio.getHeight() < ratio.getWidth() || (ratio.isSquare() && boundsRect.width() < boundsRect.height());
        if (widthLidingShape) {
            // 0.8 * 0.5 gives half of 80% of the available width.
            width = boundsRect.width() * 0.8f * 0.5f;
            height = width / ratio.getRatio();

        } else {
            height = boundsRect.height() * 0.8f * 0.5f;
            width = ratio.getRatio() * height;
        }

        // Example: a 1:1 ratio in a 100x120 view with a 10 px label gives bounds of 100x108 and
        // half-extents of 40. That yields left 10, right 90, lower edge 108 - 8 = 100 and upper
        // edge 100 - 80 = 20.
        float left = boundsRect.centerX() - width;
        // Despite the names, bottom holds the upper edge and top holds the lower edge, which is
        // the order RectF's (left, top, right, bottom) constructor expects.
        float bottom = boundsRect.bottom - height * 2 - textBounds.height() * 0.8f;
        float right = boundsRect.centerX() + width;
        float top = boundsRect.bottom - textBounds.height() * 0.8f;

        previewRect = new RectF(left, bottom, right, top);
    }

    /**
     * Returns an empty string when there is no ratio. Locale.US keeps the digits ASCII whatever
     * the device locale.
     */
    private String getRatioText() {
        if (ratio == null) {
            return "";
        }

        if (ratio.isFree()) {
            return getContext().getString(R.string.ci);
        } else {
            return String.format(Locale.US,
                    "%d:%d",
                    ratio.getWidth(),
                    ratio.getHeight());
        }
    }

    /**
     * Before the first layout the size is zero, so building the rectangle is left to
     * onSizeChanged.
     */
    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
        if (getWidth() != 0 && getHeight() != 0) {
            updateRect();
        }
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint;
        // previewRect only exists after updateRect ran with a ratio, so ratio is set whenever this
        // branch runs.
        if (previewRect != null) {
            if (ratio.isFree()) {
                paint = dashedPaint;
            } else {
                paint = borderPaint;
            }

            canvas.drawRect(previewRect, paint);

            String text = getRatioText();
            textPaint.getTextBounds(
                    text,
                    0,
                    text.length(),
                    textBounds);

            // The label is centred on centerX using its measured width, with its baseline half a
            // label height above getBottom().
            canvas.drawText(text,
                    centerX - textBounds.width() * 0.5f,
                    getBottom() - textBounds.height() * 0.5f,
                    textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w * 0.5f;

        if (ratio != null) {
            updateRect();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        borderPaint.setColor(selected ? selectedColor : normalColor);
        dashedPaint.setColor(selected ? selectedColor : normalColor);
        invalidate();
    }

    /**
     * @return Current associated {@link AspectRatio} value
     */
    public AspectRatio getRatio() {
        return ratio;
    }
}
