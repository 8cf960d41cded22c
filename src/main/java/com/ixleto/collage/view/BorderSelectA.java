/*
 * Draws the path field with an anti-aliased paint, shifted by the start and top padding; while
 * path is null only the base view is drawn.
 */
package com.ixleto.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BorderSelectA extends View {
  private Path path;
  private Paint paint;

  public BorderSelectA(Context context, AttributeSet attrs) {
    super(context, attrs);

    new Matrix();

    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.paint = new Paint(1);
  }

  public BorderSelectA(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    new Matrix();

    this.paint = new Paint(1);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Shifting the origin makes path coordinates relative to the padded content area.
    canvas.translate((float) getPaddingStart(), (float) getPaddingTop());
    if (this.path != null) {
      canvas.drawPath(this.path, this.paint);
    }
  }
}
