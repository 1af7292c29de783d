/*
 * Loads one KS splash screen and, under auto-show, adds its view to container. Its show, click and
 * end events go to the SplashAdListener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashLoader extends KsChannelLoader<KsSplashLoader> implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    private final ViewGroup container;
    private final SplashAdListener callback;

    public KsSplashLoader(Activity activity, String packageName, ViewGroup container, String posId, AdModel adModel, SplashAdListener callback) {
        super(activity, packageName, adModel, 1);
        this.container = container;
        this.callback = callback;
    }

    @Override
    protected void load(KsLoadManager manager) {
        manager.loadSplashScreenAd(scene, this);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        loaded(adModel);
        // Without auto-show the ad is marked loaded, but its view is neither built nor added and
        // onAdLoaded is not sent.
        if (loader.isAutoShow()) {
            if (callback != null) callback.onAdLoaded(adModel);
            // getView registers this object for interaction events, so show, click and end come
            // back here.
            container.addView(ad.getView(activity, this));
        }
    }

    @Override
    public void onAdShowStart() {
        shown(adModel);
        if (callback != null) callback.onAdExposure(adModel);
    }

    @Override
    public void onAdClicked() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onAdShowEnd() {
        // The end of the show is reported as a dismissal.
        if (callback != null) callback.onAdDismissed(adModel);
    }
}
