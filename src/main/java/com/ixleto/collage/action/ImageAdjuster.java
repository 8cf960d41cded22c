/*
 * Holds seven adjustment values keyed by action types 225 to 231, plus a saved snapshot of them
 * for restore. Brightness, contrast, saturation and hue start at 50 and become a
 * ColorMatrixColorFilter through ImageUtils2. Exposure, tint and temperature start at 0 and
 * configure the GPU filters in buildFilter. applyValue, saveState and restoreState report whether
 * any of those three GPU-side values changed, which tells a caller whether the filter group needs
 * to be rebuilt.
 */
package com.ixleto.collage.action;

import android.graphics.ColorMatrixColorFilter;

import com.ixleto.collage.gpuimage.filter.ExposureFilter;
import com.ixleto.collage.gpuimage.filter.FilterGroup;
import com.ixleto.collage.gpuimage.filter.TintFilter;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.utils.ImageUtils2;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ImageAdjuster {
    private float brightness = 50.0f;
    private float contrast = 50.0f;
    private float saturation = 50.0f;
    private float hue = 50.0f;
    private float exposure = 0.f;
    private float temperature = 0.f;
    private float tint = 0.f;

    private float savedBrightness;
    private float savedContrast;
    private float savedSaturation;
    private float savedTint;
    private float savedHue;
    private float savedExposure;
    private float savedTemperature;

    private ExposureFilter exposureFilter = new ExposureFilter();
    private TintFilter tintFilter = new TintFilter();

    public ImageAdjuster() {
        // Snapshots the defaults; without this call the saved fields would be 0, and restoreState
        // would set brightness and the other three to 0 instead of 50.
        saveState();
    }

    // 应用属性值, 返回曝光/色调/色温是否发生变化
    public boolean applyValue(int propertyID, float value) {
        boolean result = false;
        switch (propertyID) {
            // Types 225 to 228 return false even when the value changes, and an unknown type
            // changes nothing and returns false.
            case 225:
                setBrightness(value);
                break;
            case 226:
                setContrast(value);
                break;
            case 227:
                setSaturation(value);
                break;
            case 228:
                setHue(value);
                break;
            case 229:
                // The comparison is exact float equality, so any different value, however small,
                // reports a change.
                if (exposure != value) {
                    result = true;
                }
                setExposure(value);
                break;
            case 230:
                if (tint != value) {
                    result = true;
                }
                setTint(value);
                break;
            case 231:
                if (temperature != value) {
                    result = true;
                }
                setTemperature(value);
                break;
        }
        return result;
    }

    // 由当前的调节值生成 ColorFilter
    public ColorMatrixColorFilter getColorFilter() {
        return ImageUtils2.buildColorFilter(this);
    }

    /**
     * A null info gives a group with only the exposure and tint filters.
     */
    public FilterGroup createFilterFromInfo(FilterInfo filterInfo) {
        return buildFilter(filterInfo != null ? filterInfo.getImageFilter() : null);
    }

    public FilterGroup buildFilter(GPUImageFilter filter2) {
        FilterGroup filterGroup = new FilterGroup();
        // The same two filter instances are reused and added to every new group, so a later call
        // also changes them inside groups returned earlier. The order is exposure, then tint with
        // temperature, then the optional extra filter.
        exposureFilter.setExposure(getExposure());
        tintFilter.setTint(getTint());
        tintFilter.setTemperature(getTemperature());

        filterGroup.addFilter(exposureFilter);
        filterGroup.addFilter(tintFilter);
        if (filter2 != null) {
            filterGroup.addFilter(filter2);
        }

        return filterGroup;
    }

    // Getters/Setters
    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public float getExposure() {
        return exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public float getTint() {
        return tint;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    // 保存当前状态
    public boolean saveState() {
        // The comparison happens before the snapshot is overwritten. For example, with exposure
        // saved at 0 and now 0.5, the call returns true, and an immediate second call returns
        // false.
        boolean result = exposure != savedExposure || tint != savedTint || temperature != savedTemperature;
        savedBrightness = brightness;
        savedContrast = contrast;
        savedSaturation = saturation;
        savedHue = hue;
        savedExposure = exposure;
        savedTint = tint;
        savedTemperature = temperature;
        return result;
    }

    // 恢复之前保存的状态
    public boolean restoreState() {
        // Returns true when the restore changes exposure, tint or temperature, comparing them
        // against the snapshot before copying it back.
        boolean result = exposure != savedExposure || tint != savedTint || temperature != savedTemperature;
        brightness = savedBrightness;
        contrast = savedContrast;
        saturation = savedSaturation;
        hue = savedHue;
        exposure = savedExposure;
        tint = savedTint;
        temperature = savedTemperature;
        return result;
    }

    /**
     * An unknown type returns 0.
     */
    public float getValue(int propertyID) {
        switch (propertyID) {
            case 225:
                return getBrightness();
            case 226:
                return getContrast();
            case 227:
                return getSaturation();
            case 228:
                return getHue();
            case 229:
                return getExposure();
            case 230:
                return getTint();
            case 231:
                return getTemperature();
            default:
                return 0;
        }
    }
}
