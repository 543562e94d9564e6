// Stand-in for the Chartboost SDK: Chartboost. Written from the game's calls; no network. An ad is
// ready once its location is cached; showing it tells the delegate later (posted to the main looper).
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public final class Chartboost {
	/** What a finished rewarded video pays. The real amount is set on the ad network's dashboard, which isn't here. */
	private static final int VIDEO_REWARD = 200;

	private static ChartboostDelegate sDelegate;
	private static final Set<String> sInterstitials = new HashSet<String>();
	private static final Set<String> sMoreApps = new HashSet<String>();
	private static final Set<String> sRewardedVideos = new HashSet<String>();

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		sDelegate = delegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** No ad stays on screen here, so there is never one for the back key to close. */
	public static boolean onBackPressed() {
		return false;
	}

	public static boolean hasInterstitial(String location) {
		return sInterstitials.contains(location);
	}

	public static void cacheInterstitial(String location) {
		sInterstitials.add(location);
		tell(d -> d.didCacheInterstitial(location));
	}

	public static void showInterstitial(String location) {
		if (sInterstitials.remove(location)) {
			tell(d -> {
				d.didDisplayInterstitial(location);
				d.didCloseInterstitial(location);
				d.didDismissInterstitial(location);
			});
		} else {
			tell(d -> d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
		}
	}

	public static boolean hasMoreApps(String location) {
		return sMoreApps.contains(location);
	}

	public static void cacheMoreApps(String location) {
		sMoreApps.add(location);
		tell(d -> d.didCacheMoreApps(location));
	}

	public static void showMoreApps(String location) {
		if (sMoreApps.remove(location)) {
			tell(d -> {
				d.didDisplayMoreApps(location);
				d.didCloseMoreApps(location);
				d.didDismissMoreApps(location);
			});
		} else {
			tell(d -> d.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND));
		}
	}

	public static boolean hasRewardedVideo(String location) {
		return sRewardedVideos.contains(location);
	}

	public static void cacheRewardedVideo(String location) {
		sRewardedVideos.add(location);
		tell(d -> d.didCacheRewardedVideo(location));
	}

	public static void showRewardedVideo(String location) {
		if (sRewardedVideos.remove(location)) {
			tell(d -> {
				d.willDisplayVideo(location);
				d.didDisplayRewardedVideo(location);
				d.didCompleteRewardedVideo(location, VIDEO_REWARD);
				d.didCloseRewardedVideo(location);
				d.didDismissRewardedVideo(location);
			});
		} else {
			tell(d -> d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND));
		}
	}

	/** Reports to the delegate set now, later on the main looper; with no delegate nobody is told. */
	private static void tell(final Consumer<ChartboostDelegate> report) {
		final ChartboostDelegate delegate = sDelegate;
		if (delegate != null) {
			new Handler(Looper.getMainLooper()).post(() -> report.accept(delegate));
		}
	}
}
