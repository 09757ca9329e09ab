/*
 * Only placements passed to isReady before initialize's posted task runs become ready, and show
 * reports COMPLETED at once. The SDK instead readies placements from the network and reports the
 * viewer's actual outcome later.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK: no network, and every placement id belongs to any game. Once a
 * game id is initialized, the placements asked about with isReady become ready, and the listener
 * hears it on the main looper; an empty game id reports an initialize error. Showing a ready
 * placement reports it started, then finished COMPLETED.
 */
public final class UnityAds {

	public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	private static final Set<String> asked = new HashSet<String>();
	private static final Set<String> ready = new HashSet<String>();
	private static IUnityAdsListener listener;

	private UnityAds() {
	}

	public static boolean isReady(String placementId) {
		asked.add(placementId);
		return ready.contains(placementId);
	}

	public static void initialize(Activity activity, final String gameId, final IUnityAdsListener unityAdsListener, boolean testMode) {
		listener = unityAdsListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (gameId == null || gameId.isEmpty()) {
					unityAdsListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Empty game id");
					return;
				}
				for (String placementId : asked) {
					if (!placementId.isEmpty() && ready.add(placementId)) {
						unityAdsListener.onUnityAdsReady(placementId);
					}
				}
			}
		});
	}

	public static void show(Activity activity, String placementId) {
		if (listener == null) {
			return;
		}
		if (!ready.contains(placementId)) {
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
			return;
		}
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
