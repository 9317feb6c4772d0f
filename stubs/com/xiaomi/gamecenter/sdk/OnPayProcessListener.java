// Stand-in for Xiaomi's game SDK (not rebuilt): the billing result.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
