/*
 * Wraps a GDT NativeExpressAD so that its loaded views reach the caller as FeedData and its events
 * reach a FeedAdListener. create() builds the SDK object by name under packageName and must run
 * before load(), which asks for pull.getParamCount() ads. The SDK then calls back into this class:
 * onADLoaded wraps each view and records it in feeds. Later render, exposure, click and close
 * events are matched back to that FeedData and passed to the ChannelLoader status calls and the
 * listener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.ads.sdk.api.FeedData;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GDT express feed ads; each view goes out in a FeedData, which renders it.
 */
public class GdtFeedLoader extends ChannelLoader<GdtFeedLoader> implements NativeExpressAD.NativeExpressADListener {
    private final Activity activity;
    private final String packageName;
    private final AdModel adModel;
    private final PullParam pull;
    private final FeedAdListener callback;
    /**
     * Keys each SDK view to the FeedData made for it in onADLoaded, so onRenderSuccess and
     * onADClosed hand the listener the same object it got in onAdLoaded.
     */
    private final Map<NativeExpressADView, FeedData> feeds = new HashMap<>();
    private NativeExpressAD ad;

    public GdtFeedLoader(Activity activity, String packageName, AdModel adModel, PullParam pull, FeedAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.pull = pull;
        this.callback = callback;
    }

    public GdtFeedLoader create() {
        // A positive dp width is used as is, so 320 gives ADSize(320, AUTO_HEIGHT). Zero or less
        // falls back to FULL_WIDTH. Height always follows the ad.
        ADSize size = new ADSize(pull.getDpWidth() > 0 ? pull.getDpWidth() : ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        ad = (NativeExpressAD) newSdkObject(adModel, packageName + ".nativ.NativeExpressAD",
                new Class[]{Context.class, ADSize.class, String.class, NativeExpressAD.NativeExpressADListener.class},
                activity, size, adModel.getAdId(), this);
        return this;
    }

    public GdtFeedLoader load() {
        // Skipped when ad is null, as when create() was not called or gave no object.
        if (hasAdId(adModel) && ad != null) {
            ad.loadAD(pull.getParamCount());
        }
        return this;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        loaded(adModel);
        List<FeedData> list = new ArrayList<>();
        for (NativeExpressADView view : views) {
            FeedData feedData = new FeedData(FeedData.FEED_TYPE_GDT);
            feedData.setViews(view);
            feeds.put(view, feedData);
            list.add(feedData);
        }
        if (callback != null) callback.onAdLoaded(adModel, list);
        // Rendering starts only after the listener has the whole list.
        if (loader.isAutoShow()) {
            for (FeedData feedData : list) feedData.render();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        failed(adModel, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        if (callback != null) callback.onRenderSuccess(adModel, feeds.get(view));
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        shown(adModel);
        if (callback != null) callback.onAdExposure(adModel);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        if (callback != null) callback.onAdClosed(adModel, feeds.get(view));
    }
}
