/*
 * Base for the open-SDK loaders. create() builds the TTAdNative by name under packageName along
 * with an AdSlot for the model's id and count. load() passes the TTAdNative to the subclass's
 * load(), and SDK errors come back through onError to failed().
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * What the "open" SDK's loaders share: create() builds the SDK's loader entry by name and the ad
 * slot, load() asks it for the ads.
 */
public abstract class OpenChannelLoader<T> extends ChannelLoader<T> implements TTAdNative.ErrorListener {
    protected final Activity activity;
    protected final String packageName;
    protected final AdModel adModel;
    private final int count;
    protected AdSlot slot;
    private TTAdNative adNative;

    protected OpenChannelLoader(Activity activity, String packageName, AdModel adModel, int count) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    public T create() {
        adNative = (TTAdNative) newSdkObject(adModel, packageName + ".TTAdNative", new Class[]{Context.class}, activity);
        // The slot is built even when adNative is null; in that case load() skips the request.
        slot = new AdSlot.Builder().setCodeId(adModel.getAdId()).setAdCount(count).build();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T load() {
        // A missing id or a missing adNative skips the request without any further failure call
        // here.
        if (hasAdId(adModel) && adNative != null) load(adNative);
        return (T) this;
    }

    protected abstract void load(TTAdNative adNative);

    @Override
    public void onError(int code, String msg) {
        failed(adModel, code, msg);
    }
}
