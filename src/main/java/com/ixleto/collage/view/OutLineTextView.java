/*
 * Draws text with an outline by pairing this view with a hidden second TextView whose paint
 * strokes the same text. Setters and layout overrides copy text, size, typeface, spacing, gravity
 * and layout to that twin so both render the same glyphs. onDraw paints the stroke first and the
 * normal fill on top. When an arc angle is set, onMeasure derives a radius and view size from the
 * text bounds, and onDraw draws both paints along a circle with drawTextOnPath. An optional shader
 * is reapplied to the fill paint using the last measured width.
 */
package com.ixleto.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensalin.photocollage.R;
import com.ixleto.collage.model.EditorTextInfo;
import com.ixleto.collage.model.ShaderEntry;

/**
 * 自定义TextView，带描边效果
 */
public class OutLineTextView extends TextView {

    private boolean outlineVisible = true;
    private int outlineColor = 0;
    /**
     * Replaced in init by 2dp, or by the XML dimension when attributes are given.
     */
    private float outlineWidth = 2f * 2;
    /**
     * Never attached to a parent; it is only measured, laid out and drawn by hand into this view's
     * canvas.
     */
    private TextView outlineView;

    /**
     * Width passed to the shader factory; until the first onMeasure it keeps this fixed fallback.
     */
    private int viewWidth = 850;

    ShaderEntry shaderEntry;

    public OutLineTextView(Context context) {
        super(context);
        outlineView = new TextView(context);
        init(context, null);

    }

    /**
     * Runs from onDraw, onMeasure, requestLayout and setShader2, so the shader tracks the latest
     * viewWidth; only the fill paint gets it, not the outline paint.
     */
    private void updateShader() {
        TextPaint p = getPaint();
        if (p != null) {
            if (shaderEntry != null) {
                p.setShader(shaderEntry.getShader(getContext(), viewWidth));
            } else {
                p.setShader(null);
            }
        }
    }

