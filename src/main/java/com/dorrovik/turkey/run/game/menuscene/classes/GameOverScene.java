/*
 * Builds and shows the end-of-run panel over the main menu scene. A left group shows the run's
 * distance, kills, coins, bonus and score, plus a gift or best-score badge, and a right group
 * holds either social and upgrade buttons or a free character-trial offer. setGameOverScene must
 * run first; it creates every sprite, attaches both groups to mainMenuScene and hides them.
 * OnGameOver then fills the texts from the static Constants fields, swaps which touch areas are
 * live, drops both groups in and hides the other menu groups. Run results, trial choices and
 * reward flags pass through static Constants fields and the Configuration singleton rather than
 * through parameters.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.ConstantsLinks;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.List;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceIn;

/**
 * Keeps references to the sprites it builds so that OnGameOver and the touch-area helpers can
 * later toggle their visibility and registration; it is not a scene itself but attaches everything
 * to mainMenuScene.
 */
public class GameOverScene {

	/**
	 * Top-level containers placed at (70, 80) and (840, 80) on the menu scene; OnGameOver animates
	 * both from y -1000 down to 80.
	 */
	private Entity gameoverLeftgroup, gameOverRighGroup;
	private Text mDistanceText, mKillsText, mScoreText, mCoinsText, mBonus,
			mDistance, mKills, mCoins;
	/**
	 * gameOverRightItemEntity holds the social and upgrade buttons and CTR holds the
	 * character-trial offer; both sit inside gameOverRighGroup, and the code makes exactly one of
	 * them visible.
	 */
	private Entity gameOverRightItemEntity, CTR;

	private TiledSprite facebookIconSP, googlePlusIconSP, twitterIconSP,
			shareFriendSP;
	private TiledSprite giftSP;
	private AnimatedSprite giftIconSP, powerUpdateEffectSP;
	private TiledSprite UpgradePowerBG, UpgradeAvtaarBG;
	private TiledSprite playTrialCharSP;

	/**
	 * Width of the right panel background, reused to center the right-hand buttons: (381 - 250) /
	 * 2 gives x 65.5 for a 250-wide button.
	 */
	private int rightMenuWidth;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	MainMenuScene mainMenuScene;
	private Engine engine;
	private Activity activity;

	/**
	 * Used to clear its touch areas before this panel takes input, and to forward the upgrade
	 * buttons to the power and character screens.
	 */
	private SubMenuScene subMenuScene;

	/**
	 * Pulls the shared buffer manager, camera, engine and activity from the ResourcesManager
	 * singleton, so that singleton must already be filled when this is constructed.
	 */
	public GameOverScene(MainMenuScene mainMenuScene, SubMenuScene subMenuScene) {
		this.mainMenuScene = mainMenuScene;

		this.resourcesManager = ResourcesManager.getInstance();
		this.vbom = ResourcesManager.getInstance().vbom;
		this.camera = ResourcesManager.getInstance().camera;
		this.engine = ResourcesManager.getInstance().engine;
		this.activity = ResourcesManager.getInstance().activity;
		this.subMenuScene = subMenuScene;
	}

