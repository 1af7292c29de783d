// Stand-in for the Baidu ad SDK, only what the channel code calls; not the SDK's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.AdStandIn;

public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener extends BDAdConfig.ErrorListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onPlayCompletion();

        void onRewardVerify();

        void onAdClose();
    }

    /**
     * The ad id is ignored here; the Baidu SDK loads that placement.
     */
    public RewardVideoAd(Context context, String adId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.answer(listener::onAdLoaded, listener);
    }

    public void show() {
        AdStandIn.show(context, null, listener::onAdShow, listener::onAdClick, () -> {
            listener.onPlayCompletion();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
