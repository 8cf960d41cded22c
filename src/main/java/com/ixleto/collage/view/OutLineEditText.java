/*
 * Draws editable text with an outline by pairing it with a second, hidden EditText whose paint
 * only strokes the glyphs. The overridden size, typeface, spacing, gravity, layout and measure
 * calls pass the same values to this companion, so both lay out the text the same way. onDraw
 * copies the current text across, draws the stroked companion first and then the filled text on
 * top. An optional shader entry, sized from the measured width, can paint the fill.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zensalin.photocollage.R;
import com.ixleto.collage.model.EditorTextInfo;
import com.ixleto.collage.model.ShaderEntry;

public class OutLineEditText extends EditText {
    ShaderEntry shaderEntry;
    private EditText outlineView;
    private boolean outlineVisible = true;
    private int outlineColor = 0;
    private float outlineWidth = 4.0F;
    /**
     * This is the width given to the shader until the first measure replaces it with the real
     * measured width.
     */
    private int layoutWidth = 850;

    private void updateShader() {
        TextPaint localTextPaint = this.getPaint();
        // With no shader entry this does nothing, so a shader removed by clearShader is not put
        // back.
        if (localTextPaint != null && this.shaderEntry != null) {
            Shader localShader = shaderEntry.getShader(this.getContext(), this.layoutWidth);
            localTextPaint.setShader(localShader);
        }
    }

    public OutLineEditText(Context context) {
        super(context);
        // Giving the companion the same attributes lets it start with the same text style as this
        // view.
        this.outlineView = new EditText(context);
        this.initOutline(context, (AttributeSet) null);
    }

    public OutLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.outlineView = new EditText(context, attrs);
        this.initOutline(context, attrs);
    }

    public OutLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.outlineView = new EditText(context, attrs, defStyleAttr);
        this.initOutline(context, attrs);
    }

    public void initOutline(Context context, AttributeSet attrs) {
        // The default stroke is 2dp in pixels, cut to an int; a density of 2.75 gives 5.5, stored
        // as 5.
        this.outlineWidth = (int) (2.0F * context.getResources().getDisplayMetrics().density);
        float density = context.getResources().getDisplayMetrics().density;
        this.outlineView.getPaddingLeft();
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.OutLineEditText);
            // The styled attributes are read by position: 0 is the outline colour and 1 is its
            // width, each falling back to the value already held.
            this.outlineColor = obtainStyledAttributes.getColor(0, this.outlineColor);
            this.outlineWidth = (float) obtainStyledAttributes.getDimensionPixelOffset(1, (int) this.outlineWidth);
            obtainStyledAttributes.recycle();
        }
        TextPaint paint = this.outlineView.getPaint();
        paint.setStrokeWidth(this.outlineWidth);
        // Stroke style makes the companion paint only the glyph edges, at outlineWidth.
        paint.setStyle(Paint.Style.STROKE);
        this.outlineView.setTextColor(this.outlineColor);
        // The companion never takes focus, touch or clicks, so all input reaches this view.
        this.outlineView.setFocusable(false);
        this.outlineView.setFocusableInTouchMode(false);
        this.outlineView.setClickable(false);
    }

    @Override
    public boolean bringPointIntoView(int i) {
        boolean bringPointIntoView = super.bringPointIntoView(i);
        if (this.outlineView != null) {
            // Scrolling both views keeps the outline lined up with the text as the cursor moves.
            this.outlineView.bringPointIntoView(i);
        }
        return bringPointIntoView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.updateShader();
        if (this.outlineView != null && this.outlineVisible) {
            // toString drops any spans, so the outline follows only the plain characters.
            this.outlineView.setText(this.getText().toString());
            // The outline is drawn before super.onDraw, so the filled text covers the inner part
            // of the stroke.
            this.outlineView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.outlineView != null) {
            this.outlineView.layout(i, i2, i3, i4);
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        if (this.outlineView != null) {
            Editable text = this.outlineView.getText();
            // The text is copied only when it differs, and a redraw is queued so the outline
            // catches up.
            if (text == null || !text.equals(this.getText())) {
                this.outlineView.setText(this.getText());
                this.postInvalidate();
            }
        }
        super.onMeasure(i, i2);
        if (this.outlineView != null) {
            // Measuring with the same specs keeps the companion's size equal to this view's size.
            this.outlineView.measure(i, i2);
        }
        this.layoutWidth = this.getMeasuredWidth();
        this.updateShader();
    }

    @Override
    public void requestLayout() {
        // The null checks in these overrides matter because the superclass constructor can call
        // them before outlineView is assigned.
        super.requestLayout();
        if (this.outlineView != null) {
            this.outlineView.requestLayout();
        }
        this.updateShader();
    }

    @Override
    public void setGravity(int i) {
        super.setGravity(i);
        if (this.outlineView != null) {
            this.outlineView.setGravity(this.getGravity());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        if (this.outlineView != null) {
            this.outlineView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setLetterSpacing(float f) {
        super.setLetterSpacing(f);
        if (this.outlineView != null) {
            this.outlineView.setLetterSpacing(f);
            this.postInvalidate();
        }
    }

    @Override
    public void setLineSpacing(float f, float f2) {
        super.setLineSpacing(f, f2);
        if (this.outlineView != null) {
            this.outlineView.setLineSpacing(f, f2);
            this.postInvalidate();
        }
    }

    @Override
    public void setTextSize(float f) {
        super.setTextSize(f);
        if (this.outlineView != null) {
            this.outlineView.setTextSize(f);
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (this.outlineView != null) {
            this.outlineView.setTypeface(typeface);
        }
        super.setTypeface(typeface);
    }

    @Override
    public void setTextSize(int i, float f) {
        super.setTextSize(i, f);
        if (this.outlineView != null) {
            this.outlineView.setTextSize(i, f);
        }
    }

    public void clearShader() {
        // Removing the entry stops updateShader from applying it again on the next draw.
        this.shaderEntry = null;
        this.getPaint().setShader(null);
        this.invalidate();
    }

    public void setShaderEntry(ShaderEntry shaderEntry) {
        // No redraw is queued here; the shader takes effect the next time measure or draw runs
        // updateShader.
        this.shaderEntry = shaderEntry;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        if (this.outlineView != null) {
            this.outlineView.setTextColor(this.outlineColor);
            this.postInvalidate();
        }
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
        if (this.outlineView != null) {
            this.outlineView.getPaint().setStrokeWidth(this.outlineWidth);
            this.postInvalidate();
        }
    }

    public void setTextInfo(EditorTextInfo editorTextInfo) {
        Spannable spannableString = editorTextInfo.getSpannableString();
        // A styled spannable is preferred; plain input text is used only when there is none.
        if (editorTextInfo.getSpannableString() != null) {
            this.setText(spannableString);
        } else {
            this.setText(editorTextInfo.getInputText());
        }
    }

    public void setOutlineVisible(boolean outlineVisible) {
        this.outlineVisible = outlineVisible;
        // When the outline is hidden, onDraw skips the companion and draws just the filled text.
        this.postInvalidate();
    }
}