    public OutLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        outlineView = new TextView(context, attrs);
        init(context, attrs);
    }

    public OutLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        outlineView = new TextView(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only the outline twin's paint is changed here; this view's own paint stays a normal fill.
     */
    public void init(Context context, AttributeSet attrs) {
        outlineWidth = 2 * context.getResources().getDisplayMetrics().density;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OutLineTextView);
            // Styleable attributes are read by index, 0 for color and 1 for width, so they depend
            // on the order in the OutLineTextView styleable.
            outlineColor = a.getColor(0, outlineColor);
            // getDimensionPixelOffset truncates, so a 2.5px width becomes 2.
            outlineWidth = a.getDimensionPixelOffset(1, (int) outlineWidth);
            a.recycle();
        }

        Paint outlinePaint = outlineView.getPaint();
        outlinePaint.setStrokeWidth(outlineWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);   //设置画笔类型为描边
        outlineView.setTextColor(outlineColor);//设置描边颜色

    }

    /**
     * 设置描边画笔颜色
     *
     * @param color
     */
    public void setOutlineColor(int color) {
        outlineColor = color;
        if (outlineView != null) {
            outlineView.setTextColor(outlineColor);
            postInvalidate();
        }
    }

    /**
     * 设置描边画笔宽度
     *
     * @param width
     */
    public void setOutlineWidth(float width) {
        outlineWidth = width;
        if (outlineView != null) {
            outlineView.getPaint().setStrokeWidth(outlineWidth);
            postInvalidate();
        }
    }

    /**
     * 设置是否显示描边
     *
     * @param visible
     */
    public void setOutlineVisible(boolean visible) {
        outlineVisible = visible;
        postInvalidate();
    }

    /**
     * Mirrors the scroll request so the outline stays aligned with the filled text.
     */
    @Override
    public boolean bringPointIntoView(int offset) {
        boolean result = super.bringPointIntoView(offset);
        if (outlineView != null)
            outlineView.bringPointIntoView(offset);
        return result;
    }

    Canvas bufferCanvas;

    /**
     * In flat mode both TextViews draw straight onto the canvas; in arc mode only the paints are
     * reused and text follows arcPath.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        updateShader();
        int x = getWidth() / 2;
        int y;
        float centerY;
        // A positive radius puts the circle centre below the text and draws with no vertical
        // offset; a negative one anchors from the bottom and shifts the text down by textHeight.
        if (arcRadius > 0) {
            y = (int) (textHeight + arcRadius + padding * 2);
            centerY = 0;
        } else {
            y = (int) (getHeight() + arcRadius - textHeight - padding * 2);
            centerY = textHeight;
        }

        if (arcAngle == 0) {
            try {
                // The outline twin's text is refreshed every frame; any exception while drawing it
                // is dropped so the fill still draws.
                if (outlineView != null && outlineVisible) {
                    outlineView.setText(getText().toString());
                    outlineView.draw(canvas);
                }
            } catch (Exception ex) {
            }
            // Called after the outline so the fill covers the inner half of the stroke.
            super.onDraw(canvas);
        } else {
            // Fills the offscreen buffer; the visible arc text is drawn directly below.
            drawBuffer();
            arcPath.reset();
            // The circle's direction follows the sign of the radius, so a negative angle runs the
            // text the opposite way around.
            if (arcRadius < 0) {
                canvas.rotate(startRotation, x, y);
                arcPath.addCircle(x, y, Math.abs(arcRadius), Path.Direction.CCW);
            } else {
                canvas.rotate(startRotation, x, y);
                arcPath.addCircle(x, y, Math.abs(arcRadius), Path.Direction.CW);
            }


            if (outlineView != null && outlineVisible) {
                outlineView.setText(getText());
                // Draws with the outline twin's stroke paint before the fill, keeping the same
                // layering as flat mode.
                canvas.drawTextOnPath(getText().toString(), arcPath, 0, (int) centerY, outlineView.getPaint());
            }


            canvas.drawTextOnPath(getText().toString(), arcPath, 0, (int) centerY, getPaint());
        }
    }

    /**
     * Gives the twin the same bounds so its text lines up when drawn on this canvas.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (outlineView != null) {
            outlineView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (outlineView != null) {
            CharSequence t = outlineView.getText();
            // Text is synced before measuring so both views wrap and size the same string.
            if (t == null || !t.equals(getText())) {
                outlineView.setText(getText());
                postInvalidate();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (outlineView != null) {
            try {
                outlineView.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception ex) {
            }
        }

        // Kept for updateShader, so gradients span the measured width.
        viewWidth = getMeasuredWidth();
        if (arcAngle == 0) {
            updateShader();
            return;
        }
        int visibleWidth;
        Rect bounds = new Rect();
        // The arc is sized from the tight glyph bounds, not the TextView layout.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        visibleWidth = bounds.width();
        textHeight = bounds.height();
        padding = dpToPx(5);
        // Arc length equals the text width, so radius = width / angle in radians; for width 300px
        // and 180° the radius is 300/π ≈ 95; a negative angle gives a negative radius.
        arcRadius = (int) (visibleWidth / Math.toRadians(arcAngle));
        int width, height;
        if (arcRadius < 0) {
            // Above 180° the arc passes its widest point, so the width is the full diameter plus
            // text height and a 14dp margin on each side.
            if (Math.abs(arcAngle) > 180) {
                width = (int) (2 * (Math.abs(arcRadius) + textHeight + dpToPx(14)));
                // cos of half the angle is negative past 180°, so this height grows beyond the
                // radius.
                height = (int) (Math.abs(arcRadius) - (Math.cos(Math.toRadians(Math.abs(arcAngle / 2))) * (Math.abs(arcRadius) + textHeight)) + textHeight);
                height += padding * 2;
            } else {
                // Up to 180° the width is the chord 2·sin(angle/2)·(radius+textHeight) plus 28dp;
                // at exactly 180° that is 2·(95+textHeight)+28dp.
                width = (int) (2 * (Math.abs((Math.sin(Math.toRadians(Math.abs(arcAngle / 2))) * (textHeight + Math.abs(arcRadius)))))) + 2 * dpToPx(14);
                // Height is the arc's rise (1−cos(angle/2))·radius plus 3dp and the text height.
                height = (int) (Math.abs((1 - Math.cos(Math.toRadians(Math.abs(arcAngle / 2)))) * Math.abs(arcRadius)) + dpToPx(3) + textHeight);
                height += padding * 2;
            }
        } else {
            if (Math.abs(arcAngle) > 180) {
                width = (int) (2 * (Math.abs(arcRadius) + textHeight + dpToPx(14)));
                height = (int) (arcRadius - (Math.cos(Math.toRadians(Math.abs((double) arcAngle / 2))) * (Math.abs(arcRadius) + textHeight)) + textHeight);
                height += padding * 2;
            } else {
                width = (int) (2 * (Math.abs((Math.sin(Math.toRadians(Math.abs(arcAngle / 2))) * (textHeight + Math.abs(arcRadius)))))) + 2 * dpToPx(14);
                height = (int) (Math.abs((1 - Math.cos(Math.toRadians(Math.abs(arcAngle / 2)))) * Math.abs(arcRadius)) + dpToPx(3) + textHeight);
                height += padding * 2;
            }
        }

        if (width != 0) {
            // The padding is added again here on top of the padding already in height; the buffer
            // gets the same size.
            setMeasuredDimension(width, padding * 2 + height);
            createBuffer(width, height + padding * 2);
        }
        updateShader();
    }

    /**
     * Layout requests also reach the outline twin and refresh the shader.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (outlineView != null) {
            outlineView.requestLayout();
        }
        updateShader();
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        if (outlineView != null) {
            outlineView.setGravity(getGravity());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (outlineView != null) {
            outlineView.setLayoutParams(params);
        }
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        super.setLetterSpacing(letterSpacing);
        if (outlineView != null) {
            outlineView.setLetterSpacing(letterSpacing);
            postInvalidate();
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        if (outlineView != null) {
            outlineView.setLineSpacing(add, mult);
            postInvalidate();
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        if (outlineView != null) {
            outlineView.setTextSize(size);
        }
    }

    /**
     * The twin's typeface is set before super, unlike the other setters.
     */
    @Override
    public void setTypeface(Typeface tf) {
        if (outlineView != null) {
            outlineView.setTypeface(tf);
        }
        super.setTypeface(tf);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (outlineView != null) {
            outlineView.setTextSize(unit, size);
        }
    }

    /**
     * 根据屏幕像素密度将dp转换为可供给定使用的px像素
     *
     * @param dp 给定的dp单位度量
     * @return 对应当前 Android 系统的px
     */
    public int dpToPx(int dp) {
        // 像素转换公式为：px = dp * (dpi / 160)，其中dpi为屏幕像素密度即每英寸屏幕的像素点数
        return Math.round((float) dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Uses super.onDraw to paint the flat fill, then the outline twin, into the buffer canvas;
     * skipped until createBuffer has run.
     */
    @SuppressLint("WrongCall")
    public void drawBuffer() {
        if (bufferCanvas != null) {
            super.onDraw(bufferCanvas);
            outlineView.draw(bufferCanvas);
        }
    }

    /**
     * Allocates a fresh ARGB_8888 bitmap on every arc measure; width and height must be positive.
     */
    public void createBuffer(int width, int height) {
        Bitmap bufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
    }

    Path arcPath = new Path();
    int textHeight;
    int padding = 0;
    float arcRadius = 0;
    float arcAngle = 0;
    float startRotation = 0;

    /**
     * p scales 3.6° per unit, so p=50 gives 180° and p=100 a full circle; startRotation is
     * 270−1.8p for positive p (50 → 180) and 90−1.8p otherwise (−50 → 180).
     */
    public void setArcAngle(int p) {
        arcAngle = 3.6f * p;
        if (p > 0) {
            startRotation = 270 - (p * 180) / 100f;
        } else startRotation = 90 - (p * 180) / 100f;
        requestLayout();
        invalidate();
    }

    /**
     * Unlike setShader2(null), this clears the paint at once and schedules a synchronous
     * invalidate.
     */
    public void clearShader() {
        shaderEntry = null;
        getPaint().setShader(null);
        invalidate();
    }

    public void setShader2(ShaderEntry shaderEntry) {
        this.shaderEntry = shaderEntry;
        updateShader();
        postInvalidate();
    }

    /**
     * Any exception from reading or setting the text is ignored; the view is invalidated either
     * way.
     */
    public void setTextInfo(EditorTextInfo info) {
        try {
            setText(info.getText());
        } catch (Exception ex) {
        }
        invalidate();
    }
}
