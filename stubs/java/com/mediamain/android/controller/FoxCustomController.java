// Stand-in for the Fox ad SDK, only what the channel code calls; not the SDK's code.
package com.mediamain.android.controller;

/**
 * What the app lets the SDK know of the user and device.
 */
public abstract class FoxCustomController {

    public abstract String getOaid();

    public abstract boolean isUserAgree();
}
