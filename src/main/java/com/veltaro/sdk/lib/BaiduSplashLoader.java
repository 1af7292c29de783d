/*
 * Runs one Baidu splash ad for a single AdModel and shows it inside the given container. create()
 * builds the SDK SplashAd by reflection with this object as its listener, and load() starts the
 * request when an ad id exists. The SDK callbacks record model state through the inherited loaded,
 * failed and shown helpers before forwarding to the caller's SplashAdListener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.baidu.mobads.sdk.api.SplashAd;

public class BaiduSplashLoader extends ChannelLoader<BaiduSplashLoader> implements SplashAd.SplashAdListener {
    private final Activity activity;
    private final String packageName;
    private final ViewGroup container;
    private final AdModel adModel;
    private final SplashAdListener callback;
    private SplashAd ad;

    /**
     * posId is not stored; the slot id comes from adModel.getAdId().
     */
    public BaiduSplashLoader(Activity activity, String packageName, ViewGroup container, String posId, AdModel adModel, SplashAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.container = container;
        this.adModel = adModel;
        this.callback = callback;
    }

    public BaiduSplashLoader create() {
        ad = (SplashAd) newSdkObject(adModel, packageName + ".SplashAd",
                new Class[]{Context.class, String.class, SplashAd.SplashAdListener.class}, activity, adModel.getAdId(), this);
        return this;
    }

    public BaiduSplashLoader load() {
        if (hasAdId(adModel) && ad != null) ad.load();
        return this;
    }

    @Override
    public void onADLoaded() {
        // The load is recorded first. The caller's onAdLoaded and the show into container happen
        // only when the inherited loader reports auto-show; otherwise this loader shows nothing.
        loaded(adModel);
        if (loader.isAutoShow()) {
            if (callback != null) callback.onAdLoaded(adModel);
            ad.show(container);
        }
    }

    @Override
    public void onAdFailed(int code, String msg) {
        failed(adModel, code, msg);
    }

    @Override
    public void onAdPresent() {
        shown(adModel);
        if (callback != null) callback.onAdExposure(adModel);
    }

    @Override
    public void onAdClick() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onAdDismissed() {
        if (callback != null) callback.onAdDismissed(adModel);
    }
}
