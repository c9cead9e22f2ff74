package drawing;

import android.graphics.Paint;

import geometry.Geometry;

/**
 * Drawing helpers shared by the custom views: paint colours from hex strings and the y of a point
 * on a circle (the x is in CircleMath).
 */
public final class CanvasHelper {

    /** Sets the colour prefix + hex on the paint; prefix is "#" plus an optional alpha byte. */
    public static void applyColor(StringBuilder prefix, String colorHex, Paint paint) {
        // The prefix builder is appended to, so each call needs a fresh one.
        paint.setColor(Geometry.parseColor(prefix, colorHex));
    }

    /** y of the point at angle (radians) on the circle of the given radius around centerY. */
    public static double yOnCircle(double angle, double radius, double centerY) {
        // The canvas y axis points down, so increasing angles run clockwise on screen.
        return centerY + radius * Math.sin(angle);
    }
}
