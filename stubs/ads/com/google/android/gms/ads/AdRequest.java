/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached and
 * nothing ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
