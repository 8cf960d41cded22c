/*
 * Picks whether the renderer crops the image or shrinks its quad.
 */
package com.ixleto.collage.gpuimage;

public enum ScaleType {
    CENTER_INSIDE,
    CENTER_CROP
}
