/*
 * Static getters returning fixed identifiers for the Baidu channel: channel key, SDK package name,
 * version and display name.
 */
package com.veltaro.sdk.lib;

/**
 * Channel 7: the Baidu ad SDK.
 */
public class BaiduInfo {

    public static String getChannel() {
        return "baidu";
    }

    public static String getPackageName() {
        return "com.baidu.mobads.sdk.api";
    }

    public static String getVersion() {
        return "9.3.2";
    }

    public static String getSdkName() {
        return "Baidu";
    }
}
