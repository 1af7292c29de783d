/*
 * Drives one rewarded video from the channel SDK. create builds the SDK ad object by class name
 * and constructor signature under packageName, load requests it, and show plays it later. The
 * listener callbacks hand load, show and reward to the shared helpers rewardLoaded, rewardShown
 * and rewarded, together with the AdEventListener. Click, play end and close pass straight
 * through. Calls must come in the order create, load, then show after a successful load.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.sigmob.windad.WindRewardAd;
import com.sigmob.windad.WindAdRequest;

public class SigmobRewardLoader extends ChannelLoader<SigmobRewardLoader> implements WindRewardAd.Listener {
    private final Activity activity;
    private final String packageName;
    private final String posId;
    private final AdModel adModel;
    private final AdEventListener callback;
    private WindRewardAd ad;

    public SigmobRewardLoader(Activity activity, String packageName, String posId, AdModel adModel, AdEventListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.posId = posId;
        this.adModel = adModel;
        this.callback = callback;
    }

    public SigmobRewardLoader create() {
        ad = (WindRewardAd) newSdkObject(adModel, packageName + ".WindRewardAd",
                new Class[]{Activity.class, WindAdRequest.class, WindRewardAd.Listener.class}, activity, new WindAdRequest(adModel.getAdId()), this);
        return this;
    }

    public SigmobRewardLoader load() {
        if (hasAdId(adModel) && ad != null) {
            // onAdRequest is sent only when a load really starts, so a missing ad id or ad object
            // produces no request event.
            if (callback != null) callback.onAdRequest(adModel);
            ad.loadAd();
        }
        return this;
    }

    @Override
    public SigmobRewardLoader show() {
        // This requires create to have set the ad object; there is no null guard here.
        ad.show();
        return this;
    }

    @Override
    public void onAdLoadSuccess() {
        rewardLoaded(adModel, posId, callback);
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        failed(adModel, code, msg);
    }

    @Override
    public void onAdShow() {
        rewardShown(adModel, callback);
    }

    @Override
    public void onAdClicked() {
        if (callback != null) callback.onAdClick(adModel);
    }

    @Override
    public void onAdPlayEnd() {
        // The SDK's play-end event is reported as video completion.
        if (callback != null) callback.onVideoComplete(adModel);
    }

    @Override
    public void onAdRewarded() {
        rewarded(adModel, callback);
    }

    @Override
    public void onAdClosed() {
        if (callback != null) callback.onAdClose(adModel);
    }
}
