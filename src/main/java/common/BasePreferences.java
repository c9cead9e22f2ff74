/*
 * Every accessor turns an R.string resource id into its key through the application context and
 * works on one private SharedPreferences file. Writes use apply, which saves in the background; a
 * read in the same process right after a write already sees the new value.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings store: SharedPreferences keyed by the R.string.pref_key__* resources.
 */
public class BasePreferences {
    public final Context context;
    public final SharedPreferences prefs;

    public BasePreferences(Context context) {
        // The application context is stored so the settings store does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("launcher_preferences", Context.MODE_PRIVATE);
    }

    public String key(int resKey) {
        return context.getString(resKey);
    }

    public String getString(int resKey, String defaultValue) {
        return prefs.getString(key(resKey), defaultValue);
    }

    public void putString(int resKey, String value) {
        prefs.edit().putString(key(resKey), value).apply();
    }

    public boolean getBoolean(int resKey, boolean defaultValue) {
        return prefs.getBoolean(key(resKey), defaultValue);
    }

    public void putBoolean(int resKey, boolean value) {
        prefs.edit().putBoolean(key(resKey), value).apply();
    }

    public int getInt(int resKey, int defaultValue) {
        return prefs.getInt(key(resKey), defaultValue);
    }

    public void putInt(int resKey, int value) {
        prefs.edit().putInt(key(resKey), value).apply();
    }

    /**
     * All keys are removed in one edit and saved by a single apply.
     */
    public void remove(int... resKeys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int resKey : resKeys) {
            editor.remove(key(resKey));
        }
        editor.apply();
    }
}
