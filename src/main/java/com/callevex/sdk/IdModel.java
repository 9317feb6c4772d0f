/*
 * Copies the "nativeid" array of one platform's settings into a list of strings. A null object or
 * a missing array leaves the list empty.
 */
package com.callevex.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/* 一个平台的广告 id："nativeid" 为原生广告 id 的数组 */
public class IdModel {
	private final List<String> nativeids = new ArrayList<>();

	public IdModel(JSONObject json) {
		JSONArray array = json == null ? null : json.optJSONArray("nativeid");
		for (int i = 0; array != null && i < array.length(); i++) {
			nativeids.add(array.optString(i));
		}
	}

	public String getNativeid() {
		// An empty list gives "" rather than null, so callers can pass the result on without a
		// null check.
		return nativeids.isEmpty() ? "" : nativeids.get(0);
	}

	public List<String> getNativeidList() {
		return nativeids;
	}
}
