/*
 * Connects one ad SDK to the shared channel contract. init configures the SDK from the AdModel's
 * app id and records the outcome in the initialized flag. The splash, interstitial, reward, feed
 * and CPU methods then either build the matching format loader and start it, or report an init
 * error. init must run before any ad method on the same instance, or every ad method takes the
 * error path. The AdLoadCallback passed to each ad method must also implement that format's
 * listener interface.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.baidu.mobads.sdk.api.BDAdConfig;

import java.lang.reflect.InvocationTargetException;

public class BaiduChannel extends BaseChannel {

    /**
     * Volatile so that a value written by init on one thread is seen by ad methods running on
     * another. It starts false and becomes true only after the SDK init call returns without
     * throwing.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        return BaiduInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return BaiduInfo.getPackageName();
    }

    @Override
    public String getVersion() {
        return BaiduInfo.getVersion();
    }

    @Override
    public String getSdkName() {
        return BaiduInfo.getSdkName();
    }

    @Override
    public BaiduChannel init(BaseAdLoader loader, Activity activity, String requestId, AdModel adModel) {
        // A null model or empty app id only logs and clears the flag, leaving adModel unchanged.
        if (adModel == null || TextUtils.isEmpty(adModel.getAppId())) {
            AdLogger.error(new AdException(500059777, getChannel() + " appId empty error"), true);
            initialized = false;
        } else {
            try {
                // The builder is created by class name through getInstanceConstructor. A
                // ClassNotFoundException from that lookup is reported below as a missing channel
                // package.
                BDAdConfig.Builder builder = (BDAdConfig.Builder) getInstanceConstructor("com.baidu.mobads.sdk.api.BDAdConfig$Builder").newInstance();
                builder.setAppsid(adModel.getAppId());
                builder.build(activity).init();
                // The SDK version is written into the model only on success, taken from the
                // channel info constant.
                adModel.setSdkVersion(BaiduInfo.getVersion());
                initialized = true;
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500059777, "No channel package at present " + e.getMessage()));
                AdLogger.error(new AdException(500059777, getSdkName() + " No channel package at present " + e.getMessage()));
                initialized = false;
            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500059777, "Channel interface error " + e.getMessage()));
                AdLogger.error(new AdException(500059777, getSdkName() + " Channel interface error " + e.getMessage()));
                initialized = false;
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500059777, "unknown error " + e.getMessage()));
                AdLogger.error(new AdException(500059777, getSdkName() + " unknown error " + e.getMessage()));
                initialized = false;
            }
        }
        return this;
    }

    public void splashAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        // A null callback is allowed and gives the loader a null listener. A non-null callback
        // that does not implement SplashAdListener makes this cast throw ClassCastException.
        SplashAdListener listener = null;
        if (callback != null) {
            listener = (SplashAdListener) callback;
        }
        // The error path never calls the callback, so a caller learns of the failure only from
        // adModel's status and error.
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // Splash is the only format in this class that is handed the container view.
            BaiduSplashLoader splashLoader = new BaiduSplashLoader(activity, getPackageName(), container, posId, adModel, listener);
            // The format loader is given the owning BaseAdLoader before create().load(), so it
            // holds that reference from the moment loading starts.
            splashLoader.setLoader(loader);
            splashLoader.create().load();
        }
    }

    public void interstitialAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        InterstitialAdListener listener = null;
        if (callback != null) {
            listener = (InterstitialAdListener) callback;
        }
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            BaiduInterstitialLoader interstitialLoader = new BaiduInterstitialLoader(activity, getPackageName(), posId, adModel, listener);
            interstitialLoader.setLoader(loader);
            interstitialLoader.create().load();
        }
    }

    public void rewardAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        AdEventListener listener = null;
        if (callback != null) {
            listener = (AdEventListener) callback;
        }
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format("sdk init error [%s]", getChannel())));
        } else {
            BaiduRewardLoader rewardLoader = new BaiduRewardLoader(activity, getPackageName(), posId, adModel, listener);
            rewardLoader.setLoader(loader);
            rewardLoader.create().load();
        }
    }

    /**
     * Same flow as splashAd, but the requested ad count comes from the loader's PullParam. loader
     * must therefore be non-null here; with the default paramCount of 1, one ad is requested.
     */
    public void feedAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        FeedAdListener listener = null;
        if (callback != null) {
            listener = (FeedAdListener) callback;
        }
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            BaiduFeedLoader feedLoader = new BaiduFeedLoader(activity, getPackageName(), posId, adModel, loader.getPullParam().getParamCount(), listener);
            feedLoader.setLoader(loader);
            feedLoader.create().load();
        }
    }

    /**
     * Same shape as feedAd, passing the PullParam count to the CPU format loader with a
     * CpuAdListener.
     */
    public void cpuAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        CpuAdListener listener = null;
        if (callback != null) {
            listener = (CpuAdListener) callback;
        }
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            BaiduCpuLoader cpuAdLoader = new BaiduCpuLoader(activity, getPackageName(), posId, adModel, loader.getPullParam().getParamCount(), listener);
            cpuAdLoader.setLoader(loader);
            cpuAdLoader.create().load();
        }
    }

}
