// Stand-in for the Baidu ad SDK, only what the channel code calls; not the SDK's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.AdStandIn;

public class BDAdConfig {
    private static String appsid;
    private final String id;

    BDAdConfig(String id) {
        this.id = id;
    }

    public void init() {
        appsid = id;
    }

    /** Posts failed(code, msg) when init never ran with an app id, else loaded. */
    static void answer(final Runnable loaded, final ErrorListener failed) {
        AdStandIn.post(() -> {
            if (AdStandIn.ready(appsid)) {
                loaded.run();
            } else {
                failed.onAdFailed(2001, "BDAdConfig.init was not called with an appsid");
            }
        });
    }

    public interface ErrorListener {
        void onAdFailed(int code, String msg);
    }

    public static class Builder {
        private String appsid;

        public Builder() {
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
