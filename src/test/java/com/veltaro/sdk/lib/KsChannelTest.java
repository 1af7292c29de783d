/*
 * Exercises channel 3 from both the module and the api against the shared stub server, using a
 * FragmentActivity because the content page is delivered as a fragment. The module tests show,
 * click and let show time pass. The feed and content tests use recording listeners, and the
 * content test wraps its listener to capture page and item arguments. The Invoker test shows
 * forwarding to a plain object that merely has the method, and the last test shows an ad id that
 * is not a number failing the model.
 */
package com.veltaro.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.ads.sdk.api.ContentAd;
import com.ads.sdk.api.ContentItem;
import com.ads.sdk.api.ContentPage;
import com.ads.sdk.api.FeedAd;
import com.ads.sdk.api.SplashAd;
import com.ads.sdk.channel.methodproxy.Invoker;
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
 * Channel 3 (KS) from the module and the api, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class KsChannelTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private FragmentActivity activity;
    private JhnAds module;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        // A FragmentActivity is needed so the content test can reach getSupportFragmentManager.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        module = TestHost.module(activity);
        module.jsmethod_initSdk(new TestHost.Replies(activity, "{}"));
    }

    private String call(String method, String posId, String untilEvent) throws Exception {
        TestHost.Replies replies = TestHost.call(module, activity, method, posId, untilEvent);
        TestHost.clickAndWait(activity);
        return replies.events();
    }

    @Test
    public void splashShowsAndCloses() throws Exception {
        assertEquals("onStart,onShow,onClick,onClosed", call("showSplashAD", "splash_s3", "onShow"));
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        assertEquals("onShow,onClick,onClosed", call("showInterstitialAD", "interstitial_s3", "onShow"));
    }

    @Test
    public void rewardShowsRewardsAndCloses() throws Exception {
        assertEquals("onShow,onClick,onReward,onClosed", call("showRewardVideoAD", "reward_s3", "onShow"));
    }

    @Test
    public void feedRendersEachAskedAd() throws Exception {
        FeedAd feedAd = new FeedAd();
        feedAd.setAdCount(2);
        feedAd.loadAd(activity, "feed_s3", TestHost.listener(FeedAd.AdListener.class, events));
        // With count 2 there are five events: one load, then two renders and two exposures.
        TestHost.await(() -> events.size() == 5);
        assertEquals("onADLoaded,onRenderSuccess,onRenderSuccess,onADExposure,onADExposure", String.join(",", events));
    }

    @Test
    public void contentPageEventsArriveWithItems() throws Exception {
        final List<ContentPage> pages = new CopyOnWriteArrayList<>();
        final List<ContentItem> items = new CopyOnWriteArrayList<>();
        ContentAd.AdListener app = TestHost.listener(ContentAd.AdListener.class, events);
        // Sorts each first argument by its type into pages or items, then replays the call on the
        // recording listener so events gets the method name. Every callback must take at least one
        // argument, or args[0] fails.
        new ContentAd().loadAd(activity, null, "content_s3", (ContentAd.AdListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ContentAd.AdListener.class}, (proxy, method, args) -> {
                    if (args[0] instanceof ContentPage) pages.add((ContentPage) args[0]);
                    if (args[0] instanceof ContentItem) items.add((ContentItem) args[0]);
                    return method.invoke(app, args);
                }));
        TestHost.await(() -> !pages.isEmpty());
        // commitNow attaches the page fragment at once, and the page-enter and video-start events
        // come from that attach.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages.get(0).getFragment()).commitNow();
        assertEquals("onLoaded,onPageEnter,onVideoPlayStart", String.join(",", events));
        assertEquals("3005-0", items.get(0).getId());
        assertEquals(1, items.get(0).getType());
    }

    interface PairListener {
        void onPair(String name, Integer position);
    }

    @Test
    public void proxyForwardsEveryArgument() {
        new Invoker<PairListener>().getInstance(PairListener.class, new Object() {
            public void onPair(String name, Integer position) {
                events.add(name + position);
            }
        }).onPair("item", 2);
        // "item" plus 2 gives "item2", which proves that both arguments, including the boxed
        // Integer, were forwarded.
        assertEquals("item2", events.get(0));
    }

    @Test
    public void adIdThatIsNoNumberFailsTheModel() throws Exception {
        // This posId maps to an ad id that is not a number, so loading fails before any ad shows.
        new SplashAd().loadAd(activity, activity.findViewById(android.R.id.content), "splash_s3_badid", TestHost.listener(SplashAd.AdListener.class, events));
        TestHost.await(() -> !events.isEmpty());
        assertEquals("onADError:500069777:adId is not a KS id: ks-splash", events.get(0));
        // The model itself records the failure as its first event, with type 5.
        assertTrue(AdLoadScheduler.getInstance().ads.get(0).getEvents().get(0).type == 5);
    }
}
