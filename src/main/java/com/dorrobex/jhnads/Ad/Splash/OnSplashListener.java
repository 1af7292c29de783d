/*
 * Callbacks a splash ad passes on to app code: load success, exposure, click, close, and load
 * failure with a code and message.
 */
package com.dorrobex.jhnads.Ad.Splash;

public interface OnSplashListener {

    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告曝光事件
     */
    void onExposure();

    /**
     * 广告点击事件
     */
    void onAdClicked();

    /**
     * 广告关闭事件
     */
    void onAdClosed();

    /**
     * 广告加载失败
     */
    void onError(int code, String message);
}
