/*
 * Builds AdException values tagged with a channel name and records reflection failures on an
 * AdModel.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;

public class AdErrorBuilder {
    public static AdException build(String channel, int code, String msg) {
        return new AdException(code, msg).setChannel(channel);
    }

    /** Marks the model failed because its channel SDK could not be reached by reflection. */
    public static void reflectionError(AdModel adModel, String name, ReflectiveOperationException e) {
        // The message prefix depends on the failure: a missing class, a missing constructor, or
        // any other reflection error such as a throwing constructor.
        String msg = e instanceof ClassNotFoundException ? "No channel package at present "
                : e instanceof NoSuchMethodException ? "Channel interface error " : "unknown error ";
        // Unlike ChannelLoader.failed, this path records no AdEvent. Code 500059777 marks a
        // reflection failure.
        adModel.setStatus(AdLoadStatus.LOAD_ERROR);
        adModel.setError(build("" + adModel.getChannelName(), 500059777, msg + e.getMessage()));
        AdLogger.error(new AdException(500059777, name + " " + msg + e.getMessage()));
    }
}
