/*
 * Callbacks for clear, undo, redo and brush changes, the last passing the BrushDrawingView
 * involved.
 */
package com.ixleto.collage.listener;

import com.ixleto.collage.view.BrushDrawingView;

public interface BrushListener {

    void onClear();

    void onBrushChanged(BrushDrawingView view);

    void onUndo();

    void onRedo();
}
