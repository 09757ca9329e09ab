/*
 * Its Builder offers none of the SDK builder's options.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request: no network, nothing to configure.
 */
public class AdRequest {

	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
