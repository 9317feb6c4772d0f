/*
 * Thin wrappers over one private preferences file. Reads default to "" and 0. Writes use apply, so
 * they are visible in memory at once and reach the disk later.
 */
package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
	}

	public static String getStr(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public static int getInt(Context context, String key) {
		// Throws ClassCastException when the key holds a value of another type, such as a string.
		return sp(context).getInt(key, 0);
	}

	public static void put(Context context, String key, String value) {
		sp(context).edit().putString(key, value).apply();
	}

	public static void put(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}
}
