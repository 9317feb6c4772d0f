/*
 * BaseMain.payResultCall passes the action code, outcome and message here.
 */
package com.zl.properties;

/* 游戏接收支付结果的回调 */
public interface ICall {
	void call(int actionCode, boolean success, String msg);
}
