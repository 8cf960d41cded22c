// Stand-in for CropIwa's CropIwaImageViewConfig (the library is not served here): whether the photo
// under the crop frame may be zoomed by pinching, up to getMaxScale().
package com.steelkiwi.cropiwa.config;

import java.util.ArrayList;
import java.util.List;

public class CropIwaImageViewConfig {
    private final List<ConfigChangeListener> listeners = new ArrayList<>();
    private boolean imageScaleEnabled;
    /**
     * There is no setter for this, unlike CropIwa's image config, which lets the app set the
     * maximum scale.
     */
    private float maxScale = 3f;

    public CropIwaImageViewConfig setImageScaleEnabled(boolean enabled) {
        this.imageScaleEnabled = enabled;
        return this;
    }

    public boolean isImageScaleEnabled() {
        return imageScaleEnabled;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        listeners.add(listener);
    }

    public void apply() {
        for (ConfigChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged();
        }
    }
}
