// Stand-in for the Sigmob ad SDK, only what the channel code calls; not the SDK's code.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
    }
}
