package com.veltaro.sdk.lib;

public class AdErrorBuilder {
    public static AdException build(String channel, int code, String msg) {
        return new AdException(code, msg).setChannel(channel);
    }
}
