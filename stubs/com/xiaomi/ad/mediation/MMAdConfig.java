// Stand-in for Xiaomi's ad mediation SDK (not rebuilt): the load request.
package com.xiaomi.ad.mediation;

public class MMAdConfig {
	public int imageWidth;
	public int imageHeight;
	public int adCount;
}
