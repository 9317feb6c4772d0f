/*
 * Robolectric tests that start a GameMain and call CustomNative.setInterstShow with a game-window
 * description. They check the ad view's size and place in the activity's content, the preference
 * counters RecordAd keeps, and the records the local test server receives. Tests that change
 * Configure write the earlier values back afterwards, because its settings live in one static
 * object.
 */
package com.callevex.manager.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.sdk.Configure;
import com.game.main.AppTest;
import com.game.main.GameMain;
import com.xy.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/* Job 7: the custom native ad on a running GameMain (screen 320x470 px). */
public class CustomNativeTest extends AppTest {
	/* a 640x940 game window: the ad is shown at half size */
	static final String JSON = "{'winSize':{'width':640,'height':940},'nowSize':{'width':200,'height':100},"
			+ "'nowPos':{'x':-100,'y':100},'adtype':0}";
	GameMain main;

	@Before
	public void startGame() {
		main = start();
	}

	ViewGroup content() {
		return main.findViewById(android.R.id.content);
	}

	View adView() {
		// The ad is taken to be the last child added to the content view.
		return content().getChildAt(content().getChildCount() - 1);
	}

	View find(String name) {
		// Resolves the id by name at run time, as callevex Utils.getfindId does, and searches only
		// inside the ad view.
		return adView().findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
	}

	@Test
	public void showsFilledAdAtScaledPlace() throws Exception {
		CustomNative.getInstance().setInterstShow(main, JSON);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView().getLayoutParams();
		// The expectation is a scale of 0.5, since the 640x940 window maps onto the 320x470
		// screen. So 200x100 becomes 100x50, and 110,185 is the screen centre 160,235 shifted by x
		// -100 and y 100 halved, with y counted upward.
		assertEquals("100x50 at 110,185", params.width + "x" + params.height + " at " + params.leftMargin + "," + params.topMargin);
		// The MMAdFeed used here titles an ad "Ad " plus its id, so this shows that a configured
		// id starting with native_ was loaded.
		assertTrue(((TextView) find("native_custom_title")).getText().toString().startsWith("Ad native_"));
		// One show is counted under the key RecordAd builds from Nat and show.
		assertEquals(1, SpUtils.getInt(main, "Nat_show"));
		// The record travels over HTTP on a background thread, so settle polls for up to about 2
		// s.
		assertTrue(settle(() -> received("\"action\":\"show\"")));
	}

	@Test
	public void closeRemovesAdAndClickRecordsAndRemovesIt() throws Exception {
		CustomNative.getInstance().setInterstShow(main, JSON);
		View ad = adView();
		// The close button both detaches the ad from its parent and counts one close.
		find("native_custom_close").performClick();
		assertNull(ad.getParent());
		assertEquals(1, SpUtils.getInt(main, "Nat_close"));
		CustomNative.getInstance().setInterstShow(main, JSON);
		ad = adView();
		// A click on the ad's root view counts as an ad click, records it, and also removes the
		// ad.
		ad.performClick();
		assertNull(ad.getParent());
		assertEquals(1, SpUtils.getInt(main, "Nat_click"));
		assertTrue(settle(() -> received("\"action\":\"onclick\"")));
	}

	@Test
	public void everyCrateShowGetsCustomhPadding() throws Exception {
		// With crate set to 2, the first show is expected to have no top padding and the second 40
		// px.
		Configure.setConfig(new JSONObject("{'crate':2}"));
		try {
			CustomNative ads = new CustomNative();
			ads.setInterstShow(main, JSON);
			assertEquals(0, find("native_custom_lay").getPaddingTop());
			ads.setInterstShow(main, JSON);
			assertEquals(40, find("native_custom_lay").getPaddingTop());
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView().getLayoutParams();
			// The 40 px padding is added to the 50 px height, giving 90, and the top moves up by
			// the same amount: 185 - 40 = 145.
			assertEquals("90 at 145", params.height + " at " + params.topMargin);
		} finally {
			// setConfig only merges, so the value is written back rather than removed; otherwise
			// later tests would see crate 2.
			Configure.setConfig(new JSONObject("{'crate':3}"));
		}
	}

	@Test
	public void failedLoadTriesNextId() throws Exception {
		// Two empty ids. The MMAdFeed used here fails an empty id, so each id gets one request and
		// one failure counted.
		Configure.setConfig(new JSONObject("{'xiaomi':{'nativeid':['','']}}"));
		try {
			int views = content().getChildCount();
			new CustomNative().setInterstShow(main, JSON);
			assertEquals(2, SpUtils.getInt(main, "Nat_req"));
			assertEquals(2, SpUtils.getInt(main, "Nat_fail"));
			// When every id fails, no view is added to the content.
			assertEquals(views, content().getChildCount());
		} finally {
			// Restores the two ids that the other tests depend on, for example the native_ title
			// check.
			Configure.setConfig(new JSONObject("{'xiaomi':{'nativeid':['native_1','native_2']}}"));
		}
	}
}
