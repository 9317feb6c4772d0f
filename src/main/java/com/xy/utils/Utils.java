/*
 * Tells whether an activity is non-null and neither finishing nor destroyed.
 */
package com.xy.utils;

import android.app.Activity;

public class Utils {
	/* Activity 仍可用（未结束、未销毁） */
	public static boolean isContext(Activity activity) {
		return activity != null && !activity.isFinishing() && !activity.isDestroyed();
	}
}
