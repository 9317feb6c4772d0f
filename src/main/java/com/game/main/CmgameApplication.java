package com.game.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;

public class CmgameApplication extends MyApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		// 判断第三方APP是否配置支付的权限，若有，则需要进行支付功能的处理
		boolean needCheckPayment = false;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);

			String[] requestedPermissions = packageInfo.requestedPermissions;
			Log.i("CmgameApplication", packageInfo.packageName);
			if (requestedPermissions != null) {
				for (int i = 0; i < requestedPermissions.length; i++) {
					if ("com.xiaomi.sdk.permission.PAYMENT".equals(requestedPermissions[i])) {
						needCheckPayment = true;
						break;
					}
				}
			} else {
				Log.i("CmgameApplication", packageInfo.packageName + ": no permissions");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if (!needCheckPayment) {
			MiCommplatform.setNeedCheckPayment(false);
		}

		AdReqUtils.getInstance().setEventsOther(Action.activity,Action.application);
	}
}
