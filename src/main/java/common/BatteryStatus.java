package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.IconConfig;
import apps.AppItem;
import apps.AppLoader;
import ui.player.MusicPlayerLayout;

/**
 * The launcher's static helpers: device state, text styling,
 * backgrounds, conversions, app launching and the overlay pages.
 */
public class BatteryStatus {

    /**
     * Text in the given base size plus the font-size level, colour (hex without '#') and
     * typeface; bold 1 makes it bold.
     */
    public static void styleText(TextView textView, int sizeSp, int fontSize, String colorHex, Typeface typeface, int bold) {
        // The size is in sp, the base plus the level. For example, 16 at level 2 gives 18 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp + fontSize);
        textView.setTextColor(Color.parseColor("#" + colorHex));
        textView.setTypeface(typeface, bold == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    // --- launcher ---

    /** Bar colours as hex without '#', with alpha where given (e.g. "80000000"). */
    public static void setSystemBarColors(Activity activity, String topColor, String bottomColor) {
        Window window = activity.getWindow();
        // Without this flag the bar colours set below have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#" + topColor));
        window.setNavigationBarColor(Color.parseColor("#" + bottomColor));
    }

    /** Shows the loading layer while the reset runs. */
    public static void prepareReset(Launcher launcher) {
        launcher.loadingLayout.setVisibility(View.VISIBLE);
        // The "80" alpha gives half-transparent black bars while the loading layer shows.
        setSystemBarColors(launcher, "80000000", "80000000");
    }

    /** Adds the app to the drawer's favourites. */
    public static void addShortcut(Activity activity, String packageName, String activityName, Preferences preferences) {
        // This is the same key form as AppLoader's appsByKey, so loadFavorites can find the app.
        String key = activityName + "##" + packageName;
        String favorites = preferences.getString(R.string.pref_key__favorite_apps, "");
        // A key already stored is not added again. The first key gets no leading ';'.
        if (!Arrays.asList(favorites.split(";")).contains(key)) {
            preferences.putString(R.string.pref_key__favorite_apps, favorites.isEmpty() ? key : favorites + ";" + key);
        }
        // Reloading lets the dock show the new favourite at once. An app that is not installed is
        // stored but not shown.
        AppLoader.loadFavorites(preferences);
        Launcher.launcherIcons.favoritesHost.setApps(Globals.favoriteApps);
    }

    /** Home-icon slots 0 to 6 (slot 1 is not shown); an empty slot is null. */
    public static List<HomeIconItem> loadHomeIcons(Preferences preferences) {
        List<HomeIconItem> items = new ArrayList<>();
        // If nothing was ever stored, all seven slots come back empty.
        String stored = preferences.getString(R.string.pref_key__home_apps, null);
        // A limit of -1 keeps trailing empty strings, so empty slots at the end keep their places.
        String[] slots = stored == null ? new String[0] : stored.split(";", -1);
        for (int slot = 0; slot < 7; slot++) {
            // A limit of -1 here too, so an empty last field still counts toward the four.
            String[] parts = slot < slots.length ? slots[slot].split("\\|", -1) : new String[0];
            HomeIconItem item = null;
            // Anything that is not exactly four fields, including an empty slot, reads as null.
            if (parts.length == 4) {
                item = new HomeIconItem();
                item.name = parts[0];
                item.packageName = parts[1];
                item.activityName = parts[2];
                // Only "true", in any case, gives true.
                item.isFolder = Boolean.parseBoolean(parts[3]);
            }
            items.add(item);
        }
        return items;
    }

    public static void saveHomeIcons(List<HomeIconItem> items, Preferences preferences) {
        StringBuilder stored = new StringBuilder();
        // One entry per slot is joined with ';', and an empty slot writes nothing. For example,
        // [A, null, B] gives "A;;B" with each letter's four fields.
        for (int slot = 0; slot < items.size(); slot++) {
            HomeIconItem item = items.get(slot);
            if (slot > 0) {
                stored.append(';');
            }
            if (item != null) {
                // Values are not escaped, so a name holding '|' or ';' would split into the wrong
                // fields when read back.
                stored.append(item.name).append('|').append(item.packageName).append('|')
                        .append(item.activityName).append('|').append(item.isFolder);
            }
        }
        preferences.setHomeApps(stored.toString());
    }

    /** Puts the icon in the first free home slot and rebuilds the pages to show it. */
    public static void addHomeIcon(Context context, HomeIconItem homeIcon, Preferences preferences) {
        List<HomeIconItem> items = loadHomeIcons(preferences);
        // Slot 1 is skipped because it is never shown. When every other slot is full, the icon is
        // not added and nothing is saved.
        for (int slot = 0; slot < items.size(); slot++) {
            if (slot != 1 && items.get(slot) == null) {
                items.set(slot, homeIcon);
                saveHomeIcons(items, preferences);
                Launcher.instance.homeIcons = items;
                Launcher.instance.restartDelayed();
                return;
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Without a focused view, the decor view's token is used, so the keyboard is asked to hide
        // either way.
        manager.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * First-start settings: theme, font and animations, and the home slots filled with the
     * device's phone, messaging, camera, browser, contacts and gallery apps where they exist.
     */
    public static void applyDefaultSettings(Context context, Activity activity, MusicPlayerLayout pagerHelper, Preferences preferences) {
        preferences.putString(R.string.pref_key__theme_color, pagerHelper.defaultAccentColor);
        preferences.putString(R.string.pref_key__font_color, "ffffff");
        preferences.putString(R.string.pref_key__font_path, pagerHelper.fontPath);
        // The font-size level is added to every base text size.
        preferences.putInt(R.string.pref_key__font_size, 2);
        preferences.putBoolean(R.string.pref_key__animation_status, true);
        // 9 is not one of 1 to 4 in getPageTransformer, so the pages slide plainly.
        preferences.putInt(R.string.pref_key__pager_animation_number, 9);
        Intent[] defaults = {
                new Intent(Intent.ACTION_DIAL),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING),
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CONTACTS),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY),
        };
        // Entry i of defaults goes into slots[i]. Slot 1 is left out because it is never shown.
        int[] slots = {0, 2, 3, 4, 5, 6};
        List<HomeIconItem> items = loadHomeIcons(preferences);
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < defaults.length; i++) {
            // This returns null when no activity matches, and such entries are skipped.
            ResolveInfo info = packageManager.resolveActivity(defaults[i], 0);
            // Slots that are already filled are kept as they are.
            if (info != null && info.activityInfo != null && items.get(slots[i]) == null) {
                HomeIconItem item = new HomeIconItem();
                item.name = String.valueOf(info.loadLabel(packageManager));
                item.packageName = info.activityInfo.packageName;
                item.activityName = info.activityInfo.name;
                items.set(slots[i], item);
            }
        }
        saveHomeIcons(items, preferences);
        // The pages are not rebuilt here, unlike in addHomeIcon.
        Launcher.instance.homeIcons = items;
    }

    public static boolean supportsNewLayout() {
        // LOLLIPOP is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** A full-screen layer with a centred message; colours are "#"-prefixed. */
    public static RelativeLayout createLoadingLayout(Context context, int width, int padding, String text, String backgroundColor, String textColor) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.parseColor(backgroundColor));
        // The layer is clickable so taps do not reach the views below while it shows.
        layout.setClickable(true);
        TextView message = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        message.setLayoutParams(params);
        message.setPadding(padding, padding, padding, padding);
        message.setText(text);
        message.setTextColor(Color.parseColor(textColor));
        layout.addView(message);
        return layout;
    }

