/*
 * Single internal load callback for cpu ads, carrying the AdModel and the resulting CpuPage.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.CpuPage;

public interface CpuAdListener {
    void onAdLoaded(AdModel adModel, CpuPage page);
}
