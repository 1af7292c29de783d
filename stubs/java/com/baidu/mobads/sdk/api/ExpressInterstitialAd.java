// Stand-in for the Baidu ad SDK, only what the channel code calls; not the SDK's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.AdStandIn;

public class ExpressInterstitialAd {
    private final Context context;
    private InterstitialListener listener;

    public interface InterstitialListener extends BDAdConfig.ErrorListener {
        void onADLoaded();

        void onADExposed();

        void onAdClick();

        void onAdClose();
    }

    /**
     * The ad id is ignored here; the Baidu SDK loads that placement.
     */
    public ExpressInterstitialAd(Context context, String adId) {
        this.context = context;
    }

    public void setLoadListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.answer(listener::onADLoaded, listener);
    }

    public void show() {
        AdStandIn.show(context, null, listener::onADExposed, listener::onAdClick, listener::onAdClose);
    }
}
