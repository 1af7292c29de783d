/*
 * Exposes interstitial ads by passing the request to the shared InterstitialAdLoader; the listener
 * reports caching, open, close, click, exposure and errors.
 */
package com.ads.sdk.api;

import android.app.Activity;

import com.veltaro.sdk.lib.InterstitialAdLoader;

public class InterstitialAd {
    public void loadAd(Activity activity, String posId, AdListener listener) {
        // No container is passed for interstitials.
        InterstitialAdLoader.getInstance().loadAd(activity,null,posId,listener);
    }

    public interface AdListener {
        //缓存成功
        void onADCached();
        //打开
        void onADOpen();
        //关闭回调
        void onADClose();
        //点击
        void onADClick();
        //播放成功
        void onADExposure();
        //错误处理
        void onADError(int code, String message, String network);
    }
}
