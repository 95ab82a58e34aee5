/*
 * Stand-in for the StartApp ad SDK, which is not served here: no ad network is reached and no ad
 * is ever received.
 */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
