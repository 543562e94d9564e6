/*
 * Builds and refreshes the main menu's mission panels: a left group with three missions, each
 * showing a description, progress bar, achieved count and check icon, and a right group with the
 * daily mission's icon, item count, progress bar and a countdown to midnight. setMissionScene must
 * run first. It reads the mission data through missionValuesUpdate, creates every entity, attaches
 * both groups hidden to the MainMenuScene and, once per Configuration flag, copies the achieved
 * counts into Configuration by mission type. saveMission later rereads the three Missions from
 * Configuration at indices 0, 1 and 2 and pushes the values into the existing entities. It then
 * rebuilds the daily mission part, registering a one-second timer only while that task is
 * unfinished.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.ProgressBar;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

import java.util.Calendar;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class MissionScene {

	private Entity missionLeftgroup, missionRightgroup, dailyTaskItemEntity,
			dailyTaskIconEntity;
	private Sprite dailyTaskItemEntitySPIcon;
	private Text dailyTaskItemName, dailyTaskTimeLeft,mTimeText;
	private ProgressBar dt_pro;
	private Text mMissionText1, mMissionText2, mMissionText3;
	private Text mission, missionShadow;
	/**
	 * Filled by missionValuesUpdate and read by setMissionScene and setPauseSceneValues, so each
	 * refresh must recompute them before redrawing.
	 */
	private boolean mission1Complete, mission2Complete, mission3Complete;
	/**
	 * Percentages from 0 upward, truncated by integer division: 1 achieved of 3 gives 100/3 = 33.
	 */
	private int mission1Progress, mission2Progress, mission3Progress;
	private TiledSprite mission1CompleteIcon, mission2CompleteIcon,
			mission3CompleteIcon;
	private ProgressBar pro1, pro2, pro3;
	private Text mMissionAchivedText1, mMissionAchivedText2,
			mMissionAchivedText3;
	private int misionAchivedCount1, misionAchivedCount2, misionAchivedCount3;
	private String des1, des2, des3;
	private int levelId;
	/**
	 * Taken from Configuration once in the constructor; changeDisplay reuses this same object for
	 * every refresh.
	 */
	private mDailyMission dailyMissionObj;

	/**
	 * Kept as a field because changeDisplay and the timer callback re-centre texts against it long
	 * after setMissionScene returns.
	 */
	private int rightMenuWidth;
	MainMenuScene mainMenuScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	Engine engine;

	public MissionScene(MainMenuScene mainMenuScene) {
		this.mainMenuScene = mainMenuScene;
		resourcesManager = ResourcesManager.getInstance();
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		engine = ResourcesManager.getInstance().engine;
		// Fetched here, so Configuration must already hold a daily mission before the scene object
		// is created.
		dailyMissionObj = Configuration.getInstance().getMyDailyMission();
	}

	public void setMissionScene() {
		// Panel sizes in scene units; the left group is later placed at x 70 and the right at x
		// 840, so the 685-wide left panel ends at 755.
		int leftMenuWidth = 685;
		rightMenuWidth = 381;
		int menuHeight = 350;
		int menuHeadingYPos = 20;

		missionLeftgroup = new Entity(0, 0);
		Sprite bgleft = new Sprite(0, 100, resourcesManager.bgMenuTR, vbom);
		bgleft.setWidth(leftMenuWidth);
		bgleft.setHeight(menuHeight);
		missionLeftgroup.attachChild(bgleft);

		mission = new Text(0, 0, resourcesManager.mFontLargeY,
				"  Mission-Level-1  ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		// Centred in the left panel. The shadow copy below sits 3 units right and 3 units higher
		// (y 17 against 20).
		mission.setPosition((leftMenuWidth - mission.getWidth()) / 2,
				menuHeadingYPos);
		missionLeftgroup.attachChild(mission);

		missionShadow = new Text(0, 0, resourcesManager.mFontLargeY,
				"  Mission-Level-1  ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		missionShadow.setPosition(
				(leftMenuWidth - missionShadow.getWidth()) / 2 + 3, 17);
		missionLeftgroup.attachChild(missionShadow);

		// Must run before the block below, which writes the achieved counts that this call reads
		// into the fields.
		missionValuesUpdate();
		// The flag is set before writing, so these counts are copied into Configuration only once
		// until something clears the flag.
		if (!Configuration.getInstance().isMissionAchivedCountSet()) {
			Configuration.getInstance().setMissionAchivedCountSet(true);
			updateCountInConfiguration(Configuration.getInstance()
					.getMissions().get(0), misionAchivedCount1);
			updateCountInConfiguration(Configuration.getInstance()
					.getMissions().get(1), misionAchivedCount2);
			updateCountInConfiguration(Configuration.getInstance()
					.getMissions().get(2), misionAchivedCount3);
		}
		// Offsets all mission rows down by 35; rows are spaced 100 apart, with text at y 100, 200
		// and 300 and bars 50 below each.
		Entity missionInsideLeftEntity = new Entity(0, 35);
		// The runs of spaces reserve character capacity, because an AndEngine Text sizes its
		// buffer from its initial string and setPauseSceneValues later replaces the text.
		mMissionText1 = new Text(150, 100, resourcesManager.mFontSamllMedium,
				"                                          ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mMissionText2 = new Text(150, 200, resourcesManager.mFontSamllMedium,
				"                                          ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mMissionText3 = new Text(150, 300, resourcesManager.mFontSamllMedium,
				"                                          ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		missionInsideLeftEntity.attachChild(mMissionText1);
		missionInsideLeftEntity.attachChild(mMissionText2);
		missionInsideLeftEntity.attachChild(mMissionText3);

		// Tile 0 of the progress bar texture is drawn before the bars, and tile 1 (progressbarSP4
		// to SP6) is attached after them. AndEngine draws children in attach order, so tile 1 lies
		// on top of each bar.
		TiledSprite progressbarSP1 = new TiledSprite(150, 150,
				resourcesManager.progressBarTR, vbom);
		progressbarSP1.setCurrentTileIndex(0);
		missionInsideLeftEntity.attachChild(progressbarSP1);

		TiledSprite progressbarSP2 = new TiledSprite(150, 250,
				resourcesManager.progressBarTR, vbom);
		progressbarSP2.setCurrentTileIndex(0);
		missionInsideLeftEntity.attachChild(progressbarSP2);

		TiledSprite progressbarSP3 = new TiledSprite(150, 350,
				resourcesManager.progressBarTR, vbom);
		progressbarSP3.setCurrentTileIndex(0);
		missionInsideLeftEntity.attachChild(progressbarSP3);

		// Built with 100 where dt_pro uses 5; each value matches the range of values later passed
		// to setProgress (percent here, item count there).
		pro1 = new ProgressBar(155, 154, 290, 20, 100, 0, vbom);
		pro1.setFrameColor(1, 1, 1, 0);
		pro1.setBackColor(1, 1, 1, 0);
		pro1.setProgressColor(1, 0, 0, 100);
		pro1.setProgress(mission1Progress);

		pro2 = new ProgressBar(155, 254, 290, 20, 100, 0, vbom);
		pro2.setFrameColor(1, 1, 1, 0);
		pro2.setBackColor(1, 1, 1, 0);
		pro2.setProgressColor(1, 0, 0, 100);
		pro2.setProgress(mission2Progress);

		pro3 = new ProgressBar(155, 354, 290, 20, 100, 0, vbom);
		pro3.setFrameColor(1, 1, 1, 0);
		pro3.setBackColor(1, 0, 0, 0);
		pro3.setProgressColor(1, 0, 0, 100);
		pro3.setProgress(mission3Progress);

		missionInsideLeftEntity.attachChild(pro1);
		missionInsideLeftEntity.attachChild(pro2);
		missionInsideLeftEntity.attachChild(pro3);

		TiledSprite progressbarSP4 = new TiledSprite(150, 150,
				resourcesManager.progressBarTR, vbom);
		progressbarSP4.setCurrentTileIndex(1);
		missionInsideLeftEntity.attachChild(progressbarSP4);

		TiledSprite progressbarSP5 = new TiledSprite(150, 250,
				resourcesManager.progressBarTR, vbom);
		progressbarSP5.setCurrentTileIndex(1);
		missionInsideLeftEntity.attachChild(progressbarSP5);

		TiledSprite progressbarSP6 = new TiledSprite(150, 350,
				resourcesManager.progressBarTR, vbom);
		progressbarSP6.setCurrentTileIndex(1);
		missionInsideLeftEntity.attachChild(progressbarSP6);

		// Achieved-count labels right of each bar; the "0" placeholder is replaced by
		// setPauseSceneValues.
		mMissionAchivedText1 = new Text(465, 140,
				resourcesManager.mFontSamllMediumY, "0                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mMissionAchivedText2 = new Text(465, 240,
				resourcesManager.mFontSamllMediumY, "0                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		mMissionAchivedText3 = new Text(465, 340,
				resourcesManager.mFontSamllMediumY, "0                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);

		missionInsideLeftEntity.attachChild(mMissionAchivedText1);
		missionInsideLeftEntity.attachChild(mMissionAchivedText2);
		missionInsideLeftEntity.attachChild(mMissionAchivedText3);

		mission1CompleteIcon = new TiledSprite(70, 110,
				resourcesManager.missionCheckTR, vbom);
		missionInsideLeftEntity.attachChild(mission1CompleteIcon);
		// Check icon tile 1 marks a complete mission and tile 0 an incomplete one;
		// setPauseSceneValues repeats the same choice on refresh.
		if (mission1Complete)
			mission1CompleteIcon.setCurrentTileIndex(1);
		else
			mission1CompleteIcon.setCurrentTileIndex(0);

		mission2CompleteIcon = new TiledSprite(70, 210,
				resourcesManager.missionCheckTR, vbom);
		missionInsideLeftEntity.attachChild(mission2CompleteIcon);
		if (mission2Complete)
			mission2CompleteIcon.setCurrentTileIndex(1);
		else
			mission2CompleteIcon.setCurrentTileIndex(0);

		mission3CompleteIcon = new TiledSprite(70, 310,
				resourcesManager.missionCheckTR, vbom);
		missionInsideLeftEntity.attachChild(mission3CompleteIcon);
		if (mission3Complete)
			mission3CompleteIcon.setCurrentTileIndex(1);
		else
			mission3CompleteIcon.setCurrentTileIndex(0);

		missionLeftgroup.attachChild(missionInsideLeftEntity);

		missionRightgroup = new Entity(0, 0);
		Sprite bgRight = new Sprite(0, 100, resourcesManager.bgRightMenuTR,
				vbom);
		bgRight.setWidth(rightMenuWidth);
		bgRight.setHeight(menuHeight);
		missionRightgroup.attachChild(bgRight);

		Entity missionRightItemEntity = new Entity(0, 0);
		// The value given here replaces the (0, 0) from the constructor.
		missionRightItemEntity.setPosition(0, 150);

		Text dailyMissions = new Text(0, 0, resourcesManager.mFontLargeY,
				"Daily Mission", new TextOptions(HorizontalAlign.CENTER), vbom);
		dailyMissions.setPosition((rightMenuWidth - dailyMissions.getWidth())
				/ 2, menuHeadingYPos);
		missionRightgroup.attachChild(dailyMissions);

		Text dailyMissionshadow = new Text(0, 0, resourcesManager.mFontLargeY,
				"Daily Mission", new TextOptions(HorizontalAlign.CENTER), vbom);
		dailyMissionshadow.setPosition(
				(rightMenuWidth - dailyMissionshadow.getWidth()) / 2 + 3, 17);
		missionRightgroup.attachChild(dailyMissionshadow);

		dailyTaskItemEntity = new Entity(0, 115);

		// The rays sprite is 160 square, with its rotation centre at its middle (80, 80), so it
		// spins in place behind the icon. With a right width of 381 it sits at x (381 - 160) / 2 =
		// 110.5.
		Sprite raysBg = new Sprite(0, 0, resourcesManager.smallRaysTR, vbom);
		raysBg.setWidth(160);
		raysBg.setHeight(160);
		raysBg.setRotationCenter(80, 80);
		raysBg.setPosition((rightMenuWidth - raysBg.getWidthScaled()) / 2, 0);

		// One full turn every 5 seconds, repeated without end by the loop modifier.
		RotationModifier rotationModifier = new RotationModifier(5, 0, 360);
		LoopEntityModifier sequenceEntityModifier = new LoopEntityModifier(
				rotationModifier);
		raysBg.registerEntityModifier(sequenceEntityModifier);

		dailyTaskItemEntity.attachChild(raysBg);

		dailyTaskIconEntity = new Entity(0, 0);

		// The icon is held in a field and positioned at y 30; later texts are placed relative to
		// that y.
		dailyTaskItemEntitySPIcon = new Sprite(0, 0,
				dailyMissionObj.getDialyTaskItem(), vbom);
		dailyTaskItemEntitySPIcon.setWidth(100);
		dailyTaskItemEntitySPIcon.setHeight(100);
		dailyTaskItemEntitySPIcon.setPosition(
				(rightMenuWidth - dailyTaskItemEntitySPIcon.getWidthScaled())/2, 30);
		dailyTaskIconEntity.attachChild(dailyTaskItemEntitySPIcon);
		dailyTaskItemEntity.attachChild(dailyTaskIconEntity);

		dailyTaskItemName = new Text(0, 0, resourcesManager.mFontSamllMedium,
				"                                ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		// The task total is fixed at 5 in the label, matching dt_pro's 5 and the check in
		// changeDisplay.
		dailyTaskItemName.setText(dailyMissionObj.getdtName()+" ("+dailyMissionObj.getdtItemCount()+"/5)");
		// With the icon at y 30 the name lands at y 130, offset 3 right of centre.
		dailyTaskItemName.setPosition((rightMenuWidth - dailyTaskItemName
				.getWidth()) / 2 + 3, dailyTaskItemEntitySPIcon.getY() + 100);
		dailyTaskItemEntity.attachChild(dailyTaskItemName);

		Entity dtProgressbarEntity = new Entity();
		TiledSprite dt_progressbar = new TiledSprite(0, 0,
				resourcesManager.progressBarTR, vbom);
		dt_progressbar.setWidth(240);
		dt_progressbar.setCurrentTileIndex(0);

		dtProgressbarEntity.attachChild(dt_progressbar);
		// The bar strip is forced to width 240 and centred at x (381 - 240) / 2 = 70.5, at y 130 +
		// 55 = 185.
		dtProgressbarEntity.setPosition(
				(rightMenuWidth - dt_progressbar.getWidth()) / 2,
				dailyTaskItemName.getY() + 55);

		// Inset 5 and 4 inside the strip, so the fill sits within the frame drawn by the tile-1
		// cover attached next.
		dt_pro = new ProgressBar(5, 4, 235, 20, 5, 0, vbom);
		dt_pro.setFrameColor(1, 1, 1, 0);
		dt_pro.setBackColor(1, 1, 1, 0);
		dt_pro.setProgressColor(1, 0, 0, 100);

		dtProgressbarEntity.attachChild(dt_pro);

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
		// Placed 30 below the bar entity (y 215); mTimeText goes 35 lower, at 250.
		dailyTaskTimeLeft.setPosition((rightMenuWidth - dailyTaskTimeLeft
				.getWidth()) / 2, dtProgressbarEntity.getY() + 30);
		dailyTaskItemEntity.attachChild(dailyTaskTimeLeft);
		
		mTimeText = new Text(0, 0, resourcesManager.mFontSamllMediumY,
				"      00:00:00      ", 100, vbom);

		mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2,
				dailyTaskTimeLeft.getY() + 35);
		dailyTaskItemEntity.attachChild(mTimeText);
		missionRightgroup.attachChild(dailyTaskItemEntity);

		missionLeftgroup.setPosition(70, 80);
		missionRightgroup.setPosition(840, 80);

		// Both groups are attached hidden; showing them is left to whoever calls the getters.
		mainMenuScene.attachChild(missionLeftgroup);
		mainMenuScene.attachChild(missionRightgroup);

		missionLeftgroup.setVisible(false);
		missionRightgroup.setVisible(false);
	}

	/**
	 * Reads description, achieved and total counts from the three Missions at list indices 0 to 2,
	 * so Configuration must hold at least three.
	 */
	private void missionValuesUpdate() {
		des1 = (Configuration.getInstance().getMissions().get(0))
				.get_mission_des();
		des2 = (Configuration.getInstance().getMissions().get(1))
				.get_mission_des();
		des3 = (Configuration.getInstance().getMissions().get(2))
				.get_mission_des();

		misionAchivedCount1 = (Configuration.getInstance().getMissions().get(0))
				.get_mission_achieved_count();
		misionAchivedCount2 = (Configuration.getInstance().getMissions().get(1))
				.get_mission_achieved_count();
		misionAchivedCount3 = (Configuration.getInstance().getMissions().get(2))
				.get_mission_achieved_count();

		int misionTotalCount1 = (Configuration.getInstance().getMissions()
				.get(0)).get_mission_total_count();
		int misionTotalCount2 = (Configuration.getInstance().getMissions()
				.get(1)).get_mission_total_count();
		int misionTotalCount3 = (Configuration.getInstance().getMissions()
				.get(2)).get_mission_total_count();

		// Integer percentage; a total count of zero would throw ArithmeticException, so totals are
		// expected to be positive. Example: 3 of 10 gives 300 / 10 = 30.
		mission1Progress = (100 * (misionAchivedCount1)) / (misionTotalCount1);
		mission2Progress = (100 * (misionAchivedCount2)) / (misionTotalCount2);
		mission3Progress = (100 * (misionAchivedCount3)) / (misionTotalCount3);

		mission1Complete = IsMissionComplete(misionAchivedCount1,
				misionTotalCount1);
		mission2Complete = IsMissionComplete(misionAchivedCount2,
				misionTotalCount2);
		mission3Complete = IsMissionComplete(misionAchivedCount3,
				misionTotalCount3);

		// Stored for the "Mission-Level-N" heading built in setPauseSceneValues.
		levelId = Configuration.getInstance().getLevel();
	}

	/**
	 * Requires setMissionScene to have created the texts, bars and icons; it only writes the
	 * values computed by the last missionValuesUpdate into them.
	 */
	public void setPauseSceneValues() {
		mMissionText1.setText(des1);
		mMissionText2.setText(des2);
		mMissionText3.setText(des3);

		pro1.setProgress(mission1Progress);
		pro2.setProgress(mission2Progress);
		pro3.setProgress(mission3Progress);

		if (mission1Complete)
			mission1CompleteIcon.setCurrentTileIndex(1);
		else
			mission1CompleteIcon.setCurrentTileIndex(0);

		if (mission2Complete)
			mission2CompleteIcon.setCurrentTileIndex(1);
		else
			mission2CompleteIcon.setCurrentTileIndex(0);

		if (mission3Complete)
			mission3CompleteIcon.setCurrentTileIndex(1);
		else
			mission3CompleteIcon.setCurrentTileIndex(0);

		mMissionAchivedText1.setText(Integer.toString(misionAchivedCount1));
		mMissionAchivedText2.setText(Integer.toString(misionAchivedCount2));
		mMissionAchivedText3.setText(Integer.toString(misionAchivedCount3));

		// Replaces the padded placeholder in both heading copies; their positions are not
		// recomputed, so the new text keeps the old left edge.
		String levelText = "Mission-Level-" + Integer.toString(levelId);
		mission.setText(levelText);
		missionShadow.setText(levelText);

	}

	/**
	 * Only an exact match counts, so an achieved count above the total yields false.
	 */
	private boolean IsMissionComplete(int misionAchivedCount,
			int misionTotalCount) {
		boolean missionCompleteFlag;
		if (misionAchivedCount == misionTotalCount)
			missionCompleteFlag = true;
		else
			missionCompleteFlag = false;
		return missionCompleteFlag;
	}

	/**
	 * The order matters: fields are refreshed first, because setPauseSceneValues and changeDisplay
	 * only read them.
	 */
	public void saveMission() {
		missionValuesUpdate();
		setPauseSceneValues();
		changeDisplay();
	}

	private void changeDisplay() {
		
		// Called before reading the item count and dailyTaskdateBefore below, so the branch sees
		// the updated task state.
		dailyMissionObj.checkDailyTaskComplete();
		// The original icon field is detached on the update thread, while detachChildren clears
		// the entity at once. The new icon is a local, so the field keeps pointing at the first
		// sprite, whose y of 30 still drives the name's position.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				dailyTaskIconEntity.detachChild(dailyTaskItemEntitySPIcon);
			}
		});
		dailyTaskIconEntity.detachChildren();
		Sprite mdailyTaskItemEntitySPIcon = new Sprite(0, 0,
				dailyMissionObj.getDialyTaskItem(), vbom);
		mdailyTaskItemEntitySPIcon.setWidth(100);
		mdailyTaskItemEntitySPIcon.setHeight(100);
		mdailyTaskItemEntitySPIcon.setPosition(
				(rightMenuWidth - mdailyTaskItemEntitySPIcon.getWidthScaled())/2, 30);
		dailyTaskIconEntity.attachChild(mdailyTaskItemEntitySPIcon);
		// A countdown runs only while fewer than 5 items are collected and the flag is false;
		// otherwise the panel shows 5/5 and "Complete".
		if(dailyMissionObj.getdtItemCount()<5 && !mDailyMission.dailyTaskdateBefore){
			// Fires every second on the scene's update loop. lastSecond stays -1 here, so no real
			// second matches it.
			mainMenuScene.unregisterUpdateHandler(timerHandler);
			timerHandler =  new TimerHandler(1, true, new ITimerCallback() {
				
				int lastSecond = -1;
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					String timeLeftTextSuffix = setTimeLeft(lastSecond);
					mTimeText.setText(timeLeftTextSuffix);
					mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2,
							dailyTaskTimeLeft.getY() + 35);
				}
			});
			// Registered on the menu scene, so it ticks only while that scene is updated. The
			// unregister just above keeps repeated calls from stacking handlers.
			mainMenuScene.registerUpdateHandler(timerHandler);
			dailyTaskTimeLeft.setVisible(true);
			dailyTaskItemName.setText(dailyMissionObj.getdtName()+" ("+dailyMissionObj.getdtItemCount()+"/5)");
			dailyTaskItemName.setPosition((rightMenuWidth - dailyTaskItemName
					.getWidth()) / 2 + 3, dailyTaskItemEntitySPIcon.getY() + 100);
			// The bar follows the raw item count, 0 to 5, on the same scale as dt_pro's 5.
			dt_pro.setProgress(dailyMissionObj.getdtItemCount());
		}else{
			// Stops any countdown so it cannot overwrite the "Complete" text below.
			mainMenuScene.unregisterUpdateHandler(timerHandler);
			dailyTaskItemName.setText(dailyMissionObj.getdtName()+" (5/5)");
			dailyTaskItemName.setPosition((rightMenuWidth - dailyTaskItemName
					.getWidth()) / 2 + 3, dailyTaskItemEntitySPIcon.getY() + 100);
			dailyTaskTimeLeft.setVisible(false);
			mTimeText.setText("Complete");
			// With "Time left" hidden, the text moves up to that label's y (215) to take its
			// place.
			mTimeText.setPosition((rightMenuWidth - mTimeText.getWidth()) / 2,
					dailyTaskTimeLeft.getY());
			dt_pro.setProgress(5);
		}
		
	}

	public Entity getMissionLeftgroup() {
		return missionLeftgroup;
	}

	public Entity getMissionRightgroup() {
		return missionRightgroup;
	}

	/**
	 * Maps a mission type to the matching Configuration counter. Each type n and its tenfold value
	 * share a case, for example 4 and 40 both set the miles count. Types with no case write
	 * nothing.
	 */
	private void updateCountInConfiguration(Mission mission, int missionCount) {
		int missionType = mission.get_mission_type();
		switch (missionType) {
		// Type 10 appears only here, beside 1, so it sets the coin count rather than a counter of
		// its own.
		case 1:
		case 10:
			Configuration.getInstance().setMissionCoinCount(missionCount);
			break;

		case 2:
		case 20:
			Configuration.getInstance().setMissionTurkeyCount(missionCount);
			break;

		case 3:
		case 30:
			Configuration.getInstance().setMissionEnemyCount(missionCount);
			break;

		case 4:
		case 40:
			Configuration.getInstance().setMissionMilesCount(missionCount);
			break;

		case 5:
		case 50:
			Configuration.getInstance().setMissionCaveCount(missionCount);
			break;

		case 6:
		case 60:
			Configuration.getInstance().setMissionPowerCount(missionCount);
			break;

		case 7:
		case 70:
			Configuration.getInstance().setMissionFlyingEnemyCount(missionCount);
			break;

		case 8:
		case 80:
			Configuration.getInstance().setMissionWalkingEnemyCount(
					missionCount);
			break;

		case 9:
		case 90:
			Configuration.getInstance().setMissionUpgradeAvtaarCount(
					missionCount);
			break;

		case 11:
		case 110:
			Configuration.getInstance().setMissionUpgradePowerCount(
					missionCount);
			break;

		case 12:
		case 120:
			Configuration.getInstance().setMissionUsePowerUpsCount(missionCount);
			break;

		case 13:
		case 130:
			Configuration.getInstance().setMissionCollectPowersCount(
					missionCount);
			break;

		case 14:
		case 140:
			Configuration.getInstance().setMissionSpendCoinsCount(missionCount);
			break;
		case 15:
		case 150:
			Configuration.getInstance().setMissionScoreCount(missionCount);
			break;
		}

	}

	private TimerHandler timerHandler;
	private static final String TIME_FORMAT = "00:00:00";

	// Builds the time left in the current day as "h:m:s"; empty when the
	// current second equals lastSecond.
	protected String setTimeLeft(int lastSecond) {

		String timeLeftTextSuffix = "";
		Calendar c = Calendar.getInstance();
		int second = c.get(Calendar.SECOND);
		if (lastSecond != second) {
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			// Seconds until midnight. At 23:59:30 that is 86400 - 86370 = 30, shown as "0:0:30".
			// At 00:00:00 it is 86400, shown as "24:0:0".
			int secondsLeft = 24 * 3600 - (hour * 3600 + minute * 60 + second);
			int timeLeftHour = secondsLeft / 3600;
			int timeLeftMinute = secondsLeft % 3600 / 60;
			int timelftSecond = secondsLeft % 60;

			String s = String.valueOf(timeLeftHour);
			// Parts are not zero-padded, so 5 minutes and 7 seconds left shows as "0:5:7".
			timeLeftTextSuffix = s + ":" + timeLeftMinute + ":" + timelftSecond;
		}
		return timeLeftTextSuffix;
	}
}
