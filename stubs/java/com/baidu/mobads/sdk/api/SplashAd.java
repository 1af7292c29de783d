// Stand-in for the Baidu ad SDK, only what the channel code calls; not the SDK's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.AdStandIn;

public class SplashAd {
    private final Context context;
    private final SplashAdListener listener;

    public interface SplashAdListener extends BDAdConfig.ErrorListener {
        void onADLoaded();

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();
    }

    /**
     * The ad id is ignored here; the Baidu SDK loads that placement.
     */
    public SplashAd(Context context, String adId, SplashAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.answer(listener::onADLoaded, listener);
    }

    public void show(ViewGroup container) {
        AdStandIn.show(context, container, listener::onAdPresent, listener::onAdClick, listener::onAdDismissed);
    }
}
