/*
 * Shows a horizontal strip of selectable gradient swatches built on RecyclerView. A static, lazily
 * filled list of ShaderEntry values is shared by every instance, and init copies it into a
 * ShaderEntryAdapter. The adapter binds each entry into a CircleView cell, which paints the
 * entry's shader as a rounded rectangle and overlays a check icon when selected. Taps report the
 * entry through ShaderSelectListener and move the single selected position, while selectPosition
 * and selectEntry set that position from code and smooth-scroll to it. Every selection change
 * rebinds the whole list through notifyDataSetChanged.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.model.ShaderEntry;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class GradientPickerView extends RecyclerView {
    /**
     * While this is false, setShaderEntry loads no badge and onDraw draws none.
     */
    private static boolean showNewBadge = false;
    /**
     * Static, so the entries are built once per process and every picker shares the same
     * ShaderEntry objects; findPosition depends on that because it compares references.
     */
    static ArrayList<ShaderEntry> shaderEntries = new ArrayList<>();

    /**
     * Fills the list only when it is empty, so later calls return the same list without rebuilding
     * it. The first four entries come from drawable resources and the rest are color gradients
     * whose stop arrays match their color arrays in length, for example three colors with stops 0,
     * 0.66 and 1.
     */
    public static List<ShaderEntry> getShaderEntries() {
        if (shaderEntries.size() == 0) {
            int darkJungle = Color.parseColor("#FFB777");
            int mauvy = Color.parseColor("#FE5196");
            int cararraWhite = Color.parseColor("#F9D423");
            int hibiscus = Color.parseColor("#F83600");
            int rioGrande = Color.parseColor("#A2F658");
            int greenHaze = Color.parseColor("#00E3AE");
            int twilightBlue = Color.parseColor("#F3DCFB");
            int manhattan = Color.parseColor("#679FE4");
            int blueRibbon = Color.parseColor("#048FFF");
            int torqouise = Color.parseColor("#88F7F9");
            int fuelTownBlue = Color.parseColor("#3F51B1");
            int eminence = Color.parseColor("#8F6AAE");
            int indianRose = Color.parseColor("#CC6B8E");
            int amberOrange = Color.parseColor("#FFB024");

            int torquiseBlue = Color.parseColor("#00DBDE");
            int purpleFuchiya = Color.parseColor("#FC00FF");

            int shibumi = Color.parseColor("#44107A");
            int crimsonGlory = Color.parseColor("#FF1361");
            int lsYellow = Color.parseColor("#FFF800");

            Color.parseColor("#FFE29F");
            Color.parseColor("#FFA99F");
            Color.parseColor("#FF719A");

            int ripeLemon = Color.parseColor("#F5D100");
            int malachite = Color.parseColor("#50CC7F");

            int veryLightPink = Color.parseColor("#FFD1FF");
            int thulianPink = Color.parseColor("#FAD0C4");
            int lavenderBlush = Color.parseColor("#FED6E3");
            int dancingGirl = Color.parseColor("#A8EDEA");
            int foamishBlue = Color.parseColor("#2CD8D5");
            int cloudsAndPink = Color.parseColor("#C5C1FF");
            int livelyPink = Color.parseColor("#FFBAC3");
            int lightClearPink = Color.parseColor("#EECAFF");
            int intenseIndigo = Color.parseColor("#6654F1");
            int swisCoffe = Color.parseColor("#D7E9FB");
            int lightOrange = Color.parseColor("#FFAFBD");
            int oldLavender = Color.parseColor("#A18CD1");
            int snowyMild = Color.parseColor("#FBC2EB");

            shaderEntries.add(new ShaderEntry(R.drawable.ki, true));
            shaderEntries.add(new ShaderEntry(R.drawable.kj, true));
            shaderEntries.add(new ShaderEntry(R.drawable.kg));
            shaderEntries.add(new ShaderEntry(R.drawable.kh));
            shaderEntries.add(new ShaderEntry(new int[]{swisCoffe, lightOrange}, new float[]{0, 1}, true));
            shaderEntries.add(new ShaderEntry(new int[]{oldLavender, snowyMild}, new float[]{0, 1}, true));
            shaderEntries.add(new ShaderEntry(new int[]{foamishBlue, cloudsAndPink, livelyPink}, new float[]{0, 0.5f, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{ripeLemon, malachite}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{veryLightPink, thulianPink}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{lightClearPink, intenseIndigo}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{darkJungle, mauvy}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{cararraWhite, hibiscus}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{rioGrande, greenHaze}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{twilightBlue, manhattan}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{blueRibbon, torqouise}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{fuelTownBlue, eminence, indianRose, amberOrange}, new float[]{0f, 0.5f, 0.75f, 1f}));
            shaderEntries.add(new ShaderEntry(new int[]{torquiseBlue, purpleFuchiya}, new float[]{0, 1}));
            shaderEntries.add(new ShaderEntry(new int[]{shibumi, crimsonGlory, lsYellow}, new float[]{0, 0.66f, 1}));
        }
        return shaderEntries;
    }

    /**
     * The listener is read at click time, so it can be set or replaced after cells are bound.
     */
    public void setListener(ShaderSelectListener listener) {
        this.listener = listener;
    }

    public interface ShaderSelectListener {
        public void onShaderSelected(ShaderEntry gEntry);
    }

    /**
     * A single swatch cell that fills an inset rounded rectangle with the entry's shader and
     * centers the check icon on top when selected.
     */
    public static class CircleView extends View {
        private Drawable icon;
        private int iconWidth;
        private int iconHeight;

        private Drawable newBadge;
        private Paint fillPaint;
        private Paint strokePaint;
        private RectF bounds;
        private boolean selected;
        /**
         * Pixel size passed to ShaderEntry.getShader; init replaces this default with a dimension
         * resource.
         */
        private int size = 100;
        private Drawable currentIcon;

        /**
         * Invalidates only when the state actually changes, so rebinding a cell with an unchanged
         * state costs no redraw.
         */
        public void setChecked(boolean selected) {
            if (this.selected != selected) {
                this.selected = selected;
                postInvalidate();
            }
        }

        public CircleView(Context context) {
            super(context);
            init(context);
        }

        public CircleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);

        }

        /**
         * Caches the icon's intrinsic size so onDraw can center it; if the drawable is missing the
         * cached size stays 0 and onDraw skips the icon.
         */
        private void init(Context context) {
            size = context.getResources().getDimensionPixelOffset(R.dimen.e5);
            icon = context.getDrawable(R.drawable.e0);
            context.getDrawable(R.drawable.dz);

            Resources r = context.getResources();
            r.getColor(R.color.dr);

            if (icon != null) {
                iconWidth = icon.getIntrinsicWidth();
                iconHeight = icon.getIntrinsicHeight();
            }

            initPaints();
        }

        /**
         * Each paint is created only while still null, so a repeat call from setShaderEntry keeps
         * the existing paints and their shader.
         */
        private void initPaints() {

            Resources r = PhotoCollageApp.getInstance().getResources();


            int strokeWidth = r.getDimensionPixelOffset(R.dimen.e2);

            if (fillPaint == null) {
                fillPaint = new Paint();
                fillPaint.setAntiAlias(true);
                fillPaint.setStyle(Paint.Style.FILL);
            }

            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setAntiAlias(true);
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setStyle(Paint.Style.STROKE);
            }
        }

        public void setShaderEntry(ShaderEntry shaderEntry) {
            if (fillPaint == null) {
                initPaints();
            }
            // The fill paint carries the shader itself, so a recycled cell switches gradient just
            // by replacing it here.
            fillPaint.setShader(shaderEntry.getShader(getContext(), size));
            postInvalidate();

            if (shaderEntry.isNewColor() && showNewBadge) {
                newBadge = PhotoCollageApp.getInstance().getDrawable(R.drawable.e5);
            }

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int centerX = width / 2;
            int centerY = height / 2;

            // bounds is set in onMeasure; before the first measure there is nothing to draw into.
            if (bounds == null) {
                return;
            }
            canvas.drawRoundRect(bounds, dpToPx(2), dpToPx(2), fillPaint);

            currentIcon = icon;

            if (selected) {
                if (currentIcon != null) {
                    // Centers the icon by its intrinsic size, with right and bottom mirroring left
                    // and top around the center; for example, width 100 and icon width 24 give
                    // centerX 50, left 38 and right 62.
                    int left = centerX - iconWidth / 2;
                    int top = centerY - iconHeight / 2;

                    currentIcon.setBounds(left, top, centerX * 2 - left, centerY * 2 - top);
                    currentIcon.draw(canvas);
                }
            }
            if (newBadge != null && showNewBadge) {
                // The badge is a 12dp square pinned to the top-right corner.
                newBadge.setBounds(centerX * 2 - dpToPx(12), 0, centerX * 2, dpToPx(12));
                newBadge.draw(canvas);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Insets the swatch by 6dp on every side, which is 17px at density 2.75; it is rebuilt
            // on each measure so it follows size changes.
            bounds = new RectF(dpToPx(6), dpToPx(6), getMeasuredWidth() - dpToPx(6), getMeasuredHeight() - dpToPx(6));
        }

        public int dpToPx(int dp) {
            // Uses the system display density rather than the view's context and rounds to the
            // nearest pixel: 2dp at density 2.75 is 5.5, which rounds to 6.
            float density = Resources.getSystem().getDisplayMetrics().density;
            int px = Math.round(dp * density);
            return px;
        }

    }

    class CircleViewHolder extends RecyclerView.ViewHolder {
        private CircleView cView;

        public CircleViewHolder(View itemView) {
            super(itemView);
            cView = itemView.findViewById(R.id.er);
        }
    }

    /**
     * Keeps its own copy of the entry list, so later changes to the source list do not reach a
     * built adapter; a selectedPosition of -1 means no cell is checked.
     */
    class ShaderEntryAdapter extends Adapter<CircleViewHolder> {
        private Context context;
        private List<ShaderEntry> entries = new ArrayList<>();
        private Integer selectedPosition = -1;
        private LayoutInflater inflater;

        ShaderEntryAdapter(Context context, List<ShaderEntry> entryList) {
            // Stores the application context, so the adapter does not hold on to an Activity.
            this.context = context.getApplicationContext();
            inflater = LayoutInflater.from(this.context);
            entries.clear();
            entries.addAll(entryList);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        public void setSelectedPosition(Integer selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.c8, parent, false);
            return new CircleViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CircleViewHolder holder, int position) {
            ShaderEntry entry = entries.get(position);
            holder.cView.setShaderEntry(entry);
            // Every bind resets the check state, so a recycled cell never keeps the mark of its
            // previous item.
            holder.cView.setChecked(selectedPosition == position);
            // The position is captured at bind time. The listener fires before the selection
            // moves, and then a full rebind clears the old check and marks the tapped cell.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onShaderSelected(entry);
                }
                this.selectedPosition = position;
                notifyDataSetChanged();
            });
        }

        /**
         * Compares by reference, so only the very ShaderEntry objects held in the list match, not
         * equal copies. On a match it also selects that position; with no match it returns -1 and
         * leaves the selection unchanged.
         */
        public int findPosition(ShaderEntry shaderEntry) {
            int foundPosition = -1;
            for (int i = 0; i < entries.size(); i++) {
                ShaderEntry entry = entries.get(i);
                if (entry == shaderEntry) {
                    setSelectedPosition(i);
                    foundPosition = i;
                    break;
                }
            }
            return foundPosition;
        }
    }

    private ShaderSelectListener listener;
    private ShaderEntryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView.State scrollState = new RecyclerView.State();


    public GradientPickerView(Context context) {
        super(context);
        init(context, null);
    }

    public GradientPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With the item animator set to null, the full rebinds caused by selection changes run without
     * change animations.
     */
    private void init(Context context, AttributeSet attrs) {
        List<ShaderEntry> shaderEntries = getShaderEntries();
        adapter = new ShaderEntryAdapter(context, shaderEntries);
        layoutManager = new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        setItemAnimator(null);
    }

    /**
     * The selection is applied even when the position is out of range, so -1 clears every check;
     * scrolling happens only for a valid index.
     */
    public void selectPosition(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
            if (position >= 0 && position < adapter.getItemCount()) {
                layoutManager.smoothScrollToPosition(this, scrollState, position);
            }
        }
    }

    /**
     * findPosition already updates the selection on a match, so only the scroll is left to do
     * here; an entry that is not in the list changes nothing.
     */
    public void selectEntry(ShaderEntry shaderEntry) {
        if (adapter != null) {
            int position = adapter.findPosition(shaderEntry);
            if (position >= 0 && position < adapter.getItemCount()) {
                layoutManager.smoothScrollToPosition(this, scrollState, position);
            }
        }
    }
}
