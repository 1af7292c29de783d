/*
 * Loads one KS interstitial and maps its load and interaction events onto the ChannelLoader status
 * calls and the InterstitialAdListener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class KsInterstitialLoader extends KsChannelLoader<KsInterstitialLoader> implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {
    private final InterstitialAdListener callback;

    public KsInterstitialLoader(Activity activity, String packageName, String posId, AdModel adModel, InterstitialAdListener callback) {
        super(activity, packageName, adModel, 1);
        this.callback = callback;
    }

    @Override
    protected void load(KsLoadManager manager) {
        manager.loadInterstitialAd(scene, this);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
        loaded(adModel);
        if (callback != null) callback.onAdCached(adModel);
        // Only the first ad is used. Its interaction listener is set only on the auto-show path,
        // so without auto-show no show, click or close events reach this class.
        if (loader.isAutoShow()) {
            ads.get(0).setAdInteractionListener(this);
            ads.get(0).showInterstitialAd(activity);
        }
    }

    @Override
    public void onAdShow() {
        shown(adModel);
        // The one onAdShow event stands for both open and exposure, which are sent in that order.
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
    public void onAdClosed() {
        if (callback != null) callback.onAdClosed(adModel);
    }
}
