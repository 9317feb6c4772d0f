// Stand-in for Xiaomi's ad mediation SDK (not rebuilt): one feed ad; its click views report clicks.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
	private final String adId;

	public interface FeedAdInteractionListener {
		void onAdShown(MMFeedAd ad);

		void onAdClicked(MMFeedAd ad);

		void onAdError(MMFeedAd ad, MMAdError error);
	}

	public MMFeedAd(String adId) {
		this.adId = adId;
	}

	public List<MMAdImage> getImageList() {
		return Collections.singletonList(new MMAdImage("file:///android_asset/" + adId + ".png"));
	}

	public Bitmap getAdLogo() {
		return null;
	}

	public String getTitle() {
		return "Ad " + adId;
	}

	public String getDescription() {
		return "An ad served for " + adId;
	}

	public String getCTAText() {
		return "Open";
	}

	public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
			List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
			final FeedAdInteractionListener listener, View videoView) {
		for (View view : clickViews) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onAdClicked(MMFeedAd.this);
				}
			});
		}
		listener.onAdShown(this);
	}

	public void destroy() {
	}
}
