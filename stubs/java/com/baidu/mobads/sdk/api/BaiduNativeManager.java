// Stand-in for the Baidu ad SDK, only what the channel code calls; not the SDK's code.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;

    public interface ExpressAdListener extends BDAdConfig.ErrorListener {
        void onNativeLoad(List<ExpressResponse> ads);
    }

    /**
     * The ad place id is ignored here; the Baidu SDK loads ads for that placement.
     */
    public BaiduNativeManager(Context context, String adId) {
        this.context = context;
    }

    public void loadExpressAd(final int count, final ExpressAdListener listener) {
        BDAdConfig.answer(() -> {
            List<ExpressResponse> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new ExpressResponse(context));
            listener.onNativeLoad(ads);
        }, listener);
    }
}
