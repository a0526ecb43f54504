/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads;

public interface MediaContent {
}
