/*
 * Robolectric tests of login, purchase, lost-order recovery and exit. They run against
 * MiCommplatform and the local test server, with goods registered for action code 5. The delayed
 * login is let run by advancing 3 s of main-looper time. Results reach the game through an ICall
 * that logs "code:success". The tests check the saved preferences isUserLogin, orderSn and
 * pay_actioncode, the order statuses on the server, and the delivery reports MiCommplatform
 * collects.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.callevex.sdk.Configure;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xy.utils.SpUtils;
import com.zl.properties.ICall;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/* Jobs 3 to 6: login, purchase, lost-order recovery and exit, from a running GameMain. */
public class PayTest extends AppTest {
	final List<String> delivered = new ArrayList<>();
	/**
	 * Each result is logged as "code:success", for example "5:true".
	 */
	final ICall game = (actionCode, success, msg) -> delivered.add(actionCode + ":" + success);

	GameMain loggedIn() throws Exception {
		// Price 600 is in fen, matching the server's goods map.
		server.goods.put("5", new JSONObject().put("name", "Gold").put("goodsDesc", "100 gold").put("price", 600));
		GameMain main = start();
		// Three seconds of main-looper time lets the delayed start run, which logs a new user in.
		passSeconds(3);
		return main;
	}

	@Test
	public void loginSavesUserAndFetchesPlatformSettings() throws Exception {
		server.platform.put("notice", "from server");
		GameMain main = loggedIn();
		assertEquals(1, SpUtils.getInt(app, "isUserLogin"));
		// The platform request is answered with server.platform, which Configure then serves once
		// the round trip finishes.
		assertTrue(settle(() -> "from server".equals(Configure.getString(main, "notice"))));
	}

	@Test
	public void failedLoginFinishesActivity() throws Exception {
		// A code of -102 makes miLogin report failure with no account.
		mi.setLoginCode(-102);
		GameMain main = loggedIn();
		// A failed login finishes the activity and saves no login.
		assertTrue(main.isFinishing());
		assertEquals(0, SpUtils.getInt(app, "isUserLogin"));
	}

	@Test
	public void paidPurchaseDeliversAndConsumesOrder() throws Exception {
		// With paid set, miUniPay answers 0 and marks the order id paid.
		mi.setPaid(true);
		loggedIn();
		BaseMain.pay(5, game);
		// Waits for the goods, order and billing round trips before the game sees "5:true".
		assertTrue(settle(() -> delivered.contains("5:true")));
		// The last report sent to MiCommplatform marks the order as delivered.
		MiReportOrder report = mi.getReports().get(mi.getReports().size() - 1);
		assertTrue(report.isDelivery());
		// Status 4 is the consumed state in the server's order map, for the same order id that was
		// sent to billing.
		assertTrue(settle(() -> Integer.valueOf(4).equals(server.orders.get(report.getCpOrderId()))));
		// The saved order number is cleared after consumption, while the action code stays saved.
		assertEquals("", SpUtils.getStr(app, "orderSn"));
		assertEquals(5, SpUtils.getInt(app, "pay_actioncode"));
	}

	@Test
	public void unpaidPurchaseDeliversNothing() throws Exception {
		loggedIn();
		BaseMain.pay(5, game);
		// By default miUniPay answers -18004, so the only outcome is a toast: nothing reaches the
		// game and no order number is kept.
		assertTrue(settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(delivered.isEmpty());
		assertEquals("", SpUtils.getStr(app, "orderSn"));
	}

	@Test
	public void payBeforeLoginOnlyLogsIn() throws Exception {
		// Marked as an old user, so starting the activity does not log in.
		SpUtils.put(app, "isUserLogin", 1);
		start();
		int logins = mi.getLogins();
		int orders = server.orders.size();
		BaseMain.pay(5, game);
		// idle runs whatever pay posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one extra login and no new order: without a session, pay only logs in.
		assertEquals(logins + 1, mi.getLogins());
		// Because the assertion is false, settle runs its full 2 s wait without any new order
		// arriving.
		assertFalse(settle(() -> server.orders.size() > orders));
	}

	@Test
	public void unknownActionCodeBuysNothing() throws Exception {
		loggedIn();
		int orders = server.orders.size();
		// Code 99 has no goods entry, so the server answers code 404.
		BaseMain.pay(99, game);
		assertFalse(settle(() -> server.orders.size() > orders || ShadowToast.shownToastCount() > 0));
		// No action code is saved, so the stored value is still the default 0.
		assertEquals(0, SpUtils.getInt(app, "pay_actioncode"));
	}

	@Test
	public void lostPaidOrderIsDeliveredFromDialog() throws Exception {
		// A paid order, status 1, is left behind with action code 7 saved. markPaid makes the
		// status query answer TRADE_SUCCESS.
		server.orders.put("SN_lost", 1);
		mi.markPaid("SN_lost");
		SpUtils.put(app, "orderSn", "SN_lost");
		SpUtils.put(app, "pay_actioncode", 7);
		loggedIn();
		// The pay call first offers the lost order in a dialog.
		BaseMain.pay(5, game);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The game receives the saved code 7, not the 5 just requested, and only once.
		assertEquals("[7:true]", delivered.toString());
		// Delivery consumes the recovered order on the server and clears the saved order number.
		assertTrue(settle(() -> Integer.valueOf(4).equals(server.orders.get("SN_lost"))));
		assertEquals("", SpUtils.getStr(app, "orderSn"));
	}

	@Test
	public void backExitsThroughMi() {
		GameMain main = start();
		// miAppExit answers 10001 at once, and the activity finishes.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitListenerRunsInsteadOfFinishing() {
		GameMain main = start();
		boolean[] exited = {false};
		// With a listener, the exit answer runs it and the activity stays open.
		main.getPay().exit(() -> exited[0] = true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exited[0]);
		assertFalse(main.isFinishing());
	}
}
