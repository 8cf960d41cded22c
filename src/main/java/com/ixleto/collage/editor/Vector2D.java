/*
 * A PointF used as a 2D vector, with a helper that gives the signed angle in degrees from one
 * vector to another.
 */
package com.ixleto.collage.editor;

import android.graphics.PointF;

class Vector2D extends PointF {
    Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Normalizes both arguments in place, changing the callers' vectors. For example, from (1, 0)
     * to (0, 1) gives 90. A zero vector yields NaN.
     */
    static float getAngle(Vector2D vector1, Vector2D vector2) {
        vector1.normalize();
        vector2.normalize();
        double angle1 = Math.atan2(vector1.y, vector1.x);
        double angle2 = Math.atan2(vector2.y, vector2.x);
        // radians to degrees
        return (float) ((angle2 - angle1) * 57.29577951308232);
    }

    private void normalize() {
        float dist = (float) Math.sqrt(x * x + y * y);
        x /= dist;
        y /= dist;
    }

}
