/*
 * Callbacks a splash channel loader fires for loaded, exposure, click and dismissed, each with the
 * ad's model.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;

public interface SplashAdListener {
    void onAdLoaded(AdModel adModel);

    void onAdExposure(AdModel adModel);

    void onAdClicked(AdModel adModel);

    void onAdDismissed(AdModel adModel);
}
