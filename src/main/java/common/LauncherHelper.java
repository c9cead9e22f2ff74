package common;

import com.alvaria.hitech.productive.launcher.Launcher;

/** Holds the launcher it was made for. */
public class LauncherHelper {
    public final Launcher launcher;

    /**
     * The launcher is fixed at construction, since the field is final.
     */
    public LauncherHelper(Launcher launcher) {
        this.launcher = launcher;
    }
}
