// Stand-in for the Sigmob ad SDK, only what the channel code calls; not the SDK's code.
package com.sigmob.windad;

import android.app.Activity;

import adstandin.AdStandIn;

public class WindRewardAd {
    private final Activity activity;
    private final Listener listener;

    public interface Listener extends WindAds.LoadListener, WindAds.ShowListener {
        void onAdPlayEnd();

        void onAdRewarded();
    }

    public WindRewardAd(Activity activity, WindAdRequest request, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        WindAds.answer(listener::onAdLoadSuccess, listener);
    }

    public void show() {
        // Every close here reports play end and reward, while the SDK rewards only a video that
        // was watched.
        AdStandIn.show(activity, null, listener::onAdShow, listener::onAdClicked, () -> {
            listener.onAdPlayEnd();
            listener.onAdRewarded();
            listener.onAdClosed();
        });
    }
}
