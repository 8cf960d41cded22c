/*
 * Holds the sources for every background kind at once, and mode chooses which one applyMode draws,
 * so switching modes does not discard the others. Setters only store values; nothing shows until
 * applyMode or applyGpuFilter runs with an ImageView set. saveState and restoreState copy the
 * mode, bitmap, colour, gradient, entry and item, but not the template background, source type or
 * blur radius. restoreState does not redraw, so a caller must apply the mode afterwards to show
 * the restored background.
 */
package com.ixleto.collage.action.editor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixleto.collage.action.ImageAdjuster;
import com.ixleto.collage.gpuimage.GpuFilterUtils;
import com.ixleto.collage.model.GradientEntry;
import com.ixleto.collage.model.ItemInfo;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;
import com.ixleto.collage.remoteconfig.entry.TemplateBackground;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The canvas background shown in one ImageView. Modes: 1 a picked photo, 2 a blurred photo of the
 * collage, 3 a colour, 4 a gradient, 5 a background from a pack, 6 a template background.
 * saveState keeps a copy of the current choice and restoreState returns to it.
 */
public class BackgroundManager {
    private ImageView imageView;
    private int sourceType;
    /**
     * Stays 0 until a mode is applied or set; setImageView uses 0 to tell that no background has
     * been chosen yet.
     */
    private int mode;
    private Bitmap bitmap;
    /**
     * Boxed so that null can mean no colour chosen; mode 3 draws nothing while it is null.
     */
    private Integer color;
    private GradientEntry gradientEntry;
    private BackgroundEntry backgroundEntry;
    private ItemInfo itemInfo;
    private TemplateBackground templateBackground;
    /**
     * Default 20; it is only stored and read back, and no drawing in this class uses it.
     */
    private int blurRadius = 20;

    /**
     * The saved fields hold the same references, not copies, so a saved bitmap that was recycled
     * later is skipped by applyMode's isRecycled check.
     */
    private int savedMode;
    private Bitmap savedBitmap;
    private Integer savedColor;
    private GradientEntry savedGradientEntry;
    private BackgroundEntry savedBackgroundEntry;
    private ItemInfo savedItemInfo;

