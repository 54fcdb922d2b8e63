/*
 * Gives static access to one private SharedPreferences file named after the package plus
 * "_preferences", the name PreferenceManager uses for default preferences. init stores the
 * instance; every getter and edit use that stored instance, and getters return defValue when the
 * key is absent.
 */
package com.welnotix.android.framework.storage.environment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences (keys: SharedPreferenceKey). init must run first.
 */
public final class Preferences {
    private static SharedPreferences sPreferences;

    private Preferences() {
    }

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }

    /**
     * Changes made on the returned editor are stored only after the caller calls apply or commit
     * on it.
     */
    public static SharedPreferences.Editor edit() {
        return sPreferences.edit();
    }
}
