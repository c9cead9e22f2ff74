/*
 * loadApps builds one AppItem per activity that answers a main/launcher intent and publishes the
 * sorted list and the key map to Globals. Only then does it read the favourites, because
 * loadFavorites looks them up in Globals.appsByKey; called alone, loadFavorites needs that map
 * already filled.
 */
package apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alvaria.hitech.productive.launcher.R;

import common.Globals;
import common.Preferences;

/**
 * Reads the installed apps' launcher activities, sorted by name, into Globals.allApps and
 * Globals.appsByKey ("activityName##packageName"), and the stored favourites (the drawer's dock
 * row) into Globals.favoriteApps.
 */
public class AppLoader {

    public List<AppItem> loadApps(Context context, Preferences preferences) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppItem> apps = new ArrayList<>();
        Map<String, AppItem> appsByKey = new HashMap<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            AppItem app = new AppItem();
            app.name = String.valueOf(info.loadLabel(packageManager));
            app.packageName = info.activityInfo.packageName;
            app.activityName = info.activityInfo.name;
            app.icon = info.loadIcon(packageManager);
            apps.add(app);
            appsByKey.put(app.activityName + "##" + app.packageName, app);
        }
        // Case-insensitive name order; the map was filled before sorting and is not affected by
        // it.
        Collections.sort(apps, (a, b) -> a.name.compareToIgnoreCase(b.name));
        Globals.appsByKey = appsByKey;
        Globals.allApps = apps;
        loadFavorites(preferences);
        return apps;
    }

    /** The favourites stored as "activityName##packageName" keys joined by ';', installed ones only. */
    public static void loadFavorites(Preferences preferences) {
        List<AppItem> favorites = new ArrayList<>();
        // An empty setting splits into one empty key that matches no app, giving no favourites;
        // keys keep their stored order, and keys of removed apps are skipped but stay stored.
        for (String key : preferences.getString(R.string.pref_key__favorite_apps, "").split(";")) {
            if (Globals.appsByKey.get(key) != null) {
                favorites.add(Globals.appsByKey.get(key));
            }
        }
        // The list is replaced, not merged, so each call reflects the current setting.
        Globals.favoriteApps = favorites;
    }
}
