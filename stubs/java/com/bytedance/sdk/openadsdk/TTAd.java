// Stand-in for the Pangle "open" ad SDK, only what the channel code calls; not the SDK's code.
// One loaded ad of any kind: shown in a container, over the activity, or rendered into its own view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public class TTAd {
    private final Context context;
    private final FrameLayout view;
    private TTAdInteractionListener listener;

    public interface RewardListener extends TTAdInteractionListener {
        void onVideoComplete();

        void onRewardVerify();
    }

    TTAd(Context context) {
        this.context = context;
        view = new FrameLayout(context);
    }

    public void setInteractionListener(TTAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showIn(ViewGroup container) {
        AdStandIn.show(context, container, listener::onAdShow, listener::onAdClicked, listener::onAdClose);
    }

    public void show(Activity activity) {
        AdStandIn.show(activity, null, listener::onAdShow, listener::onAdClicked, () -> {
            if (listener instanceof RewardListener) {
                ((RewardListener) listener).onVideoComplete();
                ((RewardListener) listener).onRewardVerify();
            }
            listener.onAdClose();
        });
    }

    /** Renders into getView(); onAdShow follows once the placeholder is in. */
    public void render() {
        showIn(view);
    }

    public View getView() {
        return view;
    }
}
