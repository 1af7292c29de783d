/*
 * Adapter for the GDT channel. init() must run first: it checks the model's app id, calls the
 * SDK's static init(Context, String) by reflection and records the outcome in the volatile
 * initialized flag. Each ad-type override passes that flag through started(). If it holds, the
 * override builds the matching GDT loader, binds the shared BaseAdLoader and starts the load in
 * one chain, casting the generic callback to that ad's listener type. Content and cpu ads are not
 * overridden, so they fail through noSuchAd.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

/**
 * Channel 1: the GDT ad SDK, started by reflection.
 */
public class Channel1Adapter extends BaseChannel {
    public static final String CHANNEL = "gdt";
    public static final String PACKAGE_NAME = "com.qq.e.ads";
    public static final String SDK_NAME = "GDT";
    public static final String VERSION = "4.5.0";
    public static final String SDK_CLASS = "com.qq.e.comm.managers.GDTAdSdk";

    /**
     * Written by init() and read by every ad method. It is volatile so that a request on another
     * thread sees the latest init result.
     */
    public volatile boolean initialized = false;

    @Override
    public Channel1Adapter init(BaseAdLoader loader, Activity activity, String requestId, AdModel adModel) {
        // A missing model or app id skips the SDK call and leaves the channel not started, so
        // later ad requests fail in started().
        if (adModel == null || TextUtils.isEmpty(adModel.getAppId())) {
            AdLogger.error(new AdException(500059777, getChannel() + " appId empty error"), true);
            initialized = false;
            return this;
        }
        try {
            getStaticMethod(SDK_CLASS, "init", Context.class, String.class).invoke(null, activity, adModel.getAppId());
            adModel.setSdkVersion(VERSION);
            initialized = true;
        } catch (ReflectiveOperationException e) {
            AdErrorBuilder.reflectionError(adModel, getSdkName(), e);
            initialized = false;
        }
        return this;
    }

    @Override
    public void splashAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            // The callback must be a SplashAdListener; any other type throws ClassCastException
            // here.
            new GdtSplashLoader(activity, getPackageName(), container, adModel.getAdId(), adModel, (SplashAdListener) callback)
                    .setLoader(loader).createSplashAd().load();
        }
    }

    @Override
    public void interstitialAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            new GdtInterstitialLoader(activity, getPackageName(), adModel, (InterstitialAdListener) callback)
                    .setLoader(loader).create().load();
        }
    }

    @Override
    public void feedAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            new GdtFeedLoader(activity, getPackageName(), adModel, loader.getPullParam(), (FeedAdListener) callback)
                    .setLoader(loader).create().load();
        }
    }

    @Override
    public void rewardAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            // The reward path uses a wrapper whose chain is bindLoader, createAd, loadAd rather
            // than setLoader, create, load.
            new RewardVideoAdWrapper(activity, getPackageName(), posId, adModel, (AdEventListener) callback)
                    .bindLoader(loader).createAd().loadAd();
        }
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public String getSdkName() {
        return SDK_NAME;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }
}
