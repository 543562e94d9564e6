/*
 * Builds and runs the in-game heads-up display: three counter rows for distance, coins and
 * bullets, a pause button, a rewarded-video bullet button, and a full-screen sprite that turns
 * vertical drags into player movement and taps into shots. The constructor takes shared engine
 * objects from ResourcesManager and calls createHuds, which attaches everything to a new HUD and
 * installs it on the camera. Touch handlers read and write the global Constants counters and flags
 * and call back into MainScene to pause or shoot. pausehuds hides the HUD children and drops their
 * touch areas, and resumeHuds reverses that.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class GameHuds {
	ResourcesManager resourcesManager;
	private Engine engine;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	private StartPowerScene startPowerScene;
	private AnimatedSprite bulletButtonAdSP;
	/**
	 * Container of start-up power buttons. It is attached to the HUD and later detached by the
	 * removeStartPowerEntity timer.
	 */
	private Entity startPowerEntity;

	private Text mDistanceText;
	private TiledSprite mDistanceIcon;
	private Sprite mDistanceBG;

	Text mCoinText;
	private TiledSprite mCoinImage;
	private Sprite mCoinBG;

	private Text mBulletText;
	private TiledSprite mBulletImage;
	private Sprite mBulletBG;

	private Text dummyText;
	private Sprite mFirstHelpTR;

	/**
	 * Fires once, seven seconds after the HUD is built, to take the start-up powers off the HUD.
	 */
	private TimerHandler removeStartPowerEntity;
	/**
	 * singleTap carries state from one touch event to the next: it is set on press, cleared by a
	 * drag or cancel, and read on release.
	 */
	private boolean singleTap, bulletAvailable;
	private HUD gameHUD;

	private TiledSprite pauseButtonSP;
	private Sprite upSP, powerFrontUIBaseSP;
	private Random rand;

	MainScene scene;
	protected int Value;
	private Player player;

	/**
	 * createHuds reads engine, vbom, camera, player and both start-power objects, so they are
	 * assigned before it runs. rand is only read from touch handlers, which run after
	 * construction.
	 */
	public GameHuds(MainScene scene, Player player, Entity startPowerEntity, StartPowerScene startPowerScene) {
		super();
		resourcesManager = ResourcesManager.getInstance();
		this.scene = scene;
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		this.player = player;
		this.startPowerEntity = startPowerEntity;
		this.startPowerScene = startPowerScene;
		createHuds();
		rand = new Random();

	}

	/**
	 * Children are attached in draw order: counters, help sprite, pause button, the full-screen
	 * upSP, then the start powers, so later ones draw on top. Touch-area binding on down and move
	 * keeps sending a drag to the sprite where it began even after the finger leaves it.
	 */
	public void createHuds() {
		gameHUD = new HUD();

		gameHUD.setTouchAreaBindingOnActionDownEnabled(true);
		gameHUD.setTouchAreaBindingOnActionMoveEnabled(true);

		// Each row has a background at x 61, an icon at x 10 and text at x 80. The rows sit at y
		// 15, 85 and 155, so they are 70 px apart. The icons share one tiled texture: tile 0 for
		// distance, 2 for coins and 1 for bullets.
		mDistanceBG = new Sprite(61, 15, resourcesManager.scoreBGTR, vbom);
		mDistanceBG.setWidth(145);
		gameHUD.attachChild(mDistanceBG);

		mDistanceIcon = new TiledSprite(10, 10, resourcesManager.mainscreeniconTR, vbom);
		mDistanceIcon.setCurrentTileIndex(0);
		gameHUD.attachChild(mDistanceIcon);

		// AndEngine sizes a Text's glyph buffer from the string it is created with, so the padded
		// string sets the longest value setText can show later.
		mDistanceText = new Text(80, 20, resourcesManager.mFontSamllMedium, "0                  ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		mDistanceText.setText("0");
		gameHUD.attachChild(mDistanceText);

		mCoinBG = new Sprite(61, 85, resourcesManager.scoreBGTR, vbom);
		mCoinBG.setWidth(145);
		gameHUD.attachChild(mCoinBG);

		mCoinImage = new TiledSprite(10, 80, resourcesManager.mainscreeniconTR, vbom);
		mCoinImage.setCurrentTileIndex(2);
		gameHUD.attachChild(mCoinImage);

		mCoinText = new Text(80, 90, resourcesManager.mFontSamllMedium, ":           ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		mCoinText.setText("" + Constants.COIN_POINTS);
		gameHUD.attachChild(mCoinText);

		mBulletBG = new Sprite(61, 155, resourcesManager.scoreBGTR, vbom);
		mBulletBG.setWidth(145);
		gameHUD.attachChild(mBulletBG);

		mBulletImage = new TiledSprite(10, 150, resourcesManager.mainscreeniconTR, vbom);
		mBulletImage.setCurrentTileIndex(1);
		gameHUD.attachChild(mBulletImage);

		mBulletText = new Text(80, 160, resourcesManager.mFontSamllMedium, ":           ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		mBulletText.setText("" + Constants.BULLET_COUNT);
		gameHUD.attachChild(mBulletText);

		// The help sprite is created only when total playtime equals 1. Otherwise the field stays
		// null, which is why later code checks it for null.
		if (Configuration.getInstance().getTotal_playtime() == 1) {
			mFirstHelpTR = new Sprite(560, 400, resourcesManager.FirstHelpTR, vbom);
			gameHUD.attachChild(mFirstHelpTR);
		}

		pauseButtonSP = new TiledSprite(0, 0, resourcesManager.pausedButtonTR, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					pauseButtonSP.setCurrentTileIndex(1);
					pauseBulletad();
					scene.pause();
				case TouchEvent.ACTION_UP:
					pauseButtonSP.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		// The button is right-aligned: x is the camera width minus the button width, and y is 5 px
		// from the top.
		pauseButtonSP.setPosition(camera.getWidth() - pauseButtonSP.getWidth(), 5);
		pauseButtonSP.setCurrentTileIndex(0);
		gameHUD.registerTouchArea(pauseButtonSP);
		gameHUD.attachChild(pauseButtonSP);

		// Pressing this button while the scene runs does four things: it hides the button, pauses
		// the scene, sets BULLET_AD_CLICKED and passes 3 to the ad wrapper's onLoadVideoClick.
		bulletButtonAdSP = new AnimatedSprite(0, 0, resourcesManager.bulletButtonTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!scene.isPaused) {
						pauseBulletad();
						scene.pause();
						Constants.BULLET_AD_CLICKED = true;
						Configuration.getInstance().getMyChartBoost().onLoadVideoClick(3);
					}
				}
				return true;
			}
		};
		// The button sits 150 px left of the pause button at the same y. It starts hidden,
		// unregistered and unattached, and only callBulletAd attaches it. animate(200) shows each
		// frame for 200 ms.
		bulletButtonAdSP.setPosition(pauseButtonSP.getX() - 150, pauseButtonSP.getY());
		bulletButtonAdSP.setVisible(false);
		bulletButtonAdSP.animate(200);

		// Full-screen touch area: dragging moves the player, a tap shoots
		upSP = new Sprite(5, 0, resourcesManager.dummyPlayerTR, vbom) {

			// The finger's y at press time. Each move measures its distance from this point to
			// decide between a tap and a drag.
			private float sceneTouchedyPos;

			// The player's y minus the finger's y at press time. The player keeps this offset
			// during a drag instead of jumping under the finger.
			private float diff;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The offset is captured and the player moved only when exactly one pointer is
				// down. This keeps a multi-touch gesture from dragging the player.
				int count = pSceneTouchEvent.getMotionEvent().getPointerCount();
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					singleTap = true;
					float playerEntityYPos = player.getPlayerEntity().getY();
					sceneTouchedyPos = pSceneTouchEvent.getY();

					if (count == 1) {
						diff = playerEntityYPos - sceneTouchedyPos;
					}
					break;
				case TouchEvent.ACTION_MOVE:
					// Moving more than 3 px up or down from the press point turns the tap into a
					// drag. For example, a press at y 300 followed by a move to y 302 is still a
					// tap, while a move to y 304 is a drag.
					float diffAfterMove = pSceneTouchEvent.getY() - sceneTouchedyPos;

					if (singleTap) {
						if (diffAfterMove > 3 || diffAfterMove < -3) {
							singleTap = false;
						}
					}

					if (count == 1) {
						// For example, with the player at y 400 and a press at y 300, diff is 100.
						// A finger at y 350 then puts the player at y 450.
						player.getPlayerEntity().setY(pSceneTouchEvent.getY() + diff);
					}

					break;
				case TouchEvent.ACTION_UP:
					// On release of a tap, and only when shooting is not switched off, it first
					// offers the bullet ad if the scene is running. It may then play a sound, and
					// it shoots when bullets remain or plays the out-of-bullets sound otherwise.
					if (singleTap) {
						singleTap = false;
						if (!Constants.isSHOOT_OFF) {

							if (!scene.isPaused) {
								callBulletAd();
							}

							setRandomTurkeySoundShoot();

							if (checkBulletAvailable()) {
								if (mFirstHelpTR != null)
									gameHUD.detachChild(mFirstHelpTR);
								 scene.getShootBullet().shootProjectile();
							} else {
								 SFXManager.playSound(resourcesManager.bulletOverSound);
							}

						}
					}
					break;
				case TouchEvent.ACTION_CANCEL:
					singleTap = false;
					break;
				default:
					// Other actions return false, so they are not consumed.
					return false;
				}
				return true;
			}
		};
		// Stretched to the whole camera, so any touch that no touch area ahead of it claims lands
		// here.
		upSP.setWidth(camera.getWidth());
		upSP.setHeight(camera.getHeight());
		upSP.setPosition(0, 0);
		gameHUD.attachChild(upSP);

		// Stays hidden until resumeHuds shows it.
		powerFrontUIBaseSP = new Sprite(422, 739, resourcesManager.powerFrontUIBaseTR, vbom);
		powerFrontUIBaseSP.setVisible(false);
		gameHUD.attachChild(powerFrontUIBaseSP);

		dummyText = new Text(400, 50, resourcesManager.mFontMediumY,
				"                                                              ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		gameHUD.attachChild(dummyText);

		 // The start-up power areas are registered here, ahead of upSP at the end of this method,
		 // so they are checked for touches first.
		 scene.getStartPowerScene().registerUnregisterStartPowers(gameHUD);

		gameHUD.attachChild(startPowerEntity);

		gameHUD.registerTouchArea(upSP);

		camera.setHUD(gameHUD);

		// The timer repeats, but its callback unregisters it on the first firing, so it runs once.
		// The removal is posted through runOnUpdateThread, so the child list and handler list
		// change outside the update pass that fired the timer.
		if (!startPowerScene.getStartPowerDetached()) {
			removeStartPowerEntity = new TimerHandler(7f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							startPowerScene.unregisterTouchAreas();
							gameHUD.detachChild(startPowerEntity);
							 scene.unregisterUpdateHandler(removeStartPowerEntity);
						}
					});

				}
			});
			 scene.registerUpdateHandler(removeStartPowerEntity);
		}
	}

	/**
	 * Returns true below 20 bullets: 19 gives true, 20 gives false. Below this threshold
	 * callBulletAd offers the video button.
	 */
	protected boolean checkBulletisOver() {
		if (Constants.BULLET_COUNT < 20) {
			return true;
		}
		return false;

	}

	/**
	 * With fewer than 20 bullets and internet on, it preloads a video and shows the button, and in
	 * every other case it hides the button. At exactly 19 bullets it shows the button on each
	 * call. At other counts below 20 it acts only while the button is hidden, so the preload is
	 * not repeated on each tap. Unregistering and re-registering both areas puts the ad button
	 * ahead of upSP in touch order. Detaching and re-attaching makes it the last child, so it
	 * draws on top and is attached only once.
	 */
	public void callBulletAd() {

		if (checkBulletisOver()) {

			if (Constants.BULLET_COUNT == 19) {
				if ((ResourcesManager.getInstance().activity).isInternetOn()) {
					Constants.BULLET_AD_CLICKED = false;
					Configuration.getInstance().getMyChartBoost().onPreloadVideoClick();
					bulletButtonAdSP.setVisible(true);
					gameHUD.unregisterTouchArea(bulletButtonAdSP);
					gameHUD.unregisterTouchArea(upSP);
					gameHUD.registerTouchArea(bulletButtonAdSP);
					gameHUD.registerTouchArea(upSP);
					gameHUD.detachChild(bulletButtonAdSP);
					gameHUD.attachChild(bulletButtonAdSP);
				} else {
					pauseBulletad();
				}

			} else {
				if (!bulletButtonAdSP.isVisible()) {

					if ((ResourcesManager.getInstance().activity).isInternetOn()) {
						Constants.BULLET_AD_CLICKED = false;
						Configuration.getInstance().getMyChartBoost().onPreloadVideoClick();
						bulletButtonAdSP.setVisible(true);

						gameHUD.unregisterTouchArea(bulletButtonAdSP);
						gameHUD.unregisterTouchArea(upSP);
						gameHUD.registerTouchArea(bulletButtonAdSP);
						gameHUD.registerTouchArea(upSP);
						gameHUD.detachChild(bulletButtonAdSP);
						gameHUD.attachChild(bulletButtonAdSP);
					} else {
						pauseBulletad();
					}
				}
			}

		} else {
			pauseBulletad();
		}

	}

	/**
	 * Hides the bullet-ad button, unregisters its touch area and detaches it. callBulletAd undoes
	 * all three steps when it shows the button again.
	 */
	public void pauseBulletad() {

		bulletButtonAdSP.setVisible(false);
		gameHUD.unregisterTouchArea(bulletButtonAdSP);
		gameHUD.detachChild(bulletButtonAdSP);

	}

	protected void setRandomTurkeySoundUP() {
		// nextInt(4) + 1 gives 1 to 4. A 4 plays one sound and a 3 plays another, so half of the
		// calls are silent.
		int rNum = rand.nextInt(4) + 1;
		if (rNum == 4) {
			 SFXManager.playSound(resourcesManager.turkey1UpSound);
		}
		if (rNum == 3) {
			 SFXManager.playSound(resourcesManager.turkey4UpSound);
		}
	}

	protected void setRandomTurkeySoundDown() {
		// Only a roll of 4 plays a sound, a 1-in-4 chance.
		int rNum = rand.nextInt(4) + 1;
		if (rNum == 4) {
			 SFXManager.playSound(resourcesManager.turkey7DownSound);
		}

	}

	protected void setRandomTurkeySoundShoot() {
		int rNum = rand.nextInt(4) + 1;
		if (rNum == 4) {
			 SFXManager.playSound(resourcesManager.turkey2ShootSound);
		}
		if (rNum == 3) {
			 SFXManager.playSound(resourcesManager.turkey9ShootSound);
		}

	}

	/**
	 * Returns true for a count above zero and false for zero or less. It also stores the result in
	 * bulletAvailable.
	 */
	protected boolean checkBulletAvailable() {
		if (Constants.BULLET_COUNT > 0) {
			bulletAvailable = true;
		} else {
			bulletAvailable = false;
		}
		return bulletAvailable;
	}

	/**
	 * Returns the same HUD as getGameHUD.
	 */
	public HUD getGameHud() {
		return gameHUD;
	}

	/**
	 * Power indicators are hidden only when their flag is set and the scene object exists.
	 * Unregistering upSP, the start powers and the pause button stops touches during the pause
	 * from moving the player, shooting or pausing again.
	 */
	public void pausehuds() {

		if (scene.bazookaPower && scene.getSceneObjectPowerBazooka() != null) {
			 scene.getSceneObjectPowerBazooka().getPowerBgSP().setVisible(false);
			 scene.getSceneObjectPowerBazooka().getPowerSP().setVisible(false);
			 scene.getSceneObjectPowerBazooka().getmPowerTimeText().setVisible(false);
		}
		if (scene.coinDoublerPowerActivated && scene.getSceneObjectPowerDoublerCoin() != null) {
			 scene.getSceneObjectPowerDoublerCoin().getPowerBgSP().setVisible(false);
			 scene.getSceneObjectPowerDoublerCoin().getPowerSP().setVisible(false);
			 scene.getSceneObjectPowerDoublerCoin().getmPowerTimeText().setVisible(false);
		}
		// The head-start indicator counts as active when either powerLifeActivated or powerLifeGet
		// is set.
		if ((scene.powerLifeActivated || scene.powerLifeGet) && scene.getSceneObjectPowerHeadStart() != null) {
			 scene.getSceneObjectPowerHeadStart().getPowerBgSP().setVisible(false);
			 scene.getSceneObjectPowerHeadStart().getPowerSP().setVisible(false);
			 scene.getSceneObjectPowerHeadStart().getmPowerTimeText().setVisible(false);
		}
		if (scene.magnetPower && scene.getSceneObjectPowerMagnet() != null) {
			 scene.getSceneObjectPowerMagnet().getPowerBgSP().setVisible(false);
			 scene.getSceneObjectPowerMagnet().getPowerSP().setVisible(false);
			 scene.getSceneObjectPowerMagnet().getmPowerTimeText().setVisible(false);
		}
		if (scene.shieldPowerActivated && scene.getSceneObjectPowerShield() != null) {
			 scene.getSceneObjectPowerShield().getPowerBgSP().setVisible(false);
			 scene.getSceneObjectPowerShield().getPowerSP().setVisible(false);
			 scene.getSceneObjectPowerShield().getmPowerTimeText().setVisible(false);
		}

		// Only three start-up powers have icons here: bazooka, coin doubler and magnet.
		if (scene.bazookaAdded) {
			 scene.getStartPowerScene().getSceneObjectPowerBazooka().getStartUPpowerBgSP().setVisible(false);
			 scene.getStartPowerScene().getSceneObjectPowerBazooka().getStartUPSP().setVisible(false);
		}
		if (scene.coinDoublerAdded) {
			 scene.getStartPowerScene().getSceneObjectPowerDoublerCoin().getStartUPpowerBgSP().setVisible(false);
			 scene.getStartPowerScene().getSceneObjectPowerDoublerCoin().getStartUPSP().setVisible(false);
		}
		if (scene.magnetAdded) {
			 scene.getStartPowerScene().getSceneObjectPowerMagnet().getStartUPpowerBgSP().setVisible(false);
			 scene.getStartPowerScene().getSceneObjectPowerMagnet().getStartUPSP().setVisible(false);
		}

		powerFrontUIBaseSP.setVisible(false);

		mDistanceText.setVisible(false);
		mDistanceIcon.setVisible(false);
		mCoinImage.setVisible(false);
		mDistanceBG.setVisible(false);
		mCoinBG.setVisible(false);
		mBulletBG.setVisible(false);
		mCoinText.setVisible(false);
		mBulletImage.setVisible(false);
		mBulletText.setVisible(false);

		upSP.setVisible(false);

		// Removes any child scene set on the HUD.
		gameHUD.clearChildScene();

		pauseButtonSP.setVisible(false);
		startPowerEntity.setVisible(false);

		gameHUD.unregisterTouchArea(upSP);
		startPowerScene.unregisterTouchAreas();
		gameHUD.unregisterTouchArea(pauseButtonSP);

		if (mFirstHelpTR != null) {
			mFirstHelpTR.setVisible(false);
		}

	}

	/**
	 * Restores what pausehuds hid, but not the bullet-ad button. The next tap's callBulletAd
	 * decides whether to show that again. Touch areas are registered in the order pause, start
	 * powers, upSP, so upSP is checked last.
	 */
	public void resumeHuds() {
		
		if (scene.bazookaPower && scene.getSceneObjectPowerBazooka() != null) {
			 scene.getSceneObjectPowerBazooka().getPowerBgSP().setVisible(true);
			 scene.getSceneObjectPowerBazooka().getPowerSP().setVisible(true);
			 scene.getSceneObjectPowerBazooka().getmPowerTimeText().setVisible(true);
		}
		if (scene.coinDoublerPowerActivated && scene.getSceneObjectPowerDoublerCoin() != null) {
			 scene.getSceneObjectPowerDoublerCoin().getPowerBgSP().setVisible(true);
			 scene.getSceneObjectPowerDoublerCoin().getPowerSP().setVisible(true);
			 scene.getSceneObjectPowerDoublerCoin().getmPowerTimeText().setVisible(true);
		}
		if ((scene.powerLifeActivated || scene.powerLifeGet) && scene.getSceneObjectPowerHeadStart() != null) {
			 scene.getSceneObjectPowerHeadStart().getPowerBgSP().setVisible(true);
			 scene.getSceneObjectPowerHeadStart().getPowerSP().setVisible(true);
			 scene.getSceneObjectPowerHeadStart().getmPowerTimeText().setVisible(true);
		}
		if (scene.magnetPower && scene.getSceneObjectPowerMagnet() != null) {
			 scene.getSceneObjectPowerMagnet().getPowerBgSP().setVisible(true);
			 scene.getSceneObjectPowerMagnet().getPowerSP().setVisible(true);
			 scene.getSceneObjectPowerMagnet().getmPowerTimeText().setVisible(true);
		}
		if (scene.shieldPowerActivated && scene.getSceneObjectPowerShield() != null) {
			 scene.getSceneObjectPowerShield().getPowerBgSP().setVisible(true);
			 scene.getSceneObjectPowerShield().getPowerSP().setVisible(true);
			 scene.getSceneObjectPowerShield().getmPowerTimeText().setVisible(true);
		}

		if (scene.bazookaAdded) {
			 scene.getStartPowerScene().getSceneObjectPowerBazooka().getStartUPpowerBgSP().setVisible(true);
			 scene.getStartPowerScene().getSceneObjectPowerBazooka().getStartUPSP().setVisible(true);
		}
		if (scene.coinDoublerAdded) {
			 scene.getStartPowerScene().getSceneObjectPowerDoublerCoin().getStartUPpowerBgSP().setVisible(true);
			 scene.getStartPowerScene().getSceneObjectPowerDoublerCoin().getStartUPSP().setVisible(true);
		}
		if (scene.magnetAdded) {
			 scene.getStartPowerScene().getSceneObjectPowerMagnet().getStartUPpowerBgSP().setVisible(true);
			 scene.getStartPowerScene().getSceneObjectPowerMagnet().getStartUPSP().setVisible(true);
		}

		powerFrontUIBaseSP.setVisible(true);

		mDistanceText.setVisible(true);
		mDistanceIcon.setVisible(true);
		mCoinImage.setVisible(true);
		mDistanceBG.setVisible(true);
		mCoinBG.setVisible(true);
		mBulletBG.setVisible(true);
		mCoinText.setVisible(true);
		mBulletImage.setVisible(true);
		mBulletText.setVisible(true);

		pauseButtonSP.setVisible(true);
		gameHUD.registerTouchArea(pauseButtonSP);
		// The start powers go before upSP, which would otherwise take their touches.
		startPowerEntity.setVisible(true);
		// hasParent is false once the timer has detached the start powers, so removed start powers
		// are not made touchable again.
		if (startPowerEntity.hasParent()) {
			scene.getStartPowerScene().registerUnregisterStartPowers(gameHUD);
		}
		upSP.setVisible(true);
		System.err.println("register up 2");

		gameHUD.registerTouchArea(upSP);

		if (mFirstHelpTR != null) {
			mFirstHelpTR.setVisible(true);
		}

	}

	/**
	 * These Text objects are handed out so other code can update the counters. New strings must
	 * fit the length each Text was created with.
	 */
	public Text getmDistanceText() {
		return mDistanceText;
	}

	public Text getmCoinText() {
		return mCoinText;
	}

	public Text getmBulletText() {
		return mBulletText;
	}

	public HUD getGameHUD() {
		return gameHUD;
	}

	public Sprite getPowerFrontUIBaseSP() {
		return powerFrontUIBaseSP;
	}

	/**
	 * A wide blank Text at (400, 50) in the medium font, whose spaces set how long a message it
	 * can hold.
	 */
	public Text getDummyText() {
		return dummyText;
	}

}