    /** Applies the stored language, if one was chosen. */
    public static void applyLocale(Activity activity, Preferences preferences) {
        String language = preferences.getString(R.string.pref_key__language_code, "");
        // An empty value keeps the system language.
        if (!language.isEmpty()) {
            Locale locale = new Locale(language);
            // setDefault affects default-locale formatting across the whole process, not just this
            // activity.
            Locale.setDefault(locale);
            Configuration configuration = activity.getResources().getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
    }

    private static final String[] ICON_COLORS = {"ffffff", "000000", "ff5252", "ffab40", "ffeb3b", "69f0ae", "40c4ff", "00f3b2", "b388ff", "ff80ab"};

    /** Icon colour number n of the palette. */
    public static String getIconColor(int n) {
        // n must be 0 to 9. Any other value throws ArrayIndexOutOfBoundsException.
        return ICON_COLORS[n];
    }

    /** The icon background that goes with colour number n: the same hue at 30% alpha. */
    public static String getIconBackgroundColor(int n) {
        // "4D" is 77 of 255, about 30%. For example, n = 2 gives "4Dff5252".
        return "4D" + getIconColor(n);
    }

    /** Page animation number n: 1 fade, 2 zoom, 3 depth, 4 rotate; others slide plainly. */
    public static ViewPager.PageTransformer getPageTransformer(final int n) {
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Clamped at 1, so a page further away looks just like a page one step off.
                float amount = Math.min(1f, Math.abs(position));
                // Fade and depth run from alpha 1 at the centre to 0 one page away.
                page.setAlpha(n == 1 || n == 3 ? 1f - amount : 1f);
                // Zoom and depth shrink to 75% one page away.
                float scale = n == 2 || n == 3 ? 1f - 0.25f * amount : 1f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Rotate turns 20° per page of offset, and this value is not clamped.
                page.setRotation(n == 4 ? 20f * position : 0f);
            }
        };
    }

    /**
     * Until the user has rated, every ratingInterval-th call shows a rating card in the dialog
     * layer; Rate opens the store page and records it, Later closes the card.
     */
    public static void showRatingDialog(final Context context, Activity activity, int width, String color, Typeface typeface, int fontSize, final Preferences preferences) {
        if (preferences.getBoolean(R.string.pref_key__is_rating_done, false)) {
            return;
        }
        // The stored count starts at 1, so the first call makes it 2.
        int count = preferences.getInt(R.string.pref_key__rating_count, 1) + 1;
        preferences.setRatingCount(count);
        // With interval 8 the card shows at counts 8, 16 and so on. An interval of 0 would throw
        // ArithmeticException.
        if (count % preferences.getInt(R.string.pref_key__rating_interval, 8) != 0) {
            return;
        }
        // For example, width 1080 gives padding 27, and the card gets 54 on each side.
        int padding = width / 40;
        LinearLayout card = new LinearLayout(context);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        card.setLayoutParams(cardParams);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        TextView message = new TextView(context);
        message.setText(context.getString(R.string.rate_us));
        styleText(message, 16, fontSize, "000000", typeface, 0);
        card.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        card.addView(buttons);
        TextView later = new TextView(context);
        later.setText(context.getString(R.string.later));
        later.setPadding(padding, padding, padding, padding);
        styleText(later, 14, fontSize, "000000", typeface, 0);
        buttons.addView(later);
        TextView rate = new TextView(context);
        rate.setText(context.getString(R.string.rate));
        rate.setPadding(padding, padding, padding, padding);
        // Rate shows in the given colour and in bold, unlike Later.
        styleText(rate, 14, fontSize, color, typeface, 1);
        buttons.addView(rate);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later stores nothing, so the card comes back at the next multiple of the
                // interval.
                Globals.dialogLayout.removeAllViews();
                Globals.dialogLayout.setVisibility(View.GONE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is recorded before the store opens, so the card never returns even if no
                // store app handles the link.
                preferences.putBoolean(R.string.pref_key__is_rating_done, true);
                Globals.dialogLayout.removeAllViews();
                Globals.dialogLayout.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no store on this device
                }
            }
        });
        // Whatever the dialog layer held before is replaced.
        Globals.dialogLayout.removeAllViews();
        Globals.dialogLayout.addView(card);
        Globals.dialogLayout.setVisibility(View.VISIBLE);
    }

    /** A rounded rectangle: fill and stroke are hex without '#' (with alpha where given). */
    public static void setRoundedBackground(View view, String fillColor, String strokeColor, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#" + fillColor));
        drawable.setStroke(strokeWidth, Color.parseColor("#" + strokeColor));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /** Battery charge in percent, from the sticky battery broadcast. */
    public static int getBatteryLevel() {
        // A null receiver returns the last sticky battery intent without registering anything.
        Intent battery = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // With no battery broadcast, the level reads as 0%.
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // For example, level 45 with scale 50 gives 90. A scale of 0 or less gives 0 instead of
        // dividing by zero.
        return scale > 0 ? level * 100 / scale : 0;
    }

    public static boolean isWifiEnabled() {
        WifiManager wifi = (WifiManager) Launcher.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    public static boolean isMobileDataEnabled() {
        // This reads the global "mobile_data" setting. If the setting is missing, it counts as
        // off.
        return Settings.Global.getInt(Launcher.instance.getContentResolver(), "mobile_data", 0) == 1;
    }

    // --- views ---

    /** Starts the package's launcher activity; a package without one starts nothing. */
    public static void launchApp(String packageName) {
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        // This is null when the package has no launcher activity or is not installed.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    /** The widget ("BATTERY", "CALENDER" or "CLOCK") whose app is being picked. */
    public static String bindingWidget;

    /**
     * A widget event. "BIND_VIEW" lets the user pick the app that the widget starts from then on;
     * ResultCallback stores the pick.
     */
    public static void postEvent(String widget, String action) {
        if ("BIND_VIEW".equals(action)) {
            // Kept in a static field so that the result callback knows which widget the pick
            // belongs to.
            bindingWidget = widget;
            Intent apps = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // ACTION_PICK_ACTIVITY with EXTRA_INTENT lists the activities that match apps, which
            // are the launcher entries.
            Launcher.instance.resultLauncher.launch(new Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT, apps));
        }
    }

    /** A tap on a weather gauge switches the stored unit between C and F and redraws them. */
    public static void onWidgetClick() {
        Preferences preferences = Preferences.instance;
        // Anything other than "C" in any case, including null, switches to "C".
        preferences.putString(R.string.pref_key__temperature_unit, "C".equalsIgnoreCase(preferences.getTemperatureUnit()) ? "F" : "C");
        Launcher.launcherIcons.reloadTickers();
    }

    public static int toFahrenheit(int celsius) {
        // Integer division rounds toward zero. For example, 21 gives 69 (exactly 69.8), and -40
        // gives -40.
        return celsius * 9 / 5 + 32;
    }

    /** Low end of the range shown around a reading. */
    public static int getRangeLow(int temperature) {
        return temperature - 3;
    }

    /** High end of the range shown around a reading. */
    public static int getRangeHigh(int temperature) {
        return temperature + 3;
    }

    private static final String[] RANGE_LABELS = {"Morning", "Afternoon", "Evening", "Night"};

    /** Label n (1 to 4) of the temperature ranges: the times of the day. */
    public static String getLabel(int n) {
        // n outside 1 to 4 throws ArrayIndexOutOfBoundsException.
        return RANGE_LABELS[n - 1];
    }

    /** A month or day name as the date dial shows it: in capitals. */
    public static String formatName(String name) {
        // The fixed ENGLISH locale keeps the capitals the same whatever the default locale is. For
        // example, Turkish rules would otherwise give a dotted capital I.
        return name.toUpperCase(Locale.ENGLISH);
    }

    // --- pager ---

    /** The height of the system navigation bar in pixels, 0 where there is none. */
    public static int navigationHeight() {
        android.content.res.Resources resources = android.content.res.Resources.getSystem();
        // The platform dimen is looked up by name in the system resources. An id of 0 means the
        // device defines none.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Whether the home-icon slot holds an app (Launcher.homeIcons: an empty slot is null). */
    public static boolean hasIcon(int slot, List items) {
        // slot must be inside the list. loadHomeIcons always returns seven entries.
        return items.get(slot) != null;
    }

    /**
     * The icon of the app in the slot: a cell of the configured size and place (x, y, rules)
     * holding the app's icon at its share of the cell; a tap launches the app.
     */
    public static View buildIcon(List<HomeIconItem> items, int slot, IconConfig config) {
        final HomeIconItem item = items.get(slot);
        final Context context = Launcher.instance;
        // For example, width 1080 at 20% gives a 216 px cell, and at an icon share of 60% the icon
        // is 129 px.
        int cellWidth = config.width * config.widthPercent / 100;
        int cellHeight = config.height * config.heightPercent / 100;
        RelativeLayout cell = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        // rules must not be null. Each rule is added with no anchor view.
        for (int rule : config.rules) {
            params.addRule(rule);
        }
        cell.setLayoutParams(params);
        cell.setX(config.x);
        cell.setY(config.y);
        cell.setBackgroundColor(Color.TRANSPARENT);

        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                cellWidth * config.iconWidthPercent / 100, cellHeight * config.iconHeightPercent / 100);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        PackageManager packageManager = context.getPackageManager();
        // An app removed since its slot was stored falls back to the system default icon.
        try {
            icon.setImageDrawable(packageManager.getActivityIcon(new ComponentName(item.packageName, item.activityName)));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(packageManager.getDefaultActivityIcon());
        }
        cell.addView(icon);

        if (config.clickEnabled) {
            cell.setOnClickListener(view -> {
                // Only the package and activity are needed to launch the app.
                AppItem app = new AppItem();
                app.packageName = item.packageName;
                app.activityName = item.activityName;
                try {
                    app.launch(context);
                } catch (ActivityNotFoundException e) {
                    // The app was removed after the icon was placed.
                }
            });
        }
        // Only the flag is set here. No long-click listener is added.
        cell.setLongClickable(config.longClickEnabled);
        return cell;
    }

    /** Whether the notes form types with the launcher's own keyboard; off unless set. */
    public static boolean isCustomKeyboard() {
        return Preferences.instance.getBoolean(R.string.pref_key__custom_keyboard, false);
    }

    // --- settings ---

    /** Density pixels to pixels. */
    public static int dp(float value) {
        // The result is truncated toward zero. For example, 10.5 dp at density 2.75 is 28.875,
        // which gives 28 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Launcher.instance.getResources().getDisplayMetrics());
    }

    /**
     * Shows a page (tagged with its name) on the overlay layer above the pager, in place of any
     * page shown there; while it is open, back closes it (Globals.isOverlayOpen).
     */
    public static void openPage(View page, String tag) {
        Globals.overlayLayout = Launcher.instance.findViewById(R.id.launcherOverlayLayout);
        // Only one page is open at a time. A page already shown is removed.
        Globals.overlayLayout.removeAllViews();
        page.setTag(tag);
        Globals.overlayLayout.addView(page);
        Globals.overlayLayout.setVisibility(View.VISIBLE);
        Globals.isOverlayOpen = true;
    }

    /** Zooms the page just opened in. */
    public static void startPageAnimation() {
        // Call this only after openPage, which sets Globals.overlayLayout.
        Globals.overlayLayout.startAnimation(AnimationUtils.loadAnimation(Launcher.instance, R.anim.zoom_in));
    }

    /** Removes the open page and hides the overlay layer. */
    public static void closePage() {
        // openPage must have run first to set Globals.overlayLayout.
        Globals.overlayLayout.removeAllViews();
        Globals.overlayLayout.setVisibility(View.GONE);
        Globals.isOverlayOpen = false;
    }
}