	/**
	 * Must be called before OnGameOver, because OnGameOver dereferences giftSP, CTR and the value
	 * texts created here; each call builds and attaches a new pair of groups.
	 */
	public void setGameOverScene() {

		subMenuScene.unregisterTouchArea();

		int leftMenuWidth = 685;
		rightMenuWidth = 381;

		int menuHeight = 350;
		int menuHeadingYPos = 20;

		gameoverLeftgroup = new Entity(0.0f, 0.0f);

		Sprite bgleft = new Sprite(0, 100, resourcesManager.bgMenuTR, vbom);
		bgleft.setWidth(leftMenuWidth);
		bgleft.setHeight(menuHeight);

		gameoverLeftgroup.attachChild(bgleft);

		Text gameOver = new Text(0, 0, resourcesManager.mFontLargeY,
				"GAME-OVER", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Centers the heading in the 685-wide left panel: a heading 300 wide lands at x 192.5.
		gameOver.setPosition(((leftMenuWidth - gameOver.getWidth()) / 2),
				menuHeadingYPos);
		gameoverLeftgroup.attachChild(gameOver);

		// shadow

		Text gameOverShadow = new Text(0, 0, resourcesManager.mFontLargeY,
				"GAME-OVER", new TextOptions(HorizontalAlign.CENTER), vbom);
		// The shadow copy sits 3 px right of and 3 px above the heading (y 17 versus 20).
		gameOverShadow.setPosition(((leftMenuWidth - gameOverShadow.getWidth()) / 2) + 3, 17);
		gameoverLeftgroup.attachChild(gameOverShadow);

		// Offset 40 px down, so every row placed below at y 95 to 320 ends up 40 px lower inside
		// the left group.
		Entity gameOverLeftInsideEntity = new Entity(0.0f, 40);

		TiledSprite distanceIcon = new TiledSprite(50, 95,
				resourcesManager.mainscreeniconTR, vbom);
		// Tile indices pick icons from one shared tiled texture: 0 for distance, 3 for kills, 2
		// for coins and 4 for bonus.
		distanceIcon.setCurrentTileIndex(0);
		gameOverLeftInsideEntity.attachChild(distanceIcon);

		TiledSprite killsIcon = new TiledSprite(50, 165,
				resourcesManager.mainscreeniconTR, vbom);
		killsIcon.setCurrentTileIndex(3);
		gameOverLeftInsideEntity.attachChild(killsIcon);

		TiledSprite coinIcon = new TiledSprite(50, 235,
				resourcesManager.mainscreeniconTR, vbom);
		coinIcon.setCurrentTileIndex(2);
		gameOverLeftInsideEntity.attachChild(coinIcon);

		TiledSprite bonusIcon = new TiledSprite(50, 310,
				resourcesManager.mainscreeniconTR, vbom);
		bonusIcon.setCurrentTileIndex(4);
		gameOverLeftInsideEntity.attachChild(bonusIcon);

		mDistanceText = new Text(135, 105, resourcesManager.mFontSamllMedium,
				"Distance", new TextOptions(HorizontalAlign.CENTER), vbom);

		Sprite shadowLine1 = new Sprite(20, 155, resourcesManager.shadowLineTR,
				vbom);
		shadowLine1.setWidth(700);
		gameOverLeftInsideEntity.attachChild(shadowLine1);

		mKillsText = new Text(135, 175, resourcesManager.mFontSamllMedium,
				"Kills", new TextOptions(HorizontalAlign.CENTER), vbom);

		Sprite shadowLine2 = new Sprite(20, 225, resourcesManager.shadowLineTR,
				vbom);
		shadowLine2.setWidth(700);
		gameOverLeftInsideEntity.attachChild(shadowLine2);

		mCoinsText = new Text(135, 245, resourcesManager.mFontSamllMedium,
				"Coins", new TextOptions(HorizontalAlign.CENTER), vbom);

		Sprite shadowLine3 = new Sprite(20, 295, resourcesManager.shadowLineTR,
				vbom);
		shadowLine3.setWidth(700);
		gameOverLeftInsideEntity.attachChild(shadowLine3);

		// Opens the system share chooser with a plain-text message that embeds Constants.SCORE as
		// read at the moment of the tap, not at build time.
		shareFriendSP = new TiledSprite(555, 302,
				resourcesManager.socialBtnSetTR, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				boolean touchHandled = false;

				// Only ACTION_UP starts the share; down and move events fall through and return
				// false.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = "I just scored "
							+ Integer.toString(Constants.SCORE)
							+ " points in Crazy Turkey Run and Fun. Dare beat my score !!!, it\u2019s AWESOME!!!. Look it up !!! "
							+ ConstantsLinks.PLAYSTORE_LINK;

					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
							"Hi I am playing Crazy Turkey Run");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

					activity.startActivity(Intent.createChooser(sharingIntent,
							"Share via"));

					touchHandled = true;

					break;
				}
				return touchHandled;
			}
		};

		// Tile 5 of the social button set is the share icon; tiles 0 to 2 are used by the three
		// link buttons on the right.
		shareFriendSP.setCurrentTileIndex(5);
		gameOverLeftInsideEntity.attachChild(shareFriendSP);

		// The 25-space initial text fixes the Text's character capacity, since an AndEngine Text
		// cannot later hold more characters than it was created with; OnGameOver writes the
		// numbers into it.
		mDistance = new Text(450, 105, resourcesManager.mFontSamllMedium,
				"                         ", new TextOptions(
						HorizontalAlign.LEFT), vbom);

		mKills = new Text(450, 175, resourcesManager.mFontSamllMedium,
				"                         ", new TextOptions(
						HorizontalAlign.LEFT), vbom);

		mCoins = new Text(450, 245, resourcesManager.mFontSamllMedium,
				"                         ", new TextOptions(
						HorizontalAlign.LEFT), vbom);

		mScoreText = new Text(400, 310, resourcesManager.mFontMediumY,
				"                         ", new TextOptions(
						HorizontalAlign.LEFT), vbom);

		gameOverLeftInsideEntity.attachChild(mDistanceText);
		gameOverLeftInsideEntity.attachChild(mKillsText);
		gameOverLeftInsideEntity.attachChild(mScoreText);
		gameOverLeftInsideEntity.attachChild(mCoinsText);

		gameOverLeftInsideEntity.attachChild(mDistance);
		gameOverLeftInsideEntity.attachChild(mKills);
		gameOverLeftInsideEntity.attachChild(mCoins);

		// BONUS is read only here, so the percentage stays as it was when the panel was built;
		// OnGameOver does not refresh it.
		mBonus = new Text(135, 320, resourcesManager.mFontSamllMedium,
				Integer.toString(Constants.BONUS) + "%", new TextOptions(
						HorizontalAlign.LEFT), vbom);

		gameOverLeftInsideEntity.attachChild(mBonus);

		// gameoverLeftgroup is still at x 0 at this point, so the icon lands at x 565; the group
		// is moved to x 70 later.
		giftIconSP = new AnimatedSprite(
				gameoverLeftgroup.getX() + 565,
				105, resourcesManager.giftTR, vbom);
		giftIconSP.setWidth(60);
		giftIconSP.setHeight(60);
		giftIconSP.setCurrentTileIndex(1);
		// Frame durations in milliseconds: the first frame holds for 800 and the next three flip
		// by every 100.
		giftIconSP.animate(new long[] { 800, 100, 100, 100 });

		// Tapping plays the click sound and calls onLoadVideoClick(1) on getMyChartBoost(); the
		// sprite receives touches only while it is registered, which happens in the non-high-score
		// branch below.
		giftSP = new TiledSprite(555 + gameoverLeftgroup.getX(), 95,
				resourcesManager.menuTileTR, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean touchHandled = false;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					Configuration.getInstance().getMyChartBoost()
							.onLoadVideoClick(1);
					touchHandled = true;
					break;
				}
				return touchHandled;
			}

		};
		giftSP.setWidth(80);
		giftSP.setHeight(80);

		gameOverLeftInsideEntity.attachChild(giftSP);
		gameOverLeftInsideEntity.attachChild(giftIconSP);

		AnimatedSprite bestScoreIcon = new AnimatedSprite(
				gameoverLeftgroup.getX() + 540, 95,
				resourcesManager.BestScoreTR, vbom);
		bestScoreIcon.animate(100);
		gameOverLeftInsideEntity.attachChild(bestScoreIcon);

		// Attached to gameoverLeftgroup rather than to the inner entity, so it does not get the 40
		// px offset; it is scaled 2x and placed 25 px left of the best-score icon, at x 515 and y
		// 95.
		powerUpdateEffectSP = new AnimatedSprite(0, 0,
				resourcesManager.powerUpgradeEffectTR, vbom);
		gameoverLeftgroup.attachChild(powerUpdateEffectSP);
		powerUpdateEffectSP.setScale(2f);
		powerUpdateEffectSP.setPosition(bestScoreIcon.getX() - 25,
				bestScoreIcon.getY());
		powerUpdateEffectSP.setVisible(true);
		// Plays once at 80 ms per frame; the finish listener hides the sprite through
		// runOnUpdateThread, so the change happens on the engine's update thread.
		powerUpdateEffectSP.animate(80, 1,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(AnimatedSprite arg0, int arg1) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite arg0,
							int arg1, int arg2) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite arg0,
							int arg1, int arg2) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite arg0) {
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								powerUpdateEffectSP.setVisible(false);
							}
						});
					}
				});

		// On a high score the gift is hidden and unregistered, the best-score badge shows and the
		// mission-complete sound plays. Otherwise the gift is shown and registered, and a video
		// preload is requested through the activity.
		if (isHighScore()) {
			giftIconSP.setVisible(false);
			giftSP.setVisible(false);
			mainMenuScene.unregisterTouchArea(giftSP);
			bestScoreIcon.setVisible(true);

			powerUpdateEffectSP.setVisible(true);
			SFXManager.playSound(resourcesManager.missionCompleteSound);
		}

		else {
			giftIconSP.setVisible(true);
			giftSP.setVisible(true);
			mainMenuScene.registerTouchArea(giftSP);
			bestScoreIcon.setVisible(false);
			powerUpdateEffectSP.setVisible(false);
			ResourcesManager.getInstance().activity.getMyChartBoost()
					.onPreloadVideoClick();
		}

		gameoverLeftgroup.attachChild(gameOverLeftInsideEntity);

		gameOverRighGroup = new Entity(0, 0);

		Sprite bgRight = new Sprite(0, 100, resourcesManager.bgRightMenuTR,
				vbom);
		bgRight.setWidth(rightMenuWidth);
		bgRight.setHeight(menuHeight);
		gameOverRighGroup.attachChild(bgRight);

		gameOverRightItemEntity = new Entity(0, 0);
		// The right-hand buttons start 140 px down, so the social row at local y 0 sits below the
		// panel top at y 100.
		gameOverRightItemEntity.setPosition(0, 140);

		// Each of the three social buttons opens a fixed web page through ACTION_VIEW. An
		// exception from startActivity, such as no app handling the intent, is caught, and the
		// touch is still reported as handled.
		facebookIconSP = new TiledSprite(45, 0,
				resourcesManager.socialBtnSetTR, vbom) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				boolean touchHandled = false;

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					try {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://facebook.example/gamepage")));
					} catch (Exception ex) {
						ex.getStackTrace();
					}
					touchHandled = true;
					break;
				}
				return touchHandled;
			}

		};
		facebookIconSP.setCurrentTileIndex(0);
		facebookIconSP.setWidth(80);
		facebookIconSP.setHeight(80);

		googlePlusIconSP = new TiledSprite(145, 0,
				resourcesManager.socialBtnSetTR, vbom) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				boolean touchHandled = false;

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					try {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://plus.example/u/0/100000000000000000000")));
					} catch (Exception ex) {
						ex.getStackTrace();
					}
					touchHandled = true;
					break;
				}
				return touchHandled;

			}
		};
		googlePlusIconSP.setCurrentTileIndex(1);
		googlePlusIconSP.setWidth(80);
		googlePlusIconSP.setHeight(80);

		twitterIconSP = new TiledSprite(245, 0,
				resourcesManager.socialBtnSetTR, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				boolean touchHandled = false;

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					try {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://twitter.example/gamepage")));
					} catch (Exception ex) {
						ex.getStackTrace();
					}
					touchHandled = true;
					break;
				}
				return touchHandled;
			}

		};
		twitterIconSP.setCurrentTileIndex(2);
		twitterIconSP.setWidth(80);
		twitterIconSP.setHeight(80);

		gameOverRightItemEntity.attachChild(facebookIconSP);
		gameOverRightItemEntity.attachChild(googlePlusIconSP);
		gameOverRightItemEntity.attachChild(twitterIconSP);

		// power

		UpgradePowerBG = new TiledSprite(0, 130, resourcesManager.playTR, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean touchHandled = false;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					subMenuScene.powerSceneActionUp();
					touchHandled = true;
					break;
				}
				return touchHandled;
			}

		};
		UpgradePowerBG.setWidth(250);
		UpgradePowerBG.setHeight(80);
		UpgradePowerBG.setCurrentTileIndex(2);
		// (381 - 250) / 2 + 15 puts the button at x 80.5, shifted 15 px right of center.
		UpgradePowerBG.setPosition(
				(rightMenuWidth - UpgradePowerBG.getWidth()) / 2 + 15, 90);
		gameOverRightItemEntity.attachChild(UpgradePowerBG);

		// upgradetxt
		AnimatedSprite upgradePowerBgText = new AnimatedSprite(0, 0,
				resourcesManager.upgradeTxtTR, vbom);
		upgradePowerBgText
				.setPosition(
						(rightMenuWidth - upgradePowerBgText.getWidth()) / 2 + 15,
						110);
		upgradePowerBgText.setScale(1.3f);
		upgradePowerBgText.animate(500);
		gameOverRightItemEntity.attachChild(upgradePowerBgText);

		// power bg
		AnimatedSprite upgradePowerBgSP = new AnimatedSprite(0, 0,
				resourcesManager.powerBGAnimatedTR, vbom);
		upgradePowerBgSP.setWidth(98);
		upgradePowerBgSP.setHeight(98);
		// The icon background goes to x 30.5 and the icon to x 45.5, both over the left end of the
		// button; the fifth frame holds for 2000 ms between quick 150 ms frames.
		upgradePowerBgSP.setPosition(
				(rightMenuWidth - UpgradePowerBG.getWidth()) / 2 - 35, 80);
		upgradePowerBgSP.animate(new long[] { 150, 150, 150, 150, 2000 });

		// power sp
		Sprite upgradePowerSP = new Sprite(0, 0,
				resourcesManager.powerIconmenuTR, vbom);
		upgradePowerSP.setPosition(
				(rightMenuWidth - UpgradePowerBG.getWidth()) / 2 - 20, 100);

		gameOverRightItemEntity.attachChild(upgradePowerBgSP);
		gameOverRightItemEntity.attachChild(upgradePowerSP);

		// char update button
		UpgradeAvtaarBG = new TiledSprite(0, 200, resourcesManager.playTR, vbom) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean touchHandled = false;
				switch (pSceneTouchEvent.getAction()) {
				// The character button reacts on ACTION_UP and opens the character screen through
				// subMenuScene.
				case TouchEvent.ACTION_UP:
					subMenuScene.characterSceneActionUp();
					touchHandled = true;
					break;
				}
				return touchHandled;
			}

		};
		UpgradeAvtaarBG.setWidth(250);
		UpgradeAvtaarBG.setHeight(80);
		UpgradeAvtaarBG.setPosition(
				(rightMenuWidth - UpgradeAvtaarBG.getWidth()) / 2 + 15, 180);
		UpgradeAvtaarBG.setCurrentTileIndex(2);
		gameOverRightItemEntity.attachChild(UpgradeAvtaarBG);
		// txtAvtaar
		AnimatedSprite upgradeAvtaarBgText = new AnimatedSprite(0, 0,
				resourcesManager.moreBulletTxtTR, vbom);
		upgradeAvtaarBgText.setPosition(
				(rightMenuWidth - upgradeAvtaarBgText.getWidth()) / 2 + 25,
				205);
		upgradeAvtaarBgText.setScale(1.3f);
		upgradeAvtaarBgText.animate(500);
		gameOverRightItemEntity.attachChild(upgradeAvtaarBgText);
		// avtaar bg
		AnimatedSprite upgradeAvtaarBgSP = new AnimatedSprite(0, 0,
				resourcesManager.powerBGAnimatedTR, vbom);
		upgradeAvtaarBgSP.setWidth(98);
		upgradeAvtaarBgSP.setHeight(98);
		upgradeAvtaarBgSP.setPosition(
				(rightMenuWidth - UpgradePowerBG.getWidth()) / 2 - 35, 170);
		upgradeAvtaarBgSP.animate(new long[] { 150, 150, 150, 150, 2000 });
		// avtaar sp
		Sprite upgradeAvtaarSP = new Sprite(0, 0,
				resourcesManager.charIconmenuTR, vbom);
		upgradeAvtaarSP.setPosition(
				(rightMenuWidth - UpgradePowerBG.getWidth()) / 2 - 20, 190);
		gameOverRightItemEntity.attachChild(upgradeAvtaarBgSP);
		gameOverRightItemEntity.attachChild(upgradeAvtaarSP);

		// unlock new gun notification

		Sprite notificationGunUnlockSP = new Sprite(-50, 295,
				resourcesManager.notificationGunUnlockTR, vbom);
		notificationGunUnlockSP.setScale(1.3f);
		gameOverRightItemEntity.attachChild(notificationGunUnlockSP);

		AnimatedSprite notificationHandSP = new AnimatedSprite(0, 0,
				resourcesManager.notificationHandTR, vbom);
		// Centers the hand horizontally over the notification and sets it directly above it, at y
		// 295 minus the hand's height.
		notificationHandSP.setPosition(
				notificationGunUnlockSP.getX()
						+ (notificationGunUnlockSP.getWidth() - notificationHandSP
								.getWidth()) / 2, notificationGunUnlockSP
						.getY() - notificationHandSP.getHeight());
		notificationHandSP.animate(100);
		notificationHandSP.setScale(1.3f);
		gameOverRightItemEntity.attachChild(notificationHandSP);

		gameOverRighGroup.attachChild(gameOverRightItemEntity);

		// Group positions are set here, after building; the value-text x positions below read the
		// left group's new x.
		gameoverLeftgroup.setPosition(70, 80);
		gameOverRighGroup.setPosition(840, 80);

		// Character 1's gun count decides the right panel. Below 1, the unlock notification shows
		// and the trial panel stays hidden; otherwise TrialFreeChar may show the trial instead.
		int char1GunCount = getgunCount();
		if (char1GunCount < 1) {
			notificationGunUnlockSP.setVisible(true);
			notificationHandSP.setVisible(true);
		} else {
			notificationGunUnlockSP.setVisible(false);
			notificationHandSP.setVisible(false);
		}

		// Overrides the x of 450 given at construction: 70 + 260 puts the values at x 330 inside
		// the inner entity.
		mDistance.setX(gameoverLeftgroup.getX() + 260);
		mKills.setX(gameoverLeftgroup.getX() + 260);
		mCoins.setX(gameoverLeftgroup.getX() + 260);
		mScoreText.setX(gameoverLeftgroup.getX() + 260);

		CTR = new Entity();

		Sprite bgRightCTE = new Sprite(0, 100, resourcesManager.charTrailBGTR,
				vbom);
		bgRightCTE.setWidth(rightMenuWidth);
		bgRightCTE.setHeight(menuHeight);
		CTR.attachChild(bgRightCTE);

		// getRandomChar also writes the chosen character and gun into Constants.TRIAL_CHAR and
		// Constants.TRIAL_CHAR_GUN.
		int randomChar = getRandomChar();
		// The choice is always 3, 4 or 5, so setTrialPlayer returns a region here; its null case
		// for other numbers is not reached from this call.
		TiledTextureRegion playerSP = setTrialPlayer(randomChar);

		AnimatedSprite charCTE = new AnimatedSprite(0, 0,
				playerSP, vbom);
		charCTE.setPosition(
				bgRightCTE.getX() + (rightMenuWidth - charCTE.getWidth()) / 2.0f, 145);
		charCTE.animate(100);
		charCTE.setScale(1.1f);

		CTR.attachChild(charCTE);

		playTrialCharSP = new TiledSprite(0, 0, resourcesManager.playTR, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Returning true on ACTION_DOWN claims the gesture, so with touch-area binding on,
				// the matching ACTION_UP comes back to this sprite.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					return true;
				// Marks the trial as free and removes this button's and the sub-menu's touch areas
				// before the scene change. It then plays the click, stops the menu music and
				// switches to the main game scene.
				case TouchEvent.ACTION_UP:
					Constants.IS_CHARACTER_TRIAL_FREE = true;
					mainMenuScene.unregisterTouchArea(playTrialCharSP);
					MainScene.isWelcomeScene = false;
					mainMenuScene.getSubMenuScene().unregisterTouchArea();
					mainMenuScene.getSubMenuScene()
							.unregisterTouchAreaSubMenues();
					SFXManager.playSound(resourcesManager.buttonClickSound);
					SFXManager.stopMusic(resourcesManager.menuMusic);
					SceneManager.getInstance().setMainScene();
					return true;
				}

				return false;
			}
		};

		playTrialCharSP.setWidth(250);
		playTrialCharSP.setHeight(80);

		// x = (381 - 250) / 2 = 65.5 at y 345; the ride-free label is then centered on the button
		// from both sizes.
		playTrialCharSP.setPosition((rightMenuWidth - playTrialCharSP.getWidth()) / 2, 345);
		playTrialCharSP.setCurrentTileIndex(0);

		CTR.attachChild(playTrialCharSP);

		Sprite rideFreeTxtSP = new Sprite(0, 0,
				resourcesManager.rideFreeTxtTR,
				vbom);
		rideFreeTxtSP.setPosition(playTrialCharSP.getX()
				+ (playTrialCharSP.getWidth() - rideFreeTxtSP.getWidth())
				/ 2, playTrialCharSP.getY()
				+ (playTrialCharSP.getHeight() - rideFreeTxtSP.getHeight())
				/ 2);
		rideFreeTxtSP.setScale(1.2f);
		CTR.attachChild(rideFreeTxtSP);

		gameOverRighGroup.attachChild(CTR);

		// With a gun count of 0 the trial panel is always hidden; otherwise TrialFreeChar decides
		// at random.
		if (char1GunCount < 1) {
			CTR.setVisible(false);
			gameOverRightItemEntity.setVisible(true);
		} else {
			TrialFreeChar();
		}

		mainMenuScene.attachChild(gameoverLeftgroup);
		mainMenuScene.attachChild(gameOverRighGroup);

		// The groups stay attached but hidden until OnGameOver makes them visible.
		gameoverLeftgroup.setVisible(false);
		gameOverRighGroup.setVisible(false);

	}

	/**
	 * Reads character 1's power count through SetConfiguration.db, which must be initialized
	 * before setGameOverScene runs.
	 */
	private int getgunCount() {

		int char1GunCount;

		char1GunCount = SetConfiguration.db.getCharacterStatus(1)
				.get_character_power_count();

		return char1GunCount;

	}

	/**
	 * nextInt(3) + 3 picks character 3, 4 or 5, and nextInt(2) + 4 picks gun 4 or 5, each with
	 * equal chance.
	 */
	private int getRandomChar() {

		Random random = new Random();
		int rNumChar = random.nextInt(3) + 3;// random character 3,4,5

		int rNumCharGun = random.nextInt(2) + 4;

		Constants.TRIAL_CHAR = rNumChar;
		Constants.TRIAL_CHAR_GUN = rNumCharGun;

		System.err.println("TRIAL_CHAR_GUN::" + rNumCharGun);

		return rNumChar;

	}

	/**
	 * Makes the normal right-panel buttons and the share button the touch targets and drops the
	 * trial button; OnGameOver uses this when the trial panel is hidden. The gift is not touched
	 * here.
	 */
	private void unregisterCTR() {

		mainMenuScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainMenuScene.unregisterTouchArea(getPlayTrialCharSP());
		mainMenuScene.registerTouchArea(getFacebookIconSP());
		mainMenuScene.registerTouchArea(getGooglePlusIconSP());
		mainMenuScene.registerTouchArea(getTwitterIconSP());
		mainMenuScene.registerTouchArea(getShareFriendSP());
		mainMenuScene.registerTouchArea(getUpgradeAvtaarBG());
		mainMenuScene.registerTouchArea(getUpgradePowerBG());

	}

	/**
	 * Mirror of unregisterCTR: while the trial panel is visible, only the trial button takes
	 * touches, so the hidden social and upgrade buttons do not react.
	 */
	private void registerCTR() {

		mainMenuScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainMenuScene.registerTouchArea(getPlayTrialCharSP());
		mainMenuScene.unregisterTouchArea(getFacebookIconSP());
		mainMenuScene.unregisterTouchArea(getGooglePlusIconSP());
		mainMenuScene.unregisterTouchArea(getTwitterIconSP());
		mainMenuScene.unregisterTouchArea(getShareFriendSP());
		mainMenuScene.unregisterTouchArea(getUpgradeAvtaarBG());
		mainMenuScene.unregisterTouchArea(getUpgradePowerBG());

	}

	/**
	 * nextInt(5) + 1 gives 1 to 5, so the trial panel shows only on a roll of 4, a one-in-five
	 * chance; on any other roll the buttons panel shows.
	 */
	private void TrialFreeChar() {

		Random random = new Random();
		int rNum = random.nextInt(5) + 1;

		if (rNum == 4) {
			CTR.setVisible(true);
			gameOverRightItemEntity.setVisible(false);
		} else {
			CTR.setVisible(false);
			gameOverRightItemEntity.setVisible(true);
		}

	}

	/**
	 * Returns Configuration's high-score flag as is; it is read at each call, both while building
	 * and in OnGameOver.
	 */
	private boolean isHighScore() {
		boolean isHighScore = false;
		isHighScore = Configuration.getInstance().isHighScore();
		if (isHighScore) {
			return true;
		} else
			return false;
	}

	/**
	 * Expects setGameOverScene to have run. The four scene arguments only have their groups
	 * hidden, and the trial-or-buttons choice made at build time is reused through CTR's
	 * visibility.
	 */
	public void OnGameOver(SettingScene settingScene,
			MissionScene missionScene, HomeScene homeScene,
			PowerScene powerScene) {

		System.err.println("trial ::gameover");
		subMenuScene.unregisterTouchArea();
		subMenuScene.registerGameOverScreenButtons();
		// The gift is hidden on a high score (setGameOverScene), so it takes no touch then.
		if (!giftSP.isVisible()) {
			mainMenuScene.unregisterTouchArea(giftSP);
		}

		// Picks the live touch set from whichever right panel setGameOverScene left visible.
		if (CTR.isVisible()) {
			registerCTR();

		} else {
			unregisterCTR();
		}

		SFXManager.playSound(resourcesManager.buttonClickSound);
		// Values are written as decimal strings, and each must fit in the 25 characters reserved
		// at construction.
		mDistance.setText("" + Integer.toString(Constants.DISTANCE));
		mKills.setText("" + Integer.toString(Constants.KILLS));
		mScoreText.setText(Integer.toString(Constants.SCORE));
		mCoins.setText("" + Integer.toString(Constants.COIN_POINTS));

		// Both groups fall from y -1000 to 80 in half a second with a bounce-in ease; 80 matches
		// the y set in setGameOverScene, so each group ends where it was placed.
		MoveYModifier moveXModifierLeft1 = new MoveYModifier(0.5f, -1000, 80,
				EaseBounceIn.getInstance());
		MoveYModifier moveXModifierRight1 = new MoveYModifier(0.5f, -1000, 80,
				EaseBounceIn.getInstance());

		gameoverLeftgroup.registerEntityModifier(moveXModifierLeft1);
		gameOverRighGroup.registerEntityModifier(moveXModifierRight1);

		// Hides the mission, home, power and settings panels so that only the game-over panel is
		// on screen.
		missionScene.getMissionRightgroup().setVisible(false);
		missionScene.getMissionLeftgroup().setVisible(false);
		homeScene.getHomeRighGroup().setVisible(false);
		homeScene.getHomeLeftgroup().setVisible(false);
		powerScene.getPowerRightgroup().setVisible(false);
		powerScene.getPowerLeftgroup().setVisible(false);
		settingScene.getSettingsLeftgroup().setVisible(false);
		settingScene.getSettingsRighGroup().setVisible(false);

		gameoverLeftgroup.setVisible(true);
		gameOverRighGroup.setVisible(true);

		// check tapjoy high score only if total high score more than 2400

		if (isHighScore()) {

			if (Configuration.getInstance().getTotal_high_score() > 2400) {

				if (!Configuration.getInstance().isTapjoyConnected()) {
					Configuration.getInstance().getMyTapJoyObj()
							.connectToTapjoy();
				}
				if (Configuration.getInstance().isTapjoyConnected()) {
					Configuration.getInstance().getMyTapJoyObj()
							.callNewHighScore();
				}

			}
		}

		// The three checks only set Constants reward flags, so they must run before
		// checkRewardSceneShow, which reads those flags to decide whether to open the reward
		// scene.
		isShowMissionCompleteRewardScene();
		isShowDailyMissionCompletScene();
		isShowDailyTreasureCompletScene();
		checkRewardSceneShow();

	}

	/**
	 * Any one of the three flags opens the reward scene; the flags are not cleared here.
	 */
	private void checkRewardSceneShow() {

		if (Constants.REWARD_DAILY_MISSION_COMPLETE
				|| Constants.REWARD_DAILY_TREASURE_COMPLETE
				|| Constants.REWARD_MISSION_COMPLETE) {
			mainMenuScene.getRewardCompleteScene().showRewardScene();
		}

	}

	/**
	 * Consumes the daily-treasure flag in Configuration by resetting it to false and records it in
	 * Constants, so each collection raises the reward flag once.
	 */
	private void isShowDailyTreasureCompletScene() {

		if (Configuration.getInstance().isDailyRewardCollected()) {
			Configuration.getInstance().setDailyRewardCollected(false);
			Constants.REWARD_DAILY_TREASURE_COMPLETE = true;
		}
	}

	/**
	 * Same hand-off as the treasure check: the daily-mission flag is reset in Configuration and
	 * set in Constants.
	 */
	private void isShowDailyMissionCompletScene() {

		if (Configuration.getInstance().isDailyMissionCollected()) {
			Configuration.getInstance().setDailyMissionCollected(false);
			Constants.REWARD_DAILY_MISSION_COMPLETE = true;
		}
	}

	/**
	 * Acts only when the completed-missions counter grew past the previous value; for example, 5
	 * now and 4 before gives 1, and the checks run. It reads the first three missions, so the list
	 * must hold at least three.
	 */
	private void isShowMissionCompleteRewardScene() {

		int count = Constants.MISSION_COMPLETE_COUNT
				- Constants.MISSION_COMPLETE_COUNT_PREVIOIUS;

		if (count > 0) {

			List<Mission> missions = Configuration.getInstance().getMissions();

			boolean mission1CompleteFlag = iscompleteMission(
					missions.get(0).get_mission_achieved_count(),
					missions.get(0).get_mission_total_count());

			boolean mission2CompleteFlag = iscompleteMission(
					missions.get(1).get_mission_achieved_count(),
					missions.get(1).get_mission_total_count());

			boolean mission3CompleteFlag = iscompleteMission(
					missions.get(2).get_mission_achieved_count(),
					missions.get(2).get_mission_total_count());

			if (mission1CompleteFlag || mission2CompleteFlag
					|| mission3CompleteFlag) {
				Constants.REWARD_MISSION_COMPLETE = true;
			}

		}

	}

	/**
	 * A mission counts as complete only when achieved equals total exactly: 3 of 3 is complete,
	 * and 4 of 3 is not.
	 */
	private boolean iscompleteMission(int get_mission_achieved_count,
			int get_mission_total_count) {
		boolean completMission = false;
		if (get_mission_achieved_count == get_mission_total_count) {
			completMission = true;
		}
		return completMission;
	}

	/**
	 * Maps 1 to 5 onto the five avatar regions; any other number returns null.
	 */
	public TiledTextureRegion setTrialPlayer(int player) {
		TiledTextureRegion playerSP = null;
		switch (player) {
		case 1:
			playerSP = resourcesManager.avtaarTR1;
			break;
		case 2:
			playerSP = resourcesManager.avtaarTR2;
			break;
		case 3:
			playerSP = resourcesManager.avtaarTR3;
			break;
		case 4:
			playerSP = resourcesManager.avtaarTR4;
			break;
		case 5:
			playerSP = resourcesManager.avtaarTR5;
			break;
		}

		return playerSP;
	}

	/**
	 * These getters hand the built groups and sprites to other menu code and to the touch-area
	 * helpers above; they return null until setGameOverScene has run.
	 */
	public Entity getGameoverLeftgroup() {
		return gameoverLeftgroup;
	}

	public TiledSprite getPlayTrialCharSP() {
		return playTrialCharSP;
	}

	public Entity getGameOverRighGroup() {
		return gameOverRighGroup;
	}

	public TiledSprite getUpgradeAvtaarBG() {
		return UpgradeAvtaarBG;
	}

	public TiledSprite getUpgradePowerBG() {
		return UpgradePowerBG;
	}

	public Sprite getFacebookIconSP() {
		return facebookIconSP;
	}

	public Sprite getGooglePlusIconSP() {
		return googlePlusIconSP;
	}

	public TiledSprite getTwitterIconSP() {
		return twitterIconSP;
	}

	public TiledSprite getShareFriendSP() {
		return shareFriendSP;
	}

	public TiledSprite getGiftSP() {
		return giftSP;
	}

}
