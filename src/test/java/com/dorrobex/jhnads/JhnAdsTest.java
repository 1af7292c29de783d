/*
 * Robolectric tests of the JhnAds module as the host calls it. setUp starts the stub server,
 * builds the module through TestHost and runs initSdk. Each test invokes a jsmethod_ by name with
 * a posId and waits for a set number of replies. The replies are checked for their event sequence,
 * status, code and message. Splash tests also check the activity's content view and what the
 * server saw.
 */
package com.dorrobex.jhnads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.sdk.config.AdConfig;
import com.veltaro.sdk.lib.AdCacheHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JhnAdsTest {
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
     * Builds params JSON holding only posId, calls jsmethod_ plus the method name reflectively,
     * and blocks until at least the given number of replies have come; the context is returned so
     * the test can read every reply. For example, showSplashAD with splash_none and 2 waits for
     * the two replies onStart and onError.
     */
    private TestHost.Replies call(String method, String posId, int replies) throws Exception {
        final TestHost.Replies context = new TestHost.Replies(activity, "{\"posId\":\"" + posId + "\"}");
        JhnAds.class.getMethod("jsmethod_" + method, com.uzmap.pkg.uzcore.uzmodule.UZModuleContext.class).invoke(module, context);
        TestHost.await(() -> context.all.size() >= replies);
        return context;
    }

    @Test
    public void initSdkBuildsConfigFromFeatures() {
        // initSdk in setUp must have stored these values in the shared config.
        assertEquals("demo_app", AdConfig.config().getAppId());
        assertEquals("demo_key", AdConfig.config().getAppKey());
        assertTrue(AdConfig.config().isDebug());
        // Device info carries the test application's package name.
        assertEquals("com.dorrobex.jhnads", AdConfig.deviceInfo.getPackageName());
        assertTrue(AdCacheHelper.isActive());
    }

    @Test
    public void getDeviceInfoRepliesWithDeviceJson() throws Exception {
        // getDeviceInfo needs no space, so an empty posId is passed and one reply is awaited.
        TestHost.Replies replies = call("getDeviceInfo", "", 1);
        JSONObject reply = replies.last();
        assertTrue(reply.getBoolean("status"));
        assertEquals(0, reply.getInt("code"));
        assertEquals("success", reply.getString("eventType"));
        // The device data arrives as a JSON string inside msg, so it is parsed a second time.
        JSONObject device = new JSONObject(reply.getString("msg"));
        assertEquals("com.dorrobex.jhnads", device.getString("package_name"));
        assertEquals("1.0.0", device.getString("app_version"));
    }

    @Test
    public void splashBeforeInitSaysSdkNotInit() throws Exception {
        // Even after forgetSdk, the splash call still sends onStart before its error.
        TestHost.forgetSdk();
        TestHost.Replies replies = call("showSplashAD", "splash_none", 2);
        assertEquals("onStart,onError", replies.events());
        assertEquals(500029777, replies.last().getInt("code"));
        assertEquals("sdk was not init", replies.last().getString("msg"));
    }

    @Test
    public void splashOfUnknownOrEmptySpaceGetsServerRefusal() throws Exception {
        TestHost.Replies unknown = call("showSplashAD", "no_such_space", 2);
        assertEquals("onStart,onError", unknown.events());
        assertEquals(40002, unknown.last().getInt("code"));
        // An empty posId takes the same refusal path and is checked here by its message alone.
        TestHost.Replies empty = call("showSplashAD", "", 2);
        assertEquals("unknown ads_id", empty.last().getString("msg"));
    }

    @Test
    public void splashWhoseChannelIsMissingEndsInSchedulerError() throws Exception {
        TestHost.Replies replies = call("showSplashAD", "splash_none", 2);
        assertEquals("onStart,onError", replies.events());
        assertFalse(replies.last().getBoolean("status"));
        assertEquals(500059777, replies.last().getInt("code"));
        // The error message must include the channel's class name.
        assertTrue(replies.last().getString("msg").contains("com.ads.sdk.channel.s9.Budget"));
        // A failed splash must leave the activity's content view with no children.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertTrue(TestHost.serverSaw("\"ads_id\":\"splash_none\"", "\"ad_type\":1"));
    }

    @Test
    public void interstitialRefusalReachesModule() throws Exception {
        // Interstitial errors arrive without an onStart, so one reply is enough.
        TestHost.Replies replies = call("showInterstitialAD", "splash_none", 1);
        assertEquals("onError", replies.events());
        assertEquals(40003, replies.last().getInt("code"));
        // For interstitial errors the module adds a fixed suffix after a comma to the server's
        // message.
        assertEquals("ads_id is not of ad_type 2,\u64ad\u653e\u9519\u8bef", replies.last().getString("msg"));
    }

    @Test
    public void rewardVideoRefusalReachesModule() throws Exception {
        // Reward errors also arrive as a single onError, and here the server's message comes
        // through unchanged.
        TestHost.Replies replies = call("showRewardVideoAD", "splash_none", 1);
        assertEquals("onError", replies.events());
        assertEquals("ads_id is not of ad_type 3", replies.last().getString("msg"));
    }

    @Test
    public void delegateIsSingleInstance() {
        // EasDelegate must report that it does not support multiple instances.
        assertFalse(new EasDelegate().supportMulti());
    }
}
