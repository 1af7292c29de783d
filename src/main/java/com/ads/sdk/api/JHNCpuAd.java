/*
 * Loads CPU ads by creating a CpuAd and forwarding all arguments to it, reusing the CpuAd listener
 * type.
 */
package com.ads.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

public class JHNCpuAd {

    public void loadAd(Activity activity, ViewGroup adContainer, String ad_id, CpuAd.AdListener adListener) {
        new CpuAd().loadAd(activity,adContainer,ad_id,adListener);
    }

}
