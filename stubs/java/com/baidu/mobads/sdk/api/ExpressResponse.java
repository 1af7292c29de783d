// Stand-in for the Baidu ad SDK, only what the channel code calls; not the SDK's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public class ExpressResponse {
    private final FrameLayout view;
    private InteractionListener listener;

    public interface InteractionListener {
        void onAdRenderSuccess(View view);

        void onAdExposed();

        void onAdClick();

        void onAdClose();
    }

    ExpressResponse(Context context) {
        view = new FrameLayout(context);
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdStandIn.show(view.getContext(), view, () -> {
            listener.onAdRenderSuccess(view);
            listener.onAdExposed();
        }, listener::onAdClick, listener::onAdClose);
    }
}
