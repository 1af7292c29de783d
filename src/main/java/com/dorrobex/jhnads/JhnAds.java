/*
 * Exposes SDK setup, device info and three ad formats to the host web page as jsmethod_ calls.
 * Initialization reads its ids from the module's feature config and starts the SDK manager. Each
 * ad method registers a listener on its wrapper's getInstance object and then starts the load.
 * Every event becomes a JSON reply from sendMessage, returned through the same moduleContext, with
 * status, code, msg and an eventType such as onShow, onClick, onClosed or onError.
 */
package com.dorrobex.jhnads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ads.device.DeviceListener;
import com.dorrobex.jhnads.Ad.Interstitial.InterstitialAd;
import com.dorrobex.jhnads.Ad.Interstitial.OnInterstitialAdListener;
import com.dorrobex.jhnads.Ad.Reward.OnRewardListener;
import com.dorrobex.jhnads.Ad.Reward.RewardAd;
import com.dorrobex.jhnads.Ad.Splash.OnSplashListener;
import com.dorrobex.jhnads.Ad.Splash.SplashAd;
import com.veltaro.sdk.VeltaRoSDKManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class JhnAds extends UZModule {
    private static final String TAG = JhnAds.class.getCanonicalName();

    public JhnAds(UZWebView webView) {
        super(webView);
    }

    /**
     * Starts the SDK with the app id, app key and debug flag from the module's feature config.
     */
    public void jsmethod_initSdk(UZModuleContext moduleContext) {
        String appIdVal = getFeatureValue("jhnAds", "android_appId");
        String appKeyVal = getFeatureValue("jhnAds", "app_key");
        String debugVal = getFeatureValue("jhnAds", "debug");
        // TextUtils.isEmpty also covers null, so a missing debug value gives false with no null
        // dereference. Only the exact string "1" turns debug on, so "true" or " 1" leave it off.
        boolean isDebug = !TextUtils.isEmpty(debugVal) && debugVal.equals("1");
        VeltaRoSDKManager veltaRoSDKManager = VeltaRoSDKManager.sharedAds();
        veltaRoSDKManager.setDebug(isDebug);
        veltaRoSDKManager.startWithAppId(moduleContext.getContext(), appIdVal, appKeyVal);
        Log.d("com.dorrobex.jhnads", "1.2.3.22 Init Sdk");
    }

    public void jsmethod_getDeviceInfo(final UZModuleContext moduleContext) {
        VeltaRoSDKManager.sharedAds().getDeviceInfo(moduleContext.getContext(), new DeviceListener() {
            @Override
            public void callBack(String result) {
                // The SDK's result string is passed through unparsed as msg, tagged with eventType
                // success.
                sendMessage(moduleContext, true, 0, result, "success", false);
            }
        });
    }

    /**
     * Shows a full-screen splash ad in a container laid over the current window.
     */
    public void jsmethod_showSplashAD(final UZModuleContext moduleContext) {
        // onStart goes out before posId is read or any view is built, so the page gets it even
        // when the load later fails.
        sendMessage(moduleContext, true, 0, "", "onStart", false);
        String posId = moduleContext.optString("posId");
        final RelativeLayout splashADContainer = new RelativeLayout(context());

        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // add the status bar height so the ad covers the whole screen
        int resourceId = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and then the height stays at the
        // display height. For example, a 1920-pixel display height with a 72-pixel status bar
        // gives a 1992-pixel ad layout.
        if (resourceId > 0) {
            height += context().getResources().getDimensionPixelSize(resourceId);
        }
        FrameLayout adLayout = new FrameLayout(context());
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(width, height);
        splashADContainer.removeAllViews();
        splashADContainer.addView(adLayout, adLayoutParams);
        // The outer container fills the window through MATCH_PARENT, while the ad layout inside it
        // keeps the explicit pixel size computed above.
        insertViewToCurWindow(splashADContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        SplashAd splashAd = SplashAd.getInstance();
        splashAd.setOnSplashListener(new OnSplashListener() {

            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onError(int errorCode, String ext) {
                Log.e(TAG, "onError=>code:" + errorCode + ", message:" + ext);
                // On error the overlay comes off the window before the report is sent, so a failed
                // load leaves no empty full-screen layer over the page.
                removeViewFromCurWindow(splashADContainer);
                sendMessage(moduleContext, false, errorCode, ext, "onError", false);
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked");
                sendMessage(moduleContext, true, 0, "", "onClick", false);
            }

            @Override
            public void onAdClosed() {
                if (splashADContainer != null) {
                    removeViewFromCurWindow(splashADContainer);
                }
                Log.e(TAG, "onAdClosed");
                sendMessage(moduleContext, true, 0, "", "onClosed", false);
            }

            @Override
            public void onExposure() {
                sendMessage(moduleContext, true, 0, "", "onShow", false);
            }
        });
        // The splash wrapper receives adLayout, the inner sized layout, as its container, not the
        // outer overlay.
        splashAd.loadAd(activity(), adLayout, posId);
    }

    /**
     * Loads and shows an interstitial ad.
     */
    public void jsmethod_showInterstitialAD(final UZModuleContext moduleContext) {
        String posId = moduleContext.optString("posId");
        final InterstitialAd interstitialAd = InterstitialAd.getInstance();
        // The listener must be set before loadAd, because the wrapper reads its listener field
        // when SDK callbacks fire. Because the instance is shared, a second call sends all pending
        // events to the new moduleContext.
        interstitialAd.setOnInterstitialAdListener(new OnInterstitialAdListener() {
            @Override
            public void onLoaded(String placementId) {
                // The wrapper raises onLoaded on SDK exposure, so this onShow marks the ad as
                // displayed; msg carries the placement id.
                sendMessage(moduleContext, true, 0, placementId, "onShow", false);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String placementId) {
                // errorMessage already has the wrapper's fixed suffix appended, and the placement
                // id is not sent to the page.
                sendMessage(moduleContext, false, errorCode, errorMessage, "onError", false);
            }

            @Override
            public void onClick(String placementId) {
                sendMessage(moduleContext, true, 0, placementId, "onClick", false);
            }

            @Override
            public void onClosed(String placementId) {
                sendMessage(moduleContext, true, 0, placementId, "onClosed", false);
            }
        });
        interstitialAd.loadAd(activity(), null, posId);
    }

    /**
     * Loads and shows a rewarded video ad.
     */
    public void jsmethod_showRewardVideoAD(final UZModuleContext moduleContext) {
        String posId = moduleContext.optString("posId");
        final RewardAd rewardAd = RewardAd.getInstance();
        // As with the interstitial, the shared RewardAd keeps only the latest listener, so it is
        // set before loadAd.
        rewardAd.setOnRewardListener(new OnRewardListener() {
            @Override
            public void onError(int errorCode, String errorMessage, String placementId) {
                // Unlike the interstitial path, errorMessage arrives here with no suffix.
                sendMessage(moduleContext, false, errorCode, errorMessage, "onError", false);
            }

            @Override
            public void onLoaded(String placementId) {
                sendMessage(moduleContext, true, 0, placementId, "onShow", false);
            }

            @Override
            public void onClick(String placementId) {
                sendMessage(moduleContext, true, 0, placementId, "onClick", false);
            }

            @Override
            public void onReward(String placementId) {
                sendMessage(moduleContext, true, 0, placementId, "onReward", false);
            }

            @Override
            public void onClosed(String placementId) {
                sendMessage(moduleContext, true, 0, placementId, "onClosed", false);
            }
        });
        rewardAd.loadAd(activity(), null, posId);
    }

    /**
     * Builds a four-key JSON reply and hands it to moduleContext.success. With org.json, a null
     * msg removes the key instead of storing null, so the page sees no msg field. If put throws,
     * the partly filled object is still sent.
     */
    public void sendMessage(UZModuleContext moduleContext, boolean status, int code, String msg, String type, boolean isKeep) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("code", code);
            result.put("msg", msg);
            result.put("eventType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleContext.success(result, isKeep);
    }

    /**
     * Gives the same reply as the other overload plus a result key holding body; a null body
     * leaves result absent.
     */
    public void sendMessage(UZModuleContext moduleContext, boolean status, int code, String msg, String type, JSONObject body, boolean isKeep) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("code", code);
            result.put("msg", msg);
            result.put("eventType", type);
            result.put("result", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleContext.success(result, isKeep);
    }

}
