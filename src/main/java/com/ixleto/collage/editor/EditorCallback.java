/*
 * Manages overlay items placed on a collage container (text, emoji, decoration bitmaps and
 * free-style photo cells), along with the container's brush drawing view. Each add method inflates
 * or builds a view and wires a touch listener. The listener's corner mode codes drive selection,
 * deletion and flipping: 4 is the top-left corner, 3 the top-right, 2 the bottom-right and 1 the
 * body. attachItem then adds the view and records it in items. Before an item is selected,
 * deselectAll clears the selection visuals of the container's children. Each view's tag holds a
 * Boolean selection flag that GestureTouchListener reads to decide whether a touch-up is
 * delivered.
 */
package com.ixleto.collage.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.listener.BrushListener;
import com.ixleto.collage.listener.CollageViewListener;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.utils.ImageUtils;
import com.ixleto.collage.view.BrushDrawingView;
import com.ixleto.collage.view.FreeStyleImageView;
import com.ixleto.collage.view.ToolMode;
import com.ixleto.collage.view.frame.FrameContainerLayout;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class EditorCallback implements BrushListener {
    private final LayoutInflater inflater;
    private Context context;
    private FrameContainerLayout container;
    private BrushDrawingView brushView;
    private Typeface textTypeface;
    private Typeface emojiTypeface;
    private CollageViewListener callback;
    /**
     * Views added through attachItem, plus the brush view once per onBrushChanged call; its size
     * is the count reported to the listener.
     */
    private List<View> items;
    /**
     * Views taken out by removeItem; onBrushChanged drops the newest entry.
     */
    private List<View> removedItems;
    private float minTouchDistance;


    /**
     * Requires a non-null brush view from the builder, because the listener is registered on it
     * unconditionally.
     */
    protected EditorCallback(Builder builder) {

        this.context = builder.context;
        this.container = builder.container;
        ImageView imageView = builder.imageView;
        View rootView = builder.rootView;
        this.brushView = builder.brushView;
        boolean visible = builder.visible;
        this.textTypeface = builder.textTypeface;
        this.emojiTypeface = builder.emojiTypeface;

        this.inflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.brushView.setListener(this);
        this.items = new ArrayList<>();
        this.removedItems = new ArrayList<>();
        // Corner hit radius given to every GestureTouchListener: 30dp in pixels, for example 30 *
        // 2.0 + 0.5 = 60.5 px at density 2.
        this.minTouchDistance = dpToPx(context, 30F);
    }

    /**
     * Acts only on views still in items, so deleting the same view twice does nothing the second
     * time. Free-style images sit in the content layout and all others sit directly in the
     * container, so type picks the parent. The listener is then told the remaining count.
     */
    private void removeItem(View item, ToolMode type) {
        if (items.size() > 0 && items.contains(item)) {
            if (type == ToolMode.IMAGE_FREE_STYLE) {
                container.getContentLayout().removeView(item);
            } else {
                container.removeView(item);
            }
            items.remove(item);
            removedItems.add(item);
            if (callback != null) {
                callback.onItemIndexSelected(type, items.size());
            }
        }
    }

    @Override
    public void onRedo() {
        if (callback != null) {
            callback.onItemRemoved(ToolMode.BRUSH_DRAWING);
        }
    }

    /**
     * This and canRedo report false when there is no brush view.
     */
    public boolean canUndo() {
        return null != brushView && brushView.canUndo();
    }

    public boolean canRedo() {
        return null != brushView && brushView.canRedo();
    }

    /**
     * Deselects every item with type ALL and locked false; no item is removed.
     */
    public void clearAll() {
        deselectAll(ToolMode.ALL, false);
    }

    /**
     * This method and the three after it each call one brush view operation (undoAll, redo,
     * commitStroke, undoIfPossible) and return its boolean result, or false without a brush view.
     * The operation runs every time the method is called.
     */
    public boolean hasBrushDrawn() {
        return null != brushView && brushView.undoAll();
    }

    public boolean isEraserMode() {
        return null != brushView && brushView.redo();
    }

    public boolean hasBrushStrokes() {
        return null != brushView && brushView.commitStroke();
    }

    public boolean isBrushing() {
        return null != brushView && brushView.undoIfPossible();
    }

    /**
     * GestureTouchListener reads the tag at touch-down, before onTouchStart sets it true. An item
     * added with visible true therefore starts with tag false, and its first tap only selects it.
     * Only a later touch-up reaches onTouchEnd to delete or flip. With visible false the item
     * starts selected with its frame shown.
     */
    public View addDecoration(final Bitmap bitmap, final boolean visible) {
        final View item = inflateItem(ToolMode.DECORATION);
        final ImageView img = (ImageView) item.findViewById(R.id.kh);
        final ViewGroup container = (ViewGroup) item.findViewById(R.id.jg);
        final ImageView border =
                (ImageView) item.findViewById(R.id.kg);
        final View scaleBtn = item.findViewById(R.id.kf);
        final View closeBtn = item.findViewById(R.id.ke);
        img.setImageBitmap(bitmap);

        GestureTouchListener touchListener = new GestureTouchListener(minTouchDistance);
        // Both bounds are exclusive in the listener, so a drag reaching exactly 5.0 is not
        // applied.
        touchListener.setScaleLimits(0.5f, 5.0f);
        touchListener.setListener(new GestureTouchListener.ActionListener() {
            @Override
            public void onTouchStart(int mode) {
                // Listener callbacks fire only for items added with visible true.
                if (null != callback && visible) {
                    callback.onItemMoved(ToolMode.DECORATION, mode);
                }

                // deselectAll clears every container child's frame, including this one's, so the
                // frame is restored right after.
                deselectAll(ToolMode.DECORATION, true);
                item.setTag(true);
                container.setBackgroundResource(R.drawable.fu);
                border.setVisibility(View.VISIBLE);
                scaleBtn.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchEnd(int mode) {
                if (null != callback && visible) {
                    callback.onItemRotated(ToolMode.DECORATION, mode);
                }
                // Mode 4 deletes the item. Mode 3 mirrors the image by toggling scaleX, for
                // example 1 to -1 and back to 1. Mode 1 re-shows the selection frame.
                if (mode == 4) {
                    removeItem(item, ToolMode.TEXT);
                } else if (mode == 3) {
                    img.setScaleX(img.getScaleX() > 0 ? -1 : 1);
                } else if (mode == 1) {
                    item.setTag(true);
                    container.setBackgroundResource(R.drawable.fu);
                    border.setVisibility(View.VISIBLE);
                    scaleBtn.setVisibility(View.VISIBLE);
                    closeBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        item.setOnTouchListener(touchListener);

        // placeItem deselects the others before adding this view; the block below then hides this
        // item's own controls when visible is true.
        placeItem(item, ToolMode.DECORATION);
        if (visible) {
            container.setBackgroundResource(0);
            border.setVisibility(View.INVISIBLE);
            scaleBtn.setVisibility(View.INVISIBLE);
            closeBtn.setVisibility(View.INVISIBLE);
        }
        item.setTag(!visible);

        return item;
    }

    /**
     * Parses the string from its third character onward as a hex code point and returns that one
     * character, for example "0x41" gives 65, which gives "A". Unparseable digits give an empty
     * string. A string shorter than two characters, or a code point outside Unicode, throws an
     * exception that is not caught here.
     */
    private static String hexToString(String hexString) {
        String decodedString = "";
        try {

            int i = Integer.parseInt(hexString.substring(2), 16);

            decodedString = new String(Character.toChars(i));
        } catch (NumberFormatException ignored) {
        }
        return decodedString;
    }

    @Override
    public void onUndo() {
        if (null != callback) {
            callback.onClose();
        }
    }

    /**
     * Builds a free-style image for a collage cell, with the border width converted from dp to
     * pixels via the application context. The view is attached with its own layout params and
     * starts with its handles hidden.
     */
    public FreeStyleImageView addFreeStyleImage(final Context mContext, CollageCell cell, final int containerWidth, final int containerHeight, final float scaleType, float mBorderWidth) {
        final float finalBorderWidth = ImageUtils.dpToPx(PhotoCollageApp.getAppContext(), mBorderWidth);
        final FreeStyleImageView freeStyleView = new FreeStyleImageView(mContext, finalBorderWidth);
        freeStyleView.setImageSource(cell);
        // Posted to run later on the UI thread, after this method has attached the view, so
        // fitting happens once the view is in the hierarchy.
        freeStyleView.post(() -> FrameContainerLayout.fitImageToView(mContext, freeStyleView, containerWidth, containerHeight, scaleType));
        // If the view has no layout params yet, attachItem falls back to centered wrap-content
        // params.
        attachItem(freeStyleView, ToolMode.IMAGE_FREE_STYLE, (RelativeLayout.LayoutParams) freeStyleView.getLayoutParams());
        freeStyleView.setControlPointListener(new FreeStyleImageView.ControlPointListener() {
            @Override
            public void onRegionReleased(int mode) {
                // Mode 4 removes the view, tells the listener which texture went away and logs the
                // event. Mode 3 flips the image horizontally.
                if (mode == 4) {
                    removeItem(freeStyleView, ToolMode.IMAGE_FREE_STYLE);
                    if (callback != null) {
                        callback.onTextureRemoved(freeStyleView);
                    }
                    AnalyticsLogger.getInstance().logEvent("freestyle_pic_frame_delete_click");
                } else if (mode == 3) {
                    freeStyleView.toggleFlipHorizontal();
                    AnalyticsLogger.getInstance().logEvent("freestyle_pic_frame_horizon_click");
                }
            }

            @Override
            public void onRegionPressed(int mode) {
                // Any press selects this image: it deselects the others, raises this view above
                // its siblings and shows its handles. Mode 2 only adds a log event.
                if (mode == 2) {
                    AnalyticsLogger.getInstance().logEvent("freestyle_pic_frame_zoom_click");
                }
                deselectAll(ToolMode.IMAGE_FREE_STYLE, true);
                freeStyleView.bringToFront();
                freeStyleView.setHandlesEnabled(true);
                if (callback != null) {
                    callback.onTextureSelected(freeStyleView);
                }
            }
        });
        // A new image starts unselected, even though attachItem's deselectAll ran before it was
        // added.
        freeStyleView.setHandlesEnabled(false);
        return freeStyleView;
    }

    @SuppressLint("ClickableViewAccessibility")
    public View addText(final String text, final boolean visible) {
        brushView.setDrawingEnabled(false);

        final View view = inflateItem(ToolMode.TEXT);
        final TextView txt = (TextView) view.findViewById(R.id.um);
        final ImageView border = (ImageView) view.findViewById(R.id.kg);
        final ViewGroup container = (ViewGroup) view.findViewById(R.id.jg);
        final View scaleBtn = view.findViewById(R.id.kf);
        final View closeBtn = view.findViewById(R.id.ke);

        ImageView ivScale = (ImageView) scaleBtn;
        ivScale.setImageResource(R.drawable.e2);

        txt.setText(text);

        GestureTouchListener touchListener = new GestureTouchListener(
                minTouchDistance);
        touchListener.setListener(new GestureTouchListener.ActionListener() {
            @Override
            public void onTouchStart(int mode) {
                if (null != callback && visible) {
                    callback.onItemMoved(ToolMode.TEXT, mode);
                }

                deselectAll(ToolMode.TEXT, true);
                view.setTag(true);
                container.setBackgroundResource(R.drawable.fu);
                border.setVisibility(View.VISIBLE);
                scaleBtn.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchEnd(int mode) {
                if (null != callback && visible) {
                    callback.onItemRotated(ToolMode.TEXT, mode);
                }
                if (mode == 4) {
                    removeItem(view, ToolMode.TEXT);
                } else if (mode == 3) {
                    String currentText = txt.getText().toString();

                    if (null != callback) {
                        callback.onViewAction(view, currentText);
                    }
                } else if (mode == 1) {
                    view.setTag(true);
                    container.setBackgroundResource(R.drawable.fu);
                    border.setVisibility(View.VISIBLE);
                    scaleBtn.setVisibility(View.VISIBLE);
                    closeBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        view.setOnTouchListener(touchListener);

        placeItem(view, ToolMode.TEXT);

        if (visible) {
            container.setBackgroundResource(0);
            border.setVisibility(View.INVISIBLE);
            scaleBtn.setVisibility(View.INVISIBLE);
            closeBtn.setVisibility(View.INVISIBLE);
        }
        view.setTag(!visible);
        return view;
    }


    /**
     * The brush view is taken from the container, and visible defaults to true; only visible has a
     * setter here.
     */
    public static class Builder {
        private View rootView;
        private Context context;
        private FrameContainerLayout container;
        private ImageView imageView;
        private BrushDrawingView brushView;
        private boolean visible = true;
        private Typeface textTypeface;
        private Typeface emojiTypeface;

        public Builder(Context context, FrameContainerLayout collageContainerView) {
            this.context = context;
            this.container = collageContainerView;
            this.brushView = collageContainerView.getDrawingView();
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public EditorCallback build() {
            return new EditorCallback(this);
        }
    }

    /**
     * A null typeface leaves whatever typeface inflateItem gave the emoji view.
     */
    public void addEmojiWithDefaultFont(String unicode) {
        addEmoji(null, unicode);
    }

    /**
     * Null params make attachItem use centered wrap-content params.
     */
    private void placeItem(View view, ToolMode type) {
        attachItem(view, type, null);
    }

    /**
     * The emoji is tagged true before placing, and attachItem deselects only children already
     * present. So the new emoji stays selected and its first touch-up already counts. Scale is
     * limited to 0.5 to 4, exclusive. Unlike text and decoration, its callbacks are not gated by a
     * visible flag.
     */
    public void addEmoji(Typeface typeface, String emojiName) {
        brushView.setDrawingEnabled(false);

        final View item = inflateItem(ToolMode.EMOJI);
        final TextView textView = item.findViewById(R.id.um);
        final ViewGroup container = item.findViewById(R.id.jg);
        final ImageView border = item.findViewById(R.id.kg);
        final ImageView scaleBtn = item.findViewById(R.id.kf);
        final ImageView closeBtn = item.findViewById(R.id.ke);

        scaleBtn.setImageResource(R.drawable.ed);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        // Without a unit, setTextSize uses scaled pixels, so this is 56sp.
        textView.setTextSize(56);
        textView.setText(emojiName);

        GestureTouchListener touchListener = new GestureTouchListener(minTouchDistance);
        touchListener.setScaleLimits(0.5f, 4.0f);
        touchListener.setListener(new GestureTouchListener.ActionListener() {
            @Override
            public void onTouchStart(int mode) {
                if (null != callback) {
                    callback.onItemMoved(ToolMode.EMOJI, mode);
                }
                deselectAll(ToolMode.EMOJI, true);
                item.setTag(true);
                container.setBackgroundResource(R.drawable.fu);
                border.setVisibility(View.VISIBLE);
                scaleBtn.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchEnd(int mode) {
                if (null != callback) {
                    callback.onItemRotated(ToolMode.EMOJI, mode);
                }
                if (mode == 4) {
                    removeItem(item, ToolMode.TEXT);
                } else if (mode == 3) {
                    textView.setScaleX(textView.getScaleX() > 0 ? -1 : 1);
                } else if (mode == 1) {
                    item.setTag(true);
                    container.setBackgroundResource(R.drawable.fu);
                    border.setVisibility(View.VISIBLE);
                    scaleBtn.setVisibility(View.VISIBLE);
                    closeBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        item.setOnTouchListener(touchListener);
        item.setTag(true);
        placeItem(item, ToolMode.EMOJI);
    }

    /**
     * Order matters. Deselecting runs before the add, so the new item keeps its own tag. Bringing
     * the brush view to the front afterwards keeps drawing above every overlay. Turning off child
     * clipping lets scaled items and their corner buttons draw past their bounds.
     */
    private void attachItem(View item, ToolMode type, RelativeLayout.LayoutParams params) {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, which turns the centering rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        }

        deselectAll(type, true);
        container.setClipChildren(false);
        if (type == ToolMode.IMAGE_FREE_STYLE) {
            container.getContentLayout().addView(item, params);
            item.bringToFront();
            items.add(item);
        } else {
            container.addView(item, params);
            items.add(item);
        }

        if (null != brushView) {
            brushView.bringToFront();
        }
        if (null != callback) {
            callback.onItemResized(type, items.size());
        }
    }

    /**
     * Inflates the type's layout without a parent and tags the view with its ToolMode; callers
     * later replace that tag with a Boolean selection flag. Any type without a case, such as
     * BRUSH_DRAWING or ALL, returns null.
     */
    private View inflateItem(ToolMode type) {
        View view = null;
        switch (type) {
            case TEXT:
                view = inflater.inflate(R.layout.g0, null);
                TextView textView = view.findViewById(R.id.um);
                // Centering needs a text typeface, and the text typeface is applied only when the
                // emoji typeface is also set.
                if (textView != null && textTypeface != null) {
                    textView.setGravity(Gravity.CENTER);
                    if (emojiTypeface != null) {
                        textView.setTypeface(textTypeface);
                    }
                }
                break;
            case DECORATION:
                view = inflater.inflate(R.layout.fx, null);
                break;
            case IMAGE_FREE_STYLE:
                view = inflater.inflate(R.layout.fz, null);
                break;
            case EMOJI:
                view = inflater.inflate(R.layout.fy, null);
                TextView tv = view.findViewById(R.id.um);
                if (tv != null) {
                    Typeface emojiTypeface = this.emojiTypeface;
                    if (emojiTypeface != null) {
                        tv.setTypeface(emojiTypeface);
                    }
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;
            default:
                break;
        }
        if (null != view) {
            view.setTag(type);
        }
        return view;
    }

    /**
     * This and the two setters below do nothing when there is no brush view.
     */
    public void setBrushEnabled(boolean enabled) {
        if (null != brushView) {
            brushView.setDrawingEnabled(enabled);
        }
    }

    public void setBrushSize(float size) {
        if (null != brushView) {
            brushView.setBrushSize(size);
        }
    }

    public void setBrushColor(int color) {
        if (null != brushView) {
            brushView.setPaintColor(color);
        }
    }

    /**
     * Reports the type and lock flag to the listener. Then, for each direct child of the
     * container, it sets the tag false and hides the frame background, border, scale and close
     * buttons; children without those views are only untagged. Free-style images live in the
     * content layout and show selection through handles, so they are handled separately.
     */
    public void deselectAll(ToolMode itemType, boolean locked) {
        if (null != callback) {
            callback.onItemLockChanged(itemType, locked);
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            v.setTag(false);
            ViewGroup containerLayout = (ViewGroup) v.findViewById(R.id.jg);

            if (containerLayout != null) {
                containerLayout.setBackgroundResource(0);
            }
            ImageView border = (ImageView) v.findViewById(R.id.kg);
            if (border != null)
                border.setVisibility(View.INVISIBLE);

            ImageView scaleButton = (ImageView) v.findViewById(R.id.kf);
            ImageView closeButton = (ImageView) v.findViewById(R.id.ke);
            if (scaleButton != null)
                scaleButton.setVisibility(View.INVISIBLE);
            if (closeButton != null)
                closeButton.setVisibility(View.INVISIBLE);
        }

        RelativeLayout contentLayout = container.getContentLayout();
        if (contentLayout != null) {
            for (int j = 0; j < contentLayout.getChildCount(); j++) {
                View view = contentLayout.getChildAt(j);
                if (view instanceof FreeStyleImageView) {
                    ((FreeStyleImageView) view).setHandlesEnabled(false);
                }
            }
        }
    }

    /**
     * All listener calls in this class are null-checked, so leaving the callback unset is allowed.
     */
    public void setCallback(CollageViewListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBrushChanged(BrushDrawingView brushDrawingView) {
        if (removedItems.size() > 0) {
            removedItems.remove(removedItems.size() - 1);
        }
        items.add(brushDrawingView);
        if (callback != null) {
            callback.onItemResized(ToolMode.BRUSH_DRAWING, items.size());
        }
    }

    @Override
    public void onClear() {
        if (callback != null) {
            callback.onItemSelected(ToolMode.BRUSH_DRAWING);
        }
    }

    /**
     * Converts each entry of the string array resource through hexToString, in order. Entries that
     * fail to parse become empty strings, so the list length always matches the array length.
     */
    public static ArrayList<String> getFontNames(Context context) {
        ArrayList<String> fontNames = new ArrayList<>();
        for (String hexName : context.getResources().getStringArray(
                R.array.b)) {
            fontNames.add(hexToString(hexName));
        }

        return fontNames;
    }

    /**
     * The 0.5 is added but the result stays a float, so 30dp at density 1.5 gives 45.5.
     */
    public static float dpToPx(Context mContext, float dp) {
        return dp * mContext.getResources().getDisplayMetrics().density + 0.5f;
    }
}
