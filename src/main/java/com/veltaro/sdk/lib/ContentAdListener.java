/*
 * Internal callback set for content ads: one load event that hands over a ContentPage, then page
 * and video lifecycle events for each ContentItem. Every method also carries the AdModel of the
 * channel that raised it, which ContentAdLoader drops when relaying outward.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.ContentItem;
import com.ads.sdk.api.ContentPage;

public interface ContentAdListener {
    void onAdLoaded(AdModel adModel, ContentPage page);

    void onPageEnter(AdModel adModel, ContentItem item);

    void onPageLeave(AdModel adModel, ContentItem item);

    void onPageResume(AdModel adModel, ContentItem item);

    void onPagePause(AdModel adModel, ContentItem item);

    void onVideoPlayCompleted(AdModel adModel, ContentItem item);

    void onVideoPlayError(AdModel adModel, ContentItem item);

    void onVideoPlayStart(AdModel adModel, ContentItem item);

    void onVideoPlayPaused(AdModel adModel, ContentItem item);

    void onVideoPlayResume(AdModel adModel, ContentItem item);
}
