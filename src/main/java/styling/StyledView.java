package styling;

import android.graphics.Typeface;

/**
 * A view the widget registry restyles: the theme colour (hex without '#'), the typeface, and a
 * refresh that reloads its localized strings.
 */
public interface StyledView {
    /**
     * Hex digits with no leading '#', such as "ffffff".
     */
    void setColor(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();
}
