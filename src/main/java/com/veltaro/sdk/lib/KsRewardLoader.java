package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * A preload reward waits in the loader's holder until show(); otherwise it shows at once.
 */
public class KsRewardLoader extends KsChannelLoader<KsRewardLoader> implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    private final String posId;
    private final AdEventListener callback;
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
        ad = ads.get(0);
        ad.setRewardAdInteractionListener(this);
        loaded(adModel);
        if (adModel.isPreload()) {
            AdCacheHelper.cacheAd(this, AdRequestType.Mode.TIME, 0, adModel.getChannelName(), posId, adModel.getAppId(), adModel.getAdId());
        }
        if (callback != null) callback.onAdLoaded(adModel);
        if (!adModel.isPreload()) show();
    }

    @Override
    public KsRewardLoader show() {
        ad.showRewardVideoAd(activity);
        return this;
    }

    @Override
    public void onVideoPlayStart() {
        shown(adModel);
        if (callback != null) {
            callback.onAdShow(adModel);
            callback.onAdExpose(adModel);
        }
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
        adModel.getEvents().add(new AdEvent(4, System.currentTimeMillis()));
        if (callback != null) callback.onReward(adModel);
    }

    @Override
    public void onPageDismiss() {
        if (callback != null) callback.onAdClose(adModel);
    }
}
