package searchui;

import android.view.View;

/**
 * Moves the home screen's side panels.
 */
public class SearchAnimator {

    /**
     * Shows the view and slides it to the given horizontal offset (px from its laid-out place).
     */
    public static void translateX(View view, float x) {
        view.setVisibility(View.VISIBLE);
        // The view is made visible first, so the whole slide is seen. The animation starts by
        // itself.
        view.animate().translationX(x);
    }
}
