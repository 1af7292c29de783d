/*
 * Base for one ad network adapter. A subclass starts its SDK in init() and overrides the ad-type
 * methods it supports. Every type it leaves alone falls through to noSuchAd, which marks the model
 * as failed and logs, so callers can ask any channel for any type. The reflection helpers let
 * subclasses reach SDK classes by name, and started() is the gate each supported method checks
 * before building a loader.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * One ad channel; AdLoadTask loads it by name as com.ads.sdk.channel.s&lt;N&gt;.Budget.
 */
public abstract class BaseChannel {

    public abstract BaseChannel init(BaseAdLoader loader, Activity activity, String requestId, AdModel adModel);

    public abstract String getChannel();

    public abstract String getPackageName();

    public abstract String getSdkName();

    public abstract String getVersion();

    /**
     * Looks up a public constructor by class name. It throws if the class or the exact parameter
     * signature is absent; subclasses catch both cases as ReflectiveOperationException.
     */
    public Constructor<?> getInstanceConstructor(String cls, Class<?>... args) throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(cls).getConstructor(args);
    }

    /**
     * Returns a public method by name and exact parameter types. Invoking it with a null receiver,
     * as the subclasses do, works only when that method is static.
     */
    public Method getStaticMethod(String cls, String name, Class<?>... args) throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(cls).getMethod(name, args);
    }

    public void splashAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "splash");
    }

    public void interstitialAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "interstitial");
    }

    public void rewardAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "reward");
    }

    public void feedAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "feed");
    }

    public void contentAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "content");
    }

    public void cpuAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        noSuchAd(adModel, "cpu");
    }

    /** Fails the model when the channel SDK did not start; gives whether it did. */
    protected boolean started(boolean initialized, AdModel adModel) {
        // An uninitialized SDK sets both the error and LOAD_ERROR on the model and logs it, and
        // the false result makes the caller skip creating a loader.
        if (!initialized) {
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500029777, "sdk init error"));
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            AdLogger.error(new AdException(500029777, getSdkName() + " sdk init error"));
        }
        return initialized;
    }

    protected void noSuchAd(AdModel adModel, String type) {
        adModel.setStatus(AdLoadStatus.LOAD_ERROR);
        adModel.setError(AdErrorBuilder.build(adModel.getChannelName(), 500079777, getChannel() + " has no " + type + " ad"));
        AdLogger.error(new AdException(500079777, getChannel() + " has no " + type + " ad"));
    }
}
