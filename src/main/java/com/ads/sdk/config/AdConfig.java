/*
 * Holds the app's ad settings as one process-wide instance. Builder collects the app id, key,
 * debug flag and an SDK label, and build() logs the label and creates AdConfig. The constructor
 * stores itself in the static slot that config() hands out. loader(context) is then called to
 * record the context and run the one-time SDK initialization.
 */
package com.ads.sdk.config;

import android.content.Context;
import android.util.Log;

import com.veltaro.sdk.lib.AdLogger;
import com.veltaro.sdk.lib.DeviceInfo;
import com.veltaro.sdk.lib.SdkInitializer;

public class AdConfig {
    private String appId = "";
    private String appKey = "";
    private Context context;
    public static String debugTag = "1.1.4.65";
    public static DeviceInfo deviceInfo;

    private boolean isDebug = true;
    /**
     * No shown code assigns this field, so sdkDebug() reports true.
     */
    private boolean sdkDebug = true;
    private static boolean initializeSdk;

    private static AdConfig config;

    /**
     * When no AdConfig has been built yet, this logs an error and returns null, so every caller
     * must check for null.
     */
    public static AdConfig config() {
        if (config == null) {
            Log.e("space sdk init", String.format("sdk was not init(%d)", (500000000 + 29777)));
            return null;
        }
        return config;
    }

    private AdConfig(Builder builder) {
        appId = builder.appId;
        isDebug = builder.isDebug;
        appKey = builder.appKey;
        // Each build replaces the shared instance, so the last Builder to call build() wins.
        config = this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Context getContext() {
        return context;
    }

    public boolean getIsInitializeSdk() {
        return initializeSdk;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void loader(Context context) {
        this.context = context;
        // The flag is static, so the initializer runs once per process even if loader is called
        // again or on another instance; the stored context is still replaced on every call.
        if (!initializeSdk) {
            SdkInitializer.getInstance().init(context);
            initializeSdk = true;
        }
    }

    public boolean sdkDebug() {
        return sdkDebug;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public static class Builder {
        private String adSdk;
        private String appId;
        private String appKey;
        private boolean isDebug = false;


        public Builder adSdk(String adSdk) {
            this.adSdk = adSdk;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }


        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AdConfig build() {
            AdLogger.log(isDebug ? AdLogger.DEBUG : AdLogger.ERROR, adSdk + "[" + debugTag + "]");

            return new AdConfig(this);
        }

        public Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }
    }


}
