package quotes;

import android.view.View;
import android.widget.RelativeLayout;

/** Shows the next quote (after the last, the first) in the quotes page's areas. */
public class NextQuoteClickListener implements View.OnClickListener {
    private final QuotesController controller;
    private final RelativeLayout middle;
    private final RelativeLayout bottom;
    private final RelativeLayout top;

    public NextQuoteClickListener(QuotesController controller, RelativeLayout middle, RelativeLayout bottom, RelativeLayout top) {
        this.controller = controller;
        this.middle = middle;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    public void onClick(View view) {
        controller.move(1, middle, bottom, top);
    }
}
