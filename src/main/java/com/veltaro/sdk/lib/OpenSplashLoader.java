/*
 * Loads one splash ad through the channel SDK and places it in the given container when the owning
 * loader auto-shows. The class is its own interaction listener. It maps show, click and close to
 * the SplashAdListener's exposure, click and dismissed calls.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class OpenSplashLoader extends OpenChannelLoader<OpenSplashLoader> implements TTAdNative.SplashAdListener, TTAdInteractionListener {
    private final ViewGroup container;
    private final SplashAdListener callback;

    public OpenSplashLoader(Activity activity, String packageName, ViewGroup container, AdModel adModel, SplashAdListener callback) {
        super(activity, packageName, adModel, 1);
        this.container = container;
        this.callback = callback;
    }

    @Override
    protected void load(TTAdNative adNative) {
        adNative.loadSplashAd(slot, this);
    }

    @Override
    public void onSplashAdLoad(TTAd ad) {
        loaded(adModel);
        // With auto-show off, the load is still reported through loaded, but the callback's
        // onAdLoaded is not called and this class does not keep the ad.
        if (loader.isAutoShow()) {
            if (callback != null) callback.onAdLoaded(adModel);
            ad.setInteractionListener(this);
            // The interaction listener is set before showIn, so the show event of this display
            // reaches this class.
            ad.showIn(container);
        }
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
    public void onAdClose() {
        if (callback != null) callback.onAdDismissed(adModel);
    }
}
