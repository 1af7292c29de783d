/*
 * Stands in for the host app for one JS call. It sets the device id, builds the module's feature
 * map from system properties and wraps it in a UZWebView. It runs initSdk as the start page would,
 * then invokes jsmethod_ plus the call name by reflection with the params JSON. A call named
 * WebActivity instead launches that activity and prints the URL its WebView last loaded. After the
 * call, the main looper is pumped for a while so replies that arrive later still get printed.
 */
package com.dorrobex.jhnads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.dorrobex.jhnads.ui.WebActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The host example: acts as the APICloud host for one JS call, given as -Dcall=NAME and
 * -Dparams=JSON, with the module's features from -DappId, -DappKey and -Ddebug and the device id
 * from -DdeviceId. Every reply is
 * printed as one JSON line. Run by name (see README); the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        String call = System.getProperty("call", "initSdk");
        if (call.equals("WebActivity")) {
            WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
            WebView view = web.findViewById(R.id.webView);
            System.out.println("WebActivity shows " + shadowOf(view).getLastLoadedUrl());
            return;
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the emulated device's id, as a real device has one
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("deviceId", "host-example"));
        Map<String, String> values = new HashMap<>();
        values.put("android_appId", System.getProperty("appId", "demo_app"));
        values.put("app_key", System.getProperty("appKey", "demo_key"));
        values.put("debug", System.getProperty("debug", "1"));
        Map<String, Map<String, String>> features = new HashMap<>();
        // Features are keyed by module name, so the module's settings sit under the jhnAds entry.
        features.put("jhnAds", values);
        JhnAds module = new JhnAds(new UZWebView(activity, features));
        // the host app starts the SDK first, as its start page would
        module.jsmethod_initSdk(new UZModuleContext(activity, new JSONObject()));
        // initSdk has already run above, so naming it as the call does not run it a second time.
        if (!call.equals("initSdk")) {
            UZModuleContext context = new UZModuleContext(activity, new JSONObject(System.getProperty("params", "{}")));
            // Any public jsmethod_ taking a UZModuleContext can be named; an unknown name throws
            // NoSuchMethodException.
            JhnAds.class.getMethod("jsmethod_" + call, UZModuleContext.class).invoke(module, context);
        }
        // 120 rounds of 100 ms of looper time and 50 ms of real sleep give about 12 s of emulated
        // time and about 6 s of wall time for replies to arrive.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
