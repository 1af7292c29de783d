// Stand-in for the Baidu ad SDK, only what the channel code calls; not the SDK's code.
// A content (CPU) view: once loaded it holds the placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public class CpuAdView extends FrameLayout {
    private final CpuAdListener listener;

    public interface CpuAdListener extends BDAdConfig.ErrorListener {
        void onContentLoaded();

        void onContentImpression();

        void onAdClick();
    }

    /**
     * The ad id is ignored here; the Baidu SDK loads content for that placement.
     */
    public CpuAdView(Context context, String adId, CpuAdListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadData(int count) {
        BDAdConfig.answer(() -> {
            listener.onContentLoaded();
            AdStandIn.show(getContext(), this, listener::onContentImpression, listener::onAdClick, () -> {
            });
        }, listener);
    }
}
