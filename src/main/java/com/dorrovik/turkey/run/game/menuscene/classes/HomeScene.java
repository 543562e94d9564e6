/*
 * Builds the two home panels of the main menu scene. The left panel holds share and social-link
 * buttons, a daily-task button with a count badge, and achievement and leaderboard buttons. The
 * right panel shows a treasure hunt: rotating rays, a safe sprite, and either a "Find Treasure"
 * label or a countdown to local midnight. After construction, setHomeScene must run once; it
 * creates every sprite, attaches both groups to the MainMenuScene and starts a repeating timer.
 * The timer calls setTimeLeft with the reward state that getDailyRewardsDb loaded through
 * checkDate. The getters and the timer pause and resume methods return or touch null fields until
 * setHomeScene has run.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import android.content.Intent;
import android.net.Uri;

import com.dorrovik.turkey.run.game.GameActivityMain;
import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.database.DailyRewards;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.ConstantsLinks;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.leaderboard.myLeaderBoard;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class HomeScene {
	/**
	 * Spacing in pixels between icons and between the two wide buttons. setHomeScene sets it to 15
	 * before any layout reads it, so the initial 20 never affects placement.
	 */
	private int gap = 20;
	private Entity homeLeftgroup, homeRighGroup,homeRightItemEntity;;
	MainMenuScene mainMenuScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	private TiledSprite achievementBG, leaderBoardBG, dailyTaskSP, rewardSP, inviteFriendSP, twitterIconSP,
			facebookIconSP, googlePlusIconSP;
	/**
	 * Left x of the achievement button inside the left group, computed near the end of
	 * setHomeScene.
	 */
	private float achievementBGX;
	/**
	 * Width of the right panel. The timer callback reads it on every tick to keep the countdown
	 * centred, so it must be set before the timer's first tick.
	 */
	private int rightMenuWidth;
	private GameActivityMain activity;
    /**
     * Date information
     */
    private Text mTimeText,mTimeTextPrevious,findTreasureTxt;
    /**
     * Fixed caption shown above the countdown while the treasure is not yet available.
     */
    private static final String TIME_STRING_PREFIX = "Next Treasure In";
	private mDailyMission dailyMissionObj;
	/**
	 * Result kept by checkDate. Once a call sets it to true it stays true for this instance, and a
	 * parse failure returns whatever it already holds.
	 */
	private boolean afterDate = false;
	/**
	 * Reward-claimed value read from the database. Only 0 counts as not yet claimed in the checks
	 * below.
	 */
	private int dailyRewardAchived;
	private DailyRewards dailyRewards;
	/**
	 * True when the stored reward date is strictly before today. getDailyRewardsDb sets it, and
	 * setHomeScene and the timer read it.
	 */
	private boolean afterDateFlag;
		
	/**
	 * Only caches the shared managers and the daily mission object. No scene entities exist until
	 * setHomeScene runs.
	 */
	public HomeScene(MainMenuScene mainMenuSceneObj) {
		this.mainMenuScene = mainMenuSceneObj;
		resourcesManager = ResourcesManager.getInstance();
		vbom = ResourcesManager.getInstance().vbom;
		activity = ResourcesManager.getInstance().activity;
		dailyMissionObj = Configuration.getInstance().getMyDailyMission();
	}

	public void setHomeScene() {
		int leftMenuWidth = 685,menuHeight = 350,menuHeadingYPos = 20;
		rightMenuWidth = 381;
		homeLeftgroup = new Entity(0, 0);
		Sprite bgleft = new Sprite(0, 100, resourcesManager.bgMenuTR, vbom);
		bgleft.setWidth(leftMenuWidth);
		bgleft.setHeight(menuHeight);
		homeLeftgroup.attachChild(bgleft);

		Text share_like = new Text(0, 0, resourcesManager.mFontLargeY, "Social Connect", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		// Centres the heading in the 685-pixel panel. The shadow copy below sits 3 pixels right
		// and 3 pixels higher, and because it is attached later it is drawn over the heading.
		share_like.setPosition((leftMenuWidth - share_like.getWidth()) / 2, menuHeadingYPos);
		homeLeftgroup.attachChild(share_like);
		
		Text share_likeShadow = new Text(0, 0, resourcesManager.mFontLargeY, "Social Connect", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		share_likeShadow.setPosition(((leftMenuWidth - share_likeShadow.getWidth()) / 2)+3, 17);
		homeLeftgroup.attachChild(share_likeShadow);

		int widthIcon =110,heightIcon = 106;
		gap = 15;
		// Centres a row of five 110-pixel icons with four 15-pixel gaps: (685 - (60 + 550)) / 2 =
		// 37 after integer division. Each following icon sits 125 pixels further right (37, 162,
		// 287, 412, 537), so the last one ends at 647.
		float xInviteFriend = homeLeftgroup.getX() + (leftMenuWidth - ((gap * 4) + (widthIcon * 5))) / 2;
		float yInviteFriend = 150;

		// Share button. On finger-up it plays the click sound and opens the system chooser with a
		// plain-text message that includes the store link. Finger-down returns false.
		inviteFriendSP = new TiledSprite(xInviteFriend, yInviteFriend, resourcesManager.socialBtnSetTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean flag = false;
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						String shareBody = "I am playing a free game called Crazy Turkey Run & Fun, it’s AWESOME!!!. Look it up! " + ConstantsLinks.PLAYSTORE_LINK;
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
						flag = true;
						break;
				}
				return flag;
			}
		};
		inviteFriendSP.setWidth(widthIcon);
		inviteFriendSP.setHeight(heightIcon);
		// Each social button uses a different tile of the same tiled texture: 5 here, then 0, 1
		// and 2 for the three link buttons below.
		inviteFriendSP.setCurrentTileIndex(5);
		homeLeftgroup.attachChild(inviteFriendSP);

		// Each link button is positioned from the previous sprite's x plus one icon width and the
		// gap, so the creation order fixes the row order.
		facebookIconSP = new TiledSprite(inviteFriendSP.getX() + widthIcon + gap, inviteFriendSP.getY(), resourcesManager.socialBtnSetTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean flag = false;
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						try {
							// Any exception from starting the view intent is caught, so a missing
							// browser does not end the touch handler. The handler still returns
							// true.
							Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.example/gamestudio"));
							activity.startActivity(facebook);
						} catch (Exception ex) {
							ex.getStackTrace();
						}
						flag = true;
						break;
				}
				return flag;
			}
		};
		facebookIconSP.setCurrentTileIndex(0);
		facebookIconSP.setWidth(widthIcon);
		facebookIconSP.setHeight(heightIcon);
		googlePlusIconSP = new TiledSprite(facebookIconSP.getX() + widthIcon + gap, facebookIconSP.getY(), resourcesManager.socialBtnSetTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean flag = false;
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						try {
							Intent gplus = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.example/u/0/gamestudio"));
							activity.startActivity(gplus);
						} catch (Exception ex) {
						}
						flag = true;
						break;
				}
				return flag;
			}
		};
		googlePlusIconSP.setCurrentTileIndex(1);
		googlePlusIconSP.setWidth(widthIcon);
		googlePlusIconSP.setHeight(heightIcon);
		twitterIconSP = new TiledSprite(googlePlusIconSP.getX() + widthIcon + gap, googlePlusIconSP.getY(), resourcesManager.socialBtnSetTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean flag = false;
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						try {
							Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.example/gamestudio"));
							activity.startActivity(twitter);
						} catch (Exception ex) {
						}
						flag = true;
						break;
				}
				return flag;
			}
		};
		twitterIconSP.setCurrentTileIndex(2);
		twitterIconSP.setWidth(widthIcon);
		twitterIconSP.setHeight(heightIcon);
		// Daily-task button, the fifth in the row. On finger-up it opens the daily-mission child
		// scene as a modal overlay and asks that scene to refresh its mission.
		dailyTaskSP = new TiledSprite(twitterIconSP.getX() + widthIcon + gap, twitterIconSP.getY(), resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean flag = false;
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						dailyChildScene();
						flag = true;
						break;
				}
				return flag;
			}

			private void dailyChildScene() {
				mainMenuScene.unregisterUpdateHandler(dailyTaskSP);
				mainMenuScene.setChildScene(mainMenuScene.getDailyMissiomScene().getmDailyMissionScene(), false, true, true);
				mainMenuScene.getDailyMissiomScene().changeDailyMission();
			}
		};
		dailyTaskSP.setWidth(widthIcon);
		dailyTaskSP.setHeight(heightIcon);
		dailyTaskSP.setCurrentTileIndex(3);
		homeLeftgroup.attachChild(dailyTaskSP);
		
		Sprite dailyTasIconSP = new Sprite(0, 0, dailyMissionObj.getDialyTaskItem(), vbom);
		// Centres the mission's own icon inside the daily-task tile, using both sprites' sizes.
		dailyTasIconSP.setPosition(dailyTaskSP.getX()+(dailyTaskSP.getWidth() - dailyTasIconSP.getWidth())/2,dailyTaskSP.getY()+( dailyTaskSP.getHeight() - dailyTasIconSP.getHeight())/2);
		homeLeftgroup.attachChild(dailyTasIconSP);
		AnimatedSprite dailyTasIconRoungSP = new AnimatedSprite(0,0, resourcesManager.powerBGAnimatedTR,vbom);
		// The 60-pixel animated ring is placed 30 pixels up and left of the icon's bottom-right
		// corner, so it is centred on that corner. animate loops four 150 ms frames and then holds
		// the fifth frame for 2000 ms.
		dailyTasIconRoungSP.setPosition(dailyTasIconSP.getX()+dailyTasIconSP.getWidth() - 30,dailyTasIconSP.getY()+dailyTasIconSP.getHeight()-30);
		dailyTasIconRoungSP.animate(new long[]{150, 150, 150, 150,2000});
		dailyTasIconRoungSP.setWidth(60);
		dailyTasIconRoungSP.setHeight(60);
		homeLeftgroup.attachChild(dailyTasIconRoungSP);
		
		// The eight-space initial string reserves room in the text buffer for the count set below.
		Text dailyTasCountTxt = new Text(dailyTasIconSP.getX()+dailyTasIconSP.getWidth() - 9, dailyTasIconSP.getY()+dailyTasIconSP.getHeight() - 20,resourcesManager.mFontSmall, "        ", new TextOptions(HorizontalAlign.CENTER), resourcesManager.vbom);
		int dt_count = Configuration.getInstance().getDailyTaskCount();
		// Caps the badge at 5, so a stored count of 7 shows "5". Values below 5, negatives
		// included, are shown unchanged.
		if(dt_count >=5){
			dt_count = 5;
		}
		dailyTasCountTxt.setText(Integer.toString(dt_count));
		homeLeftgroup.attachChild(dailyTasCountTxt);
		
		
		homeLeftgroup.attachChild(twitterIconSP);
		homeLeftgroup.attachChild(facebookIconSP);
		homeLeftgroup.attachChild(googlePlusIconSP);

		// Achievement button. Finger-down shows a toast, plays the click sound and switches to
		// pressed tile 3. Finger-up returns it to tile 2.
		achievementBG = new TiledSprite(0, 170, resourcesManager.playTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean flag = false;
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						flag = true;
						resourcesManager.activity.showToast("Coming Soon");
						SFXManager.playSound(resourcesManager.buttonClickSound);
						achievementBG.setCurrentTileIndex(3);
						break;
					case TouchEvent.ACTION_UP:
						achievementBG.setCurrentTileIndex(2);
						flag = true;

						break;
				}
				return flag;
			}
		};

		mainMenuScene.registerTouchArea(achievementBG);
		achievementBG.setWidth(280);
		achievementBG.setHeight(100);
		achievementBG.setCurrentTileIndex(2);
		homeLeftgroup.attachChild(achievementBG);

		Sprite achievementTxt = new Sprite(0, 0, resourcesManager.achievementTextTR, vbom);
		homeLeftgroup.attachChild(achievementTxt);

		Sprite achievementIconSP = new Sprite(0, 0, resourcesManager.achievementIconTR, vbom);
		achievementIconSP.setWidth(55);
		achievementIconSP.setHeight(55);
		homeLeftgroup.attachChild(achievementIconSP);

		// Leaderboard button. All of the work happens on finger-down; finger-up only restores tile
		// 2.
		leaderBoardBG = new TiledSprite(0, 0, resourcesManager.playTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean flag = false;
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						// Calls the load-button hook on the object returned by getMyChartBoost
						// before any sign-in check.
						Configuration.getInstance().getMyChartBoost().onLoadButtonClick();
						leaderBoardBG.setCurrentTileIndex(3);
						flag = true;
						try {
							// When the client is not connected, this requests a connection and
							// writes 0 to the sign-out setting in both the database and
							// Configuration. The connected check below then decides whether the
							// leaderboard UI opens.
							if (!activity.getMyleaderborad().getmGoogleApiClient().isConnected())
							{
								activity.getMyleaderborad().getmGoogleApiClient().connect();
								SetConfiguration.db.updateSettingGoogleSignOut(0);
								Configuration.getInstance().setGoogleSignedout(0);
							}
							if (activity.getMyleaderborad().getmGoogleApiClient().isConnected()) {
								leaderBoardBG.setCurrentTileIndex(2);
								activity.getMyleaderborad().ShowLeaderBoardUI();
								SetConfiguration.db.updateSettingGoogleSignOut(0);
								Configuration.getInstance().setGoogleSignedout(0);
							} else {
								// Sets the static myLeaderBoard flag and shows a network toast
								// when the client is still not connected.
								myLeaderBoard.isleaderboradisClicked = true;
								ResourcesManager.getInstance().activity.showToast("Google SignIn failed, check Network Connection");
							}
						} catch (Exception ex) {
							// Any exception is shown as a toast with its message, and the button
							// returns to its normal tile.
							ResourcesManager.getInstance().activity.showToast(ex.getMessage());
							leaderBoardBG.setCurrentTileIndex(2);
						}
						break;
					case TouchEvent.ACTION_UP:
						flag = true;
						leaderBoardBG.setCurrentTileIndex(2);
						break;
				}
				return flag;
			}
		};
		leaderBoardBG.setWidth(280);
		leaderBoardBG.setHeight(100);
		leaderBoardBG.setCurrentTileIndex(2);
		mainMenuScene.registerTouchArea(leaderBoardBG);
		homeLeftgroup.attachChild(leaderBoardBG);

		Sprite leaderBoardTxt = new Sprite(0, 0, resourcesManager.topScoretextTR, vbom);
		homeLeftgroup.attachChild(leaderBoardTxt);

		Sprite leaderBoardIconSP = new Sprite(0, 0, resourcesManager.leaderboardiconTR, vbom);
		leaderBoardIconSP.setWidth(60);
		leaderBoardIconSP.setHeight(60);
		homeLeftgroup.attachChild(leaderBoardIconSP);

		homeRighGroup = new Entity(0, 0);
		Sprite bgRight = new Sprite(0, 100, resourcesManager.bgRightMenuTR, vbom);
		bgRight.setWidth(rightMenuWidth);
		bgRight.setHeight(menuHeight);
		homeRighGroup.attachChild(bgRight);

		Text dailyReward = new Text(0, 0, resourcesManager.mFontLargeY, "Treasure Hunt", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		dailyReward.setPosition((rightMenuWidth - dailyReward.getWidth()) / 2, menuHeadingYPos);
		homeRighGroup.attachChild(dailyReward);		

		Text dailyRewardShadow = new Text(0, 0, resourcesManager.mFontLargeY, "Treasure Hunt", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		dailyRewardShadow.setPosition(((rightMenuWidth - dailyRewardShadow.getWidth()) / 2)+3, 17);
		homeRighGroup.attachChild(dailyRewardShadow);

		homeRightItemEntity = new Entity(0, 0);
		// Offsets all treasure items 130 pixels down inside the right group.
		homeRightItemEntity.setPosition(0, 130);
		// Must run after homeRightItemEntity exists, because it attaches the time texts to it. It
		// also loads afterDateFlag and dailyRewardAchived, which the safe-tile choice below reads.
		// Its timer first fires 0.5 s later and uses findTreasureTxt and rewardSP, which are
		// assigned further down this method.
		createTreasureTime();

		findTreasureTxt = new Text(0, 0, resourcesManager.mFontSamllMedium, "Find Treasure", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		findTreasureTxt.setPosition((rightMenuWidth - findTreasureTxt.getWidth()) / 2, 0);
		homeRightItemEntity.attachChild(findTreasureTxt);

		Sprite raysBg = new Sprite(0, 0, resourcesManager.smallRaysTR, vbom);
		raysBg.setWidth(200);
		raysBg.setHeight(200);
		// A rotation centre of (100, 100) is the middle of the 200-pixel sprite. The loop turns it
		// 0 to 360 degrees every 5 seconds, forever. Its x is (381 - 200) / 2 = 90.5.
		raysBg.setRotationCenter(100, 100);
		raysBg.setPosition((rightMenuWidth - raysBg.getWidthScaled()) / 2, 80);

		RotationModifier rotationModifier = new RotationModifier(5, 0.0f, 360.0f);
		LoopEntityModifier sequenceEntityModifier = new LoopEntityModifier(rotationModifier);
		raysBg.registerEntityModifier(sequenceEntityModifier);

		homeRightItemEntity.attachChild(raysBg);

		rewardSP = new TiledSprite(0, 0, resourcesManager.safeTR, vbom);
		rewardSP.setPosition((rightMenuWidth - rewardSP.getWidth()) / 2, 100);
		// Uses the same condition as setTimeLeft, so the safe shows the right tile before the
		// timer's first tick.
		if(afterDateFlag && dailyRewardAchived ==0){
			rewardSP.setCurrentTileIndex(0);
		}else{
			rewardSP.setCurrentTileIndex(1);
		}
		homeRightItemEntity.attachChild(rewardSP);
		homeRighGroup.attachChild(homeRightItemEntity);
		
		

		// Places the 685-pixel left panel at x 70, so it ends at 755. The 381-pixel right panel
		// starts at 840 and ends at 1221.
		homeLeftgroup.setPosition(70, 80);
		homeRighGroup.setPosition(840, 80);
		// Centres two 280-pixel buttons and one gap: (685 - (560 + 15)) / 2 = 55. The achievement
		// button spans 55 to 335 and the leaderboard button 350 to 630.
		achievementBGX = (leftMenuWidth - (560 + (gap))) / 2;
		achievementBG.setPosition(achievementBGX, 300);
		leaderBoardBG.setPosition(achievementBG.getX() + achievementBG.getWidth() + gap, achievementBG.getY());
		// Each label is centred on its button and then shifted 20 pixels right. Its icon is placed
		// 50 or 60 pixels to the label's left and 10 pixels higher.
		achievementTxt.setPosition(achievementBG.getX() + ((achievementBG.getWidth() - achievementTxt.getWidth()) / 2) + 20, 330);
		leaderBoardTxt.setPosition(leaderBoardBG.getX() + ((leaderBoardBG.getWidth() - leaderBoardTxt.getWidth()) / 2) + 20, 330);
		achievementIconSP.setPosition(achievementTxt.getX() - 50, achievementTxt.getY() - 10);
		leaderBoardIconSP.setPosition(leaderBoardTxt.getX() - 60, leaderBoardTxt.getY() - 10);

		
		mainMenuScene.attachChild(homeLeftgroup);
		mainMenuScene.attachChild(homeRighGroup);
		// Calls the preload hook on the activity's getMyChartBoost object once both panels are
		// attached.
		ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadClick();		
		homeLeftgroup.setVisible(true);
		homeRighGroup.setVisible(true);
		
	}
	
	/**
	 * Loads the reward state first, then creates a hidden caption and a countdown text, both with
	 * room for 100 characters. It registers a 0.5 s repeating timer on mainMenuScene that rewrites
	 * and recentres the countdown.
	 */
	private void createTreasureTime() {
		
		getDailyRewardsDb();				
		
		mTimeTextPrevious = new Text(0, 0, resourcesManager.mFontSamllMedium, TIME_STRING_PREFIX, 100, resourcesManager.vbom);
		mTimeTextPrevious.setPosition((rightMenuWidth - mTimeTextPrevious.getWidth()) / 2, 0);
		mTimeTextPrevious.setColor(Color.WHITE);
		mTimeTextPrevious.setVisible(false);
				
		// The spaces only give the text an initial width for the first centring. Every tick
		// recentres it for the new content.
		mTimeText = new Text(0, 0, resourcesManager.mFontSamllMedium, "                       ", 100, resourcesManager.vbom);
		mTimeText.setColor(Color.WHITE);
		mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2, 45);
		
		homeRightItemEntity.attachChild(mTimeTextPrevious);
		homeRightItemEntity.attachChild(mTimeText);
		
		
		final TimerHandler timerHandler = new TimerHandler(0.5f, true, new ITimerCallback() {
			// Never reassigned, so every tick passes -1 and setTimeLeft recomputes the countdown
			// each time.
			int lastSecond = -1;
						
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Passes the field values loaded by the most recent getDailyRewardsDb call. The
				// database is not read again on each tick.
				String timeLeftTextSuffix = setTimeLeft(lastSecond,afterDateFlag,dailyRewardAchived);
				mTimeText.setText(timeLeftTextSuffix);
				mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2, 45);
			}
		});
		mainMenuScene.registerUpdateHandler(timerHandler);
	}

	/**
	 * Reads the reward row from the database, keeps its claimed value, and sets afterDateFlag from
	 * the stored date through checkDate.
	 */
	public void getDailyRewardsDb(){
		dailyRewards = SetConfiguration.db.getDailyRewards();
        String date = dailyRewards.get_dailyRewardDate();
        dailyRewardAchived = dailyRewards.get_dailyRewardAchived();
        afterDateFlag = checkDate(date);
		
	}
	/**
	 * Toggles between two states on every call. While the reward is available (the date has passed
	 * and it is unclaimed), it shows the closed safe and the "Find Treasure" label and returns "".
	 * Otherwise it shows the caption and tile 1 and returns the time left until local midnight.
	 */
	protected String setTimeLeft(int lastSecond,boolean afterDateFlag,int dailyRewardAchived) {
		String timeLeftTextSuffix = "";
		if(afterDateFlag && dailyRewardAchived ==0){
			rewardSP.setCurrentTileIndex(0);
			findTreasureTxt.setVisible(true);
			mTimeTextPrevious.setVisible(false);
		}else{
			rewardSP.setCurrentTileIndex(1);
			findTreasureTxt.setVisible(false);			
			mTimeTextPrevious.setVisible(true);
			Calendar c = Calendar.getInstance();
			int second = c.get(Calendar.SECOND);
			// Because the timer always passes -1, this branch runs on every tick. A caller passing
			// the current second would get "", which blanks the text.
			if (lastSecond != second) {				
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				
				// At exactly 00:00:00, secondsLeft is 86400, so the text reads "24:0:0".
				int secondsLeft = 24 * 3600 - (hour * 3600 + minute * 60 + second);
				int timeLeftHour = secondsLeft / 3600; 	 	// hours left until the next daily reward
				int timeLeftMinute = secondsLeft % 3600 / 60; 	// minutes left until the next daily reward
				// Example: at 22:15:40 this gives "1:44:20". The fields are not zero-padded.
				int timelftSecond = secondsLeft % 60;
				timeLeftTextSuffix = timeLeftHour + ":" + timeLeftMinute + ":" + timelftSecond;
			}
		}
		return timeLeftTextSuffix;
	}


	/**
	 * Compares calendar days only. Today is formatted as yyyy-MM-dd and parsed back, so both dates
	 * fall at midnight and the time of day is ignored. It returns true when the stored date is at
	 * least one day before today, and false when it is the same day or later, unless an earlier
	 * call already set afterDate to true.
	 */
	public boolean checkDate(String date)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String currentdate = df.format(Calendar.getInstance().getTime());

		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");			
			Date date1 = sdf.parse(date);
			Date date2 = sdf.parse(currentdate);
			if (date1.before(date2))
			{
				afterDate = true;
			}

		}
		catch (ParseException ex)
		{
			// An unparsable stored date is only logged, and the method falls through to return the
			// current afterDate value.
			ex.printStackTrace();
		}
		return afterDate;
	}
	/*
	Pause and resume updates of the daily reward countdown text*/
	public void stopDailyRewardTimer() {
		// Sets the ignore-update flag on the countdown text entity only. The TimerHandler is
		// registered on mainMenuScene, not on this text. It requires setHomeScene to have created
		// mTimeText.
		mTimeText.setIgnoreUpdate(true);
	}

	/**
	 * Clears the same ignore-update flag on the countdown text.
	 */
	public void startDailyRewardTimer() {
		mTimeText.setIgnoreUpdate(false);		
	}
	public Sprite getTwitterIconSP() {
		return twitterIconSP;
	}

	public Sprite getFacebookIconSP() {
		return facebookIconSP;
	}

	public Sprite getGooglePlusIconSP() {
		return googlePlusIconSP;
	}

	public TiledSprite getInviteFriendSP() {
		return inviteFriendSP;
	}

	public TiledSprite getDailyTaskSP() {
		return dailyTaskSP;
	}

	public TiledSprite getAchievementBG() {
		return achievementBG;
	}

	public TiledSprite getLeaderBoardBG() {
		return leaderBoardBG;
	}

	public Entity getHomeLeftgroup() {
		// Besides returning the group, every call triggers the same preload hook that setHomeScene
		// calls.
		ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadClick();
		return homeLeftgroup;
	}

	public Entity getHomeRighGroup() {
		return homeRighGroup;
	}
}
