/*
 * Entry point for feed ads. The setters write into the inherited pullParam before loadAd(), which
 * stores the public FeedAd.AdListener and starts the inherited request with type FEED. Channel
 * events come back through FeedAdListener and are relayed without the AdModel. Unlike the content
 * and cpu loaders it is not a singleton, so each instance keeps its own listener and settings.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedAd;
import com.ads.sdk.api.FeedData;

import java.util.List;

public class FeedAdLoader extends AdPullLoader<FeedAdLoader> implements FeedAdListener {
    private FeedAd.AdListener listener;

    /**
     * Must be called before loadAd(); the open channel reads this count from the pull parameters
     * when it builds its feed loader.
     */
    public void setAdCount(int adCount) {
        pullParam.setParamCount(adCount);
    }

    public void setDpWidth(int dpWidth) {
        pullParam.setDpWidth(dpWidth);
    }

    public void setVideoSound(boolean videoSound) {
        pullParam.setVideoSound(videoSound);
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, FeedAd.AdListener listener) {
        this.listener = listener;
        request(activity, container, posId);
    }

    @Override
    protected int adType() {
        return AdRequestType.FEED;
    }

    @Override
    protected void onADError(int code, String msg, String channel) {
        if (listener != null) listener.onADError(code, msg, channel);
    }

    @Override
    public void onAdLoaded(AdModel adModel, List<FeedData> list) {
        if (listener != null) listener.onADLoaded(list);
    }

    @Override
    public void onRenderSuccess(AdModel adModel, FeedData feedData) {
        if (listener != null) listener.onRenderSuccess(feedData);
    }

    @Override
    public void onAdExposure(AdModel adModel) {
        if (listener != null) listener.onADExposure();
    }

    @Override
    public void onAdClicked(AdModel adModel) {
        if (listener != null) listener.onADClick();
    }

    @Override
    public void onAdClosed(AdModel adModel, FeedData feedData) {
        if (listener != null) listener.onADClose(feedData);
    }
}
