/*
 * Collects feed ad options on the instance and applies them to a fresh FeedAdLoader on each load.
 * Results come back through the nested listener as a list of FeedData, followed by render, close,
 * click, exposure and error events.
 */
package com.ads.sdk.api;

import android.app.Activity;

import com.veltaro.sdk.lib.FeedAdLoader;

import java.util.List;

public class FeedAd {
    //广告加载数量
    private int adCount = 1;
    /**
     * Width in dp; it stays 0 unless setDpWidth is called.
     */
    private int dpWidth;
    private boolean videoSound = false;

    public int getAdCount() {
        return adCount;
    }

    public int getDpWidth() {
        return dpWidth;
    }

    public boolean isVideoSound() {
        return videoSound;
    }

    /**
     * Options are copied into a new loader at call time, so setters called afterwards affect only
     * later loads; no container is passed.
     */
    public void loadAd(Activity activity, String posId, AdListener listener) {
        FeedAdLoader feedAdLoader = new FeedAdLoader();
        feedAdLoader.setAdCount(adCount);
        feedAdLoader.setDpWidth(dpWidth);
        feedAdLoader.setVideoSound(videoSound);
        feedAdLoader.loadAd(activity,null,posId,listener);
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setDpWidth(int dpWidth) {
        this.dpWidth = dpWidth;
    }

    public void setVideoSound(boolean videoSound) {
        this.videoSound = videoSound;
    }

    public interface AdListener {
        void onADLoaded(List<FeedData> list);

        void onRenderSuccess(FeedData feedData);

        //错误处理
        void onADError(int code, String message, String network);

        //关闭回调
        void onADClose(FeedData feedData);

        void onADClick();

        void onADExposure();
    }
}
