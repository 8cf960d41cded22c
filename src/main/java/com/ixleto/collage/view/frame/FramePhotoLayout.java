/*
 * Creates one FrameContainer for each CollageCell and places it from the cell's fractional rect
 * scaled to the canvas size, adding half the spacing as padding on inner edges. It listens to both
 * the containers and the frame views: a selected frame is brought to the front, edge drags move
 * cell edges in the model and lay out every frame again, and a long press starts a platform drag
 * whose drop on another frame asks the listener to swap them. setupLayout must run with a size of
 * at least one pixel before layout work, because it records the canvas size and fills the frame
 * list. Filters are rendered for all frames on a background executor and set on the frames only if
 * every render succeeds and the task is not cancelled.
 */
package com.ixleto.collage.view.frame;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixleto.collage.executor.CancellableTask;
import com.ixleto.collage.executor.ExecutorProvider;
import com.ixleto.collage.listener.FilterListener;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.FilterInfo;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FramePhotoLayout extends RelativeLayout implements PhotoFrameView.TouchListener, FrameContainer.ContainerListener {
    private List<CollageCell> photos;
    private List<FrameContainer> frames;
    private LayoutListener listener;

    public void setSelectedFrame(FrameContainer selected, boolean selectFlag) {
        // When selecting, the listener hears about the chosen frame and only that frame is brought
        // to the front; with no listener set, every frame, the chosen one included, gets
        // bringFrameToFront(false).
        if (selectFlag) {
            for (FrameContainer frame : this.frames) {
                if (frame == selected) {
                    LayoutListener l = this.listener;
                    if (l != null) {
                        l.onFrameSelected(frame);
                        frame.getFrameView().bringFrameToFront(true);
                        continue;
                    }
                }
                frame.getFrameView().bringFrameToFront(false);
            }
            return;
        }
        deselectAll();
    }

    @Override
    public void onZoom() {
        LayoutListener l = this.listener;
        if (l != null) {
            l.onZoom();
        }
    }

    public void deselectAll() {
        // Clears each frame's selection and redraws it before telling the listener.
        for (FrameContainer frame : this.frames) {
            frame.setSelectedState(false);
        }
        LayoutListener l = this.listener;
        if (l != null) {
            l.onDeselectAll();
        }
    }

    OnDragListener dragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Non-drop events return true so the view keeps receiving the drag's later events.
            if (dragEvent.getAction() != DragEvent.ACTION_DROP) {
                return true;
            }
            PhotoFrameView hovered = (PhotoFrameView) view;
            PhotoFrameView target = FramePhotoLayout.this.findDropTarget(hovered, dragEvent);
            if (target == null) {
                return true;
            }
            // This is the frame view that onLongPress2 passed as the drag's local state.
            PhotoFrameView dragged = (PhotoFrameView) dragEvent.getLocalState();
            if (!(target.getItem() == null || dragged == null || dragged.getItem() == null)) {
                int oldIdx = target.getItem().photo.order;
                int newIdx = dragged.getItem().photo.order;

                // Frames whose photos have the same order are treated as the same slot, so no swap
                // is requested.
                if (newIdx != oldIdx && FramePhotoLayout.this.listener != null) {
                    FramePhotoLayout.this.listener.onFramesSwapped(dragged, target);
                }
            }

            return true;
        }
    };

    /**
     * Returns the first frame whose photo is flagged and clears that flag, so repeated calls
     * return each flagged frame once and then null.
     */
    public PhotoFrameView consumeFlaggedFrame() {
        if (this.frames != null) {
            for (FrameContainer frame : this.frames) {
                PhotoFrameView frameView = frame.getFrameView();
                CollageCell kp = frameView.getItem();
                if (kp != null && kp.photo.selected) {
                    kp.photo.selected = false;
                    return frameView;
                }
            }
        }

        return null;
    }

    public FrameContainer getFirstFrame() {
        if (this.frames == null || this.frames.size() <= 0) {
            return null;
        }
        return this.frames.get(0);
    }

    /**
     * True if any frame reports canUndo.
     */
    public boolean hasFlaggedFrame() {
        boolean z = false;
        for (FrameContainer frame : this.frames) {
            if (frame.getFrameView().canUndo()) {
                z = true;
            }
        }
        return z;
    }

    /**
     * True if any frame reports canRedo.
     */
    public boolean lastFrameFlag() {
        boolean z = false;
        for (FrameContainer frame : this.frames) {
            if (frame.getFrameView().canRedo()) {
                z = true;
            }
        }
        return z;
    }

    public void resetFrames() {
        for (FrameContainer frame : this.frames) {
            frame.getFrameView().restoreAction();
        }
    }

    @Override
    public void onSelectionToggled(FrameContainer cell, boolean selected) {
        setSelectedFrame(cell, selected);
    }

    // Maps the drop point into layout coordinates and returns the topmost other frame under it
    private PhotoFrameView findDropTarget(PhotoFrameView droppedUpon, DragEvent evt) {
        PhotoFrameView dragged = (PhotoFrameView) evt.getLocalState();
        // Drag event coordinates are relative to the hovered view, so its offset is added back:
        // with canvasWidth 1000, rect.left 0.5 and an event x of 120, aX is 620.
        int deltaX = (int) (((float) this.canvasWidth) * droppedUpon.getItem().rect.left);
        int deltaY = (int) (((float) this.canvasHeight) * droppedUpon.getItem().rect.top);
        float aX = ((float) deltaX) + evt.getX();
        float aY = ((float) deltaY) + evt.getY();

        // Scans from the last frame added backwards; if the first frame hit is the dragged one,
        // the search stops and returns null rather than looking underneath.
        for (int i = this.frames.size() - 1; i >= 0; i--) {
            PhotoFrameView contest = this.frames.get(i).getFrameView();
            if (contest.containsPoint(aX - (((float) this.canvasWidth) * contest.getItem().rect.left), aY - (((float) this.canvasHeight) * contest.getItem().rect.top))) {
                if (contest != dragged) {
                    return contest;
                }
                return null;
            }
        }
        return null;
    }

    private float scale = 1;
    private boolean editable = false;
    private int canvasWidth;
    private int canvasHeight;

    public FramePhotoLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor creates the photo and frame lists; the others leave both null until
     * setupLayout and a photo list are supplied.
     */
    public FramePhotoLayout(Context context, List<CollageCell> photos, boolean editable) {
        super(context);
        this.frames = new ArrayList();
        this.photos = photos;
        this.editable = editable;
    }

    public FramePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FramePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(FramePhotoLayout.LayoutListener listener) {
        this.listener = listener;
    }

    public void setupLayout(FramePhotoLayout source, int width, int height, float scale, float shift, float drift, boolean toggled) {
        // Sizes below one pixel leave the layout unchanged.
        if (width >= 1 && height >= 1) {
            this.canvasWidth = width;
            this.canvasHeight = height;
            this.scale = scale;
            if (this.frames == null) {
                this.frames = new ArrayList();
            }

            List frames = new ArrayList();
            Iterator cellIterator = this.photos.iterator();

            while (cellIterator.hasNext()) {
                CollageCell kp = (CollageCell) cellIterator.next();
                // Each cell's links are rebuilt against the full list before any frame is made
                // from it.
                kp.updateLinks(this.photos);
                // A source layout's frame for the same photo order passes its content to the new
                // frame through copyFrom.
                FrameContainer src = source != null ? source.findFrameFor(kp) : null;
                FrameContainer fc = this.createFrame(src, kp, this.scale, shift, drift);
                fc.setTouchEnabled(toggled);
                frames.add(fc);
            }

            // The new frames are collected first, then replace the old list in one step.
            this.frames.clear();
            this.frames.addAll(frames);
        }
    }

    private void layoutFrames(List<CollageCell> cells, float fullWidth, float fullHeight, boolean isVert) {
        Iterator cellIterator = cells.iterator();

        while (cellIterator.hasNext()) {
            CollageCell cell = (CollageCell) cellIterator.next();
            FrameContainer container = this.findFrameFor(cell);
            int x = (int) (cell.rect.left * fullWidth);
            int y = (int) (cell.rect.top * fullHeight);
            // A cell on the right border fills the width left over, so rounding leaves no gap:
            // with fullWidth 1000 and rect.left 0.25, x is 250 and width is 750; other cells round
            // to the nearest pixel.
            int width = (int) (cell.rect.right == 1.0F ? fullWidth - (float) x : 0.5F + fullWidth * cell.rect.width());
            int height = (int) (cell.rect.bottom == 1.0F ? fullHeight - (float) y : 0.5F + fullHeight * cell.rect.height());
            // Existing layout params are resized in place; new ones are created only for a
            // container that has none.
            LayoutParams params = (LayoutParams) container.getLayoutParams();
            this.computePadding(this.paddingBox, cell);
            if (params == null) {
                params = new LayoutParams(this.paddingBox.left + width + this.paddingBox.right, this.paddingBox.top + height + this.paddingBox.bottom);
            } else {
                params.width = this.paddingBox.left + width + this.paddingBox.right;
                params.height = this.paddingBox.top + height + this.paddingBox.bottom;
            }

            container.setPadding(this.paddingBox.left, this.paddingBox.top, this.paddingBox.right, this.paddingBox.bottom);
            // The margin is moved back by the padding, so the photo content itself starts at x.
            params.leftMargin = x - this.paddingBox.left;
            params.topMargin = y - this.paddingBox.top;
            container.setLayoutParams(params);
            PhotoFrameView pfv = container.getFrameView();
            // The size before this pass is read before the new cell is set, so fitContent can
            // adjust the content from the old size to the new one.
            float oldWidth = (float) pfv.getWidth();
            float oldHeight = (float) pfv.getHeight();
            pfv.setItem(cell);
            pfv.setViewSize(fullWidth, fullHeight);
            pfv.setOffset(width, height);
            pfv.fitContent(isVert, oldWidth, oldHeight);
            container.requestLayout();
        }

    }

    private FramePhotoLayout.Padding paddingBox = new FramePhotoLayout.Padding();

    // Inner edges get half the spacing each; edges on the layout border get none
    private void computePadding(FramePhotoLayout.Padding padding, CollageCell cell) {
        // Example: a spacing of 10 gives 5 to each inner edge, so two neighbours are 10 apart; an
        // odd spacing of 9 gives 4 each through integer division.
        int pad = this.getResources().getDimensionPixelOffset(R.dimen.e1);
        padding.left = cell.rect.left == 0.0F ? 0 : pad / 2;
        padding.top = cell.rect.top == 0.0F ? 0 : pad / 2;
        padding.right = cell.rect.right == 1.0F ? 0 : pad / 2;
        padding.bottom = cell.rect.bottom == 1.0F ? 0 : pad / 2;
    }

    /**
     * Frames are matched by photo order rather than by object identity; a null cell returns null.
     */
    public FrameContainer findFrameFor(CollageCell photo) {
        if (photo != null) {
            for (FrameContainer frame : this.frames) {
                CollageCell kp = frame.getFrameView().getItem();
                if (kp != null && photo.photo.order == kp.photo.order) {
                    return frame;
                }
            }
        }

        return null;
    }

    public boolean handleTouch(int whichOne, float dragDist) {
        boolean anyAdjusted = false;

        PhotoFrameView u;
        // The loop update calls setAdjustment on every frame, and the non-short-circuit |= keeps
        // calling it after one frame returns true.
        for (Iterator frameIterator = this.frames.iterator(); frameIterator.hasNext(); anyAdjusted |= u.setAdjustment(whichOne, dragDist)) {
            FrameContainer kp = (FrameContainer) frameIterator.next();
            u = kp.getFrameView();
        }

        return anyAdjusted;
    }

    public void setPhotosAndLayout(List<CollageCell> newCells, int width, int height, float scale) {
        this.photos = newCells;
        // The layout is rebuilt with no source frames, zero shifts and touch disabled.
        this.setupLayout(null, width, height, scale, 0, 0, false);
    }

    public void translateFrames(float deltaX, float deltaY) {
        for (FrameContainer frame : this.frames) {
            frame.getFrameView().updateShape(deltaX, deltaY);
        }
    }

    public void setAllSelected(boolean active) {
        for (FrameContainer frame : this.frames) {
            frame.setSelectedState(active);
        }
    }

    public void setAllEnabled(boolean allowed) {
        for (FrameContainer frame : this.frames) {
            frame.setTouchEnabled(allowed);
        }
    }

    @Override
    public void onTouchDown() {
        LayoutListener l = this.listener;
        if (l != null) {
            l.onTouchDown();
        }
    }

    @Override
    public void onLongPress2(PhotoFrameView fameView) {
        // Dragging is offered only when there is more than one photo; the frame view itself is the
        // drag's local state, which the drop handler reads back.
        if (photos.size() > 1) {
            fameView.setTag("x=" + fameView.getItem().paddingLeft + ",y=" + fameView.getItem().paddingTop + ",path=" + fameView.getItem().photo.path
            );
            ClipData.Item item = new ClipData.Item((CharSequence) fameView.getTag());
            String[] clipDescription = new String[]{"text/plain"};
            ClipData dragData = new ClipData(fameView.getTag().toString(), clipDescription, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(
                    fameView);
            fameView.startDrag(dragData, myShadow, fameView, 0);
        }
    }

    @Override
    public void onDrag2() {
        LayoutListener l = this.listener;
        if (l != null) {
            l.onDrag2();
        }
    }

    private FrameContainer createFrame(FrameContainer container, CollageCell cell, float scale, float xShift, float yShift) {
        // The cell's visible flag sets whether the new frame can rotate.
        FrameContainer fc = new FrameContainer(getContext(), cell, editable, cell.visible);
        fc.setListener(this);
        int fcLeft = (int) ((float) this.canvasWidth * cell.rect.left);
        int fcTop = (int) ((float) this.canvasHeight * cell.rect.top);
        // Same sizing rule as layoutFrames: cells on the right or bottom border take the leftover
        // pixels.
        int fcWidth = (int) (cell.rect.right == 1.0F ? (float) (this.canvasWidth - fcLeft) : 0.5F + (float) this.canvasWidth * cell.rect.width());
        int fcHeight = (int) (cell.rect.bottom == 1.0F ? (float) (this.canvasHeight - fcTop) : 0.5F + (float) this.canvasHeight * cell.rect.height());
        // A null container, as when there is no source layout, leaves the new frame's content
        // unchanged.
        fc.copyFrom(container);
        fc.getFrameView().setTransform(fcWidth, fcHeight, scale, xShift, yShift);
        fc.getFrameView().setViewSize(this.canvasWidth, this.canvasHeight);
        fc.getFrameView().setTouchListener(this);
        // The drop listener is attached only when there is more than one photo, matching
        // onLongPress2.
        if (photos.size() > 1){
            fc.getFrameView().setOnDragListener(dragListener);
        }

        this.computePadding(this.paddingBox, cell);
        fc.setPadding(this.paddingBox.left, this.paddingBox.top, this.paddingBox.right, this.paddingBox.bottom);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.paddingBox.left + fcWidth + this.paddingBox.right, this.paddingBox.top + fcHeight + this.paddingBox.bottom);
        lp.leftMargin = fcLeft - this.paddingBox.left;
        lp.topMargin = fcTop - this.paddingBox.top;
        this.addView(fc, lp);
        return fc;
    }

    @Override
    public void onScaleRequested(CollageCell point, float move, int which) {
        this.applyFrameScale(point, move, which);
    }

    public void applyFrameScale(CollageCell point, float move, int which) {
        // Posted to the view's message queue, so the checks run when the task executes, not when
        // the drag is reported.
        this.post(() -> {
            if (point != null && point.adjustable && this.canvasWidth > 0 && this.canvasHeight > 0) {
                boolean isVert = point.isVerticalSide(which);
                // The pixel distance becomes a fraction of the canvas along the side's axis: a
                // move of 50 on a vertical side with canvasWidth 1000 gives 0.05.
                float distPercent = isVert ? move / (float) this.canvasWidth : move / (float) this.canvasHeight;
                // The model moves the edge and its linked cells first; then every frame is laid
                // out again from the updated rects.
                point.moveEdge(this.photos, distPercent, which);
                this.layoutFrames(this.photos, (float) this.canvasWidth, (float) this.canvasHeight, isVert);
            }
        });
    }

    public void applyFilter(FilterInfo filter, final FilterListener callback) {
        this.applyFilters(filter, null, callback);
    }

    public void applyFilters(FilterInfo defaultFilter, final SparseArray<FilterInfo> filters, final FilterListener callback) {
        // The frame views are collected on the calling thread, before the task runs.
        final List assets = Collections.synchronizedList(new ArrayList<PhotoFrameView>());

        for (FrameContainer frame : this.frames) {
            assets.add(frame.getFrameView());
        }

        ExecutorProvider.getLatestExecutor().execute(new CancellableTask() {
            @Override
            public void run() {
                // A task that is cancelled or runs after the layout leaves the window skips
                // rendering but still reaches the final setLoading call.
                if (!this.isCanceled() && FramePhotoLayout.this.isAttachedToWindow()) {
                    if (callback != null) {
                        callback.onLoadingStart();
                    }

                    List bitmaps = new ArrayList<>();
                    Iterator assetIterator = assets.iterator();

                    while (assetIterator.hasNext()) {
                        PhotoFrameView u = (PhotoFrameView) assetIterator.next();
                        if (this.isCanceled()) {
                            if (callback != null) {
                                callback.onReset();
                            }

                            return;
                        }

                        // A filter keyed by the photo's order overrides the default for that
                        // frame.
                        FilterInfo filter = filters != null ? filters.get(u.getItem().photo.order) : null;
                        if (filter == null) {
                            filter = defaultFilter;
                        }

                        Bitmap src = u.renderFiltered(filter);
                        // If any render fails, the task stops with none of the new bitmaps set,
                        // and the loading state stays true.
                        if (src == null) {
                            if (callback != null) {
                                callback.setLoading(true);
                            }

                            return;
                        }

                        bitmaps.add(src);
                    }

                    // A cancel that arrives during rendering discards all the results.
                    if (this.isCanceled()) {
                        if (callback != null) {
                            callback.onReset();
                        }

                        return;
                    } else {
                        if (callback != null) {
                            callback.onFilterSelected(defaultFilter);
                        }

                        int index = 0;

                        // Bitmaps were added in the same order as the views, so the index pairs
                        // each view with its own render.
                        for (Iterator targetIterator = assets.iterator(); targetIterator.hasNext(); ++index) {
                            PhotoFrameView u = (PhotoFrameView) targetIterator.next();
                            Bitmap src = (Bitmap) bitmaps.get(index);
                            u.setBitmap(src);
                        }
                    }
                }

                // Reports loading as finished unless the task was cancelled.
                if (callback != null) {
                    callback.setLoading(this.isCanceled());
                }

            }
        });
    }

    public interface LayoutListener {
        void onDeselectAll();

        void onZoom();

        void onTouchDown();

        void onDrag2();

        void onFrameSelected(FrameContainer frameContainer);

        void onFramesSwapped(PhotoFrameView dragedFrame, PhotoFrameView selectedFrame);
    }

    /**
     * Scratch padding values filled by computePadding and reused for each cell.
     */
    class Padding {
        int left, top, right, bottom;
    }
}
