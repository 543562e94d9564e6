// Stand-in for Unity Ads 1.x: UnityAds. Written from the game's calls; no network. init fetches an
// ad that can be shown once; every report reaches the listener later (posted to the main looper).
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
	private static IUnityAdsListener sListener;
	private static String sZone;
	/** An ad is fetched and not yet shown. */
	private static boolean sReady;

	private UnityAds() {
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		sListener = listener;
		fetch();
	}

	public static void setListener(IUnityAdsListener listener) {
		sListener = listener;
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean setZone(String zoneId) {
		sZone = zoneId;
		return true;
	}

	public static boolean canShow() {
		return sReady;
	}

	/** Shows the fetched ad to its end (not skipped) and fetches the next; false when none is fetched. */
	public static boolean show() {
		if (!sReady) {
			return false;
		}
		sReady = false;
		final IUnityAdsListener listener = sListener;
		final String zone = sZone;
		post(() -> {
			if (listener != null) {
				listener.onShow();
				listener.onVideoStarted();
				listener.onVideoCompleted(zone, false);
				listener.onHide();
			}
		});
		fetch();
		return true;
	}

	private static void fetch() {
		post(() -> {
			sReady = true;
			if (sListener != null) {
				sListener.onFetchCompleted();
			}
		});
	}

	private static void post(Runnable report) {
		new Handler(Looper.getMainLooper()).post(report);
	}
}
