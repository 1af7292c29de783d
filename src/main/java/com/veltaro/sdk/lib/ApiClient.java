/*
 * Singleton HTTP client that sends a map as a JSON POST on OkHttp's background threads and reports
 * back on the main looper. Transport errors, non-2xx replies and unparsable bodies all become
 * onFailure. A parsed reply with a non-zero code becomes onError with the server's code and
 * message. Only code 0 reaches onSuccess.
 */
package com.veltaro.sdk.lib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the params as JSON; every outcome reaches the listener on the main looper.
 */
public class ApiClient {
    private static ApiClient instance;
    /**
     * One OkHttpClient is shared by all requests, so its connection pool and threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseListener {
        void onFailure(String api, int code, String msg);

        void onError(String api, int code, String msg);

        void onSuccess(String api, ApiResponse apiResponse);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void request(final String api, Map<String, Object> params, Map<String, Object> headers, final ResponseListener listener) {
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new JSONObject(params).toString());
        Request.Builder builder = new Request.Builder().url(api).post(body);
        // Header values are turned into strings, and addHeader keeps duplicate names rather than
        // replacing them.
        if (headers != null) {
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures use code -1 with the exception message and no response.
                post(listener, api, -1, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, so an HTTP error can carry it
                // as its message. string() also closes the body.
                String content = response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx reply passes its HTTP status, for example 404, together with the
                    // raw body.
                    post(listener, api, response.code(), content, null);
                    return;
                }
                try {
                    // The code 0 passed here is not used; the parsed response's own code decides
                    // between onError and onSuccess.
                    post(listener, api, 0, null, new ApiResponse(new JSONObject(content)));
                } catch (JSONException e) {
                    // A body that is not a JSON object fails with code -1.
                    post(listener, api, -1, e.getMessage(), null);
                }
            }
        });
    }

    /**
     * All listener calls run on the main looper. A null response means a local failure. Otherwise
     * the server's code picks onError or onSuccess, so a reply missing "code" (read as -1) becomes
     * onError.
     */
    private void post(final ResponseListener listener, final String api, final int code, final String msg, final ApiResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    listener.onFailure(api, code, msg);
                } else if (response.getCode() != 0) {
                    listener.onError(api, response.getCode(), response.getMsg());
                } else {
                    listener.onSuccess(api, response);
                }
            }
        });
    }
}
