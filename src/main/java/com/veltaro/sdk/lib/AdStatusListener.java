/*
 * show returns T so calls can chain, in the same way as BaseAdWrapper.
 */
package com.veltaro.sdk.lib;

/**
 * A loaded channel ad: shown on demand, or failed because its SDK object is missing.
 */
public interface AdStatusListener<T> {
    T show();

    void adApiError();
}
