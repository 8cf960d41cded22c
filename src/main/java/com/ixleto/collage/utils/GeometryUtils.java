/*
 * Works on frame polygons given as point lists. computeRectPoints decides how far each edge moves
 * (the full spacing on the collage border, half of it between frames), and insetPolygon moves the
 * edges and rejoins them. buildPathFromPoints then turns points into a Path with rounded corners,
 * and roundPath can shrink that Path about its centre. The hit test and the map-based offset work
 * independently of the rest.
 */
package com.ixleto.collage.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Geometry of the collage frames: hit tests against polygons, frame outlines inset by the
 * spacing between photos, and outline paths with rounded corners.
 */
public class GeometryUtils {

    public static boolean isPointInside(List<PointF> polygon, PointF point) {
        return isPointInPolygon(polygon, point);
    }

    /**
     * Even-odd ray casting test.
     */
    public static boolean isPointInPolygon(List<PointF> polygon, PointF point) {
        boolean inside = false;
        int n = polygon.size();
        // j trails i by one, starting at the last point, so every edge is visited, including the
        // closing one.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            PointF a = polygon.get(i);
            PointF b = polygon.get(j);
            // The first test holds only when the edge straddles the point's y, which also keeps
            // b.y - a.y nonzero in the division. The second test asks whether the edge crosses
            // that y to the right of the point.
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * The frame's polygon inset by the spacing: edges on the collage border move in by the full
     * spacing, edges shared with a neighbour by half of it, so every gap is one spacing wide.
     */
    public static List<PointF> computeRectPoints(List<PointF> points, float spacing, RectF cellRect) {
        int n = points.size();
        List<PointF> result = new ArrayList<>();
        // With fewer than three points or zero spacing, the method returns copies, so callers may
        // always modify the result.
        if (n < 3 || spacing == 0) {
            for (PointF p : points) {
                result.add(new PointF(p.x, p.y));
            }
            return result;
        }
        // maxX and maxY start at 0, so the far border is the largest coordinate among the points.
        float maxX = 0, maxY = 0;
        for (PointF p : points) {
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        float[] distances = new float[n];
        for (int i = 0; i < n; i++) {
            PointF a = points.get(i);
            PointF b = points.get((i + 1) % n);
            // An edge counts as outer only when both ends sit exactly on 0 or the maximum and the
            // cell rect touches that side of the unit square. For example, with spacing 10 a
            // border edge moves in 10 and a shared edge moves in 5, giving 5 + 5 between
            // neighbours.
            boolean outer = (a.x == 0 && b.x == 0 && cellRect.left == 0)
                    || (a.y == 0 && b.y == 0 && cellRect.top == 0)
                    || (a.x == maxX && b.x == maxX && cellRect.right == 1)
                    || (a.y == maxY && b.y == maxY && cellRect.bottom == 1);
            distances[i] = outer ? spacing : spacing / 2;
        }
        return insetPolygon(points, distances);
    }

    /**
     * The same inset for frames that have an inner corner point.
     */
    public static List<PointF> computeEdgePoints(List<PointF> points, int edgeIndex, float spacing, RectF cellRect) {
        return computeRectPoints(points, spacing, cellRect);
    }

    /**
     * Each point moves by the spacing times its direction in the map (e.g. (1, -1) moves right and
     * up); points without a direction stay.
     */
    public static List<PointF> computeMapPoints(List<PointF> points, float spacing, Map<PointF, PointF> directions) {
        List<PointF> result = new ArrayList<>();
        for (PointF p : points) {
            PointF direction = directions.get(p);
            if (direction == null) {
                result.add(new PointF(p.x, p.y));
            } else {
                result.add(new PointF(p.x + spacing * direction.x, p.y + spacing * direction.y));
            }
        }
        return result;
    }

    public static List<PointF> computeMappedPoints(List<PointF> points, float spacing, Map<PointF, PointF> directions) {
        return computeMapPoints(points, spacing, directions);
    }

    /**
     * Each edge moves inwards by its distance; the new corners are where neighbouring moved edges
     * meet.
     */
    private static List<PointF> insetPolygon(List<PointF> points, float[] distances) {
        int n = points.size();
        float area = 0;
        for (int i = 0; i < n; i++) {
            PointF a = points.get(i);
            PointF b = points.get((i + 1) % n);
            // Shoelace sum of twice the signed area, whose sign gives the winding order; the
            // square (0,0),(1,0),(1,1),(0,1) sums to 2.
            area += a.x * b.y - b.x * a.y;
        }
        float sign = area > 0 ? 1 : -1;
        PointF[] origins = new PointF[n];
        PointF[] directions = new PointF[n];
        for (int i = 0; i < n; i++) {
            PointF a = points.get(i);
            PointF b = points.get((i + 1) % n);
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float length = (float) Math.hypot(dx, dy);
            if (length == 0) {
                // A zero-length edge gets length 1 so the division is defined; its normal is then
                // zero and it does not move.
                length = 1;
            }
            // (-dy, dx) points to the left of the edge, which is inside for a positive area.
            float nx = -dy / length * sign;
            float ny = dx / length * sign;
            origins[i] = new PointF(a.x + nx * distances[i], a.y + ny * distances[i]);
            directions[i] = new PointF(dx, dy);
        }
        List<PointF> result = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            int prev = (i + n - 1) % n;
            PointF p1 = origins[prev];
            PointF e1 = directions[prev];
            PointF p2 = origins[i];
            PointF e2 = directions[i];
            float cross = e1.x * e2.y - e1.y * e2.x;
            // Parallel neighbouring edges have no single crossing, so the start of the current
            // moved edge is used as the corner.
            if (Math.abs(cross) < 1e-6f) {
                result.add(new PointF(p2.x, p2.y));
            } else {
                // Solves p1 + t*e1 = p2 + s*e2 by crossing both sides with e2, which gives t =
                // ((p2 - p1) x e2) / (e1 x e2).
                float t = ((p2.x - p1.x) * e2.y - (p2.y - p1.y) * e2.x) / cross;
                result.add(new PointF(p1.x + t * e1.x, p1.y + t * e1.y));
            }
        }
        return result;
    }

    /**
     * A closed path through the points whose corners are rounded with the given radius (at most
     * half of each edge).
     */
    public static void buildPathFromPoints(Path path, List<PointF> points, float cornerRadius) {
        path.reset();
        int n = points.size();
        if (n < 3) {
            return;
        }
        if (cornerRadius <= 0) {
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < n; i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
            path.close();
            return;
        }
        // Each corner becomes a quadratic curve with the corner as control point, running from a
        // point on the incoming edge to one on the outgoing edge. lineTo covers the straight part
        // left between curves.
        for (int i = 0; i < n; i++) {
            PointF prev = points.get((i + n - 1) % n);
            PointF corner = points.get(i);
            PointF next = points.get((i + 1) % n);
            PointF start = towards(corner, prev, cornerRadius);
            PointF end = towards(corner, next, cornerRadius);
            if (i == 0) {
                path.moveTo(start.x, start.y);
            } else {
                path.lineTo(start.x, start.y);
            }
            path.quadTo(corner.x, corner.y, end.x, end.y);
        }
        path.close();
    }

    private static PointF towards(PointF from, PointF to, float distance) {
        float length = (float) Math.hypot(to.x - from.x, to.y - from.y);
        if (length == 0) {
            return new PointF(from.x, from.y);
        }
        // Clamps to half the edge so the curves from both ends never overlap; an edge of length 10
        // with radius 8 uses 5.
        float d = Math.min(distance, length / 2) / length;
        return new PointF(from.x + (to.x - from.x) * d, from.y + (to.y - from.y) * d);
    }

    /**
     * Shrinks the path about its centre so that a shape width x height wide loses inset on each
     * side; a side too small for the inset keeps the other side's factor.
     */
    public static void roundPath(Path path, float width, float height, float inset) {
        if (inset == 0 || width <= 0) {
            return;
        }
        // For example, width 100 with inset 10 gives scaleX 0.8, and scaleX never drops below 0.
        float scaleX = Math.max(0, (width - 2 * inset) / width);
        float scaleY = height > 2 * inset ? (height - 2 * inset) / height : scaleX;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Matrix matrix = new Matrix();
        // Scaling about the bounds' centre shrinks the shape evenly toward its middle.
        matrix.postScale(scaleX, scaleY, bounds.centerX(), bounds.centerY());
        path.transform(matrix);
    }
}
