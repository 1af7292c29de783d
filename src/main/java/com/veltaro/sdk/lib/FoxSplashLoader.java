/*
 * Runs one Fox splash ad for a single AdModel inside the given container. create() builds the SDK
 * object by reflection with this object as its listener, and load() starts it when an ad id
 * exists. The callbacks record state through the inherited helpers before forwarding to the
 * caller's SplashAdListener, and the SDK's close maps to onAdDismissed.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.mediamain.android.FoxSplashAd;

public class FoxSplashLoader extends ChannelLoader<FoxSplashLoader> implements FoxSplashAd.Listener {
    private final Activity activity;
    private final String packageName;
    private final ViewGroup container;
    private final AdModel adModel;
    private final SplashAdListener callback;
    private FoxSplashAd ad;

    /**
     * posId is not stored; the slot id comes from adModel.getAdId().
     */
    public FoxSplashLoader(Activity activity, String packageName, ViewGroup container, String posId, AdModel adModel, SplashAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.container = container;
        this.adModel = adModel;
        this.callback = callback;
    }

    public FoxSplashLoader create() {
        ad = (FoxSplashAd) newSdkObject(adModel, packageName + ".FoxSplashAd",
                new Class[]{Activity.class, String.class, FoxSplashAd.Listener.class}, activity, adModel.getAdId(), this);
        return this;
    }

    public FoxSplashLoader load() {
        if (hasAdId(adModel) && ad != null) ad.loadAd();
        return this;
    }

    @Override
    public void onAdLoaded() {
        loaded(adModel);
        // The caller's onAdLoaded and the show both happen only under auto-show; otherwise the ad
        // stays loaded and this loader never shows it.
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
    public void onAdExposure() {
        shown(adModel);
        if (callback != null) callback.onAdExposure(adModel);
    }

    @Override
    public void onAdClick() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onAdClose() {
        if (callback != null) callback.onAdDismissed(adModel);
    }
}
