/*
 * Callback set for a splash load, covering request, load with its expiry time, presentation,
 * exposure, countdown ticks, click and dismissal. Failures arrive through onNoAD with a code and
 * message.
 */
package com.ads.sdk.channel.methodproxy;

/**
 * The splash SDK listener as MethodProxy forwards it: errors arrive as (code, message).
 */
public interface ProxySplashListener {
    void onADDismissed();

    void onNoAD(int code, String msg);

    void onADExposure();

    void onADClicked();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onRequest();

    void onADLoaded(long expireTimestamp);
}
