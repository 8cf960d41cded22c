// Stand-in for CropIwa's ConfigChangeListener (the library is not served here): told when a config
// is applied.
package com.steelkiwi.cropiwa.config;

public interface ConfigChangeListener {
    void onConfigChanged();
}
