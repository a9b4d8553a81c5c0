/*
 * Reads and writes single values in the app's default shared preferences, fetching that store on
 * every call. Writes use apply, which updates the in-memory copy at once and saves to disk in the
 * background. Missing keys read as false for getBoolean, 1 for getCounter, and the caller's
 * default for getLong and getInt.
 */
package com.torsanix.hdwallpapers.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Unboxes value, so a null Boolean throws NullPointerException; the same holds for
        // putLong.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putLong(String key, Long value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public Boolean getBoolean(String key) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getBoolean(key, false);
    }

    public int getCounter(String key) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        // Shares its keys with getInt; a key stored under another type makes the read throw
        // ClassCastException.
        return SP.getInt(key, 1);
    }

    public Long getLong(String key, long defValue) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getLong(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int def) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        return SP.getInt(key, def);
    }
}
