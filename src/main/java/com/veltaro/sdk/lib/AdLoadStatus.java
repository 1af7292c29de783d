/*
 * Load states of an AdModel. LOADED and LOAD_ERROR end AdLoadTask's wait, and LOAD_TIME_OUT is
 * what the task sets when that wait runs out.
 */
package com.veltaro.sdk.lib;

public enum AdLoadStatus {
    LOADING, LOADED, LOAD_ERROR, LOAD_TIME_OUT
}
