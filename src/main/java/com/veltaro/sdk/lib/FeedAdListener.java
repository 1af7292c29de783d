/*
 * Internal callbacks for feed ads: a batch load of FeedData, then per-item render and close
 * events, and exposure and click events that carry only the model.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;

import java.util.List;

public interface FeedAdListener {
    void onAdLoaded(AdModel adModel, List<FeedData> list);

    void onRenderSuccess(AdModel adModel, FeedData feedData);

    void onAdExposure(AdModel adModel);

    void onAdClicked(AdModel adModel);

    void onAdClosed(AdModel adModel, FeedData feedData);
}
