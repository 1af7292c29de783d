/*
 * Static getters for the KS channel: key, SDK package, name and version, plus the class names of
 * its SdkConfig builder and SDK entry point for reflective lookup.
 */
package com.veltaro.sdk.lib;

/**
 * Channel 3: the KS ad SDK.
 */
public class ChannelInfo {

    public static String getChannel() {
        return "ks";
    }

    public static String getPackageName() {
        return "com.kwad.sdk.api";
    }

    public static String getSdkName() {
        return "KS";
    }

    public static String getVersion() {
        return "3.3.40";
    }

    public static String getConfigBuilderClass() {
        return "com.kwad.sdk.api.SdkConfig$Builder";
    }

    public static String getSdkClass() {
        return "com.kwad.sdk.api.KsAdSDK";
    }
}
