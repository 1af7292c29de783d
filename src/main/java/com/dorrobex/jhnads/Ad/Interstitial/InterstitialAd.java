/*
 * Wraps the SDK's interstitial loader behind the OnAdListener entry point and passes some of its
 * callbacks on to one registered OnInterstitialAdListener. A caller gets the shared instance, sets
 * a listener, then calls loadAd, which stores the placement id and starts a new SDK request. Each
 * SDK callback reads the placementId and listener fields when it fires, not when the load began.
 * So a later loadAd or setOnInterstitialAdListener changes what earlier requests report, and to
 * whom.
 */
package com.dorrobex.jhnads.Ad.Interstitial;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ads.sdk.api.JHNInterstitialAd;
import com.dorrobex.jhnads.Ad.OnAdListener;

/**
 * Interstitial ad loader.
 */
public class InterstitialAd implements OnAdListener {
    private static final String TAG = InterstitialAd.class.getCanonicalName();
    /**
     * Lazily created on the first getInstance call. All callers share this one instance, along
     * with its placementId and listener.
     */
    private static InterstitialAd instance = null;
    private String placementId = "";
    /**
     * Null until set. Each forwarding callback checks it, so an event that arrives with no
     * listener registered is dropped after any logging.
     */
    private OnInterstitialAdListener onInterstitialAdListener;

    public static InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    public void setOnInterstitialAdListener(OnInterstitialAdListener onInterstitialAdListener) {
        this.onInterstitialAdListener = onInterstitialAdListener;
    }

    @Override
    public void loadAd(Activity context, ViewGroup container, String posId) {
        this.placementId = posId;
        interstitialAd(context,container);
    }

    private void interstitialAd(Activity activity, ViewGroup container) {
        // A new SDK object is built for each load; only the listener and placement id carry over
        // from one load to the next.
        JHNInterstitialAd jhnInterstitialAd = new JHNInterstitialAd();
        jhnInterstitialAd.loadAd(activity, placementId, new com.ads.sdk.api.InterstitialAd.AdListener() {
            @Override
            public void onADOpen() {
            }

            // The caller hears exposure as onLoaded, while onADOpen and onADCached are ignored, so
            // "loaded" here means the ad is already on screen.
            @Override
            public void onADExposure() {
                if (onInterstitialAdListener != null) {
                    onInterstitialAdListener.onLoaded(placementId);
                }
            }

            @Override
            public void onADClick() {
                Log.d("JHNAds", "onADClick");
                if (onInterstitialAdListener != null) {
                    onInterstitialAdListener.onClick(placementId);
                }
            }

            @Override
            public void onADCached() {

            }

            @Override
            public void onADClose() {
                Log.d("JHNAds", "onADClose");
                if (onInterstitialAdListener != null) {
                    onInterstitialAdListener.onClosed(placementId);
                }
            }

            @Override
            public void onADError(int code, String message, String detail) {
                Log.d("JHNAds", "onADError, code:" + code + ", message:" + message + "detail:" + detail + ", placementId:" + placementId);
                if (onInterstitialAdListener != null) {
                    // A fixed suffix is appended to the SDK message.
                    onInterstitialAdListener.onError(code, message + ",\u64ad\u653e\u9519\u8bef", placementId);
                }
            }
        });
    }

}
