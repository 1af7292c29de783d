/*
 * Requests count KS feed ads through the shared scene and wraps each one as a FeedData of the KS
 * type. Each ad gets its own interaction listener bound to its FeedData, and its view is built
 * from the activity right away. As a result, onRenderSuccess follows onAdLoaded without a separate
 * render step.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * KS feed ads render here: each FeedData gets the ad's view, made with the pull's video sound.
 */
public class KsFeedLoader extends KsChannelLoader<KsFeedLoader> implements KsLoadManager.FeedAdListener {
    private final FeedAdListener callback;

    public KsFeedLoader(Activity activity, String packageName, String posId, AdModel adModel, int count, FeedAdListener callback) {
        super(activity, packageName, adModel, count);
        this.callback = callback;
    }

    @Override
    protected void load(KsLoadManager manager) {
        manager.loadConfigFeedAd(scene, this);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        loaded(adModel);
        List<FeedData> list = new ArrayList<>();
        for (KsFeedAd ad : ads) {
            final FeedData feedData = new FeedData(FeedData.FEED_TYPE_KS);
            // Sound is set before getFeedView runs, using the pull parameters of the owning
            // loader.
            ad.setVideoSoundEnable(loader.getPullParam().isVideoSound());
            // One listener per ad, so onAdClosed reports the FeedData of the ad that was actually
            // closed.
            ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    shown(adModel);
                    if (callback != null) callback.onAdExposure(adModel);
                }

                @Override
                public void onAdClicked() {
                    if (callback != null) callback.onAdClicked(adModel);
                }

                @Override
                public void onAdClosed() {
                    if (callback != null) callback.onAdClosed(adModel, feedData);
                }
            });
            feedData.setViews(ad.getFeedView(activity));
            list.add(feedData);
        }
        if (callback != null) {
            callback.onAdLoaded(adModel, list);
            // Render success goes out for each item in list order, after the listener already has
            // the full list.
            for (FeedData feedData : list) callback.onRenderSuccess(adModel, feedData);
        }
    }
}
