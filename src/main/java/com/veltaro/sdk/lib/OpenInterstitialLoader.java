/*
 * Loads one interstitial through the channel SDK and shows it over the activity when the owning
 * loader auto-shows. The class is its own interaction listener, so show, click and close from the
 * single ad become InterstitialAdListener calls. The count passed up is fixed at 1.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class OpenInterstitialLoader extends OpenChannelLoader<OpenInterstitialLoader> implements TTAdNative.InterstitialAdListener, TTAdInteractionListener {
    private final InterstitialAdListener callback;

    public OpenInterstitialLoader(Activity activity, String packageName, AdModel adModel, InterstitialAdListener callback) {
        super(activity, packageName, adModel, 1);
        this.callback = callback;
    }

    @Override
    protected void load(TTAdNative adNative) {
        adNative.loadInterstitialAd(slot, this);
    }

    @Override
    public void onInterstitialAdLoad(TTAd ad) {
        loaded(adModel);
        // onAdCached fires on every load, even when the ad is not shown here.
        if (callback != null) callback.onAdCached(adModel);
        if (loader.isAutoShow()) {
            // The listener is attached only on the auto-show path, so a loaded ad that is not
            // shown here gets no interaction listener from this class.
            ad.setInteractionListener(this);
            ad.show(activity);
        }
    }

    @Override
    public void onAdShow() {
        // shown is reported first, then the callback gets open and then exposure, in that order.
        shown(adModel);
        if (callback != null) {
            callback.onAdOpen(adModel);
            callback.onAdExposure(adModel);
        }
    }

    @Override
    public void onAdClicked() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onAdClose() {
        if (callback != null) callback.onAdClosed(adModel);
    }
}
