/*
 * Channel loader for Baidu content pages. create builds the SDK view by reflection under the given
 * package name, and load requests the content. The SDK's listener calls then end the AdModel's
 * wait through loaded or failed. Once content arrives, the app gets the same view wrapped in a
 * CpuPage.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.ads.sdk.api.CpuPage;
import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * Baidu content (CPU) ads: the loaded content view goes to the app as a CpuPage.
 */
public class BaiduCpuLoader extends ChannelLoader<BaiduCpuLoader> implements CpuAdView.CpuAdListener {
    private final Activity activity;
    private final String packageName;
    private final AdModel adModel;
    private final int count;
    private final CpuAdListener callback;
    /**
     * Null until create succeeds, and still null if reflection failed.
     */
    private CpuAdView view;

    public BaiduCpuLoader(Activity activity, String packageName, String posId, AdModel adModel, int count, CpuAdListener callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.count = count;
        this.callback = callback;
    }

    public BaiduCpuLoader create() {
        // The view is built with the activity, the ad id and this loader as its listener, so the
        // SDK's callbacks come back here.
        view = (CpuAdView) newSdkObject(adModel, packageName + ".CpuAdView",
                new Class[]{Context.class, String.class, CpuAdView.CpuAdListener.class}, activity, adModel.getAdId(), this);
        return this;
    }

    public BaiduCpuLoader load() {
        // Does nothing when the ad id is empty, which fails the model, or when create failed,
        // which has already failed it.
        if (hasAdId(adModel) && view != null) view.loadData(count);
        return this;
    }

    @Override
    public void onContentLoaded() {
        // The model is marked before the app's callback runs.
        loaded(adModel);
        if (callback != null) callback.onAdLoaded(adModel, new CpuPage(view));
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // The SDK's code and message go straight into the stored error.
        failed(adModel, code, msg);
    }

    @Override
    public void onContentImpression() {
        shown(adModel);
    }

    @Override
    public void onAdClick() {
        AdLogger.log("[" + adModel.getChannelName() + "] content clicked");
    }
}
