/*
 * Holds the state of one editing session, which the panels reach through the host. The filter and
 * adjustment methods route by selection: when ready and a frame is set, calls go to that frame's
 * PhotoFrameView; when ready and only a freestyle view is set, they go to that view; otherwise
 * they act on the global ImageAdjuster or filterInfo. Per-photo filters live in filterMap, keyed
 * by photo order, and fall back to the global filter when a photo has none.
 */
package com.ixleto.collage.action.editor;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ixleto.collage.action.ImageAdjuster;
import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.model.PhotoInfo;
import com.ixleto.collage.model.RatioInfo;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.layouts.CollageTemplates;
import com.ixleto.collage.view.FreeStyleImageView;
import com.ixleto.collage.view.frame.FrameContainer;
import com.ixleto.collage.view.frame.PhotoFrameView;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the editor screen: the mode (0 collage, 1 freestyle, 2 single photo, 3 template), the
 * layout and its photos, the selected frame or freestyle view, border offsets, ratio, the global
 * filter and adjustments, and the per-photo filters keyed by photo order.
 */
public class CollageEditor {
    private int editMode;
    private int pageIndex;
    /**
     * setTemplateItem also sets this from the layout's cells, but without the offset update that
     * setPhotoCount does.
     */
    private int photoCount;
    /**
     * TemplatePanel reads this as the list position to scroll to.
     */
    private int selectedPhotoIndex;
    private TemplateItem templateItem;
    /**
     * Default 4.0; it is only stored here, and nothing in this class limits zoom with it.
     */
    private float maxZoom = 4.0f;
    private float offsetX;
    private float offsetY;
    private ImageAdjuster adjustments = new ImageAdjuster();
    private FilterInfo filterInfo;
    private SparseArray<FilterInfo> filterMap = new SparseArray<>();
    /**
     * Gates the per-photo routing: until it is true, filter and value calls act on the global
     * state even when a frame is set.
     */
    private boolean ready;
    private boolean freeScroll;
    private FrameContainer frame;
    private FreeStyleImageView freeStyleView;
    private RatioInfo ratioInfo;
    /**
     * True when the layout has changed since the preview bitmap was taken; setBitmap clears it.
     */
    private boolean mirrored;
    private Bitmap bitmap;

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public int getEditMode() {
        return editMode;
    }

    public boolean isFrameMode() {
        return editMode == 0;
    }

    public boolean isFreeStyleMode() {
        return editMode == 1;
    }

    public boolean isStickerMode() {
        return editMode == 2;
    }

    public boolean isBlankMode() {
        return editMode == 3;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    /**
     * Sets the count and the border offsets that go with it.
     */
    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
        updateOffsets();
    }

    public int getSelectedPhotoIndex() {
        return selectedPhotoIndex;
    }

    public void setSelectedPhotoIndex(int selectedPhotoIndex) {
        this.selectedPhotoIndex = selectedPhotoIndex;
    }

    public TemplateItem getTemplateItem() {
        return templateItem;
    }

    /**
     * The photo count follows the cells of the layout.
     */
    public void setTemplateItem(TemplateItem templateItem) {
        this.templateItem = templateItem;
        if (templateItem != null) {
            // For example, a layout with 6 cells sets the count to 6, while the offsets stay as
            // they were.
            photoCount = templateItem.getPhotoItemList().size();
        }
    }

