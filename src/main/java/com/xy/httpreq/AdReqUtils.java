/*
 * Lazily created singleton that builds a JSON body from alternating key and value arguments and
 * POSTs it through HttpReqUtils. The target is the server address read from manifest meta-data
 * plus a path. Event and ad-record calls pass no callback. getPlatform merges the data of an
 * answer with code 200 into Configure, and the goods and order calls hand the raw answer to their
 * caller. init must run before any request; otherwise the URL begins with "null".
 */
package com.xy.httpreq;

import android.content.Context;
import android.content.pm.PackageManager;

import com.callevex.sdk.Configure;

import org.json.JSONObject;

/* 与游戏服务器的请求：事件、平台配置、商品、订单、广告记录 */
public class AdReqUtils {
	private static AdReqUtils adReqUtils;
	private String server;

	public static AdReqUtils getInstance() {
		if (adReqUtils == null) {
			adReqUtils = new AdReqUtils();
		}
		return adReqUtils;
	}

	/* 服务器地址来自 manifest 的 meta-data "game_server" */
	public void init(Context context) {
		try {
			// metaData is null when the manifest declares none. That throws into the catch and
			// leaves server null.
			server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("game_server");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void post(String path, HttpReqUtils.HttpCallBack back, Object... keyValues) {
		JSONObject json = new JSONObject();
		try {
			// Pairs are read two at a time, and an odd trailing key is dropped, so ("a",1,"b")
			// sends {"a":1}. A key that is not a String throws ClassCastException, which is caught
			// here, and the pairs before it are still sent.
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				// A null value removes the key rather than storing null, so a null msg or adId is
				// left out of the record body.
				json.put((String) keyValues[i], keyValues[i + 1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpReqUtils.post(server + path, json.toString(), back);
	}

	public void setEventsOther(String type, String name) {
		post("/event", null, "type", type, "name", name);
	}

	/* 平台配置写入 Configure */
	public void getPlatform() {
		post("/platform", new HttpReqUtils.HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				try {
					JSONObject one = new JSONObject(data);
					// Any other code, a missing code, or data that is not an object leaves
					// Configure as it was.
					if (one.getInt("code") == 200) {
						Configure.setConfig(one.getJSONObject("data"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void OnFailure(String error) {
			}
		}, "platform", "xiaomi");
	}

	public void getGameGoodsID(String actionCode, HttpReqUtils.HttpCallBack back) {
		post("/goods", back, "actionCode", actionCode);
	}

	public void getGoodsSend(String actionCode, HttpReqUtils.HttpCallBack back) {
		post("/order", back, "actionCode", actionCode);
	}

	public void setUpAppOrder(String orderSn, int status, HttpReqUtils.HttpCallBack back) {
		post("/orderStatus", back, "orderSn", orderSn, "status", status);
	}

	public void setRecord(String adType, String action, String source, String msg, String adId) {
		post("/record", null, "adType", adType, "action", action, "source", source, "msg", msg, "adId", adId);
	}
}
