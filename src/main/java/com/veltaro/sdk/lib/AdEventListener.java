/*
 * Callbacks an app receives about one channel's ad, each given that channel's AdModel.
 * ChannelLoader's reward helpers drive the load, show, expose and reward calls.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;

public interface AdEventListener {
    void onAdRequest(AdModel adModel);

    void onAdLoaded(AdModel adModel);

    void onAdShow(AdModel adModel);

    void onAdExpose(AdModel adModel);

    void onAdClick(AdModel adModel);

    void onVideoComplete(AdModel adModel);

    void onReward(AdModel adModel);

    void onAdClose(AdModel adModel);
}
