/*
 * Offers the widest set of ad kinds among these channels: splash, reward, interstitial, feed and
 * cpu, each delegating unchanged to the superclass. init must receive the loader, activity,
 * request id and ad model, and it returns this object so a load call can follow directly. Every
 * method passes its six arguments straight up, and the outcome reaches the caller only through the
 * supplied AdLoadCallback.
 */
package com.ads.sdk.channel.s7;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ads.pull.databean.AdModel;
import com.veltaro.sdk.lib.AdLoadCallback;
import com.veltaro.sdk.lib.BaiduChannel;
import com.veltaro.sdk.lib.BaseAdLoader;

@Keep
public class Budget extends BaiduChannel {

    @Override
    public Budget init(BaseAdLoader baseAdLoader, Activity activity, String requestId, AdModel adModel) {
        super.init(baseAdLoader, activity, requestId, adModel);
        return this;
    }

    @Override
    public void splashAd(BaseAdLoader baseAdLoader, @NonNull final Activity activity, final ViewGroup viewGroup, String posId, AdModel adModel, final AdLoadCallback adLoadCallback) {
        super.splashAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }

    public void rewardAd(BaseAdLoader baseAdLoader, @NonNull final Activity activity, final ViewGroup viewGroup, String posId, AdModel adModel, final AdLoadCallback adLoadCallback) {
        super.rewardAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }

    public void interstitialAd(BaseAdLoader baseAdLoader, @NonNull final Activity activity, ViewGroup viewGroup, String posId, AdModel adModel, AdLoadCallback adLoadCallback) {
        super.interstitialAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }

    /**
     * Feed ads are forwarded like the others; the container and callback go up unchanged.
     */
    public void feedAd(BaseAdLoader baseAdLoader, Activity activity, ViewGroup viewGroup, String posId, AdModel adModel, AdLoadCallback adLoadCallback) {
        super.feedAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }


    /**
     * cpuAd is delegated the same way; any behaviour for it lives in the superclass.
     */
    public void cpuAd(BaseAdLoader baseAdLoader, @NonNull final Activity activity, final ViewGroup viewGroup, String posId, AdModel adModel, final AdLoadCallback adLoadCallback) {
        super.cpuAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }

}
