/*
 * Loads a batch of feed ads through the channel SDK's native loader and wraps each returned ad in
 * a FeedData that carries that ad's view. load hands the shared slot to loadFeedAd with this
 * object as the listener. onFeedAdLoad reports the load and builds the list. It also attaches one
 * interaction listener per ad, which forwards show, click and close to the FeedAdListener together
 * with that ad's FeedData. render is called only when loader.isAutoShow() is true.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

/**
 * "Open" feed ads render here; each FeedData holds its ad's view.
 */
public class OpenFeedLoader extends OpenChannelLoader<OpenFeedLoader> implements TTAdNative.FeedAdListener {
    private final FeedAdListener callback;

    public OpenFeedLoader(Activity activity, String packageName, AdModel adModel, int count, FeedAdListener callback) {
        super(activity, packageName, adModel, count);
        this.callback = callback;
    }

    @Override
    protected void load(TTAdNative adNative) {
        adNative.loadFeedAd(slot, this);
    }

    @Override
    public void onFeedAdLoad(List<TTAd> ads) {
        // loaded is reported once for the whole batch, before any FeedData exists, so an empty
        // batch still reports a load and hands the callback an empty list.
        loaded(adModel);
        List<FeedData> list = new ArrayList<>();
        for (TTAd ad : ads) {
            // This is final so the anonymous listener below can capture it; each ad's events then
            // carry the FeedData built for that same ad.
            final FeedData feedData = new FeedData(FeedData.FEED_TYPE_OPEN);
            feedData.setViews(ad.getView());
            ad.setInteractionListener(new TTAdInteractionListener() {
                @Override
                public void onAdShow() {
                    shown(adModel);
                    if (callback != null) {
                        // Render success is reported at the first show rather than at render(),
                        // and exposure follows right after it.
                        callback.onRenderSuccess(adModel, feedData);
                        callback.onAdExposure(adModel);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (callback != null) callback.onAdClicked(adModel);
                }

                @Override
                public void onAdClose() {
                    if (callback != null) callback.onAdClosed(adModel, feedData);
                }
            });
            list.add(feedData);
        }
        // The callback gets the full list before any render call, so every FeedData already exists
        // when show events arrive.
        if (callback != null) callback.onAdLoaded(adModel, list);
        if (loader.isAutoShow()) {
            // render runs in a second pass, after every ad already has its interaction listener.
            for (TTAd ad : ads) ad.render();
        }
    }
}
