/*
 * Exposes content ads to apps: loadAd hands the activity, container, ad id and listener unchanged
 * to the shared ContentAdLoader instance. The nested listener then receives the loaded page, the
 * enter, leave, resume and pause of each page, video play events, and errors.
 */
package com.ads.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.veltaro.sdk.lib.ContentAdLoader;

public class ContentAd {
    public void loadAd(Activity activity,ViewGroup adContainer, String ad_id, AdListener adListener) {
        ContentAdLoader.getInstance().loadAd(activity,adContainer,ad_id,adListener);
    }

    public interface AdListener{
        void onLoaded(ContentPage pages);

        void onPageEnter(ContentItem data);

        void onPageLeave(ContentItem data);

        void onPageResume(ContentItem data);

        void onPagePause(ContentItem data);

        void onVideoPlayCompleted(ContentItem data);

        void onVideoPlayError(ContentItem data);

        void onVideoPlayStart(ContentItem data);

        void onVideoPlayPaused(ContentItem data);

        void onVideoPlayResume(ContentItem data);

        void onADError(int code, String message, String network);
    }

}
