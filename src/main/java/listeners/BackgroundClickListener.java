package listeners;

import android.view.View;

import com.alvaria.hitech.productive.launcher.Launcher;

/**
 * A tap on the settings overlay outside its buttons: the pager grows back to full size and the
 * overlay hides.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public BackgroundClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // This is the same call the theme button makes before it opens its page.
        launcher.scaleOutBackground();
    }
}
