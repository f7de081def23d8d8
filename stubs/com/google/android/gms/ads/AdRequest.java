package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest (an ad service, not rebuilt): a request with no targeting.
 */
public final class AdRequest {
	private AdRequest() {}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
