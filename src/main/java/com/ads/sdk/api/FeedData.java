/*
 * Wraps one feed ad view with a type code that tells which network produced it. Destroy and render
 * act only on the GDT type, whose view is a NativeExpressADView.
 */
package com.ads.sdk.api;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

public class FeedData {

    public static final int FEED_TYPE_GDT = 1;
    public static final int FEED_TYPE_OPEN = 2;
    public static final int FEED_TYPE_KS = 3;
    public static final int FEED_TYPE_BD = 4;

    private int feedType;
    private View views;


    public FeedData(int feedType) {
        this.feedType = feedType;
    }

    public View getViews() {
        return views;
    }

    /**
     * 销毁，渲染，仅广点通
     */
    public void onDestroy() {
        // With no view, or with any type other than FEED_TYPE_GDT, this does nothing. For GDT the
        // view must be a NativeExpressADView, or the cast throws; render below follows the same
        // rule.
        if (views != null) {
            if (feedType == FEED_TYPE_GDT) {
                ((NativeExpressADView) views).destroy();
            }
        }
    }

    public void render() {
        if (views != null) {
            if (feedType == FEED_TYPE_GDT) {
                ((NativeExpressADView) views).render();
            }
        }
    }

    public void setViews(View views) {
        this.views = views;
    }
}
