/*
 * Holds a photo's path, whether it is selected, and its order.
 */
package com.ixleto.collage.model;

public class PhotoInfo {
    public String path;
    public boolean selected;
    public int order;
}
