// Stand-in for the Fox ad SDK, only what the channel code calls; not the SDK's code.
// Loads are refused until init ran with an app id, the user agreed and a device id (OAID) is known.
package com.mediamain.android;

import android.app.Application;

import com.mediamain.android.base.config.FoxConfig;

import adstandin.AdStandIn;

public class FoxSDK {
    private static FoxConfig config;

    public static void init(Application application, FoxConfig config) {
        FoxSDK.config = config;
    }

    static void answer(final Runnable loaded, final LoadListener failed) {
        AdStandIn.post(() -> {
            if (config == null || !AdStandIn.ready(config.appId)) {
                failed.onAdFailed(1001, "FoxSDK.init was not called with an app id");
            } else if (!config.controller.isUserAgree() || !AdStandIn.ready(config.controller.getOaid())) {
                failed.onAdFailed(1002, "no user agreement or device id");
            } else {
                loaded.run();
            }
        });
    }

    public interface LoadListener {
        void onAdLoaded();

        void onAdFailed(int code, String msg);
    }

    public interface ShowListener {
        void onAdExposure();

        void onAdClick();

        void onAdClose();
    }
}
