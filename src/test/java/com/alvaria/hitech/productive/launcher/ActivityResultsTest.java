/*
 * Drives Launcher.onActivityResult with each request code the launcher handles and checks what it
 * stores: the password switch, the app list reload, a shortcut added to favourites, unlocking an
 * app, a full reset, and a new home icon. Several of these results start an app load on a
 * background thread. afterAppLoad therefore runs the call and pumps the main looper until the
 * favourites sections list gets a new adapter. Each test begins with Screens.startAccepted. The
 * helpers write straight into the package manager shadow and the locked-apps table, so the
 * launcher finds the data on its next load.
 */
package com.alvaria.hitech.productive.launcher;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.BatteryStatus;
import common.Globals;
import common.HomeIconItem;
import common.Preferences;
import database.DatabaseHelper;
import favorites.FavoritesView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity results the launcher acts on. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultsTest {

    /**
     * Builds the result data the launcher reads from a picker: package and activity extras, with
     * the app name always fixed as "App".
     */
    private static Intent app(String pkg, String activity) {
        return new Intent().putExtra("pkgName", pkg).putExtra("activityName", activity).putExtra("appName", "App");
    }

    /**
     * Inserts a locked-app row directly through the database singleton, bypassing the launcher, so
     * a later getLockedApps call returns it.
     */
    private static void lock(String pkg, String activity) {
        ContentValues row = new ContentValues();
        row.put("COL_ALL_APPS_PACKG", pkg);
        row.put("COL_ALL_APPS_ACTIVITY", activity);
        DatabaseHelper.getInstance().database.insert("TAB_LOCKED_APPS", null, row);
    }

    /**
     * Registers one launchable activity labelled "Notes" with the package manager shadow,
     * answering the MAIN/LAUNCHER query, so the next app load lists it.
     */
    private static void install(Launcher launcher, String pkg, String activity) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = "Notes";
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = activity;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * Runs the action, which starts the app load off the main thread, waits (up to 5 s) for the
     * load to post its icon refresh and runs it on the main thread: the drawer lists the apps anew.
     */
    static void afterAppLoad(Runnable action) throws InterruptedException {
        // The identity of this list's adapter is the completion signal: the load swaps in a new
        // adapter, so comparing it with the one captured before shows the refresh has run.
        RecyclerView sections = ((FavoritesView) Launcher.launcherIcons.favoritesHost).sectionsRecyclerView;
        RecyclerView.Adapter<?> before = sections.getAdapter();
        action.run();
        // 500 rounds of 10 ms make the 5 s bound. Each round idles the main looper so the refresh
        // posted from the loading thread can run. The loop exits as soon as the adapter changes.
        for (int i = 0; i < 500 && sections.getAdapter() == before; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails when the load never finished or never replaced the adapter, so callers can rely on
        // the lists being rebuilt.
        assertNotSame(before, sections.getAdapter());
    }

    @Test
    public void passwordShortcutUnlockAndOtherResults() throws InterruptedException {
        Launcher launcher = Screens.startAccepted();
        Preferences preferences = Preferences.instance;

        // Two identical results with request 241 leave the password enabled and show exactly one
        // toast, so the second call neither switches it back nor toasts again.
        launcher.onActivityResult(241, Activity.RESULT_OK, null);
        launcher.onActivityResult(241, Activity.RESULT_OK, null);
        assertTrue(preferences.isPasswordEnabled());
        assertEquals(1, ShadowToast.shownToastCount());

        // Any other result reloads the apps, so one installed meanwhile is listed.
        install(launcher, "com.example.notes", "com.example.notes.Main");
        // Request 7 has no special handling and falls through to the reload. Afterwards the
        // package registered just above is the first entry of allApps.
        afterAppLoad(() -> launcher.onActivityResult(7, Activity.RESULT_CANCELED, null));
        assertEquals("com.example.notes", Globals.allApps.get(0).packageName);

        // Request 1003 with result code 1001 adds the picked app as a shortcut: the flag is set
        // and the app becomes the first favourite.
        afterAppLoad(() -> launcher.onActivityResult(1003, 1001, app("com.example.notes", "com.example.notes.Main")));
        assertTrue(Globals.shortcutAdded);
        assertEquals("com.example.notes", Globals.favoriteApps.get(0).packageName);

        // Three rows: two activities of notes and one of mail. Unlocking only notes.Main with
        // request 1004 removes both notes rows, so the unlock goes by package. The remaining entry
        // shows the cached format "activity##package".
        lock("com.example.notes", "com.example.notes.Main");
        lock("com.example.notes", "com.example.notes.Other");
        lock("com.example.mail", "com.example.mail.Main");
        // Reloads the cached list from the table, so the launcher starts from all three locks
        // before the unlock.
        Globals.lockedApps = launcher.db.getLockedApps();
        afterAppLoad(() -> launcher.onActivityResult(1004, Activity.RESULT_OK, app("com.example.notes", "com.example.notes.Main")));
        assertEquals(Collections.singletonList("com.example.mail.Main##com.example.mail"), Globals.lockedApps);
    }

    @Test
    public void resetClearsSettingsAndTablesThenRecreates() throws InterruptedException {
        Launcher launcher = Screens.startAccepted();
        Preferences preferences = Preferences.instance;
        // Non-default values make the reset observable: a swipe-up gesture, pager animation 2, the
        // password, one locked app and one note.
        preferences.putString(R.string.pref_key__gesture_swipe_up, "NONE");
        preferences.putInt(R.string.pref_key__pager_animation_number, 2);
        preferences.setPasswordEnabled(true);
        lock("com.example.notes", "com.example.notes.Main");
        ContentValues note = new ContentValues();
        note.put("NOTES_TITLE", "t");
        launcher.db.database.insert("TAB_NOTES", null, note);

        // Request 1005 with OK resets everything. The loading layout shows, the gesture key is
        // removed, the pager animation falls back to 9, the password is off, and both tables are
        // empty.
        afterAppLoad(() -> launcher.onActivityResult(1005, Activity.RESULT_OK, null));
        assertEquals(View.VISIBLE, launcher.loadingLayout.getVisibility());
        assertNull(preferences.getString(R.string.pref_key__gesture_swipe_up, null));
        assertEquals(9, preferences.getPagerAnimation());
        assertFalse(preferences.isPasswordEnabled());
        assertTrue(launcher.db.getLockedApps().isEmpty());
        assertEquals(0, DatabaseUtils.queryNumEntries(launcher.db.database, "TAB_NOTES"));
        // The recreate is posted rather than run at once. Idling 10 ms lets it run, after which
        // Launcher.instance is a new activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertNotSame(launcher, Launcher.instance);
    }

    @Test
    public void homeIconGoesToTheFirstFreeSlotButOne() throws InterruptedException {
        Launcher launcher = Screens.startAccepted();
        Preferences preferences = Preferences.instance;
        // A folder item fills every slot except index 1, so at first slot 1 is the only free one.
        HomeIconItem taken = new HomeIconItem();
        taken.name = "A";
        taken.packageName = "a";
        taken.activityName = "a.Main";
        taken.isFolder = true;
        List<HomeIconItem> slots = Arrays.asList(taken, null, taken, taken, taken, taken, taken);
        BatteryStatus.saveHomeIcons(slots, preferences);

        // Only slot 1 is free, and it is never used.
        afterAppLoad(() -> launcher.onActivityResult(1002, 1001, app("com.example.notes", "com.example.notes.Main")));
        // Request 1002 with result 1001 asks for a home icon. With only slot 1 free nothing is
        // placed, and the unchanged Launcher.instance shows that no recreate was posted either.
        assertNull(BatteryStatus.loadHomeIcons(preferences).get(1));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertSame(launcher, Launcher.instance);

        // Freeing slot 3 gives the icon a usable place. It lands there as a non-folder entry with
        // the picked package and activity, the list keeps its seven entries, and the launcher is
        // recreated with the icon in homeIcons.
        slots.set(3, null);
        BatteryStatus.saveHomeIcons(slots, preferences);
        afterAppLoad(() -> launcher.onActivityResult(1002, 1001, app("com.example.notes", "com.example.notes.Main")));
        slots = BatteryStatus.loadHomeIcons(preferences);
        assertEquals(7, slots.size());
        assertTrue(slots.get(0).isFolder);
        assertNull(slots.get(1));
        assertEquals("com.example.notes", slots.get(3).packageName);
        assertEquals("com.example.notes.Main", slots.get(3).activityName);
        assertFalse(slots.get(3).isFolder);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertNotSame(launcher, Launcher.instance);
        assertEquals("com.example.notes", Launcher.instance.homeIcons.get(3).packageName);
    }
}
