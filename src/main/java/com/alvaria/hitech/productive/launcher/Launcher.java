/*
 * Runs the launcher's home screen as one activity. setupViews builds the pager, the music, notes
 * and quotes pages, the settings overlay and the terms dialog, and stores the shared sizes,
 * colours and views in Globals.layoutConfig, which many other methods read later. Lifecycle
 * callbacks keep the screen current: onStart and onStop register and unregister the time and power
 * receivers, onResume and onPause start and stop the minute ticker, and onDestroy releases the
 * music player. Back presses, home intents and gestures move the pager to page 1, collapse the
 * sliding panel or close overlays. Activity results, font changes and ad display all go through
 * the preferences object that setupViews assigns.
 */
package com.alvaria.hitech.productive.launcher;


import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.clock.BatteryGaugeView;
import app.clock.DateDialView;
import app.clock.DigitalClockView;
import app.launcher.pages.AdInitListener;
import app.launcher.pages.ClickHandler;
import app.launcher.pages.FadeAnimationListener;
import app.launcher.pages.InterstitialLoadCallback;
import app.launcher.pages.LauncherPagerAdapter;
import app.launcher.pages.LauncherTask;
import app.launcher.pages.MinuteTicker;
import app.launcher.pages.PageChangeListener;

import apps.AppLoader;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.alvaria.hitech.productive.launcher.utils.CustomViewPager;
import com.alvaria.hitech.productive.launcher.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import common.BasePreferences;
import common.FavoritesHost;
import common.Globals;
import common.HomeIconItem;
import common.IconPackManager;
import common.LauncherHelper;
import common.BatteryStatus;
import common.LayoutConfig;
import common.Preferences;
import common.TextStyle;
import common.WidgetLoader;
import common.WidgetRefresher;

import database.DatabaseHelper;


import androidx.appcompat.app.AppCompatActivity;

import dock.DockPanelHolder;

import favorites.DockAdapter;
import favorites.FavoriteAppsAdapter;
import favorites.FavoritesSectionAdapter;
import favorites.FavoritesView;

import fragments.BasePageFragment;
import fragments.PageFragment;


import iconview.AppIconHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.BackgroundClickListener;
import listeners.DialogClickListener;
import listeners.MessageHelper;
import listeners.ResultCallback;

import misc.MiscPageBuilder;
import listeners.TextHelper;
import listeners.ThemeClickListener;

import music.BaseMusicView;
import music.CdImageView;
import music.FocusChangeListener;
import music.MusicPlayer;
import music.MusicView;
import music.NextSongClickListener;
import music.PlayClickListener;
import music.PreviousSongClickListener;
import music.RepeatClickListener;
import music.ShuffleClickListener;
import music.SongsAdapter;
import music.SongsListClickListener;


import notes.AddNoteClickListener;
import notes.NoteClickListener;
import notes.NoteLongClickListener;
import notes.NotesAdapter;
import notes.NotesController;
import notes.NotesView;
import notes.SaveNoteClickListener;
import notes.StartButtonClickListener;

import passwords.PasswordScreen;

import quotes.CopyQuoteClickListener;
import quotes.NextQuoteClickListener;
import quotes.PreviousQuoteClickListener;
import quotes.Quote;
import quotes.QuotesController;
import quotes.QuotesView;
import quotes.ShareQuoteClickListener;

import search.SearchAnimationListener;

import searchui.SearchAnimator;
import searchui.SearchState;

import terms.ContinueClickListener;
import terms.PrivacyClickListener;
import terms.TermsClickListener;


import styling.StyledView;

import ui.player.MusicPlayerLayout;

import views.AllSongsBarView;
import views.AppLabelView;

import widget.Updatable;

public class Launcher extends AppCompatActivity
{
    /**
     * Both point at this activity once setupViews has run and are null before that, so any method
     * that reads them, such as onActivityResult casting appContext back to Launcher, depends on
     * setup having finished.
     */
    public Context appContext;
    public Activity activity;
    /**
     * Assigned from Preferences.instance in setupViews; the back, resume, result and ad methods
     * all dereference it without a check.
     */
    public Preferences preferences;

    public NotesController notesController;
    /**
     * Built in setupViews and added to mainBackLayout hidden; onResume checks whether it is
     * visible to pick darker bar colours while it shows.
     */
    public RelativeLayout loadingLayout;
    /**
     * Registered in setupViews with a ResultCallback. AndroidX requires registerForActivityResult
     * to run before the activity reaches STARTED, which holds here because setup runs from
     * onCreate.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public FrameLayout fragmentHolder;
    public DatabaseHelper db;
    /**
     * Null until the load callback stores an ad; loadInterstitialAd only starts a request while it
     * is null, and showInterstitialIfReady shows it and otherwise asks for another load.
     */
    public InterstitialAd interstitialAd;
    public LauncherHelper launcherHelper;
    public MusicPlayer musicPlayer;

    public RelativeLayout mainBackLayout;

    /**
     * Static so listeners and callbacks can reach it without a reference to the activity. Its
     * source field is set to Globals.layoutConfig near the end of setupViews, and onBackPressed
     * reads the pager, notes view, width and colour through that field.
     */
    public static MusicPlayerLayout pagerHelper;
    /**
     * openAppDrawer and handleGesture call it without a null check, so it must be assigned before
     * either runs; onNewIntent and the later part of onBackPressed do check it.
     */
    public static SlidingUpPanelLayout slidingPanel;
    public static float scaleFactor;
    /**
     * Replaced by a new WidgetRefresher on every setupViews. The time and power receivers, onStart
     * and applyTypeface call its update methods and read its view lists, and startIconLoading
     * hands it to a WidgetLoader thread.
     */
    public static WidgetRefresher launcherIcons;

    /**
     * Created when the class is initialised, so it binds to the looper of the thread that first
     * uses Launcher; onPause removes clockTicker from this handler.
     */
    public static final Handler uiHandler = new Handler();
    public static int currentMinute, currentHour, currentDay;

    public TextView themeColorLabel;
    public TextView wallpaperLabel;
    public TextView settingsLabel;

    // Members the pages, views and listeners read. The screen metrics are set once in onCreate
    // from the same values as Globals.layoutConfig.
    public static Launcher instance;
    public static int tickCount;
    public static int batteryLevel;
    public static boolean wifiEnabled, bluetoothEnabled, mobileDataEnabled;
    /**
     * True only between onResume and onPause: onResume sets it before running clockTicker, and
     * onPause clears it before removing the pending tick.
     */
    public boolean tickerEnabled;
    public boolean adLoading;
    /**
     * Filled once in setupViews from the display metrics. spacing and padding are both a sixtieth
     * of the width and dockHeight is 18% of the height, so a 1080 x 1920 screen gives 18 px and
     * 345 px.
     */
    public int screenWidth, screenHeight, spacing, padding, dockHeight;
    public int fontSizeLevel;
    public RelativeLayout allAppsLayout;
    public DockPanelHolder dockPanelHolder;
    public float panelOffset;
    public int lastPageIndex;
    public final AtomicBoolean consentChecked = new AtomicBoolean(false);
    public ConsentInformation consentInformation = new ConsentInformation();
    public String textColor;
    /** The built pages, by position; PageFragment shows them. */
    public ArrayList<RelativeLayout> pages = new ArrayList<>();
    /** The home-icon slots the home layout shows. */
    public List<HomeIconItem> homeIcons;

    /**
     * These getters read Globals.layoutConfig, which setupViews creates, so they throw
     * NullPointerException if called before setup.
     */
    public String getThemeColor() {
        return Globals.layoutConfig.primaryColor;
    }

    public Typeface getTypeface() {
        return Globals.layoutConfig.typeface;
    }

    public int getTextSize() {
        return Globals.layoutConfig.fontSize;
    }

    public int getFontSize() {
        return Globals.layoutConfig.fontSize;
    }

    public int getThemeId() {
        return this.preferences.getThemeId();
    }

    /** Stores the font and makes it the current typeface; applyTypeface then restyles the views. */
    public void setFont(String fontPath) {
        this.preferences.putString(R.string.pref_key__font_path, fontPath);
        Globals.layoutConfig.typeface = this.preferences.getTypeface();
    }

    /** The package of the icon pack in use. */
    public String getIconPack() {
        return IconPackManager.State.packageName;
    }

    public String getLauncherKey() {
        return this.preferences.getDeviceId();
    }

