/*
 * Exercises channels 1 and 6 from both the module and the api against the shared stub server.
 * Reward and interstitial ads here close once show time passes, with no click, and a held reward
 * appears only when showRewardAd is called. The file also checks the scheduler's waterfall state
 * after a splash, and the listener method proxy that flattens the SDK's error object into a code
 * and a message.
 */
package com.veltaro.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.api.FeedData;
import com.ads.sdk.api.JHNSplashAd;
import com.ads.sdk.api.RewardAd;
import com.ads.sdk.api.SplashAd;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.ads.sdk.channel.methodproxy.ProxySplashListener;
import com.dorrobex.jhnads.JhnAds;
import com.dorrobex.jhnads.TestHost;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Channels 1 and 6 (GDT) from the module and the api, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtChannelTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;
    private JhnAds module;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = TestHost.module(activity);
        module.jsmethod_initSdk(new TestHost.Replies(activity, "{}"));
    }

    /**
     * Returns null when no placeholder is on screen, which the close assertions rely on.
     */
    private View placeholder() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return TestHost.findAd(content);
    }

    @Test
    public void splashShowsInContainerTakesClickAndCloses() throws Exception {
        TestHost.Replies replies = TestHost.call(module, activity, "showSplashAD", "splash_s1", "onShow");
        placeholder().performClick();
        TestHost.passShowTime();
        assertEquals("onStart,onShow,onClick,onClosed", replies.events());
        // After the close, the splash view must be gone from the content view.
        assertNull(placeholder());
    }

    @Test
    public void rewardShowsItselfRewardsAndCloses() throws Exception {
        TestHost.Replies replies = TestHost.call(module, activity, "showRewardVideoAD", "reward_s1", "onShow");
        // No click is made, so onClick must not appear; show time alone drives the reward and the
        // close.
        TestHost.passShowTime();
        assertEquals("onShow,onReward,onClosed", replies.events());
    }

    @Test
    public void heldRewardShowsOnShowRewardAd() throws Exception {
        RewardAd.getInstance().loadShowRewardAd(activity, "reward_s1", TestHost.listener(RewardAd.AdListener.class, events));
        // onADCached signals that the ad is loaded and held but not yet shown.
        TestHost.await(() -> events.contains("onADCached"));
        assertNull(placeholder());
        // Returns true when a held ad was there to show.
        assertTrue(RewardAd.getInstance().showRewardAd());
        TestHost.await(() -> events.contains("onADShow"));
        TestHost.passShowTime();
        // The full order is fixed, from load through caching, showing, exposure and completion to
        // the reward and close.
        assertEquals("onADLoaded,onADCached,onADShow,onADExpose,onADComplete,onADReward,onADClose", String.join(",", events));
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        TestHost.Replies replies = TestHost.call(module, activity, "showInterstitialAD", "interstitial_s1", "onShow");
        TestHost.passShowTime();
        assertEquals("onShow,onClosed", replies.events());
    }

    @Test
    public void feedLoadsAskedCountAndRendersViews() throws Exception {
        List<FeedData> feeds = TestHost.loadFeed(activity, "feed_s1", 2, events);
        // Renders the first item again; events still holds only "[loaded:2]" because the loadFeed
        // listener records nothing else.
        feeds.get(0).render();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded:2]", events.toString());
        assertEquals(2, feeds.size());
        // The cast asserts that this channel's feed item gives back a NativeExpressADView.
        assertTrue(TestHost.findAd((NativeExpressADView) feeds.get(1).getViews()) != null);
    }

    @Test
    public void splashOnlyChannelShowsSplash() throws Exception {
        // Channel 6 is reached through JHNSplashAd, and only the load and the exposure are
        // expected.
        new JHNSplashAd().loadAd(activity, activity.findViewById(android.R.id.content), "splash_s6", TestHost.listener(SplashAd.AdListener.class, events));
        TestHost.await(() -> events.contains("onADExposure"));
        assertEquals("onADLoaded,onADExposure", String.join(",", events));
    }

    @Test
    public void waterfallPassesFailedChannelAndStopsAtLoadedOne() throws Exception {
        new SplashAd().loadAd(activity, activity.findViewById(android.R.id.content), "splash_waterfall", TestHost.listener(SplashAd.AdListener.class, events));
        TestHost.await(() -> events.contains("onADExposure"));
        // The scheduler singleton keeps the models in waterfall order. The first failed with "sdk
        // init error", the second loaded, and the third was never tried, so its status stays null.
        List<com.ads.pull.databean.AdModel> ads = AdLoadScheduler.getInstance().ads;
        assertEquals(AdLoadStatus.LOAD_ERROR, ads.get(0).getStatus());
        assertEquals("sdk init error", ads.get(0).getError().getMessage());
        assertEquals(AdLoadStatus.LOADED, ads.get(1).getStatus());
        assertNull(ads.get(2).getStatus());
    }

    @Test
    public void methodProxyTurnsSdkErrorIntoCodeAndMessage() {
        final List<String> got = new CopyOnWriteArrayList<>();
        // Invoker builds a SplashADListener that forwards to the ProxySplashListener.
        // onNoAD(AdError(6000, "no fill")) arrives as onNoAD(6000, "no fill"), and onADLoaded(42)
        // passes 42 straight through.
        SplashADListener sdkListener = new Invoker<SplashADListener>().getInstance(SplashADListener.class, new ProxySplashListener() {
            public void onADDismissed() {
            }

            public void onNoAD(int code, String msg) {
                got.add(code + ":" + msg);
            }

            public void onADExposure() {
            }

            public void onADClicked() {
            }

            public void onADPresent() {
            }

            public void onADTick(long millisUntilFinished) {
            }

            public void onRequest() {
            }

            public void onADLoaded(long expireTimestamp) {
                got.add("loaded:" + expireTimestamp);
            }
        });
        sdkListener.onNoAD(new AdError(6000, "no fill"));
        sdkListener.onADLoaded(42L);
        assertEquals("6000:no fill,loaded:42", String.join(",", got));
    }
}
