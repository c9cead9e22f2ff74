package theme;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags on the icon padding slider: the touch x along the track becomes the value (0 to 1), which
 * the slider shows and passes to its change listener.
 */
public final class PageTouchHandler implements View.OnTouchListener {
    public final Context context;
    public final IconPaddingView view;
    public final int mode;

    public PageTouchHandler(Context context, IconPaddingView view, int mode) {
        this.context = context;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent event) {
        // Measured along the track as last drawn: 0 at its left edge, 1 at its right edge.
        float value = (event.getX() - view.bounds.left) / view.bounds.width();
        // Clamped so that dragging past either end pins the value at 0 or 1.
        value = Math.max(0.0f, Math.min(1.0f, value));
        view.setIconPaddingValue(value);
        view.onIconPaddingChange.onIconPaddingChange(value);
        return true;
    }
}
