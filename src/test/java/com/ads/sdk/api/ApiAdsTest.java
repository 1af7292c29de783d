/*
 * Robolectric tests that drive the public API classes against TestHost's stub server. Each test
 * checks both the error its listener receives and the fields the server saw in the request. setUp
 * starts the server and the SDK. Each test then loads an ad for a space of the wrong or an empty
 * kind, waits until the recording listener has an event, and asserts on the first one. Events are
 * recorded as strings shaped like name:code:message in one shared list.
 */
package com.ads.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dorrobex.jhnads.TestHost;
import com.veltaro.sdk.VeltaRoSDKManager;
import com.veltaro.sdk.lib.AdLoadScheduler;
import com.veltaro.sdk.lib.PullParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The api classes as an app calls them, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAdsTest {
    /**
     * A concurrent list, so the test thread can read it while listener callbacks add to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test starts with the SDK started under the demo app id and key.
        VeltaRoSDKManager.sharedAds().startWithAppId(activity, "demo_app", "demo_key");
    }

    /**
     * Waits for the first event, checks it is the type refusal for the given ad_type, and checks
     * that the request body held both the space id and that ad_type; for adType 2 and posId
     * splash_none the expected event is onADError:40003:ads_id is not of ad_type 2.
     */
    private void awaitError(String adType, String posId) throws InterruptedException {
        TestHost.await(() -> !events.isEmpty());
        assertEquals("onADError:40003:ads_id is not of ad_type " + adType, events.get(0));
        assertTrue(TestHost.serverSaw("\"ads_id\":\"" + posId + "\"", "\"ad_type\":" + adType));
    }

    @Test
    public void interstitialRequestCarriesItsType() throws Exception {
        // A space used as an interstitial gets the type refusal for ad_type 2.
        new JHNInterstitialAd().loadAd(activity, "splash_none", TestHost.listener(InterstitialAd.AdListener.class, events));
        awaitError("2", "splash_none");
    }

    @Test
    public void rewardRequestCarriesItsTypeAndUser() throws Exception {
        // setUserId returns the RewardAd for chaining, and the value must reach the pull as
        // user_id.
        RewardAd.getInstance().setUserId("user7").loadRewardAd(activity, "splash_none", TestHost.listener(RewardAd.AdListener.class, events));
        awaitError("3", "splash_none");
        assertTrue(TestHost.serverSaw("\"user_id\":\"user7\""));
    }

    @Test
    public void showRewardWithNothingHeldReports500099777() throws Exception {
        // The first load's outcome is awaited and then cleared, so only the events of the show
        // attempt remain.
        RewardAd.getInstance().loadShowRewardAd(activity, "reward_none", TestHost.listener(RewardAd.AdListener.class, events));
        TestHost.await(() -> !events.isEmpty());
        events.clear();
        // With nothing held, showRewardAd returns false and also reports an error through the
        // listener.
        assertFalse(RewardAd.getInstance().showRewardAd());
        TestHost.await(() -> !events.isEmpty());
        assertEquals("onADError:500099777:no exe loadRewardAd, please first exe loadRewardAd", events.get(0));
    }

    @Test
    public void feedSettingsGoIntoThePull() throws Exception {
        FeedAd feedAd = new FeedAd();
        feedAd.setAdCount(3);
        feedAd.setDpWidth(320);
        feedAd.setVideoSound(true);
        feedAd.loadAd(activity, "feed_none", TestHost.listener(FeedAd.AdListener.class, events));
        TestHost.await(() -> !events.isEmpty());
        // Only the code prefix is checked; the text after it is not fixed by this test.
        assertTrue(events.get(0).startsWith("onADError:500059777:"));
        assertTrue(TestHost.serverSaw("\"ads_id\":\"feed_none\"", "\"ad_type\":4", "\"ad_count\":3"));
        // The feed settings are read back from the scheduler's pull parameters after this request.
        PullParam pull = AdLoadScheduler.getInstance().getPullParam();
        assertEquals(3, pull.getParamCount());
        assertEquals(320, pull.getDpWidth());
        assertTrue(pull.isVideoSound());
    }

    @Test
    public void contentRequestCarriesItsType() throws Exception {
        new ContentAd().loadAd(activity, new FrameLayout(activity), "splash_none", TestHost.listener(ContentAd.AdListener.class, events));
        // Content ads travel as ad_type 5.
        awaitError("5", "splash_none");
    }

    @Test
    public void cpuRequestsCarryTheirType() throws Exception {
        new CpuAd().loadAd(activity, new FrameLayout(activity), "splash_none", TestHost.listener(CpuAd.AdListener.class, events));
        // CpuAd and JHNCpuAd both send ad_type 6; the list is cleared between them, so awaitError
        // reads the first event of the second call.
        awaitError("6", "splash_none");
        events.clear();
        new JHNCpuAd().loadAd(activity, new FrameLayout(activity), "feed_none", TestHost.listener(CpuAd.AdListener.class, events));
        awaitError("6", "feed_none");
    }
}
