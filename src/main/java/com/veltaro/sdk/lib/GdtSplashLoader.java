/*
 * Drives one GDT splash ad. createSplashAd() builds the SDK's SplashAD by reflection with
 * sdkListener, load() then fetches the ad without showing it, and the SDK's callbacks arrive in
 * splashProxyListener. That listener writes status, events and errors onto the shared adModel and
 * forwards dismiss, exposure, click and load to the SplashAdListener. Under auto-show, onADLoaded
 * also shows the ad in container. Calls must go createSplashAd() then load(), since load() skips
 * the fetch while splashAd is null.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxySplashListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads one splash ad through a channel SDK whose SplashAD class is looked up by name under
 * packageName at run time. Every outcome, good or bad, is written back onto adModel.
 */
public class GdtSplashLoader extends ChannelLoader<GdtSplashLoader> {
    public String packageName = "";
    /**
     * Set only by createSplashAd(); the showAd call in onADLoaded uses it.
     */
    public SplashAD splashAd;
    public AdModel adModel;
    public Activity activity;
    public ViewGroup container;
    public SplashAdListener callback;

    /**
     * Passed as the listener argument of the SplashAD constructor. It must exist before
     * createSplashAd() runs, which the constructor ensures.
     */
    public SplashADListener sdkListener;

    public GdtSplashLoader(Activity activity, String packageName, ViewGroup container, String adId, AdModel adModel, SplashAdListener callback) {
        super();
        this.packageName = packageName;
        this.activity = activity;
        this.container = container;

        this.adModel = adModel;
        this.callback = callback;

        // splashProxyListener is a field initializer, so it is already set when this runs. The
        // proxy lets the SDK receive its own SplashADListener type while calls land in
        // splashProxyListener.
        this.sdkListener = new Invoker<SplashADListener>().getInstance(SplashADListener.class, splashProxyListener);
    }

    public final ProxySplashListener splashProxyListener = new ProxySplashListener() {

        @Override
        public void onADDismissed() {
            AdLogger.log("[" + adModel.getChannelName() + "] onADDismissed");
            // Dismissal is forwarded with no status change or event on adModel.
            if (null != callback) callback.onAdDismissed(adModel);
        }

        @Override
        public void onNoAD(int code, String msg) {
            // A no-fill is recorded on adModel and logged only; the callback is not told here.
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            // Status, event and error are all written before logging, so the model holds the
            // failure even though no listener is told.
            adModel.getEvents().add(new AdEvent(5, System.currentTimeMillis()));
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), code, msg));
            AdLogger.error(new AdException(500069777, "[" + adModel.getChannelName() + "]" + String.format(" onNoAD: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onADExposure() {
            // The exposure event is added before the listener is told, so it is already present
            // when onAdExposure runs.
            adModel.getEvents().add(new AdEvent(2, System.currentTimeMillis()));
            AdLogger.log("[" + adModel.getChannelName() + "] onADExposure");
            if (null != callback) callback.onAdExposure(adModel);
        }

        @Override
        public void onADClicked() {
            AdLogger.log("[" + adModel.getChannelName() + "] onADClicked");
            if (null != callback) callback.onAdClicked(adModel);
        }

        @Override
        public void onADPresent() {
            // Presentation is only logged; no status, event or callback follows.
            AdLogger.log("[" + adModel.getChannelName() + "] onADPresent");
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            // Logged at verbose level on every tick, with the time left in milliseconds.
            AdLogger.verbose("[" + adModel.getChannelName() + "] onADTick:" + millisUntilFinished);
        }

        @Override
        public void onRequest() {

        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            AdLogger.log("[" + adModel.getChannelName() + "] onADLoaded");
            // The model gets the load event and LOADED status before any callback or show call.
            adModel.getEvents().add(new AdEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdLoadStatus.LOADED);
            // The status is LOADED either way. onAdLoaded is sent and the ad shown only when the
            // loader auto-shows; otherwise showing is left to whoever holds this loader.
            if (loader.isAutoShow()) {
                if (null != callback) callback.onAdLoaded(adModel);
                // Uses the splashAd built in createSplashAd(), which is the only object in this
                // class given sdkListener.
                splashAd.showAd(container);
            }
        }
    };

    /**
     * createSplashAd must run first. If it failed, splashAd is null and the fetch is skipped with
     * no further error. An empty adId marks the model failed and sends no request.
     */
    public GdtSplashLoader load() {
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500049777, "adId empty error"));
            AdLogger.error(new AdException(500069777, adModel.getChannelName() + " adId is empty"));
        } else {
            // onRequest runs even when splashAd is null and no fetch follows.
            if (null != splashProxyListener) splashProxyListener.onRequest();
            // fetchAdOnly loads without displaying; the outcome arrives in splashProxyListener as
            // onADLoaded or onNoAD.
            if (null != splashAd) splashAd.fetchAdOnly();
        }
        return this;
    }

    public GdtSplashLoader createSplashAd() {
        try {
            // Looks up "<packageName>.splash.SplashAD" with (Context, String, SplashADListener,
            // int); e.g. packageName "a.b" gives "a.b.splash.SplashAD". Any reflection failure
            // below leaves splashAd null and sets LOAD_ERROR instead of throwing.
            splashAd = (SplashAD) findConstructor(String.format("%s.%s", packageName, "splash.SplashAD"), Context.class, String.class, SplashADListener.class, int.class).newInstance(activity, adModel.getAdId(), sdkListener, 0);
        } catch (NoSuchMethodException e) {
            // All four catch branches record code 500059777 and differ only in message. Each
            // leaves splashAd as it was, null on a first call, so a later load() sends no fetch.
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500059777, "No channel package at present " + e.getMessage()));
            AdLogger.error(new AdException(500059777, adModel.getChannelName() + " No channel package at present " + e.getMessage()));
        } catch (ClassNotFoundException e) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500059777, "Channel interface error " + e.getMessage()));
            AdLogger.error(new AdException(500059777, adModel.getChannelName() + " Channel interface error " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500059777, "unknown error " + e.getMessage()));
            AdLogger.error(new AdException(500059777, adModel.getChannelName() + " unknown error " + e.getMessage()));
        } catch (InstantiationException e) {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), 500059777, "api init error " + e.getMessage()));
            AdLogger.error(new AdException(500059777, adModel.getChannelName() + " class init error " + e.getMessage()));
        }
        // Returns this so the call can chain into load().
        return this;
    }

}
