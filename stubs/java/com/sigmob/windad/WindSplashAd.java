// Stand-in for the Sigmob ad SDK, only what the channel code calls; not the SDK's code.
package com.sigmob.windad;

import android.app.Activity;
import android.view.ViewGroup;

import adstandin.AdStandIn;

public class WindSplashAd {
    private final Activity activity;
    private final Listener listener;

    public interface Listener extends WindAds.LoadListener, WindAds.ShowListener {
    }

    /**
     * The request's placement is never read here, while the SDK loads that placement's ad.
     */
    public WindSplashAd(Activity activity, WindAdRequest request, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        WindAds.answer(listener::onAdLoadSuccess, listener);
    }

    public void show(ViewGroup container) {
        AdStandIn.show(activity, container, listener::onAdShow, listener::onAdClicked, listener::onAdClosed);
    }
}
