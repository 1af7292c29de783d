/*
 * Channel for splash ads only, built on Channel1Adapter. Interstitial, feed and reward requests
 * are each refused through noSuchAd with the model and a type name, and the splash path is
 * inherited unchanged.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

/**
 * Channel 6: splash ads alone, on the GDT ad SDK of channel 1.
 */
public class SplashChannel extends Channel1Adapter {

    @Override
    public void interstitialAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "interstitial");
    }

    @Override
    public void feedAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "feed");
    }

    @Override
    public void rewardAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "reward");
    }
}
