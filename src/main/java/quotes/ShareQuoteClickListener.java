package quotes;

import android.content.Intent;
import android.view.View;

/** Offers the shown quote and its author to other apps through an ACTION_SEND chooser. */
public class ShareQuoteClickListener implements View.OnClickListener {
    private final QuotesController controller;

    public ShareQuoteClickListener(QuotesController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, controller.getCurrentQuoteText());
        // A null title leaves the chooser's heading to the system. Only apps that accept plain
        // text are offered.
        Intent chooser = Intent.createChooser(send, null);
        controller.context.startActivity(chooser);
    }
}
