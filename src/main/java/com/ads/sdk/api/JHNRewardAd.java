/*
 * Lazily created singleton facade. loadShowRewardAd hands the activity, space id and listener to
 * the shared RewardAd instance.
 */
package com.ads.sdk.api;

import android.app.Activity;

public class JHNRewardAd {
    private static JHNRewardAd instance;

    /**
     * Synchronized, so two threads calling for the first time at once still get a single instance.
     */
    public static synchronized JHNRewardAd getInstance() {
        if (instance == null) {
            instance = new JHNRewardAd();
        }
        return instance;
    }

    /**
     * Loads a reward ad that shows itself once loaded.
     */
    public void loadShowRewardAd(Activity activity, String posId, RewardAd.AdListener listener) {
        RewardAd.getInstance().loadRewardAd(activity, posId, listener);
    }
}
