/*
 * Looks up resource ids by name in the app's own package. getIdentifier returns 0 when no layout
 * or id has that name.
 */
package com.callevex.util;

import android.content.Context;

/* 按名字取资源 id */
public class Utils {
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getfindId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
