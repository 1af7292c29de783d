/*
 * Channel-2 adapter that overrides initialization and the splash, interstitial, feed and reward
 * loaders. It passes every argument unchanged to Channel2Adapter, so its behavior is that of the
 * superclass.
 */
package com.ads.sdk.channel.s2;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.veltaro.sdk.lib.AdLoadCallback;
import com.veltaro.sdk.lib.BaseAdLoader;
import com.veltaro.sdk.lib.Channel2Adapter;

public class Budget extends Channel2Adapter {

    /**
     * Runs the superclass init, then returns this instance typed as Budget so the result can be
     * used without a cast.
     */
    @Override
    public Budget init(BaseAdLoader adLoader, Activity context, String requestId, AdModel adModel) {
        super.init(adLoader, context, requestId, adModel);
        //SDK初始化
        return this;
    }

    /**
     * Each load override calls the matching superclass method with the same loader, activity,
     * container, position id, model and callback, and adds no work of its own.
     */
    @Override
    public void splashAd(BaseAdLoader adLoader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        super.splashAd(adLoader, activity, container, posId, adModel, callback);
        //开屏广告加载
    }

    @Override
    public void interstitialAd(BaseAdLoader adLoader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        super.interstitialAd(adLoader, activity, container, posId, adModel, callback);
        //插屏广告加载
    }

    @Override
    public void feedAd(BaseAdLoader adLoader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        super.feedAd(adLoader, activity, container, posId, adModel, callback);
        //信息流广告加载
    }

    @Override
    public void rewardAd(BaseAdLoader adLoader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        super.rewardAd(adLoader, activity, container, posId, adModel, callback);
        //激励广告加载。
    }
}