    public List<PhotoInfo> getPhotoModels() {
        // Returns a new list on each call, in cell order; it is empty when no layout is set.
        List<PhotoInfo> photos = new ArrayList<>();
        if (templateItem != null) {
            for (CollageCell cell : templateItem.getPhotoItemList()) {
                photos.add(cell.photo);
            }
        }
        return photos;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsets(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Default offsets for the photo count: fewer photos get a wider spacing; the other offset is
     * the last one saved.
     */
    public void updateOffsets() {
        // For example, 3 photos get spaceLarge, 7 get spaceMedium and 12 get spaceSmall; the
        // limits 4 and 9 are inclusive.
        offsetX = photoCount <= 4 ? CollageTemplates.spaceLarge
                : photoCount <= 9 ? CollageTemplates.spaceMedium : CollageTemplates.spaceSmall;
        // offsetY comes from PrefUtils, with 0 passed as the default.
        offsetY = PrefUtils.getCollageBorderCorner(0f);
    }

    public ImageAdjuster getAdjustments() {
        return adjustments;
    }

    /**
     * The selected photo's value while a photo is selected, else the global one.
     */
    public float getValue(int type) {
        // The frame wins over the freestyle view when both are set; setFilterInfo uses the same
        // order.
        if (ready && frame != null) {
            return frame.getFrameView().getAdjustment(type);
        }
        if (ready && freeStyleView != null) {
            return freeStyleView.getActionValue(type);
        }
        return adjustments.getValue(type);
    }

    public boolean applyAdjustment(int type, float value) {
        // Always acts on the global adjustments, whatever is selected, and returns what
        // ImageAdjuster.applyValue reports.
        return adjustments.applyValue(type, value);
    }

    /**
     * Adjusts the selected photo only; a change that needs the GPU filters renders it again.
     */
    public void adjustPhotoValue(int type, float value) {
        // Unlike getValue and setFilterInfo, this does not check ready; with neither a frame nor a
        // freestyle view it does nothing.
        if (frame != null) {
            PhotoFrameView frameView = frame.getFrameView();
            boolean changed = frameView.setAdjustment(type, value);
            // restoreAction runs even when nothing changed; the filter is rerun only when
            // setAdjustment reports a change.
            frameView.restoreAction();
            if (changed) {
                // Uses the photo's own filter if one is stored, else the global one, so adjusting
                // a photo keeps its filter on.
                frameView.applyFilterAsync(getPhotoFilter(frameView.getItem().photo));
            }
        } else if (freeStyleView != null) {
            boolean changed = freeStyleView.applyAction(type, value);
            freeStyleView.syncFromActions();
            if (changed) {
                freeStyleView.applyFilterAsync(getPhotoFilter(freeStyleView.getImageSource().photo));
            }
        }
    }

    private FilterInfo getPhotoFilter(PhotoInfo photo) {
        FilterInfo photoFilter = filterMap.get(photo.order);
        // A stored null counts as absent, so the global filter is used.
        return photoFilter != null ? photoFilter : filterInfo;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    /**
     * With a photo selected the filter is kept and applied for that photo alone; otherwise it is
     * the global filter.
     */
    public void setFilterInfo(FilterInfo filterInfo) {
        if (ready && frame != null) {
            PhotoFrameView frameView = frame.getFrameView();
            // The global filter is left unchanged, so the other photos keep theirs.
            filterMap.put(frameView.getItem().photo.order, filterInfo);
            frameView.applyFilterAsync(filterInfo);
        } else if (ready && freeStyleView != null) {
            filterMap.put(freeStyleView.getImageSource().photo.order, filterInfo);
            freeStyleView.applyFilterAsync(filterInfo);
        } else {
            this.filterInfo = filterInfo;
        }
    }

    /**
     * A filter for all photos replaces the per-photo ones.
     */
    public void applyFilterToPhotos(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
        // Clearing the map makes every photo fall back to this filter in getPhotoFilter; only the
        // state changes here, and no view is redrawn.
        filterMap.clear();
    }

    public SparseArray<FilterInfo> getFilterMap() {
        return filterMap;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isFreeScroll() {
        return freeScroll;
    }

    public void setFreeScroll(boolean freeScroll) {
        this.freeScroll = freeScroll;
    }

    public FrameContainer getFrame() {
        return frame;
    }

    public void setFrame(FrameContainer frame) {
        this.frame = frame;
    }

    public FreeStyleImageView getFreeStyleView() {
        return freeStyleView;
    }

    public void setFreeStyleView(FreeStyleImageView freeStyleView) {
        this.freeStyleView = freeStyleView;
    }

    public RatioInfo getRatioInfo() {
        return ratioInfo;
    }

    public void setRatioInfo(RatioInfo ratioInfo) {
        this.ratioInfo = ratioInfo;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * Marks the layout as changed since the layout preview was last taken.
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The preview of the current layout, taken after each layout change.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new preview resets mirrored, so isMirrored reports only changes made after this
        // bitmap.
        this.mirrored = false;
    }
}
