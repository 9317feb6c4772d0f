/*
 * Base activity that stores itself and the game's latest ICall in static fields. pay hands the
 * action code to the subclass's IPay on the UI thread. payResultCall later passes each result to
 * the stored callback.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;

import com.zl.properties.ICall;

public abstract class BaseMain extends Activity {
	private static BaseMain baseMain;
	private static ICall call;

	public abstract IPay getPay();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseMain = this;
		getPay().init();
	}

	public void exitGame() {
		getPay().exit(null);
	}

	/* 游戏调用的支付入口 */
	public static void pay(final int actionCode, final ICall back) {
		call = back;
		// baseMain is set only in onCreate, so pay called before any BaseMain has been created
		// throws NullPointerException.
		baseMain.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				baseMain.getPay().action(actionCode, back);
			}
		});
	}

	public static void payResultCall(int actionCode, boolean success, String msg) {
		// Results that arrive before any pay call are dropped.
		if (call != null) {
			call.call(actionCode, success, msg);
		}
	}

	public static void payResultByLost(int actionCode) {
		// A recovered order is always reported as a success with an empty message.
		payResultCall(actionCode, true, "");
	}
}
