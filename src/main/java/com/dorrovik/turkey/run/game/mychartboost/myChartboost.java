/*
 * Connects the game to the Chartboost ad service. connectChartBoost starts the SDK, installs the
 * delegate and caches one interstitial, one More Apps page and one rewarded video; the click
 * methods later show a cached ad or request another. Before a rewarded video is requested,
 * onLoadVideoClick stores a code in the shared Constants.CHARTBOOSTADVALUE. The delegate reads
 * that code when the video completes or closes, to add coins, add 50 bullets or let a keep-playing
 * request go ahead. When no rewarded video is cached, the request goes to the Unity ad wrapper,
 * which reads the same shared code.
 */
package com.dorrovik.turkey.run.game.mychartboost;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.dorrovik.turkey.run.game.GameActivityMain;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class myChartboost {
	private GameActivityMain activity;
	private ResourcesManager resourcesManager;
	private static final String TAG = "Chartboost";
	/**
	 * Holds only the most recent notification timer, but each timer callback removes its own
	 * handler through its argument, so overlapping notifications are each still removed.
	 */
	private TimerHandler notificationTimer;

	public myChartboost(ResourcesManager resourcesManager, GameActivityMain activity) {
		this.activity = activity;
		this.resourcesManager = resourcesManager;
	}

	public void connectChartBoost() {
			// Start, delegate and onCreate run in this order before any caching, so the delegate
			// is installed before the three preload requests below are made.
			Chartboost.startWithAppId(activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
			Chartboost.setDelegate(delegate);
			Chartboost.onCreate(activity);
			// The location names cached here have to match the ones checked in the click methods:
			// "Leaderboard", "Game Screen" and "Achievements".
			onPreloadClick();
			onPreloadMoreAppsClick();
			onPreloadVideoClick();
	}

	/**
	 * Interstitial and More Apps callbacks only permit requests and display; the rewarded-video
	 * callbacks log to stderr and act on Constants.CHARTBOOSTADVALUE.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		/*
		 * Chartboost delegate methods
		 */

		// Always allow interstitials to be requested.
		public boolean shouldRequestInterstitial(String location) {
			return true;
		}

		// Always allow interstitials to be displayed.
		public boolean shouldDisplayInterstitial(String location) {
			return true;
		}

		public void didCacheInterstitial(String location) {
		}

		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
		}

		public void didDismissInterstitial(String location) {
		}

		public void didCloseInterstitial(String location) {
		}

		public void didClickInterstitial(String location) {
		}

		public void didDisplayInterstitial(String location) {
		}

		/*
		 * More Apps delegate methods
		 */
		public boolean shouldRequestMoreApps(String location) {
			return true;
		}

		public boolean shouldDisplayMoreApps(String location) {
			return true;
		}

		public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
		}

		public void didCacheMoreApps(String location) {
		}

		public void didDismissMoreApps(String location) {
		}

		public void didCloseMoreApps(String location) {
		}

		public void didClickMoreApps(String location) {
		}

		public void didDisplayMoreApps(String location) {
		}

		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
		}

		/*
		 * Rewarded video delegate methods
		 */
		public boolean shouldDisplayRewardedVideo(String location) {
			System.err.println("shouldDisplayRewardedVideo");
			return true;
		}

		public void didCacheRewardedVideo(String location) {
			System.err.println("didCacheRewardedVideo");
		}

		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			System.err.println("didFailToLoadRewardedVideo");
		}

		public void didDismissRewardedVideo(String location) {
			System.err.println("didDismissRewardedVideo");
		}

		// Closing the video after a "keep playing" request lets the player continue.
		public void didCloseRewardedVideo(String location) {
			System.err.println("didCloseRewardedVideo");
			// Code 4 together with the clicked flag clears the flag and sets
			// KEEPPLAYING_TRYFREE_AD_SHOW, so a later close without a new click changes nothing.
			if (Constants.CHARTBOOSTADVALUE == 4 && Constants.KEEPPLAYING_TRYFREE_CLICKED) {
				Constants.KEEPPLAYING_TRYFREE_CLICKED = false;
				Constants.KEEPPLAYING_TRYFREE_AD_SHOW = true;
			}
		}

		public void didClickRewardedVideo(String location) {
			System.err.println("didClickRewardedVideo");
		}

		// Grants the reward that matches the ad type the video was requested for.
		public void didCompleteRewardedVideo(String location, int reward) {
			System.err.println("didCompleteRewardedVideo");
			switch (Constants.CHARTBOOSTADVALUE) {
			// Codes 1 and 2 both add the reward amount passed by the SDK; code 4 and any other
			// value grant nothing here.
			case 1:
				addCoins(reward);
				break;
			case 2:
				addCoins(reward);
				break;
			case 3:
				// The bullet flag is cleared before granting, so a repeated completion callback
				// for the same click adds bullets only once.
				if (Constants.BULLET_AD_CLICKED) {
					Constants.BULLET_AD_CLICKED = false;
					increaseBulletPack();
				}
				break;
			}
		}

		public void didDisplayRewardedVideo(String location) {
			System.err.println("didDisplayRewardedVideo");
		}

		public void willDisplayVideo(String location) {
		}
	};

	/**
	 * Shows a cached interstitial if there is one; otherwise triggers a
	 * Tapjoy placement and caches a new interstitial.
	 */
	public void onLoadButtonClick() {
		// When offline, nothing is shown and nothing is cached.
		if (activity.isInternetOn()) {
			if (Chartboost.hasInterstitial("Leaderboard")) {
				Chartboost.showInterstitial("Leaderboard");
			} else {
				if(!Configuration.getInstance().isTapjoyConnected()){
					Configuration.getInstance().getMyTapJoyObj().connectToTapjoy();
				}
				// The connected flag is read again after the connect attempt, so the static
				// placement runs in this same click only if that flag is already true by then.
				if(Configuration.getInstance().isTapjoyConnected()){
					Configuration.getInstance().getMyTapJoyObj().callStaticPlacement();
				}
				Chartboost.cacheInterstitial("Leaderboard");
			}
		}
	}

	/**
	 * Shows the cached More Apps page if there is one; otherwise caches it.
	 */
	public void onMoreButtonClick() {
		if (activity.isInternetOn()) {
			if (Chartboost.hasMoreApps("Game Screen")) {
				Chartboost.showMoreApps("Game Screen");
			} else {
				Chartboost.cacheMoreApps("Game Screen");
			}
		}
	}

	/**
	 * Shows a cached rewarded video if there is one; otherwise falls back to
	 * a Unity ad and caches a new rewarded video.
	 */
	public void onLoadVideoClick(int value) {
		// The code is stored before the internet check, so it changes even offline when nothing is
		// shown; the delegate and the Unity listener read it when a video finishes.
		Constants.CHARTBOOSTADVALUE = value;
		if (activity.isInternetOn()) {
			if (Chartboost.hasRewardedVideo("Achievements")){
				Chartboost.showRewardedVideo("Achievements");
			}
			else{
				// Without a cached video, the Unity ad is tried at once while a Chartboost video
				// is cached for the next request.
				Configuration.getInstance().getMyUnityAd().showUnityAd(value);
				Chartboost.cacheRewardedVideo("Achievements");
			}		
		}
	}

	// Load interstitial
	public void onPreloadClick() {
		Log.i(TAG, "Preloading Interstitial Ad");
		Chartboost.cacheInterstitial("Leaderboard");
	}

	// Load more apps
	public void onPreloadMoreAppsClick() {
		Log.i(TAG, "Preloading More apps Ad");
		Chartboost.cacheMoreApps("Game Screen");
	}

	// cache rewarded video Ad
	public void onPreloadVideoClick() {
		Log.i(TAG, "Preloading Rewarded Interstitial Ad");
		Chartboost.cacheRewardedVideo("Achievements");
	}

	protected void increaseBulletPack() {
		// Always adds exactly 50 bullets, whatever reward amount the completion callback received.
		Constants.BULLET_COUNT += 50;
		showMissionCompleteNotification("You Recieved 50 Bullets");
	}

	/*
	 * My methods
	 */
	public void showMissionCompleteNotification(String message) {
		// Plays the mission sound and places a banner at x 372 in the current scene: a vertically
		// flipped sprite stretched to 612 wide, with the message text at offset (50, 5).
		SFXManager.playSound(ResourcesManager.getInstance().NotificationMissionCompleteSound);
		final Entity notificationEntity = new Entity(372.0F, 0.0F);

		final Sprite notification = new Sprite(0, 0, ResourcesManager.getInstance().powerFrontUIBaseTR,
				ResourcesManager.getInstance().vbom);
		notification.setFlippedVertical(true);
		notification.setWidth(612.0F);

		notificationEntity.attachChild(notification);

		final Text notificationText = new Text(50.0F, 5.0F, ResourcesManager.getInstance().mFontSamllMediumY, message,
				new TextOptions(HorizontalAlign.CENTER), ResourcesManager.getInstance().vbom);

		notificationEntity.attachChild(notificationText);

		SceneManager.getInstance().getCurrentScene().attachChild(notificationEntity);

		// Removes the notification after 1.5 seconds
		notificationTimer = new TimerHandler(1.5F, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SceneManager.getInstance().getCurrentScene().unregisterUpdateHandler(pTimerHandler);

				// The detach is posted to the engine's update thread, and getCurrentScene() is
				// read again at that point, so the banner is detached from whichever scene is
				// current then.
				ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
					public void run() {
						SceneManager.getInstance().getCurrentScene().unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().getCurrentScene().detachChild(notificationEntity);
					}
				});
			}

		});

		SceneManager.getInstance().getCurrentScene().registerUpdateHandler(notificationTimer);
	}

	protected void addCoins(int reward) {

		// Example: a stored total of 300 and a reward of 200 write 500 to the database, then to
		// the in-memory configuration, before the sound and the alert.
		int coins = Configuration.getInstance().getCoin();
		coins = coins + reward;
		SetConfiguration.db.updateCoin(coins);
		Configuration.getInstance().setCoin(coins);
		SFXManager.playSound(resourcesManager.coinSound);
		showNotificationOnAddCoins(reward);
	}

	// ///////notification

	private void showNotificationOnAddCoins(int earnedAmount) {
		ResourcesManager.getInstance().activity.showCustomAlert("You earned " + earnedAmount + " coins");
	}
}
