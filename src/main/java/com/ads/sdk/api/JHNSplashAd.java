/*
 * Starts a splash load into the given container through a new SplashAd on each call, passing every
 * argument on unchanged.
 */
package com.ads.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

public class JHNSplashAd {
    public void loadAd(Activity activity, ViewGroup container, String posId, SplashAd.AdListener listener) {
        new SplashAd().loadAd(activity, container, posId, listener);
    }
}
