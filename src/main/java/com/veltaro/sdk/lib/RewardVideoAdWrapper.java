/*
 * Wraps one reward-video ad object for a single AdModel. createAd builds the object by reflection
 * and loadAd requests it. The callback methods then record the outcome on the AdModel and forward
 * it to an AdEventListener. Each failure path sets LOAD_ERROR with an error from AdErrorBuilder
 * and logs an AdException, so anything reading the model's status sees the failure. Once the video
 * is cached, the ad is either shown automatically after a delay or stored through AdCacheHelper,
 * depending on whether the model is marked preload. createAd must run before loadAd, because
 * loadAd fails when no ad object exists.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.BaseAdWrapper;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxyRewardListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class RewardVideoAdWrapper extends BaseAdWrapper<RewardVideoAdWrapper> implements AdStatusListener<RewardVideoAdWrapper>, ProxyRewardListener{
    public static final String TAG = RewardVideoAdWrapper.class.getCanonicalName();
    public Context context;
    /**
     * Also used as the package prefix from which createAd builds the ad class name.
     */
    public String appId = "";
    public String posId = "";
    /**
     * May be null; every forward to it is guarded.
     */
    public AdEventListener listener;
    public AdModel adModel;
    /**
     * Listener handed to the ad object; see the constructor.
     */
    public RewardVideoADListener videoListener;
    public RewardVideoAD rewardVideoAD;

    /**
     * Builds the listener for the ad object through Invoker.getInstance, giving this wrapper as
     * the target, rather than passing the wrapper itself.
     */
    public RewardVideoAdWrapper(Context context, String appId, String posId, AdModel adModel, AdEventListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.adModel = adModel;
        this.listener = listener;
        Invoker<RewardVideoADListener> invoker = new Invoker<>();
        this.videoListener =
                invoker.getInstance(RewardVideoADListener.class, this);
        reset();
    }

    @Override
    public void onVideoComplete() {
        // Only logs and forwards; unlike most callbacks here, it records no event on the model.
        AdLogger.log("[" + adModel.getChannelId() + "] onVideoComplete");
        if ( listener != null ){
            listener.onVideoComplete(adModel);
        }
    }

    public final void reset(){

    }

    /**
     * Requires a non-empty adId and an ad object from createAd. If either is missing, the model is
     * marked LOAD_ERROR with event code 5 and no request is made. On success only the request is
     * sent; its outcome arrives later through the callbacks.
     */
    public RewardVideoAdWrapper loadAd() {
        if (TextUtils.isEmpty(adModel.getAdId())) {
            reset();
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.getEvents().add(new AdEvent(5, System.currentTimeMillis()));
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500069777, "adId empty error"));
            AdLogger.error(new AdException(500069777, "adId empty error"),true);
        } else {
            if (rewardVideoAD != null) {
                if ( listener != null ){
                    listener.onAdRequest(adModel);
                }
                rewardVideoAD.loadAD();
            } else {
                reset();
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500049777, "ad api object null"));
                AdLogger.error(new AdException(500049777, adModel
                        .getChannelId() + " ad api object null"));
                adModel.getEvents().add(new AdEvent(5, System.currentTimeMillis()));
            }
        }
        return this;
    }

    /**
     * Builds the ad object only once; later calls keep the existing one. The class name is appId
     * plus ".rewardvideo.RewardVideoAD", so appId "p" gives "p.rewardvideo.RewardVideoAD". It is
     * constructed with the context, the model's adId and the proxied listener.
     */
    public RewardVideoAdWrapper createAd() {
        if (rewardVideoAD == null){
            try {
                rewardVideoAD = (RewardVideoAD) findConstructor(String.format("%s.%s", appId, "rewardvideo.RewardVideoAD"), Context.class, String.class, RewardVideoADListener.class)
                        .newInstance(context, adModel.getAdId(), videoListener);

            } catch (ClassNotFoundException e) {
                // Each reflective failure leaves rewardVideoAD null, so a following loadAd takes
                // its "ad api object null" branch.
                reset();
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500059777, "No channel package at present " + e.getMessage()));
                AdLogger.error(new AdException(500059777, adModel
                        .getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                reset();
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500059777, "Channel interface error " + e.getMessage()));
                AdLogger.error(new AdException(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                reset();
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500059777, "unknown error " + e.getMessage()));
                AdLogger.error(new AdException(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
            } catch (InstantiationException e) {
                reset();
                adModel.setStatus(AdLoadStatus.LOAD_ERROR);
                adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500059777, "class init error " + e.getMessage()));
                AdLogger.error(new AdException(500059777, adModel.getChannelId() + "class init error " + e.getMessage()));
            }
        }
        return this;
    }

    @Override
    public RewardVideoAdWrapper show() {
        // Records event code 2 before showing, and onADExpose adds another, so one display can
        // leave two. Without an ad object nothing is shown, but the event is still recorded.
        Log.e(TAG, "onshow");
        adModel.getEvents().add(new AdEvent(2, System.currentTimeMillis()));
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD();
        }
        return this;
    }

    @Override
    public void onADLoad() {
        AdLogger.log(adModel.getChannelId() + " onADLoad");
    }

    @Override
    public void onVideoCached() {
        AdLogger.log(adModel.getChannelId() + " onVideoCached");
        // LOADED is set only when the ad object exists; otherwise the model is marked as failed.
        if (rewardVideoAD!=null) {
            adModel.setStatus(AdLoadStatus.LOADED);
            adModel.getEvents().add(new AdEvent(7, System.currentTimeMillis()));
            // When AdCacheHelper is not active, the status and event are still set but the
            // listener is not told of the load.
            if(AdCacheHelper.isActive()){
                // A non-preload ad is shown automatically. The listener is told first, then a new
                // thread waits 1500 ms and calls showAD with the context cast to Activity, so the
                // context must be an Activity or that thread throws ClassCastException.
                if(!adModel.isPreload()){
                    if ( listener != null ){
                        listener.onAdLoaded(adModel);
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1500);
                                rewardVideoAD.showAD((Activity) context);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else{
                    // A preload ad is stored with AdCacheHelper under its channel, position, app
                    // and ad ids before the listener is told.
                    AdCacheHelper.cacheAd(this, AdRequestType.Mode.TIME, 0, "" + adModel.getChannelId(), posId, adModel.getAppId(), adModel.getAdId());
                    if ( listener != null ){
                        listener.onAdLoaded(adModel);
                    }
                }
            }
        } else {
            adModel.setStatus(AdLoadStatus.LOAD_ERROR);
            adModel.getEvents().add(new AdEvent(5, System.currentTimeMillis()));
            adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500049777, "ad api object null"));
            AdLogger.error(new AdException(500049777, adModel
                    .getChannelId() + " ad api object null"));
        }
    }

    @Override
    public void onADShow() {
        AdLogger.log("[" + adModel.getChannelId() + "] onADShow");
        if ( listener != null ){
            listener.onAdShow(adModel);
        }
    }

    @Override
    public void onADExpose() {
        AdLogger.log("[" + adModel.getChannelId() + "]onADExpose");
        adModel.getEvents().add(new AdEvent(2, System.currentTimeMillis()));
        if ( listener != null ){
            listener.onAdExpose(adModel);
        }
    }

    @Override
    public void onRequest() {
        if ( listener != null ){
            listener.onAdRequest(adModel);
        }
    }

    @Override
    public void onADClick() {
        AdLogger.log("[" + adModel.getChannelId() + "] onADClick");
        if ( listener != null ){
            listener.onAdClick(adModel);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Keeps the SDK's own code and message in the model's error. The logged exception uses the
        // fixed code 500069777 and carries them only in its text.
        reset();
        adModel.setStatus(AdLoadStatus.LOAD_ERROR);
        adModel.getEvents().add(new AdEvent(5, System.currentTimeMillis()));
        adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), code, message));
        AdLogger.error(new AdException(500069777,
                String.format(
                        adModel.getChannelId() + "[%s] onNoAD: on ad error, %d, %s", adModel
                                .getChannelId(), code, message)));
    }

    @Override
    public void adApiError() {
        // Writes the same failure record as loadAd's missing-object branch.
        adModel.setStatus(AdLoadStatus.LOAD_ERROR);
        adModel.getEvents().add(new AdEvent(5, System.currentTimeMillis()));
        adModel.setError(AdErrorBuilder.build("" + adModel.getChannelId(), 500049777, "ad api object null"));
        AdLogger.error(new AdException(500049777, adModel
                .getChannelId() + " ad api object null"));
    }

    @Override
    public void onReward(Map<String, Object> extras) {
        // Records event code 4 before forwarding; the extras map is not read.
        AdLogger.log("[" + adModel.getChannelId() + "] onReward");
        adModel.getEvents().add(new AdEvent(4, System.currentTimeMillis()));
        if ( listener != null ){
            listener.onReward(adModel);
        }
    }

    @Override
    public void onADClose() {
        AdLogger.log("[" + adModel.getChannelId() + "] onADClose");
        if ( listener != null ){
            listener.onAdClose(adModel);
        }
    }
}
