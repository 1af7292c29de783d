/*
 * Initialises a channel ad SDK by reflection, then starts feed, splash, content, interstitial or
 * reward loads through the matching Ks loader classes. init must succeed first: it sets
 * initialized, and each load method checks that flag. When the flag is false, a load method only
 * marks the AdModel as LOAD_ERROR and loads nothing. Class names, package name, channel, SDK name
 * and version all come from ChannelInfo. Each load method casts the generic callback to its own
 * listener type, builds its loader, binds the BaseAdLoader passed as proxy, then calls createAd
 * and loadAd.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.kwad.sdk.api.SdkConfig;

import java.lang.reflect.InvocationTargetException;

/**
 * 渠道广告sdk支撑类
 */
public class SdkChannelAdapter extends BaseChannel {

    /**
     * Volatile because init and the load methods may run on different threads. A failed init sets
     * it back to false, so a later failed init undoes an earlier success.
     */
    public volatile boolean initialized = false;

    @Override
    public SdkChannelAdapter init(BaseAdLoader proxy, Activity act, String requestId, AdModel adModel) {
        // With no model or an empty appId the SDK is not touched. No error is written to the
        // model, which may be null; only the log records it.
        if(adModel == null || TextUtils.isEmpty(adModel.getAppId())){
            AdLogger.error(new AdException(500059777, getChannel()+ " appId empty error"), true);
            this.initialized = false;
            return this;
        }
        String appId = adModel.getAppId();
        try {
            // Creates the config builder through a reflectively found constructor of the class
            // named by ChannelInfo, then sets the appId with notifications and debug turned off.
            SdkConfig.Builder builder = (SdkConfig.Builder) getInstanceConstructor(ChannelInfo.getConfigBuilderClass()).newInstance();
            builder.appId(appId);
            builder.showNotification(false);
            builder.debug(false);
            // Calls the SDK's static init with the Activity as the Context; the version query runs
            // only after init returns.
            getStaticMethod(ChannelInfo.getSdkClass(),  "init", Context.class, SdkConfig.class)
                    .invoke(null, act, builder.build());
            String sdkVersion = (String) getStaticMethod(ChannelInfo.getSdkClass(), "getSDKVersion")
                    .invoke(null);
            // Falls back to ChannelInfo's version when the SDK reports a null or empty one.
            adModel.setSdkVersion(TextUtils.isEmpty(sdkVersion)? ChannelInfo.getVersion():sdkVersion);
            this.initialized = true;
        } catch (ClassNotFoundException e) {
            // Each failure marks the model and clears initialized, so the load methods refuse to
            // load until an init succeeds.
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500059777, "No channel package at present " + e.getMessage()));
            AdLogger.error(new AdException(500059777, getSdkName() + " No channel package at present " + e.getMessage()));
            this.initialized = false;
        } catch (NoSuchMethodException e) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500059777, "Channel interface error " + e.getMessage()));
            AdLogger.error(new AdException(500059777, getSdkName() + " Channel interface error " + e.getMessage()));
            this.initialized = false;
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500059777, "unknown error " + e.getMessage()));
            AdLogger.error(new AdException(500059777, getSdkName() + " unknown error " + e.getMessage()));
            this.initialized = false;
        }
        return this;
    }

    public void feedAd(BaseAdLoader proxy, Activity act, ViewGroup container, String posId,
                       AdModel adModel, AdLoadCallback callback) {
        // A non-null callback must implement FeedAdListener or the cast throws ClassCastException;
        // a null callback gives a null listener.
        FeedAdListener listener = callback!= null? (FeedAdListener) callback : null;
        // When init has not succeeded, the model gets the error and no loader is created.
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // The ad count comes from proxy's PullParam, so proxy must not be null here.
            KsFeedLoader feedAdLoader = new KsFeedLoader(act, getPackageName(), posId, adModel, proxy.getPullParam().getParamCount(), listener);
            feedAdLoader.bindLoader(proxy);
            feedAdLoader.createAd().loadAd();
        }
    }

    public void splashAd(BaseAdLoader proxy, Activity act, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        // Same cast rule as feedAd, here to SplashAdListener. Splash is the only load here that
        // passes the container on to its loader.
        SplashAdListener listener = callback!= null? (SplashAdListener) callback : null;
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + " sdk init error"));
        } else {
            KsSplashLoader splashAdLoader = new KsSplashLoader(act, getPackageName(), container, posId, adModel, listener);
            splashAdLoader.bindLoader(proxy);
            splashAdLoader.createAd().loadAd();
        }
    }

    public void contentAd(BaseAdLoader proxy, Activity act, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        // Same cast rule, here to ContentAdListener.
        ContentAdListener listener = callback!= null? (ContentAdListener) callback : null;
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            KsContentLoader contentAdLoader = new KsContentLoader(act, getPackageName(), posId, adModel, listener);
            contentAdLoader.bindLoader(proxy);
            contentAdLoader.createAd().loadAd();
        }
    }

    public void interstitialAd(BaseAdLoader proxy, Activity act, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        // Same cast rule, here to InterstitialAdListener.
        InterstitialAdListener listener = callback!= null? (InterstitialAdListener) callback : null;
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + " sdk init error"));
        } else {
            KsInterstitialLoader interstitialAdLoader = new KsInterstitialLoader(act, getPackageName(), posId, adModel, listener);
            interstitialAdLoader.bindLoader(proxy);
            interstitialAdLoader.createAd().loadAd();
        }
    }

    public void rewardAd(BaseAdLoader proxy, Activity act, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        // Reward callbacks must implement AdEventListener, the listener type RewardVideoAdWrapper
        // also forwards to.
        AdEventListener listener = callback!= null? (AdEventListener) callback : null;
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            KsRewardLoader rewardAdLoader = new KsRewardLoader(act, getPackageName(), posId, adModel, listener);
            rewardAdLoader.bindLoader(proxy);
            rewardAdLoader.createAd().loadAd();
        }
    }


    /**
     * These getters delegate to ChannelInfo, so log text and the package name passed to the
     * loaders come from there.
     */
    @Override
    public String getChannel() {
        return ChannelInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return ChannelInfo.getPackageName();
    }

    @Override
    public String getSdkName() {
        return ChannelInfo.getSdkName();
    }
    @Override
    public String getVersion() {
        return ChannelInfo.getVersion();
    }
}
