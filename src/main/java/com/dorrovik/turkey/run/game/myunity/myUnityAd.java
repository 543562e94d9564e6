/*
 * Wraps the Unity Ads SDK, which the Chartboost wrapper calls when it has no cached rewarded
 * video. connectToUnityAd builds one listener and registers it at init, and showUnityAd plays a
 * video when one is ready, so connectToUnityAd has to run first. The listener reads the shared
 * Constants.CHARTBOOSTADVALUE code when a video completes or hides. It then grants coins or 50
 * bullets, or flags a keep-playing request, using the same coin and banner steps as the Chartboost
 * wrapper.
 */
package com.dorrovik.turkey.run.game.myunity;

import com.dorrovik.turkey.run.game.GameActivityMain;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class myUnityAd{

	private GameActivityMain gameActivityMain;
	private ResourcesManager resourcesManager;
	private IUnityAdsListener unityadListner;
	private TimerHandler notificationTimer;
	
	public myUnityAd(GameActivityMain gameActivityMain) {
		super();
		this.gameActivityMain = gameActivityMain;
		
		this.resourcesManager = ResourcesManager.getInstance();
	}

	public void connectToUnityAd(){
			unityadListner = new IUnityAdsListener() {
				@Override
				public void onVideoStarted() {	
					System.err.println("unity onVideoStarted");
				}		
				@Override
				public void onVideoCompleted(String placementId, boolean skipped) {
					System.err.println("unity onVideoCompleted::");
					// A random amount is drawn on every completion, but only codes 1 and 5 use it;
					// code 2 pays a fixed 200, and code 3 gives bullets once per click by clearing
					// its flag first.
					int rNum = getRandomRewardCoin();
					switch (Constants.CHARTBOOSTADVALUE) {
					case 1:
					case 5:
						addCoins(rNum);
						break;
						case 2:
							addCoins(200);
							break;
					case 3:
						if (Constants.BULLET_AD_CLICKED) {
							Constants.BULLET_AD_CLICKED = false;
							increaseBulletPack();
						}
						break;
					}
				}	
				@Override
				public void onShow() {
					System.err.println("unity onShow");	
				}		
				@Override
				public void onHide() {	
					 System.err.println("unity onHide");
					 // On hide, code 4 with the clicked flag turns the request into
					 // KEEPPLAYING_TRYFREE_AD_SHOW, as the Chartboost close callback does.
					 if(Constants.CHARTBOOSTADVALUE==4 && Constants.KEEPPLAYING_TRYFREE_CLICKED){
						 Constants.KEEPPLAYING_TRYFREE_CLICKED=false;
						 Constants.KEEPPLAYING_TRYFREE_AD_SHOW=true;
					 }
				}
				@Override
				public void onFetchFailed() {
					// A failed fetch clears the keep-playing flag, so a later hide cannot set the
					// show flag for a request whose ad never loaded.
					if(Constants.KEEPPLAYING_TRYFREE_CLICKED){
						 Constants.KEEPPLAYING_TRYFREE_CLICKED=false;
					 }
					System.err.println("unity onFetchFailed");
					ResourcesManager.getInstance().activity.showCustomAlert("No Ads available. Try later");
				}	
				@Override
				public void onFetchCompleted() {
					UnityAds.setZone("rewardedVideoZone");
				}
			};
			UnityAds.init(gameActivityMain, "YOUR_UNITY_ADS_GAME_ID", unityadListner);
			UnityAds.setListener(unityadListner);

	}
	
	protected void increaseBulletPack() {
		Constants.BULLET_COUNT += 50;
		showMissionCompleteNotification("You Recieved 50 Bullets");
	}
	
	public void showUnityAd(int value){
		// When a video can be shown, the code is stored after show(); when none can, the code
		// stays unchanged and only an alert appears.
		if(UnityAds.canShow()){
			UnityAds.show();
			Constants.CHARTBOOSTADVALUE = value;	
		}else{
			ResourcesManager.getInstance().activity.showCustomAlert("No Ads Available! Try Again");
		}
	}
	
	// Random reward between 150 and 219 coins
	public int getRandomRewardCoin(){
		Random random = new Random();
		// nextInt(70) yields 0 to 69, so a draw of 42 pays 192 coins.
		int rNum = random.nextInt(70) + 150;
		return rNum;
	}
	
	protected void addCoins(int reward) {				
		// Coins go to the database first and then to the in-memory configuration; for example,
		// 1000 plus a draw of 150 stores 1150 in both.
		int coins  = Configuration.getInstance().getCoin();
		coins=coins+reward;
		SetConfiguration.db.updateCoin(coins);
		Configuration.getInstance().setCoin(coins);		
		SFXManager.playSound(resourcesManager.coinSound);		
		showNotificationOnAddCoins(reward);
	}
	
	//notification for unity ad
	private void showNotificationOnAddCoins(int earnedAmount) {
		ResourcesManager.getInstance().activity.showCustomAlert("You earned "+ earnedAmount + " coins");
	}
	
	/**
	 * show Mission Complete Notification
	 * 
	 * @param message text shown in the notification
	 */
	public void showMissionCompleteNotification(String message) {

		// Builds the same banner as the Chartboost wrapper. The repeating timer unregisters itself
		// on its first firing after 1.5 seconds, and the detach is posted to the update thread
		// against whichever scene is current then.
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
	
}
