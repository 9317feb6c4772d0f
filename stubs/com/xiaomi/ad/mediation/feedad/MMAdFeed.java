// Stand-in for Xiaomi's ad mediation SDK (not rebuilt): a load serves one ad built from its id; an empty id fails.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
	private final String adId;

	public interface FeedAdListener {
		void onFeedAdLoaded(List<MMFeedAd> ads);

		void onFeedAdLoadError(MMAdError error);
	}

	public MMAdFeed(Context context, String adId) {
		this.adId = adId;
	}

	public void onCreate() {
	}

	public void load(MMAdConfig config, FeedAdListener listener) {
		if (adId == null || adId.isEmpty()) {
			listener.onFeedAdLoadError(new MMAdError("no ad id"));
		} else {
			listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(adId)));
		}
	}
}
