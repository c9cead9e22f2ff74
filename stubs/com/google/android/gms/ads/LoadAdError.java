// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): called members only, no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
