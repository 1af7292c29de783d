// Stand-in for the Sigmob ad SDK, only what the channel code calls; not the SDK's code.
package com.sigmob.windad;

public class WindAdRequest {
    final String placementId;

    public WindAdRequest(String placementId) {
        this.placementId = placementId;
    }
}
