/*
 * Keeps one private SharedPreferences file in a static field and wraps typed reads and writes of
 * strings, booleans and ints. openFile must run first; until it does, every other method throws
 * NullPointerException on the null field.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences behind SessionUtils; openFile must run before any read or write.
 */
public class PreferUtils {
    private static final String FILE_NAME = "jfsdk_prefer";
    private static SharedPreferences preferences;

    private PreferUtils() {
    }

    public static void openFile(Context context) {
        // The application context is used so the static field never keeps an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply saves in the background, but the new value is visible to reads right away.
        preferences.edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent; the same holds for getBoolean and getInt.
     */
    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
