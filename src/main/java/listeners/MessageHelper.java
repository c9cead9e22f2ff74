package listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public final class MessageHelper {

    /**
     * Shows the string as a toast for the given Toast duration. The parent is the screen the
     * message belongs to; it may be null (the toast does not need it).
     */
    public static void show(View parent, int resId, Context context, int duration) {
        // parent is not read here; the context alone supplies both the string and the toast.
        Toast.makeText(context, context.getResources().getString(resId), duration).show();
    }
}
