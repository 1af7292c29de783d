/*
 * Test channel that answers none of its SDK calls. init only records in a static flag that it ran,
 * and splashAd does nothing. A splash routed here therefore gets no loaded or failed callback from
 * it, and the caller's wait can only end by time-out. The name getters all return fixed
 * placeholder text.
 */
package com.ads.sdk.channel.s99;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.veltaro.sdk.lib.BaseAdLoader;
import com.veltaro.sdk.lib.BaseChannel;

/** A test channel whose SDK never answers, so its splash load can only time out. */
public class Budget extends BaseChannel {
    /**
     * volatile, so a test thread sees the write made by whichever thread ran init.
     */
    public static volatile boolean initRan;

    @Override
    public Budget init(BaseAdLoader loader, Activity activity, String requestId, AdModel adModel) {
        initRan = true;
        return this;
    }

    @Override
    public void splashAd(BaseAdLoader loader, Activity activity, android.view.ViewGroup container, String posId, AdModel adModel, com.veltaro.sdk.lib.AdLoadCallback callback) {
    }

    @Override
    public String getChannel() {
        return "silent";
    }

    @Override
    public String getPackageName() {
        return "silent";
    }

    @Override
    public String getSdkName() {
        return "silent";
    }

    @Override
    public String getVersion() {
        return "0";
    }
}
