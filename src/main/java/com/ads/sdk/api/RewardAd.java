/*
 * Shared entry point for rewarded video ads. One RewardEvent is kept and reused across loads. Each
 * load gives it a new RewardConfig whose auto-show flag depends on the method called, plus the
 * stored user id and extra info when they are non-empty. showRewardAd then asks that same event to
 * show.
 */
package com.ads.sdk.api;

import android.app.Activity;
import android.text.TextUtils;

import com.veltaro.sdk.lib.RewardConfig;
import com.veltaro.sdk.lib.RewardEvent;

public class RewardAd {
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static RewardAd mRewardAd;
    private RewardEvent rewardEvent = new RewardEvent();
    private String userId,extraInfo;
    public static RewardAd getInstance() {
        if (mRewardAd == null) {
            mRewardAd = new RewardAd();
        }
        return mRewardAd;
    }

    public void loadRewardAd(Activity activity, String ad_id, AdListener adListener) {
        if (rewardEvent == null) {
            rewardEvent = new RewardEvent();
        }
        RewardConfig rewardConfig = new RewardConfig();
        // loadRewardAd turns auto-show on and loadShowRewardAd turns it off; otherwise the two
        // methods match step for step.
        rewardConfig.setAutoShow(true);
        rewardEvent.setConfig(rewardConfig);
        // Null or empty values are skipped, so a value set on the event by an earlier load stays
        // in place rather than being cleared.
        if (!TextUtils.isEmpty(userId)) {
            rewardEvent.setUserId(userId);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            rewardEvent.setExtraInfo(extraInfo);
        }
        rewardEvent.loadAd(activity,null,ad_id,adListener);
    }

    public void loadShowRewardAd(Activity activity, String ad_id, AdListener adListener) {
        if (rewardEvent == null) {
            rewardEvent = new RewardEvent();
        }
        RewardConfig rewardConfig = new RewardConfig();
        rewardConfig.setAutoShow(false);
        rewardEvent.setConfig(rewardConfig);
        if (!TextUtils.isEmpty(userId)) {
            rewardEvent.setUserId(userId);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            rewardEvent.setExtraInfo(extraInfo);
        }
        rewardEvent.loadAd(activity,null,ad_id,adListener);
    }

    /**
     * Both setters return this so they can be chained before a load; the values reach the event
     * only at the next load.
     */
    public RewardAd setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public RewardAd setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Returns false when there is no event; otherwise returns whatever the event's showAd reports.
     */
    public boolean showRewardAd() {
        return rewardEvent != null && rewardEvent.showAd();
    }

    public interface AdListener {
        //广告缓存完毕
        void onADLoaded();

        //广告展示
        void onADShow();

        //展示曝光
        void onADExpose();

        //激励视频播放页关闭
        void onADClose();

        //广告点击
        void onADClick();

        //激励视频播放完毕
        void onADComplete();

        void onADReward(String s);

        //广告缓存结束
        void onADCached();

        //错误处理
        void onADError(int code, String message, String network);
    }
}
