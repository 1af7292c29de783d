/*
 * Exercises channel 7 from both the module and the api against the shared stub server; the posId
 * picks the stub data that routes to the channel. The module tests go through TestHost.call, then
 * click the placeholder and let show time pass. The feed and content-page tests use the api
 * directly. Each test gets a fresh activity and a freshly initialized module.
 */
package com.veltaro.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.ads.sdk.api.CpuAd;
import com.ads.sdk.api.CpuPage;
import com.ads.sdk.api.FeedData;
import com.dorrobex.jhnads.JhnAds;
import com.dorrobex.jhnads.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Channel 7 (Baidu) from the module and the api, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduChannelTest {
    private Activity activity;
    private JhnAds module;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = TestHost.module(activity);
        // The SDK is initialized with empty params before any show call is made.
        module.jsmethod_initSdk(new TestHost.Replies(activity, "{}"));
    }

    /**
     * Waits for onShow, clicks the placeholder, advances 5 seconds and returns every reply event
     * joined, e.g. "onShow,onClick,onReward,onClosed".
     */
    private String call(String method, String posId) throws Exception {
        TestHost.Replies replies = TestHost.call(module, activity, method, posId, "onShow");
        TestHost.clickAndWait(activity);
        return replies.events();
    }

    @Test
    public void splashShowsAndCloses() throws Exception {
        // Only the splash sends onStart before onShow.
        assertEquals("onStart,onShow,onClick,onClosed", call("showSplashAD", "splash_s7"));
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        assertEquals("onShow,onClick,onClosed", call("showInterstitialAD", "interstitial_s7"));
    }

    @Test
    public void rewardShowsRewardsAndCloses() throws Exception {
        assertEquals("onShow,onClick,onReward,onClosed", call("showRewardVideoAD", "reward_s7"));
    }

    @Test
    public void feedOfThreeGetsThreeRenderedFeedData() throws Exception {
        final List<String> loaded = new CopyOnWriteArrayList<>();
        List<FeedData> rendered = TestHost.loadFeed(activity, "feed_s7", 3, loaded);
        assertEquals("[loaded:3]", loaded.toString());
        // The third item must hold its own placeholder, showing that each requested ad rendered
        // into its own view.
        assertNotNull(TestHost.findAd(rendered.get(2).getViews()));
    }

    @Test
    public void cpuPageCarriesContentView() throws Exception {
        final List<CpuPage> pages = new CopyOnWriteArrayList<>();
        // The second argument is passed as null.
        new CpuAd().loadAd(activity, null, "cpu_s7", new CpuAd.AdListener() {
            public void onLoaded(CpuPage adPage) {
                pages.add(adPage);
            }

            public void onADError(int code, String message, String network) {
            }
        });
        // Two waits: first the page is delivered, then its view fills with the placeholder later
        // on the looper.
        TestHost.await(() -> !pages.isEmpty());
        TestHost.await(() -> TestHost.findAd(pages.get(0).getView()) != null);
    }
}
