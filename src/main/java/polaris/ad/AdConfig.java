/*
 * Carries an immutable set of ad layout and refresh settings built in two steps: callers create an
 * AdConfigBuilder with the ad count, chain setters that each store one value and return the same
 * builder, then call build, whose private constructor copies every builder field into the public
 * final fields. Values are plain ints with no range checks, and settings never set keep the
 * builder's defaults.
 */
package polaris.ad;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdConfig {

    public final int minWidth;
    public final int flags;
    public final Map<String, Integer> extras;
    public final int gravity;
    public final int orientation;

    public final int padding;
    public final int height;
    public final int refreshRate;
    public final int adCount;

    public final int width;
    public final int margin;
    public final int layout;
    public final int minHeight;

    private AdConfig(AdConfigBuilder builder) {
        adCount = builder.adCount;
        refreshRate = builder.refreshRate;
        width = builder.width;
        height = builder.height;
        orientation = builder.orientation;
        padding = builder.padding;
        gravity = builder.gravity;
        margin = builder.margin;
        flags = builder.flags;
        minWidth = builder.minWidth;
        minHeight = builder.minHeight;
        // The map reference is assigned, not copied, so every AdConfig built from one builder
        // shares that builder's map.
        extras = builder.extras;
        layout = builder.layout;
    }

    public static final class AdConfigBuilder {

        /**
         * Final and set only through the builder's constructor, so it cannot change between
         * builds.
         */
        private final int adCount;
        private int refreshRate;
        private int width;
        private int height;
        private int orientation;
        private int margin;
        /**
         * These six default to -1 when never set, whereas refreshRate, width, height, orientation
         * and margin fall back to Java's 0.
         */
        private int minWidth = -1;
        private int minHeight = -1;
        private int padding = -1;
        private int gravity = -1;
        private int flags = -1;
        private int layout = -1;

        /**
         * Replaced by a fresh HashMap in the constructor, so this empty-map initializer never
         * survives construction.
         */
        private Map<String, Integer> extras = Collections.emptyMap();


        public AdConfigBuilder(int adCount) {
            this.adCount = adCount;
            extras = new HashMap<>();
        }

        public final AdConfigBuilder setLayout(int val) {
            layout = val;
            return this;
        }

        public final AdConfigBuilder setMinWidth(int minWidth) {
            this.minWidth = minWidth;
            return this;
        }

        public final AdConfigBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public final AdConfigBuilder setMinHeight(int minHeight) {
            this.minHeight = minHeight;
            return this;
        }

        public final AdConfigBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public final AdConfigBuilder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public final AdConfigBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public final AdConfigBuilder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public final AdConfigBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public final AdConfigBuilder setRefreshRate(int rate) {
            this.refreshRate = rate;
            return this;
        }

        /**
         * Can be called repeatedly; each call snapshots the builder's current int values into a
         * new AdConfig.
         */
        public final AdConfig build() {
            return new AdConfig(this);
        }
    }

}
