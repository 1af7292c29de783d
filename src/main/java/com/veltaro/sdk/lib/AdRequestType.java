/*
 * Fixed codes sent as ad_type and used by AdLoadTask to choose the channel call, plus the single
 * cache mode.
 */
package com.veltaro.sdk.lib;

/**
 * The ad_type values the ad server knows.
 */
public class AdRequestType {
    public static final int SPLASH = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARD = 3;
    public static final int FEED = 4;
    public static final int CONTENT = 5;
    public static final int CPU = 6;

    public enum Mode { TIME }
}
