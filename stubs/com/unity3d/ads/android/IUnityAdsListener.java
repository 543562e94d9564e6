// Stand-in for Unity Ads 1.x: IUnityAdsListener. Written from the game's calls.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String itemKey, boolean skipped);

	void onHide();
}
