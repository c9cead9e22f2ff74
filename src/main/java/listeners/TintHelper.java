package listeners;

import android.widget.ImageView;

import geometry.Geometry;

/**
 * Icon tints.
 */
public final class TintHelper {

    /**
     * Tints the image with the colour made of the prefix ("#" or "#" plus an alpha such as "#66")
     * and the hex colour without '#'.
     */
    public static void apply(StringBuilder prefix, String hex, ImageView imageView) {
        // For prefix "#66" and hex "ff0000" the colour is "#66ff0000".
        imageView.setColorFilter(Geometry.parseColor(prefix, hex));
    }
}
