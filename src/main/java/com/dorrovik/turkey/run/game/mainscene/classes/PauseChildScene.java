/*
 * Builds and runs the in-game pause overlay. It is a CameraScene with a left panel that shows
 * progress on the three current missions, a right panel that shows the daily task with a countdown
 * to midnight, and a bottom row of buttons for music, sound, a video reward, quit and resume. The
 * constructor builds every entity once from the ResourcesManager and Configuration singletons.
 * After that, the owner calls setChildScene to show the overlay, which first writes the ten-fold
 * mission types to the database, and calls saveMission to recompute mission values, copy them into
 * the widgets and refresh the daily panel. Mission counters live in Configuration and are keyed by
 * mission type through three parallel switches, and the mission list there is replaced each time a
 * count is written. Resume and quit unregister the buttons before handing control back to
 * MainScene, and setChildScene registers them again.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.ProgressBar;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.Calendar;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class PauseChildScene {

	/**
	 * The owning game scene. The overlay is installed on it as a child scene, and the resume and
	 * quit buttons call back into it.
	 */
	private MainScene scene;
	ResourcesManager resourcesManager;
	private Engine engine;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	private float CAMERA_WIDTH;
	private float CAMERA_HEIGHT;
	private mDailyMission dailyMissionObj;

	/**
	 * The overlay that setChildScene installs. Every button, both panels and the countdown timer
	 * handler hang off it.
	 */
	private CameraScene mPauseScene;
	private TiledSprite resumeSprite;
	private TiledSprite musicSP;
	private TiledSprite soundSP;
	private TiledSprite giftSP;
	private TiledSprite soundIconSP;
	private TiledSprite musicIconSP;
	private AnimatedSprite giftIconSP;
	private TiledSprite homeSprite;

	private Sprite pausedNameBG;
	private Text pausedText;
	private Text resumeText;
	private Text resumeShadowText;
	private Text mMissionText1;
	private Text mMissionText2;
	private Text mMissionText3;
	private Text mMissionAchivedText1;
	private Text mMissionAchivedText2;
	private Text mMissionAchivedText3;
	private TiledSprite mission1CompleteIcon;
	private TiledSprite mission2CompleteIcon;
	private TiledSprite mission3CompleteIcon;
	/**
	 * Fill layers of the three mission bars. setPauseSceneValues updates them with the integer
	 * percentages computed in missionValuesUpdate.
	 */
	private ProgressBar pro1;
	private ProgressBar pro2;
	private ProgressBar pro3;
	private Text mission;
	private Text missionShadow;
	/**
	 * Holds the left panel. It is positioned at (70, 80), so all of its children use coordinates
	 * relative to that corner.
	 */
	private Entity missionLeftgroup;
	private Entity pauseRightgroup;
	private CameraScene pauseScene;

	/**
	 * Caches filled by missionValuesUpdate. They are only drawn when setPauseSceneValues copies
	 * them into the widgets, so a change in Configuration shows only after both have run.
	 */
	private String des1, des2, des3;
	private int misionAchivedCount1;
	private int misionAchivedCount2;
	private int misionAchivedCount3;
	private int mission1Progress;
	private int mission2Progress;
	private int mission3Progress;
	private boolean mission1Complete;
	private boolean mission2Complete;
	private boolean mission3Complete;
	private int levelId;

	private Text dailyTaskItemName;
	private Entity dailyTaskItemEntity;
	private Entity dailyTaskIconEntity;
	private Sprite dailyTaskItemEntitySPIcon;
	private Text mTimeText;
	private Text dailyTaskTimeLeft;
	/**
	 * The countdown handler currently registered on mPauseScene. It is kept so the next
	 * changeDisplay can unregister it before registering a new one, and it is null until the first
	 * countdown starts.
	 */
	private TimerHandler timerHandler;
	/**
	 * Kept as a field because changeDisplay and the timer callback recentre right-panel text
	 * against this width long after construction.
	 */
	private int rightMenuWidth;
	private ProgressBar dt_pro;

	private static final String TIME_FORMAT = "00:00:00";

	/**
	 * ResourcesManager must already hold the engine, camera and loaded textures, and Configuration
	 * must hold at least three missions and a daily mission, because createChildScene reads all of
	 * them right away.
	 */
	public PauseChildScene(MainScene mainScene) {

		scene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		CAMERA_WIDTH = ResourcesManager.getInstance().camera.getWidth();
		CAMERA_HEIGHT = ResourcesManager.getInstance().camera.getHeight();
		// Read once here. The icon, name and countdown in the right panel are always taken through
		// this reference.
		dailyMissionObj = Configuration.getInstance().getMyDailyMission();
		createChildScene();
	}

	/**
	 * Draws a full-screen backdrop and a plate strip 135 high whose top sits 177 above the bottom
	 * edge. With a 720-high camera the plate starts at y 543, just behind the button row at y 530.
	 */
	private void createBackground(CameraScene mPauseScene) {
		Sprite bgSp = new Sprite(0, 0, resourcesManager.caveInsideTR, vbom);
		bgSp.setWidth(CAMERA_WIDTH);
		bgSp.setHeight(CAMERA_HEIGHT);
		mPauseScene.attachChild(bgSp);

		Sprite menuScenePlate = new Sprite(0, CAMERA_HEIGHT
				- (90 + 87), resourcesManager.menuScenePlateTR, vbom);
		menuScenePlate.setHeight(135);
		menuScenePlate.setWidth(CAMERA_WIDTH);
		mPauseScene.attachChild(menuScenePlate);
	}

	/**
	 * Builds the whole overlay in one pass. The achieved-count seeding must run before
	 * missionValuesUpdate, because that method reads the counters back from Configuration.
	 */
	private void createChildScene() {
		// Origin of the bottom button row, 90 from the left and 190 above the bottom edge. The
		// music, sound and gift buttons are offset 0, 140 and 280 from here.
		float xStartPos = 90f;
		float yStartPos = CAMERA_HEIGHT - (95f * 2);

		mPauseScene = new CameraScene(camera);
		createBackground(mPauseScene);

		int pausedNameBGWidth = 470;
		pausedNameBG = new Sprite(0, 0, resourcesManager.scorePanelTR, vbom);
		pausedNameBG.setWidth(pausedNameBGWidth);
		// Centred horizontally: with a 1280-wide camera, (1280 - 470) / 2 = 405. A y of -5 puts
		// the plate slightly above the top edge.
		pausedNameBG.setPosition((CAMERA_WIDTH - pausedNameBG.getWidth()) / 2,
				-5);
		mPauseScene.attachChild(pausedNameBG);

		pausedText = new Text(0, 0, resourcesManager.mFontLargeY, "Paused",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		// Centres the word inside the plate using the text's measured width, so it must come after
		// the Text is created.
		pausedText.setPosition(pausedNameBG.getX()
				+ (pausedNameBG.getWidth() - pausedText.getWidth()) / 2,
				pausedNameBG.getY() - 10);

		mPauseScene.attachChild(pausedText);

		int leftMenuWidth = 685;
		rightMenuWidth = 381;
		int menuHeight = 350;
		int xStartPosLeftMenu = 0;
		int xStartPosRightMenu = 0;
		int menuHeadingYPos = 20;

		missionLeftgroup = new Entity(0, 0);

		Sprite bgleft = new Sprite(xStartPosLeftMenu, 100,
				resourcesManager.bgMenuTR, vbom);
		bgleft.setWidth(leftMenuWidth);
		bgleft.setHeight(menuHeight);
		missionLeftgroup.attachChild(bgleft);

		// The padding spaces lengthen the initial string because AndEngine fixes a Text's
		// character capacity at the length of its first text. Here that is 19 characters, enough
		// for "Mission-Level-" plus up to five digits.
		mission = new Text(0, 0, resourcesManager.mFontLargeY,
				"  Mission-Level-1  ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mission.setPosition((leftMenuWidth - mission.getWidth()) / 2,
				menuHeadingYPos);
		missionLeftgroup.attachChild(mission);

		// Draws the same heading a second time, 3 to the right and 3 higher, as a shadow. Being
		// attached second, it draws over the first.
		missionShadow = new Text(0, 0, resourcesManager.mFontLargeY,
				"  Mission-Level-1  ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		missionShadow.setPosition((leftMenuWidth - missionShadow.getWidth())
				/ 2 + 3, 17);
		missionLeftgroup.attachChild(missionShadow);

		// Runs only while the Configuration flag is unset. It copies the achieved counts stored on
		// the three Mission records into the matching Configuration counters, so counting resumes
		// from saved values. Later constructions skip this step and keep whatever the counters
		// already hold.
		if (Configuration.getInstance().isMissionAchivedCountSet() == false) {
			misionAchivedCount1 = (((Mission) Configuration.getInstance()
					.getMissions().get(0)).get_mission_achieved_count());
			misionAchivedCount2 = (((Mission) Configuration.getInstance()
					.getMissions().get(1)).get_mission_achieved_count());
			misionAchivedCount3 = (((Mission) Configuration.getInstance()
					.getMissions().get(2)).get_mission_achieved_count());

			Configuration.getInstance().setMissionAchivedCountSet(true);

			// Each count goes into the counter that matches its mission's type, through the same
			// type-to-counter mapping that getMissionCount reads.
			updateCountInConfiguration(Configuration.getInstance()
					.getMissions().get(0), misionAchivedCount1);
			updateCountInConfiguration(Configuration.getInstance()
					.getMissions().get(1), misionAchivedCount2);
			updateCountInConfiguration(Configuration.getInstance()
					.getMissions().get(2), misionAchivedCount3);
		}

		// Must come after the seeding above, because it reads the achieved counts back from the
		// Configuration counters rather than from the Mission records.
		missionValuesUpdate();

		// Left-panel rows sit 100 apart: descriptions at y 100/200/300, bars at 150/250/350,
		// counts at 140/240/340 and check icons at 110/210/310. All of them sit inside this
		// entity, which is offset 35 down.
		Entity missionInsideLeftEntity = new Entity(xStartPosLeftMenu, 35);

		// Forty-two spaces reserve room for mission descriptions up to that length. The real text
		// is set later in setPauseSceneValues.
		mMissionText1 = new Text(xStartPosLeftMenu + 150, 100,
				resourcesManager.mFontSamllMedium,
				"                                          ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		mMissionText2 = new Text(xStartPosLeftMenu + 150, 200,
				resourcesManager.mFontSamllMedium,
				"                                          ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		mMissionText3 = new Text(xStartPosLeftMenu + 150, 300,
				resourcesManager.mFontSamllMedium,
				"                                          ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		missionInsideLeftEntity.attachChild((mMissionText1));
		missionInsideLeftEntity.attachChild((mMissionText2));
		missionInsideLeftEntity.attachChild((mMissionText3));

		// Each mission bar is a three-layer stack drawn in attach order: tile 0 of the bar texture
		// underneath, the ProgressBar fill 5 right and 4 down, then tile 1 of the same texture on
		// top at the same spot.
		TiledSprite progressbarSP1 = new TiledSprite(xStartPosLeftMenu + 150,
				150, resourcesManager.progressBarTR, vbom);
		progressbarSP1.setCurrentTileIndex(0);
		missionInsideLeftEntity.attachChild(progressbarSP1);

		TiledSprite progressbarSP2 = new TiledSprite(xStartPosLeftMenu + 150,
				250, resourcesManager.progressBarTR, vbom);
		progressbarSP2.setCurrentTileIndex(0);
		missionInsideLeftEntity.attachChild(progressbarSP2);

		TiledSprite progressbarSP3 = new TiledSprite(xStartPosLeftMenu + 150,
				350, resourcesManager.progressBarTR, vbom);
		progressbarSP3.setCurrentTileIndex(0);
		missionInsideLeftEntity.attachChild(progressbarSP3);

		// Mission bars are given 100 where the daily bar below is given 5. This matches the values
		// later passed to setProgress: a 0-100 percentage here against a 0-5 item count there.
		pro1 = new ProgressBar(xStartPosLeftMenu + 155, 154, 290, 20,
				100, 0, vbom);
		pro1.setFrameColor(1, 1, 1, 0);
		pro1.setBackColor(1, 1, 1, 0);
		pro1.setProgressColor(1, 0, 0, 100);
		pro1.setProgress(mission1Progress);

		pro2 = new ProgressBar(xStartPosLeftMenu + 155, 254, 290, 20,
				100, 0, vbom);
		pro2.setFrameColor(1, 1, 1, 0);
		pro2.setBackColor(1, 1, 1, 0);
		pro2.setProgressColor(1, 0, 0, 100);
		pro2.setProgress(mission2Progress);

		pro3 = new ProgressBar(xStartPosLeftMenu + 155, 354, 290, 20,
				100, 0, vbom);
		pro3.setFrameColor(1, 1, 1, 0);
		pro3.setBackColor(1, 0, 0, 0);
		pro3.setProgressColor(1, 0, 0, 100);
		pro3.setProgress(mission3Progress);

		missionInsideLeftEntity.attachChild(pro1);
		missionInsideLeftEntity.attachChild(pro2);
		missionInsideLeftEntity.attachChild(pro3);

		TiledSprite progressbarSP4 = new TiledSprite(xStartPosLeftMenu + 150,
				150, resourcesManager.progressBarTR, vbom);
		progressbarSP4.setCurrentTileIndex(1);
		missionInsideLeftEntity.attachChild(progressbarSP4);

		TiledSprite progressbarSP5 = new TiledSprite(xStartPosLeftMenu + 150,
				250, resourcesManager.progressBarTR, vbom);
		progressbarSP5.setCurrentTileIndex(1);
		missionInsideLeftEntity.attachChild(progressbarSP5);

		TiledSprite progressbarSP6 = new TiledSprite(xStartPosLeftMenu + 150,
				350, resourcesManager.progressBarTR, vbom);
		progressbarSP6.setCurrentTileIndex(1);
		missionInsideLeftEntity.attachChild(progressbarSP6);

		// The seventeen-character placeholder sets the capacity for the achieved count that
		// setPauseSceneValues writes as a decimal string.
		mMissionAchivedText1 = new Text(xStartPosLeftMenu + 465, 140,
				resourcesManager.mFontSamllMediumY, "0                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		mMissionAchivedText2 = new Text(xStartPosLeftMenu + 465, 240,
				resourcesManager.mFontSamllMediumY, "0                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		mMissionAchivedText3 = new Text(xStartPosLeftMenu + 465, 340,
				resourcesManager.mFontSamllMediumY, "0                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		missionInsideLeftEntity.attachChild(mMissionAchivedText1);
		missionInsideLeftEntity.attachChild(mMissionAchivedText2);
		missionInsideLeftEntity.attachChild(mMissionAchivedText3);

		// Tile 1 of the check texture marks a complete mission and tile 0 an open one.
		// setPauseSceneValues repeats this choice each time values are refreshed.
		mission1CompleteIcon = new TiledSprite(xStartPosLeftMenu + 70, 110,
				resourcesManager.missionCheckTR, vbom);
		missionInsideLeftEntity.attachChild(mission1CompleteIcon);
		if (mission1Complete) {
			mission1CompleteIcon.setCurrentTileIndex(1);
		} else {
			mission1CompleteIcon.setCurrentTileIndex(0);
		}

		mission2CompleteIcon = new TiledSprite(xStartPosLeftMenu + 70, 210,
				resourcesManager.missionCheckTR, vbom);
		missionInsideLeftEntity.attachChild(mission2CompleteIcon);
		if (mission2Complete) {
			mission2CompleteIcon.setCurrentTileIndex(1);
		} else {
			mission2CompleteIcon.setCurrentTileIndex(0);
		}

		mission3CompleteIcon = new TiledSprite(xStartPosLeftMenu + 70, 310,
				resourcesManager.missionCheckTR, vbom);
		missionInsideLeftEntity.attachChild(mission3CompleteIcon);
		if (mission3Complete) {
			mission3CompleteIcon.setCurrentTileIndex(1);
		} else {
			mission3CompleteIcon.setCurrentTileIndex(0);
		}

		missionLeftgroup.attachChild(missionInsideLeftEntity);

		// The position given here is overwritten by setPosition(840, 80) below, so the right
		// panel's children are laid out relative to that corner.
		pauseRightgroup = new Entity(0, xStartPosRightMenu);

		Sprite bgRight = new Sprite(0, 100, resourcesManager.bgRightMenuTR,
				vbom);
		bgRight.setWidth(rightMenuWidth);
		bgRight.setHeight(menuHeight);
		pauseRightgroup.attachChild(bgRight);

		Entity missionRightItemEntity = new Entity(0, 0);
		missionRightItemEntity.setPosition(0, 150);

		Text dailyMissions = new Text(0, 0, resourcesManager.mFontLargeY,
				"Daily Mission", new TextOptions(HorizontalAlign.CENTER), vbom);
		dailyMissions.setPosition((rightMenuWidth - dailyMissions.getWidth())
				/ 2, menuHeadingYPos);
		pauseRightgroup.attachChild(dailyMissions);

		Text dailyMissionshadow = new Text(0, 0, resourcesManager.mFontLargeY,
				"Daily Mission", new TextOptions(HorizontalAlign.CENTER), vbom);
		dailyMissionshadow.setPosition(
				(rightMenuWidth - dailyMissionshadow.getWidth()) / 2 + 3, 17);
		pauseRightgroup.attachChild(dailyMissionshadow);

		// The daily task column is stacked from measured positions: rays and icon at y 0 and 30,
		// the name at icon y + 100 = 130, the bar at name y + 55 = 185, "Time left" at 215 and the
		// countdown at 250. All of these sit inside this entity at y 115.
		dailyTaskItemEntity = new Entity(0, 115);
		Sprite raysBg = new Sprite(0, 0, resourcesManager.smallRaysTR, vbom);
		raysBg.setWidth(160);
		raysBg.setHeight(160);
		// Rotating about (80, 80), the centre of the 160 by 160 sprite, makes the rays spin in
		// place. The sprite's x is (381 - 160) / 2 = 110.5, and the loop repeats a 0 to 360 degree
		// turn every 5 seconds without end.
		raysBg.setRotationCenter(80, 80);
		raysBg.setPosition((rightMenuWidth - raysBg.getWidthScaled()) / 2, 0);
		RotationModifier rotationModifier = new RotationModifier(5, 0, 360);
		LoopEntityModifier sequenceEntityModifier = new LoopEntityModifier(
				rotationModifier);
		raysBg.registerEntityModifier(sequenceEntityModifier);
		dailyTaskItemEntity.attachChild(raysBg);

		dailyTaskIconEntity = new Entity(0, 0);
		// The icon texture comes from the daily mission at build time. changeDisplay attaches a
		// fresh sprite each time it runs, in case the task item has changed.
		dailyTaskItemEntitySPIcon = new Sprite(0, 0,
				dailyMissionObj.getDialyTaskItem(), vbom);
		dailyTaskItemEntitySPIcon.setWidth(100);
		dailyTaskItemEntitySPIcon.setHeight(100);
		dailyTaskItemEntitySPIcon.setPosition((rightMenuWidth - dailyTaskItemEntitySPIcon.getWidthScaled()) / 2, 30);

		dailyTaskIconEntity.attachChild(dailyTaskItemEntitySPIcon);
		dailyTaskItemEntity.attachChild(dailyTaskIconEntity);

		dailyTaskItemName = new Text(0, 0, resourcesManager.mFontSamllMedium, "                                ", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Shows the task name with the collected item count out of 5, for example "name (2/5)",
		// centred on the panel width and nudged 3 to the right.
		dailyTaskItemName.setText(dailyMissionObj.getdtName() + " (" + dailyMissionObj.getdtItemCount() + "/5)");
		dailyTaskItemName.setPosition((rightMenuWidth - dailyTaskItemName
				.getWidth()) / 2 + 3, dailyTaskItemEntitySPIcon.getY() + 100);

		dailyTaskItemEntity.attachChild(dailyTaskItemName);

		Entity dtProgressbarEntity = new Entity();
		TiledSprite dt_progressbar = new TiledSprite(0, 0,
				resourcesManager.progressBarTR, vbom);
		// The width is set before it is read for centring, giving an x of (381 - 240) / 2 = 70.5.
		dt_progressbar.setWidth(240);
		dt_progressbar.setCurrentTileIndex(0);
		dtProgressbarEntity.attachChild(dt_progressbar);
		dtProgressbarEntity.setPosition(
				(rightMenuWidth - dt_progressbar.getWidth()) / 2,
				dailyTaskItemName.getY() + 55);
		// progress bar

		dt_pro = new ProgressBar(5, 4, 235, 20,
				5, 0, vbom);
		dt_pro.setFrameColor(1, 1, 1, 0);
		dt_pro.setBackColor(1, 1, 1, 0);
		dt_pro.setProgressColor(1, 0, 0, 100);
		dtProgressbarEntity.attachChild(dt_pro);
		// The cover uses tile 1 at the bar's own origin and width 240, so it overlays the daily
		// fill the same way the mission bars' top layer does.
		TiledSprite progressbarCover = new TiledSprite(dt_progressbar.getX(),
				dt_progressbar.getY(), resourcesManager.progressBarTR, vbom);
		progressbarCover.setCurrentTileIndex(1);
		progressbarCover.setWidth(240);
		dtProgressbarEntity.attachChild(progressbarCover);

		dailyTaskItemEntity.attachChild(dtProgressbarEntity);
		dailyTaskTimeLeft = new Text(0, 0, resourcesManager.mFontSmall,
				"                                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		dailyTaskTimeLeft.setText("Time left");

		dailyTaskTimeLeft.setPosition(
				(rightMenuWidth - dailyTaskTimeLeft.getWidth()) / 2,
				dtProgressbarEntity.getY() + 30);
		dailyTaskItemEntity.attachChild(dailyTaskTimeLeft);

		// Created with an explicit capacity of 100 characters rather than the length of the
		// initial text, because both the countdown string and "Complete" are written here later.
		mTimeText = new Text(0, 0, resourcesManager.mFontSamllMediumY,
				"      00:00:00      ", 100, vbom);

		mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2,
				dailyTaskTimeLeft.getY() + 35);

		dailyTaskItemEntity.attachChild(mTimeText);

		pauseRightgroup.attachChild(dailyTaskItemEntity);

		pauseRightgroup.setPosition(840, 80);

		// Icons start on tile 1 and the button frames on tile 0. The block after the quit label
		// resets both from the stored music and sound settings before anything is shown.
		musicIconSP = new TiledSprite(xStartPos + 6, yStartPos + 5,
				resourcesManager.musicTR, vbom);
		musicIconSP.setScale(1.2f);
		musicIconSP.setCurrentTileIndex(1);

		musicSP = new TiledSprite(xStartPos, yStartPos,
				resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				// Acts only on release. Value 1 means music on; tile 0 shows the on state and tile
				// 1 the off state, on both the button and its icon. The choice is stored in
				// Configuration and the database, and the master volume goes to 0 or to
				// SFXManager.MUSIC_VOL_INIT.
				case TouchEvent.ACTION_UP:

					SFXManager.playSound(resourcesManager.buttonClickSound);

					if (Configuration.getInstance().getMusic() == 1) {
						Configuration.getInstance().setMusic(0);
						SetConfiguration.db.updateSettingMusic(0);
						musicSP.setCurrentTileIndex(1);
						musicIconSP.setCurrentTileIndex(1);
						engine.getMusicManager()
								.setMasterVolume(0);
					} else {
						Configuration.getInstance().setMusic(1);
						SetConfiguration.db.updateSettingMusic(1);
						musicSP.setCurrentTileIndex(0);
						musicIconSP.setCurrentTileIndex(0);
						engine.getMusicManager().setMasterVolume(
								SFXManager.MUSIC_VOL_INIT);
					}
					return true;
				}
				// Press, move and cancel events reach this line and return false, so the button
				// does not consume them.
				return false;
			}
		};

		soundIconSP = new TiledSprite(xStartPos + 140 + 6, yStartPos + 5,
				resourcesManager.soundTR, vbom);
		soundIconSP.setScale(1.2f);
		soundIconSP.setCurrentTileIndex(1);

		soundSP = new TiledSprite(xStartPos + 140, yStartPos,
				resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Works like the music toggle but for sound effects: it acts on release only, and
				// the sound manager's master volume switches between 0 and
				// SFXManager.SOUND_VOL_INIT.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					SFXManager.playSound(resourcesManager.buttonClickSound);

					if (Configuration.getInstance().getSound() == 1) {
						Configuration.getInstance().setSound(0);
						SetConfiguration.db.updateSettingSound(0);
						soundSP.setCurrentTileIndex(1);
						soundIconSP.setCurrentTileIndex(1);
						engine.getSoundManager().setMasterVolume(
								0);
					} else {
						Configuration.getInstance().setSound(1);
						SetConfiguration.db.updateSettingSound(1);
						soundSP.setCurrentTileIndex(0);
						soundIconSP.setCurrentTileIndex(0);
						engine.getSoundManager().setMasterVolume(
								SFXManager.SOUND_VOL_INIT);
					}
					return true;
				}
				return false;
			}
		};

		giftIconSP = new AnimatedSprite(xStartPos + 278, yStartPos - 3,
				resourcesManager.giftTR, vbom);
		giftIconSP.setScale(1);
		giftIconSP.setCurrentTileIndex(1);

		giftSP = new TiledSprite(xStartPos + 280, yStartPos,
				resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, 
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP: 

					SFXManager.playSound(resourcesManager.buttonClickSound);

					// Makes at most one connection attempt, then reads the flag again. A video
					// reward is requested only if the flag is set by then; otherwise the alert is
					// shown.
					if (!Configuration.getInstance().isTapjoyConnected()) {
						Configuration.getInstance().getMyTapJoyObj()
								.connectToTapjoy();
					}

					if (Configuration.getInstance().isTapjoyConnected()) {
						Configuration.getInstance().getMyTapJoyObj()
								.callVideoReward();
					} else {
						ResourcesManager.getInstance().activity
								.showCustomAlert("Cannot Connect to server");
					}
					return true;
				}
				return false;
			}
		};

		// Resume and quit share the playTR texture and the bottom row's y. Resume sits at x 930
		// and quit at x 630.
		int xPlayXPos = 930;
		final float yPlayyPos = yStartPos;

		resumeSprite = new TiledSprite(0, 0, resourcesManager.playTR, vbom) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A press shows tile 1 and plays the click. A release restores tile 0, removes all
				// five buttons' touch areas so no further tap lands while the game resumes, then
				// calls scene.resume. Other actions return false and are not consumed.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					resumeSprite.setCurrentTileIndex(1);
					break;
				case TouchEvent.ACTION_UP:
					resumeSprite.setCurrentTileIndex(0);
					unregisterTouchArea();
					scene.resume();
					break;
				default:
					return false;
				}
				return true;
			};
		};
		resumeSprite.setCurrentTileIndex(0);
		// The button is stretched 1.5 wide and 1.6 high. Its two labels are placed at fixed
		// offsets from (930, yStartPos) rather than from the scaled size.
		resumeSprite.setScaleX(1.5f);
		resumeSprite.setScaleY(1.6f);
		resumeSprite.setPosition(xPlayXPos, yPlayyPos);

		mPauseScene.registerTouchArea(resumeSprite);
		mPauseScene.attachChild(resumeSprite);

		resumeText = new Text(xPlayXPos - 10, yPlayyPos - 2,
				resourcesManager.mFontLarge, "RESUME",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mPauseScene.attachChild(resumeText);

		resumeShadowText = new Text(xPlayXPos - 8, yPlayyPos - 5,
				resourcesManager.mFontLarge, "RESUME",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mPauseScene.attachChild(resumeShadowText);

		homeSprite = new TiledSprite(0, 0, resourcesManager.playTR, vbom) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Unlike resume, a press sets tile 0, a release sets tile 1, and no click is
				// played. A release also removes every button's touch area before calling
				// scene.homemenu.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					homeSprite.setCurrentTileIndex(0);
					break;
				case TouchEvent.ACTION_UP:
					homeSprite.setCurrentTileIndex(1);
					unregisterTouchArea();
					scene.homemenu();
					break;
				default:
					return false;
				}
				return true;
			};
		};
		homeSprite.setCurrentTileIndex(0);
		homeSprite.setScaleX(1.5f);
		homeSprite.setScaleY(1.6f);
		homeSprite.setPosition(630, yPlayyPos);
		mPauseScene.registerTouchArea(homeSprite);
		mPauseScene.attachChild(homeSprite);

		// The quit label and its shadow use fixed coordinates offset from the button at x 630. The
		// shadow sits 2 right and 3 higher and is drawn after the label.
		Text homeText = new Text(655, yPlayyPos - 2,
				resourcesManager.mFontLarge, "QUIT",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mPauseScene.attachChild(homeText);

		Text homeTextShadowText = new Text(657, yPlayyPos - 5,
				resourcesManager.mFontLarge, "QUIT",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mPauseScene.attachChild(homeTextShadowText);

		// Syncs both toggles with the stored settings: a value of 1 selects tile 0 (on), and any
		// other value selects tile 1 (off).
		if (Configuration.getInstance().getMusic() == 1) {
			musicSP.setCurrentTileIndex(0);
			musicIconSP.setCurrentTileIndex(0);
		} else {
			musicSP.setCurrentTileIndex(1);
			musicIconSP.setCurrentTileIndex(1);
		}

		if (Configuration.getInstance().getSound() == 1) {
			soundSP.setCurrentTileIndex(0);
			soundIconSP.setCurrentTileIndex(0);
		} else {
			soundSP.setCurrentTileIndex(1);
			soundIconSP.setCurrentTileIndex(1);
		}

		// Resume and quit were registered already above, and these lines add the three toggle
		// buttons, so all five are touchable from construction on.
		mPauseScene.registerTouchArea(soundSP);
		mPauseScene.registerTouchArea(musicSP);
		mPauseScene.registerTouchArea(giftSP);

		soundSP.setScale(1.6f);
		musicSP.setScale(1.6f);
		giftSP.setScale(1.6f);

		mPauseScene.attachChild(soundSP);
		mPauseScene.attachChild(musicSP);
		mPauseScene.attachChild(soundIconSP);
		mPauseScene.attachChild(musicIconSP);
		// Frame durations of 800, 100, 100 and 100 ms: the gift icon holds its first frame, then
		// runs through three quick frames.
		giftIconSP.animate(new long[] { 800, 100, 100, 100 });
		mPauseScene.attachChild(giftSP);
		mPauseScene.attachChild(giftIconSP);

		// Attach order sets draw order. The two panels are attached after the buttons, so they
		// draw over anything they overlap.
		mPauseScene.attachChild(pauseRightgroup);

		mPauseScene.attachChild(missionLeftgroup);
		// With its own background disabled, the overlay lets the scene behind show wherever it
		// draws nothing, but the full-screen cave sprite covers that area here.
		mPauseScene.setBackgroundEnabled(false);
		missionLeftgroup.setPosition(70, 80);
		pauseRightgroup.setPosition(840, 80);

		pauseScene = new CameraScene(camera);
		pauseScene.setBackgroundEnabled(false);
	}

	/**
	 * Reads the three missions at indexes 0 to 2 of Configuration's list, so fewer than three
	 * throws IndexOutOfBoundsException. Achieved counts come from the Configuration counters
	 * through getMissionCount, while descriptions and totals come from the Mission records.
	 */
	private void missionValuesUpdate() {
		des1 = (((Mission) Configuration.getInstance().getMissions().get(0))
				.get_mission_des());
		des2 = (((Mission) Configuration.getInstance().getMissions().get(1))
				.get_mission_des());
		des3 = (((Mission) Configuration.getInstance().getMissions().get(2))
				.get_mission_des());

		misionAchivedCount1 = getMissionCount(((Mission) Configuration
				.getInstance().getMissions().get(0)));
		misionAchivedCount2 = getMissionCount(((Mission) Configuration
				.getInstance().getMissions().get(1)));
		misionAchivedCount3 = getMissionCount(((Mission) Configuration
				.getInstance().getMissions().get(2)));

		int misionTotalCount1 = (((Mission) Configuration.getInstance()
				.getMissions().get(0)).get_mission_total_count());
		int misionTotalCount2 = (((Mission) Configuration.getInstance()
				.getMissions().get(1)).get_mission_total_count());
		int misionTotalCount3 = (((Mission) Configuration.getInstance()
				.getMissions().get(2)).get_mission_total_count());

		// Integer percentages: 3 of 10 gives 30, and 1 of 3 gives 33 because the remainder is
		// dropped. A total count of 0 would throw ArithmeticException.
		mission1Progress = misionAchivedCount1 * 100 / misionTotalCount1;
		mission2Progress = misionAchivedCount2 * 100 / misionTotalCount2;
		mission3Progress = misionAchivedCount3 * 100 / misionTotalCount3;

		mission1Complete = IsMissionComplete(misionAchivedCount1,
				misionTotalCount1);
		mission2Complete = IsMissionComplete(misionAchivedCount2,
				misionTotalCount2);
		mission3Complete = IsMissionComplete(misionAchivedCount3,
				misionTotalCount3);

		levelId = Configuration.getInstance().getLevel();
	}

	/**
	 * Maps a mission type to the Configuration counter it tracks. Each counter answers to two
	 * types, n and ten times n (coins are 1 and 10, score is 15 and 150), and any other type
	 * yields 0.
	 */
	private int getMissionCount(Mission mission) {

		int type = mission.get_mission_type();

		int missionCount = 0;

		switch (type) {
		case 1:
		case 10:
			missionCount = Configuration.getInstance().getMissionCoinCount();
			break;
		case 2:
		case 20:
			missionCount = Configuration.getInstance().getMissionTurkeyCount();
			break;
		case 3:
		case 30:
			missionCount = Configuration.getInstance().getMissionEnemyCount();
			break;
		case 4:
		case 40:
			missionCount = Configuration.getInstance().getMissionMilesCount();
			break;
		case 5:
		case 50:
			missionCount = Configuration.getInstance().getMissionCaveCount();
			break;
		case 6:
		case 60:
			missionCount = Configuration.getInstance().getMissionPowerCount();
			break;
		case 7:
		case 70:
			missionCount = Configuration.getInstance()
					.getMissionFlyingEnemyCount();
			break;
		case 8:
		case 80:
			missionCount = Configuration.getInstance()
					.getMissionWalkingEnemyCount();
			break;
		case 9:
		case 90:
			missionCount = Configuration.getInstance()
					.getMissionUpgradeAvtaarCount();
			break;
		case 11:
		case 110:
			missionCount = Configuration.getInstance()
					.getMissionUpgradePowerCount();
			break;
		case 12:
		case 120:
			missionCount = Configuration.getInstance().getMissionUsePowerUpsCount();
			break;
		case 13:
		case 130:
			missionCount = Configuration.getInstance().getMissionCollectPowersCount();
			break;
		case 14:
		case 140:
			missionCount = Configuration.getInstance().getMissionSpendCoinsCount();
			break;
		case 15:
		case 150:
			missionCount = Configuration.getInstance().getMissionScoreCount();
			break;

		}

		return missionCount;
	}

	/**
	 * A mission is complete only when the achieved count equals the total exactly. For example, 10
	 * of 10 turns the check icon on.
	 */
	private boolean IsMissionComplete(int misionAchivedCount,
			int misionTotalCount) {
		boolean missionCompleteFlag = false;

		if (misionAchivedCount == misionTotalCount)
			missionCompleteFlag = true;
		else
			missionCompleteFlag = false;

		return missionCompleteFlag;
	}

	/**
	 * First writes the ten-fold mission types to the database, then installs the overlay as a
	 * child scene with modal update and modal touch. The game scene below stops updating and stops
	 * receiving touches while still being drawn. Unregistering before registering keeps each
	 * button listed once, including after resume or quit removed them.
	 */
	public void setChildScene(HUD gameHUD) {

		updateMultipleTypeMissionIntoDB();

		scene.setChildScene(mPauseScene, false, true, true);
		unregisterTouchArea();
		registerTouchArea();
	}

	/**
	 * All three missions are fetched before any write. update replaces Configuration's list after
	 * each write, but these references stay the objects from the original list.
	 */
	private void updateMultipleTypeMissionIntoDB() {

		Mission mission1 = Configuration.getInstance().getMissions().get(0);
		Mission mission2 = Configuration.getInstance().getMissions().get(1);
		Mission mission3 = Configuration.getInstance().getMissions().get(2);

		updateDB(mission1);
		updateDB(mission2);
		updateDB(mission3);
	}

	/**
	 * Only the ten-fold types from 10 to 150 are written to the database here. Single-digit types
	 * and unknown types write nothing.
	 */
	private void updateDB(Mission mission) {
		int type = mission.get_mission_type();

		int missionCount = 0;

		switch (type) {
		case 10:
			missionCount = Configuration.getInstance().getMissionCoinCount();
			update(mission, missionCount);
			break;
		case 20:
			missionCount = Configuration.getInstance().getMissionTurkeyCount();
			update(mission, missionCount);
			break;
		case 30:
			missionCount = Configuration.getInstance().getMissionEnemyCount();
			update(mission, missionCount);
			break;
		case 40:
			missionCount = Configuration.getInstance().getMissionMilesCount();
			update(mission, missionCount);
			break;
		case 50:
			missionCount = Configuration.getInstance().getMissionCaveCount();
			update(mission, missionCount);
			break;
		case 60:
			missionCount = Configuration.getInstance().getMissionPowerCount();
			update(mission, missionCount);
			break;
		case 70:
			missionCount = Configuration.getInstance()
					.getMissionFlyingEnemyCount();
			update(mission, missionCount);
			break;
		case 80:
			missionCount = Configuration.getInstance()
					.getMissionWalkingEnemyCount();
			update(mission, missionCount);
			break;
		case 90:
			missionCount = Configuration.getInstance()
					.getMissionUpgradeAvtaarCount();
			update(mission, missionCount);
			break;
		case 110:
			missionCount = Configuration.getInstance()
					.getMissionUpgradePowerCount();
			update(mission, missionCount);
			break;
		case 120:
			missionCount = Configuration.getInstance().getMissionUsePowerUpsCount();
			update(mission, missionCount);
			break;
		case 130:
			missionCount = Configuration.getInstance().getMissionCollectPowersCount();
			update(mission, missionCount);
			break;
		case 140:
			missionCount = Configuration.getInstance().getMissionSpendCoinsCount();
			update(mission, missionCount);
			break;
		case 150:
			missionCount = Configuration.getInstance().getMissionScoreCount();
			update(mission, missionCount);
			break;
		}

	}

	/**
	 * Stores the count as the mission's achieved count in the database, then reloads the current
	 * level's missions and replaces Configuration's list with them, so later getMissions calls
	 * return the reloaded objects.
	 */
	private void update(Mission mission, int missionCount) {
		SetConfiguration.db.updateMissionAchivedCount(
				mission.get_mission_id(), missionCount);

		List<Mission> arrMissions = SetConfiguration.db
				.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());

		Configuration.getInstance().setMissions(arrMissions);
	}

	/**
	 * Detaches each listed entity and the overlay from its parent, then disposes them. Finally it
	 * disposes the overlay itself and detaches its remaining children. Call it only once the
	 * overlay is no longer shown.
	 */
	public void destroy() {
		// Detach All and Detach Scene

		missionLeftgroup.detachSelf();
		pauseRightgroup.detachSelf();

		musicIconSP.detachSelf();
		musicSP.detachSelf();
		soundIconSP.detachSelf();
		soundSP.detachSelf();
		giftSP.detachSelf();
		resumeSprite.detachSelf();
		resumeText.detachSelf();
		homeSprite.detachSelf();
		resumeShadowText.detachSelf();
		mPauseScene.detachSelf();

		missionLeftgroup.dispose();
		pauseRightgroup.dispose();

		musicIconSP.dispose();
		musicSP.dispose();
		soundIconSP.dispose();
		soundSP.dispose();
		giftSP.dispose();
		resumeSprite.dispose();
		resumeText.dispose();
		homeSprite.dispose();
		resumeShadowText.dispose();

		mPauseScene.dispose();
		mPauseScene.detachChildren();

	}

	/**
	 * Copies the values cached by missionValuesUpdate into the widgets. The strings must fit the
	 * capacities fixed at construction: 42 characters for a description, 17 for a count and 19 for
	 * the heading.
	 */
	public void setPauseSceneValues() {

		mMissionText1.setText(des1);
		mMissionText2.setText(des2);
		mMissionText3.setText(des3);

		pro1.setProgress(mission1Progress);
		pro2.setProgress(mission2Progress);
		pro3.setProgress(mission3Progress);

		if (mission1Complete) {
			mission1CompleteIcon.setCurrentTileIndex(1);
		} else {
			mission1CompleteIcon.setCurrentTileIndex(0);
		}

		if (mission2Complete) {
			mission2CompleteIcon.setCurrentTileIndex(1);
		} else {
			mission2CompleteIcon.setCurrentTileIndex(0);
		}

		if (mission3Complete) {
			mission3CompleteIcon.setCurrentTileIndex(1);
		} else {
			mission3CompleteIcon.setCurrentTileIndex(0);
		}

		mMissionAchivedText1.setText(Integer.toString(misionAchivedCount1));
		mMissionAchivedText2.setText(Integer.toString(misionAchivedCount2));
		mMissionAchivedText3.setText(Integer.toString(misionAchivedCount3));

		String levelText = "Mission-Level-" + Integer.toString(levelId);
		mission.setText(levelText);
		missionShadow.setText(levelText);
	}

	/**
	 * Recomputes values from Configuration, pushes them to the widgets, then refreshes the daily
	 * panel. The first two steps must run in this order, or the widgets show the previous values.
	 */
	public void saveMission() {
		missionValuesUpdate();
		setPauseSceneValues();
		changeDisplay();
	}

	/**
	 * Removes all five buttons from the overlay's touch list. Resume and quit call it on release,
	 * and setChildScene calls it before registering the buttons again.
	 */
	public void unregisterTouchArea() {
		mPauseScene.unregisterTouchArea(resumeSprite);
		mPauseScene.unregisterTouchArea(homeSprite);
		mPauseScene.unregisterTouchArea(soundSP);
		mPauseScene.unregisterTouchArea(musicSP);
		mPauseScene.unregisterTouchArea(giftSP);
	}

	public void registerTouchArea() {
		mPauseScene.registerTouchArea(resumeSprite);
		mPauseScene.registerTouchArea(homeSprite);
		mPauseScene.registerTouchArea(soundSP);
		mPauseScene.registerTouchArea(musicSP);
		mPauseScene.registerTouchArea(giftSP);
	}

	/**
	 * The inverse of getMissionCount: writes count into the counter that type n or ten times n
	 * reads. Unknown types write nothing.
	 */
	private void updateCountInConfiguration(Mission mission, int count) {
		int type = mission.get_mission_type();
		switch (type) {
		case 1:
		case 10:
			Configuration.getInstance().setMissionCoinCount(count);
			break;
		case 2:
		case 20:
			Configuration.getInstance().setMissionTurkeyCount(count);
			break;
		case 3:
		case 30:
			Configuration.getInstance().setMissionEnemyCount(count);
			break;
		case 4:
		case 40:
			Configuration.getInstance().setMissionMilesCount(count);
			break;
		case 5:
		case 50:
			Configuration.getInstance().setMissionCaveCount(count);
			break;
		case 6:
		case 60:
			Configuration.getInstance().setMissionPowerCount(count);
			break;
		case 7:
		case 70:
			Configuration.getInstance().setMissionFlyingEnemyCount(count);
			break;
		case 8:
		case 80:
			Configuration.getInstance().setMissionWalkingEnemyCount(count);
			break;
		case 9:
		case 90:
			Configuration.getInstance().setMissionUpgradeAvtaarCount(count);
			break;
		case 11:
		case 110:
			Configuration.getInstance().setMissionUpgradePowerCount(count);
			break;
		case 12:
		case 120:
			Configuration.getInstance().setMissionUsePowerUpsCount(count);
			break;
		case 13:
		case 130:
			Configuration.getInstance().setMissionCollectPowersCount(count);
			break;
		case 14:
		case 140:
			Configuration.getInstance().setMissionSpendCoinsCount(count);
			break;
		case 15:
		case 150:
			Configuration.getInstance().setMissionScoreCount(count);
			break;
		}
	}

	// Daily Mission Update

	private void changeDisplay() {

		// Runs before the item count and the dailyTaskdateBefore flag are read below.
		dailyMissionObj.checkDailyTaskComplete();

		// Detaching the original icon sprite is queued on the update thread, while detachChildren
		// below clears the holder at once. The field keeps pointing to the original sprite, whose
		// y of 30 still positions the name text, matching the y of the replacement.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				dailyTaskIconEntity.detachChild(dailyTaskItemEntitySPIcon);

			}
		});

		dailyTaskIconEntity.detachChildren();
		// A new icon sprite is built from the current daily task item and centred the same way as
		// the original: (381 - 100) / 2 = 140.5.
		Sprite mdailyTaskItemEntitySPIcon = new Sprite(0, 0,
				dailyMissionObj.getDialyTaskItem(), vbom);
		mdailyTaskItemEntitySPIcon.setWidth(100);
		mdailyTaskItemEntitySPIcon.setHeight(100);
		mdailyTaskItemEntitySPIcon.setPosition((rightMenuWidth - mdailyTaskItemEntitySPIcon.getWidthScaled()) / 2, 30);

		dailyTaskIconEntity.attachChild(mdailyTaskItemEntitySPIcon);

		// The countdown branch runs only while fewer than 5 items are collected and the static
		// dailyTaskdateBefore flag is false. Both other branches show the finished state: "(5/5)",
		// "Time left" hidden, "Complete" moved up to the label's y, and the bar set to 5.
		if (dailyMissionObj.getdtItemCount() < 5) {

			if (!mDailyMission.dailyTaskdateBefore) {
				// Fires every second and repeats. The text is recentred on each tick because its
				// width changes with the digits. The previous pause's timer goes first, or it would
				// keep writing the countdown once the task shows "Complete".
				mPauseScene.unregisterUpdateHandler(timerHandler);
				timerHandler = new TimerHandler(1, true, new ITimerCallback() {
					// No calendar second equals -1, so every call that passes this value gets a
					// formatted time back.
					int lastSecond = -1;

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						String timeLeftTextSuffix = setTimeLeft(lastSecond);
						mTimeText.setText(timeLeftTextSuffix);

						mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2, dailyTaskTimeLeft.getY() + 35);
					}
				});
				mPauseScene.registerUpdateHandler(timerHandler);
				dailyTaskTimeLeft.setVisible(true);

				dailyTaskItemName.setText(dailyMissionObj.getdtName() + " ("+ dailyMissionObj.getdtItemCount() + "/5)");
				dailyTaskItemName.setPosition((rightMenuWidth - dailyTaskItemName.getWidth()) / 2 + 3, dailyTaskItemEntitySPIcon.getY() + 100);
				// Here the bar receives the raw item count, which is 0 to 4 in this branch.
				dt_pro.setProgress(dailyMissionObj.getdtItemCount());
			} else {
				mPauseScene.unregisterUpdateHandler(timerHandler);
				dailyTaskItemName.setText(dailyMissionObj.getdtName() + " (5/5)");
				dailyTaskItemName.setPosition((rightMenuWidth - dailyTaskItemName.getWidth()) / 2 + 3, dailyTaskItemEntitySPIcon.getY() + 100);
				dailyTaskTimeLeft.setVisible(false);
				mTimeText.setText("Complete");
				mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2, dailyTaskTimeLeft.getY());
				dt_pro.setProgress(5);
			}
		} else {
			// Reached when 5 or more items are collected, whatever the date flag holds.
			mPauseScene.unregisterUpdateHandler(timerHandler);
			dailyTaskItemName.setText(dailyMissionObj.getdtName() + " (5/5)");
			dailyTaskItemName.setPosition((rightMenuWidth - dailyTaskItemName.getWidth()) / 2 + 3, dailyTaskItemEntitySPIcon.getY() + 100);
			dailyTaskTimeLeft.setVisible(false);
			mTimeText.setText("Complete");
			mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2, dailyTaskTimeLeft.getY());
			dt_pro.setProgress(5);
		}
	}

	/**
	 * Builds the time left until local midnight as H:M:S without zero padding, using Calendar's
	 * current time. At 22:15:30 it computes 86400 - 80130 = 6270 s, which is 1 h, 6270 % 3600 / 60
	 * = 44 min and 30 s, giving "1:44:30". Exactly at midnight it gives "24:0:0". It returns an
	 * empty string when lastSecond equals the current second.
	 */
	protected String setTimeLeft(int lastSecond) {
		String timeLeftTextSuffix = "";
		Calendar c = Calendar.getInstance();
		int second = c.get(Calendar.SECOND);
		if (lastSecond != second) {
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			// seconds remaining until midnight
			int secondsLeft = 24 * 3600 - (hour * 3600 + minute * 60 + second);
			int timeLeftHour = secondsLeft / 3600;
			int timeLeftMinute = secondsLeft % 3600 / 60;
			int timelftSecond = secondsLeft % 60;
			timeLeftTextSuffix = String.valueOf(timeLeftHour) + ":"
					+ timeLeftMinute + ":" + timelftSecond;
		}
		return timeLeftTextSuffix;
	}

}
