// Stand-in for the Pangle "open" ad SDK, only what the channel code calls; not the SDK's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.AdStandIn;

public class TTAdSdk {
    private static String appId;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    /**
     * Fixed here; the real SDK returns its own version.
     */
    public static String getSdkVersion() {
        return "5.9.0";
    }

    /** Posts onError when init never ran with an app id, else loaded. */
    static void answer(final Runnable loaded, final TTAdNative.ErrorListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.ready(appId)) {
                loaded.run();
            } else {
                listener.onError(40000, "TTAdSdk.init was not called with an app id");
            }
        });
    }
}
