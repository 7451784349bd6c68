/*
 * Wraps one private preferences file, opened by name through create, with typed reads and writes
 * of strings and ints.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private preferences file. Missing strings read as null and missing ints as 0.
 */
public class SharedPreferencesHelper {

    private final SharedPreferences mPreferences;

    private SharedPreferencesHelper(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static SharedPreferencesHelper create(Context context, String name) {
        return new SharedPreferencesHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    /**
     * Writes go through apply, so the new value is visible to reads at once while the disk write
     * happens in the background.
     */
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    /**
     * Removing a key that isn't there changes nothing; afterwards getString returns null and
     * getInt returns 0 for it.
     */
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
