/*
 * Exposes CPU ads: loadAd forwards its arguments unchanged to the shared CpuAdLoader, which
 * reports either a loaded CpuPage or an error with code, message and network.
 */
package com.ads.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.veltaro.sdk.lib.CpuAdLoader;

public class CpuAd {
    //加载cpu广告
    public void loadAd(Activity activity,ViewGroup adContainer, String ad_id, CpuAd.AdListener adListener) {
        CpuAdLoader.getInstance().loadAd(activity,adContainer,ad_id,adListener);
    }

    //内容广告监听
    public interface AdListener {
        void onLoaded(CpuPage adPage);

        void onADError(int code, String message, String network);
    }
}
