/*
 * Requests a rewarded video through the SDK's shared reward object, which loads and shows in one
 * call, and passes selected events on to one registered OnRewardListener. Callers get the shared
 * instance, set a listener, then call loadAd with a posId. The id is stored in a field that each
 * callback reads when it fires, so a newer loadAd changes the id that older requests report. Show,
 * reward, click, close and error reach the listener, while loaded, cached, expose and complete
 * only write to the log.
 */
package com.dorrobex.jhnads.Ad.Reward;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ads.sdk.api.JHNRewardAd;
import com.dorrobex.jhnads.Ad.OnAdListener;

/**
 * Rewarded video ad loader.
 */
public class RewardAd implements OnAdListener {
    private static final String TAG = RewardAd.class.getCanonicalName();
    /**
     * Lazily created singleton. Its placementId and listener are shared by every caller, and each
     * setOnRewardListener call replaces the previous listener.
     */
    private static RewardAd instance = null;
    private String placementId = "";
    /**
     * Null until set. Each forwarding callback checks for null and drops the event when no
     * listener is registered.
     */
    private OnRewardListener onRewardListener;

    public static RewardAd getInstance() {
        if (instance == null) {
            instance = new RewardAd();
        }
        return instance;
    }

    public void setOnRewardListener(OnRewardListener onRewardListener) {
        this.onRewardListener = onRewardListener;
    }

    @Override
    public void loadAd(Activity context, ViewGroup container, String posId) {
        this.placementId = posId;
        rewardAd(context,container);
    }

    private void rewardAd(Activity activity, ViewGroup container) {
        // Unlike the interstitial path, the SDK object comes from its own getInstance, not from a
        // fresh constructor.
        JHNRewardAd videoAd = JHNRewardAd.getInstance();
        videoAd.loadShowRewardAd(activity, placementId, new com.ads.sdk.api.RewardAd.AdListener() {
            @Override
            public void onADLoaded() {
                Log.d("JHNAds", "onLoaded");
            }

            @Override
            public void onADCached() {
                Log.d("JHNAds", "onCached");
            }

            // onADShow, not onADLoaded, is reported as onLoaded, so the caller hears "loaded" only
            // once the video is on screen.
            @Override
            public void onADShow() {
                Log.d("JHNAds", "onADShow");
                if (onRewardListener != null) {
                    onRewardListener.onLoaded(placementId);
                }
            }

            @Override
            public void onADExpose() {
                Log.d("JHNAds", "onADExpose");
            }

            @Override
            public void onADReward(String arg) {
                Log.d("JHNAds", "onADReward");
                if (onRewardListener != null) {
                    onRewardListener.onReward(placementId);
                }
            }

            @Override
            public void onADClick() {
                Log.d("JHNAds", "onADClick");
                if (onRewardListener != null) {
                    onRewardListener.onClick(placementId);
                }
            }

            @Override
            public void onADComplete() {
                Log.d("JHNAds", "onADComplete");
            }

            @Override
            public void onADClose() {
                Log.d("JHNAds", "onADClose");
                if (onRewardListener != null) {
                    onRewardListener.onClosed(placementId);
                }
            }

            @Override
            public void onADError(int errorCode, String message, String detail) {
                Log.d("JHNAds", "onADError");
                Log.d(TAG, "onVideoAdPlayError, code:" + errorCode + ", message:" + message + "detaill:"+ detail + ", placementId:" + placementId);
                if (onRewardListener != null) {
                    // The message passes through unchanged, without the suffix the interstitial
                    // adds.
                    onRewardListener.onError(errorCode, message, placementId);
                }
            }
        });
    }

}
