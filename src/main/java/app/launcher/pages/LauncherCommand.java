/*
 * Turns gestures reported by SwipeGestureListener into Launcher.handleGesture codes: double tap 5,
 * swipe up 1, down 2, left 3, right 4. The mode chooses how target is read. Mode 0 treats it as
 * the Launcher itself, and any other mode treats it as a LauncherPagerAdapter whose source field
 * holds the Launcher. A target of the wrong type for its mode throws ClassCastException on the
 * first gesture.
 */
package app.launcher.pages;

import util.SwipeGestureListener;

import com.alvaria.hitech.productive.launcher.Launcher;

public final class LauncherCommand extends SwipeGestureListener {

    public final int mode;
    public final Object target;

    /**
     * The launcher argument goes only to the superclass; gestures are routed through target, which
     * can be a different object.
     */
    public LauncherCommand(Object target, Launcher launcher, int mode) {
        super(launcher);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDoubleTap() {
        switch (mode) {
            case 0:
                ((Launcher) target).handleGesture(5);
                return;
            default:
                ((Launcher) ((LauncherPagerAdapter) target).source).handleGesture(5);
                return;
        }
    }

    @Override
    public final void onSwipeUp() {
        switch (mode) {
            case 0:
                ((Launcher) target).handleGesture(1);
                return;
            default:
                ((Launcher) ((LauncherPagerAdapter) target).source).handleGesture(1);
                return;
        }
    }

    @Override
    public final void onSwipeRight() {
        switch (mode) {
            case 0:
                ((Launcher) target).handleGesture(4);
                return;
            default:
                ((Launcher) ((LauncherPagerAdapter) target).source).handleGesture(4);
                return;
        }
    }

    @Override
    public final void onSwipeDown() {
        switch (mode) {
            case 0:
                ((Launcher) target).handleGesture(2);
                return;
            default:
                ((Launcher) ((LauncherPagerAdapter) target).source).handleGesture(2);
                return;
        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (mode) {
            case 0:
                ((Launcher) target).handleGesture(3);
                return;
            default:
                ((Launcher) ((LauncherPagerAdapter) target).source).handleGesture(3);
                return;
        }
    }
}
