/*
 * Parses the server envelope leniently. A missing code reads as -1, so it is treated as an error.
 * A missing msg or data reads as empty text.
 */
package com.veltaro.sdk.lib;

import org.json.JSONObject;

/**
 * The server's reply: {"code": 0, "msg": "...", "data": {...}}; data is kept as JSON text.
 */
public class ApiResponse {
    private final int code;
    private final String msg;
    private final String data;

    public ApiResponse(JSONObject json) {
        code = json.optInt("code", -1);
        msg = json.optString("msg");
        data = json.optString("data");
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
