package app.clock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.emoji2.text.s_2;

import com.bumptech.glide.k_2;
import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import java.util.LinkedHashMap;
import java.util.Map;

import panel.SlidingPanelState;
import util.AppPreferences;
import util.BatteryStatus;
import util.SwipeGestureListener;

/**
 * Routes widget touches and lifecycle callbacks by type. Types 0 to 10 each expect a matching
 * layout class, and any other type expects an AppWidget, so a mismatched layout fails with a
 * ClassCastException on the first cast.
 */
public final class WidgetActionHandler extends SwipeGestureListener {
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
    public void onWidgetLongPress() {
        // Every type takes the same path, so the type has no effect on long press.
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
        // Each case acts only on ACTION_DOWN and records the touch x on the widget before testing
        // bounds. Bounds are exclusive, so a touch exactly on an edge does nothing.
        switch(type){
            case 0:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    BatteryWidget batteryWidget = (BatteryWidget) layout;
                    batteryWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = batteryWidget.touchX;
                    if(x > 0 && x < width && y > 0 && y < height){
                        if(AppPreferences.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)){
                            // A stored package chosen for the battery action wins over the system
                            // power usage screen.
                            BatteryStatus.launchApp(AppPreferences.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        }
                        else{
                            Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            // Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.addFlags(268435456);
                            Context context = batteryWidget.context;
                            // Checked first so that a device without a power usage screen does
                            // nothing instead of throwing ActivityNotFoundException.
                            if(context.getPackageManager().resolveActivity(intent, 0) != null){
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 1:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    PanelWidget panelWidget = (PanelWidget) layout;
                    panelWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = panelWidget.touchX;
                    // Horizontal dead zone on both sides, four paddings plus the edge offset, for
                    // example padding 5 and offset 10 leave 30 pixels unreactive. The top eighth
                    // of the height is also ignored.
                    int margin = panelWidget.padding * 4 + panelWidget.edgeOffset;
                    if(x > margin && x < width - margin && y > height / 8 && y < height){
                        Launcher.instance.slidingPanel.setPanelState(SlidingPanelState.EXPANDED);
                    }
                }
                break;
            case 2:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    CalendarWidget calendarWidget = (CalendarWidget) layout;
                    calendarWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = calendarWidget.touchX;
                    // Only the left side is narrowed, by four paddings; the right edge reaches the
                    // full width.
                    if(x > calendarWidget.padding * 4 && x < width && y > 0 && y < height){
                        if(AppPreferences.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)){
                            BatteryStatus.launchApp(AppPreferences.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        }
                        else{
                            // Known calendar app packages; each installed one is started
                            LinkedHashMap<String, String> map = new LinkedHashMap<>();
                            // Insertion order is kept by LinkedHashMap, so installed packages are
                            // started in this order. Every installed one is started, not just the
                            // first.
                            map.put("com.google.android.calendar", "Calendar");
                            map.put("com.android.calendar", "Calendar");
                            map.put("com.samsung.android.calendar", "Calendar");
                            map.put("com.bbk.calendar", "Calendar");
                            map.put("com.xiaomi.calendar", "Calendar");
                            try {
                                PackageManager packageManager = Launcher.instance.getPackageManager();
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    String key = entry.getKey();
                                    try {
                                        packageManager.getPackageInfo(key, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        // A missing package is skipped without ending the loop.
                                        continue;
                                    }
                                    k_2 appInfo = new k_2();
                                    appInfo.k = key;
                                    appInfo.i = false;
                                    BatteryStatus.startApp(appInfo, null);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            case 3:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ClockWidget clockWidget = (ClockWidget) layout;
                    clockWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = clockWidget.touchX;
                    // Only the upper three quarters of the clock react, for example below 150 when
                    // height is 200.
                    if(x > 0 && x < width && y > 0 && y < height * 3 / 4.0F){
                        if(AppPreferences.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)){
                            BatteryStatus.launchApp(AppPreferences.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        }
                        else{
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            // Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.addFlags(268435456);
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
                    ToolWidget toolWidget = (ToolWidget) layout;
                    toolWidget.touchX = event.getX();
                    float y = event.getY();
                    float x = toolWidget.touchX;
                    // Margin of two paddings on each side, for example padding 8 leaves 16 pixels
                    // unreactive at left and right.
                    int margin = toolWidget.padding * 2;
                    if(x > margin && x < width - margin && y > 0 && y < height){
                        BatteryStatus.onToolWidgetClick();
                    }
                }
                break;
            case 5:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((AppListSlideListener)layout).touchX = event.getX();
                    if(((AppListSlideListener)layout).touchX > 0 && ((AppListSlideListener)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 6:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((WeatherWidget)layout).touchX = event.getX();
                    if(((WeatherWidget)layout).touchX > 0 && ((WeatherWidget)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 7:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((AppListSlideListener)layout).touchX = event.getX();
                    if(((AppListSlideListener)layout).touchX > 0 && ((AppListSlideListener)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 8:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((NotesWidget)layout).touchX = event.getX();
                    if(((NotesWidget)layout).touchX > 0 && ((NotesWidget)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 9:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((ShortcutWidget)layout).touchX = event.getX();
                    if(((ShortcutWidget)layout).touchX > 0 && ((ShortcutWidget)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;
            case 10:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((SettingsWidget)layout).touchX = event.getX();
                    if(((SettingsWidget)layout).touchX > 0 && ((SettingsWidget)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
                break;

            default:
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((AppWidget)layout).touchX = event.getX();
                    if(((AppWidget)layout).touchX > 0 && ((AppWidget)layout).touchX < width && event.getY() > 0 &&
                            event.getY() < height) {
                        BatteryStatus.onWidgetClick();
                    }
                }
        }

    }
    @Override
    public void onBind() {
        // The cast runs only for its check, so binding a wrong layout fails here. Battery,
        // calendar and clock post a BIND_VIEW event; all other types call handleWidgetAction.
        switch(type){
            case 0:
                ((BatteryWidget)layout).getClass();
                BatteryStatus.postEvent(new s_2().c("BATTERY"), "BIND_VIEW");
                break;
            case 1:
                ((PanelWidget)layout).getClass();
                // getClass here only makes a null Launcher.instance fail before the static call.
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 2:
                ((CalendarWidget)layout).getClass();
                BatteryStatus.postEvent(new s_2().c("CALENDER"), "BIND_VIEW");
                break;
            case 3:
                ((ClockWidget)layout).getClass();
                BatteryStatus.postEvent(new s_2().c("CLOCK"), "BIND_VIEW");
                break;
            case 4:
                ((ToolWidget)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 5:
                ((AppListSlideListener)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 6:
                ((WeatherWidget)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 7:
                ((AppListSlideListener)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 8:
                ((NotesWidget)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 9:
                ((ShortcutWidget)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            case 10:
                ((SettingsWidget)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
                break;
            default:
                ((AppWidget)layout).getClass();
                Launcher.instance.getClass();
                Launcher.handleWidgetAction();
        }
    }

    @Override
    public void onWidgetDetach() {
        // All types map to gesture 1 on detach; resume, pause and stop below map to 4, 2 and 3 in
        // the same way.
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
    public void onWidgetResume() {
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
    public void onWidgetPause() {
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
    public void onWidgetStop() {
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
                Launcher.instance.handleGesture(3);
                return;
        }
    }
}
