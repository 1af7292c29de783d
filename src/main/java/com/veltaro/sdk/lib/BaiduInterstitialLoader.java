/*
 * Runs one Baidu express interstitial ad for a single AdModel and relays its events. create()
 * builds the SDK ad object by reflection from the given package name and registers this object as
 * its load listener. load() then starts the request, and the SDK calls back into the listener
 * methods. These update the model through the inherited loaded, failed and shown helpers and
 * forward to the caller's InterstitialAdListener. create() must run before load(); otherwise ad
 * stays null and load() does nothing.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public class BaiduInterstitialLoader extends ChannelLoader<BaiduInterstitialLoader> implements ExpressInterstitialAd.InterstitialListener {
    private final Activity activity;
    private final String packageName;
    private final AdModel adModel;
    private final InterstitialAdListener callback;
    private ExpressInterstitialAd ad;

    /**
     * posId is not stored; create() takes the slot id from adModel.getAdId() instead.
     */
    public BaiduInterstitialLoader(Activity activity, String packageName, String posId, AdModel adModel, InterstitialAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.callback = callback;
    }

    public BaiduInterstitialLoader create() {
        ad = (ExpressInterstitialAd) newSdkObject(adModel, packageName + ".ExpressInterstitialAd",
                new Class[]{Context.class, String.class}, activity, adModel.getAdId());
        if (ad != null) ad.setLoadListener(this);
        return this;
    }

    public BaiduInterstitialLoader load() {
        if (hasAdId(adModel) && ad != null) ad.load();
        return this;
    }

    @Override
    public void onADLoaded() {
        loaded(adModel);
        if (callback != null) callback.onAdCached(adModel);
        if (loader.isAutoShow()) ad.show();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        failed(adModel, code, msg);
    }

    @Override
    public void onADExposed() {
        shown(adModel);
        if (callback != null) {
            callback.onAdOpen(adModel);
            callback.onAdExposure(adModel);
        }
    }

    @Override
    public void onAdClick() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onAdClose() {
        if (callback != null) callback.onAdClosed(adModel);
    }
}
