// Stand-in for the KS ad SDK, only what the channel code calls; not the SDK's code.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public class KsFeedAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean videoSound) {
        // the placeholder plays no sound either way
    }

    public View getFeedView(Context context) {
        FrameLayout view = new FrameLayout(context);
        AdStandIn.show(context, view, listener::onAdShow, listener::onAdClicked, listener::onAdClosed);
        return view;
    }
}
