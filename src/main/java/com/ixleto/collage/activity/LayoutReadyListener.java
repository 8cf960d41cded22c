/*
 * Waits for the frame built by PhotoLayoutSetupRunnable to be laid out, then snapshots it into the
 * collage editor's bitmap. The snapshot is taken on the UI thread using the layout's real size and
 * scroll offset. Scaling runs on the shared pool executor, and the result is sent back to the UI
 * thread.
 */
package com.ixleto.collage.activity;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixleto.collage.executor.ExecutorProvider;
import com.ixleto.collage.utils.BitmapUtils;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotoLayoutSetupRunnable runnable;

    LayoutReadyListener(PhotoLayoutSetupRunnable runnable) {
        this.runnable = runnable;
    }

    // Captures the laid-out frame once, prepares it off the UI thread and hands it to the editor.
    @Override
    public void onGlobalLayout() {
        runnable.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        PhotoEditActivity activity = runnable.activity;
        RelativeLayout layout = runnable.layout;
        Bitmap bitmap = activity.captureView(layout, layout.getWidth(), runnable.layout.getHeight(), runnable.layout.getScrollX(), runnable.layout.getScrollY());
        ExecutorProvider.getPoolExecutor().execute(() -> {
            Bitmap scaleBitmap = BitmapUtils.prepareBitmap(bitmap);
            // setBitmap is posted to the UI thread, so the pool thread only scales and never
            // touches the editor.
            runnable.activity.runOnUiThread(() -> runnable.activity.getCollageEditor().setBitmap(scaleBitmap));
        });
    }
}