    /**
     * A colour given before the view (the editor's start colour) shows at once and is the state a
     * cancel returns to until another is saved.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        // For example, setColor before setImageView with mode still 0 draws that colour and saves
        // it; any other mode, or a null colour, leaves the view untouched.
        if (mode == 0 && color != null) {
            applyMode(3);
            saveState();
        }
    }

    /**
     * -1 marks a template layer, which is stretched over its area instead of cropped.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setBackgroundSize(int width, int height) {
        if (imageView == null) {
            return;
        }
        // The size is ignored when the view has no layout params yet.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public GradientEntry getGradientEntry() {
        return gradientEntry;
    }

    public void setGradientEntry(GradientEntry gradientEntry) {
        this.gradientEntry = gradientEntry;
    }

    public BackgroundEntry getBackgroundEntry() {
        return backgroundEntry;
    }

    public void setBackgroundEntry(BackgroundEntry backgroundEntry) {
        this.backgroundEntry = backgroundEntry;
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public TemplateBackground getTemplateBackground() {
        return templateBackground;
    }

    public void setTemplateBackground(TemplateBackground templateBackground) {
        this.templateBackground = templateBackground;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public boolean isEmptyMode() {
        return mode == 1;
    }

    public boolean isImageMode() {
        return mode == 2;
    }

    public boolean isColorMode() {
        return mode == 3;
    }

    public boolean isGradientMode() {
        return mode == 4;
    }

    public boolean isBackgroundEntryMode() {
        return mode == 5;
    }

    /**
     * Shows the background of the given mode; a mode whose source is missing leaves the view as
     * it is.
     */
    public void applyMode(int mode) {
        // The mode is stored even with no view; setImageView later draws on its own only when the
        // mode is still 0.
        this.mode = mode;
        if (imageView == null) {
            return;
        }
        // The scale type is reset on every call because showBitmap can switch it to FIT_XY for
        // tiled images.
        imageView.setScaleType(sourceType == -1 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        // The colour filter set by applyGpuFilter is kept only in mode 2; every other mode clears
        // it.
        if (mode != 2) {
            imageView.clearColorFilter();
        }
        switch (mode) {
            case 1:
            case 2:
                // Modes 1 and 2 both show the raw bitmap; mode 2 gets its filtered version only
                // through applyGpuFilter.
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                }
                break;
            case 3:
                if (color != null) {
                    imageView.setImageDrawable(new ColorDrawable(color));
                }
                break;
            case 4:
                if (gradientEntry != null) {
                    GradientDrawable drawable = new GradientDrawable(gradientEntry.getOrientation(),
                            gradientEntry.getColorArray());
                    drawable.setGradientType(gradientEntry.getGradientType());
                    if (gradientEntry.getGradientType() == GradientDrawable.RADIAL_GRADIENT) {
                        drawable.setGradientCenter(gradientEntry.getRadiusCenterX(), gradientEntry.getRadiusCenterY());
                        // The radius is the larger view side, so a 1080x1350 view gets 1350;
                        // before layout both sides are 0.
                        drawable.setGradientRadius(Math.max(imageView.getWidth(), imageView.getHeight()));
                    }
                    imageView.setImageDrawable(drawable);
                }
                break;
            case 5:
                if (bitmap != null && !bitmap.isRecycled()) {
                    // With no pack entry the tile mode is null, and the bitmap shows untiled.
                    String tileMode = backgroundEntry != null ? backgroundEntry.getTileMode() : null;
                    showBitmap(tileMode);
                }
                break;
            case 6:
                if (templateBackground != null) {
                    // Colour templates need no bitmap; the colour string goes through
                    // Color.parseColor, which throws on a string it cannot parse.
                    if (TemplateBackground.MODE_COLOR.equalsIgnoreCase(templateBackground.getMode())) {
                        imageView.setImageDrawable(new ColorDrawable(Color.parseColor(templateBackground.getColor())));
                    } else if (bitmap != null && !bitmap.isRecycled()) {
                        showBitmap(templateBackground.getTileMode());
                    }
                }
                break;
        }
    }

    // A tile mode repeats the bitmap over the view instead of scaling it.
    private void showBitmap(String tileMode) {
        // An empty or null tile mode shows the bitmap with the scale type applyMode chose.
        if (TextUtils.isEmpty(tileMode)) {
            imageView.setImageBitmap(bitmap);
        } else {
            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // FIT_XY sizes the tiled drawable to the whole view, so the repeat covers the full
            // area.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Shows the blurred photo (mode 2) through the filter and the adjustments of the photos; other
     * modes are left as they are.
     */
    public void applyGpuFilter(GPUImageFilter filter, ImageAdjuster adjuster) {
        if (imageView == null || !isImageMode() || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // buildFilter combines the given filter with the adjustments; if processImage returns
        // null, the unfiltered bitmap is shown, still with the colour filter applied.
        Bitmap filtered = GpuFilterUtils.processImage(bitmap, adjuster.buildFilter(filter));
        imageView.setImageBitmap(filtered != null ? filtered : bitmap);
        imageView.setColorFilter(adjuster.getColorFilter());
    }

    public void saveState() {
        savedMode = mode;
        savedBitmap = bitmap;
        savedColor = color;
        savedGradientEntry = gradientEntry;
        savedBackgroundEntry = backgroundEntry;
        savedItemInfo = itemInfo;
    }

    public void restoreState() {
        mode = savedMode;
        bitmap = savedBitmap;
        color = savedColor;
        gradientEntry = savedGradientEntry;
        backgroundEntry = savedBackgroundEntry;
        itemInfo = savedItemInfo;
    }
}
