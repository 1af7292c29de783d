package com.ads.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.veltaro.sdk.lib.SplashAdLoader;

/**
 * Stateless; the ad is loaded into the supplied ViewGroup through the shared SplashAdLoader, with
 * outcomes reported through AdListener.
 */
public class SplashAd {
    //开屏平台
    public void loadAd(Activity activity, ViewGroup viewGroup, String posId, AdListener adListener) {
        SplashAdLoader.getInstance().loadAd(activity,viewGroup,posId,adListener);
    }

    public interface AdListener {
        //广告加载成功
        void onADLoaded();

        //广告点击
        void onADClick();

        //广告关闭
        void onADClose();

        void onADExposure();

        //错误处理
        void onADError(int code, String message, String network);
    }
}
