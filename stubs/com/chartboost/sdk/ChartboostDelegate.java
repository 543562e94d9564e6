// Stand-in for the Chartboost SDK: ChartboostDelegate. Written from the game's calls.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * What Chartboost tells the game. The game's delegate also answers the should* questions and the
 * click reports; nothing here asks or sends those.
 */
public abstract class ChartboostDelegate {
	public abstract void didCacheInterstitial(String location);

	public abstract void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	public abstract void didDisplayInterstitial(String location);

	public abstract void didCloseInterstitial(String location);

	public abstract void didDismissInterstitial(String location);

	public abstract void didCacheMoreApps(String location);

	public abstract void didFailToLoadMoreApps(String location, CBError.CBImpressionError error);

	public abstract void didDisplayMoreApps(String location);

	public abstract void didCloseMoreApps(String location);

	public abstract void didDismissMoreApps(String location);

	public abstract void didCacheRewardedVideo(String location);

	public abstract void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

	public abstract void willDisplayVideo(String location);

	public abstract void didDisplayRewardedVideo(String location);

	public abstract void didCompleteRewardedVideo(String location, int reward);

	public abstract void didCloseRewardedVideo(String location);

	public abstract void didDismissRewardedVideo(String location);
}
