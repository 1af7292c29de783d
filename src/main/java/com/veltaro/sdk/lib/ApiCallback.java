/*
 * Typed result of an API call: either a parsed value with its raw data text, or a failure or
 * server error with a code and message.
 */
package com.veltaro.sdk.lib;

public interface ApiCallback<T> {
    void onSuccess(String api, T t, String data);

    void onFailure(String api, int code, String msg);

    void onError(String api, int code, String msg);
}
