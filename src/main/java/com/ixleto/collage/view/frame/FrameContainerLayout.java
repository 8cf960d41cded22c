/*
 * Hosts a collage editing surface in which a full-size, centered inner RelativeLayout holds
 * free-style image views, while frame photo layouts and template images sit directly in this
 * container. Most methods walk the inner layout's direct children and act only on
 * FreeStyleImageView instances. A brush drawing view is created hidden and attached only by
 * resizeDrawingView, which places it in this container's parent. Filters are rendered on a
 * background executor and the bitmaps are posted back to each view, and touches that reach the
 * container itself deselect frame photos and ask the editor callback to clear.
 */
package com.ixleto.collage.view.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Size;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixleto.collage.editor.EditorCallback;
import com.ixleto.collage.executor.CancellableTask;
import com.ixleto.collage.executor.ExecutorProvider;
import com.ixleto.collage.listener.FilterListener;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.utils.BitmapUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.view.BrushDrawingView;
import com.ixleto.collage.view.FreeStyleImageView;
import com.ixleto.collage.view.TemplateImageView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class FrameContainerLayout extends RelativeLayout {
    protected RelativeLayout contentLayout;
    protected BrushDrawingView drawingView;
    private EditorCallback callback;

    public FrameContainerLayout(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Every constructor runs this; the drawing view gets its id but stays GONE and unattached
     * until resizeDrawingView adds it.
     */
    void initialize(Context context) {
        contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(contentLayout, params);

        drawingView = new BrushDrawingView(context);
        drawingView.setVisibility(View.GONE);
        drawingView.setId(R.id.ot);
    }

    public BrushDrawingView getDrawingView() {
        return drawingView;
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Only direct children of the inner layout are counted, so deeper-nested image views are left
     * out; the result is 0 when that layout is null.
     */
    public int countFreeStyleViews() {
        int count = 0;
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * This scans the container's own children, not the inner layout. Views are collected first
     * because removing them inside the index loop would shift later children down and skip one.
     */
    public void removeFrameViews() {
        int childCount = getChildCount();
        List<View> viewsToRemove = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof FramePhotoLayout || child instanceof TemplateImageView) {
                viewsToRemove.add(child);
            }
        }
        for (View child : viewsToRemove) {
            removeView(child);
        }
    }

    /**
     * True if at least one free-style view can undo; the loop runs on after a match, but the
     * result cannot change.
     */
    public boolean hasEditedView() {
        boolean hasEdited = false;
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    if (((FreeStyleImageView) child).canUndo()) {
                        hasEdited = true;
                    }
                }
            }
        }
        return hasEdited;
    }

    /**
     * Same scan as hasEditedView, but it checks canRedo.
     */
    public boolean hasAnyFlag() {
        boolean hasEdited = false;
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    if (((FreeStyleImageView) child).canRedo()) {
                        hasEdited = true;
                    }
                }
            }
        }
        return hasEdited;
    }

    /**
     * Applies only to direct children of the inner layout; other child types and nested views are
     * untouched.
     */
    public void resetFreeStyleViews() {
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    ((FreeStyleImageView) child).syncFromActions();
                }
            }
        }
    }

    /**
     * Only touches that no child consumed reach here. Returning true keeps the rest of the gesture
     * coming, so deselection and clearAll repeat for every down, move and up event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        deselectFramePhotos();
        if (callback != null) {
            callback.clearAll();
        }
        return true;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    /**
     * Delegates unchanged; removeFrameViews removes its collected views through this method.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
    }

    public FrameContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public FrameContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Frame photo layouts live among this container's direct children, so only those are scanned;
     * the result is always true.
     */
    public boolean deselectFramePhotos() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FramePhotoLayout) {
                ((FramePhotoLayout) child).deselectAll();
            }
        }
        return true;
    }

    public void setCallback(EditorCallback callback) {
        this.callback = callback;
    }

    /**
     * Every image gets the same filter, since no per-photo map is passed.
     */
    public void applyFilter(FilterInfo filter, FilterListener listener) {
        applyFilterAsync(filter, null, listener);
    }

    public void applyFilterAsync(FilterInfo filter,
                                 SparseArray<FilterInfo> filterMap,
                                 FilterListener listener) {
        // The view list is captured on the calling thread so the background task never walks the
        // view hierarchy.
        List<FreeStyleImageView> views = new ArrayList<>();
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    views.add((FreeStyleImageView) child);
                }
            }
        }

        ExecutorProvider.getLatestExecutor().execute(new CancellableTask() {
            @Override
            public void run() {
                // When the task is already canceled or the container is detached, rendering is
                // skipped but setLoading below still runs.
                if (!isCanceled() && FrameContainerLayout.this.isAttachedToWindow()) {
                    if (listener != null) {
                        listener.onLoadingStart();
                    }
                    List<Bitmap> cachedImages = new ArrayList<>();

                    for (FreeStyleImageView view : views) {
                        // A cancel mid-run calls onReset, recycles the bitmaps rendered so far and
                        // returns without calling setLoading.
                        if (isCanceled()) {
                            if (listener != null) {
                                listener.onReset();
                            }
                            BitmapUtils.recycleAll(cachedImages);
                            return;
                        }

                        // Per-photo filter takes precedence over the shared one
                        FilterInfo actualFilter = null;
                        if (filterMap != null) {
                            // For example, with a map entry for order 2, the photo whose order is
                            // 2 uses that entry and every other photo falls back to the shared
                            // filter.
                            actualFilter = filterMap.get(view.getImageSource().photo.order);
                        }
                        if (actualFilter == null) {
                            actualFilter = filter;
                        }
                        Bitmap filteredBitmap = view.renderFilteredBitmap(actualFilter);
                        cachedImages.add(filteredBitmap);
                    }

                    if (listener != null) {
                        // Reports the shared filter even when the map supplied different ones per
                        // photo.
                        listener.onFilterSelected(filter);
                    }

                    int index = 0;
                    // setImageBitmap touches view layout, so it is posted to each view's UI thread.
                    for (FreeStyleImageView view : views) {
                        // Bitmaps were added in the same order as the views, so the running index
                        // pairs each view with its own result; a null render leaves that view's
                        // image as it was.
                        Bitmap filtered = cachedImages.get(index++);
                        if (filtered != null) {
                            view.post(() -> view.setImageBitmap(filtered));
                        }
                    }
                }

                if (listener != null) {
                    // Passes false after a normal run and true when the task was canceled by the
                    // time this line runs.
                    listener.setLoading(isCanceled());
                }
            }
        });
    }

    /**
     * Removing before adding keeps a single copy in the parent and makes the drawing view the
     * parent's last child, so it is drawn above the others; the parent must be a ViewGroup.
     */
    public void resizeDrawingView(int maskWidth, int maskHeight) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        drawingView.setMaskSize(maskWidth, maskHeight);
        ((ViewGroup) getParent()).removeView(drawingView);
        ((ViewGroup) getParent()).addView(drawingView, params);
    }

    /**
     * Sizes one image to fit the container in density-scaled pixels and centers it on its cell's
     * fractional pivot. The bitmap comes from the view, or is loaded from the cell when the view
     * has none; if both are null, the view is left unchanged.
     */
    public static void fitImageToView(Context context, FreeStyleImageView imageView, float containerWidth, float containerHeight, float palletDensity) {
        CollageCell cell = imageView.getImageSource();
        Bitmap imageOriginal = imageView.getBitmap2();
        if (imageOriginal == null) {
            imageOriginal = ImageUtils2.loadCellBitmap(context, cell);
        }

        if (imageOriginal == null) {
            return;
        }

        Size imageSize = ImageUtils2.fitBitmapSize(imageOriginal, containerWidth * palletDensity, containerHeight * palletDensity);

        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.e4);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.e1);
        // The view box adds the padding on both sides, so a 400x300 fit with padding 12 gives
        // 424x324.
        int viewWidth = imageSize.getWidth() + horizontalPadding * 2;
        int viewHeight = imageSize.getHeight() + horizontalPadding * 2;
        if (imageView.getLayoutParams() == null) {
            imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        float pivotX = cell.pivotX * containerWidth;
        float pivotY = cell.pivotY * containerHeight;

        float left = pivotX - (float) viewWidth / 2;
        float top = pivotY - (float) viewHeight / 2;
        float right = pivotX + (float) viewWidth / 2;
        float bottom = pivotY + (float) viewHeight / 2;

        // Shift the view back inside the container
        if (left < 0) {
            // For example, with a container 1000 wide and a view 300 wide, a pivot at 50 gives
            // left -100, so pivotX becomes 150 and the view touches the left edge.
            pivotX += Math.abs(left);
        } else if (right > containerWidth) {
            // Right overflow is pulled back with a further 10-pixel gap: pivot 950 gives right
            // 1100, a shift of -110, pivot 840 and a right edge at 990. When the view is wider
            // than the container, only the left correction applies.
            float shift = containerWidth - right - 10;
            pivotX += shift;
        }
        if (top < 0) {
            pivotY += Math.abs(top);
        } else if (bottom > containerHeight) {
            float shift = containerHeight - bottom - 10;
            pivotY += shift;
        }

        // Scale that fits the original bitmap inside the container with the margin on every side;
        // it goes to setTransform separately from the display scale below.
        float currentScale = Math.min((containerWidth - 2 * margin) / imageOriginal.getWidth(),
                (containerHeight - 2 * margin) / imageOriginal.getHeight());
        // Display scale from original bitmap pixels to the padded view width, so the padding is
        // included in it.
        float scale = (float) viewWidth / (float) imageOriginal.getWidth();
        imageView.setTransform(new PointF(pivotX, pivotY), scale, cell.angle, currentScale);
        imageView.setImageBitmap(imageOriginal);
    }

    /**
     * Refits every free-style image, treating this method's width and height as the container
     * size.
     */
    public void fitAllImages(Context context, int width, int height, float palletDensity) {
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    fitImageToView(context, (FreeStyleImageView) child, width, height, palletDensity);
                }
            }
        }
    }

    /**
     * Every view receives the action, with no early exit; the result is true if any one of them
     * reported a change.
     */
    public boolean updateAllImages(int filterId, float intensity) {
        boolean changed = false;
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    FreeStyleImageView freeStyleImageView = (FreeStyleImageView) child;
                    if (freeStyleImageView.applyAction(filterId, intensity)) {
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * The same value goes to every free-style image's setBorderWidth, and other children are
     * skipped.
     */
    public void applyScaleToAll(float currentScale) {
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof FreeStyleImageView) {
                    FreeStyleImageView freeStyleImageView = (FreeStyleImageView) child;
                    freeStyleImageView.setBorderWidth(currentScale);
                }
            }
        }
    }
}
