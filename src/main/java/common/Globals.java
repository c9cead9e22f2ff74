package common;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apps.AppItem;
import notes.Note;
import quotes.Quote;

/**
 * State shared by the launcher's parts for the life of the process.
 */
public class Globals {
    /**
     * Static flags start false and lists start null until assigned.
     */
    public static boolean isBackgroundScaled;
    public static boolean isOverlayOpen;
    public static boolean shortcutAdded;
    public static boolean isKeyboardOpen;
    /**
     * Null until Launcher.onCreate fills it, so reading it earlier throws.
     */
    public static LayoutConfig layoutConfig;
    /** Locked apps, keyed "activityName##packageName". */
    public static List<String> lockedApps;
    public static ArrayList<Note> notes;
    public static RelativeLayout dialogLayout;
    public static ViewGroup overlayLayout;
    public static List<AppItem> allApps;
    /** Installed apps by "activityName##packageName". */
    public static Map<String, AppItem> appsByKey;
    public static List<AppItem> favoriteApps;
    /**
     * Raw list, so its element type is not checked at compile time.
     */
    public static ArrayList songs;
    public static ArrayList<Quote> quotes;
}
