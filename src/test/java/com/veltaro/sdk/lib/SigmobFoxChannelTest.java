/*
 * Runs the module's splash, interstitial and reward-video entry points for Sigmob and Fox
 * placements under Robolectric and checks, in order, the callback events each one reports. setUp
 * starts TestHost's server, builds a resumed activity, initialises the module, stores an
 * ANDROID_ID and rebuilds the static AdConfig.deviceInfo before every test. Each show test goes
 * through call, which starts the entry point, clicks the placeholder and reads back the event
 * list. The last two tests change shared state (deviceInfo and the Fox controller's OAID) to check
 * the failure path and the device-ID fallback.
 */
package com.veltaro.sdk.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import com.ads.sdk.config.AdConfig;
import com.dorrobex.jhnads.JhnAds;
import com.dorrobex.jhnads.TestHost;
import com.mediamain.android.controller.FoxUserDataController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Channels 4 (Sigmob) and 5 (Fox) from the module, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmobFoxChannelTest {
    private Activity activity;
    private JhnAds module;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = TestHost.module(activity);
        module.jsmethod_initSdk(new TestHost.Replies(activity, "{}"));
        // Robolectric's settings store keeps this value for the test, and the Fox OAID test
        // expects this exact string back when no OAID is known.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // Rebuilt before every test because one test sets this static field to null, and that null
        // must not reach the tests that follow.
        AdConfig.deviceInfo = new DeviceInfo(activity);
    }

    /**
     * Starts one entry point, clicks the placeholder through TestHost and returns the recorded
     * callback names joined by commas, for example onShow,onClick,onClosed.
     */
    private String call(String method, String posId) throws Exception {
        TestHost.Replies replies = TestHost.call(module, activity, method, posId, "onShow");
        TestHost.clickAndWait(activity);
        return replies.events();
    }

    @Test
    public void sigmobSplashShowsAndCloses() throws Exception {
        // Only splash placements report onStart, and it comes ahead of onShow.
        assertEquals("onStart,onShow,onClick,onClosed", call("showSplashAD", "splash_s4"));
    }

    @Test
    public void sigmobInterstitialShowsAndCloses() throws Exception {
        assertEquals("onShow,onClick,onClosed", call("showInterstitialAD", "interstitial_s4"));
    }

    @Test
    public void sigmobRewardShowsRewardsAndCloses() throws Exception {
        // Reward placements add onReward between the click and the close.
        assertEquals("onShow,onClick,onReward,onClosed", call("showRewardVideoAD", "reward_s4"));
    }

    @Test
    public void foxSplashShowsAndCloses() throws Exception {
        assertEquals("onStart,onShow,onClick,onClosed", call("showSplashAD", "splash_s5"));
    }

    @Test
    public void foxInterstitialShowsAndCloses() throws Exception {
        assertEquals("onShow,onClick,onClosed", call("showInterstitialAD", "interstitial_s5"));
    }

    @Test
    public void foxRewardShowsRewardsAndCloses() throws Exception {
        assertEquals("onShow,onClick,onReward,onClosed", call("showRewardVideoAD", "reward_s5"));
    }

    @Test
    public void foxWithoutDeviceInfoFailsTheLoad() throws Exception {
        AdConfig.deviceInfo = null;
        TestHost.Replies replies = TestHost.call(module, activity, "showSplashAD", "splash_s5", "onError");
        assertEquals(500029777, replies.last().getInt("code"));
    }

    @Test
    public void foxGetsDeviceIdWhenNoOaidIsKnown() throws Exception {
        // The controller is reached through getInstance, so an OAID left by an earlier Fox test
        // could carry over; clearing it first keeps this test on the no-OAID path.
        FoxUserDataController.getInstance().setOaid(null);
        TestHost.call(module, activity, "showRewardVideoAD", "reward_s5", "onShow");
        // With an empty OAID in deviceInfo, Fox is expected to receive the ANDROID_ID stored in
        // setUp instead.
        assertEquals("", AdConfig.deviceInfo.getOaid());
        assertEquals("device-7", FoxUserDataController.getInstance().getOaid());
    }
}
