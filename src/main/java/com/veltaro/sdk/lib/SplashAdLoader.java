/*
 * Process-wide splash request driver. loadAd saves the app's SplashAd.AdListener and calls
 * request. As the SplashAdListener that channel loaders are given, it forwards their events to
 * that listener without the model. The instance and its listener field are shared, so a new loadAd
 * replaces the listener for any splash still in flight.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.SplashAd;

public class SplashAdLoader extends AdPullLoader<SplashAdLoader> implements SplashAdListener {
    private static SplashAdLoader instance;
    private SplashAd.AdListener listener;

    public static synchronized SplashAdLoader getInstance() {
        if (instance == null) {
            instance = new SplashAdLoader();
        }
        return instance;
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, SplashAd.AdListener listener) {
        this.listener = listener;
        request(activity, container, posId);
    }

    @Override
    protected int adType() {
        return AdRequestType.SPLASH;
    }

    @Override
    protected void onADError(int code, String msg, String channel) {
        if (listener != null) listener.onADError(code, msg, channel);
    }

    @Override
    public void onAdLoaded(AdModel adModel) {
        if (listener != null) listener.onADLoaded();
    }

    @Override
    public void onAdExposure(AdModel adModel) {
        if (listener != null) listener.onADExposure();
    }

    @Override
    public void onAdClicked(AdModel adModel) {
        if (listener != null) listener.onADClick();
    }

    @Override
    public void onAdDismissed(AdModel adModel) {
        // Dismissal is reported to the app as close.
        if (listener != null) listener.onADClose();
    }
}
