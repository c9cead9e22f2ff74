package widget;

import android.graphics.Typeface;

/**
 * A view that shows stored readings (temperature, unit, condition): the widget registry reloads
 * them through reloadData. setLabel takes the view's colour (hex without '#').
 */
public interface Updatable {
    /**
     * The argument is a colour as hex digits without '#', not display text.
     */
    void setLabel(String label);

    void setTypeface(Typeface typeface);

    void reloadData();

    void refresh();
}
