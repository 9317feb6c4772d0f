// Stand-in for Xiaomi's game SDK (not rebuilt): an order's status query result.
package com.xiaomi.gamecenter.sdk.pay;

public interface QueryOrderCallback {
	void queryResult(String result);

	void onError(int errorCode);
}
