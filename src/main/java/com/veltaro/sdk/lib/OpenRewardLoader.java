/*
 * Loads one rewarded video through the channel SDK, keeps the returned ad, and plays it when
 * show() is called. Load, show and reward go through the shared helpers rewardLoaded, rewardShown
 * and rewarded, together with the AdEventListener. Click, completion and close are forwarded
 * directly to that listener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class OpenRewardLoader extends OpenChannelLoader<OpenRewardLoader> implements TTAdNative.RewardVideoAdListener, TTAd.RewardListener {
    private final String posId;
    private final AdEventListener callback;
    /**
     * This is set only in onRewardVideoAdLoad, and show() uses it without a check, so show() must
     * follow a successful load.
     */
    private TTAd ad;

    public OpenRewardLoader(Activity activity, String packageName, String posId, AdModel adModel, AdEventListener callback) {
        super(activity, packageName, adModel, 1);
        this.posId = posId;
        this.callback = callback;
    }

    @Override
    protected void load(TTAdNative adNative) {
        // onAdRequest is sent before the request leaves, so listeners see the request before any
        // load result.
        if (callback != null) callback.onAdRequest(adModel);
        adNative.loadRewardVideoAd(slot, this);
    }

    @Override
    public void onRewardVideoAdLoad(TTAd ad) {
        this.ad = ad;
        // The listener is attached at load time because show() may come later, and the ad's events
        // must already reach this class then.
        ad.setInteractionListener(this);
        // posId is held only to pass it to this call.
        rewardLoaded(adModel, posId, callback);
    }

    @Override
    public OpenRewardLoader show() {
        ad.show(activity);
        return this;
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
    public void onVideoComplete() {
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
