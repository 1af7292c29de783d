/*
 * Shared base for channel loaders. It builds the channel SDK object by reflection and turns the
 * SDK's callbacks into AdModel state. loaded and failed append an event and then set the status,
 * which is what releases the AdLoadTask polling that model. failed stores the error before the
 * status, so the task finds it when it wakes. The reward helpers also forward each event to the
 * app's AdEventListener when one is given.
 */
package com.ads.pull.databean;

import android.text.TextUtils;

import com.veltaro.sdk.lib.AdCacheHelper;
import com.veltaro.sdk.lib.AdErrorBuilder;
import com.veltaro.sdk.lib.AdEventListener;
import com.veltaro.sdk.lib.AdEvent;
import com.veltaro.sdk.lib.AdException;
import com.veltaro.sdk.lib.AdLoadStatus;
import com.veltaro.sdk.lib.AdLogger;
import com.veltaro.sdk.lib.AdRequestType;
import com.veltaro.sdk.lib.BaseAdLoader;

/**
 * A channel's loader for one ad: constructor, create() builds the SDK object, load() asks for the
 * ad. What its SDK reports is written onto the AdModel.
 */
public class ChannelLoader<T> extends BaseAdWrapper<T> {

    /**
     * Same as bindLoader. rewardLoaded and BaiduFeedLoader read loader later, so it must be set
     * before the SDK calls back.
     */
    public T setLoader(BaseAdLoader loader) {
        return bindLoader(loader);
    }

    /** Builds the SDK object by class name; on a reflection failure the model fails and this gives null. */
    protected Object newSdkObject(AdModel adModel, String cls, Class<?>[] types, Object... args) {
        try {
            // The class is named at run time, so a channel SDK that is not packaged ends here as
            // ClassNotFoundException rather than failing at link time.
            return findConstructor(cls, types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            AdErrorBuilder.reflectionError(adModel, adModel.getChannelName(), e);
            return null;
        }
    }

    /** False, with the model failed, when the channel gave no ad id. */
    protected boolean hasAdId(AdModel adModel) {
        if (!TextUtils.isEmpty(adModel.getAdId())) {
            return true;
        }
        // An empty or null ad id fails the model with code 500069777 before any SDK call is made.
        failed(adModel, 500069777, "adId empty error");
        return false;
    }

    protected void loaded(AdModel adModel) {
        AdLogger.log("[" + adModel.getChannelName() + "] loaded");
        adModel.getEvents().add(new AdEvent(7, System.currentTimeMillis()));
        // The status is set last, so the polling task sees the event already recorded.
        adModel.setStatus(AdLoadStatus.LOADED);
    }

    protected void failed(AdModel adModel, int code, String msg) {
        adModel.getEvents().add(new AdEvent(5, System.currentTimeMillis()));
        // Concatenating with an empty string turns a null channel name into the text null instead
        // of passing null.
        adModel.setError(AdErrorBuilder.build("" + adModel.getChannelName(), code, msg));
        adModel.setStatus(AdLoadStatus.LOAD_ERROR);
        // Logs a separate exception that carries the channel name in its message; the stored error
        // carries it in its channel field instead.
        AdLogger.error(new AdException(code, "[" + adModel.getChannelName() + "] " + msg));
    }

    protected void shown(AdModel adModel) {
        adModel.getEvents().add(new AdEvent(2, System.currentTimeMillis()));
    }

    /** A loaded reward: a preload one waits in the loader's holder for show(), any other shows at once. */
    protected void rewardLoaded(AdModel adModel, String posId, AdEventListener callback) {
        loaded(adModel);
        // Preload ads go into the owning loader's holder. The helper logs the mode and does not
        // use the zero time.
        if (adModel.isPreload()) {
            AdCacheHelper.cacheAd(this, AdRequestType.Mode.TIME, 0, adModel.getChannelName(), posId, adModel.getAppId(), adModel.getAdId());
        }
        // The app hears of the load before show() runs for a non-preload ad.
        if (callback != null) callback.onAdLoaded(adModel);
        // In the base wrapper show() only returns this, so display happens only where a subclass
        // overrides it.
        if (!adModel.isPreload()) show();
    }

    protected void rewardShown(AdModel adModel, AdEventListener callback) {
        // One SDK show event records one shown event and reports both show and expose to the app.
        shown(adModel);
        if (callback != null) {
            callback.onAdShow(adModel);
            callback.onAdExpose(adModel);
        }
    }

    protected void rewarded(AdModel adModel, AdEventListener callback) {
        // Event type 4 marks the reward. It is recorded even when no app callback is set.
        adModel.getEvents().add(new AdEvent(4, System.currentTimeMillis()));
        if (callback != null) callback.onReward(adModel);
    }
}
