package quotes;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.pages.LauncherPagerAdapter;

import common.Globals;
import common.Preferences;
import database.DatabaseHelper;

/**
 * State of the quotes page: which quote of Globals.quotes it shows. It starts at today's quote
 * (Preferences.next()); next and previous move through the list and wrap around.
 */
public class QuotesController {
    public Context context;
    public Preferences preferences;
    public DatabaseHelper database;
    /** Index of the shown quote; -1 until next or previous first moves it. */
    public int quoteIndex = -1;

    public QuotesController(Context context, Preferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.database = DatabaseHelper.getInstance();
    }

    /** The shown quote. */
    public Quote getCurrentQuote() {
        return Globals.quotes.get(quoteIndex == -1 ? preferences.next() : quoteIndex);
    }

    /**
     * Moves the shown quote by step (1 or -1), wrapping around, and shows its text and author in
     * the areas, with the author's picture on top.
     */
    public void move(int step, RelativeLayout middle, RelativeLayout bottom, RelativeLayout top) {
        int count = Globals.quotes.size();
        int current = quoteIndex == -1 ? preferences.next() : quoteIndex;
        quoteIndex = ((current + step) % count + count) % count;
        Quote quote = Globals.quotes.get(quoteIndex);
        // Each area holds a layout whose first child is the text, as LauncherPagerAdapter builds it.
        ((TextView) ((RelativeLayout) middle.getChildAt(0)).getChildAt(0)).setText(quote.text);
        ((TextView) ((RelativeLayout) bottom.getChildAt(0)).getChildAt(0)).setText(quote.author);
        LauncherPagerAdapter.setAuthorImage((ImageView) ((RelativeLayout) top.getChildAt(0)).getChildAt(0), quote.author);
    }

    /** The shown quote as one text: the quote, then its author. */
    public String getCurrentQuoteText() {
        Quote quote = getCurrentQuote();
        return quote.text + "\n- " + quote.author;
    }
}
