/*
 * Drives one splash ad from the channel SDK. create builds the SDK ad object by class name under
 * packageName, and load requests it. On success the ad is shown into the container when the owning
 * loader auto-shows. Show, click and close become exposure, click and dismissed calls on the
 * SplashAdListener, and load errors go to failed.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.sigmob.windad.WindSplashAd;
import com.sigmob.windad.WindAdRequest;

public class SigmobSplashLoader extends ChannelLoader<SigmobSplashLoader> implements WindSplashAd.Listener {
    private final Activity activity;
    private final String packageName;
    private final ViewGroup container;
    private final AdModel adModel;
    private final SplashAdListener callback;
    private WindSplashAd ad;

    public SigmobSplashLoader(Activity activity, String packageName, ViewGroup container, String posId, AdModel adModel, SplashAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.container = container;
        this.adModel = adModel;
        this.callback = callback;
    }

    public SigmobSplashLoader create() {
        ad = (WindSplashAd) newSdkObject(adModel, packageName + ".WindSplashAd",
                new Class[]{Activity.class, WindAdRequest.class, WindSplashAd.Listener.class}, activity, new WindAdRequest(adModel.getAdId()), this);
        return this;
    }

    public SigmobSplashLoader load() {
        if (hasAdId(adModel) && ad != null) ad.loadAd();
        return this;
    }

    @Override
    public void onAdLoadSuccess() {
        loaded(adModel);
        if (loader.isAutoShow()) {
            // onAdLoaded reaches the callback only on the auto-show path; otherwise only the
            // loaded report happens.
            if (callback != null) callback.onAdLoaded(adModel);
            // The ad view goes into the container given at construction.
            ad.show(container);
        }
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        failed(adModel, code, msg);
    }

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
        if (callback != null) callback.onAdDismissed(adModel);
    }
}
