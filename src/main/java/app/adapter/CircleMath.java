package app.adapter;

import android.graphics.Paint;

/**
 * Circle and paint helpers shared by the custom views.
 */
public final class CircleMath {

    /** x of the point at angle (radians) on the circle of the given radius around centerX. */
    public static double xOnCircle(double angle, double radius, double centerX) {
        // Angle 0 is the rightmost point. For example, angle π with radius 50 and centerX 100
        // gives 50.
        return centerX + radius * Math.cos(angle);
    }

    /** Sets the paint style and starts a colour string with the given prefix (e.g. "#99"). */
    public static StringBuilder setStyleWithColorPrefix(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        // The caller appends the six colour digits, so "#99" plus "ffffff" gives "#99ffffff".
        return new StringBuilder(prefix);
    }
}
