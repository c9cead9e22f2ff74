package common;

import android.graphics.Typeface;

/**
 * Typeface and font-size level shared by the labels of one kind; restyling changes this one object.
 */
public class TextStyle {
    /**
     * Mutable on purpose: adapters keep this one object, so a changed typeface or size reaches
     * every label bound afterwards.
     */
    public Typeface typeface;
    public int fontSize;

    public TextStyle(Typeface typeface, int fontSize) {
        this.typeface = typeface;
        this.fontSize = fontSize;
    }
}
