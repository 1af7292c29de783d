// Stand-in for the Pangle "open" ad SDK, only what the channel code calls; not the SDK's code.
// The loader entry: answers each load with the asked number of ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTAd ad);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(TTAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTAd ad);
    }

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        TTAdSdk.answer(() -> listener.onSplashAdLoad(new TTAd(context)), listener);
    }

    public void loadInterstitialAd(AdSlot slot, InterstitialAdListener listener) {
        TTAdSdk.answer(() -> listener.onInterstitialAdLoad(new TTAd(context)), listener);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        TTAdSdk.answer(() -> {
            List<TTAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) ads.add(new TTAd(context));
            listener.onFeedAdLoad(ads);
        }, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.answer(() -> listener.onRewardVideoAdLoad(new TTAd(context)), listener);
    }
}
