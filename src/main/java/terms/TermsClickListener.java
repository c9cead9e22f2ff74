/*
 * Opens the terms URL from string resources in whatever app handles ACTION_VIEW; openLink is also
 * used by PrivacyClickListener.
 */
package terms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvaria.hitech.productive.launcher.R;

/** Opens the terms and conditions in the browser. */
public class TermsClickListener implements View.OnClickListener {
    public final Context context;

    public TermsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        openLink(context, context.getString(R.string.terms_url));
    }

    static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
