package common;

import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.utils.CustomViewPager;

import music.BaseMusicView;
import notes.NotesView;
import quotes.QuotesView;

/**
 * Screen metrics, theme and the built page views, filled in by Launcher.onCreate.
 * Colours are hex strings without '#'.
 */
public class LayoutConfig {
    public int width;
    public int height;
    public int padding;
    public int iconSize;
    public int statusValue;
    public int fontSize;
    public int bottomBarHeight;
    public int widthDp;
    /**
     * Hex without '#', as Preferences stores them, for example 000000 by default.
     */
    public String secondaryColor;
    public String fontColor;
    /**
     * 00f3b2 unless the user chose another theme colour.
     */
    public String primaryColor;
    public Typeface typeface;
    public boolean editMode;
    public CustomViewPager pager;
    public RelativeLayout settingsLayout;
    public BaseMusicView musicView;
    public NotesView notesView;
    public QuotesView quotesView;
}
