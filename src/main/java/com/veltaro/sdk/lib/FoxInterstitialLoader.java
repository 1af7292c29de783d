/*
 * Runs one Fox interstitial ad for a single AdModel. create() builds the SDK ad by reflection and
 * passes this object to its constructor as the listener. load() starts the ad only when an ad id
 * exists and the object was built. Callbacks record model state through the inherited loaded,
 * failed and shown helpers and forward to the caller's InterstitialAdListener. A load caches the
 * ad and shows it at once only when the inherited loader reports auto-show.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.mediamain.android.FoxInterstitialAd;

public class FoxInterstitialLoader extends ChannelLoader<FoxInterstitialLoader> implements FoxInterstitialAd.Listener {
    private final Activity activity;
    private final String packageName;
    private final AdModel adModel;
    private final InterstitialAdListener callback;
    private FoxInterstitialAd ad;

    public FoxInterstitialLoader(Activity activity, String packageName, String posId, AdModel adModel, InterstitialAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.callback = callback;
    }

    public FoxInterstitialLoader create() {
        ad = (FoxInterstitialAd) newSdkObject(adModel, packageName + ".FoxInterstitialAd",
                new Class[]{Activity.class, String.class, FoxInterstitialAd.Listener.class}, activity, adModel.getAdId(), this);
        return this;
    }

    public FoxInterstitialLoader load() {
        if (hasAdId(adModel) && ad != null) ad.loadAd();
        return this;
    }

    @Override
    public void onAdLoaded() {
        loaded(adModel);
        if (callback != null) callback.onAdCached(adModel);
        if (loader.isAutoShow()) ad.show();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        failed(adModel, code, msg);
    }

    @Override
    public void onAdExposure() {
        shown(adModel);
        // An exposure is reported to the caller as both an open and an exposure, in that order.
        if (callback != null) {
            callback.onAdOpen(adModel);
            callback.onAdExposure(adModel);
        }
    }

    @Override
    public void onAdClick() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onAdClose() {
        if (callback != null) callback.onAdClosed(adModel);
    }
}
