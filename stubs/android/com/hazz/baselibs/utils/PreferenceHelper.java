/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hazz.baselibs.base.BaseApplication;

/**
 * The app's saved strings in one SharedPreferences file; a missing entry reads as "".
 */
public class PreferenceHelper {
    private static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("preference_helper", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
