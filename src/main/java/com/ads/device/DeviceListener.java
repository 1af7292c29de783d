/*
 * Receives a single string result; VeltaRoSDKManager.getDeviceInfo passes the device info as JSON
 * text to callBack.
 */
package com.ads.device;

public interface DeviceListener {
    void callBack(String result);
}
