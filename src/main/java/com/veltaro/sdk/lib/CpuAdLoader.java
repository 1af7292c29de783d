/*
 * Shared, lazily created entry point for cpu ads. loadAd() stores the public listener and starts
 * the inherited request with type CPU. Load and error events are relayed to that listener without
 * the AdModel. A later loadAd() replaces the single listener for all pending events.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.CpuAd;
import com.ads.sdk.api.CpuPage;

public class CpuAdLoader extends AdPullLoader<CpuAdLoader> implements CpuAdListener {
    private static CpuAdLoader instance;
    private CpuAd.AdListener listener;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CpuAdLoader getInstance() {
        if (instance == null) {
            instance = new CpuAdLoader();
        }
        return instance;
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, CpuAd.AdListener listener) {
        this.listener = listener;
        request(activity, container, posId);
    }

    @Override
    protected int adType() {
        return AdRequestType.CPU;
    }

    @Override
    protected void onADError(int code, String msg, String channel) {
        if (listener != null) listener.onADError(code, msg, channel);
    }

    @Override
    public void onAdLoaded(AdModel adModel, CpuPage page) {
        if (listener != null) listener.onLoaded(page);
    }
}
