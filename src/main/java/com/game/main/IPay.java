/*
 * Contract for the payment backend behind BaseMain. Subclasses supply init, action handling and
 * result handling, exit does nothing by default, and parse loads the bundled settings.
 */
package com.game.main;

import android.app.Activity;

import com.callevex.sdk.Configure;
import com.zl.properties.ICall;

import org.json.JSONObject;

import java.util.Scanner;

public abstract class IPay {
	public abstract void init();

	public abstract void action(int actionCode, ICall back);

	public abstract void callPayBack(int actionCode);

	public abstract void gameMain();

	public void exit(ExitListener eListener) {
	}

	/* 读取随包的配置 (assets/config.json) */
	public void parse(Activity act) {
		try {
			// The \A delimiter makes next() return the whole file as one token. A missing or
			// malformed file only prints a trace and leaves Configure unchanged.
			Scanner scanner = new Scanner(act.getAssets().open("config.json"), "UTF-8").useDelimiter("\\A");
			Configure.setConfig(new JSONObject(scanner.next()));
			scanner.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
