/*
 * Recomputes a global flag from the settings; any value but the string "1", including a missing
 * key, clears it.
 */
package com.xy.customview;

import android.app.Activity;

import com.callevex.sdk.Configure;

public class ViewUtils {
	/* 审核标记：配置 "audit" 为 1 时打开 */
	public static boolean isview = false;

	public static void setAuditview(Activity activity) {
		isview = "1".equals(Configure.getString(activity, "audit"));
	}
}
