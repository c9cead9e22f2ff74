package listeners;

import android.content.Context;
import android.widget.TextView;

/**
 * Label text from resources.
 */
public final class TextHelper {

    /** Sets the string resource as the view's text. */
    public static void setText(Context context, int resId, TextView textView) {
        // The string is looked up through the given context, not through the view's own context.
        textView.setText(context.getResources().getString(resId));
    }
}
