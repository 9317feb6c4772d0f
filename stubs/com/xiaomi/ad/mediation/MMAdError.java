// Stand-in for Xiaomi's ad mediation SDK (not rebuilt): a failed load.
package com.xiaomi.ad.mediation;

public class MMAdError {
	private final String message;

	public MMAdError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "MMAdError: " + message;
	}
}
