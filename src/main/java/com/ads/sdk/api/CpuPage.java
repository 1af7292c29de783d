/*
 * Immutable holder for the view of a loaded content (CPU) page, as built by BaiduCpuLoader.
 */
package com.ads.sdk.api;

import android.view.View;

/**
 * A channel's content (CPU) page, shown through its view.
 */
public class CpuPage {
    private final View view;

    public CpuPage(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
