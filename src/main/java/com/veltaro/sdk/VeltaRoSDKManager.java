/*
 * Public entry point, created lazily as a singleton. It keeps a debug flag and starts the SDK by
 * building an AdConfig from a fixed SDK name, the app's id and key, and that flag.
 */
package com.veltaro.sdk;

import android.content.Context;

import com.ads.device.DeviceListener;
import com.ads.sdk.config.AdConfig;
import com.veltaro.sdk.lib.DeviceInfo;

public class VeltaRoSDKManager {
    private static VeltaRoSDKManager instance;
    private boolean debug;

    public static synchronized VeltaRoSDKManager sharedAds() {
        if (instance == null) {
            instance = new VeltaRoSDKManager();
        }
        return instance;
    }

    /**
     * Only startWithAppId reads this flag, so it must be set before that call to take effect.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void startWithAppId(Context context, String appId, String appKey) {
        new AdConfig.Builder().adSdk("VeltaRoSDK").appId(appId).appKey(appKey).debug(debug).build().loader(context);
    }

    public void getDeviceInfo(Context context, DeviceListener listener) {
        // Uses the device info AdConfig already holds, or else builds a new DeviceInfo without
        // storing it. The listener runs on the caller's thread.
        DeviceInfo info = AdConfig.deviceInfo != null ? AdConfig.deviceInfo : new DeviceInfo(context);
        listener.callBack(info.toJson());
    }
}
