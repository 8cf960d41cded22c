package com.ixleto.collage.editor;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * OnTouchListener for moving, rotating, and scaling an overlay item.
 */
public class GestureTouchListener implements View.OnTouchListener {

  // Center of the view (pivot for scaling and rotation)
  private PointF center = new PointF();

  // Positions of corners of view
  private PointF topLeft = new PointF();
  private PointF topRight = new PointF();
  private PointF bottomRight = new PointF();
  private PointF bottomLeft = new PointF();

  // Position of the touch-down event inside the view
  private PointF touchDownPoint = new PointF();

  // Position of last touch event inside the view
  private PointF lastTouch = new PointF();

  // Position of current touch event inside the view
  private PointF currentTouch = new PointF();

  /**
   * Rate of change in rotation
   */
  private float rotationDelta;

  /**
   * The zone where the touch-down event took place:
   * 4 = near the top-left corner, 3 = near the top-right corner,
   * 2 = near the bottom-right corner, 1 = anywhere else.
   */
  private int mode;

  /**
   * Maximum distance from a corner for a touch to count as a corner touch.
   */
  private float touchThreshold;

  // Allowed scale range (exclusive)
  private float minScale = 0.5f;
  private float maxScale = 10.0f;

  /*
   * Measure the angle of a point relative to the rotation center, in degrees.
   */
  private float angleBetween(PointF from, PointF to) {
    return (float) Math.toDegrees(Math.atan2(from.y - to.y, from.x - to.x));
  }

  public void setScaleLimits(float min, float max) {
    this.minScale = min;
    this.maxScale = max;
  }

  public GestureTouchListener(float minTouchDistance) {
    this.touchThreshold = minTouchDistance;
  }

  /**
   * Local coordinates place the touch on the item for zones, rotation and scale. Raw screen
   * coordinates drive moving, because translating the view shifts its local coordinates under a
   * finger that hasn't moved. Always returns true so the view receives the whole gesture.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    final float x = event.getX();
    final float y = event.getY();
    final float touchX = event.getRawX();
    final float touchY = event.getRawY();

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Save the touch-down point
        touchDownPoint.set(x, y);

        // Save the last touch point
        lastTouch.set(x, y);

        // Layout size ignores scale and rotation, matching the untransformed local coordinates the
        // view receives.
        int width = view.getRight() - view.getLeft();
        int height = view.getBottom() - view.getTop();
        center.set(width / 2.0f, height / 2.0f);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
          if(view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            topLeft.set(0, 0);
            topRight.set(width, 0);
            bottomRight.set(width, height);
            bottomLeft.set(0, height);
          }else{
            // Right-to-left layouts mirror the corners, so zone 4 becomes the top-right and zone 3
            // the top-left.
            topLeft.set(width, 0);
            topRight.set(0, 0);
            bottomRight.set(0, height);
            bottomLeft.set(width, height);
          }
        }else{
          topLeft.set(0, 0);
          topRight.set(width, 0);
          bottomRight.set(width, height);
          bottomLeft.set(0, height);
        }

        mode = getTouchZone(view);

        // Read before onTouchStart sets the tag, so this reflects selection before the touch. On
        // an unselected item, ACTION_UP reports nothing.
        deletable = view.getTag() instanceof Boolean && (Boolean) view.getTag();

        if(null != listener) {
          listener.onTouchStart(mode);
        }

        lastRawX = touchX;
        lastRawY = touchY;

        break;

      case MotionEvent.ACTION_UP:
        if(deletable) {
          if(null != listener) {
            listener.onTouchEnd(mode);
          }
        }
        break;

      case MotionEvent.ACTION_MOVE:

        rawX = touchX;
        rawY = touchY;

        currentTouch.set(x, y);

        if (mode == 1) {
          // Action = move. Move view with finger.
          float dx = rawX - lastRawX;
          float dy = rawY - lastRawY;
          center.x += dx;
          center.y += dy;
          view.setTranslationX(view.getTranslationX() + dx);
          view.setTranslationY(view.getTranslationY() + dy);
        } else if (mode == 2) {

          // d1 is the unscaled touch-down distance. d2 multiplies the current local distance by
          // scaleX to give on-screen distance. Touching down 100 px from center at scale 1 and
          // dragging to 150 px gives 1.5. At scale 1.5, a local 100 px then still gives 150, so
          // the scale holds.
          double d1 = distance(touchDownPoint, center);
          double d2 = scaledDistance(currentTouch, center, view.getScaleX());

          if(d2 != 0){
            float scale = (float) (d2/d1);
            float initialAngle = angleBetween(touchDownPoint, center);
            float movedAngle = angleBetween(currentTouch, center);
            rotationDelta = movedAngle - initialAngle;
            float newAngle = view.getRotation() + rotationDelta;
            // Java's % keeps the sign, so the result lies strictly between -360 and 360.
            newAngle = newAngle%360;

            if (newAngle >= -360.0f && newAngle <= 360.0f) {
              view.setRotation(newAngle);
            }

            // Exclusive limits. Outside them the last accepted scale stays, while rotation still
            // applies.
            if (scale > minScale && scale < maxScale) {

              view.setScaleX(scale);
              view.setScaleY(scale);

              // Keep the corner controls at their original size
              float origin = 1.0f / scale;
              // At view scale 2 these children get 0.5.
              view.findViewById(R.id.kf).setScaleX(origin);
              view.findViewById(R.id.kf).setScaleY(origin);

              view.findViewById(R.id.ke).setScaleX(origin);
              view.findViewById(R.id.ke).setScaleY(origin);

              view.findViewById(R.id.kg).setScaleX(origin);
              view.findViewById(R.id.kg).setScaleY(origin);
            }
          }
        }
        lastTouch.set(currentTouch);

        lastRawX = rawX;
        lastRawY = rawY;

        break;
      default:
        break;
    }

    return true;
  }

  private ActionListener listener;
  private boolean deletable;

  private float lastRawX, lastRawY, rawX, rawY;

  public void setListener(ActionListener l) {
    this.listener = l;
  }

  public interface ActionListener{
    void onTouchStart(int mode);
    void onTouchEnd(int mode);
  }

  /**
   * Corners are tested in order, so where zones overlap on a small item the earlier zone wins. The
   * bottom-left corner has no zone and counts as 1.
   */
  private int getTouchZone(View view) {

    if(distance(topLeft, touchDownPoint) < touchThreshold) {
      return 4;
    }

    if(distance(topRight, touchDownPoint) < touchThreshold) {
      return 3;
    }

    if(distance(bottomRight, touchDownPoint) < touchThreshold) {
      return 2;
    }

    return 1;
  }

  private double distance(PointF p1, PointF p2) {
    float dx = p2.x - p1.x;
    float dy = p2.y - p1.y;
    return Math.sqrt(dx * dx + dy * dy);
  }

  /**
   * Equals the plain distance times |factor|.
   */
  private double scaledDistance(PointF p1, PointF p2, float factor) {
    float dx = p2.x - p1.x;
    float dy = p2.y - p1.y;
    return Math.sqrt(dx * dx * factor * factor + dy * dy * factor * factor);
  }
}
