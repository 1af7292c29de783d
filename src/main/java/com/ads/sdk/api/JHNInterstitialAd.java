/*
 * Starts an interstitial load through a new InterstitialAd on each call, passing the activity,
 * space id and listener on unchanged.
 */
package com.ads.sdk.api;

import android.app.Activity;

public class JHNInterstitialAd {
    public void loadAd(Activity activity, String posId, InterstitialAd.AdListener listener) {
        new InterstitialAd().loadAd(activity, posId, listener);
    }
}
