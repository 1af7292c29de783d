// Stand-in for the KS ad SDK, only what the channel code calls; not the SDK's code.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static String appId;

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
    }

    /**
     * Fixed here, unlike the real SDK's version.
     */
    public static String getSDKVersion() {
        return "3.3.40";
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
