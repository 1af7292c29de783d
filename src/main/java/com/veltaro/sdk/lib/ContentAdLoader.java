/*
 * Process-wide entry point for content ads. loadAd() stores the public ContentAd.AdListener and
 * starts the inherited request() for the position id with type CONTENT. Channel events then arrive
 * through the ContentAdListener methods and are forwarded one to one with the AdModel dropped, and
 * errors reach the listener through onADError. Because there is one shared instance with one
 * listener field, a second loadAd() replaces the listener, and events from an earlier request
 * still in flight then go to the newer listener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.ContentAd;
import com.ads.sdk.api.ContentItem;
import com.ads.sdk.api.ContentPage;

public class ContentAdLoader extends AdPullLoader<ContentAdLoader> implements ContentAdListener {
    private static ContentAdLoader instance;
    private ContentAd.AdListener listener;

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls still get a
     * single instance.
     */
    public static synchronized ContentAdLoader getInstance() {
        if (instance == null) {
            instance = new ContentAdLoader();
        }
        return instance;
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, ContentAd.AdListener listener) {
        // The listener is set before request() so that callbacks raised during the request already
        // find it.
        this.listener = listener;
        request(activity, container, posId);
    }

    @Override
    protected int adType() {
        return AdRequestType.CONTENT;
    }

    @Override
    protected void onADError(int code, String msg, String channel) {
        // A null listener silently drops the event, here and in every relay below.
        if (listener != null) listener.onADError(code, msg, channel);
    }

    @Override
    public void onAdLoaded(AdModel adModel, ContentPage page) {
        if (listener != null) listener.onLoaded(page);
    }

    @Override
    public void onPageEnter(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onPageEnter(item);
    }

    @Override
    public void onPageLeave(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onPageLeave(item);
    }

    @Override
    public void onPageResume(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onPageResume(item);
    }

    @Override
    public void onPagePause(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onPagePause(item);
    }

    @Override
    public void onVideoPlayCompleted(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onVideoPlayCompleted(item);
    }

    @Override
    public void onVideoPlayError(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onVideoPlayError(item);
    }

    @Override
    public void onVideoPlayStart(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onVideoPlayStart(item);
    }

    @Override
    public void onVideoPlayPaused(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onVideoPlayPaused(item);
    }

    @Override
    public void onVideoPlayResume(AdModel adModel, ContentItem item) {
        if (listener != null) listener.onVideoPlayResume(item);
    }
}
