/*
 * Uses the platform horizontal bar style with a fixed maximum of 100, so updateProgress takes a
 * percentage; ProgressBar clamps values outside 0..100.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar that shows a download's progress, 0 to 100.
 */
public class DownloadProgressBar extends ProgressBar {
    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void updateProgress(int progress) {
        setProgress(progress);
    }
}
