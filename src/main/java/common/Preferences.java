/*
 * Gives the launcher typed access to its stored settings, each read or written through the
 * BasePreferences helpers under a string-resource key, with every getter passing its own default.
 * The setters write single values, and the reset methods remove related keys in groups (home,
 * dock, folder, wallpaper, widget, gesture, search). Theme data is stored as comma-joined colour
 * strings and split back into arrays on reading. A few values come from outside the store: the
 * typeface is loaded from assets, the device id from system settings, and today's quote index from
 * the calendar and the shared quote list.
 */
package common;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;

import com.alvaria.hitech.productive.launcher.R;

import java.util.Calendar;

/**
 * The launcher's settings with their defaults. The one store is {@link #instance}, made when the
 * application starts.
 */
public class Preferences extends BasePreferences {
    /**
     * Callers reach the store through this static field, as IconPackManager.State.load does, so it
     * must be set before any of them run.
     */
    public static Preferences instance;

    public Preferences(Context context) {
        super(context);
    }

    public boolean isDarkMode() {
        return getBoolean(R.string.pref_key__dark_mode, false);
    }

    public boolean useTestAds() {
        return getBoolean(R.string.pref_key__show_test_ads, false);
    }

    public boolean isAdsEnabled() {
        return getBoolean(R.string.pref_key__show_ads_key, true);
    }

    /** The terms dialog stays pending until Continue clears this flag. */
    public boolean needsTermsAcceptance() {
        return getBoolean(R.string.pref_key__is_term_condition_dialog_open, true);
    }

    public boolean isPasswordEnabled() {
        return getBoolean(R.string.pref_key__is_password_enabled, false);
    }

    public void setPasswordEnabled(boolean enabled) {
        putBoolean(R.string.pref_key__is_password_enabled, enabled);
    }

    public void setDefaultIconPackApplied(boolean applied) {
        putBoolean(R.string.pref_key__is_default_icon_pack_applied, applied);
    }

    public void setFingerprintEnabled(Boolean enabled) {
        putBoolean(R.string.pref_key__is_fingerprint_enabled, enabled);
    }

    public void setLockedAppsHidden(Boolean hidden) {
        putBoolean(R.string.pref_key__is_locked_apps_hidden, hidden);
    }

    public void setUnlockAttempts(int attempts) {
        putInt(R.string.pref_key__unlock_attempts, attempts);
    }

    public void setHomeApps(String homeApps) {
        putString(R.string.pref_key__home_apps, homeApps);
    }

    public void setAdsCount(int count) {
        putInt(R.string.pref_key__ads_count_value_key, count);
    }

    public void setCanShowAds(boolean canShow) {
        putBoolean(R.string.pref_key__can_show_ads, canShow);
    }

    public void setRatingCount(int count) {
        putInt(R.string.pref_key__rating_count, count);
    }

    public void setRatingInterval(int interval) {
        putInt(R.string.pref_key__rating_interval, interval);
    }

    public void setHomeIconColor(String color) {
        putString(R.string.pref_key__home_icon_color, color);
    }

    public void setDockIconColor(String color) {
        putString(R.string.pref_key__dock_icon_color, color);
    }

    public void setFolderIconColor(String color) {
        putString(R.string.pref_key__folder_icon_color, color);
    }

    public void setDrawerIconColor(String color) {
        putString(R.string.pref_key__drawer_icon_color, color);
    }

    public void setSearchIconColor(String color) {
        putString(R.string.pref_key__search_icon_color, color);
    }

    public void setWidgetIconColor(String color) {
        putString(R.string.pref_key__widget_icon_color, color);
    }

    public void setHomeIconBackground(String color) {
        putString(R.string.pref_key__home_icon_background, color);
    }

    public void setDockIconBackground(String color) {
        putString(R.string.pref_key__dock_icon_background, color);
    }

    public void setFolderIconBackground(String color) {
        putString(R.string.pref_key__folder_icon_background, color);
    }

    public void setDrawerIconBackground(String color) {
        putString(R.string.pref_key__drawer_icon_background, color);
    }

