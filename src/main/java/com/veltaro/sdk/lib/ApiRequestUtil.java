/*
 * Sends an API request through the shared ApiClient and turns each response into a typed object
 * for an ApiCallback. request forwards failures and errors unchanged. On success it finds the
 * target class from the callback's own generic type argument with getTypeArgumentClass and
 * resolveTypeClass. It then parses the response data into that class with JsonParser. Null
 * callbacks are allowed: every branch checks before calling.
 */
package com.veltaro.sdk.lib;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

/**
 * API请求工具类
 */
public class ApiRequestUtil {

    /**
     * 请求封装，自动序列化为对应的实体类
     *
     * @param api      请求的api
     * @param params   请求参数
     * @param headers  请求头信息
     * @param callback ApiCallback
     */
    public static <T> void request(String api, final Map<String, Object> params,
                                   final Map<String, Object> headers, final ApiCallback<T> callback) {
        ApiClient.getInstance().request(api, params, headers, new ApiClient.ResponseListener() {
            @Override
            public void onFailure(String api, int code, String msg) {
                if (callback != null) callback.onFailure(api, code, msg);
            }

            @Override
            public void onError(String api, int code, String msg) {
                if (callback != null) callback.onError(api, code, msg);
            }

            @Override
            public void onSuccess(String api, ApiResponse apiResponse) {
                try {
                    if (callback != null) {
                        JsonParser jsonParser = JsonParser.getInstance();
                        // The target class comes from the callback's generic declaration, so the
                        // callback must be a class that directly implements a parameterized
                        // interface, such as an anonymous new ApiCallback<Foo>() {}.
                        Class cls = ApiRequestUtil.getTypeArgumentClass(callback, 0);
                        T t = (T) jsonParser.fromJson(apiResponse.getData(), cls);
                        // The callback receives both the parsed object and the raw data string.
                        callback.onSuccess(api, t, apiResponse.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) callback.onError(api, -1, e.getMessage());
                }
            }
        });
    }

    /**
     * 获取参数化实体类
     *
     * @param classData 参数化类
     * @param index     索引
     * @return 参数化类实体
     */
    public static Class<?> getTypeArgumentClass(Object classData, int index) {
        // Reads the interface at position index among those the class directly implements, then
        // its type argument at the same index.
        ParameterizedType type = (ParameterizedType) classData.getClass().getGenericInterfaces()[index];

        return resolveTypeClass(type.getActualTypeArguments()[index], index);
    }

    /**
     * @param type  type 类型
     * @param index 索引
     * @return 参数化类实体
     */
    public static Class<?> resolveTypeClass(Type type, int index) {
        // Recursion ends at the first plain Class. For ApiCallback<List<Foo>> with index 0,
        // List<Foo> is unwrapped to Foo, so Foo.class is returned rather than List.
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }

        // Wildcards, type variables, arrays and null all land here and throw
        // IllegalArgumentException.
        if (!(type instanceof ParameterizedType)) {
            String typeName;
            if (type == null) {
                typeName = "null";
            } else {
                typeName = type.getClass().getName();
            }

            throw new IllegalArgumentException("Expected a Class, ParameterizedType, but "
                    + "<" + type + "> is of type " + typeName);
        }

        return resolveTypeClass(((ParameterizedType) type).getActualTypeArguments()[index], index);
    }
}
