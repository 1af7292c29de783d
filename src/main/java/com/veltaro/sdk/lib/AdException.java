/*
 * Checked exception carrying a numeric error code and a channel name. The channel defaults to
 * empty and is set through a chainable setter.
 */
package com.veltaro.sdk.lib;

public class AdException extends Exception {
    private final int code;
    private String channel = "";

    public AdException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getChannel() {
        return channel;
    }

    public AdException setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