    public void setSearchIconBackground(String color) {
        putString(R.string.pref_key__search_icon_background, color);
    }

    public void setWidgetIconBackground(String color) {
        putString(R.string.pref_key__widget_icon_background, color);
    }

    public void resetHomeSettings() {
        // Removes the home-screen icon group in one call: colour, background, size percent, and
        // the shape and image width and height proportions.
        remove(R.string.pref_key__home_icon_color, R.string.pref_key__home_icon_background,
                R.string.pref_key__icon_size_percent, R.string.pref_key__icon_shape_color,
                R.string.pref_key__icon_shape_width_per, R.string.pref_key__icon_shape_height_per,
                R.string.pref_key__icon_image_width_per, R.string.pref_key__icon_image_height_per);
    }

    public void resetDockSettings() {
        // The favorites layout type is reset with the dock group, not with the home or drawer
        // settings.
        remove(R.string.pref_key__dock_icon_color, R.string.pref_key__dock_icon_background,
                R.string.pref_key__dock_icon_size_percent, R.string.pref_key__favorites_layout_type);
    }

    public void resetFolderSettings() {
        remove(R.string.pref_key__folder_icon_color, R.string.pref_key__folder_icon_background,
                R.string.pref_key__icon_folder_size_per);
    }

    public void resetWallpaperSettings() {
        // The theme colour and secondary colour belong to the wallpaper group here; the theme id,
        // colours and colour group written by setTheme are not among the removed keys.
        remove(R.string.pref_key__background, R.string.pref_key__wallpaper_color_index,
                R.string.pref_key__theme_color, R.string.pref_key__secondary_color);
    }

    public void resetWidgetSettings() {
        // Each default widget activity is removed together with its changed flag, so the two keys
        // of a pair are cleared as one.
        remove(R.string.pref_key__widget_icon_color, R.string.pref_key__widget_icon_background,
                R.string.pref_key__default_battery_activity_pkg, R.string.pref_key__is_default_battery_changed,
                R.string.pref_key__default_calender_activity_pkg, R.string.pref_key__is_default_calender_changed,
                R.string.pref_key__default_clock_activity_pkg, R.string.pref_key__is_default_clock_changed);
    }

    public void resetGestureSettings() {
        remove(R.string.pref_key__gesture_swipe_up, R.string.pref_key__gesture_swipe_down,
                R.string.pref_key__gesture_swipe_left, R.string.pref_key__gesture_swipe_right,
                R.string.pref_key__gesture_double_tap);
    }

    public void resetSearchSettings() {
        // The drawer icon colour and background are cleared with the search group; this class has
        // no separate drawer reset.
        remove(R.string.pref_key__search_icon_color, R.string.pref_key__search_icon_background,
                R.string.pref_key__drawer_icon_color, R.string.pref_key__drawer_icon_background);
    }

    public String getPrimaryColor() {
        // Defaults are hex without '#', the same form LayoutConfig uses for its colours.
        return getString(R.string.pref_key__theme_color, "00f3b2");
    }

    public String getSecondaryColor() {
        return getString(R.string.pref_key__secondary_color, "000000");
    }

    public String getFontPath() {
        return getString(R.string.pref_key__font_path, "fonts/Alata-Regular.ttf");
    }

    /** The font-size level (0 small, 2 medium, 4 large), added to each text's base size. */
    public int getFontSize() {
        return getInt(R.string.pref_key__font_size, 2);
    }

