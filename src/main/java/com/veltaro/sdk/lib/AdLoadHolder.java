/*
 * Holds at most one cached wrapper per loader. setAd replaces any earlier one and reset clears it.
 */
package com.veltaro.sdk.lib;

import com.ads.pull.databean.BaseAdWrapper;

public class AdLoadHolder {
    private BaseAdWrapper ad;

    public BaseAdWrapper getAd() {
        return ad;
    }

    public void setAd(BaseAdWrapper ad) {
        this.ad = ad;
    }

    public void reset() {
        ad = null;
    }
}
