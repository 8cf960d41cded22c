/*
 * An image view that makes a separately supplied target view visible whenever a bitmap or drawable
 * is set. The change is posted to run after the current message, and it does nothing if no target
 * has been given.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectPhotoImageView extends AppCompatImageView {
    /**
     * Only ever made visible here; hiding it is left to its owner.
     */
    private View targetView;

    public SelectPhotoImageView(Context context) {
        super(context);
    }

    public SelectPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectPhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * 展示targetView
     */
    private void showTargetView() {
        // Posted runs check for null, so images set before setTargetView do nothing.
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);

        // Posting defers the visibility change until after the image has been handed to the view.
        post(this::showTargetView);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        post(this::showTargetView);
    }
}
