/*
 * Six editor tool modes: ALL plus five specific kinds of content.
 */
package com.ixleto.collage.view;

public enum ToolMode {
    ALL, BRUSH_DRAWING, TEXT, DECORATION, IMAGE_FREE_STYLE, EMOJI
}
