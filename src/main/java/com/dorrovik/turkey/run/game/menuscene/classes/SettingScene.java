/*
 * Builds the menu's settings screen and three full-screen overlays: an info/credits page, a
 * tutorial page and a statistics page. The constructor caches the shared camera, engine and audio
 * managers, and setSettingsScene then builds a left panel of buttons and a right "Events" panel,
 * attaches both to the main menu scene hidden, and pre-builds the overlays. Tapping a button opens
 * its overlay with setChildScene, and each overlay's close tile calls clearChildScene. The music
 * and sound tiles flip a flag in the Configuration singleton, save it through SetConfiguration.db
 * and set the matching master volume. Statistics are read from Configuration and re-read each time
 * the stats overlay opens.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * Holds no scene of its own; everything it builds is attached to the MainMenuScene passed to the
 * constructor.
 */
public class SettingScene {

	MainMenuScene mainMenuScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	private SmoothCamera camera;
	private Engine engine;
	/**
	 * Read once from the camera in the constructor; later camera resizes are not picked up.
	 */
	private float CAMERA_WIDTH;
	/**
	 * Static so the static getDropDistance can use it; it stays 0 until the first instance is
	 * constructed, so getDropDistance returns 0 before then.
	 */
	private static float CAMERA_HEIGHT;
	private int rightMenuWidth;
	private Entity entityClose;
	/**
	 * Static and created in getInfoScene; the touch listener there reads it only when a touch
	 * arrives, which is after the assignment further down that method.
	 */
	private static ScrollDetector mScrollDetector;
	/**
	 * True while a finger is down on the credits overlay; it pauses the automatic scroll so a drag
	 * alone moves the text.
	 */
	private static boolean manualScrolling;
	/**
	 * Set once the credits text has scrolled fully above the top edge.
	 */
	private static boolean creditsFinished;
	private static boolean backButtonDisplayed;
	/**
	 * Starts just below the screen and is moved each frame by the update handler or by drags
	 * through mScrollDetector.
	 */
	private Text creditsText;
	private MusicManager musicManager;
	private SoundManager soundManager;
	/**
	 * Reassigned by both getStatscene and getTutorialscene, so after setSettingsScene it refers to
	 * whichever of the two ran last, the tutorial one.
	 */
	private TiledSprite backStatsBG;
	private TiledSprite backInfoBG;

	private Text txtTotalCoins;

	/**
	 * Value labels kept as fields so updateStatsValue can rewrite them after getStatscene has
	 * created them; they are null before that.
	 */
	private Text txtPlayTimeValue;
	private Text txtTotalCoinsValue;
	private Text txtTotalEnemyKillValue;
	private Text txtTotalTurkeyKillValue;
	private Text txtTotalTreasureCollectValue;
	private Text txtTotalCoinSpendValue;
	private Text txtTotalMilesValue;
	private Text txtTotalHighScoreValue;
	private Text txtTotalScoreValue;

	private String creditsString;

	private Entity settingsLeftgroup;
	private Entity settingsRighGroup;
	private TiledSprite musicIconSP;
	private TiledSprite soundIconSP;
	private TiledSprite soundSP;
	private TiledSprite musicSP;
	private TiledSprite moreGamesSP;
	private TiledSprite moreGameIconSP;
	private TiledSprite statsIconSP;
	private TiledSprite StatsSP;
	private TiledSprite infoSP;
	private TiledSprite tutorailSP;

	/**
	 * Only caches shared objects; nothing is drawn until setSettingsScene is called.
	 */
	public SettingScene(MainMenuScene mainMenuScenePointer) {
		mainMenuScene = mainMenuScenePointer;
		resourcesManager = ResourcesManager.getInstance();
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		engine = ResourcesManager.getInstance().engine;
		CAMERA_WIDTH = ResourcesManager.getInstance().camera.getWidth();
		CAMERA_HEIGHT = ResourcesManager.getInstance().camera.getHeight();
		musicManager = engine.getMusicManager();
		soundManager = engine.getSoundManager();

	}

