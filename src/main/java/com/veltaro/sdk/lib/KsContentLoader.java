/*
 * Loads a KS content page with a scene of one item and hands its fragment to the ContentAdListener
 * inside a ContentPage. Page and video events come back through proxies onto this object, and
 * item() converts them into ContentItem before they reach the listener.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.ContentItem;
import com.ads.sdk.api.ContentPage;
import com.ads.sdk.channel.methodproxy.Invoker;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;

/**
 * The KS content page. Its page and video listeners are proxies onto this loader: MethodProxy
 * hands each KsContentPage$ContentItem to the one-argument method of the same name taking Object.
 */
public class KsContentLoader extends KsChannelLoader<KsContentLoader> {
    private final ContentAdListener callback;

    public KsContentLoader(Activity activity, String packageName, String posId, AdModel adModel, ContentAdListener callback) {
        super(activity, packageName, adModel, 1);
        this.callback = callback;
    }

    @Override
    protected void load(KsLoadManager manager) {
        // The page is returned directly, not through a callback. A null page is reported as
        // failure 40003 and nothing else is set up.
        KsContentPage page = manager.loadContentPage(scene);
        if (page == null) {
            failed(adModel, 40003, "no content page");
            return;
        }
        page.setPageListener(new Invoker<KsContentPage.PageListener>().getInstance(KsContentPage.PageListener.class, this));
        page.setVideoListener(new Invoker<KsContentPage.VideoListener>().getInstance(KsContentPage.VideoListener.class, this));
        // Both listeners are attached before loaded() and the callback, so the page is fully wired
        // when the caller receives it.
        loaded(adModel);
        if (callback != null) callback.onAdLoaded(adModel, new ContentPage(page.getFragment()));
    }

    private static ContentItem item(Object item) {
        // Throws ClassCastException if the proxy passes anything other than a
        // KsContentPage.ContentItem.
        KsContentPage.ContentItem ksItem = (KsContentPage.ContentItem) item;
        return new ContentItem(ksItem.id, ksItem.position, ksItem.materialType);
    }

    /**
     * The proxy finds these four methods by name and by their Object parameter, so renaming one or
     * changing its parameter type stops its events.
     */
    public void onPageEnter(Object item) {
        if (callback != null) callback.onPageEnter(adModel, item(item));
    }

    public void onPageLeave(Object item) {
        if (callback != null) callback.onPageLeave(adModel, item(item));
    }

    public void onVideoPlayStart(Object item) {
        if (callback != null) callback.onVideoPlayStart(adModel, item(item));
    }

    public void onVideoPlayPaused(Object item) {
        if (callback != null) callback.onVideoPlayPaused(adModel, item(item));
    }
}
