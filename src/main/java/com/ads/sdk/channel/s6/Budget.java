/*
 * Exposes a single ad kind, splash, on top of its superclass. init forwards its setup arguments
 * and returns itself as Budget, and splashAd passes every argument straight up.
 */
package com.ads.sdk.channel.s6;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ads.pull.databean.AdModel;
import com.veltaro.sdk.lib.AdLoadCallback;
import com.veltaro.sdk.lib.BaseAdLoader;
import com.veltaro.sdk.lib.SplashChannel;

@Keep
public class Budget extends SplashChannel {

    /**
     * Returns this object, so a caller can chain into splashAd without a cast.
     */
    @Override
    public Budget init(BaseAdLoader baseAdLoader, Activity activity, String requestId, AdModel adModel) {
        super.init(baseAdLoader, activity, requestId, adModel);
        return this;
    }

    public void splashAd(BaseAdLoader baseAdLoader, @NonNull Activity activity, ViewGroup viewGroup, String posId, AdModel adModel, AdLoadCallback adLoadCallback) {
        super.splashAd(baseAdLoader, activity, viewGroup, posId, adModel, adLoadCallback);
    }
}