    public Typeface getTypeface() {
        // A stored font path that cannot be loaded from the assets makes createFromAsset throw,
        // and the system sans-serif face is used instead, so the caller always receives a
        // typeface.
        try {
            return Typeface.createFromAsset(context.getAssets(), getFontPath());
        } catch (Exception e) {
            return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }

    /** Home icon size in percent of the screen width. */
    public int getIconSizePercent() {
        return getInt(R.string.pref_key__icon_size_percent, 20);
    }

    /** Dock icon size in percent of the screen width. */
    public int getDockIconSizePercent() {
        return getInt(R.string.pref_key__dock_icon_size_percent, 15);
    }

    public int getStatusValue() {
        return getInt(R.string.pref_key__status_value, 0);
    }

    public String getDeviceId() {
        // The device id is read from the system's ANDROID_ID setting on each call and is not kept
        // in these preferences.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getPagerAnimation() {
        return getInt(R.string.pref_key__pager_animation_number, 9);
    }

    /** "GRID_TYPE" or "LIST_TYPE". */
    public String getFavoritesLayoutType() {
        return getString(R.string.pref_key__favorites_layout_type, "GRID_TYPE");
    }

    public void setFavoritesLayoutType(String layoutType) {
        putString(R.string.pref_key__favorites_layout_type, layoutType);
    }

    public void putColor(int resKey, String color) {
        putString(resKey, color);
    }

    /** Today's quote: one index a day, stable for the whole day and valid for the quote list. */
    public int next() {
        // The day of the year is folded into the list size, e.g. day 40 with 30 quotes gives 40 %
        // 30 = 10, so the index is always within 0 to size-1. Globals.quotes must already be
        // loaded and non-empty, since a size of 0 would make the remainder divide by zero.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % Globals.quotes.size();
    }

    /** The last stored temperature reading, in Celsius. */
    public int getTemperature() {
        return getInt(R.string.pref_key__temperature, 25);
    }

    /** "C" or "F". */
    public String getTemperatureUnit() {
        return getString(R.string.pref_key__temperature_unit, "C");
    }

    public String getUnit() {
        // Returns the same stored value as getTemperatureUnit under a second name.
        return getTemperatureUnit();
    }

    public String getSummary() {
        return getString(R.string.pref_key__temp_condition, "Clear");
    }

    /** The applied theme's number in the theme chooser; 5 is the default theme colour 00f3b2. */
    public int getThemeId() {
        return getInt(R.string.pref_key__theme_id, 5);
    }

    /** The applied theme's colours (icon, icon background); empty until a theme is applied. */
    public String[] getColors() {
        return splitColors(getString(R.string.pref_key__theme_colors, ""));
    }

    /** The applied theme's gradient colours; empty until a theme is applied. */
    public String[] getColorGroup() {
        return splitColors(getString(R.string.pref_key__theme_color_group, ""));
    }

    /** The applied theme's icon padding, 0 to 1 (stored in percent). */
    public float getIconPadding() {
        // The padding is kept as a whole percent, so a stored 15 reads back as 0.15f.
        return getInt(R.string.pref_key__icon_padding, 0) / 100.0f;
    }

    /** Stores the applied theme; its icon colour becomes the theme colour. */
    public void setTheme(int themeId, String[] colors, String[] colorGroup, float iconPadding) {
        // The steps run in order: theme id, the two colour arrays joined with commas, the padding
        // rounded to a percent, then the theme colour. The colour strings must not contain commas,
        // or splitColors will return them cut into more entries than were stored.
        putInt(R.string.pref_key__theme_id, themeId);
        putString(R.string.pref_key__theme_colors, TextUtils.join(",", colors));
        putString(R.string.pref_key__theme_color_group, TextUtils.join(",", colorGroup));
        // Rounding to a percent loses finer detail, e.g. 0.125 becomes Math.round(12.5) = 13 and
        // reads back from getIconPadding as 0.13.
        putInt(R.string.pref_key__icon_padding, Math.round(iconPadding * 100));
        // Copying the first colour into the theme-colour key makes getPrimaryColor return the
        // applied theme's icon colour afterwards; colors therefore needs at least one element.
        putString(R.string.pref_key__theme_color, colors[0]);
    }

    public static String[] splitColors(String value) {
        // The empty check is required because "".split(",") gives a one-element array holding an
        // empty string, not an empty array; with it, the unset default "" reads back as no
        // colours, while "ff0000,ffffff" gives two entries.
        return value.isEmpty() ? new String[0] : value.split(",");
    }
}
