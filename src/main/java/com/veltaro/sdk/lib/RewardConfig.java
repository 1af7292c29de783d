/*
 * Holds the reward auto-show flag, which defaults to true; RewardEvent reads it.
 */
package com.veltaro.sdk.lib;

public class RewardConfig {
    private boolean autoShow = true;

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }
}
