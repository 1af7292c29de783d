/*
 * Loads one GDT unified interstitial and turns its SDK events into ChannelLoader status calls and
 * InterstitialAdListener calls. create() builds the SDK object by name under packageName, load()
 * then requests it, and the SDK reports back through the listener methods here.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialLoader extends ChannelLoader<GdtInterstitialLoader> implements UnifiedInterstitialADListener {
    private final Activity activity;
    private final String packageName;
    private final AdModel adModel;
    private final InterstitialAdListener callback;
    /**
     * Null until create() succeeds; load() does nothing while it is null.
     */
    private UnifiedInterstitialAD ad;

    public GdtInterstitialLoader(Activity activity, String packageName, AdModel adModel, InterstitialAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.callback = callback;
    }

    public GdtInterstitialLoader create() {
        ad = (UnifiedInterstitialAD) newSdkObject(adModel, packageName + ".interstitial2.UnifiedInterstitialAD",
                new Class[]{Activity.class, String.class, UnifiedInterstitialADListener.class}, activity, adModel.getAdId(), this);
        return this;
    }

    public GdtInterstitialLoader load() {
        if (hasAdId(adModel) && ad != null) {
            ad.loadAD();
        }
        return this;
    }

    @Override
    public void onADReceive() {
        loaded(adModel);
        if (callback != null) callback.onAdCached(adModel);
        // With auto-show, the ad is shown right after onAdCached. Otherwise this class never shows
        // the cached ad.
        if (loader.isAutoShow()) ad.show();
    }

    @Override
    public void onNoAD(AdError error) {
        // A no-fill goes only to failed(); InterstitialAdListener has no error method, so the
        // listener is not called.
        failed(adModel, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADOpened() {
        if (callback != null) callback.onAdOpen(adModel);
    }

    @Override
    public void onADExposure() {
        shown(adModel);
        if (callback != null) callback.onAdExposure(adModel);
    }

    @Override
    public void onADClicked() {
        if (callback != null) callback.onAdClicked(adModel);
    }

    @Override
    public void onADClosed() {
        if (callback != null) callback.onAdClosed(adModel);
    }
}
