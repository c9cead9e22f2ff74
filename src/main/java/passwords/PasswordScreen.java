package passwords;

import android.view.View;

/** The password screen's root view, where its messages show; null while the screen is not open. */
public class PasswordScreen {
    public static View rootLayout;
}
