package geometry;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Sizes and positions the views and pages compute: mirrored coordinates, scaled insets, colours
 * from hex strings and layout sizes.
 */
public final class Geometry {

    /** The coordinate c - a / b mirrored in d: d - (c - a / b). */
    public static float mirror(float a, float b, float c, float d) {
        // a = 10, b = 2, c = 30, d = 100 gives 100 - (30 - 5) = 75.
        return d - (c - a / b);
    }

    /** d less a scaled by b / c, in whole pixels: d - a * b / c. */
    public static int fit(int a, int b, int c, int d) {
        // Integer math: a * b is taken first and can overflow, then the division truncates; fit(7,
        // 3, 2, 20) = 20 - 10 = 10.
        return d - a * b / c;
    }

    /** d less a scaled by b / c: d - a * b / c. */
    public static float fit(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /** The colour prefix + hex; prefix is "#" plus an optional alpha byte. */
    public static int parseColor(StringBuilder prefix, String colorHex) {
        // Appends to the caller's builder, so a reused builder would repeat the hex;
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        return Color.parseColor(prefix.append(colorHex).toString());
    }

    /** Gives the view a width and height (or MATCH_PARENT -1 / WRAP_CONTENT -2). */
    public static void setSize(int width, int height, View view) {
        // RelativeLayout params are set whatever the parent's layout type is.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
