/*
 * Thin wrapper over android.util.Log under one tag. The error methods print the code before the
 * message and can add the stack trace.
 */
package com.veltaro.sdk.lib;

import android.util.Log;

public class AdLogger {
    public static final int DEBUG = Log.DEBUG;
    public static final int ERROR = Log.ERROR;
    private static final String TAG = "VeltaRoSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * level takes Log priorities such as DEBUG or ERROR, which the constants above mirror.
     */
    public static void log(int level, String msg) {
        Log.println(level, TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void error(AdException e) {
        Log.e(TAG, e.getCode() + " " + e.getMessage());
    }

    public static void error(AdException e, boolean withTrace) {
        if (withTrace) {
            Log.e(TAG, e.getCode() + " " + e.getMessage(), e);
        } else {
            error(e);
        }
    }
}
