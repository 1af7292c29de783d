/*
 * Snapshot of device and host-app identity, taken once in the constructor and serialized by
 * toJson() under fixed keys.
 */
package com.veltaro.sdk.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private final String deviceId;
    private final String packageName;
    private final String appName;
    private String appVersion = "";

    public DeviceInfo(Context context) {
        // ANDROID_ID as read from the system settings provider. It may be null, and toJson() then
        // omits that key, since JSONObject.put with a null value removes the mapping.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        packageName = context.getPackageName();
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        try {
            // A missing package entry is only logged, so construction never fails on it and
            // appVersion keeps its initializer.
            appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AdLogger.log("no version of " + packageName);
        }
    }

    // no OAID provider on this device
    public String getOaid() {
        return "";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String toJson() {
        try {
            return new JSONObject().put("device_id", deviceId).put("oaid", getOaid()).put("package_name", packageName)
                    .put("app_name", appName).put("app_version", appVersion).toString();
        } catch (JSONException e) {
            // On a JSON failure the caller still gets a parseable empty object rather than an
            // exception.
            return "{}";
        }
    }
}
