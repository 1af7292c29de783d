/*
 * Base for top-level loaders. request stores the activity, container and space id, then posts the
 * app's key, device and location data to the server's /ads endpoint. On success it turns the
 * returned channel list into AdModels and hands them to the shared AdLoadScheduler with this
 * loader as the callback. Per-channel results are only logged here. Only a failure of the whole
 * pull reaches the subclass, through onADError on the main thread. Subclasses supply the ad type
 * and may add request parameters.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.config.AdConfig;
import com.ads.sdk.net.model.AdsRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What every top-level loader shares: asks the ad server for the space's channels, then hands them
 * to the scheduler with this loader as the callback.
 */
public abstract class AdPullLoader<T> extends BaseAdLoader<T> implements AdLoadCallback {
    /**
     * Every onADError is sent through this handler to the main looper, whatever thread reported
     * the error.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each loader gets its own PullParam, so the ad count set on it before request() is what the
     * server sees.
     */
    protected AdPullLoader() {
        pullParam = new PullParam();
    }

    /**
     * Sent as ad_type and given to every AdModel, where it selects the channel call in AdLoadTask.
     */
    protected abstract int adType();

    protected abstract void onADError(int code, String msg, String channel);

    /**
     * Called after the standard keys are in place, so an override can add keys or overwrite them.
     */
    protected void putParams(Map<String, Object> params) {
    }

    protected void request(Activity activity, ViewGroup container, String posId) {
        // Stored first, because AdLoadTask reads them from this loader when it starts each
        // channel.
        this.activity = activity;
        this.container = container;
        this.posId = posId;
        AdConfig config = AdConfig.config();
        // Without a config the pull stops with code 500029777 and makes no network call.
        if (config == null) {
            error(500029777, "sdk was not init", "");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", config.getAppId());
        params.put("app_key", config.getAppKey());
        params.put("ads_id", posId);
        params.put("ad_type", adType());
        params.put("ad_count", pullParam.getParamCount());
        DeviceInfo device = AdConfig.deviceInfo;
        // The device keys are left out entirely when no device info is held yet.
        if (device != null) {
            params.put("device_id", device.getDeviceId());
            params.put("oaid", device.getOaid());
            params.put("package_name", device.getPackageName());
            params.put("app_version", device.getAppVersion());
        }
        Location location = LocationProvider.getInstance().getLocation();
        if (location != null) {
            params.put("lat", location.getLat());
            params.put("lng", location.getLng());
        }
        putParams(params);
        // A success schedules the parsed response. Failure and error both end the pull with the
        // code and message given.
        ApiRequestUtil.request(ApiUrls.buildUrl("/ads"), params, null, new ApiCallback<AdsRequestResponse>() {
            @Override
            public void onSuccess(String api, AdsRequestResponse response, String data) {
                schedule(response);
            }

            @Override
            public void onFailure(String api, int code, String msg) {
                error(code, msg, "");
            }

            @Override
            public void onError(String api, int code, String msg) {
                error(code, msg, "");
            }
        });
    }

    private void schedule(AdsRequestResponse response) {
        // The strategy comes from the response: the request id, the strategy type and count, and
        // the per-channel time-out that AdLoadTask waits on.
        pullParam.setRequestId(response.getTrade_number());
        pullParam.setStrategyWay(response.getStrategy_type());
        pullParam.setStrategyExecNum(response.getStrategy_num());
        pullParam.strategySerialPushParallelTimeOut = response.getStrategy_timeout();
        List<AdModel> ads = new ArrayList<>();
        // A null list gives an empty model list, which still goes to the scheduler.
        if (response.getList() != null) {
            for (AdsRequestResponse.ItemChannel item : response.getList()) {
                AdModel model = new AdModel(item.getUnit_id(), item.getIdentifier(), item.getThird_app_id(),
                        item.getThird_app_key(), item.getThird_app_secret(), item.getThird_ads_id(), adType());
                // Preload is the inverse of auto-show, so with auto-show off a loaded reward is
                // cached instead of shown.
                model.setPreload(!isAutoShow());
                ads.add(model);
            }
        }
        // The scheduler is a shared instance, and each pull overwrites its autoShow.
        AdLoadScheduler scheduler = AdLoadScheduler.getInstance();
        scheduler.autoShow = isAutoShow();
        scheduler.setStrategy(pullParam).prepare(activity, container, ads, posId, this).start();
    }

    /**
     * Logs at once, then calls onADError later on the main looper, so the subclass always handles
     * errors there.
     */
    private void error(final int code, final String msg, final String channel) {
        AdLogger.error(new AdException(code, "[" + posId + "] " + msg));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onADError(code, msg, channel);
            }
        });
    }

    @Override
    public void onSuccess(BaseAdLoader loader, AdModel model) {
        AdLogger.log("[" + model.getChannelName() + "] loaded for " + posId);
    }

    @Override
    public void onFailure(String requestId, int code, String msg) {
        AdLogger.log("[" + requestId + "] one channel failed: " + code + " " + msg);
    }

    @Override
    public void onListFailure(String requestId, int code, String msg, List<AdModel> ads) {
        AdException last = null;
        if (ads != null) {
            for (AdModel model : ads) {
                if (model.getError() != null) {
                    last = model.getError();
                }
            }
        }
        if (last != null) {
            error(last.getCode(), last.getMessage(), last.getChannel());
        } else {
            error(code, msg, "");
        }
    }

    @Override
    public void onListSuccess(String requestId, int result, List<AdModel> ads) {
        AdLogger.log("[" + requestId + "] pull done, result " + result);
    }
}
