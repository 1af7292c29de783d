/*
 * Base for the KS loaders. A subclass calls createAd() to build a KsScene, then loadAd(), which
 * passes the SDK's load manager to the subclass's load(). The scene field carries the result
 * between the two steps and stays null on any failure, so loadAd() then does nothing. onError
 * routes SDK errors to failed() for the shared adModel.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.pull.databean.ChannelLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * What the KS loaders share: createAd() builds the scene from the model's ad id (KS ids are
 * numbers), loadAd() hands it to the SDK's load manager.
 */
public abstract class KsChannelLoader<T> extends ChannelLoader<T> {
    protected final Activity activity;
    protected final String packageName;
    protected final AdModel adModel;
    /**
     * Ads asked for per request; the subclasses pass 1, except the feed loader, which passes its
     * own count.
     */
    private final int count;
    protected KsScene scene;

    protected KsChannelLoader(Activity activity, String packageName, AdModel adModel, int count) {
        this.activity = activity;
        this.packageName = packageName;
        this.adModel = adModel;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    public T createAd() {
        if (hasAdId(adModel)) {
            try {
                // The Builder is a nested class, so its runtime name uses '$'. The id is parsed as
                // a long: "12345" gives 12345L, while "abc" throws NumberFormatException and goes
                // to failed() with 500069777.
                KsScene.Builder builder = (KsScene.Builder) newSdkObject(adModel, packageName + ".KsScene$Builder",
                        new Class[]{long.class}, Long.parseLong(adModel.getAdId()));
                if (builder != null) scene = builder.adNum(count).build();
            } catch (NumberFormatException e) {
                failed(adModel, 500069777, "adId is not a KS id: " + adModel.getAdId());
            }
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T loadAd() {
        if (scene != null) load(KsAdSDK.getLoadManager());
        return (T) this;
    }

    protected abstract void load(KsLoadManager manager);

    public void onError(int code, String msg) {
        failed(adModel, code, msg);
    }
}
