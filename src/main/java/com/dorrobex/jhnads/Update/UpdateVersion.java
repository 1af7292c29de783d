/*
 * Asks a remote service whether a newer app version exists and passes the raw reply to an
 * UpdateListener. Callers take the shared instance from init, call setUpdateListener (which
 * returns the instance, so the two chain), then call check. check rejects empty arguments and
 * reads the installed version name. getVersion then posts that version in a form, with a header
 * signed by signKey through getSHA256 and byte2Hex. OkHttp's enqueue runs the request on its own
 * threads, so the listener methods run off the main thread.
 */
package com.dorrobex.jhnads.Update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dorrobex.jhnads.Util.PackageUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateVersion implements UpdateApi {
    private static final String TAG = UpdateVersion.class.getCanonicalName();
    private static UpdateVersion instance = null;
    /**
     * Default kept until check reads the installed version name; it is sent as the appVersion form
     * field.
     */
    private String versionName = "1.0.0";
    private UpdateListener updateListener;
    private String androidBuildModel = "";

    public static UpdateVersion init() {
        if (null == instance) {
            instance = new UpdateVersion();
        }
        return instance;
    }

    public void check(Context context, String appId, String appKey, String uuid) {
        // Any empty argument ends the check with status and code -1, and no request is made; with
        // no listener set, the failure goes unreported.
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(uuid)) {
            if (updateListener != null) {
                updateListener.onError(-1,-1, "appId or appKey or uuid error");
            }
            return;
        }
        try {
            // If the version lookup throws NameNotFoundException, the request is skipped and the
            // listener gets a -1/-1 error with the exception message.
            this.versionName = PackageUtil.getAppVersionName(context);
            this.androidBuildModel = Build.MODEL;
            getVersion(appId, appKey, uuid);
        } catch (PackageManager.NameNotFoundException e) {
            if (updateListener != null) {
                updateListener.onError(-1,-1, e.getMessage());
            }
        }
    }

    /**
     * 绑定结果回调
     *
     * @param updateListener 检测结果回调函数
     */
    public UpdateVersion setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    private void getVersion(String appId, String appKey, String uuid) {
        Log.e(TAG, "开始检测, 当前版本号：" + versionName + ",appId="+appId);
        String userAgent = "Mozilla/5.0 (Linux; Android 10; PCT-AL10 Build/HUAWEIPCT-AL10; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 Mobile Safari/537.36";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("systemType", "android")
                .add("appVersion", this.versionName)
                .build();
        // The jhnads.update system property can replace the base URL, and the app key header
        // carries a fresh signature with its timestamp for each request.
        Request request = new Request.Builder()
                .url(System.getProperty("jhnads.update", "https://a.dorrobex.com") + "/AM_Service_API/CheckUpdate")
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .addHeader("X-APICloud-Platform", "0")
                .addHeader("X-APICloud-UUID", uuid)
                .addHeader("User-Agent", userAgent)
                .addHeader("X-APICloud-AppKey", signKey(appId, appKey))
                .addHeader("X-APICloud-AppId", appId)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.getMessage());
                if (updateListener != null) {
                    updateListener.onError(-1, -1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text before the status is checked, so both the success path
                // and the error path receive the server's text.
                String content = response.body().string();
                Log.e(TAG, "response content:" + content);
                //success
                if (response.code() >= 200 && response.code() < 300) {
                    Log.e(TAG, content);
                    if (updateListener != null) {
                        updateListener.onSuccess(content);
                    }
                } else {
                    //error
                    Log.e(TAG, "error:-content:" + content);
                    if (updateListener != null) {
                        updateListener.onError(-1,response.code(), content);
                    }
                }
            }
        });
    }

    /**
     * The result is the SHA-256 hex of appId + "UZ" + appKey + "UZ" + time, followed by "." and the
     * same millisecond time.
     */
    private String signKey(String appId, String appKey) {
        // For appId "a", appKey "k" and time 1000, the hashed text is "aUZkUZ1000" and the result
        // ends in ".1000".
        long time = System.currentTimeMillis();
        String signKey = appId + "UZ" + appKey + "UZ" + time;
        return getSHA256(signKey) + "." + time;
    }

    /**
     * Hashes the UTF-8 bytes of str; if SHA-256 or UTF-8 is unavailable, the error is printed and
     * an empty string is returned, so signKey yields just "." plus the time.
     */
    public String getSHA256(String str) {
        String encodeStr = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes("UTF-8"));
            encodeStr = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    /**
     * 将byte转为16进制
     */
    private static String byte2Hex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        String temp = null;
        for (byte aByte : bytes) {
            // Masking with 0xFF maps a negative byte into 0-255, so -1 gives "ff" rather than
            // "ffffffff"; a one-digit value gets a leading zero, so 10 becomes "0a" and every byte
            // takes two characters.
            temp = Integer.toHexString(aByte & 0xFF);
            if (temp.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();
    }


}
