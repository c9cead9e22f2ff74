// Stand-in for Google User Messaging Platform (not served here; ad consent is not rebuilt): called members only.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
