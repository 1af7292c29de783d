/*
 * Puts a loaded channel wrapper into its owning loader's holder so the app can show it later. A
 * static volatile flag marks whether caching is active.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.BaseAdWrapper;

/**
 * Keeps a preloaded ad in its loader's holder until the app shows it.
 */
public class AdCacheHelper {
    private static volatile boolean active;

    public static boolean isActive() {
        return active;
    }

    static void setActive(boolean on) {
        active = on;
    }

    public static void cacheAd(BaseAdWrapper wrapper, AdRequestType.Mode mode, long time, String channel, String posId, String appId, String adId) {
        AdLogger.log("cache ad [" + channel + "] " + posId + " " + adId + " mode " + mode);
        // bindLoader must have run first. Any ad already in the holder is replaced.
        wrapper.loader.adHolder.setAd(wrapper);
    }
}
