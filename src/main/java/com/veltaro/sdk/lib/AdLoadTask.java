/*
 * Runs one channel's load for a pull. It marks the model LOADING and posts the channel setup to
 * the main looper. Then, on the calling thread, it polls the model's status every 10 ms. The
 * channel loader ends the wait by setting LOADED or LOAD_ERROR; otherwise the pull's time-out
 * marks it LOAD_TIME_OUT. The outcome goes to the callback, which must also be the BaseAdLoader
 * that supplies the activity, container and space id.
 */
package com.veltaro.sdk.lib;

import android.os.Handler;
import android.os.Looper;

import com.ads.pull.databean.AdModel;

import java.util.concurrent.Callable;

/**
 * Loads one AdModel through its channel on the main looper, then waits off the main thread until
 * the channel reports LOADED or LOAD_ERROR, or the pull's time-out passes.
 */
public class AdLoadTask implements Callable<AdLoadStatus> {
    /**
     * Must also be a BaseAdLoader, since load casts it to one.
     */
    private final AdLoadCallback callback;
    private final AdLoadScheduler scheduler;
    private final AdModel adModel;

    public AdLoadTask(AdLoadCallback callback, AdLoadScheduler scheduler, AdModel adModel) {
        this.callback = callback;
        this.scheduler = scheduler;
        this.adModel = adModel;
    }

    @Override
    public AdLoadStatus call() throws Exception {
        // Set before posting, so the poll loop never reads a LOADED or LOAD_ERROR left over from
        // an earlier run of the same model.
        adModel.setStatus(AdLoadStatus.LOADING);
        final PullParam pull = scheduler.getPullParam();
        // Channel SDKs are created and called on the main thread. call() itself must run on
        // another thread, or its sleep loop would block the posted load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                load(pull.getRequestId());
            }
        });
        // For example, a time-out of 3000 ms started at time t gives up at t+3000. A zero or
        // negative time-out times out on the first check unless the channel has already finished.
        long deadline = System.currentTimeMillis() + pull.strategySerialPushParallelTimeOut;
        while (adModel.getStatus() != AdLoadStatus.LOADED && adModel.getStatus() != AdLoadStatus.LOAD_ERROR) {
            if (System.currentTimeMillis() >= deadline) {
                adModel.setStatus(AdLoadStatus.LOAD_TIME_OUT);
                // The time-out error carries code 500109777 and replaces any earlier error.
                adModel.setError(AdErrorBuilder.build(adModel.getChannelName(), 500109777, "load time out"));
                break;
            }
            // Short sleeps keep each check cheap and mean a finished load is noticed within about
            // 10 ms.
            Thread.sleep(10);
        }
        // Read once, so the callback branch and the return value agree.
        AdLoadStatus status = adModel.getStatus();
        if (callback != null) {
            if (status == AdLoadStatus.LOADED) {
                callback.onSuccess(scheduler, adModel);
            } else {
                AdException error = adModel.getError();
                // With no stored error, this falls back to code 500069777 and "load error".
                callback.onFailure(pull.getRequestId(), error == null ? 500069777 : error.getCode(), error == null ? "load error" : error.getMessage());
            }
        }
        return status;
    }

    /**
     * Runs on the main looper. If reflection fails, the error is stored before the status, so
     * call() finds it once it wakes.
     */
    private void load(String requestId) {
        BaseAdLoader owner = (BaseAdLoader) callback;
        BaseChannel channel;
        try {
            // The channel class is found by id: channel id 12 gives
            // com.ads.sdk.channel.s12.Budget, which needs an accessible no-argument constructor.
            channel = (BaseChannel) Class.forName("com.ads.sdk.channel.s" + adModel.getChannelId() + ".Budget").newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            adModel.setError(AdErrorBuilder.build(adModel.getChannelName(), 500059777, "No channel package at present " + e.getMessage()));
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            AdLogger.error(new AdException(500059777, adModel.getChannelName() + " No channel package at present " + e.getMessage()));
            return;
        }
        // init may fail the model itself, so the status is checked before asking for an ad.
        channel.init(scheduler, owner.activity, requestId, adModel);
        if (adModel.getStatus() == AdLoadStatus.LOAD_ERROR) {
            return;
        }
        // The ad type picks the channel call. AdPullLoader sets it from adType(), and any value
        // other than 1 to 5 is treated as a CPU request.
        switch (adModel.getAdType()) {
            case AdRequestType.SPLASH:
                channel.splashAd(scheduler, owner.activity, owner.container, owner.posId, adModel, callback);
                break;
            case AdRequestType.INTERSTITIAL:
                channel.interstitialAd(scheduler, owner.activity, owner.container, owner.posId, adModel, callback);
                break;
            case AdRequestType.REWARD:
                channel.rewardAd(scheduler, owner.activity, owner.container, owner.posId, adModel, callback);
                break;
            case AdRequestType.FEED:
                channel.feedAd(scheduler, owner.activity, owner.container, owner.posId, adModel, callback);
                break;
            case AdRequestType.CONTENT:
                channel.contentAd(scheduler, owner.activity, owner.container, owner.posId, adModel, callback);
                break;
            default:
                channel.cpuAd(scheduler, owner.activity, owner.container, owner.posId, adModel, callback);
                break;
        }
    }
}
