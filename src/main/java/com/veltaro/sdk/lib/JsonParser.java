/*
 * Maps a JSON object onto a class by reflection. fromJson parses the text, bind creates the
 * instance and fills its fields, and value picks the JSON getter from each field's type, recursing
 * into bind for nested objects and list items. getInstance hands out one shared instance, which
 * keeps no state between calls.
 */
package com.veltaro.sdk.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a bean from JSON by field name: the field names are the JSON keys.
 */
public class JsonParser {
    private static JsonParser instance;

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> cls) throws JSONException {
        return bind(new JSONObject(json), cls);
    }

    private <T> T bind(JSONObject json, Class<T> cls) throws JSONException {
        try {
            // The class needs a no-argument constructor, of any visibility, or binding fails with
            // JSONException.
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Field field : cls.getDeclaredFields()) {
                String name = field.getName();
                // Static fields are never set. A missing key or a JSON null leaves the field at
                // whatever the constructor gave it.
                if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
                    continue;
                }
                field.setAccessible(true);
                field.set(bean, value(json, name, field));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become JSONException, so callers handle one checked exception
            // type.
            throw new JSONException(cls.getName() + ": " + e);
        }
    }

    private Object value(JSONObject json, String name, Field field) throws JSONException {
        Class<?> type = field.getType();
        if (type == String.class) {
            return json.getString(name);
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(name);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(name);
        } else if (List.class.isAssignableFrom(type)) {
            // The element class comes from the field's first generic argument, so List<Ad> binds
            // each array element as an Ad. Elements must therefore be JSON objects.
            Class<?> item = ApiRequestUtil.resolveTypeClass(field.getGenericType(), 0);
            JSONArray array = json.getJSONArray(name);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(bind(array.getJSONObject(i), item));
            }
            return list;
        }
        // Every other type, including float and arrays, is bound as a nested object.
        return bind(json.getJSONObject(name), type);
    }
}
