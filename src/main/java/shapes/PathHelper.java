package shapes;

import android.graphics.Path;

/**
 * Path steps to x at a y built from a / b and c, as the outline views use them.
 */
public final class PathHelper {

    /** Line to (x, c - a / b). */
    public static void lineToDifference(float a, float b, float c, Path path, float x) {
        // Dividing by a zero b gives infinity or NaN in float and does not throw. For a=10, b=2,
        // c=50, y is 45.
        path.lineTo(x, c - a / b);
    }

    /** Move to (x, c - a / b). */
    public static void moveToDifference(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c - a / b);
    }

    /** Line to (x, a / b + c). */
    public static void lineToSum(float a, float b, float c, Path path, float x) {
        path.lineTo(x, a / b + c);
    }

    /** Line to (x, a / b - c). */
    public static void lineToOffset(float a, float b, float c, Path path, float x) {
        // The order here is a / b minus c: a=10, b=2, c=3 gives y=2.
        path.lineTo(x, a / b - c);
    }
}
