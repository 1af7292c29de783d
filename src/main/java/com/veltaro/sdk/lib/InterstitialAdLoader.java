/*
 * Shared entry point for interstitial requests. loadAd stores the public listener and starts
 * request() from AdPullLoader, and the channel loaders report back through the
 * InterstitialAdListener methods here. Each method forwards to InterstitialAd.AdListener with the
 * AdModel dropped, so the app sees events but not which channel produced them, except for errors,
 * which carry the channel name.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.InterstitialAd;

public class InterstitialAdLoader extends AdPullLoader<InterstitialAdLoader> implements InterstitialAdListener {
    private static InterstitialAdLoader instance;
    /**
     * One slot on the one shared instance. Each loadAd call replaces it, so later events from an
     * earlier request go to the newest listener.
     */
    private InterstitialAd.AdListener listener;

    public static synchronized InterstitialAdLoader getInstance() {
        if (instance == null) {
            instance = new InterstitialAdLoader();
        }
        return instance;
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, InterstitialAd.AdListener listener) {
        this.listener = listener;
        request(activity, container, posId);
    }

    @Override
    protected int adType() {
        return AdRequestType.INTERSTITIAL;
    }

    @Override
    protected void onADError(int code, String msg, String channel) {
        if (listener != null) listener.onADError(code, msg, channel);
    }

    @Override
    public void onAdCached(AdModel adModel) {
        if (listener != null) listener.onADCached();
    }

    @Override
    public void onAdOpen(AdModel adModel) {
        if (listener != null) listener.onADOpen();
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
    public void onAdClosed(AdModel adModel) {
        if (listener != null) listener.onADClose();
    }
}
