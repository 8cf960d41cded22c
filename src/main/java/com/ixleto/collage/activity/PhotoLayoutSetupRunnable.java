/*
 * Rebuilds the frame layout from the collage editor's current template and arranges for a snapshot
 * once it is laid out. Photos go into a square that uses one dimension resource for both sides,
 * scaled by canvasScale. Frames are then offset by a third of the template space (a space of 9
 * gives 3) together with the template corner value.
 */
package com.ixleto.collage.activity;

import com.ixleto.collage.view.frame.FramePhotoLayout;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

class PhotoLayoutSetupRunnable implements Runnable {
    final PhotoEditActivity activity;
    final FramePhotoLayout layout;

    PhotoLayoutSetupRunnable(PhotoEditActivity activity, FramePhotoLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        int width = activity.getResources().getDimensionPixelSize(R.dimen.e7);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.e7);
        layout.removeAllViews();
        layout.setPhotosAndLayout(activity.getCollageEditor().getTemplateItem().getPhotoItemList(), width, height, activity.canvasScale);
        layout.translateFrames(activity.getCollageEditor().getTemplateItem().getSpace() / 3.0f, activity.getCollageEditor().getTemplateItem().getCorner());
        // Registered last, so LayoutReadyListener sees the layout these changes produce.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }
}
