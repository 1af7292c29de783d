/*
 * Mutable per-request state read by channels and loaders: pull parameters, activity, container,
 * position id, a volatile loading flag, and auto-show, which defaults to true.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

public class BaseAdLoader<T> {
    public PullParam pullParam;
    public AdLoadHolder adHolder;
    public volatile boolean loading;
    public boolean autoShow = true;
    public Activity activity;
    public ViewGroup container;
    public String posId;

    public PullParam getPullParam() {
        return pullParam;
    }

    public boolean isAutoShow() {
        return autoShow;
    }
}
