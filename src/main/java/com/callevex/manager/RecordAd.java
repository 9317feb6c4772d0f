/*
 * Counts ad events locally, one int in the app's preferences for each type and action pair.
 */
package com.callevex.manager;

import android.content.Context;

import com.xy.utils.SpUtils;

/* 本地广告记录：每个 类型_动作 一个计数 */
public class RecordAd {
	public enum Type { Nat }

	public enum Action { req, ready, fail, show, click, close }

	public static void record(Context context, Type type, Action action) {
		// Enum names are joined as written, so Nat and show give "Nat_show". A missing key reads
		// as 0, so the first call stores 1.
		String key = type + "_" + action;
		SpUtils.put(context, key, SpUtils.getInt(context, key) + 1);
	}
}
