/*
 * Runs one Baidu rewarded-video ad for a single AdModel. create() builds the SDK RewardVideoAd by
 * reflection and passes this object to its constructor as the listener. load() reports onAdRequest
 * to the caller before starting the request. SDK callbacks go through the inherited reward helpers
 * for load, show and reward, while click, completion and close go straight to the AdEventListener.
 * show() dereferences ad without a check, so it needs create() to have built the SDK object.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.baidu.mobads.sdk.api.RewardVideoAd;

public class BaiduRewardLoader extends ChannelLoader<BaiduRewardLoader> implements RewardVideoAd.RewardVideoAdListener {
    private final Activity activity;
    private final String packageName;
    private final String posId;
    private final AdModel adModel;
    private final AdEventListener callback;
    private RewardVideoAd ad;

    public BaiduRewardLoader(Activity activity, String packageName, String posId, AdModel adModel, AdEventListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.posId = posId;
        this.adModel = adModel;
        this.callback = callback;
    }

    public BaiduRewardLoader create() {
        ad = (RewardVideoAd) newSdkObject(adModel, packageName + ".RewardVideoAd",
                new Class[]{Context.class, String.class, RewardVideoAd.RewardVideoAdListener.class}, activity, adModel.getAdId(), this);
        return this;
    }

    public BaiduRewardLoader load() {
        if (hasAdId(adModel) && ad != null) {
            // The request event is reported only when an ad id exists and the SDK object was
            // built, so the caller never hears of a request that was not sent.
            if (callback != null) callback.onAdRequest(adModel);
            ad.load();
        }
        return this;
    }

    @Override
    public BaiduRewardLoader show() {
        ad.show();
        return this;
    }

    @Override
    public void onAdLoaded() {
        rewardLoaded(adModel, posId, callback);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        failed(adModel, code, msg);
    }

    @Override
    public void onAdShow() {
        rewardShown(adModel, callback);
    }

    @Override
    public void onAdClick() {
        if (callback != null) callback.onAdClick(adModel);
    }

    @Override
    public void onPlayCompletion() {
        if (callback != null) callback.onVideoComplete(adModel);
    }

    @Override
    public void onRewardVerify() {
        rewarded(adModel, callback);
    }

    @Override
    public void onAdClose() {
        if (callback != null) callback.onAdClose(adModel);
    }
}