	/**
	 * Must run once before any getter returns a non-null value. Both panel widths share menuHeight
	 * 350, and their backgrounds start at y=100 inside their groups so the headings at y=20 sit
	 * above them.
	 */
	public void setSettingsScene() {
		int leftMenuWidth = 685;
		rightMenuWidth = 381;
		int menuHeight = 350;
		int menuHeadingYPos = 20;

		settingsLeftgroup = new Entity(0, 0);
		Sprite bgleft = new Sprite(0, 100, resourcesManager.bgMenuTR, vbom);
		bgleft.setWidth(leftMenuWidth);
		bgleft.setHeight(menuHeight);
		settingsLeftgroup.attachChild(bgleft);

		Text settings = new Text(0, 0, resourcesManager.mFontLargeY, "Settings",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		// Centres the heading in the left panel: with a heading 200 wide, x = (685 - 200) / 2 =
		// 242.5.
		settings.setPosition(
				(leftMenuWidth - settings.getWidth()) / 2f,
				menuHeadingYPos);
		settingsLeftgroup.attachChild(settings);

		Text settingShadow = new Text(0, 0, resourcesManager.mFontLargeY,
				"Settings", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Same text shifted 3 right and 3 up (y = 17) to form a shadow; it is attached after the
		// main heading, so it draws on top of it.
		settingShadow.setPosition(
				(leftMenuWidth - settingShadow.getWidth()) / 2f + 3,
				(menuHeadingYPos - 3));
		settingsLeftgroup.attachChild(settingShadow);

		// All three overlays are built once here, so their contents are fixed at this point apart
		// from the stats values that updateStatsValue rewrites.
		final CameraScene infoChildScene = getInfoScene();
		final CameraScene infoStatsScene = getStatscene();
		final CameraScene infoTutorialsScene = getTutorialscene();
		infoSP = new TiledSprite(150, 150, resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acts only on finger release; every other action returns false so the event is
				// not consumed.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					// AndEngine's flags are modal draw, update and touch: the menu keeps drawing
					// behind the overlay, but its updates and touches stop until clearChildScene.
					mainMenuScene.setChildScene(infoChildScene, false, true,
							true);
					return true;

				}
				return false;
			}
		};
		// Tile 3 of the shared menu tile is the plain button face; the icon sprite placed 5 pixels
		// further in supplies the picture.
		infoSP.setCurrentTileIndex(3);
		infoSP.setScale(1.2f);
		settingsLeftgroup.attachChild(infoSP);

		// Icons are not touch areas; a tap lands on the tile underneath, which carries the
		// handler.
		TiledSprite infoIconSP = new TiledSprite(0, 0,
				resourcesManager.settingsIconsTR, vbom);
		infoIconSP.setCurrentTileIndex(0);
		infoIconSP.setPosition(155, 155);
		settingsLeftgroup.attachChild(infoIconSP);

		tutorailSP = new TiledSprite(300, 150, resourcesManager.menuTileTR,
				vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					mainMenuScene.setChildScene(infoTutorialsScene, false,
							true, true);
					return true;
				}
				return false;
			}

		};
		tutorailSP.setScale(1.2f);
		tutorailSP.setCurrentTileIndex(3);
		settingsLeftgroup.attachChild(tutorailSP);
		TiledSprite tutorialIconSP = new TiledSprite(0, 0,
				resourcesManager.settingsIconsTR, vbom);
		tutorialIconSP.setCurrentTileIndex(1);
		tutorialIconSP.setPosition(305, 155);
		settingsLeftgroup.attachChild(tutorialIconSP);

		moreGamesSP = new TiledSprite(150, 300, resourcesManager.menuTileTR,
				vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					// Hands the tap to the object held by Configuration; no overlay is opened for
					// this button.
					Configuration.getInstance().getMyChartBoost()
							.onMoreButtonClick();
					return true;
				}
				return false;
			}
		};
		moreGamesSP.setScale(1.2f);
		moreGamesSP.setCurrentTileIndex(3);
		settingsLeftgroup.attachChild(moreGamesSP);

		moreGameIconSP = new TiledSprite(0, 0,
				resourcesManager.settingsIconsTR, vbom);
		moreGameIconSP.setCurrentTileIndex(3);
		moreGameIconSP.setPosition(155, 305);
		settingsLeftgroup.attachChild(moreGameIconSP);

		StatsSP = new TiledSprite(300, 300, resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					// Refreshes the value labels from Configuration before showing, since the
					// overlay itself was built only once.
					updateStatsValue();
					mainMenuScene.setChildScene(infoStatsScene, false, true,
							true);
					return true;
				}
				return false;
			}
		};
		StatsSP.setScale(1.2f);
		StatsSP.setCurrentTileIndex(3);
		settingsLeftgroup.attachChild(StatsSP);
		statsIconSP = new TiledSprite(0, 0,
				resourcesManager.settingsIconsTR, vbom);
		statsIconSP.setCurrentTileIndex(2);
		statsIconSP.setPosition(305, 305);
		settingsLeftgroup.attachChild(statsIconSP);

		// Tile 0 means on and tile 1 means off; the initial index here is overwritten from
		// Configuration further down.
		musicIconSP = new TiledSprite(460, 153, resourcesManager.musicTR, vbom);
		musicIconSP.setCurrentTileIndex(1);
		musicSP = new TiledSprite(450, 150, resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);

					// Music is treated as on only when the flag is exactly 1; any other value
					// counts as off, so the tap turns it on.
					if (Configuration.getInstance().getMusic() == 1) {
						Configuration.getInstance().setMusic(0);
						// Persists the new flag so the choice survives restarts; the in-memory
						// Configuration value is set first, so the two match.
						SetConfiguration.db.updateSettingMusic(0);
						musicIconSP.setCurrentTileIndex(1);
						musicManager.setMasterVolume(0f);

					} else {
						Configuration.getInstance().setMusic(1);
						SetConfiguration.db.updateSettingMusic(1);
						musicIconSP.setCurrentTileIndex(0);
						// Restores the default level from SFXManager, not any volume that was in
						// use before muting.
						musicManager.setMasterVolume(SFXManager.MUSIC_VOL_INIT);
					}

					return true;
				}
				return false;
			}
		};

		soundIconSP = new TiledSprite(455, 303, resourcesManager.soundTR, vbom);
		soundIconSP.setCurrentTileIndex(1);

		soundSP = new TiledSprite(450, 300, resourcesManager.menuTileTR, vbom) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);

					// Mirrors the music toggle for sound effects. The click sound above plays
					// before the flag changes, so it is still heard when switching sound off.
					if (Configuration.getInstance().getSound() == 1) {
						Configuration.getInstance().setSound(0);
						SetConfiguration.db.updateSettingSound(0);
						soundIconSP.setCurrentTileIndex(1);
						soundManager.setMasterVolume(0f);

					} else {
						Configuration.getInstance().setSound(1);
						SetConfiguration.db.updateSettingSound(1);
						soundIconSP.setCurrentTileIndex(0);
						soundManager
								.setMasterVolume(SFXManager.SOUND_VOL_INIT);
					}

					return true;
				}
				return false;
			}

		};
		// Syncs both icons with the saved flags so the screen is correct when first shown.
		if (Configuration.getInstance().getMusic() == 1) {
			musicIconSP.setCurrentTileIndex(0);
		} else {
			musicIconSP.setCurrentTileIndex(1);
		}

		if (Configuration.getInstance().getSound() == 1) {
			soundIconSP.setCurrentTileIndex(0);
		} else {
			soundIconSP.setCurrentTileIndex(1);
		}

		// The left-group buttons are attached but never registered as touch areas here; their
		// onAreaTouched handlers fire only after some scene registers them.
		soundSP.setScale(1.2f);
		musicSP.setScale(1.2f);
		musicSP.setCurrentTileIndex(3);
		soundSP.setCurrentTileIndex(3);

		settingsLeftgroup.attachChild(soundSP);
		settingsLeftgroup.attachChild(musicSP);

		settingsLeftgroup.attachChild(soundIconSP);
		settingsLeftgroup.attachChild(musicIconSP);

		// The right panel uses the narrower width 381 for its background and for centring its
		// heading.
		settingsRighGroup = new Entity(0, 0);

		Sprite bgRight = new Sprite(0, 100, resourcesManager.bgRightMenuTR,
				vbom);
		bgRight.setWidth(rightMenuWidth);
		bgRight.setHeight(menuHeight);
		settingsRighGroup.attachChild(bgRight);

		// Child content sits 150 below the group origin, so "Coming Soon" ends up at y = 235
		// within the group.
		Entity settingRightItemEntity = new Entity(0, 0);
		settingRightItemEntity.setPosition(0, 150);

		Text events = new Text(0, 0, resourcesManager.mFontLargeY, "Events",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		events.setPosition((rightMenuWidth - events.getWidth()) / 2f,
				menuHeadingYPos);
		settingsRighGroup.attachChild(events);

		Text eventshadow = new Text(0, 0, resourcesManager.mFontLargeY, "Events",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		eventshadow.setPosition(
				(rightMenuWidth - eventshadow.getWidth()) / 2f + 3,
				(menuHeadingYPos - 3));
		settingsRighGroup.attachChild(eventshadow);

		Text comingSoonTxt = new Text(0, 0, resourcesManager.mFontSamllMedium,
				"Coming Soon", new TextOptions(HorizontalAlign.CENTER), vbom);
		comingSoonTxt.setPosition(
				(rightMenuWidth - comingSoonTxt.getWidth()) / 2f, 85);
		settingRightItemEntity.attachChild(comingSoonTxt);

		settingsRighGroup.attachChild(settingRightItemEntity);

		// Places the two panels side by side: the left one spans x 70 to 755 and the right one
		// starts at 840.
		settingsLeftgroup.setPosition(70, 80);
		settingsRighGroup.setPosition(840, 80);
		mainMenuScene.attachChild(settingsLeftgroup);
		mainMenuScene.attachChild(settingsRighGroup);

		// Both panels start hidden; the getters below let the menu scene show them.
		settingsLeftgroup.setVisible(false);
		settingsRighGroup.setVisible(false);

	}

	/**
	 * Builds the statistics overlay: shared backdrop, a 1190 by 580 panel, then nine label/value
	 * rows at x 400 and x 750, spaced 50 apart from y 200 to 600.
	 */
	private CameraScene getStatscene() {
		CameraScene infoStatChildScene = new CameraScene(camera);
		createBackground(infoStatChildScene);

		Sprite bgleft = new Sprite(35, 110, resourcesManager.bgMenuTR, vbom);
		bgleft.setWidth(1190);
		bgleft.setHeight(580);
		infoStatChildScene.attachChild(bgleft);

		Text statsitle = new Text(520, 40, resourcesManager.mFontLargeY,
				"Statistics ", new TextOptions(HorizontalAlign.CENTER), vbom);

		infoStatChildScene.attachChild(statsitle);

		// Values come from the Configuration singleton at build time; updateStatsValue writes
		// later values into the same labels.
		Configuration totalStatsValue = this.getStatsValue();
		int playtime = totalStatsValue.getTotal_playtime();
		int total_coin = totalStatsValue.getTotal_coin();
		int total_enemy_kill = totalStatsValue.getTotal_enemy_kill();
		int total_turkey_kill = totalStatsValue.getTotal_turkey_kill();
		int total_treasure_collection = totalStatsValue
				.getTotal_no_of_treasure_collection();
		int total_coin_spend = totalStatsValue.getTotal_coin_spend();
		int total_miles = totalStatsValue.getTotal__miles();
		int total_high_score = totalStatsValue.getTotal_high_score();
		int total_score = totalStatsValue.getTotal_score();

		int xPos = 400;
		int yPos = 200;
		Text txtPlayTime = new Text(xPos, yPos, resourcesManager.mFontSmall,
				"No Of Times Played", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		infoStatChildScene.attachChild(txtPlayTime);

		// AndEngine's Text sizes its buffer from the initial string, so these spaces set how many
		// characters later setText calls can hold: ten here, seventeen for the other values.
		txtPlayTimeValue = new Text(750, yPos, resourcesManager.mFontSmall,
				"          ", new TextOptions(HorizontalAlign.CENTER), vbom);
		txtPlayTimeValue.setText(Integer.toString(playtime));
		infoStatChildScene.attachChild(txtPlayTimeValue);

		txtTotalCoins = new Text(xPos, 250, resourcesManager.mFontSmall,
				"Coins Collected", new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalCoins);

		txtTotalCoinsValue = new Text(750, 250, resourcesManager.mFontSmall,
				"                 ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		txtTotalCoinsValue.setText(Integer.toString(total_coin));
		infoStatChildScene.attachChild(txtTotalCoinsValue);

		Text txtTotalEnemyKill = new Text(xPos, 300, resourcesManager.mFontSmall,
				"Shoot Alien", new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalEnemyKill);

		txtTotalEnemyKillValue = new Text(750, 300,
				resourcesManager.mFontSmall, "                 ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		txtTotalEnemyKillValue.setText(Integer.toString(total_enemy_kill));
		infoStatChildScene.attachChild(txtTotalEnemyKillValue);

		Text txtTotalTurkeyKill = new Text(xPos, 350, resourcesManager.mFontSmall,
				"Shoot Turkey", new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalTurkeyKill);

		txtTotalTurkeyKillValue = new Text(750, 350,
				resourcesManager.mFontSmall, "                 ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		txtTotalTurkeyKillValue.setText(Integer.toString(total_turkey_kill));
		infoStatChildScene.attachChild(txtTotalTurkeyKillValue);

		Text txtTotalTreasureCollect = new Text(xPos, 400,
				resourcesManager.mFontSmall, "Treasure Collected",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalTreasureCollect);

		txtTotalTreasureCollectValue = new Text(750, 400,
				resourcesManager.mFontSmall, "                 ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		txtTotalTreasureCollectValue.setText(Integer
				.toString(total_treasure_collection));
		infoStatChildScene.attachChild(txtTotalTreasureCollectValue);

		Text txtTotalCoinSpend = new Text(xPos, 450, resourcesManager.mFontSmall,
				"Coins Spent", new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalCoinSpend);

		txtTotalCoinSpendValue = new Text(750, 450, resourcesManager.mFontSmall,
				"                 ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		txtTotalCoinSpendValue.setText(Integer.toString(total_coin_spend));
		infoStatChildScene.attachChild(txtTotalCoinSpendValue);

		Text txtTotalMiles = new Text(xPos, 500, resourcesManager.mFontSmall,
				"Miles Covered", new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalMiles);

		txtTotalMilesValue = new Text(750, 500, resourcesManager.mFontSmall,
				"                 ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		txtTotalMilesValue.setText(Integer.toString(total_miles));
		infoStatChildScene.attachChild(txtTotalMilesValue);

		Text txtTotalHighScore = new Text(xPos, 550, resourcesManager.mFontSmall,
				"High Score", new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalHighScore);

		txtTotalHighScoreValue = new Text(750, 550,
				resourcesManager.mFontSmall, "                 ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		txtTotalHighScoreValue.setText(Integer.toString(total_high_score));
		infoStatChildScene.attachChild(txtTotalHighScoreValue);

		Text txtTotalScore = new Text(xPos, 600, resourcesManager.mFontSmall,
				"Total Score", new TextOptions(HorizontalAlign.CENTER), vbom);
		infoStatChildScene.attachChild(txtTotalScore);

		txtTotalScoreValue = new Text(750, 600, resourcesManager.mFontSmall,
				"                 ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		txtTotalScoreValue.setText(Integer.toString(total_score));
		infoStatChildScene.attachChild(txtTotalScoreValue);

		// The close button sits 125 from the right edge and 25 from the top; the cross at (20, 20)
		// inside it is resized to 45 by 45.
		Entity entityClose = new Entity(CAMERA_WIDTH - 125, 25);

		backStatsBG = new TiledSprite(0, 0, resourcesManager.powerShowBgTR,
				vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					// On release the overlay is dismissed with clearChildScene, which gives the
					// menu its updates and touches back.
					mainMenuScene.unregisterTouchArea(backStatsBG);
					mainMenuScene.clearChildScene();
					return true;
				}
				return false;
			}
		};
		backStatsBG.setScale(1.2f);
		// Registered on the overlay, not the menu, because touches go only to the modal child
		// scene while it is shown.
		infoStatChildScene.registerTouchArea(backStatsBG);
		backStatsBG.setCurrentTileIndex(0);
		entityClose.attachChild(backStatsBG);

		TiledSprite closeSp = new TiledSprite(20, 20,
				resourcesManager.plusCrossTR, vbom);
		closeSp.setWidth(45);
		closeSp.setHeight(45);
		closeSp.setCurrentTileIndex(1);
		entityClose.attachChild(closeSp);

		infoStatChildScene.attachChild(entityClose);

		return infoStatChildScene;
	}

	/**
	 * Re-reads all nine totals and writes them into the existing labels; calling it before
	 * setSettingsScene would hit null labels.
	 */
	public void updateStatsValue() {
		Configuration totalStatsValue = this.getStatsValue();
		int playtime = totalStatsValue.getTotal_playtime();
		int total_coin = totalStatsValue.getTotal_coin();
		int total_enemy_kill = totalStatsValue.getTotal_enemy_kill();
		int total_turkey_kill = totalStatsValue.getTotal_turkey_kill();
		int total_treasure_collection = totalStatsValue
				.getTotal_no_of_treasure_collection();
		int total_coin_spend = totalStatsValue.getTotal_coin_spend();
		int total_miles = totalStatsValue.getTotal__miles();
		int total_high_score = totalStatsValue.getTotal_high_score();
		int total_score = totalStatsValue.getTotal_score();

		txtPlayTimeValue.setText(Integer.toString(playtime));
		txtTotalCoinsValue.setText(Integer.toString(total_coin));
		txtTotalEnemyKillValue.setText(Integer.toString(total_enemy_kill));

		txtTotalTurkeyKillValue.setText(Integer.toString(total_turkey_kill));

		txtTotalTreasureCollectValue.setText(Integer
				.toString(total_treasure_collection));

		txtTotalCoinSpendValue.setText(Integer.toString(total_coin_spend));

		txtTotalMilesValue.setText(Integer.toString(total_miles));

		txtTotalHighScoreValue.setText(Integer.toString(total_high_score));

		txtTotalScoreValue.setText(Integer.toString(total_score));

	}

	/**
	 * Both this and getStatsDBValues return the same Configuration singleton, so values are read
	 * when the getters are called.
	 */
	private Configuration getStatsValue() {
		Configuration totalStatsValue = this.getStatsDBValues();
		return totalStatsValue;
	}

	/**
	 * Builds the tutorial overlay: shared backdrop, a title at y=10 and the tutorial image
	 * stretched to the full camera width and to the height below the top 100 pixels.
	 */
	private CameraScene getTutorialscene() {
		CameraScene tutorialChildScene = new CameraScene(camera);
		createBackground(tutorialChildScene);

		Text tutorialText = new Text(520, 10, resourcesManager.mFontLargeY,
				"Tutorial", new TextOptions(HorizontalAlign.CENTER), vbom);

		tutorialChildScene.attachChild(tutorialText);

		// Width and height are set before the position, and the image is then moved down 100 so it
		// sits under the title.
		Sprite tutorial = new Sprite(0, 0, resourcesManager.tutorialTR, vbom);
		tutorial.setWidth(CAMERA_WIDTH);
		tutorial.setHeight(CAMERA_HEIGHT - 100);
		tutorial.setPosition(0, 100);
		tutorialChildScene.attachChild(tutorial);

		// Same close-button layout as the stats overlay.
		Entity entityClose = new Entity(CAMERA_WIDTH - 125, 25);
		backStatsBG = new TiledSprite(0, 0, resourcesManager.powerShowBgTR,
				vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					mainMenuScene.unregisterTouchArea(backStatsBG);
					mainMenuScene.clearChildScene();
					return true;
				}
				return false;
			}
		};
		backStatsBG.setScale(1.2f);
		tutorialChildScene.registerTouchArea(backStatsBG);
		backStatsBG.setCurrentTileIndex(0);
		entityClose.attachChild(backStatsBG);

		TiledSprite closeSp = new TiledSprite(20, 20,
				resourcesManager.plusCrossTR, vbom);
		closeSp.setWidth(45);
		closeSp.setHeight(45);
		closeSp.setCurrentTileIndex(1);
		entityClose.attachChild(closeSp);

		tutorialChildScene.attachChild(entityClose);

		return tutorialChildScene;
	}

	/**
	 * Thin lookup kept separate from getStatsValue; it does not query a database itself.
	 */
	private Configuration getStatsDBValues() {
		Configuration totalStats = Configuration.getInstance();
		return totalStats;
	}

	/**
	 * Builds the info overlay with auto-scrolling credits; the static scroll flags are reset first
	 * so each build starts in automatic mode.
	 */
	private CameraScene getInfoScene() {
		backButtonDisplayed = false;
		manualScrolling = false;
		creditsFinished = false;

		CameraScene infoChidScene = new CameraScene(camera);
		createBackground(infoChidScene);
		// Unlike the other overlays, this close entity is stored in the field entityClose.
		entityClose = new Entity(CAMERA_WIDTH - 125, 25);

		backInfoBG = new TiledSprite(0, 0, resourcesManager.powerShowBgTR,
				vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					mainMenuScene.unregisterTouchArea(backInfoBG);
					mainMenuScene.clearChildScene();
					return true;
				}
				return false;
			}
		};
		backInfoBG.setScale(1.2f);
		backInfoBG.setCurrentTileIndex(0);
		entityClose.attachChild(backInfoBG);

		TiledSprite closeSp = new TiledSprite(20, 20,
				resourcesManager.plusCrossTR, vbom);
		closeSp.setWidth(45);
		closeSp.setHeight(45);
		closeSp.setCurrentTileIndex(1);
		entityClose.attachChild(closeSp);

		infoChidScene.attachChild(entityClose);

		// Newlines break the credits into centred lines, so the Text's height, and with it the
		// length of the scroll, grows with each line added here.
		creditsString = "Credits\nDeveloped By:\nExampleStudio\n\n"
				+ "Lead Developer:\nAlex Miller\n\n"
				+ "Graphics By:\nSam Carter\n\n"
				+ "Research Done By:\nAlex Miller\nSam Carter\n\n"
				+ "Engine:\nAndEngine\n\n"
				+ "Produced By:\nExampleStudio\n\n"
				+ "Title Track Music:\nhttp://opengameart.org/\ncontent/a-journey-awaits\n\n"
				+ "Promotion video Music:\nhttp://opengameart.org/content/heroism\n\n"
				+ "Sounds:\nhttp://soundbible.com\nhttp://opengameart.org\n\n"
				+ "Fonts:\nhttp://www.fontspace.com/"
				+ "\nastigmatic-one-eye-typographic-institute/spicy-rice\n\n"
				+ "Special Credit for Images:\nhttp://www.clker.com\n"
				+ "fhttp://opengameart.org\nhttp://freepsdfiles.net" + "\nhttp://powstudios.com\n";

		creditsText = new Text(0, 0, resourcesManager.mFontMediumY,
				creditsString, new TextOptions(HorizontalAlign.CENTER), vbom);
		// Centred horizontally and placed at y = CAMERA_HEIGHT, just below the visible area, so
		// the first frames scroll it into view.
		creditsText.setPosition((camera.getWidth() - creditsText.getWidth())
				/ 2f, camera.getHeight());
		infoChidScene.attachChild(creditsText);

		// Scrolls the credits upward; once they leave the screen they restart from the bottom
		infoChidScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float f) {
				// While a drag is in progress the frame update does nothing, leaving the position
				// to onScroll.
				if (!manualScrolling) {
					// Fully past the top when its bottom edge (y + height) is above 0; for a
					// 900-tall text that happens once y < -900.
					if ((creditsText.getHeight() + creditsText.getY()) < 0) {
						creditsFinished = true;
					}

					// Wraps the text back to the bottom when it has left the top, or when a drag
					// pushed it below the screen.
					if (((creditsText.getHeight() + creditsText.getY()) < 0)
							|| (creditsText.getY() > CAMERA_HEIGHT)) {
						creditsText.setPosition(creditsText.getX(),
								CAMERA_HEIGHT);
					} else {
						// Moves up by getDropDistance(8, f): one full camera height every 8
						// seconds whatever the frame rate. With a 720-tall camera and a 0.016 s
						// frame, that is 720 * 0.016 / 8 = 1.44 pixels.
						creditsText.setPosition(creditsText.getX(), creditsText
								.getY() - (float) getDropDistance(8, f));
					}

					// Flips backButtonDisplayed only once; nothing else in this class reads it.
					if (creditsFinished && backButtonDisplayed == false) {
						backButtonDisplayed = true;

					}
				}

			}
		});

		// Every touch is consumed by returning true. Down and move events set manualScrolling and
		// feed the scroll detector; the up event clears it so the automatic scroll resumes on the
		// next frame.
		infoChidScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionUp()) {
					manualScrolling = false;
				} else {
					manualScrolling = true;
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
				}

				return true;
			}
		});

		// SurfaceScrollDetector reports the finger movement between touch events as distances
		// passed to onScroll.
		mScrollDetector = new SurfaceScrollDetector(
				new ScrollDetector.IScrollDetectorListener() {

					@Override
					public void onScrollStarted(
							ScrollDetector pScollDetector, int pID,
							float pDistanceX, float pDistanceY) {
					}

					@Override
					public void onScroll(ScrollDetector pScollDetector,
							int pID, float pDistanceX, float pDistanceY) {
						// Applies the same bounds as the update handler so a drag can neither
						// leave the text off the top nor push it below the screen.
						if ((creditsText.getHeight() + creditsText.getY()) < 0) {
							creditsFinished = true;
						}

						if (((creditsText.getHeight() + creditsText.getY()) < 0)
								|| (creditsText.getY() > CAMERA_HEIGHT)) {
							creditsText.setPosition(creditsText.getX(),
									CAMERA_HEIGHT);
						} else {
							// Adds the vertical finger movement directly, so dragging up moves the
							// credits up by the same number of pixels.
							creditsText.setPosition(creditsText.getX(),
									creditsText.getY() + pDistanceY);
						}

					}

					@Override
					public void onScrollFinished(
							ScrollDetector pScollDetector, int pID,
							float pDistanceX, float pDistanceY) {
					}
				});

		// Enabled explicitly; the listener above forwards touches to it only while a finger is
		// down.
		mScrollDetector.setEnabled(true);

		infoChidScene.setOnSceneTouchListener(infoChidScene
				.getOnSceneTouchListener());
		// The close tile is registered last, after the scene-wide listener has been set.
		infoChidScene.registerTouchArea(backInfoBG);

		return infoChidScene;
	}

	/**
	 * Shared backdrop for all three overlays: a cave image filling the camera, and a 135-high
	 * plate whose top sits 177 above the bottom edge, which leaves a 42-pixel strip below it.
	 */
	private void createBackground(CameraScene settingCompleteScene) {
		Sprite bgSp = new Sprite(0, 0, resourcesManager.caveInsideTR, vbom);
		bgSp.setWidth(camera.getWidth());
		bgSp.setHeight(camera.getHeight());
		settingCompleteScene.attachChild(bgSp);

		Sprite menuScenePlate = new Sprite(0, CAMERA_HEIGHT - 177,
				resourcesManager.menuScenePlateTR, vbom);
		menuScenePlate.setHeight(135);
		menuScenePlate.setWidth(CAMERA_WIDTH);
		settingCompleteScene.attachChild(menuScenePlate);
	}

	/**
	 * Pixels to move in mSecondsElapsed seconds when a full camera height takes dropRate seconds;
	 * a smaller dropRate scrolls faster.
	 */
	public static double getDropDistance(double dropRate, float mSecondsElapsed) {
		return (CAMERA_HEIGHT * mSecondsElapsed / dropRate);
	}

	/**
	 * Used by the menu scene to show, hide or register the panels and buttons built by
	 * setSettingsScene; each getter returns null until that method has run.
	 */
	public Entity getSettingsLeftgroup() {
		return settingsLeftgroup;
	}

	public Entity getSettingsRighGroup() {
		return settingsRighGroup;
	}

	public TiledSprite getSoundSP() {
		return soundSP;
	}

	public TiledSprite getMusicSP() {
		return musicSP;
	}

	public TiledSprite getInfoSP() {
		return infoSP;
	}

	public TiledSprite getStatsSP() {
		return StatsSP;
	}

	public Sprite getMoreGameIconSP() {
		return moreGamesSP;
	}

	public TiledSprite getTutorailSP() {
		return tutorailSP;
	}

}
