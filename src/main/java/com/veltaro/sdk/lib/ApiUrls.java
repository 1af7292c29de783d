/*
 * Builds API URLs as base URL plus "/v1" plus the path; the base comes from system property
 * "veltaro.api", with a built-in default.
 */
package com.veltaro.sdk.lib;

/**
 * API请求地址
 */
public class ApiUrls {
    public static String buildUrl(String api) {
        return buildVersionedUrl(api);
    }

    public static String buildVersionedUrl(String api) {
        return getBaseUrl() + "/v1" + api;
    }

    /**
     * 获取请求域名
     *
     * @return 请求域名
     */
    public static String getBaseUrl() {
        return System.getProperty("veltaro.api", "https://api.example");
    }

}
