// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): called members only, no network.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
