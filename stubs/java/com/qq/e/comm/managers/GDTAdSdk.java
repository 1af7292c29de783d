// Stand-in for the GDT ad SDK, only what the channel code calls; not the SDK's code.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import adstandin.AdStandIn;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    /** The error a load gets when init never ran with an app id, else null. */
    public static AdError notReady() {
        return AdStandIn.ready(appId) ? null : new AdError(4001, "GDTAdSdk.init was not called with an app id");
    }
}
