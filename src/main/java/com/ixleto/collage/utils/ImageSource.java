/*
 * Pairs a display name with a content Uri.
 */
package com.ixleto.collage.utils;

import android.net.Uri;

public class ImageSource {
    public String name;
    public Uri uri;

    public ImageSource(String name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }
}
