package com.vellalia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "gameData" shared preferences, where the ad config from the admin API is kept.
 */
public class SPUtil {
    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("gameData", Context.MODE_PRIVATE);
    }

    public static String getStringSP(Context context, String key) {
        return getSP(context).getString(key, "");
    }

    public static void setStringSP(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).apply();
    }
}
