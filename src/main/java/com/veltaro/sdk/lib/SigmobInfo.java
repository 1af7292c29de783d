/*
 * Fixed identity strings for this channel: its channel key, the package its SDK classes are loaded
 * from, the SDK version and a display name.
 */
package com.veltaro.sdk.lib;

/**
 * Channel 4: the Sigmob ad SDK.
 */
public class SigmobInfo {

    public static String getChannel() {
        return "sigmob";
    }

    public static String getPackageName() {
        return "com.sigmob.windad";
    }

    public static String getVersion() {
        return "4.12.0";
    }

    public static String getSdkName() {
        return "Sigmob";
    }
}
