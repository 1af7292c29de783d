// Stand-in for the KS ad SDK, only what the channel code calls; not the SDK's code.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.AdStandIn;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity) {
        AdStandIn.show(activity, null, listener::onAdShow, listener::onAdClicked, listener::onAdClosed);
    }
}
