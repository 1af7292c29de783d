// Stand-in for the KS ad SDK, only what the channel code calls; not the SDK's code.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import adstandin.AdStandIn;

public class KsLoadManager {

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    /** Posts either the not-initialised error or adNum new ads to the listener. */
    private static <T> void answer(final KsScene scene, final ErrorListener listener, final Supplier<T> ads, final Consumer<List<T>> delivery) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!AdStandIn.ready(KsAdSDK.appId)) {
                    listener.onError(40003, "KsAdSDK.init was not called with an app id");
                    return;
                }
                List<T> list = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) list.add(ads.get());
                delivery.accept(list);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        answer(scene, listener, KsSplashScreenAd::new, ads -> listener.onSplashScreenAdLoad(ads.get(0)));
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        answer(scene, listener, KsInterstitialAd::new, listener::onInterstitialAdLoad);
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        answer(scene, listener, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        answer(scene, listener, KsRewardVideoAd::new, listener::onRewardVideoAdLoad);
    }

    /** The content page, or null when init never ran with an app id. */
    public KsContentPage loadContentPage(KsScene scene) {
        return AdStandIn.ready(KsAdSDK.appId) ? new KsContentPage(scene.posId) : null;
    }
}
