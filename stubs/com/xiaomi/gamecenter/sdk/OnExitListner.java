// Stand-in for Xiaomi's game SDK (not rebuilt): the exit dialog's answer.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
