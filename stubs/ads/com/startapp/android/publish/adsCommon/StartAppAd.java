/*
 * Stand-in for the StartApp ad SDK, which is not served here: no ad network is reached and no ad
 * is ever received.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /** No exit ad is shown; the caller goes on with its own back handling. */
    public void onBackPressed() {
    }
}
