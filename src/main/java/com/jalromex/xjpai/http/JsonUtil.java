/*
 * Wraps one shared Gson for turning objects into JSON text and back, and for converting an already
 * parsed value into another type.
 */
package com.jalromex.xjpai.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON conversion with Gson.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Converts an already parsed value (e.g. a reply body read as maps and lists) to the type.
     */
    public static <T> T fromObject(Object object, Class<T> clazz) {
        // Goes through a JsonElement tree, never through a string.
        return gson.fromJson(gson.toJsonTree(object), clazz);
    }

    /**
     * For generic targets such as a list of a model class, which a Class cannot describe.
     */
    public static <T> T fromObject(Object object, TypeToken<T> type) {
        return gson.fromJson(gson.toJsonTree(object), type.getType());
    }
}
