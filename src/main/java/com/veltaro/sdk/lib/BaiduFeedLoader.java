/*
 * Channel loader for Baidu express feed ads. create builds the native manager by reflection, and
 * load asks for count ads. When ads arrive, each gets a FeedData plus its own interaction
 * listener. The app first receives the whole FeedData list, whose views are still empty. Each view
 * is filled in when its ad renders, and rendering starts here only when the owning loader
 * auto-shows.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.ads.sdk.api.FeedData;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu express feed ads render here; each FeedData gets its rendered view.
 */
public class BaiduFeedLoader extends ChannelLoader<BaiduFeedLoader> implements BaiduNativeManager.ExpressAdListener {
    private final Activity activity;
    private final String packageName;
    private final AdModel adModel;
    private final int count;
    private final FeedAdListener callback;
    private BaiduNativeManager manager;

    public BaiduFeedLoader(Activity activity, String packageName, String posId, AdModel adModel, int count, FeedAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.count = count;
        this.callback = callback;
    }

    public BaiduFeedLoader create() {
        // Built from the activity and the ad id. It is null if the class or constructor is
        // missing, and in that case the model has already failed.
        manager = (BaiduNativeManager) newSdkObject(adModel, packageName + ".BaiduNativeManager",
                new Class[]{Context.class, String.class}, activity, adModel.getAdId());
        return this;
    }

    public BaiduFeedLoader load() {
        // Asks for count ads with this loader as the listener. It is skipped when the ad id is
        // empty or the manager is missing.
        if (hasAdId(adModel) && manager != null) manager.loadExpressAd(count, this);
        return this;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> ads) {
        // Marks the model loaded once for the whole batch, even when the list is empty.
        loaded(adModel);
        List<FeedData> list = new ArrayList<>();
        for (ExpressResponse ad : ads) {
            // Final, so each listener fills in its own ad's FeedData.
            final FeedData feedData = new FeedData(FeedData.FEED_TYPE_BD);
            ad.setInteractionListener(new ExpressResponse.InteractionListener() {
                @Override
                public void onAdRenderSuccess(View view) {
                    // The view arrives only here, after render, so the FeedData sent in onAdLoaded
                    // has no view yet.
                    feedData.setViews(view);
                    if (callback != null) callback.onRenderSuccess(adModel, feedData);
                }

                @Override
                public void onAdExposed() {
                    // Each exposed ad adds its own shown event, so one batch can record several.
                    shown(adModel);
                    if (callback != null) callback.onAdExposure(adModel);
                }

                @Override
                public void onAdClick() {
                    if (callback != null) callback.onAdClicked(adModel);
                }

                @Override
                public void onAdClose() {
                    if (callback != null) callback.onAdClosed(adModel, feedData);
                }
            });
            list.add(feedData);
        }
        // The list is sent before render is called, so onAdLoaded comes before any onRenderSuccess
        // started here.
        if (callback != null) callback.onAdLoaded(adModel, list);
        // Reads the bound top-level loader, so setLoader must have run before ads arrive. Without
        // auto-show, nothing is rendered here.
        if (loader.isAutoShow()) {
            for (ExpressResponse ad : ads) ad.render();
        }
    }

    @Override
    public void onAdFailed(int code, String msg) {
        failed(adModel, code, msg);
    }
}
