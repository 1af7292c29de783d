/*
 * Static getters returning fixed identifiers for the Fox channel: channel key, SDK package name,
 * version and display name.
 */
package com.veltaro.sdk.lib;

/**
 * Channel 5: the Fox ad SDK.
 */
public class FoxInfo {

    public static String getChannel() {
        return "fox";
    }

    public static String getPackageName() {
        return "com.mediamain.android";
    }

    public static String getVersion() {
        return "2.1.0";
    }

    public static String getSdkName() {
        return "Fox";
    }
}
