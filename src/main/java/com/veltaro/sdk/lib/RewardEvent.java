/*
 * Drives a reward ad request for an app. loadAd stores the app's RewardAd.AdListener and calls
 * request, and putParams adds the optional user and extra fields to the pull. The AdEventListener
 * methods turn channel events into calls on that listener. Auto-show follows the RewardConfig, and
 * showAd leaves a later show to the shared AdLoadScheduler. There is one listener field, so events
 * from an earlier request reach whichever listener was set last.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.RewardAd;

import java.util.Map;

public class RewardEvent extends AdPullLoader<RewardEvent> implements AdEventListener {
    private RewardConfig config;
    private String userId, extraInfo;
    private RewardAd.AdListener listener;

    public void setConfig(RewardConfig config) {
        this.config = config;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, RewardAd.AdListener listener) {
        // The listener is stored before request, so events and errors raised during the request
        // already find it.
        this.listener = listener;
        request(activity, container, posId);
    }

    public boolean showAd() {
        // The ad to show is looked up by the scheduler, not by this object, and its answer is
        // returned as is.
        return AdLoadScheduler.getInstance().showAd();
    }

    @Override
    public boolean isAutoShow() {
        // With no config set, auto-show defaults to true.
        return config == null || config.isAutoShow();
    }

    @Override
    protected int adType() {
        return AdRequestType.REWARD;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        // Only non-null values are sent, so unset fields are left out of the request rather than
        // sent as null.
        if (userId != null) params.put("user_id", userId);
        if (extraInfo != null) params.put("extra_info", extraInfo);
    }

    @Override
    protected void onADError(int code, String msg, String channel) {
        if (listener != null) listener.onADError(code, msg, channel);
    }

    @Override
    public void onAdRequest(AdModel adModel) {
        AdLogger.log("[" + adModel.getChannelName() + "] reward requested");
    }

    @Override
    public void onAdLoaded(AdModel adModel) {
        if (listener != null) {
            // One load event becomes two listener calls, loaded and then cached.
            listener.onADLoaded();
            listener.onADCached();
        }
    }

    @Override
    public void onAdShow(AdModel adModel) {
        if (listener != null) listener.onADShow();
    }

    @Override
    public void onAdExpose(AdModel adModel) {
        if (listener != null) listener.onADExpose();
    }

    @Override
    public void onAdClick(AdModel adModel) {
        if (listener != null) listener.onADClick();
    }

    @Override
    public void onVideoComplete(AdModel adModel) {
        if (listener != null) listener.onADComplete();
    }

    @Override
    public void onReward(AdModel adModel) {
        // The reward carries the name of the channel that granted it.
        if (listener != null) listener.onADReward(adModel.getChannelName());
    }

    @Override
    public void onAdClose(AdModel adModel) {
        if (listener != null) listener.onADClose();
    }
}
