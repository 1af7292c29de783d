package com.dorrobex.jhnads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.dorrobex.jhnads.R;
import com.dorrobex.jhnads.TestHost;
import com.veltaro.sdk.VeltaRoSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageAlertConfirmsAndStartsRewardAd() throws Exception {
        TestHost.startServer();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        VeltaRoSDKManager.sharedAds().startWithAppId(activity, "demo_app", "demo_key");
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/widget/index_main.html", shadowOf(webView).getLastLoadedUrl());

        final AtomicBoolean confirmed = new AtomicBoolean();
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed.set(result.getResult());
            }
        });
        assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, "file:///android_asset/widget/index_main.html", "Watch?", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Watch?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed.get());
        assertTrue(TestHost.serverSaw("\"ads_id\":\"test_andriod_v3_jlsp\"", "\"ad_type\":3"));
    }
}
