/*
 * Callback set for a reward video load, covering request, load, caching, show, exposure, reward
 * with extras, click, completion and close. Failures arrive through onError with a numeric code
 * and message.
 */
package com.ads.sdk.channel.methodproxy;

import java.util.Map;

/**
 * The reward video SDK listener as MethodProxy forwards it: errors arrive as (code, message).
 */
public interface ProxyRewardListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> extras);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(int code, String message);

    void onRequest();
}
