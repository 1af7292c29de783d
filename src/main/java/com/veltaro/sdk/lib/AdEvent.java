/*
 * Immutable, timestamped record of one ad-slot event; ChannelLoader appends these to an AdModel.
 */
package com.veltaro.sdk.lib;

/**
 * One event of an ad slot: 2 shown/exposed, 4 rewarded, 5 failed, 7 loaded.
 */
public class AdEvent {
    public final int type;
    public final long time;

    public AdEvent(int type, long time) {
        this.type = type;
        this.time = time;
    }
}
