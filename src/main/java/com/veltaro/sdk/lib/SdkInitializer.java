/*
 * Process-wide initialiser. init stores device info built from the context, hands the context to
 * the location provider and switches the ad cache on. It keeps no state of its own, and calling
 * init again builds new device info.
 */
package com.veltaro.sdk.lib;

import android.content.Context;

import com.ads.sdk.config.AdConfig;

public class SdkInitializer {
    private static SdkInitializer instance;

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        AdConfig.deviceInfo = new DeviceInfo(context);
        LocationProvider.getInstance().setContext(context);
        AdCacheHelper.setActive(true);
    }
}
