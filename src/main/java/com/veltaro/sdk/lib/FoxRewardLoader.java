/*
 * Runs one Fox rewarded ad for a single AdModel. create() builds the SDK object by reflection with
 * this object as its listener. load() tells the caller a request is going out and then starts it,
 * both only when an ad id exists and the object was built. Load, exposure and reward go through
 * the inherited reward helpers, while click, completion and close go straight to the
 * AdEventListener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.mediamain.android.FoxRewardAd;

public class FoxRewardLoader extends ChannelLoader<FoxRewardLoader> implements FoxRewardAd.Listener {
    private final Activity activity;
    private final String packageName;
    private final String posId;
    private final AdModel adModel;
    private final AdEventListener callback;
    private FoxRewardAd ad;

    public FoxRewardLoader(Activity activity, String packageName, String posId, AdModel adModel, AdEventListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.posId = posId;
        this.adModel = adModel;
        this.callback = callback;
    }

    public FoxRewardLoader create() {
        ad = (FoxRewardAd) newSdkObject(adModel, packageName + ".FoxRewardAd",
                new Class[]{Activity.class, String.class, FoxRewardAd.Listener.class}, activity, adModel.getAdId(), this);
        return this;
    }

    public FoxRewardLoader load() {
        if (hasAdId(adModel) && ad != null) {
            if (callback != null) callback.onAdRequest(adModel);
            ad.loadAd();
        }
        return this;
    }

    @Override
    public FoxRewardLoader show() {
        // Dereferences ad without a check, so create() must have built the SDK object first.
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
    public void onAdExposure() {
        rewardShown(adModel, callback);
    }

    @Override
    public void onAdClick() {
        if (callback != null) callback.onAdClick(adModel);
    }

    @Override
    public void onAdComplete() {
        if (callback != null) callback.onVideoComplete(adModel);
    }

    /**
     * The reward step is separate from onAdComplete, which only reports that playback finished.
     */
    @Override
    public void onAdReward() {
        rewarded(adModel, callback);
    }

    @Override
    public void onAdClose() {
        if (callback != null) callback.onAdClose(adModel);
    }
}
