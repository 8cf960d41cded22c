/*
 * Horizontal color swatch picker built on RecyclerView. initView reads optional XML attributes and
 * builds the swatch list from defaultColors, optionally with transparent first. It then wires a
 * ColorAdapter into one of two layout managers. Each row is a ColorViewHolder holding a
 * CircleView, which paints a rounded swatch, an optional outline and a check mark when selected.
 * The adapter owns the selected color. A tap reports the color to the ColorChangeListener, stores
 * it as selected and rebinds every row, while selectColor sets it from code and smooth-scrolls to
 * its index.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.view.layoutmanager.CenterLayoutManager;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends RecyclerView {
    /**
     * Receives the tapped color from the adapter's click handler; if it stays null, taps only
     * change the selection.
     */
    private ColorChangeListener colorListener;
    private LinearLayoutManager layoutManager;
    /**
     * Passed to smoothScrollToPosition in selectColor; the same instance is reused for every
     * scroll request.
     */
    private RecyclerView.State recycledPool = new RecyclerView.State();
    private ColorAdapter adapter;

    /**
     * Called on a user tap before the adapter updates its selection and rebinds, so the old check
     * mark is still on screen during the callback.
     */
    public interface ColorChangeListener {
        void onColorSelected(int color);
    }

    public ColorPickerView(Context context) {
        super(context);
        initView(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setOnColorSelectedListener(ColorChangeListener listener) {
        this.colorListener = listener;
    }

    /**
     * Defaults come from dimension resources and are overridden only when attrs is non-null, so
     * the one-argument constructor always uses the resource values, no transparent swatch and
     * gravity 0.
     */
    private void initView(Context context, AttributeSet attrs) {
        boolean withTransparent = false;
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        int paddingInner = context.getResources().getDimensionPixelOffset(R.dimen.e8);
        int paddingWidth = context.getResources().getDimensionPixelOffset(R.dimen.c4);
        int layoutGravity = 0;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.zensalin.photocollage.R.styleable.ColorPickerView);
            // Styleable indices as read here: 0 item width, 1 corner radius, 2 transparent flag, 3
            // inner padding, 4 layout gravity; each missing attribute keeps the default set above.
            withTransparent = ta.getBoolean(2, false);
            layoutGravity = ta.getInt(4, 0);
            radius = ta.getDimensionPixelOffset(1, radius);
            paddingInner = ta.getDimensionPixelOffset(3, paddingInner);
            paddingWidth = ta.getDimensionPixelOffset(0, paddingWidth);
            ta.recycle();
        }
        List<Integer> colors = defaultColors(context);
        // The transparent swatch goes first, shifting every default color's index by one;
        // CircleView draws it as a white rect with a drawable instead of a fill.
        if (withTransparent) {
            colors.add(0, Color.TRANSPARENT);
        }
        // paddingWidth becomes the fixed layout width of every swatch view, applied in
        // ColorViewHolder.
        adapter = new ColorAdapter(context, colors, paddingWidth);
        adapter.setCornerRadius(radius);
        adapter.setInnerPadding(paddingInner);
        // Gravity 0, which is also the default, selects InnerLayoutManager; any other value
        // selects CenterLayoutManager.
        if (layoutGravity == 0) {
            layoutManager = new InnerLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        } else {
            layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        }

        this.setLayoutManager(layoutManager);
        this.setAdapter(adapter);
        this.setItemAnimator(null);
    }

    /**
     * Selects a color from code without calling the listener. A null color clears the selection
     * and yields index -1, so no scroll happens; otherwise the view scrolls to the index the
     * adapter returns.
     */
    public void selectColor(Integer color) {
        if (adapter != null) {
            int index = adapter.setSelectedColor(color);
            // The bounds check filters out the -1 that indexOf yields when nothing is selected.
            if (index >= 0 && index < adapter.getItemCount()) {
                layoutManager.smoothScrollToPosition(this, recycledPool, index);
            }
        }
    }

    /**
     * Builds a new mutable list on each call, so initView can insert into it without affecting
     * later calls; the order here is the on-screen order.
     */
    public static List<Integer> defaultColors(Context context) {
        List<Integer> list = new ArrayList<>();
        list.add(ContextCompat.getColor(context, R.color.dl));
        list.add(ContextCompat.getColor(context, R.color.mh));
        list.add(ContextCompat.getColor(context, R.color.df));
        list.add(ContextCompat.getColor(context, R.color.ck));
        list.add(ContextCompat.getColor(context, R.color.c_));
        list.add(ContextCompat.getColor(context, R.color.ah));
        list.add(ContextCompat.getColor(context, R.color.f6));
        list.add(ContextCompat.getColor(context, R.color.f3));
        list.add(ContextCompat.getColor(context, R.color.e6));
        list.add(ContextCompat.getColor(context, R.color.dh));
        list.add(ContextCompat.getColor(context, R.color.eh));
        list.add(ContextCompat.getColor(context, R.color.ed));
        list.add(ContextCompat.getColor(context, R.color.ex));
        list.add(ContextCompat.getColor(context, R.color.eu));
        list.add(ContextCompat.getColor(context, R.color.dc));
        list.add(ContextCompat.getColor(context, R.color.c0));
        list.add(ContextCompat.getColor(context, R.color.f1));
        list.add(ContextCompat.getColor(context, R.color.ec));
        list.add(ContextCompat.getColor(context, R.color.e4));
        list.add(ContextCompat.getColor(context, R.color.er));
        list.add(ContextCompat.getColor(context, R.color.e1));
        list.add(ContextCompat.getColor(context, R.color.cf));
        list.add(ContextCompat.getColor(context, R.color.f5));
        list.add(ContextCompat.getColor(context, R.color.f4));
        list.add(ContextCompat.getColor(context, R.color.ey));
        list.add(ContextCompat.getColor(context, R.color.eq));
        list.add(ContextCompat.getColor(context, R.color.eb));
        list.add(ContextCompat.getColor(context, R.color.dq));
        list.add(ContextCompat.getColor(context, R.color.dd));
        list.add(ContextCompat.getColor(context, R.color.dz));
        list.add(ContextCompat.getColor(context, R.color.d5));
        list.add(ContextCompat.getColor(context, R.color.cx));
        list.add(ContextCompat.getColor(context, R.color.cb));
        list.add(ContextCompat.getColor(context, R.color.d1));
        list.add(ContextCompat.getColor(context, R.color.e2));
        list.add(ContextCompat.getColor(context, R.color.dk));
        list.add(ContextCompat.getColor(context, R.color.d7));
        list.add(ContextCompat.getColor(context, R.color.ds));
        list.add(ContextCompat.getColor(context, R.color.de));
        list.add(ContextCompat.getColor(context, R.color.cp));
        list.add(ContextCompat.getColor(context, R.color.c3));
        list.add(ContextCompat.getColor(context, R.color.bx));
        list.add(ContextCompat.getColor(context, R.color.bk));
        list.add(ContextCompat.getColor(context, R.color.bc));
        list.add(ContextCompat.getColor(context, R.color.bh));
        list.add(ContextCompat.getColor(context, R.color.d9));
        list.add(ContextCompat.getColor(context, R.color.bg));
        list.add(ContextCompat.getColor(context, R.color.bd));
        list.add(ContextCompat.getColor(context, R.color.dg));
        list.add(ContextCompat.getColor(context, R.color.c2));
        list.add(ContextCompat.getColor(context, R.color.cg));
        list.add(ContextCompat.getColor(context, R.color.bz));
        list.add(ContextCompat.getColor(context, R.color.bj));
        list.add(ContextCompat.getColor(context, R.color.bf));
        list.add(ContextCompat.getColor(context, R.color.e0));
        list.add(ContextCompat.getColor(context, 2131099811));
        list.add(ContextCompat.getColor(context, R.color.d3));
        list.add(ContextCompat.getColor(context, R.color.ci));
        list.add(ContextCompat.getColor(context, R.color.cj));
        list.add(ContextCompat.getColor(context, R.color.dm));
        list.add(ContextCompat.getColor(context, R.color.cw));
        list.add(ContextCompat.getColor(context, R.color.c7));
        return list;
    }

    /**
     * Only stores the color in the adapter; rows pick it up as their ring color on their next
     * bind, since no rebind is requested here.
     */
    public void setBorderColor(int color) {
        if (adapter != null) {
            adapter.setBorderColor(color);
        }
    }

    /**
     * Draws one swatch: a rounded rect filled with selectedColor inside its padding, an outline
     * for black or white swatches whose ring color matches, and a centered check mark when
     * checked. Color.TRANSPARENT, which is also the initial value of selectedColor, draws a white
     * rect with the transparent drawable instead.
     */
    public static class CircleView extends View {
        private int selectedColor;
        private boolean checked;
        /**
         * Together with white and defaultColor, swatches of this exact ARGB value get the light
         * check mark.
         */
        private int lightColor;
        private int borderColor;
        /**
         * Set from the adapter's border color; onDraw only compares it with black and white.
         */
        private int ringColor;
        private int defaultColor;
        private Rect bounds = new Rect();
        private RectF rectBounds = new RectF();
        private int cornerRadius;

        private Paint fillPaint;
        private Paint strokePaint;
        private Paint whitePaint;

        private int markWidth;
        private int markHeight;
        private Drawable lightMarkDrawable;
        private Drawable darkMarkDrawable;
        private Drawable currentMarkDrawable;
        private Drawable transparentDrawable;

        public CircleView(Context context) {
            super(context);
            init();
        }

        /**
         * Resources come from the application instance, not the view's context. The null checks
         * keep existing fill and stroke paints if init runs again, while whitePaint is always
         * recreated.
         */
        private void init() {
            Context context = PhotoCollageApp.getInstance();
            darkMarkDrawable = context.getDrawable(R.drawable.e0);
            lightMarkDrawable = context.getDrawable(R.drawable.dz);
            transparentDrawable = context.getDrawable(R.drawable.cl);
            lightColor = ContextCompat.getColor(context, R.color.f6);
            borderColor = context.getResources().getColor(R.color.dr);
            defaultColor = context.getResources().getColor(R.color.dl);
            int strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.e2);
            context.getResources().getDimensionPixelOffset(R.dimen.e4);
            // Both mark drawables are positioned with the dark drawable's intrinsic size; if that
            // drawable is missing the size stays 0.
            if (darkMarkDrawable != null) {
                markWidth = darkMarkDrawable.getIntrinsicWidth();
                markHeight = darkMarkDrawable.getIntrinsicHeight();
            }

            if (fillPaint == null) {
                fillPaint = new Paint();
                fillPaint.setAntiAlias(true);
                // At construction selectedColor is still 0; setColor later replaces this color.
                fillPaint.setColor(selectedColor);
                fillPaint.setStyle(Paint.Style.FILL);
            }

            whitePaint = new Paint();
            whitePaint.setAntiAlias(true);
            whitePaint.setColor(Color.WHITE);
            whitePaint.setStyle(Paint.Style.FILL);

            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setAntiAlias(true);
                strokePaint.setColor(Color.BLACK);
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setStyle(Paint.Style.STROKE);

            }
        }

        public void setCornerRadius(int radius) {
            this.cornerRadius = radius;
        }

        public void setInnerPadding(int padding) {
            this.setPadding(padding, padding, padding, padding);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // setInnerPadding makes the padding equal on all sides, so insetting the right and
            // bottom edges by the left and top padding gives a centered box. Example: a 100x100
            // view with padding 10 gives bounds 10,10 to 90,90.
            bounds.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingLeft(), getMeasuredHeight() - getPaddingTop());
            rectBounds.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingLeft(), getMeasuredHeight() - getPaddingTop());

            int centerX = bounds.left + bounds.width() / 2;
            int centerY = bounds.top + bounds.height() / 2;

            // A transparent swatch gets a white base plus the transparent drawable; no outline or
            // check mark is drawn for it.
            if (selectedColor == Color.TRANSPARENT) {
                canvas.drawRoundRect(rectBounds, cornerRadius, cornerRadius, whitePaint);
                transparentDrawable.setBounds(bounds);
                transparentDrawable.draw(canvas);
            } else {
                canvas.drawRoundRect(rectBounds, cornerRadius, cornerRadius, fillPaint);
                // Half the stroke width insets the outline so the whole stroke stays inside the
                // filled rect; with a 4 px stroke the path runs 2 px inside each edge.
                float border = strokePaint.getStrokeWidth() / 2;
                // An outline is stroked only when swatch and ring color are both black
                // (translucent white stroke) or both white (border resource color).
                if (selectedColor == Color.BLACK && ringColor == Color.BLACK) {
                    strokePaint.setColor(Color.parseColor("#42FFFFFF"));
                    canvas.drawRoundRect(rectBounds.left + border, rectBounds.top + border, bounds.right - border, bounds.bottom - border, cornerRadius, cornerRadius, strokePaint);
                } else if (selectedColor == Color.WHITE && ringColor == Color.WHITE) {
                    strokePaint.setColor(borderColor);
                    canvas.drawRoundRect(rectBounds.left + border, rectBounds.top + border, bounds.right - border, bounds.bottom - border, cornerRadius, cornerRadius, strokePaint);
                }

                // White, lightColor and defaultColor swatches use lightMarkDrawable; every other
                // color uses darkMarkDrawable.
                if (selectedColor == Color.WHITE || selectedColor == lightColor || selectedColor == defaultColor) {
                    currentMarkDrawable = lightMarkDrawable;
                } else {
                    currentMarkDrawable = darkMarkDrawable;
                }

                if (checked && currentMarkDrawable != null) {
                    // The right edge simplifies to centerX + markWidth / 2 and the bottom to
                    // centerY + markHeight / 2, centering the mark. Example: centerX 50 and
                    // markWidth 24 give left 38 and right 62.
                    currentMarkDrawable.setBounds(centerX - markWidth / 2, centerY - markHeight / 2, centerX * 2 - (centerX - markWidth / 2), centerY * 2 - (centerY - markHeight / 2));
                    currentMarkDrawable.draw(canvas);
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public CircleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * Repainting is skipped when the color is unchanged; postInvalidate may be called from any
         * thread.
         */
        public void setColor(int color) {
            if (selectedColor != color) {
                selectedColor = color;
                if (fillPaint == null) {
                    init();
                } else {
                    fillPaint.setColor(color);
                }
                postInvalidate();
            }
        }

        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                postInvalidate();
            }
        }

        /**
         * No invalidate here; the new ring color shows on the next draw.
         */
        public void setRingColor(Integer color) {
            this.ringColor = color;
        }
    }

    /**
     * Inner class so its click handlers can reach the outer view's colorListener. It holds its own
     * copy of the color list, and selectedColor is null while nothing is checked.
     */
    class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {

        private List<Integer> colors = new ArrayList<>();
        private Integer selectedColor = null;
        private LayoutInflater inflater;
        private int borderColor = 0;
        private Context context;
        private int cornerRadius = 0;
        private int innerPadding = 0;
        private int itemWidth;

        ColorAdapter(Context context, List<Integer> listColor, int itemWidth) {
            // The application context is kept and used for inflation, so the adapter holds no
            // reference to the creating activity.
            this.context = context.getApplicationContext();
            this.inflater = LayoutInflater.from(this.context);
            this.colors.clear();
            this.colors.addAll(listColor);
            this.itemWidth = itemWidth;
        }

        @Override
        public void onBindViewHolder(ColorViewHolder viewHolder, int i) {
            Integer color = colors.get(i);
            viewHolder.circleView.setInnerPadding(innerPadding);
            viewHolder.circleView.setCornerRadius(cornerRadius);
            viewHolder.circleView.setRingColor(borderColor);
            viewHolder.circleView.setChecked(color.equals(selectedColor));
            viewHolder.circleView.setColor(color);
            // Each bind installs a fresh listener capturing this row's color. After storing the
            // selection, notifyDataSetChanged rebinds all rows so the previous check mark is
            // cleared.
            viewHolder.itemView.setOnClickListener(v -> {
                if (colorListener != null) {
                    colorListener.onColorSelected(color);
                }
                selectedColor = color;
                notifyDataSetChanged();
            });
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public void setInnerPadding(int innerPadding) {
            this.innerPadding = innerPadding;
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.b6, parent, false);
            return new ColorViewHolder(itemView, itemWidth);
        }

        /**
         * Returns the list index of the selection. Null clears it and returns -1. A color absent
         * from the list leaves the old selection in place and returns that selection's index, or
         * -1 if none; duplicates resolve to their first occurrence.
         */
        public int setSelectedColor(Integer color) {
            if (color == null) {
                selectedColor = null;
                notifyDataSetChanged();
                return -1;
            }
            for (Integer colorInt : colors) {
                if (colorInt.equals(color)) {
                    selectedColor = color;
                    notifyDataSetChanged();
                    break;
                }
            }
            return colors.indexOf(selectedColor);
        }

        public void setBorderColor(int color) {
            this.borderColor = color;
        }
    }

    /**
     * Sets the swatch view's layout width to the adapter's item width and requests a new layout so
     * the width applies.
     */
    static class ColorViewHolder extends RecyclerView.ViewHolder {
        private CircleView circleView;

        public ColorViewHolder(View itemView, int width) {
            super(itemView);
            circleView = itemView.findViewById(R.id.er);
            circleView.getLayoutParams().width = width;
            circleView.requestLayout();
        }
    }
}
