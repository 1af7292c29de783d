/*
 * Shows a bundled HTML page in a WebView and backs it with native handling. JavaScript alerts
 * become dialogs whose confirm button also starts a reward ad load, page permission requests are
 * granted, and file-picker requests open an image picker. onCreate asks for runtime permissions,
 * sets up the WebView, then loads the asset page. Picker callbacks wait in fields until
 * onActivityResult hands them the chosen URIs and clears them. The page reloads each time the
 * activity resumes.
 */
package com.dorrobex.jhnads.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.dorrobex.jhnads.Ad.Reward.OnRewardListener;
import com.dorrobex.jhnads.Ad.Reward.RewardAd;
import com.dorrobex.jhnads.R;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends Activity {
    private WebView webView;
    /**
     * Request code passed to requestPermissions in checkAndRequestPermission.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Pending single-Uri callback from the openFileChooser path; set when the picker opens and
     * cleared once onActivityResult answers it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser; it takes an array, so a multi-select pick can
     * return several URIs.
     */
    private ValueCallback<Uri[]> filesCallback;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The boolean result is not used, so onCreate goes on to load the page without waiting for
        // the user's answer.
        checkAndRequestPermission();
        // Must run before loadUrl, because it is what assigns webView from the layout.
        initWebView();
        webView.loadUrl("file:///android_asset/widget/index_main.html");
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(WebActivity.this, "23123", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initWebView() {
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webView.requestFocusFromTouch();

        //--------------WebSettings配置部分，keep it--------------
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);// 将图片调整到适合的大小
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕

        // 可否缩放
        webSettings.setSupportZoom(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.supportMultipleWindows();
        // Cached resources are used when present even if expired; the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存内容
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // Both shouldOverrideUrlLoading variants return true, so link navigation is consumed and
        // the WebView stays on the loaded page.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling rejects the certificate error, so the resource that raised it does
                // not load.
                handler.cancel();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
            }

            public void onReceivedTitle(WebView view, final String title) {
                TextUtils.isEmpty(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
                builder.setMessage(message);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                // The button confirms the alert and then starts loading a reward ad for the given
                // placement with a null container, using a listener whose methods all do nothing.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        RewardAd rewardAd = RewardAd.getInstance();
                        rewardAd.setOnRewardListener(new OnRewardListener() {
                            @Override
                            public void onLoaded(String adChannel) {

                            }

                            @Override
                            public void onReward(String adChannel) {

                            }

                            @Override
                            public void onClick(String adChannel) {

                            }

                            @Override
                            public void onClosed(String adChannel) {

                            }

                            @Override
                            public void onError(int code, String message, String adChannel) {

                            }
                        });
                        rewardAd.loadAd(WebActivity.this, null, "test_andriod_v3_jlsp");
                    }
                });
                builder.show();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Every resource the page asks for is granted with no prompt to the user.
                request.grant(request.getResources());
            }

            // All three openFileChooser overloads ignore their extra arguments and route to
            // openFileChooseProcess with the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooseProcess(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooseProcess(valueCallback);
            }

            @SuppressLint("WrongConstant")
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooseProcess(valueCallback);
            }

            // Returning true commits to calling uriValueCallback, which onActivityResult does,
            // passing null when nothing was picked.
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uriValueCallback, FileChooserParams fileChooserParams) {
                openFileChooseProcess5(uriValueCallback, fileChooserParams);
                return true;
            }

            private void openFileChooseProcess5(
                    ValueCallback<Uri[]> uriValueCallback, FileChooserParams fileChooserParams) {
                filesCallback = uriValueCallback;
                Intent i = new Intent(Intent.ACTION_PICK);
                // ACTION_PICK on the image collection offers only gallery images, whatever types
                // the page accepts; multiple selection is asked for only in MODE_OPEN_MULTIPLE.
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (fileChooserParams != null) {
                    if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                }
                // Both choosers use request code 0; onActivityResult answers whichever is waiting.
                startActivityForResult(i, 0);
            }

            private void openFileChooseProcess(ValueCallback<Uri> valueCallback) {
                fileCallback = valueCallback;
                // GET_CONTENT with the openable category and an image type, wrapped in a chooser
                // so the user picks which app to pick from.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                Intent chooser = Intent.createChooser(intent,"Image Chooser");
                startActivityForResult(chooser, 0);
            }

            // Runs the base handling first; any view that does not match the FrameLayout and
            // VideoView shape gets only that base handling.
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Log.d("JY", "onShowCustomView");
                super.onShowCustomView(view, callback);
                android.util.Log.i("json", "onShowCustomView");
                // The page's video starts when the full-screen view is a FrameLayout whose
                // focused child is a VideoView.
                if (view instanceof FrameLayout) {
                    FrameLayout frame = (FrameLayout) view;
                    if (frame.getFocusedChild() instanceof VideoView) {
                        android.util.Log.i("json", "hello world");
                        VideoView video = (VideoView) frame.getFocusedChild();
                        video.start();
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkAndRequestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        List<String> p = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            p.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            p.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            p.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (p.isEmpty()) {
            return true;
        }
        String[] permissions = new String[p.size()];
        p.toArray(permissions);
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uris stays null on cancel or empty data, and that null is still delivered so the waiting
        // chooser learns the pick ended.
        Uri[] uris = null;
        // ClipData is checked first because a multi-select result lists its items there, while a
        // single pick arrives in getData; three picked images give a three-element array.
        if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
            uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = data.getClipData().getItemAt(i).getUri();
            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            uris = new Uri[]{data.getData()};
        }
        // requestCode is not examined, so any activity result goes to whichever callback is
        // pending, and each callback is cleared after use so a later result is not delivered to a
        // finished request.
        if (filesCallback != null) {
            filesCallback.onReceiveValue(uris);
            filesCallback = null;
        }
        if (fileCallback != null) {
            // The single-Uri callback gets only the first pick, such as uris[0] out of three, or
            // null when nothing was chosen.
            fileCallback.onReceiveValue(uris == null ? null : uris[0]);
            fileCallback = null;
        }
    }

    protected void onResume() {
        // onActivityResult runs before onResume, so a picked file reaches the page just before
        // this reload resets it; the reload also happens before super.onResume.
        if (webView != null) {
            webView.reload();
        }
        super.onResume();
    }
}
