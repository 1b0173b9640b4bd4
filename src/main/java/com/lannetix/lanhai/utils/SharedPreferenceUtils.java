/*
 * Static helpers over one private SharedPreferences file named "sharedpre_config_name". Every
 * getter and setter that takes a Context opens the file on first use and caches it in a static
 * field. Each write commits synchronously. Missing keys read back as "" for strings, 0 for longs,
 * false for booleans, the caller's default for ints, and null for string sets and lists. Lists are
 * stored as Gson JSON strings. clearData and deleteData take no Context, so they change the file
 * only after some other call has opened it.
 */
package com.lannetix.lanhai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Set;

public class SharedPreferenceUtils {

    /**
     * This field is never assigned in this class, so it stays null and getStringSetData returns
     * null for a missing key.
     */
    private static Set<String> defaultSetString;

    /**
     * It is cached once, so later calls ignore the Context they pass and keep using the first file
     * opened.
     */
    private static SharedPreferences sharedPreferences;

    public static void putStringData(Context context, String key, String value) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        // commit writes to disk before returning, which blocks the calling thread for the length
        // of the write.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getStringData(Context context, String key) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static <T> void putListData(Context context, String key, List<T> list) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A null list serialises to the text "null", which getListData reads back as null.
        String json = gson.toJson(list);
        sharedPreferences.edit().putString(key, json).commit();
    }

    public static <T> List<T> getListData(Context context, String key, Class<T> type) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        // A null default passed to Gson yields a null list rather than an empty one.
        String json = sharedPreferences.getString(key, null);
        Gson gson = new Gson();
        // Gson gives null for null input, so a missing key returns null. Elements come back as
        // the caller's class.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static void putStringSetData(Context context, String key, Set<String> data) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        sharedPreferences.edit().putStringSet(key, data).commit();
    }

    public static Set<String> getStringSetData(Context context, String key) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        // By the SharedPreferences contract, the returned set must not be modified, because it can
        // be the instance the preferences hold.
        return sharedPreferences.getStringSet(key, defaultSetString);
    }


    public static void putLongData(Context context, String key, long value) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public static long getLongData(Context context, String key) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        // A stored 0 and a missing key read the same way, so callers cannot tell them apart.
        return sharedPreferences.getLong(key, 0);
    }

    public static void putBooleanData(Context context, String key, boolean value) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanData(Context context, String key) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    public static void putIntData(Context context, String key, int value) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * defVal is returned only when the key is absent, not when it holds another type's value.
     */
    public static int getIntData(Context context, String key, int defVal) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences("sharedpre_config_name", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defVal);
    }

    /**
     * 清空数据
     */
    public static void clearData() {
        // This removes every key in the file, including the "token" written after a login.
        if (sharedPreferences != null)
            sharedPreferences.edit().clear().commit();
    }

    /**
     * 删除指定键的数据
     */
    public static void deleteData(String key) {
        // Removing a key that does not exist leaves the file unchanged.
        if (sharedPreferences != null)
            sharedPreferences.edit().remove(key).commit();
    }
}
