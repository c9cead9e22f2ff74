/*
 * Robolectric tests for the quotes page, reached by a rightward swipe from the home page. The
 * helpers read the shown quote, author and picture out of the QuotesView areas, where each area's
 * first child holds the actual widget. The first test checks that the page opens on the index from
 * Preferences.instance.next(), and that next and previous step through the eight quotes modulo 8.
 * It then checks that copy and share both send the text "quote\n- author". The second test checks
 * that the author picture always matches the quote and that a full round of taps in either
 * direction returns to the start.
 */
package com.alvaria.hitech.productive.launcher;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.Globals;
import common.Preferences;
import quotes.Quote;
import quotes.QuotesView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The quotes page (page 0). */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /** The area's first child's first child, where LauncherPagerAdapter puts the content. */
    static View content(ViewGroup area) {
        // The cast fails if the area's first child is not a ViewGroup, so the helpers depend on
        // this two-level layout.
        return ((ViewGroup) area.getChildAt(0)).getChildAt(0);
    }

    static String quoteText(QuotesView view) {
        return ((TextView) content(view.getQuoteDataBV())).getText().toString();
    }

    static String author(QuotesView view) {
        return ((TextView) content(view.getAuthorNameBV())).getText().toString();
    }

    static int picture(QuotesView view) {
        // The shadow reports the resource id the drawable was loaded from, so the picture can be
        // compared to an R.drawable id.
        return shadowOf(((ImageView) content(view.getAuthorImageBV())).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pageZeroShowsTodaysQuoteMovesCopiesAndShares() {
        Launcher launcher = Screens.startAccepted();
        QuotesView view = Globals.layoutConfig.quotesView;
        // A rightward swipe of 200 px on the home page moves the pager to page 0.
        Screens.swipe(launcher.pages.get(1), 200, 0);
        assertEquals(8, Globals.quotes.size());
        assertEquals("Albert Einstein", Globals.quotes.get(0).author);
        assertSame(view.getQuotesFullScreenBV().getParent(), launcher.pages.get(0));
        // The page is expected to open at the index next() returns, so it is read here rather than
        // assumed.
        int today = Preferences.instance.next();
        Quote quote = Globals.quotes.get(today);
        assertEquals(quote.text, quoteText(view));
        assertEquals(quote.author, author(view));

        Screens.tap(view.getNextButtonBV());
        // Next wraps at the end: with today = 7, (7 + 1) % 8 gives quote 0.
        Quote next = Globals.quotes.get((today + 1) % 8);
        assertEquals(next.text, quoteText(view));
        assertEquals(next.author, author(view));
        Screens.tap(view.getPreviousButtonBV());
        Screens.tap(view.getPreviousButtonBV());
        // One next and two previous land one before the start; adding 7 rather than subtracting 1
        // keeps the index non-negative, so today = 0 gives 7.
        Quote previous = Globals.quotes.get((today + 7) % 8);
        assertEquals(previous.text, quoteText(view));
        assertEquals(previous.author, author(view));

        Screens.tap(view.getCopyButtonBV());
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the quote text, a newline, "- " and the author.
        assertEquals(previous.text + "\n- " + previous.author, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.tap(view.getShareButtonBV());
        // Share starts a chooser whose EXTRA_INTENT is a plain-text ACTION_SEND carrying the same
        // string as the copy.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(previous.text + "\n- " + previous.author, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Each author's picture follows the quote; moving a full round either way comes back. */
    @Test
    public void picturesFollowTheQuoteAndMovesWrapAround() {
        Launcher launcher = Screens.startAccepted();
        QuotesView view = Globals.layoutConfig.quotesView;
        Screens.swipe(launcher.pages.get(1), 200, 0);
        int count = Globals.quotes.size();
        String start = quoteText(view);
        // The pictures follow the order of Globals.quotes, so pictures[i] belongs to quote i,
        // starting with Einstein as asserted in the first test.
        int[] pictures = {R.drawable.quote_albert_einstein, R.drawable.quote_abraham_lincoln, R.drawable.quote_aristotle,
                R.drawable.quote_benjamin_franklin, R.drawable.quote_gandhi, R.drawable.quote_thomas_edison,
                R.drawable.quote_william_shakespeare, R.drawable.quote_plato};
        assertEquals(pictures[Preferences.instance.next()], picture(view));
        for (int i = 1; i <= count; i++) {
            Screens.tap(view.getNextButtonBV());
            assertEquals(pictures[(Preferences.instance.next() + i) % count], picture(view));
        }
        assertEquals(start, quoteText(view));
        // The same number of previous taps must also wrap all the way round to the starting quote.
        for (int i = 0; i < count; i++) {
            Screens.tap(view.getPreviousButtonBV());
        }
        assertEquals(start, quoteText(view));
    }
}
