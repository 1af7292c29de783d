// Stand-in for the Fox ad SDK, only what the channel code calls; not the SDK's code.
package com.mediamain.android;

import android.app.Activity;
import android.view.ViewGroup;

import adstandin.AdStandIn;

public class FoxSplashAd {
    private final Activity activity;
    private final Listener listener;

    public interface Listener extends FoxSDK.LoadListener, FoxSDK.ShowListener {
    }

    /**
     * slotId is ignored here, while the SDK loads the ad of that slot.
     */
    public FoxSplashAd(Activity activity, String slotId, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        FoxSDK.answer(listener::onAdLoaded, listener);
    }

    public void show(ViewGroup container) {
        AdStandIn.show(activity, container, listener::onAdExposure, listener::onAdClick, listener::onAdClose);
    }
}
