package common;

import android.content.Context;

import com.alvaria.hitech.productive.launcher.R;

/** The icon pack in use: the launcher's own, or another app's pack. */
public class IconPackManager {
    public static class State {
        public static boolean isCustom;
        public static String packageName;

        public static void load(Context context) {
            packageName = Preferences.instance.getString(R.string.pref_key__icon_pack_name, context.getPackageName());
            // An unset preference defaults to the launcher's own package, so isCustom stays false
            // until another pack is chosen.
            isCustom = !context.getPackageName().equals(packageName);
        }
    }
}