    /**
     * Expands the sliding panel to show the app drawer. The drawer is on page 1, so the pager goes
     * there first; an expanded panel turns paging off.
     */
    public static void openAppDrawer() {
        Globals.layoutConfig.pager.setCurrentItem(1);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Gesture codes: 1 swipe up, 2 swipe down, 3 swipe left, 4 swipe right, 5 double tap. Each runs
     * the action stored for it in the gesture settings: up opens the app drawer, down closes it and
     * double tap opens the settings overlay unless set otherwise.
     */
    public void handleGesture(int code) {
        // The code picks which gesture preference to read and falls back to a default action when
        // nothing is stored.
        String action;
        switch (code) {
            case 1:
                action = this.preferences.getString(R.string.pref_key__gesture_swipe_up, "APP_DRAWER");
                break;
            case 2:
                action = this.preferences.getString(R.string.pref_key__gesture_swipe_down, "CLOSE_APP_DRAWER");
                break;
            case 3:
                action = this.preferences.getString(R.string.pref_key__gesture_swipe_left, "NONE");
                break;
            case 4:
                action = this.preferences.getString(R.string.pref_key__gesture_swipe_right, "NONE");
                break;
            // Codes outside 1 to 4 land here, so 5 and any unknown code read the double-tap
            // setting.
            default:
                action = this.preferences.getString(R.string.pref_key__gesture_double_tap, "SETTINGS");
        }
        // Any other stored action, such as the default NONE for left and right swipes, leaves the
        // screen unchanged.
        if ("APP_DRAWER".equals(action)) {
            openAppDrawer();
        } else if ("CLOSE_APP_DRAWER".equals(action)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if ("SETTINGS".equals(action)) {
            handleWidgetAction();
        }
    }

    /**
     * Shrinks the pager from full size to 80% around its top centre and records this in
     * Globals.isBackgroundScaled. A second call while the pager is scaled does nothing, and
     * scaleOutBackground reverses it.
     */
    public static void handleWidgetAction()
    {
        if (!Globals.isBackgroundScaled) {
            Launcher.animateScale(Globals.layoutConfig.pager, 1.0f, 0.8f, true);
            Globals.isBackgroundScaled = true;
        }
    }

    /**
     * Scale animation pivoted at the pager's top centre (relative to the view:
     * x 0.5, y 0). fillAfter keeps the end scale until clearAnimation runs.
     */
    public static void animateScale(final View view, final float s1, final float s2, final boolean showing) {
        final ScaleAnimation animation = new ScaleAnimation(s1, s2, s1, s2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillAfter(true);
        animation.setDuration(300L);
        view.startAnimation(animation);
        // showing goes to FadeAnimationListener: handleWidgetAction passes true when shrinking and
        // scaleOutBackground passes false when growing back.
        animation.setAnimationListener(new FadeAnimationListener(showing));
    }

    /**
     * From API 23, light mode adds the light status-bar flag, and from API 26 also the light
     * navigation-bar flag, and uses white bars; dark mode keeps the current flags and black bars.
     * API 21 and 22 always get black bars. The chosen colour strings are then passed to
     * BatteryStatus.setSystemBarColors, which below API 23 therefore always receives black.
     */
    public void applySystemBarColors() {
        Preferences preferences = this.preferences;
        Objects.requireNonNull(preferences);
        String bottomBarBackgroundColor = "000000";
        String topBarBackgroundColor  = "000000";
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // Starts from the current flags so unrelated visibility flags survive the update.
            int flag=activity.getWindow().getDecorView().getSystemUiVisibility();
            if(!preferences.isDarkMode()) {
                Objects.requireNonNull(this.preferences);
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                bottomBarBackgroundColor  = "FFFFFF";
                topBarBackgroundColor  = "FFFFFF";
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
            activity.getWindow().setStatusBarColor(Color.parseColor("#"+topBarBackgroundColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#"+bottomBarBackgroundColor));
        }
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#000000"));
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        BatteryStatus.setSystemBarColors(activity, topBarBackgroundColor, bottomBarBackgroundColor);
    }

    /**
     * The reverse of handleWidgetAction: grows the pager from 80% back to full size; it does
     * nothing unless the pager is currently scaled.
     */
    public final void scaleOutBackground() {
        if(Globals.isBackgroundScaled){
            Launcher.animateScale(Globals.layoutConfig.pager, 0.8f, 1f, false);
            Globals.isBackgroundScaled = false;
        }
    }

    // Load the interstitial ad if none is loaded yet
    public void loadInterstitialAd() {
        // A request starts only while no ad is held; the ad unit id comes from the test or
        // production string resource, depending on preferences.useTestAds.
        if(interstitialAd == null) {
            String adId;
            if(preferences.useTestAds()) {
                // Set test id
                adId = activity.getResources().getString(R.string.ads_interstitial_id_test);
            }
            else {
                // Set production id
                adId = activity.getResources().getString(R.string.ads_interstitial_id);
            }

            Log.d("Checkads", "Loading ads request send. ads will load in some time");

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();

            // The load callback stores the ad on success and clears it on failure; either way it
            // ends adLoading.
            adLoading = true;
            // InterstitialAd.load returns at once and reports later through the callback, so
            // interstitialAd is still null when this method returns.
            InterstitialAd.load(this.activity, adId, adRequest, new InterstitialLoadCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1005 with RESULT_OK runs the full reset before any of the checks below.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            // The cast holds because setupViews sets appContext to this activity.
            BatteryStatus.prepareReset((Launcher) appContext);
            resetToDefaults();
        }
        // Every result except RESULT_OK for request 241 reloads the app icons, cancelled results
        // included. RESULT_OK for 241 instead turns the password on and shows the confirmation
        // message only if the password was off.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode==241){
                if(!this.preferences.isPasswordEnabled()){
                    MessageHelper.show(PasswordScreen.rootLayout, R.string.password_enabled,appContext,Toast.LENGTH_SHORT);
                    this.preferences.setPasswordEnabled(true);
                }
            }else {
                startIconLoading();
            }
        }else{
            startIconLoading();
        }
        // Requests 1003 and 1002 act only on result code 1001 with an Intent attached; both make
        // the pager visible again before saving what the picker returned.
        if(requestCode == 1003 && resultCode == 1001){
            if(data != null){
                if(Globals.layoutConfig!=null && Globals.layoutConfig.pager !=null){
                    Globals.layoutConfig.pager.setVisibility(View.VISIBLE);
                }
                // getStringExtra gives null for a missing extra, and such nulls are passed on
                // unchanged.
                String pkgName = data.getStringExtra("pkgName");
                String activityName = data.getStringExtra("activityName");
                Globals.shortcutAdded = true;
                BatteryStatus.addShortcut(activity, pkgName, activityName, this.preferences);
            }
        }else if(requestCode == 1002 && resultCode == 1001){
            if(data != null){
                if(Globals.layoutConfig!=null && Globals.layoutConfig.pager !=null){
                    Globals.layoutConfig.pager.setVisibility(View.VISIBLE);
                }
                String pkgName = data.getStringExtra("pkgName");
                String activityName = data.getStringExtra("activityName");
                String appName = data.getStringExtra("appName");
                // The returned app becomes a plain home icon, marked as not a folder, and
                // BatteryStatus.addHomeIcon saves it with the preferences.
                HomeIconItem homeIcon = new HomeIconItem();
                homeIcon.name = appName;
                homeIcon.packageName = pkgName;
                homeIcon.activityName = activityName;
                homeIcon.isFolder = false;
                BatteryStatus.addHomeIcon(appContext, homeIcon, this.preferences);
            }
        }else if(requestCode == 1004 && resultCode == Activity.RESULT_OK){
            if(data != null){
                String pkgName = data.getStringExtra("pkgName");
                String activityName = data.getStringExtra("activityName");
                // Locked apps are keyed as activity##package, for example Main##org.example, so
                // only an app already in the in-memory set is unlocked here.
                if(Globals.lockedApps!=null && Globals.lockedApps.size()>0) {
                    if (Globals.lockedApps.contains(activityName + "##" + pkgName)) {
                        String pack = null;
                        String[] selectionArgs = {String.valueOf(pkgName)};
                        // Rows are matched by package alone, so the delete removes every locked
                        // activity of that package, not only the returned one. The loop keeps the
                        // last package it reads, the delete runs only when at least one row
                        // matched, and Globals.lockedApps is then reloaded so the set in memory
                        // matches the table.
                        Cursor c = this.db.database.query(true, "TAB_LOCKED_APPS", new String[]{"COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY"}
                                , "COL_ALL_APPS_PACKG=?", selectionArgs, null, null, null, null);
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            pack = c.getString(0);
                            c.moveToNext();
                        }
                        if (pack != null) {
                            this.db.database.execSQL("delete from TAB_LOCKED_APPS where COL_ALL_APPS_PACKG =?", selectionArgs);
                        }
                        c.close();
                        Globals.lockedApps = this.db.getLockedApps();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        SlidingUpPanelLayout.PanelState collapsedState = SlidingUpPanelLayout.PanelState.COLLAPSED;
        SlidingUpPanelLayout.PanelState expandedState = SlidingUpPanelLayout.PanelState.EXPANDED;

        // While the terms still need accepting, back does nothing, which leaves the terms dialog
        // on screen.
        if(!this.preferences.needsTermsAcceptance()) {

            BatteryStatus.hideKeyboard(activity);
            if(!Globals.isOverlayOpen) {
                // On page 2, an open add-note dialog is closed and replaced by the notes list, or
                // by the start button when Globals.notes is empty.
                if(pagerHelper.source.pager.getCurrentItem() == 2) {
                    if (pagerHelper.source.notesView.getAddNotesDialogBV().getVisibility() == View.VISIBLE) {
                        pagerHelper.source.notesView.getAddNotesDialogBV().setVisibility(View.GONE);
                        if (Globals.notes.size() > 0) {
                            pagerHelper.source.notesView.getShowNotesBV().setVisibility(View.VISIBLE);
                        } else {
                            pagerHelper.source.notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Steps are tried in order, each only if the one before did not apply: return to
                // page 1, collapse the panel, close the song list, then return to home mode or
                // re-centre the pager.
                if (pagerHelper.source.pager.getCurrentItem() != 1) {
                    pagerHelper.source.pager.setCurrentItem(1);
                } else if (slidingPanel.getPanelState() == expandedState) {
                    slidingPanel.setPanelState(collapsedState);
                } else if(Globals.layoutConfig.musicView.getMusicSongListBackView()!=null && Globals.layoutConfig.musicView.getMusicSongListBackView().getVisibility()==View.VISIBLE){
                    Globals.layoutConfig.musicView.getMusicSongListBackView().setVisibility(View.GONE);
                } else {
                    if (!SearchState.isHomeMode) {
                        // Returning to home mode animates 0 to 90 over 100 ms and slides the side views
                        // 1.5 screen widths out. Example: width 1080 moves them 1620 px.
                        ValueAnimator searchAnim = ValueAnimator.ofInt(0, 90);
                        searchAnim.setDuration(100);
                        searchAnim.addUpdateListener(new SearchAnimationListener(pagerHelper));
                        searchAnim.start();

                        SearchAnimator.translateX(pagerHelper.leftPanel, -pagerHelper.source.width * 3 / 2.0f);
                        SearchAnimator.translateX(pagerHelper.rightPanel, pagerHelper.source.width * 3 / 2.0f);

                        pagerHelper.animateDisc(pagerHelper.context, R.anim.fade_out, 1);
                        if(SearchState.isMusicControlsShown) {
                            pagerHelper.animateBottomControls(pagerHelper.context, 0);
                        }
                        if(SearchState.isInfoPanelsShown) {
                            pagerHelper.animateTopControls(pagerHelper.context, 0);
                        }

                        // The mode flags are reset after the hide calls, because those calls are
                        // chosen by the flags' old values.
                        SearchState.isHomeMode = true;
                        SearchState.isMusicControlsShown = false;
                        SearchState.isInfoPanelsShown = false;

                        // Recolours the three views with the primary colour held by
                        // pagerHelper.source, which setupViews sets to Globals.layoutConfig.
                        pagerHelper.musicNodeView.setColor(pagerHelper.source.primaryColor);
                        pagerHelper.albumArtView.setColor(pagerHelper.source.primaryColor);
                        pagerHelper.notesView.setColor(pagerHelper.source.primaryColor);
                    }
                    else {
                        // Already in home mode, back only centres the pager on page 1 again; the
                        // null check covers a pager that was never set.
                        ViewPager mainPager = pagerHelper.source.pager;
                        if (mainPager != null) {
                            mainPager.setCurrentItem(1);
                        }

                    }
                }
                // Each page fragment gets a turn in fragment-manager order, and the first that
                // returns true ends the loop. The reset below runs only if no fragment consumed
                // the press.
                boolean shown = false;
                for (Object fragment : this.getSupportFragmentManager().getFragments()) {
                    if(!(fragment instanceof BasePageFragment)) {
                        continue;
                    }
                    shown = ((BasePageFragment) fragment).handleBackPressed();
                    if(shown)
                        break;
                }
                if(!shown){
                    // Nothing consumed the press, so the pager scale, the bar colours and the
                    // pager's visibility are restored before the remaining checks.
                    scaleOutBackground();
                    BatteryStatus.setSystemBarColors(activity, "00000000", "02000000");
                    if(Globals.layoutConfig!=null && Globals.layoutConfig.pager !=null){
                        Globals.layoutConfig.pager.setVisibility(View.VISIBLE);
                    }
                    Objects.requireNonNull(pagerHelper);
                    // Checks the song list, then the dialog layout, then the sliding panel; each
                    // early return stops after the first thing it closed, and closing the song
                    // list also makes the bars transparent.
                    if(Globals.layoutConfig.musicView.getMusicSongListBackView()!=null && Globals.layoutConfig.musicView.getMusicSongListBackView().getVisibility()==View.VISIBLE){
                        Globals.layoutConfig.musicView.getMusicSongListBackView().setVisibility(View.GONE);
                        applyTransparentBars();
                        return;
                    }
                    // This collapse does not return, so an open dialog is still closed by the same
                    // press.
                    if(slidingPanel!=null && slidingPanel.getPanelState() == expandedState) {
                        slidingPanel.setPanelState(collapsedState);
                    }
                    if(Globals.dialogLayout!=null && Globals.dialogLayout.getVisibility()==View.VISIBLE){
                        Globals.dialogLayout.removeAllViews();
                        Globals.dialogLayout.setVisibility(View.GONE);
                        return;
                    }
                    if(slidingPanel!=null && slidingPanel.getPanelState() == expandedState) {
                        slidingPanel.setPanelState(collapsedState);
                        return;
                    }
                    // Last step: the pager moves back to page 1 when it is elsewhere.
                    if(Globals.layoutConfig.pager !=null){
                        int currentItem = Globals.layoutConfig.pager.getCurrentItem();
                        Objects.requireNonNull(pagerHelper);
                        if(currentItem!=1){
                            ViewPager homePager = Globals.layoutConfig.pager;
                            Objects.requireNonNull(pagerHelper);
                            homePager.setCurrentItem(1);
                        }
                    }
                }
            }
            else {
                // While an overlay page is open, back only resets the flag and closes the page;
                // page navigation is skipped.
                Globals.isOverlayOpen = false;
                BatteryStatus.closePage();
            }
        }
    }

    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A time change matches both conditions, so time and date refresh twice. A date change
            // also refreshes the day, and a timezone change refreshes only the time and date.
            if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                launcherIcons.updateTime();
                launcherIcons.updateDay();
                launcherIcons.updateDate();
            }
            if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                launcherIcons.updateTime();
                launcherIcons.updateDate();
            }
        }
    };

    /**
     * Built once when the class is initialised; onStart registers timeReceiver with it and onStop
     * unregisters it.
     */
    public static final IntentFilter timeChangeFilter;
    static {
        timeChangeFilter = new IntentFilter();
        timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_DATE_CHANGED);
    }

    public final BroadcastReceiver powerReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Plugging in or unplugging refreshes the battery widget; this receiver is registered
            // with powerFilter in onStart and unregistered in onStop.
            if(Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                launcherIcons.updateBattery();
            }
        }
    };

    public static IntentFilter powerFilter;
    static {
        powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                Objects.requireNonNull(launcherIcons);
            }
        }
    };

    private static final IntentFilter connectivityChangeFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            Objects.requireNonNull(launcherIcons);
        }
    };

    private static final IntentFilter wifiChangeFilter = new IntentFilter(
            WifiManager.WIFI_STATE_CHANGED_ACTION);

    private final BroadcastReceiver btReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                switch (state) {
                    case (BluetoothAdapter.STATE_OFF):
                        Objects.requireNonNull(launcherIcons);
                        break;
                    case (BluetoothAdapter.STATE_ON):
                        Objects.requireNonNull(launcherIcons);
                        break;
                    default:

                        break;
                }
            }
        }
    };

    private static final IntentFilter bluetoothChangeFilter = new IntentFilter(
            BluetoothAdapter.ACTION_STATE_CHANGED);

    private final BroadcastReceiver airModeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Settings.Global.getInt(context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, 0);
                Objects.requireNonNull(launcherIcons);
            } catch(Exception e) {

            }
        }
    };

    private static final IntentFilter airplaneModeChangeFilter = new IntentFilter(
            Intent.ACTION_AIRPLANE_MODE_CHANGED);

    /**
     * Self-rescheduling tick that refreshes the time, battery, day and date widgets when the
     * minute changes. onResume starts it and onPause removes it, so it runs only while the
     * activity is in the foreground.
     * The battery also refreshes every fifth tick.
     */
    public final Runnable clockTicker = new MinuteTicker(this);

    /**
     * In this class it is called from onBackPressed when the song list closes and at the end of
     * resetToDefaults. Setting the visibility to Integer.MIN_VALUE replaces every flag with a
     * value whose only set bit is the sign bit, so any light-bar flags that applySystemBarColors
     * added are cleared. Both bars are then made fully transparent.
     */
    public void applyTransparentBars(){
        Preferences preferences = this.preferences;
        Objects.requireNonNull(preferences);
        String bottomBarBackgroundColor = "00000000";
        String topBarBackgroundColor  = "00000000";
        BatteryStatus.setSystemBarColors(activity, topBarBackgroundColor , bottomBarBackgroundColor );
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(Integer.MIN_VALUE);
            activity.getWindow().setStatusBarColor(Color.parseColor("#00000000"));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
        }
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#00000000"));
            window.setStatusBarColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Brings the launcher back to its starting state: the built-in icon pack, defaults through
     * BatteryStatus.applyDefaultSettings, every preference group, the lock and password settings,
     * and empty locked-apps and notes tables. onActivityResult calls it after
     * BatteryStatus.prepareReset for request 1005. The app list is reloaded on the calling thread,
     * then restartDelayed posts LauncherTask mode 1 and the bars become transparent.
     */
    public void resetToDefaults(){
        IconPackManager.State.isCustom=false;
        IconPackManager.State.packageName="com.alvaria.hitech.productive.launcher";
        this.preferences.putString(R.string.pref_key__icon_pack_name,"com.alvaria.hitech.productive.launcher");
        BatteryStatus.applyDefaultSettings(appContext,activity,pagerHelper,this.preferences);
        this.preferences.setDefaultIconPackApplied(true);
        this.preferences.putBoolean(R.string.pref_key__animation_status, true);
        // Stores animation number 9 with animation switched on, so the pager transformer chosen
        // after the restart is the one for 9.
        this.preferences.putInt(R.string.pref_key__pager_animation_number, 9);
        this.preferences.resetHomeSettings();
        this.preferences.resetDockSettings();
        this.preferences.resetFolderSettings();
        this.preferences.resetWallpaperSettings();
        this.preferences.resetWidgetSettings();
        this.preferences.resetGestureSettings();
        this.preferences.resetSearchSettings();
        this.preferences.putString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
        this.preferences.putString(R.string.pref_key__saved_security_answer, null);
        this.preferences.putString(R.string.pref_key__saved_password, "aaaaa");
        this.preferences.putBoolean(R.string.pref_key__is_app_lock_done, false);
        this.preferences.setPasswordEnabled(false);
        this.preferences.setFingerprintEnabled(Boolean.FALSE);
        this.preferences.setLockedAppsHidden(Boolean.FALSE);
        this.preferences.setUnlockAttempts(0);

        // db.open runs before the two deletes, which go through db.database.
        this.db.open();
        this.db.database.execSQL("delete from TAB_LOCKED_APPS");
        this.db.database.execSQL("delete from TAB_NOTES");
        Globals.allApps = new AppLoader().loadApps(appContext, this.preferences);

        restartDelayed();
        applyTransparentBars();
    }

    /**
     * Builds the terms panel into Globals.dialogLayout only when that layout exists and the
     * preferences still require acceptance; otherwise it does nothing. Old children are removed
     * first, so calls from both setupViews and onResume never stack two panels. The panel is a
     * white column at the bottom of a transparent full-width container, the two links get
     * TermsClickListener and PrivacyClickListener, and Continue gets ContinueClickListener. It
     * ends by recording in preferences that the dialog is open.
     */
    public final void showTermsDialog(){
        if(Globals.dialogLayout !=null && this.preferences.needsTermsAcceptance()){
            Globals.dialogLayout.removeAllViews();
            RelativeLayout dialogLayout = Globals.dialogLayout;
            Context context = this.appContext;
            Activity activity = this.activity;
            int launcherWidth = Globals.layoutConfig.width;
            Typeface typeface = Globals.layoutConfig.typeface;
            String fontColor = Globals.layoutConfig.fontColor;
            int fontSize = Globals.layoutConfig.fontSize;
            Preferences preferences = this.preferences;
            String bottomBarBackgroundColor = "D9000000";
            String topBarBackgroundColor  = "D9000000";
            BatteryStatus.setSystemBarColors(activity, topBarBackgroundColor , bottomBarBackgroundColor );

            // Spacing unit of one fortieth of the width, so 1080 px gives 27 px; the margins and
            // padding below are multiples of it.
            int mainPadding = launcherWidth/40;

            RelativeLayout mainDialogLayout = new RelativeLayout(this.appContext);
            mainDialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(launcherWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
            mainDialogLayout.setGravity(Gravity.BOTTOM);
            // Clickable, so touches on the transparent area above the panel are consumed here and
            // never reach the launcher underneath.
            mainDialogLayout.setClickable(true);
            mainDialogLayout.setBackgroundColor(Color.parseColor("#00000000"));

            LinearLayout dialogSubLayout = new LinearLayout(context);
            dialogSubLayout.setLayoutParams(new LinearLayout.LayoutParams(launcherWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialogSubLayout.setOrientation(LinearLayout.VERTICAL);
            dialogSubLayout.setGravity(Gravity.CENTER_VERTICAL);
            dialogSubLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mainDialogLayout.addView(dialogSubLayout);


            TextView appName = new TextView(context);
            LinearLayout.LayoutParams appNameParams = new LinearLayout.LayoutParams(launcherWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            appName.setLayoutParams(appNameParams);
            // The margins are set on the params object already attached to the view; the view
            // keeps that same object, so they apply.
            appNameParams.setMargins(0, mainPadding*3, 0, 0);
            TextHelper.setText(context, R.string.alvaria, appName);
            BatteryStatus.styleText(appName, 18, fontSize, "000000", typeface, 1);
            appName.setPadding(mainPadding*2, 0, mainPadding*2, 0);
            dialogSubLayout.addView(appName);

            TextView termsAndCondTV = new TextView(context);
            LinearLayout.LayoutParams termsAndCondTVParams = new LinearLayout.LayoutParams(launcherWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            termsAndCondTV.setLayoutParams(termsAndCondTVParams);
            termsAndCondTVParams.setMargins(0, mainPadding/2, 0, mainPadding*2);
            termsAndCondTV.setText(context.getResources().getString(R.string.terms_and_conditions));
            BatteryStatus.styleText(termsAndCondTV, 15, fontSize, "000000", typeface, 0);
            termsAndCondTV.setPadding(mainPadding*2, 0, mainPadding*2, 0);
            dialogSubLayout.addView(termsAndCondTV);

            TextView description = new TextView(context);
            LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(launcherWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            description.setLayoutParams(descriptionParams);
            descriptionParams.setMargins(0, mainPadding*2, 0, 0);
            description.setText(context.getResources().getString(R.string.app_name) + " " + context.getResources().getString(R.string.do_not_fetch_any_contacts));
            // Adds 10 dp of extra line spacing, converted to pixels for this display, with a
            // line-height multiplier of 0.8.
            description.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);

            BatteryStatus.styleText(description, 14, fontSize, "000000", typeface, 0);
            description.setPadding(mainPadding*2, 0, mainPadding*2, 0);
            // No line limit, so the whole description wraps instead of being cut off.
            description.setMaxLines(Integer.MAX_VALUE);
            dialogSubLayout.addView(description);

            // The agreement sentence spans two horizontal rows: the lead text with the terms link,
            // then "and" with the privacy link, each link coloured and clickable on its own.
            LinearLayout links = new LinearLayout(context);
            LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(launcherWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            links.setLayoutParams(linkParams);
            linkParams.setMargins(0, mainPadding*2, 0, 0);
            links.setOrientation(LinearLayout.HORIZONTAL);
            dialogSubLayout.addView(links);

            TextView topText = new TextView(context);
            topText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            topText.setPadding(mainPadding*2, 0, 0, 0);
            BatteryStatus.styleText(topText, 14, fontSize, "000000", typeface, 0);
            topText.setText(context.getResources().getString(R.string.by_continuing_you_agree));
            links.addView(topText);

            TextView termsAndConditions = new TextView(context);
            termsAndConditions.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            termsAndConditions.setText(" " + context.getResources().getString(R.string.terms_and_conditions));
            BatteryStatus.styleText(termsAndConditions, 14, fontSize, "000000", typeface, 0);
            termsAndConditions.setPadding(0, 0, mainPadding*2, 0);
            termsAndConditions.setTextColor(Color.parseColor("#FE4D00"));
            links.addView(termsAndConditions);

            termsAndConditions.setOnClickListener(new TermsClickListener(context));

            LinearLayout links1 = new LinearLayout(context);
            links1.setLayoutParams(new LinearLayout.LayoutParams(launcherWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            links1.setOrientation(LinearLayout.HORIZONTAL);
            dialogSubLayout.addView(links1);

            TextView topText1 = new TextView(context);
            topText1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            topText1.setPadding(mainPadding*2, 0, 0, 0);
            topText1.setText(context.getResources().getString(R.string.and) + " ");
            BatteryStatus.styleText(topText1, 14, fontSize, "000000", typeface, 0);
            links1.addView(topText1);

            TextView termsAndConditions1 = new TextView(context);
            termsAndConditions1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            termsAndConditions1.setText(context.getResources().getString(R.string.privacy_policy));
            BatteryStatus.styleText(termsAndConditions1, 14, fontSize, "000000", typeface, 0);
            termsAndConditions1.setPadding(0, 0, mainPadding*2, 0);
            termsAndConditions1.setTextColor(Color.parseColor("#FE4D00"));
            links1.addView(termsAndConditions1);

            termsAndConditions1.setOnClickListener(new PrivacyClickListener(context));

            LinearLayout buttonLayout = new LinearLayout(context);
            // Right-aligned button row: at width 1080, mainPadding is 27, so the row is 972 px
            // wide with a 54 px right margin and a 108 px bottom margin.
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(launcherWidth - mainPadding*4, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonLayout.setLayoutParams(buttonLayoutParams);
            buttonLayoutParams.setMargins(0, mainPadding*2, mainPadding*2, mainPadding*4);
            buttonLayout.setGravity(Gravity.END);
            buttonLayout.setBackgroundColor(0);
            dialogSubLayout.addView(buttonLayout);

            TextView continueButton = new TextView(context);
            continueButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            continueButton.setText(context.getResources().getString(R.string.continu));
            continueButton.setPadding(mainPadding*3,0,mainPadding*3,0);
            BatteryStatus.styleText(continueButton, 14, fontSize, fontColor, typeface, 0);
            continueButton.setBackgroundColor(Color.parseColor("#FE4D00"));
            continueButton.setTextColor(Color.WHITE);
            // This later call replaces the padding set above, leaving mainPadding on every side of
            // the button.
            continueButton.setPadding(mainPadding, mainPadding, mainPadding, mainPadding);
            continueButton.setGravity(Gravity.CENTER);
            buttonLayout.addView(continueButton);

            continueButton.setOnClickListener(new ContinueClickListener(preferences, activity));

            dialogLayout.addView(mainDialogLayout);
            Globals.dialogLayout.setVisibility(View.VISIBLE);

            // Records that the dialog is showing, only after it has been added and made visible.
            BasePreferences preferencesVariable = this.preferences;
            Objects.requireNonNull(preferencesVariable);
            preferencesVariable.putBoolean(R.string.pref_key__is_term_condition_dialog_open, true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // instance is set before super.onCreate, so code that reads Launcher.instance during
        // creation already finds this activity.
        instance = this;
        super.onCreate(savedInstanceState);
        // Builds the views and hooks the first-layout consent check.
        new LauncherTask(this, 0).run();
    }

    /**
     * Builds the launcher's views: layout, settings overlay, pager pages, music, notes and quotes,
     * ads and the terms dialog.
     */
    public void setupViews()
    {
        // Android requires requestWindowFeature before setContentView, so it comes first;
        // BatteryStatus.supportsNewLayout then picks one of two layouts.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BatteryStatus.supportsNewLayout() ) {
            setContentView(R.layout.activity_launcher);
        } else {
            setContentView(R.layout.activity_launcher_below_api);
        }
        this.fragmentHolder = (FrameLayout)findViewById(R.id.fragment_holder);

        this.appContext = this;
        this.activity = this;

        this.db = DatabaseHelper.getInstance();
        this.preferences = Preferences.instance;
        // Home icons are read from preferences right after preferences is taken, and before any
        // view that shows them is built.
        this.homeIcons = BatteryStatus.loadHomeIcons(this.preferences);
        this.launcherHelper = new LauncherHelper(this);
        launcherIcons = new WidgetRefresher();

        // Registered during setup because AndroidX only allows registering before the activity is
        // started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this.activity, this.preferences));

        // Sizes are in pixels; widthDp divides by density, so 1080 px at density 2.75 gives 392 dp
        // after truncation, and dataPadding is 1080 / 60 = 18 px.
        int launcherWidth = this.appContext.getResources().getDisplayMetrics().widthPixels;
        int launcherHeight = this.appContext.getResources().getDisplayMetrics().heightPixels;
        int dataPadding = launcherWidth/60;
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int launcherWidthDp = (int) (dm.widthPixels / dm.density);
        this.mainBackLayout = (RelativeLayout)findViewById(R.id.mainBackLauncher);
        // The loading overlay sits on mainBackLayout and starts hidden; onResume reads its
        // visibility.
        loadingLayout = BatteryStatus.createLoadingLayout(this.appContext,launcherWidth,dataPadding, this.appContext.getResources().getString(R.string.please_wait),"#80000000","#FFFFFF");
        mainBackLayout.addView(loadingLayout);
        loadingLayout.setVisibility(View.GONE);

        // Starts unscaled, so the first handleWidgetAction call shrinks the pager.
        Globals.isBackgroundScaled = false;
        BatteryStatus.setSystemBarColors(this.activity, "00000000", "02000000");
        BatteryStatus.applyLocale(this.activity,this.preferences);

        pagerHelper = new MusicPlayerLayout(this, this, this.preferences);
        // Initialize on first start and after every app update
        boolean needsInitialization = this.preferences.getBoolean(R.string.pref_key__is_first_time_initialization, true);
        // With the flag already false, an update is found by comparing the installed versionCode
        // with the stored one, whose default is 1. Installed 5 against stored 4 runs
        // initialization again; a failed lookup leaves 0, which never exceeds a stored code of 1
        // or more.
        if (!needsInitialization) {
            int installedVersionCode = 0;
            try {
                installedVersionCode = this.appContext.getPackageManager().getPackageInfo("com.alvaria.hitech.productive.launcher", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {}
            needsInitialization = installedVersionCode > this.preferences.getInt(R.string.pref_key__app_store_version_code, 1);
        }
        // Initialization clears the home apps, applies the defaults and sets the ad count to -12,
        // the rating count to 1, the rating interval to 8 and the background to defaultWall. Every
        // icon area gets the colour and background for index 7.
        if(needsInitialization){
            this.preferences.setHomeApps(null);
            BatteryStatus.applyDefaultSettings(this.appContext,this.activity,pagerHelper,this.preferences);
            BasePreferences editor = this.preferences;
            Objects.requireNonNull(editor);
            editor.putBoolean(R.string.pref_key__is_first_time_initialization, false);
            this.preferences.setAdsCount(-12);
            editor = this.preferences;
            Objects.requireNonNull(editor);
            editor.putBoolean(R.string.pref_key__is_rating_done, false);
            this.preferences.setRatingCount(1);
            this.preferences.setRatingInterval(8);
            editor = this.preferences;
            int versionCode = 0;
            try {
                versionCode = getPackageManager().getPackageInfo("com.alvaria.hitech.productive.launcher", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {}
            // Storing the current versionCode stops the update check above from firing again until
            // the installed version changes.
            editor.putInt(R.string.pref_key__app_store_version_code, versionCode);
            this.preferences.putBoolean(R.string.pref_key__is_language_changed, false);
            this.preferences.putString(R.string.pref_key__background, "defaultWall");
            Preferences preferences = this.preferences;
            Objects.requireNonNull(preferences);
            int defaultIconColorNumber = 7;
            preferences.setHomeIconColor(BatteryStatus.getIconColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setDockIconColor(BatteryStatus.getIconColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setFolderIconColor(BatteryStatus.getIconColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setDrawerIconColor(BatteryStatus.getIconColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setSearchIconColor(BatteryStatus.getIconColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setWidgetIconColor(BatteryStatus.getIconColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setHomeIconBackground(BatteryStatus.getIconBackgroundColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setDockIconBackground(BatteryStatus.getIconBackgroundColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setFolderIconBackground(BatteryStatus.getIconBackgroundColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setDrawerIconBackground(BatteryStatus.getIconBackgroundColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setSearchIconBackground(BatteryStatus.getIconBackgroundColor(defaultIconColorNumber));
            preferences = this.preferences;
            Objects.requireNonNull(preferences);
            preferences.setWidgetIconBackground(BatteryStatus.getIconBackgroundColor(defaultIconColorNumber));
        }
        // The icon pack state loads after any initialization, so a fresh install reads the pack
        // the defaults just stored.
        IconPackManager.State.load(this.appContext);

        String primaryColor = this.preferences.getPrimaryColor();

        Typeface typeface;
        String fontPath = this.preferences.getFontPath();
        // A font path that fails to load from assets falls back to plain sans-serif instead of
        // stopping setup.
        try {
            typeface = Typeface.createFromAsset(this.activity.getAssets(), fontPath);
        } catch (Exception e) {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }

        String appColorSecondary = this.preferences.getSecondaryColor();
        String fontColor = this.preferences.getString(R.string.pref_key__font_color, "ffffff");
        int fontSize = this.preferences.getFontSize();

        int homeBadgeScalePercent = this.preferences.getIconSizePercent();
        // Icon sizes are percentages of the screen width: 15% of 1080 gives 162 px. The shape
        // width and height are percentages of that, and the image width, image height and folder
        // size are all percentages of the shape width, so an image at 80% of a 162 px shape is 129
        // px.
        int homeBadgeScale = (homeBadgeScalePercent * launcherWidth) / 100;
        int iconsPagerBadgeScalePercent = this.preferences.getDockIconSizePercent();
        int iconsPagerBadgeScale = iconsPagerBadgeScalePercent * launcherWidth / 100;

        String iconShapeColorName = this.preferences.getString(R.string.pref_key__icon_shape_color, "ICON_DESIGN_NORMAL_STYLE");
        int qsearchIconShapeWidth = (this.preferences.getInt(R.string.pref_key__icon_shape_width_per, 100) * homeBadgeScale)/100;
        int qsearchIconShapeHeight = (homeBadgeScale * this.preferences.getInt(R.string.pref_key__icon_shape_height_per, 100))/100;
        int qsearchIconImageWidth = (this.preferences.getInt(R.string.pref_key__icon_image_width_per, 100) * qsearchIconShapeWidth)/100;
        int qsearchIconImageHeight = (this.preferences.getInt(R.string.pref_key__icon_image_height_per, 100) * qsearchIconShapeWidth)/100;
        int qsearchIconFolderSize = (this.preferences.getInt(R.string.pref_key__icon_folder_size_per, 100) * qsearchIconShapeWidth)/100;

        int statusValue = this.preferences.getStatusValue();
        String device_id = this.preferences.getDeviceId();
        int wallpaperNumber = this.preferences.getInt(R.string.pref_key__wallpaper_color_index, 0);
        // The stored index picks an entry of MiscPageBuilder.WALLPAPER_COLORS; an index outside
        // the array throws ArrayIndexOutOfBoundsException.
        this.mainBackLayout.setBackgroundColor(Color.parseColor("#" + MiscPageBuilder.WALLPAPER_COLORS[wallpaperNumber]));
        String defaultWallpaper = this.preferences.getPrimaryColor();
        // 18% of the height, truncated: 1920 px gives 345 px.
        int bottomBarHeight = (launcherHeight * 18) / 100;

        RelativeLayout backgroundSetting = (RelativeLayout) findViewById(R.id.backgroundSetting);
        // The settings overlay starts hidden; its own click and the three option rows get their
        // listeners here, with ClickHandler modes 2 and 1 for wallpaper and back.
        backgroundSetting.setVisibility(View.GONE);
        backgroundSetting.setOnClickListener(new BackgroundClickListener(this));

        LinearLayout themeSetting = (LinearLayout) findViewById(R.id.themeSetting);
        themeSetting.setOnClickListener(new ThemeClickListener(this));

        LinearLayout wallpaperSetting = (LinearLayout) findViewById(R.id.wallpaperSetting);
        wallpaperSetting.setOnClickListener(new ClickHandler(this, 2));

        LinearLayout backSetting = (LinearLayout) findViewById(R.id.backSetting);
        backSetting.setOnClickListener(new ClickHandler(this, 1));

        themeColorLabel = (TextView) findViewById(R.id.themeColorSettingTV);
        TextHelper.setText(this.appContext, R.string.themeColor, themeColorLabel);
        // The three labels are kept in fields so applyTypeface can restyle them later; here they
        // get base size 12, white text and the chosen typeface.
        BatteryStatus.styleText(themeColorLabel, 12, fontSize, "FFFFFF", typeface, 0);

        wallpaperLabel = (TextView) findViewById(R.id.wallpaperSettingTV);
        TextHelper.setText(this.appContext, R.string.wallpaper, wallpaperLabel);
        BatteryStatus.styleText(wallpaperLabel, 12, fontSize, "FFFFFF", typeface, 0);

        settingsLabel = (TextView) findViewById(R.id.enableEditModeSettingTV);
        TextHelper.setText(this.appContext, R.string.settings, settingsLabel);
        BatteryStatus.styleText(settingsLabel, 12, fontSize, "FFFFFF", typeface, 0);

        CustomViewPager pager = (CustomViewPager) this.findViewById(R.id.pager);
        // The pager is exactly the screen width and centred horizontally.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(launcherWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        pagerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pager.setLayoutParams(pagerParams);

        // Globals.layoutConfig is replaced by a fresh object, so nothing from an earlier setup
        // carries over and every field read later must be filled below.
        LayoutConfig layoutParams = new LayoutConfig();
        Globals.layoutConfig = layoutParams;
        layoutParams.width = launcherWidth;
        layoutParams.height = launcherHeight;
        layoutParams.padding = dataPadding;
        Objects.requireNonNull(layoutParams);
        Objects.requireNonNull(Globals.layoutConfig);
        layoutParams = Globals.layoutConfig;
        // The shared icon size is the icon shape width computed above.
        layoutParams.iconSize = qsearchIconShapeWidth;
        Objects.requireNonNull(layoutParams);
        Objects.requireNonNull(Globals.layoutConfig);
        Objects.requireNonNull(Globals.layoutConfig);
        layoutParams = Globals.layoutConfig;
        layoutParams.statusValue = statusValue;
        layoutParams.secondaryColor = appColorSecondary;
        layoutParams.fontColor = fontColor;
        layoutParams.fontSize = fontSize;
        layoutParams.primaryColor = primaryColor;
        layoutParams.typeface = typeface;
        // Edit mode always starts off.
        layoutParams.editMode = false;
        layoutParams.bottomBarHeight = bottomBarHeight;
        Objects.requireNonNull(layoutParams);

        layoutParams = Globals.layoutConfig;
        layoutParams.pager=pager;
        layoutParams.settingsLayout = backgroundSetting;
        layoutParams.widthDp = launcherWidthDp;
        this.screenWidth = launcherWidth;
        this.screenHeight = launcherHeight;
        this.spacing = this.padding = dataPadding;
        this.dockHeight = bottomBarHeight;
        this.textColor = fontColor;

        Objects.requireNonNull(pagerHelper);
        Context context = this.appContext;
        Activity activity = this.activity;
        Objects.requireNonNull(pagerHelper);
        Preferences preferences = this.preferences;
        // The player gets the shared colour, size, typeface and font values read above.
        this.musicPlayer = new MusicPlayer(context, activity, primaryColor, launcherWidth, launcherHeight, true, typeface, fontColor, fontSize, preferences);

        Context applicationContext = this.appContext;
        MusicView createViewMusic = new MusicView(applicationContext);
        MusicPlayer musicA = this.musicPlayer;
        // Audio focus is requested once here with the player's focus listener; onDestroy gives it
        // up with the same listener, which AudioManager needs to match the request.
        musicA.focusChangeListener = new FocusChangeListener(musicA);
        AudioManager audioManager = (AudioManager) musicA.context.getSystemService(Context.AUDIO_SERVICE);
        musicA.audioManager = audioManager;
        if (audioManager != null) {
            audioManager.requestAudioFocus(musicA.focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        // The song list starts empty each setup, while the song index and seek position are
        // restored from preferences.
        Globals.songs = new ArrayList<>();
        musicA.songIndex = musicA.preferences.getInt(R.string.pref_key__song_index, 0);
        musicA.seekPosition = musicA.preferences.getInt(R.string.pref_key__seek_timer, 0);
        LayoutInflater layoutInflater;
        View sbarView;
        SeekBar seekBarView;
        // A player is created only when missing, and the MusicPlayer is its completion listener.
        if (musicA.mediaPlayer == null) {
            musicA.mediaPlayer = new MediaPlayer();
            musicA.mediaPlayer.setOnCompletionListener(musicA);
        }
        layoutInflater = (LayoutInflater)musicA.context.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        sbarView = layoutInflater.inflate(R.layout.seekbar_layout, null);

        seekBarView = (SeekBar) sbarView.findViewById(R.id.songProgressBar);
        LinearLayout.LayoutParams sbarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        seekBarView.setLayoutParams(sbarLayoutParams);
        seekBarView.setOnSeekBarChangeListener(musicA);
        seekBarView.setProgress(0);
        // The seek bar runs from 0 to 100, starts at 0 and reports changes to the MusicPlayer.
        seekBarView.setMax(100);
        RelativeLayout.LayoutParams musicViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        createViewMusic.setLayoutParams(musicViewParams);
        createViewMusic.setBackgroundColor(-12303292);

        RelativeLayout musicMainLayout = new RelativeLayout(musicA.context);
        RelativeLayout songListLayout = new RelativeLayout(musicA.context);
        RelativeLayout playSongLayout = new RelativeLayout(musicA.context);
        RelativeLayout songsListButtonLayout = new RelativeLayout(musicA.context);
        RelativeLayout repeatLayout = new RelativeLayout(musicA.context);
        RelativeLayout shuffleLayout = new RelativeLayout(musicA.context);
        RelativeLayout seekForwardLayout = new RelativeLayout(musicA.context);
        RelativeLayout seekBackwardLayout = new RelativeLayout(musicA.context);
        RelativeLayout playPreviousLayout = new RelativeLayout(musicA.context);
        TextView songNameView = new TextView(musicA.context);
        songNameView.setText(musicA.context.getResources().getString(R.string.Unknown));
        songNameView.setMaxLines(1);
        songNameView.setMarqueeRepeatLimit(5000);
        songNameView.setSelected(true);
        songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songNameView.setSingleLine(true);
        songNameView.setGravity(16);
        TextView singerNameView = new TextView(musicA.context);
        singerNameView.setText(musicA.context.getResources().getString(R.string.Unknown));
        singerNameView.setMaxLines(1);
        singerNameView.setMarqueeRepeatLimit(5000);
        singerNameView.setSelected(true);
        singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        singerNameView.setSingleLine(true);
        singerNameView.setGravity(16);
        TextView startTimeView = new TextView(musicA.context);
        TextView endTimeView = new TextView(musicA.context);
        // The music view holds the main layout and the song list; the controls, text views and
        // seek bar live in the main layout, and the CD image is added only when showCdImage is
        // set. The fields assigned afterwards are what the view's getters return.
        createViewMusic.addView(musicMainLayout);
        createViewMusic.addView(songListLayout);
        musicMainLayout.addView(playSongLayout);
        musicMainLayout.addView(songsListButtonLayout);
        musicMainLayout.addView(repeatLayout);
        musicMainLayout.addView(shuffleLayout);
        musicMainLayout.addView(seekForwardLayout);
        musicMainLayout.addView(seekBackwardLayout);
        musicMainLayout.addView(playPreviousLayout);
        CdImageView cdImageView;
        if (musicA.showCdImage) {
            cdImageView = new CdImageView(musicA.context, musicA.backgroundColor);
            musicMainLayout.addView(cdImageView);
        } else {
            cdImageView = null;
        }

        musicMainLayout.addView(songNameView);
        musicMainLayout.addView(singerNameView);
        musicMainLayout.addView(startTimeView);
        musicMainLayout.addView(endTimeView);
        musicMainLayout.addView(seekBarView);
        createViewMusic.mainBackLayout = musicMainLayout;
        createViewMusic.playSongBackLayout = playSongLayout;
        createViewMusic.songsListBackLayout = songsListButtonLayout;
        createViewMusic.songsRepeatBackLayout = repeatLayout;
        createViewMusic.songsShuffleBackLayout = shuffleLayout;
        createViewMusic.songNameView = songNameView;
        createViewMusic.singerNameView = singerNameView;
        createViewMusic.songStartTimeView = startTimeView;
        createViewMusic.songEndTimeView = endTimeView;
        createViewMusic.songProgressBar = seekBarView;
        createViewMusic.seekForwardBackLayout = seekForwardLayout;
        createViewMusic.seekBackwardBackLayout = seekBackwardLayout;
        createViewMusic.playPreviousBackLayout = playPreviousLayout;
        createViewMusic.songListBackLayout = songListLayout;
        createViewMusic.cdImageView = cdImageView;

        // Each control gets a listener bound to the player; the list, shuffle and repeat buttons
        // also receive the music view they change.
        createViewMusic.getPlayButtonView().setOnClickListener(new PlayClickListener(musicA));

        createViewMusic.getPreviousButtonView().setOnClickListener(new PreviousSongClickListener(musicA));

        createViewMusic.getNextButtonView().setOnClickListener(new NextSongClickListener(musicA));

        createViewMusic.getSongsListButtonView().setOnClickListener(new SongsListClickListener(musicA, createViewMusic));

        createViewMusic.getShuffleButtonView().setOnClickListener(new ShuffleClickListener(musicA, createViewMusic));

        createViewMusic.getRepeatButtonView().setOnClickListener(new RepeatClickListener(musicA, createViewMusic));

        // From API 23, songs load only if storage permission is already granted; otherwise
        // permission is requested with code 23, and onRequestPermissionsResult starts the load
        // once it is granted. Older versions load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(musicA.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                musicA.new LoadSongsTask(musicA.context, Globals.layoutConfig.primaryColor).execute(new Void[0]);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
            }
        } else {
            musicA.new LoadSongsTask(musicA.context, Globals.layoutConfig.primaryColor).execute(new Void[0]);
        }

        String listBackgroundColor = musicA.backgroundColor;
        int listWidth = musicA.listWidth;
        int listHeight = musicA.listHeight;
        RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        createViewMusic.getMusicSongListBackView().setLayoutParams(songListParams);
        createViewMusic.getMusicSongListBackView().setVisibility(View.GONE);
        createViewMusic.getMusicSongListBackView().setBackgroundColor(Color.WHITE);
        // The open list takes every touch on it, so nothing under it reacts.
        createViewMusic.getMusicSongListBackView().setClickable(true);
        BatteryStatus.setSystemBarColors(musicA.activity, "00000000", "00000000");
        // The header is an eighth of the list width, so 1080 px gives 135 px.
        int headerHeight = listWidth / 8;
        AllSongsBarView headerBar = new AllSongsBarView(musicA.context,listWidth,headerHeight,listBackgroundColor,musicA.typeface);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(listWidth,headerHeight);
        headerBar.setLayoutParams(headerParams);
        // The header bar and the all-songs text view both get all_song_tv_id; the recycler below
        // is placed BELOW the sibling with that id, which is the header bar in the list layout.
        headerBar.setId(R.id.all_song_tv_id);
        createViewMusic.getMusicSongListBackView().addView(headerBar,0);
        headerBar.setBackgroundColor(Color.TRANSPARENT);
        WidgetRefresher icons = launcherIcons;
        // The header bar is registered only when launcherIcons exists.
        if(icons!=null) {
            icons.registerSongsBar(headerBar);
        }

        musicA.allSongsTextView = new TextView(musicA.context);
        RelativeLayout.LayoutParams headerTxtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
        headerTxtParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        musicA.allSongsTextView.setLayoutParams(headerTxtParams);
        musicA.allSongsTextView.setId(R.id.all_song_tv_id);
        musicA.allSongsTextView.setGravity(Gravity.CENTER_VERTICAL);
        musicA.allSongsTextView.setBackgroundColor(Color.parseColor("#" + listBackgroundColor));
        TextView allSongsTextView = musicA.allSongsTextView;
        TextHelper.setText(musicA.context, R.string.allsongs, allSongsTextView);
        musicA.allSongsTextView.setTypeface(musicA.typeface);
        int allSongTVPadding = 20;
        // Right padding equal to the header height keeps the text clear of the header's right end.
        musicA.allSongsTextView.setPadding(allSongTVPadding, 0, headerHeight, 0);
        musicA.allSongsTextView.setTextColor(-1);

        RecyclerView songsListView = new RecyclerView(musicA.context, null);
        musicA.songsRecyclerView = songsListView;
        RelativeLayout.LayoutParams recyclerViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listHeight);
        recyclerViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        recyclerViewParams.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        songsListView.setLayoutParams(recyclerViewParams);
        songsListView.setVerticalScrollBarEnabled(false);
        createViewMusic.getMusicSongListBackView().addView(songsListView);

        // A one-column grid scrolling vertically, so songs show as a single list.
        musicA.layoutManager = new WrapContentGridLayoutManager(musicA.context, 1);
        musicA.layoutManager.setOrientation(RecyclerView.VERTICAL);
        musicA.songsRecyclerView.setLayoutManager(musicA.layoutManager);
        musicA.noSongsTextView = new TextView(musicA.context);
        RelativeLayout.LayoutParams noSongsTVParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        noSongsTVParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicA.noSongsTextView.setLayoutParams(noSongsTVParam);
        // Hidden at first and centred in the list, for when the song list is empty.
        musicA.noSongsTextView.setVisibility(View.GONE);
        TextView noSOngsTV = musicA.noSongsTextView;
        TextHelper.setText(musicA.context, R.string.no_song_in_the_list, noSOngsTV);
        musicA.noSongsTextView.setTextColor(Color.BLACK);
        createViewMusic.getMusicSongListBackView().addView(musicA.noSongsTextView);

        TextView alphaetTV = new TextView(musicA.context);
        // The letter bubble is a sixth of the list width, so 1080 px gives a 180 px square with an
        // oval background in the list colour, hidden until shown.
        int alphabetSize = listWidth / 6;
        RelativeLayout.LayoutParams alphaetTVParam = new RelativeLayout.LayoutParams(alphabetSize, alphabetSize);
        alphaetTVParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        alphaetTV.setLayoutParams(alphaetTVParam);
        alphaetTV.setVisibility(View.GONE);
        alphaetTV.setText("A");
        alphaetTV.setGravity(17);
        alphaetTV.setTextColor(Color.parseColor("#" + musicA.textColor));
        createViewMusic.getMusicSongListBackView().addView(alphaetTV);
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#" + listBackgroundColor));
        alphaetTV.setBackground(drawable);
        // Stored in layoutConfig so the back and home handlers can find the song list and close
        // it.
        Globals.layoutConfig.musicView = createViewMusic;

        Objects.requireNonNull(pagerHelper);
        Context notesContext = this.appContext;
        Activity activityA = this.activity;
        this.notesController = new NotesController(notesContext, activityA, primaryColor, launcherWidth, launcherHeight, dataPadding, typeface);
        final NotesView createViewNotes = new NotesView(this.appContext);
        final NotesController notesA = this.notesController;
        Objects.requireNonNull(notesA);
        // Globals.notes is replaced and refilled from the database on every setup.
        Globals.notes = new ArrayList<>();
        notesA.database = DatabaseHelper.getInstance();
        notesA.database.loadNotes(Globals.notes);
        RelativeLayout.LayoutParams notesViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        createViewNotes.setLayoutParams(notesViewParams);
        createViewNotes.setBackgroundColor(-12303292);

        RelativeLayout notesMainLayout = new RelativeLayout(notesA.context);
        RelativeLayout addNoteStartLayout = new RelativeLayout(notesA.context);
        // The start button, the add-note dialog and the notes list all start hidden; onBackPressed
        // later shows the list or the start button by the note count.
        addNoteStartLayout.setVisibility(View.GONE);
        notesMainLayout.addView(addNoteStartLayout);

        RelativeLayout addNotesDialogLayout = new RelativeLayout(notesA.context);
        addNotesDialogLayout.setVisibility(View.GONE);
        notesMainLayout.addView(addNotesDialogLayout);

        notesA.centerAreaLayout = new RelativeLayout(notesA.context);
        notesA.bottomAreaLayout = new RelativeLayout(notesA.context);
        RelativeLayout saveNoteLayout = new RelativeLayout(notesA.context);
        addNotesDialogLayout.addView(notesA.centerAreaLayout);
        addNotesDialogLayout.addView(notesA.bottomAreaLayout);
        addNotesDialogLayout.addView(saveNoteLayout);

        RelativeLayout showNotesLayout = new RelativeLayout(notesA.context);
        showNotesLayout.setVisibility(View.GONE);
        notesMainLayout.addView(showNotesLayout);

        notesA.headerTextView = new TextView(notesA.context);
        // The header is a tenth of the notes height and leaves that much width free on the right:
        // height 1920 gives a 192 px header.
        int headerTextHeight = notesA.height/10;
        RelativeLayout.LayoutParams headerTextParams = new RelativeLayout.LayoutParams(notesA.width - headerTextHeight, headerTextHeight);
        notesA.headerTextView.setLayoutParams(headerTextParams);
        TextView headerTextView = notesA.headerTextView;
        TextHelper.setText(notesA.context, R.string.notes, headerTextView);
        notesA.headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        notesA.headerTextView.setBackgroundColor(Color.TRANSPARENT);
        int headerPadding = notesA.padding*2;
        notesA.headerTextView.setPadding(headerPadding,headerPadding,headerPadding,headerPadding);
        BatteryStatus.styleText(notesA.headerTextView, 28, Globals.layoutConfig.fontSize, notesA.textColor, notesA.typeface, 1);
        showNotesLayout.addView(notesA.headerTextView);

        RelativeLayout addNoteAreaLayout = new RelativeLayout(notesA.context);
        notesA.notesRecyclerView = new RecyclerView(notesA.context, null);
        int notesHeight = notesA.height;
        // The list fills the height minus a sixth and starts a tenth down, below the header:
        // height 1920 gives a 1600 px list at y 192.
        AbsListView.LayoutParams notesListParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, notesHeight - notesHeight/6);
        notesA.notesRecyclerView.setLayoutParams(notesListParams);
        notesA.headerTextView.setLayoutParams(headerTextParams);
        notesA.notesRecyclerView.setY(notesA.height/10.0f);
        LayoutConfig config = Globals.layoutConfig;
        NotesAdapter notesAdapter = new NotesAdapter(notesA.context, Globals.notes, notesA.width, notesA.textColor, config.fontColor, config.fontSize, config.typeface);
        notesA.notesAdapter = notesAdapter;
        notesA.notesRecyclerView.setAdapter(notesAdapter);
        notesA.layoutManager = new WrapContentGridLayoutManager(notesA.context, 1);
        notesA.layoutManager.setOrientation(RecyclerView.VERTICAL);
        notesA.notesRecyclerView.setLayoutManager(notesA.layoutManager);
        NotesAdapter theRecordAdapter = notesA.notesAdapter;
        NoteClickListener noteClickListener = new NoteClickListener(notesA);
        Objects.requireNonNull(theRecordAdapter);
        // The click and long-click listeners are static fields of NotesAdapter, so they apply to
        // every adapter and the latest setup replaces earlier ones.
        NotesAdapter.clickListener = noteClickListener;
        theRecordAdapter = notesA.notesAdapter;
        NoteLongClickListener noteLongClickListener = new NoteLongClickListener(notesA);
        Objects.requireNonNull(theRecordAdapter);
        NotesAdapter.longClickListener = noteLongClickListener;
        showNotesLayout.addView(addNoteAreaLayout);
        showNotesLayout.addView(notesA.notesRecyclerView);

        createViewNotes.mainBackLayout = notesMainLayout;
        createViewNotes.addNoteStartButtonLayout = addNoteStartLayout;
        createViewNotes.addNotesDialogLayout = addNotesDialogLayout;
        createViewNotes.centerAreaLayout = notesA.centerAreaLayout;
        createViewNotes.bottomAreaLayout = notesA.bottomAreaLayout;
        createViewNotes.saveNoteButtonLayout = saveNoteLayout;
        createViewNotes.showNotesLayout = showNotesLayout;
        createViewNotes.addNoteAreaLayout = addNoteAreaLayout;

        // These listeners switch between the start button, the add dialog and the list by getting
        // the layouts they change.
        addNoteStartLayout.setOnClickListener(new StartButtonClickListener(notesA, addNotesDialogLayout));

        addNoteAreaLayout.setOnClickListener(new AddNoteClickListener(notesA, showNotesLayout, addNotesDialogLayout));

        saveNoteLayout.setOnClickListener(new SaveNoteClickListener(notesA, addNoteStartLayout, addNotesDialogLayout, showNotesLayout));

        Globals.layoutConfig.notesView = createViewNotes;

        Objects.requireNonNull(pagerHelper);
        Preferences preferences1 = this.preferences;
        QuotesController quotesControl = new QuotesController(this.appContext, preferences1);

        final QuotesView createViewQuotes = new QuotesView(this.appContext);
        ArrayList<Quote> quotesList = new ArrayList<>();
        Globals.quotes = quotesList;
        DatabaseHelper quotesDb = quotesControl.database;
        String[] quoteColumns = {"QUOTES_SEQ", "QUOTES_AUTHOR", "QUOTES_DATA"};
        // Quotes are read in ascending QUOTES_SEQ order; an empty table leaves Globals.quotes
        // empty, and the cursor is closed either way.
        Cursor quotesCursor = quotesDb.database.query(true, "TAB_QUOTES", quoteColumns, null, null, null, null, "QUOTES_SEQ ASC", null);
        if (quotesCursor.getCount() != 0) {
            quotesCursor.moveToFirst();
            while (!quotesCursor.isAfterLast()) {
                Quote quote = new Quote();
                quotesCursor.getInt(0);
                quote.author = quotesCursor.getString(1);
                quote.text = quotesCursor.getString(2);
                quotesList.add(quote);
                quotesCursor.moveToNext();
            }
        }
        quotesCursor.close();

        RelativeLayout.LayoutParams quotesViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        createViewQuotes.setLayoutParams(quotesViewParams);
        createViewQuotes.setBackgroundColor(-12303292);
        Context context4 = quotesControl.context;
        RelativeLayout q1xx = new RelativeLayout(context4);
        Context context3 = quotesControl.context;
        RelativeLayout q2xx = new RelativeLayout(context3);
        Context context2 = quotesControl.context;
        RelativeLayout q3xx = new RelativeLayout(context2);
        Context context5 = quotesControl.context;
        RelativeLayout q4xx = new RelativeLayout(context5);
        Context context6 = quotesControl.context;
        RelativeLayout q5xx = new RelativeLayout(context6);
        Context context7 = quotesControl.context;
        RelativeLayout backQuoteA = new RelativeLayout(context7);
        Context context8 = quotesControl.context;
        RelativeLayout backQuoteB = new RelativeLayout(context8);
        Context context9 = quotesControl.context;
        RelativeLayout shareQuoteLayout = new RelativeLayout(context9);
        Context context10 = quotesControl.context;
        RelativeLayout copyQuoteLayout = new RelativeLayout(context10);

        // All quote layouts sit in one main layout, and the view keeps named references so its
        // getters can find them.
        q1xx.addView(q2xx);
        q1xx.addView(q3xx);
        q1xx.addView(q4xx);
        q1xx.addView(q5xx);
        q1xx.addView(backQuoteA);
        q1xx.addView(backQuoteB);
        q1xx.addView(shareQuoteLayout);
        q1xx.addView(copyQuoteLayout);
        createViewQuotes.mainBackLayout = q1xx;
        createViewQuotes.refreshBackLayout = q2xx;
        createViewQuotes.middleAreaBackLayout = q3xx;
        createViewQuotes.bottomAreaBackLayout = q4xx;
        createViewQuotes.topOptionsBackLayout = q5xx;
        createViewQuotes.nextLayout = backQuoteA;
        createViewQuotes.previousLayout = backQuoteB;
        createViewQuotes.shareLayout = shareQuoteLayout;
        createViewQuotes.copyLayout = copyQuoteLayout;

        // Next and previous both receive the middle, bottom and top layouts that change with the
        // quote shown.
        backQuoteA.setOnClickListener(new NextQuoteClickListener(quotesControl, q3xx, q4xx, q5xx));

        backQuoteB.setOnClickListener(new PreviousQuoteClickListener(quotesControl, q3xx, q4xx, q5xx));

        copyQuoteLayout.setOnClickListener(new CopyQuoteClickListener(quotesControl));

        shareQuoteLayout.setOnClickListener(new ShareQuoteClickListener(quotesControl));

        LayoutConfig quotesConfig = Globals.layoutConfig;
        quotesConfig.quotesView = createViewQuotes;
        // From here pagerHelper.source is set; onBackPressed reads pager, notesView, width and
        // primaryColor through it.
        pagerHelper.source = quotesConfig;
        // Builds the three pages that the page fragments show.
        new LauncherPagerAdapter(this);

        // Locked apps are read from the database once per setup; onActivityResult reloads them
        // after unlocking.
        Globals.lockedApps = this.db.getLockedApps();

        // Both ad flags are written on every setup, replacing any earlier stored values.
        this.preferences.putBoolean(R.string.pref_key__show_ads_key,true);
        this.preferences.putBoolean(R.string.pref_key__show_test_ads,false);
        if (this.preferences.isAdsEnabled()) {

            AdInitListener initializationListener = new AdInitListener();

            MobileAds.initialize(this, initializationListener);

            loadInterstitialAd();

            // Clears canShowAds after the first load, so the next showInterstitialIfReady counts
            // up instead of showing.
            this.preferences.setCanShowAds(false);
        }

        // Track whether the soft keyboard is shown
        this.mainBackLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                mainBackLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = mainBackLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // Open when the hidden part is over 15% of the root height: a root of 2000 px with
                // r.bottom at 1200 gives 800 px, above 300, so open.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    if(!Globals.isKeyboardOpen) {
                        Globals.isKeyboardOpen = true;
                    }

                }
                else {
                    // keyboard is closed
                    if(Globals.isKeyboardOpen) {
                        Globals.isKeyboardOpen = false;
                    }

                }
            }
        });

        // The dialog layout is found and hidden before showTermsDialog, which returns early while
        // Globals.dialogLayout is null.
        Globals.dialogLayout=(RelativeLayout)this.findViewById(R.id.launcherActivityDialogLayout);
        Globals.dialogLayout.setOnClickListener(new DialogClickListener(this));
        Globals.dialogLayout.setVisibility(View.GONE);
        this.showTermsDialog();


        // The pager shows three PageFragment pages; an offscreen limit of 3 keeps all of them
        // alive, it starts on the middle page 1, and its transformer comes from the stored
        // animation number.
        final HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        Globals.layoutConfig.pager.setAdapter(adapter);
        Objects.requireNonNull(pagerHelper);
        Globals.layoutConfig.pager.setOffscreenPageLimit(3);
        Objects.requireNonNull(pagerHelper);
        Globals.layoutConfig.pager.setCurrentItem(1);

        Globals.layoutConfig.pager.setPageTransformer(true, BatteryStatus.getPageTransformer(this.preferences.getPagerAnimation()));
        Globals.layoutConfig.pager.addOnPageChangeListener(new PageChangeListener(this, 0));
    }

    /**
     * new Handler binds to the calling thread's looper and runs LauncherTask mode 1 after 5 ms,
     * after the current work on that thread has finished.
     */
    public final void restartDelayed(){
        new Handler().postDelayed(new LauncherTask(this, 1), 5);
    }

    @Override
    public void onDestroy() {
        // The player and audio focus this instance took in setupViews go with it.
        musicPlayer.handler.removeCallbacks(musicPlayer.progressTick);
        musicPlayer.mediaPlayer.release();
        if (musicPlayer.audioManager != null) {
            musicPlayer.audioManager.abandonAudioFocus(musicPlayer.focusChangeListener);
        }
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // The mask test is true only when the brought-to-front bit is clear, whatever the other
        // flags are.
        if (Intent.ACTION_MAIN.equals(action) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT))
        {
            Globals.isOverlayOpen = false;

            Objects.requireNonNull(pagerHelper);
            boolean shown = false;
            for (Object fragment : this.getSupportFragmentManager().getFragments()) {
                if(!(fragment instanceof BasePageFragment)) {
                    continue;
                }
                shown = ((BasePageFragment) fragment).handleHomePressed();
                if(shown)
                    break;
            }
            if(Globals.overlayLayout != null) {
                Globals.overlayLayout.removeAllViews();
                Globals.overlayLayout.setVisibility(View.GONE);
            }
            BatteryStatus.hideKeyboard(activity);
            if(Globals.layoutConfig.pager !=null && Globals.layoutConfig.pager.getVisibility()!=View.VISIBLE){
                Globals.layoutConfig.pager.setVisibility(View.VISIBLE);
            }
            Objects.requireNonNull(pagerHelper);
            if(Globals.layoutConfig.musicView.getMusicSongListBackView()!=null && Globals.layoutConfig.musicView.getMusicSongListBackView().getVisibility()==View.VISIBLE){
                Globals.layoutConfig.musicView.getMusicSongListBackView().setVisibility(View.GONE);
            }
            if(Globals.dialogLayout!=null && Globals.dialogLayout.getVisibility()==View.VISIBLE){
                Globals.dialogLayout.setVisibility(View.GONE);
            }
            if(Globals.layoutConfig.pager !=null){
                int currentItem = Globals.layoutConfig.pager.getCurrentItem();
                Objects.requireNonNull(pagerHelper);
                if(currentItem!=1){
                    ViewPager homePager = Globals.layoutConfig.pager;
                    Objects.requireNonNull(pagerHelper);
                    homePager.setCurrentItem(1);
                }
            }
            if(slidingPanel!=null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }

    }

    @Override
    public void onPause() {
        // The flag is cleared before the pending tick is removed.
        this.tickerEnabled = false;
        uiHandler.removeCallbacks(this.clockTicker);
        // Zero for both animation resources turns off the window transition for this change.
        overridePendingTransition(0, 0);

        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Moves to the middle page again after creation, once the pager exists.
        if(Globals.layoutConfig.pager !=null){
            Objects.requireNonNull(pagerHelper);
            Globals.layoutConfig.pager.setCurrentItem(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 23:
                // Songs load once for each grant of the storage permission; the length check
                // covers a grantResults array shorter than permissions.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    Objects.requireNonNull(permission);
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Objects.requireNonNull(pagerHelper);
                        musicPlayer.new LoadSongsTask(this.getApplicationContext(),Globals.layoutConfig.primaryColor).execute(new Void[0]);
                    }
                }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // With the terms accepted, resume undoes the pager scale, hides the keyboard and darkens
        // the bars while the loading overlay or a dialog shows. It tries an ad only while the
        // dialog layout exists and is hidden; otherwise it shows the terms dialog again.
        if(!this.preferences.needsTermsAcceptance()) {
            scaleOutBackground();
            BatteryStatus.hideKeyboard(activity);
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                BatteryStatus.setSystemBarColors(activity, "80000000", "80000000");
            } else if(Globals.dialogLayout!=null && Globals.dialogLayout.getVisibility()==View.VISIBLE){
                BatteryStatus.setSystemBarColors(activity,"33000000", "33000000");
            }
            if(Globals.dialogLayout!=null && Globals.dialogLayout.getVisibility()!=View.VISIBLE) {
                showInterstitialIfReady();
            }
        }else{
            showTermsDialog();
        }
        // The ticker starts in both cases, and running it directly refreshes the clock at once
        // instead of waiting for the first tick.
        this.tickerEnabled = true;
        this.clockTicker.run();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStart() {
        overridePendingTransition(0, 0);
        Objects.requireNonNull(pagerHelper);
        try {
            // Registration is wrapped so a failure is printed and onStart still refreshes the
            // widgets and reaches super.onStart.
            this.registerReceiver(this.timeReceiver, timeChangeFilter);
        } catch (Exception ex) { ex.printStackTrace(); }

        Objects.requireNonNull(pagerHelper);
        try {
            this.registerReceiver(this.powerReceiver, powerFilter);
        } catch (Exception ex) { ex.printStackTrace(); }

        Objects.requireNonNull(pagerHelper);
        Objects.requireNonNull(pagerHelper);
        Objects.requireNonNull(pagerHelper);
        Objects.requireNonNull(pagerHelper);

        // Time, day, battery and date are refreshed on every start, since no receiver was
        // listening while the activity was stopped.
        launcherIcons.updateTime();
        launcherIcons.updateDay();
        launcherIcons.updateBattery();
        Objects.requireNonNull(launcherIcons);
        launcherIcons.updateDate();
        Objects.requireNonNull(launcherIcons);
        Objects.requireNonNull(launcherIcons);

        WidgetRefresher icons = launcherIcons;
        try {
            ((WifiManager) this.appContext.getSystemService(Context.WIFI_SERVICE)).getWifiState();
        } catch (Exception ex) {}
        Objects.requireNonNull(icons);

        icons = launcherIcons;
        Settings.System.getInt(this.appContext.getContentResolver(), "airplane_mode_on", 0);
        Objects.requireNonNull(icons);

        icons = launcherIcons;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null) {
            defaultAdapter.isEnabled();
        }
        Objects.requireNonNull(icons);

        icons = launcherIcons;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Method declaredMethod = Class.forName(connectivityManager.getClass().getName())
                    .getDeclaredMethod("getMobileDataEnabled");
            declaredMethod.setAccessible(true);
            ((Boolean) declaredMethod.invoke(connectivityManager)).booleanValue();
        } catch (Exception ex) {}
        Objects.requireNonNull(icons);
        super.onStart();
    }

    @Override
    public void onStop() {
        Objects.requireNonNull(pagerHelper);
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught here so onStop always reaches super.onStop.
            this.unregisterReceiver(this.timeReceiver);
        } catch (Exception ex) { ex.printStackTrace(); }

        Objects.requireNonNull(pagerHelper);
        try {
            this.unregisterReceiver(this.powerReceiver);
        } catch (Exception ex) { ex.printStackTrace(); }

        Objects.requireNonNull(pagerHelper);
        Objects.requireNonNull(pagerHelper);
        Objects.requireNonNull(pagerHelper);
        Objects.requireNonNull(pagerHelper);
        super.onStop();
    }


    public void showInterstitialIfReady(){

        // If Ads are not used, return
        if(!this.preferences.isAdsEnabled()) {
            return;
        }

        // Get ad count
        int countVal = this.preferences.getInt(R.string.pref_key__ads_count_value_key, -12);

        // Defaults to false, so without an explicit setCanShowAds(true), as in showAdIfRequested
        // and applyTypeface, only the counting branch runs.
        Boolean canShowAds = this.preferences.getBoolean(R.string.pref_key__can_show_ads, false);

        Log.d("Checkads", "Ads, CountVal=" + countVal + ", canShowAds=" + canShowAds);

        // Show ads once the count threshold is reached
        if(countVal >= 18 && canShowAds){

            if(this.interstitialAd == null) {
                Log.d("Checkads", "Ads object become null");
                // The load reports through its callback, so the check below usually still finds
                // null within the same call.
                loadInterstitialAd();
            }


            Log.d("Checkads", "Now display ads");

            // If the data is loaded, display ads
            if (this.interstitialAd != null) {
                this.interstitialAd.show(activity);
                // The count goes back to 1 after an ad, so 17 more counted calls bring it to 18
                // again.
                preferences.setAdsCount(1);
                preferences.setCanShowAds(false);
            } else {
                // No ad was ready: the flag is cleared and another load starts, so the next chance
                // comes with a later setCanShowAds(true).
                preferences.setCanShowAds(false);
                Log.d("Checkads", "The interstitial ad wasn't ready yet.");
                loadInterstitialAd();
            }
        }
        else {
            // Increment the ad count
            countVal++;
            // A count that has reached 18 only because canShowAds was false keeps rising here.
            preferences.setAdsCount(countVal);
            preferences.setCanShowAds(false);
            LayoutConfig config = Globals.layoutConfig;
            BatteryStatus.showRatingDialog(this.appContext,this.activity,config.width,config.primaryColor, config.typeface, config.fontSize, this.preferences);
        }
    }
    /**
     * Only true does anything: it sets the flag and runs the same check as
     * showInterstitialIfReady.
     */
    public void showAdIfRequested(boolean isShow){
        // Try to display Ads
        if(isShow) {
            preferences.setCanShowAds(true);
            showInterstitialIfReady();
        }
    }

    /**
     * The installed apps load on a background thread so the main thread is not blocked; refreshIcons
     * then rebinds the icons.
     */
    public void startIconLoading(){
        WidgetRefresher icons = launcherIcons;
        Objects.requireNonNull(icons);
        // Start icon loading
        new Thread(new WidgetLoader(icons)).start();
    }
    public void applyTypeface(){

        Typeface typeface = this.preferences.getTypeface();
        Globals.layoutConfig.typeface = typeface;
        int fontSize = this.preferences.getFontSize();
        LayoutConfig layoutConfig = Globals.layoutConfig;
        layoutConfig.fontSize = fontSize;
        // Each clock widget stores its own typeface and is invalidated to redraw; missing widgets
        // are skipped.
        DigitalClockView digitalClock = launcherIcons.digitalClock;
        if (digitalClock != null) {
            DigitalClockView homeA = digitalClock;
            homeA.typeface = typeface;
            homeA.invalidate();
        }
        BatteryGaugeView batteryGauge = launcherIcons.batteryGauge;
        if (batteryGauge != null) {
            BatteryGaugeView homeAA = batteryGauge;
            homeAA.typeFace = typeface;
            homeAA.invalidate();
        }
        DateDialView dateDial = launcherIcons.dateDial;
        if (dateDial != null) {
            DateDialView homeAB = dateDial;
            homeAB.typeface = typeface;
            homeAB.invalidate();
        }
        List<StyledView> qwdgt = launcherIcons.styledViews;
        if (qwdgt != null) {
            Iterator<StyledView> qwdgtItr = qwdgt.iterator();

            while(qwdgtItr.hasNext()) {
                StyledView styledView = qwdgtItr.next();
                styledView.setTypeface(typeface);
            }
        }

        List<Updatable> backwdgt = launcherIcons.tickers;
        if (backwdgt != null) {
            Iterator<Updatable> qBPiteratar = backwdgt.iterator();
            while(qBPiteratar.hasNext()) {
                Updatable ticker = qBPiteratar.next();
                ticker.setTypeface(typeface);
            }
        }
        // songsBar is used without a null check, so it must have been registered before this runs.
        launcherIcons.songsBar.setTypeface(typeface);
        FavoritesHost favoriteappReset = launcherIcons.favoritesHost;
        if (favoriteappReset != null) {
            FavoritesView favAppA = (FavoritesView)favoriteappReset;
            LayoutConfig config = Globals.layoutConfig;
            Typeface configTypeface = config.typeface;
            favAppA.typeface = configTypeface;
            TextStyle labelStyle = favAppA.labelStyle;
            labelStyle.typeface = configTypeface;
            // The chained assignment sets the app-label size and reuses the same value for folder
            // labels.
            int configFontSize = labelStyle.fontSize = config.fontSize;
            TextStyle folderLabelStyle = favAppA.folderLabelStyle;
            folderLabelStyle.typeface = configTypeface;
            folderLabelStyle.fontSize = configFontSize;
            // Passing the app list again rebinds the favourites with the new label styles.
            favAppA.setApps(Globals.favoriteApps);
            favAppA.titleView.setTypeface(Globals.layoutConfig.typeface);
            favAppA.titleView.invalidate();
            favAppA.emptyView.setTypeface(Globals.layoutConfig.typeface);
            favAppA.emptyView.invalidate();
            EditText searchEditText = favAppA.searchEditText;
            if (searchEditText != null) {
                searchEditText.setTypeface(Globals.layoutConfig.typeface);
                favAppA.searchEditText.invalidate();
            }

            // Only holders between the first and last visible positions are touched. With nothing
            // visible both are -1, the loop runs once with -1, findViewHolderForAdapterPosition
            // returns null, and the instanceof test fails.
            int position = favAppA.layoutManager.findFirstVisibleItemPosition();
            int lastPosition = favAppA.layoutManager.findLastVisibleItemPosition();

            for(; position <= lastPosition; ++position) {
                if (favAppA.sectionsRecyclerView.findViewHolderForAdapterPosition(position) instanceof FavoritesSectionAdapter.SectionHolder) {
                    FavoritesSectionAdapter.SectionHolder sectionHolder = (FavoritesSectionAdapter.SectionHolder)favAppA.sectionsRecyclerView.findViewHolderForAdapterPosition(position);
                    if (sectionHolder != null) {
                        sectionHolder.titleView.setTypeface(Globals.layoutConfig.typeface);
                        int childCount = sectionHolder.appsRecyclerView.getChildCount();

                        // The inner loop takes child positions 0 up to the child count minus one:
                        // four children give positions 0 to 3.
                        for(int childIndex = 0; childIndex < childCount; ++childIndex) {
                            if (sectionHolder.appsRecyclerView.findViewHolderForAdapterPosition(childIndex) instanceof FavoriteAppsAdapter.AppHolder) {
                                FavoriteAppsAdapter.AppHolder appHolder = (FavoriteAppsAdapter.AppHolder)sectionHolder.appsRecyclerView.findViewHolderForAdapterPosition(childIndex);
                                // Only holders tagged with a package name are app icons, and their
                                // label style takes the new size and typeface.
                                if (appHolder != null && appHolder.rootView.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
                                    AppLabelView labelView = appHolder.iconView;
                                    Objects.requireNonNull(Globals.layoutConfig);
                                    LayoutConfig labelConfig = Globals.layoutConfig;
                                    TextStyle textStyle = labelView.textStyle;
                                    textStyle.fontSize = labelConfig.fontSize;
                                    textStyle.typeface = labelConfig.typeface;
                                    labelView.invalidate();
                                }
                            }
                        }
                    }
                }
            }

            favAppA.listStyle.typeface = Globals.layoutConfig.typeface;
            LayoutConfig barConfig = Globals.layoutConfig;
            // The search bar background is redrawn from the current primary colour with a radius
            // of a fifth of the padding.
            BatteryStatus.setRoundedBackground(favAppA.searchBar, "4D" + barConfig.primaryColor, barConfig.primaryColor, barConfig.padding / 5, 50);
            favAppA.tintSwitches();

            // Dock positions 0 to 8, nine slots, are checked, and only those tagged with a package
            // name are recoloured.
            for(int dockIndex = 0; dockIndex <= 8; ++dockIndex) {
                if (favAppA.dockRecyclerView.findViewHolderForAdapterPosition(dockIndex) instanceof DockAdapter.DockHolder) {
                    DockAdapter.DockHolder dockHolder = (DockAdapter.DockHolder)favAppA.dockRecyclerView.findViewHolderForAdapterPosition(dockIndex);
                    if (dockHolder != null && dockHolder.rootView.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
                        dockHolder.iconView.setColor(Globals.layoutConfig.primaryColor);
                    }
                }
            }
        }
        Objects.requireNonNull(pagerHelper);
        if(musicPlayer !=null){
            Objects.requireNonNull(Globals.layoutConfig);
            musicPlayer.typeface = typeface;
            int position = musicPlayer.layoutManager.findFirstVisibleItemPosition();

            int lastPosition;
            // Visible song rows get the typeface on title, artist and duration; the adapter update
            // below then rebinds every row.
            for(lastPosition = musicPlayer.layoutManager.findLastVisibleItemPosition(); position <= lastPosition; ++position) {
                if (musicPlayer.songsRecyclerView.findViewHolderForAdapterPosition(position) instanceof SongsAdapter.SongViewHolder) {
                    SongsAdapter.SongViewHolder songHolder = (SongsAdapter.SongViewHolder)musicPlayer.songsRecyclerView.findViewHolderForAdapterPosition(position);
                    if (songHolder != null) {
                        songHolder.titleView.setTypeface(typeface);
                        songHolder.artistView.setTypeface(typeface);
                        songHolder.durationView.setTypeface(typeface);
                    }
                }
            }
            SongsAdapter songsAdapter = musicPlayer.songsAdapter;
            if(songsAdapter!=null) {
                songsAdapter.typeface = typeface;
                songsAdapter.notifyDataSetChanged();
            }

            TextView noSongsView = musicPlayer.noSongsTextView;
            if (noSongsView != null) {
                noSongsView.setTypeface(typeface);
                musicPlayer.noSongsTextView.invalidate();
            }
        }
        BaseMusicView musicView = Globals.layoutConfig.musicView;
        if(musicView!=null){
            musicView.getSingerNameView().setTypeface(typeface);
            musicView.getSongNameView().setTypeface(typeface);
            musicView.getSongEndTimeView().setTypeface(typeface);
            musicView.getSongStartTimeView().setTypeface(typeface);
        }
        Objects.requireNonNull(pagerHelper);
        // The casts depend on nesting: the first child must be a RelativeLayout whose first child
        // is a TextView, and any other structure throws ClassCastException.
        if (Globals.layoutConfig.quotesView.getAuthorNameBV() != null) {
            ((TextView) (((RelativeLayout) Globals.layoutConfig.quotesView.getAuthorNameBV().getChildAt(0)).getChildAt(0))).setTypeface(typeface);
        }
        if (Globals.layoutConfig.quotesView.getQuoteDataBV() != null) {
            ((TextView) (((RelativeLayout) Globals.layoutConfig.quotesView.getQuoteDataBV().getChildAt(0)).getChildAt(0))).setTypeface(typeface);
        }
        Objects.requireNonNull(pagerHelper);
        // The start button nests a LinearLayout instead, so its cast differs from the others.
        if (Globals.layoutConfig.notesView.getAddNoteStartButtonBV() != null) {
            ((TextView) (((LinearLayout) Globals.layoutConfig.notesView.getAddNoteStartButtonBV().getChildAt(0)).getChildAt(0))).setTypeface(typeface);
        }
        if (Globals.layoutConfig.notesView.getAddNotesDialogBV() != null) {
            RelativeLayout recordsMainLayout = (RelativeLayout) Globals.layoutConfig.notesView.getAddNotesDialogBV().getChildAt(0);
            if(recordsMainLayout.getChildAt(0) instanceof TextView) {
                ((TextView) recordsMainLayout.getChildAt(0)).setTypeface(typeface);
            }
        }
        if (Globals.layoutConfig.notesView.getTitleEditTextBV() != null) {
            ((EditText) (((RelativeLayout) Globals.layoutConfig.notesView.getTitleEditTextBV().getChildAt(0)).getChildAt(0))).setTypeface(typeface);
        }
        if (Globals.layoutConfig.notesView.getDescriptionEditTextBV() != null) {
            ((EditText) (((RelativeLayout) Globals.layoutConfig.notesView.getDescriptionEditTextBV().getChildAt(0)).getChildAt(0))).setTypeface(typeface);
        }
        if(notesController!=null){
            NotesController notes = notesController;
            LayoutConfig notesConfig = Globals.layoutConfig;
            notes.typeface = notesConfig.typeface;
            if (notes.headerTextView!= null) {
                // The header is styled at base size 30 here, while setupViews used 28.
                BatteryStatus.styleText(notes.headerTextView, 30, notesConfig.fontSize,notes.textColor, notes.typeface, 1);
                notes.headerTextView.invalidate();
            }

            int position = notes.layoutManager.findFirstVisibleItemPosition();

            int lastPosition;
            for(lastPosition = notes.layoutManager.findLastVisibleItemPosition(); position <= lastPosition; ++position) {
                if (notes.notesRecyclerView.findViewHolderForAdapterPosition(position) instanceof NotesAdapter.NoteViewHolder) {
                    NotesAdapter.NoteViewHolder noteHolder = (NotesAdapter.NoteViewHolder) notes.notesRecyclerView.findViewHolderForAdapterPosition(position);
                    if (noteHolder != null) {
                        // Visible notes get white titles at base size 18 and descriptions at 16.
                        BatteryStatus.styleText(noteHolder.titleView, 18, fontSize, "ffffff", notes.typeface, 1);
                        BatteryStatus.styleText(noteHolder.descriptionView, 16, fontSize, "ffffff", notes.typeface, 1);
                    }
                }
            }
            if(notes.notesAdapter!=null){
                notes.notesAdapter.typeface = notes.typeface;
            }
        }
        if(this.themeColorLabel!=null){
            this.themeColorLabel.setTypeface(typeface);
            this.themeColorLabel.invalidate();
        }
        if(this.wallpaperLabel!=null){
            this.wallpaperLabel.setTypeface(typeface);
            this.wallpaperLabel.invalidate();
        }
        if(this.settingsLabel!=null){
            this.settingsLabel.setTypeface(typeface);
            this.settingsLabel.invalidate();
        }

        // Set ads flag
        this.preferences.setCanShowAds(true);
        showInterstitialIfReady();
    }

    /**
     * Rebinds every home icon after the app list changes: a folder gets its stored folder list
     * again, and an app is looked up again in Globals.appsByKey. The favourites view is then told
     * the apps changed. Nothing is done for holders when appIconHolders is null.
     */
    public void refreshIcons(){
        WidgetRefresher icons = launcherIcons;
        if(icons.appIconHolders!=null){
            for (AppIconHolder view : icons.appIconHolders) {
                // String.valueOf turns a missing tag into "null", so an untagged view takes the
                // app branch.
                if("FOLDER".equals(String.valueOf(((RelativeLayout) view).getTag(R.string.TAG_ICON_TYPE)))){
                    view.setFolderApps((List) ((RelativeLayout) view).getTag(R.string.TAG_FOLDER_LIST));
                }else {
                    // The key is activity##package, for example Main##org.example; a key not in
                    // the map gives null to setApp.
                    String activityPkgName = ((RelativeLayout) view).getTag(R.string.TAG_APP_ACTIVITY_NAME) + "##" + ((RelativeLayout) view).getTag(R.string.TAG_APP_PACKAGE_NAME);
                    view.setApp(Globals.appsByKey.get(activityPkgName));
                }
            }
        }

        FavoritesHost homefavsapp = icons.favoritesHost;
        if(homefavsapp!=null){
            FavoritesView homefavsA = (FavoritesView) homefavsapp;
            homefavsA.onAppsChanged("Success");
        }
    }
    /**
     * Stores the number, applies its transformer to the pager at once and then posts the delayed
     * restart.
     */
    public void setPageAnimation(int animationNumber){
        this.preferences.putInt(R.string.pref_key__pager_animation_number, animationNumber);
        Globals.layoutConfig.pager.setPageTransformer(true, BatteryStatus.getPageTransformer(animationNumber));
        restartDelayed();
    }

    /**
     * Supplies the home pager's three PageFragment pages, positions 0 to 2, each made by
     * PageFragment.newInstance with its own position. POSITION_NONE makes every page be re-created
     * on each notifyDataSetChanged.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            Objects.requireNonNull(pagerHelper);
            // Three pages, matching the offscreen limit of 3 set in setupViews so none of them is
            // destroyed while paging.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return PageFragment.newInstance(position);
                case 1:
                    return PageFragment.newInstance(position);
                case 2:
                    return PageFragment.newInstance(position);
            }
            // Positions outside 0 to 2 also get a PageFragment, built with that position.
            return PageFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as gone makes ViewPager drop and rebuild the pages whenever the
            // adapter is notified.
            return POSITION_NONE;
        }
    }
}
