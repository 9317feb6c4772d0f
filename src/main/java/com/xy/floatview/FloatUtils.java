/*
 * Adds a fixed-size, semi-transparent coloured square over the activity's content, centred
 * vertically on the start edge.
 */
package com.xy.floatview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class FloatUtils {
	/* 悬浮球：屏幕左侧的一个小色块 */
	public static void addFloat(Activity activity) {
		// Converts 40 dp to pixels; at density 3.0 this gives 120.
		int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
		View view = new View(activity);
		view.setBackgroundColor(Color.argb(200, 255, 152, 0));
		// Each call adds another view, and nothing in this class removes it.
		activity.addContentView(view, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
	}
}
