/*
 * Wraps GPUImage's white balance so callers work on the panel's scale. The fields keep the panel
 * values, not GPUImage units, so onInitialized can send them again and the setters can convert
 * them.
 */
package com.ixleto.collage.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * GPUImage's white balance with the adjust panel's scale: tint and temperature run from -1 to 1 and
 * 0 leaves the image unchanged. Each value is the amount the shader applies, turned into GPUImage's
 * units (tint in hundredths, temperature in kelvin around 5000).
 */
public class TintFilter extends GPUImageWhiteBalanceFilter {
    /**
     * Panel values, 0 by default; each setter converts them before handing them to GPUImage.
     */
    private float tint = 0f;
    private float temperature = 0f;

    /**
     * GPUImage's own onInitialized sends its stored units through the setters below, so the panel
     * values are sent again after it.
     */
    @Override
    public void onInitialized() {
        // Copied before super.onInitialized, because that call goes through the overridden setters
        // with GPUImage units and overwrites these fields.
        float tint = this.tint;
        float temperature = this.temperature;
        super.onInitialized();
        setTemperature(temperature);
        setTint(tint);
    }

    @Override
    public void setTint(float tint) {
        this.tint = tint;
        // For example, 0.5 becomes a GPUImage tint of 50.
        super.setTint(tint * 100f);
    }

    /**
     * Positive values warm the image, negative ones cool it.
     */
    @Override
    public void setTemperature(float temperature) {
        this.temperature = temperature;
        // The two sides use different slopes: -1 gives 5000 - 2500 = 2500 K, 0 gives 5000 K, and
        // +1 gives about 5000 + 16667 = 21667 K.
        super.setTemperature(temperature < 0 ? 5000f + temperature / 0.0004f : 5000f + temperature / 0.00006f);
    }
}
