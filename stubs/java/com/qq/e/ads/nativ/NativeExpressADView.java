// Stand-in for the GDT ad SDK, only what the channel code calls; not the SDK's code.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Puts the placeholder into this view once, then reports render success and exposure. */
    public void render() {
        if (rendered) {
            return;
        }
        rendered = true;
        final NativeExpressADView self = this;
        AdStandIn.show(getContext(), this, new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(self);
                listener.onADExposure(self);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked(self);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed(self);
            }
        });
    }

    /**
     * Only drops the child views here, while the SDK's destroy also releases the ad.
     */
    public void destroy() {
        removeAllViews();
    }
}
