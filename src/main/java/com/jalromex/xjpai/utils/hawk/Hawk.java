/*
 * Stores each value in one private SharedPreferences file as its class name, "##", and its Gson
 * JSON, and restores it by loading that class and parsing the JSON. init must run before any other
 * call because preferences stays null until then. Writes use commit, so they block until saved and
 * return whether saving succeeded.
 */
package com.jalromex.xjpai.utils.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value storage that keeps any value (strings, numbers, booleans, objects) in
 * SharedPreferences as its class name and its JSON.
 */
public class Hawk {
    private static final String SEPARATOR = "##";
    private static SharedPreferences preferences;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        preferences = context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
    }

    public static <T> boolean put(String key, T value) {
        // Storing null deletes the key, so get returns null or the default afterwards.
        if (value == null) {
            return remove(key);
        }
        return preferences.edit()
                .putString(key, value.getClass().getName() + SEPARATOR + gson.toJson(value)).commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        // The split uses the first "##"; class names never contain it, so a "##" inside the JSON
        // does no harm.
        int split = stored.indexOf(SEPARATOR);
        try {
            // Type arguments are not stored, so a saved generic collection comes back with Gson's
            // default element types.
            return (T) gson.fromJson(stored.substring(split + SEPARATOR.length()),
                    Class.forName(stored.substring(0, split)));
        } catch (ClassNotFoundException e) {
            // A stored class name that cannot be loaded reads as null, and so as the default in
            // the two-argument get.
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean remove(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        // All keys are removed in one commit.
        return editor.commit();
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }
}
