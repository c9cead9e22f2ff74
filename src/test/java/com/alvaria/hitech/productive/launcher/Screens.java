package com.alvaria.hitech.productive.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import common.Preferences;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test support: starts the launcher as the host does and finds its views. */
public final class Screens {
    private Screens() {
    }

    /** A start with the terms already accepted. */
    public static Launcher startAccepted() {
        return startAcceptedController().get();
    }

    /** The controller of a start with the terms already accepted. */
    public static ActivityController<Launcher> startAcceptedController() {
        // Marking the terms dialog as not open before the start skips it, so the home pager is
        // showing.
        Preferences.instance.putBoolean(R.string.pref_key__is_term_condition_dialog_open, false);
        return start();
    }

    public static ActivityController<Launcher> start() {
        // setup() takes the activity through create, start and resume. The idle that follows
        // drains the work those steps posted.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Installs an app whose launcher activity is pkg + ".Main", labelled label. */
    public static void install(String pkg, String label) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A label and a MAIN/LAUNCHER filter are both needed for the activity to come back from
        // launcher-activity queries under that name.
        ActivityInfo activity = packages.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        packages.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** The first view under root (root included) of the given type, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible TextView under root whose text is exactly the given text. */
    public static TextView withText(View root, String text) {
        // The match is on the whole text, so " Terms" with its leading space does not match
        // "Terms".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap at the view's centre. */
    public static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A tap at x, y in the view, sent through the launcher's window as a finger does. */
    public static void touch(View view, float x, float y) {
        // Both events share one down time and are 50 ms apart, well under the long-press timeout,
        // so the gesture reads as a tap.
        long now = SystemClock.uptimeMillis();
        send(view, now, now, MotionEvent.ACTION_DOWN, x, y);
        send(view, now, now + 50, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** A swipe by dx, dy from the view's centre. */
    public static void swipe(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        send(view, now, now, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            // The four moves are a quarter of the distance each, 20 ms apart. For dx = -200 they
            // land at x-50, x-100, x-150 and x-200, before the up at 80 ms.
            send(view, now, now + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4);
        }
        send(view, now, now + 80, MotionEvent.ACTION_UP, x + dx, y + dy);
        settle();
    }

    public static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        send(view, now, now, MotionEvent.ACTION_DOWN, x, y);
        send(view, now, now + 50, MotionEvent.ACTION_UP, x, y);
        // The second down follows 150 ms after the first, inside the double-tap window.
        send(view, now + 150, now + 150, MotionEvent.ACTION_DOWN, x, y);
        send(view, now + 150, now + 200, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    public static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        // The press is at (20, 20) rather than the centre. Idling 1000 ms with the finger down
        // lets the long-press callback fire before the up arrives.
        send(view, now, now, MotionEvent.ACTION_DOWN, 20, 20);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        send(view, now, now + 1000, MotionEvent.ACTION_UP, 20, 20);
        settle();
    }

    /** One event at x, y in the view, dispatched to the launcher's window at that point. */
    public static void send(View view, long downTime, long time, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            // A frame first, so that views just added are laid out where the finger lands.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Matrix toWindow = new Matrix();
        // This maps view coordinates to window coordinates through every parent's offset and
        // scale, so touches still land on a shrunken pager.
        view.transformMatrixToGlobal(toWindow);
        float[] at = {x, y};
        toWindow.mapPoints(at);
        MotionEvent event = MotionEvent.obtain(downTime, time, action, at[0], at[1], 0);
        // Dispatching through the activity makes the event go through the same hit-testing as a
        // real finger.
        Launcher.instance.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets animations run, then draws the window as a frame does, so that the pager settles. */
    public static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        View root = Launcher.instance.getWindow().getDecorView();
        // createBitmap fails on a zero width or height, so the window must already be laid out.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }
}
