package common;

import java.util.ArrayList;
import java.util.List;

import app.clock.BatteryGaugeView;
import app.clock.DateDialView;
import app.clock.DigitalClockView;
import app.ring.SpinningRingView;
import iconview.AppIconHolder;
import styling.StyledView;
import views.AllSongsBarView;
import widget.Updatable;

/**
 * The registry of live home-screen widgets (Launcher.launcherIcons): the clock, date dial and
 * battery gauge updated on time and power changes, the themed views restyled on a font change,
 * the reading views (tickers) reloaded, and the drawer and home icons rebound after the app list
 * reloads.
 */
public class WidgetRefresher {
    public DigitalClockView digitalClock;
    public DateDialView dateDial;
    public BatteryGaugeView batteryGauge;
    /** The spinning rings the animation preference starts and stops. */
    public List<SpinningRingView> animatedViews;
    /**
     * Registering never checks for duplicates, so a view registered twice is restyled twice.
     */
    public final List<StyledView> styledViews = new ArrayList<>();
    /**
     * Same rule as styledViews: a ticker added twice is reloaded twice.
     */
    public final List<Updatable> tickers = new ArrayList<>();
    public AllSongsBarView songsBar;
    public FavoritesHost favoritesHost;
    public List<AppIconHolder> appIconHolders;

    public void registerView(StyledView view) {
        styledViews.add(view);
    }

    public void registerTicker(Updatable ticker) {
        tickers.add(ticker);
    }

    public void registerSongsBar(AllSongsBarView songsBar) {
        this.songsBar = songsBar;
    }

    /**
     * Does nothing until a clock is assigned; the date and battery updates skip a null view the
     * same way.
     */
    public void updateTime() {
        if (digitalClock != null) {
            digitalClock.updateTime();
            // The clock draws itself, so new time values show only after this invalidate.
            digitalClock.invalidate();
        }
    }

    /** A new day: the readings are reloaded. */
    public void updateDay() {
        // Only the tickers reload on a new day; the date dial needs its own updateDate call.
        reloadTickers();
    }

    public void updateDate() {
        if (dateDial != null) {
            dateDial.updateDate();
            dateDial.invalidate();
        }
    }

    public void updateBattery() {
        if (batteryGauge != null) {
            batteryGauge.updateLevel();
            batteryGauge.invalidate();
        }
    }

    /** The reading views read their stored values again and redraw. */
    public void reloadTickers() {
        for (Updatable ticker : tickers) {
            ticker.reloadData();
        }
    }
}
