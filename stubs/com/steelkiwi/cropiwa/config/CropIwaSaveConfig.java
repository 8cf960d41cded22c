// Stand-in for CropIwa's CropIwaSaveConfig (the library is not served here): where CropIwaView.crop
// writes the cropped PNG, and the largest size it may have (0 = no limit).
package com.steelkiwi.cropiwa.config;

import android.net.Uri;

public class CropIwaSaveConfig {
    private final Uri dstUri;
    private final int width;
    private final int height;

    private CropIwaSaveConfig(Builder builder) {
        this.dstUri = builder.dstUri;
        this.width = builder.width;
        this.height = builder.height;
    }

    public Uri getDstUri() {
        return dstUri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * There is no compress format or quality setting, unlike CropIwa's builder; CropIwaView.crop
     * always writes PNG at quality 100.
     */
    public static class Builder {
        private final Uri dstUri;
        private int width;
        private int height;

        public Builder(Uri dstUri) {
            this.dstUri = dstUri;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CropIwaSaveConfig build() {
            return new CropIwaSaveConfig(this);
        }
    }
}
