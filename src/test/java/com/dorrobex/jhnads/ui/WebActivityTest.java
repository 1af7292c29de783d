/*
 * Drives the web activity's chrome client directly through Robolectric shadows. A page alert
 * becomes a native dialog whose button completes the JsResult and starts a reward ad that the stub
 * server logs. A file chooser receives the image returned in the activity result. A full-screen
 * custom view keeps its video URI. Only the first test needs the stub server and the SDK start.
 */
package com.dorrobex.jhnads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dorrobex.jhnads.R;
import com.dorrobex.jhnads.TestHost;
import com.veltaro.sdk.VeltaRoSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageAlertConfirmsAndStartsRewardAd() throws Exception {
        TestHost.startServer();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Uses the same app id and key that the module harness passes, so the stub server answers
        // as it does for the module tests.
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
        // A true return means the client handles the alert itself and will complete result through
        // the dialog.
        assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, "file:///android_asset/widget/index_main.html", "Watch?", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Watch?", shadowOf(dialog).getMessage());
        // The negative button is the one expected to confirm; after the looper idles, the receiver
        // has set confirmed to true.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed.get());
        // One logged request must carry both the reward ad id and ad_type 3.
        assertTrue(TestHost.serverSaw("\"ads_id\":\"test_andriod_v3_jlsp\"", "\"ad_type\":3"));
        // The reward shows and closes here, so none of it reaches a later test.
        TestHost.await(() -> TestHost.findAd(activity.findViewById(android.R.id.content)) != null);
        TestHost.passShowTime();
    }

    @Test
    public void pickedImageReachesFileInput() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        List<Uri[]> picked = new ArrayList<>();
        // picked::add acts as the value callback, so the chooser's result lands in picked; the
        // params argument is null.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, picked::add, null);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Answers the chooser's started intent with RESULT_OK and an image URI, as a picker would;
        // the client must pass that URI on as a one-element array.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked.get(0)[0]);
    }

    @Test
    public void fullScreenVideoKeepsPageStream() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebChromeClient client = shadowOf((WebView) activity.findViewById(R.id.webView)).getWebChromeClient();
        FrameLayout frame = new FrameLayout(activity);
        VideoView video = new VideoView(activity);
        video.setVideoURI(Uri.parse("file:///android_asset/widget/clip.mp4"));
        frame.addView(video);
        // The video is focused inside its frame before the frame goes full screen; the URI must
        // survive the hand-over.
        video.setFocusableInTouchMode(true);
        video.requestFocus();
        client.onShowCustomView(frame, null);
        assertEquals("file:///android_asset/widget/clip.mp4", shadowOf(video).getVideoURIString());
    }
}
