/*
 * Connects one ad SDK to the shared channel contract. Its init needs both an app id on the AdModel
 * and global device info in AdConfig. It prepares the SDK's user-data controller by reflection
 * with an advertising or device identifier and the user-agreement flag. It then builds the SDK
 * config from app metadata and the model's credentials, and initializes against the Application.
 * The splash, interstitial and reward methods either start the matching format loader or, when
 * init has not succeeded, mark the model LOAD_ERROR and log. init must precede those calls on the
 * same instance.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.config.AdConfig;
import com.mediamain.android.FoxSDK;
import com.mediamain.android.base.config.FoxConfig;
import com.mediamain.android.controller.FoxCustomController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FoxChannel extends BaseChannel {

    /**
     * Volatile so ad methods on other threads see the result of init; set true only after SDK init
     * returns without throwing.
     */
    public volatile boolean initialized = false;

    @Override
    public String getChannel() {
        return FoxInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return FoxInfo.getPackageName();
    }

    @Override
    public String getVersion() {
        return FoxInfo.getVersion();
    }

    @Override
    public String getSdkName() {
        return FoxInfo.getSdkName();
    }

    @Override
    public FoxChannel init(BaseAdLoader loader, Activity activity, String requestId, AdModel adModel) {
        // The checks run in order: app id first, then device info. Either failure only logs and
        // clears the flag, leaving adModel unchanged.
        if (adModel == null || TextUtils.isEmpty(adModel.getAppId())) {
            AdLogger.error(new AdException(500059777, getChannel() + " appId empty error"), true);
            initialized = false;
        } else if (AdConfig.deviceInfo == null) {
            AdLogger.error(new AdException(500059777, getChannel() + " device info empty error"), true);
            initialized = false;
        } else {
            try {
                // getInstance is invoked with a null receiver, as a static method. The single
                // controller object it returns is configured below and then passed into the SDK
                // config.
                Object customObject = getStaticMethod(String.format("%s.%s", FoxInfo.getPackageName(), "controller.FoxUserDataController"), "getInstance").invoke(null);
                Method setOaidMethod = getStaticMethod(String.format("%s.%s", FoxInfo.getPackageName(), "controller.FoxUserDataController"), "setOaid", new Class[]{String.class});
                // set oaid
                if (AdConfig.deviceInfo != null && !TextUtils.isEmpty(AdConfig.deviceInfo.getOaid())) {
                    setOaidMethod.invoke(customObject, AdConfig.deviceInfo.getOaid());
                } else {
                    setOaidMethod.invoke(customObject, AdConfig.deviceInfo.getDeviceId());
                }

                // setUserAgree is looked up with Boolean.TYPE because the method takes a primitive
                // boolean; Boolean.class would not match it. Consent is always set to true here.
                Method setAgreeMethod = getStaticMethod(String.format("%s.%s", FoxInfo.getPackageName(), "controller.FoxUserDataController"), "setUserAgree", new Class[]{Boolean.TYPE});
                setAgreeMethod.invoke(customObject, true);


                // App version, package and name come from device info, while app id, key and
                // secret come from the model. The controller configured above is attached, so its
                // identifier and consent values take effect.
                FoxConfig config = new FoxConfig.Builder()
                        .setVersion(AdConfig.deviceInfo.getAppVersion())
                        .setBundle(AdConfig.deviceInfo.getPackageName())
                        .setName(AdConfig.deviceInfo.getAppName())
                        .setAppId(adModel.getAppId())
                        .setAppKey(adModel.getAppKey())
                        .setAppSecret(adModel.getAppSecret())
                        .setUserDataController((FoxCustomController) customObject)
                        .setDebug(false)
                        .build();

                // The SDK is initialized with the Application, not the Activity, so it keeps no
                // reference to the Activity.
                FoxSDK.init(activity.getApplication(), config);
                // Version is recorded from the channel info constant only when init succeeds.
                adModel.setSdkVersion(FoxInfo.getVersion());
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
            } catch (IllegalAccessException | InvocationTargetException e) {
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
            // A null callback gives the loader a null listener; a callback that does not implement
            // SplashAdListener makes this cast throw ClassCastException.
            listener = (SplashAdListener) callback;
        }
        // The failure is reported only through adModel and the log; the callback is not called.
        if (!initialized) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            AdLogger.error(new AdException(500029777, getSdkName() + " sdk init error"));
        } else {
            FoxSplashLoader splashLoader = new FoxSplashLoader(activity, getPackageName(), container, posId, adModel, listener);
            // The owning loader is attached before create().load(), so the format loader has it
            // when loading begins.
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
            FoxInterstitialLoader interstitialLoader = new FoxInterstitialLoader(activity, getPackageName(), posId, adModel, listener);
            interstitialLoader.setLoader(loader);
            interstitialLoader.create().load();
        }
    }

    /**
     * Same flow as splashAd, but the callback must implement AdEventListener, and the log message
     * also names the channel.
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
            FoxRewardLoader rewardLoader = new FoxRewardLoader(activity, getPackageName(), posId, adModel, listener);
            rewardLoader.setLoader(loader);
            rewardLoader.create().load();
        }
    }
}
