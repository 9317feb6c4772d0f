/*
 * Robolectric tests of app start-up. The application reports its start event and leaves payment
 * checking on. Starting GameMain recomputes the audit flag and reports its own event. A new user
 * is logged in only after 3 s, and a saved unpaid order is dropped at that point. An old user gets
 * neither the login nor the drop.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xy.customview.ViewUtils;
import com.xy.utils.SpUtils;

import org.junit.Test;

/* Jobs 1 and 2: the app's start as Android does it (CmgameApplication, then GameMain). */
public class StartTest extends AppTest {
	@Test
	public void appStartKeepsPaymentCheckAndReportsApplication() throws Exception {
		assertTrue(MiCommplatform.isNeedCheckPayment());
		// Action.application is sent as the event name.
		assertTrue(settle(() -> received("\"name\":\"application\"")));
	}

	@Test
	public void gameMainStartsPayAndLogsNewUserInLater() throws Exception {
		SpUtils.put(app, "orderSn", "SN_unpaid");
		// Set true first, so the false afterwards shows that start recomputed it.
		ViewUtils.isview = true;
		GameMain main = start();
		// Only one child in the content, so start adds nothing else there.
		assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
		assertFalse(ViewUtils.isview);
		assertTrue(settle(() -> received("\"name\":\"gamemain\"")));
		// Before the 3 s have passed, no login has happened.
		assertEquals(0, SpUtils.getInt(app, "isUserLogin"));
		passSeconds(3);
		assertEquals(1, SpUtils.getInt(app, "isUserLogin"));
		// queryOrderStatus reports the unmarked SN_unpaid as unpaid, so it is cleared.
		assertEquals("", SpUtils.getStr(app, "orderSn"));
	}

	@Test
	public void oldUserIsNotLoggedInAtStart() {
		SpUtils.put(app, "isUserLogin", 1);
		SpUtils.put(app, "orderSn", "SN_unpaid");
		int logins = mi.getLogins();
		start();
		passSeconds(3);
		// The login count is unchanged and the saved order is kept.
		assertEquals(logins, mi.getLogins());
		assertEquals("SN_unpaid", SpUtils.getStr(app, "orderSn"));
	}
}
