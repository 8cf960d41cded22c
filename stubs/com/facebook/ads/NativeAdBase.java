// Stand-in for Facebook Audience Network's NativeAdBase: no ad service here. Base of the native
// ads, with the media cache flag a load takes and the star rating an ad may carry.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    public static class Rating {
        private double value;

        public double getValue() {
            return value;
        }
    }
}
