// Stand-in for Google User Messaging Platform (not served here; ad consent is not rebuilt): called members only.
package com.google.android.ump;

/** No consent is required here, so ads may be requested. */
public class ConsentInformation {
    public boolean canRequestAds() {
        return true;
    }
}
