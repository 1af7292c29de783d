/*
 * Connects one ad SDK to the shared channel contract, calling the SDK entirely through reflection
 * on classes named from the channel package. init gets the SDK's shared object and builds options
 * from the model's app id and secret. It starts the SDK with the Activity and records the SDK's
 * reported version. The splash, interstitial and reward methods then either start the matching
 * format loader or, if init did not succeed, mark the model LOAD_ERROR and log. init must run
 * first on the same instance.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.sigmob.windad.WindAdOptions;

import java.lang.reflect.InvocationTargetException;

public class SigmobChannel extends BaseChannel {

    /**
     * Volatile so a later ad call on another thread sees the result of init; true only after every
     * reflective step has succeeded.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        return SigmobInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return SigmobInfo.getPackageName();
    }

    @Override
    public String getVersion() {
        return SigmobInfo.getVersion();
    }

    @Override
    public String getSdkName() {
        return SigmobInfo.getSdkName();
    }

    @Override
    public SigmobChannel init(BaseAdLoader loader, Activity activity, String requestId, AdModel adModel) {
        // Only logs and clears the flag; adModel is not changed for a missing app id.
        if (adModel == null || TextUtils.isEmpty(adModel.getAppId())) {
            AdLogger.error(new AdException(500059777, getChannel() + " appId empty error"), true);
            initialized = false;
        } else {
            try {
                // sharedAds is called with a null receiver. The object it returns is the receiver
                // for startWithOptions below.
                Object windAdsObject = getStaticMethod(String.format("%s.%s", getPackageName(), "WindAds"), "sharedAds").invoke(null);

                // The two-String constructor receives the app id and then the app secret, in that
                // order.
                java.lang.reflect.Constructor<?> windAdOptionsConstructor = getInstanceConstructor(String.format("%s.%s", getPackageName(), "WindAdOptions"), String.class, String.class);
                WindAdOptions windAdOptionsObj = (WindAdOptions) windAdOptionsConstructor.newInstance(adModel.getAppId(), adModel.getAppSecret());

                java.lang.reflect.Method methodStart = getStaticMethod(String.format("%s.%s", getPackageName(), "WindAds"), "startWithOptions", Context.class, WindAdOptions.class);
                // The SDK is started with the Activity as its Context.
                methodStart.invoke(windAdsObject, activity, windAdOptionsObj);

                java.lang.reflect.Method getVersionMethod = getStaticMethod(String.format("%s.%s", getPackageName(), "WindAds"), "getVersion");
                String version = (String) getVersionMethod.invoke(null);
                // The version reported by the SDK wins. A null or empty result falls back to the
                // channel info constant.
                adModel.setSdkVersion(TextUtils.isEmpty(version) ? SigmobInfo.getVersion() : version);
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
        SplashAdListener listener = null;
        if (callback != null) {
            // The callback must implement SplashAdListener or this cast throws ClassCastException;
            // a null callback yields a null listener.
            listener = (SplashAdListener) callback;
        }
        // The failure is recorded only on adModel and in the log; no callback fires.
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + " sdk init error"));
        } else {
            SigmobSplashLoader splashLoader = new SigmobSplashLoader(activity, getPackageName(), container, posId, adModel, listener);
            // The loader reference is attached before create().load(), so the format loader holds
            // it when the load begins.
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
            AdLogger.error(new AdException(500029777, getSdkName() + " sdk init error"));
        } else {
            SigmobInterstitialLoader interstitialLoader = new SigmobInterstitialLoader(activity, getPackageName(), posId, adModel, listener);
            interstitialLoader.setLoader(loader);
            interstitialLoader.create().load();
        }
    }

    /**
     * Same flow as splashAd with an AdEventListener. The container is not passed to the reward
     * loader.
     */
    public void rewardAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        AdEventListener listener = null;
        if (callback != null) {
            listener = (AdEventListener) callback;
        }
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            SigmobRewardLoader rewardLoader = new SigmobRewardLoader(activity, getPackageName(), posId, adModel, listener);
            rewardLoader.setLoader(loader);
            rewardLoader.create().load();
        }
    }
}
