/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached and
 * nothing ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
