/*
 * Answers loads without any network request, and never calls onInterstitialDismissed, which the
 * SDK calls when the user closes the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial: no network. Loading reports to
 * the listener on the main looper, loaded for any placement id and an error for an empty one;
 * showing a loaded ad reports it displayed and uses it up; destroy drops it.
 */
public class InterstitialAd implements Ad {

	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (placementId == null || placementId.isEmpty()) {
					listener.onError(InterstitialAd.this, new AdError("No fill: empty placement id"));
				} else {
					loaded = true;
					listener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean show() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		listener.onInterstitialDisplayed(this);
		return true;
	}

	public void destroy() {
		loaded = false;
		listener = null;
	}
}
