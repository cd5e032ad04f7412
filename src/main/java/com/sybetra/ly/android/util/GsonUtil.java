/*
 * Converts between objects and JSON text through one shared Gson instance. Each fromJson variant
 * turns a JsonParseException into null, so callers test the result for null instead of catching.
 * stringToBean and stringToList build on fromJson, and getDataObj does the same for org.json,
 * giving null for null or unparsable text.
 */
package com.sybetra.ly.android.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON转换; text that does not parse gives null.
 */
public class GsonUtil {

    /**
     * One Gson serves every method; a Gson instance holds no per-call state and can be shared
     * across threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String objectToJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Gson returns null for null or empty text rather than throwing, so null here means
            // either no text or bad text.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(Reader reader, Type type) {
        try {
            return GSON.fromJson(reader, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T stringToBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /** A JSON array into a modifiable list, e.g. stringToList(json, Foo[].class). */
    public static <T> List<T> stringToList(String json, Class<T[]> clazz) {
        // A null array, from bad or missing JSON, gives a null list rather than an empty one.
        // Copying into an ArrayList makes the list resizable, which the fixed-size Arrays.asList
        // view alone is not.
        T[] array = fromJson(json, clazz);
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }

    public static JSONObject getDataObj(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
