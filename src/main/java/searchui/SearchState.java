package searchui;

/**
 * The home screen's display mode, one flag a mode: home (disc, gauges and date dial), music
 * controls, or info (weather) panels.
 */
public class SearchState {
    /**
     * Static and shared. MusicClickListener sets one flag and clears the others.
     */
    public static boolean isHomeMode = true;
    public static boolean isMusicControlsShown = false;
    public static boolean isInfoPanelsShown = false;
}
