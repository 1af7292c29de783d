/*
 * Runs one KS reward video. load() tells the listener about the request and asks the SDK,
 * onRewardVideoAdLoad keeps the first ad and reports it through rewardLoaded, and show() plays it.
 * Play start and reward reach the AdEventListener through the inherited reward helpers; click,
 * play end and close go to it directly.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class KsRewardLoader extends KsChannelLoader<KsRewardLoader> implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    private final String posId;
    private final AdEventListener callback;
    /**
     * Set in onRewardVideoAdLoad; show() must not be called before that.
     */
    private KsRewardVideoAd ad;

    public KsRewardLoader(Activity activity, String packageName, String posId, AdModel adModel, AdEventListener callback) {
        super(activity, packageName, adModel, 1);
        this.posId = posId;
        this.callback = callback;
    }

    @Override
    protected void load(KsLoadManager manager) {
        if (callback != null) callback.onAdRequest(adModel);
        manager.loadRewardVideoAd(scene, this);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // The interaction listener is attached before rewardLoaded runs, so any show that follows
        // reports to this object.
        ad = ads.get(0);
        ad.setRewardAdInteractionListener(this);
        rewardLoaded(adModel, posId, callback);
    }

    @Override
    public KsRewardLoader show() {
        ad.showRewardVideoAd(activity);
        return this;
    }

    @Override
    public void onVideoPlayStart() {
        rewardShown(adModel, callback);
    }

    @Override
    public void onAdClicked() {
        if (callback != null) callback.onAdClick(adModel);
    }

    @Override
    public void onVideoPlayEnd() {
        if (callback != null) callback.onVideoComplete(adModel);
    }

    @Override
    public void onRewardVerify() {
        rewarded(adModel, callback);
    }

    @Override
    public void onPageDismiss() {
        if (callback != null) callback.onAdClose(adModel);
    }
}
