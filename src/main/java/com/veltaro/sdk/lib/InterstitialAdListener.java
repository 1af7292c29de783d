/*
 * Callbacks that a channel interstitial loader sends upward, each carrying that channel's AdModel.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;

public interface InterstitialAdListener {
    void onAdCached(AdModel adModel);

    void onAdOpen(AdModel adModel);

    void onAdExposure(AdModel adModel);

    void onAdClicked(AdModel adModel);

    void onAdClosed(AdModel adModel);
}
