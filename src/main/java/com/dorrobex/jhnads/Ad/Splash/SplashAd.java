/*
 * Shows a splash ad through the SDK's JHNSplashAd and relays its events to one OnSplashListener.
 * App code takes the shared instance from getInstance, sets the listener, then calls loadAd. Each
 * SDK callback logs its event and, if a listener is set, calls the matching listener method. The
 * listener and placement ID live on the shared instance, so a later setOnSplashListener or loadAd
 * replaces them for callbacks that have not fired yet.
 */
package com.dorrobex.jhnads.Ad.Splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ads.sdk.api.JHNSplashAd;
import com.dorrobex.jhnads.Ad.OnAdListener;

public class SplashAd implements OnAdListener {
    private static final String TAG = SplashAd.class.getCanonicalName();
    private String placementId = "";//广告位ID
    private OnSplashListener onSplashListener;
    private int fetchDelay = 5;

    /**
     * One shared instance, created lazily by getInstance and held in a static field from then on.
     */
    private static SplashAd instance = null;

    public static SplashAd getInstance() {
        if (null == instance) {
            instance = new SplashAd();
        }
        return instance;
    }

    @Override
    public void loadAd(Activity context, ViewGroup adContainer, String placementId) {
        // Stored before the SDK call so onADError can log the ID; a later loadAd overwrites it, so
        // errors from an earlier load log the newest ID.
        this.placementId = placementId;
        splashAd(context, adContainer);
    }

    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }

    public void setOnSplashListener(OnSplashListener onSplashListener) {
        this.onSplashListener = onSplashListener;
    }

    private void splashAd(final Activity context, ViewGroup adContainer) {
        JHNSplashAd splashAd = new JHNSplashAd();
        // A new JHNSplashAd is made on each call, and the listener field is read when each
        // callback fires, not when loading starts.
        splashAd.loadAd(context, adContainer, placementId, new com.ads.sdk.api.SplashAd.AdListener() {
            @Override
            public void onADClose() {
                Log.d(TAG, "onADClose");
                if (null != onSplashListener) {
                    onSplashListener.onAdClosed();
                }
            }

            @Override
            public void onADClick() {
                Log.d(TAG, "onADClick");
                if (null != onSplashListener) {
                    onSplashListener.onAdClicked();
                }
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");
                if (null != onSplashListener) {
                    onSplashListener.onExposure();
                }
            }

            @Override
            public void onADLoaded() {
                Log.d(TAG, "onADLoaded");
                if (null != onSplashListener) {
                    onSplashListener.onAdLoaded();
                }
            }

            @Override
            public void onADError(int code, String msg, String adChannel) {
                // adChannel is only logged; the listener receives just the code and message.
                Log.d(TAG, "onADError, code:" + code + ", message:" + msg + "detail:" + adChannel + ", placementId:" + placementId);
                if (null != onSplashListener) {
                    onSplashListener.onError(code, msg);
                }
            }
        });
    }

}
