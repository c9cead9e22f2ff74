package listeners;

import android.view.View;

import com.alvaria.hitech.productive.launcher.Launcher;

/**
 * Taps on the dialog layer around a dialog are taken here, so they never reach the pager below.
 * The dialog stays: it closes through its own buttons or the back key.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public DialogClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Empty on purpose: setting a click listener makes the layer clickable, so it consumes the
     * tap.
     */
    @Override
    public final void onClick(View view) {
    }
}
