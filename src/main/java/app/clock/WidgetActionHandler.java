/*
 * Turns touch and gesture callbacks into launcher actions for one widget view, with the view class
 * chosen by the type fixed at construction. onTouch acts only on ACTION_DOWN: it casts the held
 * layout to the class for its type, stores the x coordinate in that view's touchX, hit-tests the
 * point against the width and height given to the constructor, and then opens a chosen package, a
 * system screen or the sliding panel, or calls BatteryStatus or Launcher. onBind posts a bind
 * event or calls Launcher.handleWidgetAction by type, while double tap and the four swipes send
 * one fixed Launcher gesture code whatever the type. Launcher.instance and Preferences.instance
 * must exist before events arrive.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import common.BatteryStatus;
import common.Preferences;
import util.SwipeGestureListener;

/**
 * Routes widget touches and gestures by type. Types 0 to 10 each expect a matching
 * layout class, and any other type expects a TemperatureUnitToggle, so a mismatched layout fails with a
 * ClassCastException on the first cast.
 */
public final class WidgetActionHandler extends SwipeGestureListener {
    /**
     * width and height are not read from the layout; they are the only bounds onTouch tests
     * against, so they must match the view's drawn size.
     */
    public WidgetActionHandler(RelativeLayout layout, Context context, int width, int height, int type) {
        super(context);
        this.type = type;
        this.layout = layout;
        this.width = width;
        this.height = height;
    }
    public final int type;
    public final RelativeLayout layout;
    public final int width;
    public final int height;
    @Override
    public void onDoubleTap() {
        // Every type takes the same path, so the type has no effect on double tap.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                Launcher.instance.handleGesture(5);
                return;
        }
    }
    @Override
    public void onTouch(MotionEvent event) {
        switch(type){
            case 0:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    BatteryGaugeView batteryWidget = (BatteryGaugeView) layout;
                    batteryWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = batteryWidget.touchX;
                    // The comparisons are strict, so a touch exactly on x = 0 or y = 0 or on the
                    // far edge is ignored.
                    if(x > 0 && x < width && y > 0 && y < height){
                        // When the user picked a battery app, that package is launched; the ""
                        // default is used only if the flag is set without a stored package.
                        if(Preferences.instance.getBoolean(R.string.pref_key__is_default_battery_changed, false)){
                            BatteryStatus.launchApp(Preferences.instance.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        }
                        else{
                            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that
                            // is not an Activity, and resolveActivity is checked first so a device
                            // without this screen simply does nothing instead of throwing
                            // ActivityNotFoundException.
                            Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Context context = batteryWidget.context;
                            if(context.getPackageManager().resolveActivity(intent, 0) != null){
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 1:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    AppsButtonView panelWidget = (AppsButtonView) layout;
                    panelWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = panelWidget.touchX;
                    // For example unit 10 and margin 5 give 45, so with width 300 a touch opens
                    // the panel only for x strictly between 45 and 255 and y below height / 8
                    // (integer division).
                    int margin = panelWidget.unit * 4 + panelWidget.margin;
                    if(x > margin && x < width - margin && y > height / 8 && y < height){
                        Launcher.instance.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                }
                break;
            case 2:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    DateDialView calendarWidget = (DateDialView) layout;
                    calendarWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = calendarWidget.touchX;
                    // The left strip of width unit * 4 is excluded, so touches there start
                    // nothing.
                    if(x > calendarWidget.unit * 4 && x < width && y > 0 && y < height){
                        if(Preferences.instance.getBoolean(R.string.pref_key__is_default_calender_changed, false)){
                            BatteryStatus.launchApp(Preferences.instance.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        }
                        else{
                            // Known calendar app packages; the first installed one is started
                            LinkedHashMap<String, String> map = new LinkedHashMap<>();
                            // Insertion order is kept by LinkedHashMap, so the packages are tried
                            // in this order.
                            map.put("com.google.android.calendar", "Calendar");
                            map.put("com.android.calendar", "Calendar");
                            map.put("com.samsung.android.calendar", "Calendar");
                            map.put("com.bbk.calendar", "Calendar");
                            map.put("com.xiaomi.calendar", "Calendar");
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, which skips to the next entry; the first installed
                            // one is launched and the loop stops. If none is installed, nothing
                            // starts, and any other exception is swallowed so the tap has no
                            // effect.
                            try {
                                PackageManager packageManager = Launcher.instance.getPackageManager();
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    String key = entry.getKey();
                                    try {
                                        packageManager.getPackageInfo(key, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        continue;
                                    }
                                    BatteryStatus.launchApp(key);
                                    break;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            case 3:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    DigitalClockView clockWidget = (DigitalClockView) layout;
                    clockWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = clockWidget.touchX;
                    // Only the upper three quarters react, for example height 200 limits y to
                    // below 150.0; the float divisor keeps the fraction.
                    if(x > 0 && x < width && y > 0 && y < height * 3 / 4.0F){
                        if(Preferences.instance.getBoolean(R.string.pref_key__is_default_clock_changed, false)){
                            BatteryStatus.launchApp(Preferences.instance.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        }
                        else{
                            // Same resolve-then-start pattern as the battery case, using the
                            // alarms screen when no clock package was chosen.
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Context context = clockWidget.context;
                            if(context.getPackageManager().resolveActivity(intent, 0) != null){
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 4:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    SettingsRingView toolWidget = (SettingsRingView) layout;
                    toolWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = toolWidget.touchX;
                    // For example strokeWidth 8 gives a 16-pixel dead zone at each side, leaving x
                    // strictly between 16 and width - 16.
                    int margin = toolWidget.strokeWidth * 2;
                    if(x > margin && x < width - margin && y > 0 && y < height){
                        Launcher.handleWidgetAction();
                    }
                }
                break;
            case 5:
                // Types 5 through 10 and the default differ only in the class cast; each tests the
                // full bounds and calls BatteryStatus.onWidgetClick. Types 5 and 7 both expect a
                // TempRangeView.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((TempRangeView)layout).touchX = event.getX();
                    if(((TempRangeView)layout).touchX > 0 && ((TempRangeView)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 6:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((ConditionView)layout).touchX = event.getX();
                    if(((ConditionView)layout).touchX > 0 && ((ConditionView)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 7:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((TempRangeView)layout).touchX = event.getX();
                    if(((TempRangeView)layout).touchX > 0 && ((TempRangeView)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 8:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((TempGaugeView)layout).touchX = event.getX();
                    if(((TempGaugeView)layout).touchX > 0 && ((TempGaugeView)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 9:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((MirroredGaugeView)layout).touchX = event.getX();
                    if(((MirroredGaugeView)layout).touchX > 0 && ((MirroredGaugeView)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 10:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((TemperatureArcView)layout).touchX = event.getX();
                    if(((TemperatureArcView)layout).touchX > 0 && ((TemperatureArcView)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;

            // Any type outside 0 to 10 lands here, so this branch throws ClassCastException unless
            // the layout is a TemperatureUnitToggle.
            default:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((TemperatureUnitToggle)layout).touchX = event.getX();
                    if(((TemperatureUnitToggle)layout).touchX > 0 && ((TemperatureUnitToggle)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
        }

    }
    @Override
    public void onBind() {
        switch(type){
            case 0:
                ((BatteryGaugeView)layout).getClass();
                // Types 0, 2 and 3 post a BIND_VIEW event under the tags "BATTERY", "CALENDER" and
                // "CLOCK"; every other type calls Launcher.handleWidgetAction instead.
                BatteryStatus.postEvent("BATTERY", "BIND_VIEW");
                break;
            case 1:
                ((AppsButtonView)layout).getClass();
                // getClass on Launcher.instance throws NullPointerException when no instance
                // exists, so the static handleWidgetAction call below is reached only once the
                // launcher is set.
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 2:
                ((DateDialView)layout).getClass();
                BatteryStatus.postEvent("CALENDER", "BIND_VIEW");
                break;
            case 3:
                ((DigitalClockView)layout).getClass();
                BatteryStatus.postEvent("CLOCK", "BIND_VIEW");
                break;
            case 4:
                ((SettingsRingView)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 5:
                ((TempRangeView)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 6:
                ((ConditionView)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 7:
                ((TempRangeView)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 8:
                ((TempGaugeView)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 9:
                ((MirroredGaugeView)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 10:
                ((TemperatureArcView)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            default:
                ((TemperatureUnitToggle)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
        }
    }

    @Override
    public void onSwipeUp() {
        // All types map to gesture 1 on swipe up; swipe right, down and left below map to 4, 2 and
        // 3 in the same way.
        switch(type){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                Launcher.instance.handleGesture(1);
                return;
        }
    }

    @Override
    public void onSwipeRight() {
        // The labels 0 to 10 reach the same statement as default, so a new type needs no change in
        // any gesture method.
        switch(type){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                Launcher.instance.handleGesture(4);
                return;
        }
    }

    @Override
    public void onSwipeDown() {
        switch(type){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                Launcher.instance.handleGesture(2);
                return;
        }
    }

    @Override
    public void onSwipeLeft() {
        switch(type){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                // The return leaves the method straight from the switch; no gesture method does
                // anything after its handleGesture call.
                Launcher.instance.handleGesture(3);
                return;
        }
    }
}
