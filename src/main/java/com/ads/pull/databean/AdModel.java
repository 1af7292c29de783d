/*
 * Holds one channel's credentials and ad id for a single request, plus the load state that the
 * channel's loader writes and the waiting AdLoadTask reads. The status and error fields are
 * volatile, and the events list is copy-on-write. A write made on the main thread is therefore
 * seen by the polling worker thread without locks.
 */
package com.ads.pull.databean;

import com.veltaro.sdk.lib.AdEvent;
import com.veltaro.sdk.lib.AdException;
import com.veltaro.sdk.lib.AdLoadStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One channel's slot in one ad request.
 */
public class AdModel {
    private String appId, appKey, appSecret, adId, channelName, sdkVersion;
    private int channelId, adType;
    private boolean preload;
    // set on the main thread, read by the AdLoadTask that waits for it
    private volatile AdLoadStatus status;
    /**
     * Null until a failure or time-out sets it. If it is still null, AdLoadTask reports code
     * 500069777 and "load error" instead.
     */
    private volatile AdException error;
    /**
     * Copy-on-write, so callbacks can append timestamped events while another thread iterates. The
     * getter returns this live list rather than a copy.
     */
    private final List<AdEvent> events = new CopyOnWriteArrayList<>();

    /**
     * Status starts null and preload starts false. AdLoadTask sets LOADING before the channel is
     * asked to load.
     */
    public AdModel(int channelId, String channelName, String appId, String appKey, String appSecret, String adId, int adType) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.adId = adId;
        this.adType = adType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAdId() {
        return adId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getAdType() {
        return adType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public AdLoadStatus getStatus() {
        return status;
    }

    public void setStatus(AdLoadStatus status) {
        this.status = status;
    }

    public AdException getError() {
        return error;
    }

    public void setError(AdException error) {
        this.error = error;
    }

    public List<AdEvent> getEvents() {
        return events;
    }

    /**
     * True means a loaded reward is kept for a later show() instead of being shown at once.
     * AdPullLoader sets it to the opposite of isAutoShow().
     */
    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
