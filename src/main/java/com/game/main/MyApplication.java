/*
 * Initialises the AdReqUtils singleton with the application context when the process starts.
 */
package com.game.main;

import android.app.Application;

import com.xy.httpreq.AdReqUtils;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AdReqUtils.getInstance().init(this);
	}
}
