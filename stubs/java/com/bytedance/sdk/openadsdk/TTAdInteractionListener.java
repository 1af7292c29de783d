// Stand-in for the Pangle "open" ad SDK, only what the channel code calls; not the SDK's code.
package com.bytedance.sdk.openadsdk;

public interface TTAdInteractionListener {
    void onAdShow();

    void onAdClicked();

    void onAdClose();
}
