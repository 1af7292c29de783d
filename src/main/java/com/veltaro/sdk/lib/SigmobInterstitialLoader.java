/*
 * Drives one interstitial from the channel SDK. create builds the SDK's ad object by class name
 * under packageName, with this class as its listener, and load starts the request. The listener
 * callbacks then report load, failure, show, click and close. create must run before load, because
 * load does nothing while the ad object is null. On success the callback is told the ad is cached,
 * and the ad is shown at once when the owning loader auto-shows.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.sigmob.windad.WindInterstitialAd;
import com.sigmob.windad.WindAdRequest;

public class SigmobInterstitialLoader extends ChannelLoader<SigmobInterstitialLoader> implements WindInterstitialAd.Listener {
    private final Activity activity;
    private final String packageName;
    private final AdModel adModel;
    private final InterstitialAdListener callback;
    private WindInterstitialAd ad;

    public SigmobInterstitialLoader(Activity activity, String packageName, String posId, AdModel adModel, InterstitialAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.callback = callback;
    }

    public SigmobInterstitialLoader create() {
        // The class name is packageName plus a fixed simple name, and the constructor is picked by
        // the three parameter types; the request carries the model's ad id.
        ad = (WindInterstitialAd) newSdkObject(adModel, packageName + ".WindInterstitialAd",
                new Class[]{Activity.class, WindAdRequest.class, WindInterstitialAd.Listener.class}, activity, new WindAdRequest(adModel.getAdId()), this);
        return this;
    }

    public SigmobInterstitialLoader load() {
        // Without an ad id or an ad object, no load starts, so this class raises no callback.
        if (hasAdId(adModel) && ad != null) ad.loadAd();
        return this;
    }

    @Override
    public void onAdLoadSuccess() {
        loaded(adModel);
        if (callback != null) callback.onAdCached(adModel);
        // The ad is shown straight from the load callback; this class has no separate show method.
        if (loader.isAutoShow()) ad.show();
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        // Load errors pass their code and message unchanged to failed.
        failed(adModel, code, msg);
    }

    @Override
    public void onAdShow() {
        shown(adModel);
        if (callback != null) {
            callback.onAdOpen(adModel);
            callback.onAdExposure(adModel);
        }
    }

    @Override
    public void onAdClicked() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onAdClosed() {
        if (callback != null) callback.onAdClosed(adModel);
    }
}
