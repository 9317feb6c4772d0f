// Stand-in for Xiaomi's game SDK (not rebuilt): sign-in, billing and exit answer at once, with no UI.
// Sign-in answers 0 and billing answers unpaid (-18004) unless a test's own call says otherwise.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.pay.QueryOrderCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MiCommplatform {
	private static MiCommplatform instance;
	private static boolean needCheckPayment = true;
	private int loginCode = 0;
	private int logins = 0;
	private boolean paid = false;
	private final Set<String> paidOrders = new HashSet<>();
	private final List<MiReportOrder> reports = new ArrayList<>();

	public static MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}
		return instance;
	}

	public static void setNeedCheckPayment(boolean need) {
		needCheckPayment = need;
	}

	public static boolean isNeedCheckPayment() {
		return needCheckPayment;
	}

	public void onUserAgreed(Activity activity) {
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		logins++;
		listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo() : null);
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		if (paid) {
			paidOrders.add(info.getCpOrderId());
		}
		listener.finishPayProcess(paid ? 0 : -18004);
	}

	public void queryOrderStatus(String orderSn, QueryOrderCallback callback) {
		callback.queryResult(paidOrders.contains(orderSn) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
	}

	public void miReportOrder(MiReportOrder order) {
		reports.add(order);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(10001);
	}

	// for tests
	public void setLoginCode(int code) {
		loginCode = code;
	}

	public int getLogins() {
		return logins;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void markPaid(String orderSn) {
		paidOrders.add(orderSn);
	}

	public List<MiReportOrder> getReports() {
		return reports;
	}
}
