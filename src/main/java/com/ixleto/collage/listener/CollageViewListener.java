/*
 * Callbacks for edits to items on the collage: most carry the ToolMode of the affected item, some
 * with an int for direction, value or index, while texture events pass the FreeStyleImageView
 * itself and onViewAction passes a view with a string key.
 */
package com.ixleto.collage.listener;

import android.view.View;

import com.ixleto.collage.view.FreeStyleImageView;
import com.ixleto.collage.view.ToolMode;

public interface CollageViewListener {

    void onClose();

    void onItemLockChanged(ToolMode toolMode, boolean isLocked);

    void onItemRemoved(ToolMode toolMode);

    void onItemMoved(ToolMode toolMode, int direction);

    void onItemResized(ToolMode toolMode, int val);

    void onItemRotated(ToolMode toolMode, int val);

    void onItemSelected(ToolMode toolMode);

    void onItemIndexSelected(ToolMode toolMode, int index);

    void onTextureRemoved(FreeStyleImageView currentSelectedTexture);

    void onTextureSelected(FreeStyleImageView currentSelectedTexture);

    void onViewAction(View view, String unique);
}
