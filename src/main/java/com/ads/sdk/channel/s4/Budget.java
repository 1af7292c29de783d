/*
 * Adapts one ad channel to the loader by forwarding everything to its superclass. init passes the
 * loader, activity, request id and ad model up and returns this same object typed as Budget. The
 * splash, reward and interstitial methods hand every argument on unchanged, so the superclass does
 * the loading and reports through the given callback.
 */
package com.ads.sdk.channel.s4;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ads.pull.databean.AdModel;
import com.veltaro.sdk.lib.AdLoadCallback;
import com.veltaro.sdk.lib.BaseAdLoader;
import com.veltaro.sdk.lib.SigmobChannel;

@Keep
public class Budget extends SigmobChannel {
    /**
     * The covariant return lets a caller chain init(...) straight into an ad method without a
     * cast.
     */
    @Override
    public Budget init(BaseAdLoader baseAdLoader, Activity activity, String requestId, AdModel adModel) {
        super.init(baseAdLoader, activity, requestId, adModel);
        return this;
    }

    public void splashAd(BaseAdLoader baseAdLoader, @NonNull Activity activity, ViewGroup viewGroup, String posId, AdModel adModel, AdLoadCallback adLoadCallback) {
        super.splashAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }

    public void rewardAd(BaseAdLoader baseAdLoader, Activity activity, ViewGroup viewGroup, String posId, AdModel adModel, AdLoadCallback adLoadCallback) {
        super.rewardAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }

    public void interstitialAd(BaseAdLoader baseAdLoader, Activity activity, ViewGroup viewGroup, String posId, AdModel adModel, AdLoadCallback adLoadCallback) {
        super.interstitialAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }
}
