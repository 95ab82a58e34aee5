/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached and
 * nothing ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Never true: no interstitial is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
