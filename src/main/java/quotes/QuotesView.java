package quotes;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The quotes page's areas. Launcher.onCreate builds the layouts
 * and sets the fields; LauncherPagerAdapter fills them through the getters.
 */
public class QuotesView extends RelativeLayout {
    public RelativeLayout mainBackLayout;
    public RelativeLayout refreshBackLayout;
    public RelativeLayout middleAreaBackLayout;
    public RelativeLayout bottomAreaBackLayout;
    public RelativeLayout topOptionsBackLayout;
    public RelativeLayout nextLayout;
    public RelativeLayout previousLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout copyLayout;

    public QuotesView(Context context) {
        super(context);
    }

    /** The whole quotes page. */
    public RelativeLayout getQuotesFullScreenBV() {
        return mainBackLayout;
    }

    /** The "today's quote" heading. */
    public RelativeLayout getQuoteHeadingBV() {
        return refreshBackLayout;
    }

    /** The quote text. */
    public RelativeLayout getQuoteDataBV() {
        return middleAreaBackLayout;
    }

    /** The author's name. */
    public RelativeLayout getAuthorNameBV() {
        return bottomAreaBackLayout;
    }

    /** The author's picture. */
    public RelativeLayout getAuthorImageBV() {
        return topOptionsBackLayout;
    }

    public RelativeLayout getNextButtonBV() {
        return nextLayout;
    }

    public RelativeLayout getPreviousButtonBV() {
        return previousLayout;
    }

    public RelativeLayout getShareButtonBV() {
        return shareLayout;
    }

    public RelativeLayout getCopyButtonBV() {
        return copyLayout;
    }
}
