/*
 * Shows a horizontal strip of gradient swatches that the user taps to pick one. It holds either
 * the 22 background presets or the 8 text presets, depending on a styled attribute read once at
 * construction. The constructors fill entries, and the first onMeasure with a non-zero height
 * builds the adapter from a copy of that list and installs the layout manager; until then,
 * selection calls only store selectedIndex. Each row is a CircleView that paints its entry through
 * a reused GradientDrawable and overlays an indicator when highlighted. Taps notify the
 * OnGradientSelectedListener and move the highlight inside the adapter.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.model.GradientEntry;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class GradientPickerViewBg extends RecyclerView {

	/**
	 * Scroll state handed to the layout manager's smoothScrollToPosition in setSelectedIndex.
	 */
	private RecyclerView.State viewPool = new RecyclerView.State();

	/**
	 * Presets chosen in init; the adapter copies them when it is created, so later changes to this
	 * list do not reach its rows.
	 */
	List<GradientEntry> entries = new ArrayList<>();
	private GradientAdapter adapter;
	private LinearLayoutManager layoutManager;
	private OnGradientSelectedListener listener;
	/**
	 * Selection remembered before the adapter exists so onMeasure can hand it over; -1 means no
	 * row is highlighted.
	 */
	private Integer selectedIndex = -1;

	/**
	 * Builds a fresh list on each call, so callers may modify it. Each entry pairs two or three
	 * colours with offsets, a type and an orientation; two-colour entries use offsets 0 and 1,
	 * three-colour ones 0, 0.66 and 1.
	 */
	public static List<GradientEntry> getDefaultGradients() {
		List<GradientEntry> entries = new ArrayList<>();

		entries.add(new GradientEntry("G1", new int[]{parseColor("DDF7A5"), parseColor("85F8F2")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BL_TR));

		entries.add(new GradientEntry("G2", new int[]{parseColor("F8C3F4"), parseColor("85F8F2")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G3", new int[]{parseColor("F8C3F4"), parseColor("6EC1FD")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G4", new int[]{parseColor("027DB4"), parseColor("F2F2F2")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G5", new int[]{parseColor("FAECC8"), parseColor("FDD3FF")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G6", new int[]{parseColor("555555"), parseColor("F2F2F2")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("G7", new int[]{parseColor("81D3F8"), parseColor("06BFBF")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G8", new int[]{parseColor("CFF9BC"), parseColor("FDD3FF")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BR_TL));

		entries.add(new GradientEntry("G9", new int[]{parseColor("8B8EE5"), parseColor("6FE5D9")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G10", new int[]{parseColor("8B8EE5"), parseColor("FB7396")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.RIGHT_LEFT));

		entries.add(new GradientEntry("G11", new int[]{parseColor("EC808D"), parseColor("F2F2F2")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		// G12 is the only preset here with type 1, the value CircleView.onDraw compares with
		// GradientDrawable.RADIAL_GRADIENT; its centre is set after construction to the middle of
		// the bottom edge (x 0.5, y 1.0).
		GradientEntry radialEntry = new GradientEntry("G12", new int[]{parseColor("6955EF"), parseColor("C280FF"), parseColor("80FFFF")}, new float[]{0.0f, 0.66f, 1.0f}, 1, GradientDrawable.Orientation.BOTTOM_TOP);
		radialEntry.setRadiusCenterX(0.5f);
		radialEntry.setRadiusCenterY(1.0f);
		entries.add(radialEntry);

		entries.add(new GradientEntry("G13", new int[]{parseColor("56D487"), parseColor("D7CC8C"), parseColor("FF53CA")}, new float[]{0.0f, 0.66f, 1.0f}, 0, GradientDrawable.Orientation.TL_BR));

		entries.add(new GradientEntry("G14", new int[]{parseColor("8084F0"), parseColor("0BFFFF"), parseColor("FFFF80")}, new float[]{0.0f, 0.66f, 1.0f}, 0, GradientDrawable.Orientation.BL_TR));

		entries.add(new GradientEntry("G15", new int[]{parseColor("6955EF"), parseColor("C280FF"), parseColor("80FFFF")}, new float[]{0.0f, 0.66f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G16", new int[]{parseColor("A2ECE4"), parseColor("4925EE")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BL_TR));

		entries.add(new GradientEntry("G17", new int[]{parseColor("F679FB"), parseColor("7187FB")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BL_TR));

		entries.add(new GradientEntry("G18", new int[]{parseColor("FFD141"), parseColor("FB7396")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.RIGHT_LEFT));

		entries.add(new GradientEntry("G19", new int[]{parseColor("F7D6A5"), parseColor("85F8F2"), parseColor("779ADF")}, new float[]{0.0f, 0.66f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G20", new int[]{parseColor("E4646A"), parseColor("85F8F2")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.BL_TR));

		entries.add(new GradientEntry("G21", new int[]{parseColor("E4646A"), parseColor("0B47C0"), parseColor("D7D7D7")}, new float[]{0.0f, 0.66f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		entries.add(new GradientEntry("G22", new int[]{parseColor("FACD91"), parseColor("81D3F8"), parseColor("F7E7E7")}, new float[]{0.0f, 0.66f, 1.0f}, 0, GradientDrawable.Orientation.BOTTOM_TOP));

		return entries;
	}

	/**
	 * Text presets, all linear and LEFT_RIGHT; text_G6 is the one four-colour entry, with stops at
	 * 0, 0.5, 0.75 and 1.
	 */
	public static List<GradientEntry> getTextGradients() {
		List<GradientEntry> entries = new ArrayList<>();

		entries.add(new GradientEntry("text_G1", new int[]{parseColor("FFB777"), parseColor("FE5196")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("text_G2", new int[]{parseColor("F9D423"), parseColor("F83600")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("text_G3", new int[]{parseColor("A2F658"), parseColor("00E3AE")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("text_G4", new int[]{parseColor("F3DCFB"), parseColor("679FE4")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("text_G5", new int[]{parseColor("048FFF"), parseColor("88F7F9")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("text_G6", new int[]{parseColor("3F51B1"), parseColor("8F6AAE"), parseColor("CC6B8E"), parseColor("FFB024")}, new float[]{0.0f, 0.5f, 0.75f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("text_G7", new int[]{parseColor("00DBDE"), parseColor("FC00FF")}, new float[]{0.0f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		entries.add(new GradientEntry("text_G8", new int[]{parseColor("44107A"), parseColor("FF1361"), parseColor("FFF800")}, new float[]{0.0f, 0.66f, 1.0f}, 0, GradientDrawable.Orientation.LEFT_RIGHT));

		return entries;
	}


	public GradientPickerViewBg(Context context) {
		super(context);
		init(context, null);
	}

	public GradientPickerViewBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public GradientPickerViewBg(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// super.onMeasure must run first so that getMeasuredHeight reflects this pass.
		super.onMeasure(widthSpec, heightSpec);

		// 测量出高度后才创建适配器和布局管理器
		if (getMeasuredHeight() != 0 && adapter == null) {
			// The adapter == null check makes this setup run once, and a pass that yields height 0
			// defers it to a later measure; any selectedIndex set earlier is applied here.
			adapter = new GradientAdapter(getContext(), entries);
			adapter.setSelectedPosition(selectedIndex);
			layoutManager = new InnerLayoutManager(getContext(), HORIZONTAL, false);

			setLayoutManager(layoutManager);
			setAdapter(adapter);
		}
	}

	public void setOnGradientSelectedListener(OnGradientSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the picker type from the GradientPickerView styleable (index 0, default 0) and loads
	 * the matching presets; with no attributes, as from the one-argument constructor, the
	 * background set is used.
	 */
	private void init(Context context, AttributeSet attrs) {
		int type = 0;
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, com.zensalin.photocollage.R.styleable.GradientPickerView);
			type = ta.getInt(0, 0);    // 获得属性值, 传入的值为表示这个属性若没有在XML里进行设置的话的默认值
			ta.recycle();

		}

		// With no item animator, the notifyDataSetChanged calls that move the highlight redraw
		// rows at once instead of animating them.
		setItemAnimator(null);

		// Cleared first so the list holds exactly one preset set.
		entries.clear();

		// type == 1 时使用文字渐变色
		if (type == 1) {
			entries.addAll(getTextGradients());
		} else {
			entries.addAll(getDefaultGradients());
		}

	}

	/**
	 * Finds the entry by indexOf in the adapter's copy, so it relies on GradientEntry equality; an
	 * unknown entry yields -1, which clears the highlight without scrolling. Unlike
	 * setSelectedIndex, this does nothing before the adapter exists.
	 */
	public void setSelectedEntry(GradientEntry entry) {
		if (adapter != null) {
			int index = adapter.getEntries().indexOf(entry);
			setSelectedIndex(index);
		}
	}

	/**
	 * Stores the index for a later adapter. If the adapter exists, it highlights the index, and
	 * scrolls only when the index lies in 0..itemCount-1; out-of-range values still reach the
	 * adapter and simply match no row.
	 */
	public void setSelectedIndex(final int selectedIndex) {
		this.selectedIndex = selectedIndex;
		if (adapter != null) {
			adapter.setSelectedPosition(selectedIndex);
			if (selectedIndex >= 0 && selectedIndex < adapter.getItemCount()) {
				layoutManager.smoothScrollToPosition(this, viewPool, selectedIndex);
			}
		}
	}

	/**
	 * Takes a hex string without '#' and prefixes it for Color.parseColor, which throws
	 * IllegalArgumentException on malformed input.
	 */
	public static int parseColor(String hex) {
		return Color.parseColor("#" + hex);
	}

	/**
	 * Square swatch that draws its GradientEntry as a rounded rectangle and, when highlighted,
	 * centres the indicator drawable over it. setEntry must run before the first draw, because
	 * onDraw reads the entry's gradient type.
	 */
	public static class CircleView extends View {
		private Paint fillPaint;
		private Paint strokePaint;
		private Drawable indicatorDrawable;
		private Drawable currentIndicator;
		private int indicatorWidth;
		private int indicatorHeight;
		private GradientEntry entry;
		private boolean highlighted;

		private int cornerRadius = 8;

		private GradientDrawable gradientDrawable = new GradientDrawable();
		private Rect bounds = new Rect();

		/**
		 * Loads the corner radius and the indicator drawable from resources; the indicator's width
		 * and height stay 0 when the drawable is missing.
		 */
		private void initResources(Context context) {
			cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.e8);

			int actualIndicatorSize = context.getResources().getDimensionPixelOffset(R.dimen.e5);

			// 选中时绘制的指示图标
			indicatorDrawable = context.getDrawable(R.drawable.e0);

			Drawable whiteIndicator = context.getDrawable(R.drawable.dz);

			Drawable blackIndicator = context.getDrawable(R.drawable.cl);

			int colorWhite = context.getResources().getColor(R.color.dr);

			if (indicatorDrawable != null) {
				indicatorWidth = indicatorDrawable.getIntrinsicWidth();
				indicatorHeight = indicatorDrawable.getIntrinsicHeight();
			}

			initPaints();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int width = getMeasuredWidth();
			int hWidth = width / 2;
			int height = getMeasuredHeight();
			int hHeight = height / 2;

			bounds.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingLeft(), getMeasuredHeight() - getPaddingTop());

			gradientDrawable.setBounds(bounds);
			// A radial entry gets a radius equal to the bounds height, so one centred on the
			// bottom edge, such as G12, reaches the top. The setter is called only when the value
			// differs.
			if (entry.getGradientType() == GradientDrawable.RADIAL_GRADIENT) {
				if (gradientDrawable.getGradientRadius() != bounds.height()) {
					gradientDrawable.setGradientRadius(bounds.height());
				}

			}

			// The canvas passed to onDraw is already offset by minus the scroll position;
			// translating by the scroll amount cancels that and keeps the swatch fixed in the
			// view, and the shift is undone afterwards.
			int scrollX = getScrollX();
			int scrollY = getScrollY();

			if ((scrollX | scrollY) == 0) {
				gradientDrawable.draw(canvas);
			} else {
				canvas.translate(scrollX, scrollY);
				gradientDrawable.draw(canvas);
				canvas.translate(-scrollX, -scrollY);
			}

			currentIndicator = indicatorDrawable;

			// Centres the indicator at its intrinsic size. For width 100 and an indicator 24 wide,
			// left is 50 - 12 = 38 and right is 100 - 38 = 62; mirroring through hWidth * 2 keeps
			// odd widths symmetric about hWidth.
			if (highlighted && currentIndicator != null) {
				int indicatorLeft = hWidth - indicatorWidth / 2;
				int indicatorTop = hHeight - indicatorHeight / 2;
				currentIndicator.setBounds(indicatorLeft, indicatorTop, hWidth * 2 - indicatorLeft, hHeight * 2 - indicatorTop);
				currentIndicator.draw(canvas);
			}

		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Passes the height spec for both dimensions, so the width follows the height's
			// constraint and the swatch comes out square.
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
			bounds.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingLeft(), getMeasuredHeight() - getPaddingTop());
		}

		public CircleView(Context context) {
			super(context);
			initResources(context);
		}

		public CircleView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initResources(context);
		}

		public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			initResources(context);
		}

		/**
		 * Creates each paint only if it is absent, so repeated calls keep the existing ones; the
		 * stroke width comes from the application instance's resources, not from the view's
		 * context.
		 */
		private void initPaints() {
			float defaultStrokeWidth = PhotoCollageApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.e2);

			if (fillPaint == null) {
				fillPaint = new Paint();
				fillPaint.setAntiAlias(true);
				fillPaint.setStyle(Paint.Style.FILL);
			}

			if (strokePaint == null) {
				strokePaint = new Paint();
				strokePaint.setAntiAlias(true);
				strokePaint.setStrokeWidth(defaultStrokeWidth);
				strokePaint.setStyle(Paint.Style.STROKE);
			}
		}

		/**
		 * Reconfigures the shared GradientDrawable for the entry. Shape, orientation, colours,
		 * type and centre are set on every call, since a recycled row may hold an earlier entry;
		 * postInvalidate schedules the redraw.
		 */
		public void setEntry(GradientEntry entry) {
			this.entry = entry;

			gradientDrawable.setCornerRadius(cornerRadius);
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setOrientation(entry.getOrientation());
			gradientDrawable.setColors(entry.getColorArray());


			gradientDrawable.setGradientType(entry.getGradientType());
			gradientDrawable.setGradientCenter(this.entry.getRadiusCenterX(), this.entry.getRadiusCenterY());

			postInvalidate();
		}

		/**
		 * Skips the redraw when the state is unchanged, which matters because the adapter rebinds
		 * every row on each notifyDataSetChanged.
		 */
		public void setHighlighted(boolean highlighted) {
			if (this.highlighted != highlighted) {
				this.highlighted = highlighted;
				postInvalidate();
			}
		}


	}



	/**
	 * Holds the CircleView found by id inside the inflated row layout.
	 */
	class GradientViewHolder extends RecyclerView.ViewHolder {
		private CircleView circleView;

		public GradientViewHolder(View itemView) {
			super(itemView);
			circleView = itemView.findViewById(R.id.er);
		}
	}

	/**
	 * Non-static, which lets its click handler read the picker's listener; it keeps its own copy
	 * of the entries and its own highlighted position.
	 */
	class GradientAdapter extends RecyclerView.Adapter<GradientViewHolder> {

		private List<GradientEntry> entries = new ArrayList<>();
		private Context context;
		private Integer selectedPosition = -1;
		private LayoutInflater inflater;

		GradientAdapter(Context context, List<GradientEntry> list) {
			// Keeps the application context rather than the context passed in, and inflates rows
			// from it.
			this.context = context.getApplicationContext();
			inflater = LayoutInflater.from(this.context);
			entries.clear();
			entries.addAll(list);
		}

		/**
		 * Rebinds all rows so the old highlight is cleared and the new one drawn; -1 or any
		 * out-of-range value leaves no row highlighted.
		 */
		public void setSelectedPosition(Integer selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}

		public List<GradientEntry> getEntries() {
			return entries;
		}

		@Override
		public int getItemCount() {
			return entries.size();
		}

		@Override
		public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.c9, parent, false);
			return new GradientViewHolder(view);
		}

		@Override
		public void onBindViewHolder(GradientViewHolder holder, final int position) {
			final GradientEntry entry = entries.get(position);
			holder.circleView.setEntry(entry);
			// The Integer selectedPosition is unboxed for this comparison, so equal values match.
			holder.circleView.setHighlighted(selectedPosition == position);

			// A tap notifies the listener with the bound entry, then records the position and
			// rebinds every row to move the highlight; it does not update the picker's
			// selectedIndex or scroll.
			holder.itemView.setOnClickListener(v -> {
				if (listener != null) {
					listener.onGradientSelected(entry);
				}
				selectedPosition = position;
				notifyDataSetChanged();
			});
		}
	}

	/**
	 * Called on every tap, including a tap on the row that is already highlighted.
	 */
	public interface OnGradientSelectedListener {
		void onGradientSelected(GradientEntry entry);
	}
}
