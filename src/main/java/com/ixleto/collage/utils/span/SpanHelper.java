/*
 * Turns drags over a TextView into a character range marked by one colored span. The constructor
 * takes over the view's touch listener, and each touch maps to a text offset. ACTION_DOWN fixes an
 * anchor, and every event then calls select with the anchor and the current offset. select sorts
 * and clamps the pair and moves the span, so start, end and the marked text always agree.
 */
package com.ixleto.collage.utils.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the user pick a range of a TextView's text by dragging over it. The picked range is marked
 * with one selection span (see getSpan) and reported by getStart/getEnd. A touch that lands within
 * the size (dp) of an end of the current range moves that end; any other touch starts a new range.
 */
public class SpanHelper {
    private final TextView textView;
    private final int foregroundColor;
    private final int backgroundColor;
    /**
     * Grab radius in pixels: the Builder's dp size times density, e.g. 24 dp at density 2 gives 48
     * px.
     */
    private final float touchRadius;
    private final SelectionSpan span = new SelectionSpan();
    private int start;
    private int end;
    private int anchor;

    private SpanHelper(Builder builder) {
        this.textView = builder.textView;
        this.foregroundColor = builder.foregroundColor;
        this.backgroundColor = builder.backgroundColor;
        this.touchRadius = builder.size * textView.getResources().getDisplayMetrics().density;
        // Replaces any earlier touch listener on the view; handled events return true, so the
        // TextView's own touch handling skips them.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchText(event);
            }
        });
    }

    public Object getSpan() {
        return span;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Selects the whole text, so a colour picked at once highlights all of it.
     */
    public void applyHighlight() {
        Spannable text = spannableText();
        select(0, text.length());
    }

    /**
     * Removes the selection mark and empties the range.
     */
    public void clearSelection() {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            ((Spannable) text).removeSpan(span);
        }
        start = 0;
        end = 0;
        textView.invalidate();
    }

    private boolean onTouchText(MotionEvent event) {
        // Offsets come from the layout, which nearOffset also reads, so with no layout yet the
        // event is not taken.
        if (textView.getLayout() == null) {
            return false;
        }
        int offset = textView.getOffsetForPosition(event.getX(), event.getY());
        if (offset < 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down near the end keeps the start as anchor so the drag moves the end, and the
                // reverse near the start. The end is tested first, so it wins when both ends are
                // in reach. An empty range is never grabbed, and any other down starts afresh at
                // the touched offset.
                if (start != end && nearOffset(event, end)) {
                    anchor = start;
                } else if (start != end && nearOffset(event, start)) {
                    anchor = end;
                } else {
                    anchor = offset;
                }
                // The grabbed end jumps to the finger at once, e.g. range 3..8 and a down at 9
                // near the end gives 3..9.
                select(anchor, offset);
                return true;
            case MotionEvent.ACTION_MOVE:
            // ACTION_UP repeats the move step; other actions, ACTION_CANCEL among them, return
            // false and leave the range as it is.
            case MotionEvent.ACTION_UP:
                select(anchor, offset);
                return true;
        }
        return false;
    }

    private boolean nearOffset(MotionEvent event, int offset) {
        // Caret x at the offset in layout space, shifted by padding and scroll into MotionEvent's
        // view coordinates; y is the middle of that offset's line.
        float x = textView.getLayout().getPrimaryHorizontal(offset) + textView.getTotalPaddingLeft() - textView.getScrollX();
        int line = textView.getLayout().getLineForOffset(offset);
        float y = (textView.getLayout().getLineTop(line) + textView.getLayout().getLineBottom(line)) / 2f
                + textView.getTotalPaddingTop() - textView.getScrollY();
        float dx = event.getX() - x;
        float dy = event.getY() - y;
        return dx * dx + dy * dy <= touchRadius * touchRadius;
    }

    private void select(int from, int to) {
        Spannable text = spannableText();
        int length = text.length();
        // E.g. from 12 and to 5 on 10 characters gives start 5, end 10.
        start = Math.max(0, Math.min(Math.min(from, to), length));
        end = Math.max(0, Math.min(Math.max(from, to), length));
        // Removing first matters for an empty range: the old mark goes and no zero-length span
        // replaces it.
        text.removeSpan(span);
        if (start < end) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.invalidate();
    }

    private Spannable spannableText() {
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable)) {
            // The view may keep its own spannable copy rather than the object passed in, so the
            // text is read back to mark what is shown.
            textView.setText(new SpannableString(text), TextView.BufferType.SPANNABLE);
            text = textView.getText();
        }
        return (Spannable) text;
    }

    /**
     * The selection mark: the picked characters drawn in the foreground colour on the background
     * colour.
     */
    private class SelectionSpan extends CharacterStyle implements UpdateAppearance {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(foregroundColor);
            tp.bgColor = backgroundColor;
        }
    }

    /**
     * Unset colors stay 0, which Android reads as fully transparent, and an unset size gives a 0
     * px grab radius.
     */
    public static class Builder {
        private final TextView textView;
        private int foregroundColor;
        private int backgroundColor;
        private int size;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Touch radius in dp around an end of the range that grabs that end.
         */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public SpanHelper build() {
            return new SpanHelper(this);
        }
    }
}
