/*
 * AppCompatImageView with no added behavior whose constructors only pass arguments through;
 * FrameContainerLayout uses the type in instanceof checks when removing frame views.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TemplateImageView extends AppCompatImageView {

    public TemplateImageView(Context context) {
        super(context);
    }

    public TemplateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
