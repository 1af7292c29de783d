// Stand-in for the Sigmob ad SDK, only what the channel code calls; not the SDK's code.
package com.sigmob.windad;

import android.content.Context;

import adstandin.AdStandIn;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private String appId;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "4.12.0";
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        appId = options.appId;
        return AdStandIn.ready(appId);
    }

    /** Posts failed(code, msg) when the SDK never started with an app id, else loaded. */
    static void answer(final Runnable loaded, final LoadListener failed) {
        AdStandIn.post(() -> {
            if (AdStandIn.ready(INSTANCE.appId)) {
                loaded.run();
            } else {
                failed.onAdLoadError(600100, "WindAds.startWithOptions was not called with an app id");
            }
        });
    }

    public interface LoadListener {
        void onAdLoadSuccess();

        void onAdLoadError(int code, String msg);
    }

    public interface ShowListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();
    }
}
