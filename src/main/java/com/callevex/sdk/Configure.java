/*
 * Keeps one process-wide JSON settings object that is filled by merging. Both the bundled
 * config.json (through IPay.parse) and the server's platform answer (through
 * AdReqUtils.getPlatform) pass through setConfig. Lookups use the opt getters, so an absent key
 * gives "", 0 or null instead of throwing. The class also reads the saved login flag and can
 * finish an activity.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.content.Context;

import com.xy.utils.SpUtils;

import org.json.JSONObject;

import java.util.Iterator;

/* 随包配置与服务器平台配置 */
public class Configure {
	private static final JSONObject config = new JSONObject();

	/* 合并配置，后来的同名项覆盖先前的 */
	public static void setConfig(JSONObject json) {
		try {
			// A null argument throws inside the try, so it only prints a trace.
			for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				String key = keys.next();
				// A later value replaces an earlier one whole; nested objects are not merged key
				// by key.
				config.put(key, json.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getString(Context context, String key) {
		return config.optString(key);
	}

	public static boolean isOldUser(Context context) {
		return SpUtils.getInt(context, "isUserLogin") == 1;
	}

	public static void exitAd(Activity activity, boolean isExit) {
		if (isExit) {
			activity.finish();
		}
	}

	public static IdModel getIdModel(String platform) {
		// When the platform entry is missing, IdModel receives null and ends up with no ids.
		return new IdModel(config.optJSONObject(platform));
	}

	public static int getInt(String key) {
		return config.optInt(key);
	}
}
