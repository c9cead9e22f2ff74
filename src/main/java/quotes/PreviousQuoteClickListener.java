package quotes;

import android.view.View;
import android.widget.RelativeLayout;

/** Shows the previous quote (before the first, the last) in the quotes page's areas. */
public class PreviousQuoteClickListener implements View.OnClickListener {
    private final QuotesController controller;
    private final RelativeLayout middle;
    private final RelativeLayout bottom;
    private final RelativeLayout top;

    public PreviousQuoteClickListener(QuotesController controller, RelativeLayout middle, RelativeLayout bottom, RelativeLayout top) {
        this.controller = controller;
        this.middle = middle;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    public void onClick(View view) {
        controller.move(-1, middle, bottom, top);
    }
}
