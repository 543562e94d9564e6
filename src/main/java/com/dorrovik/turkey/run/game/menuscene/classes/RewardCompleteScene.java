/*
 * Builds and drives an overlay camera scene that announces earned rewards over the main menu: a
 * mission or level completion, a found treasure, or a finished daily mission.
 * createMissionCompleteBackground must run before anything else, since it creates the scene, its
 * animated backdrop and the three container entities that the show methods fill. showRewardScene
 * attaches the overlay when any of the three reward flags in Constants is set. showScenes then
 * shows the highest-priority pending reward and clears its flag, and each later tap repeats this
 * until no flag is left and the overlay is removed. The mission view reads mission progress and
 * the level from Configuration and moves the previous-completion counter forward.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.List;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RewardCompleteScene {

	/**
	 * Created by createMissionCompleteBackground; it stays null until then, so showRewardScene and
	 * showScenes throw a NullPointerException if they are called first.
	 */
	private CameraScene rewardCompleteScene;
	/**
	 * One container per reward kind; showScenes makes only the one being shown visible, and the
	 * matching show method attaches that reward's title, frame and coin count to it.
	 */
	private Entity entityDailyMissionComplete;
	private Entity entityDailyTreasureComplete;
	private Entity entityMissionComplete;
	MainMenuScene mainMenuScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	/**
	 * Horizontal space in pixels between a mission's check icon and its description text.
	 */
	private float gap=20;

	/**
	 * Caches the engine's vertex buffer manager and camera from the ResourcesManager singleton, so
	 * that singleton must already hold them when this object is built.
	 */
	public RewardCompleteScene(MainMenuScene main) {
		this.mainMenuScene = main;
		resourcesManager = ResourcesManager.getInstance();
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
	}

	/**
	 * The scene starts hidden; showRewardScene makes it visible only when there is a reward to
	 * show.
	 */
	public CameraScene createMissionCompleteBackground() {
		rewardCompleteScene = new CameraScene(camera);
		rewardCompleteScene.setVisible(false);
		setBackGround(rewardCompleteScene);
		return rewardCompleteScene;
	}

	public CameraScene getRewardCompleteScene() {
		return rewardCompleteScene;
	}

	/**
	 * Sets up everything that does not depend on a particular reward: the touch handler, the
	 * backdrop and the three empty containers.
	 */
	public void setBackGround(CameraScene rewardCompleteScene) {

		// each tap advances to the next pending reward, or closes the scene
		rewardCompleteScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionUp()) {
					showScenes();
				}
				// Returning false leaves the touch unconsumed, so the tap is not reported as
				// handled.
				return false;
			}
		});

		// Colour components are given on AndEngine's 0 to 1 scale, so 81f / 255f is about 0.32
		// green and 8f / 255f about 0.03 blue.
		Background bg = new Background(0.0f, 81f / 255f, 8f / 255f);
		rewardCompleteScene.setBackground(bg);

		Sprite missionBGGradient = new Sprite(0, 0, resourcesManager.BlackGradientTR, vbom);
		missionBGGradient.setWidth(camera.getWidth());
		missionBGGradient.setHeight(camera.getHeight());
		// Once the size is set to the camera size, both centring offsets come out as zero, so the
		// gradient exactly covers the screen.
		missionBGGradient.setPosition((camera.getWidth() - missionBGGradient.getWidth()) / 2, (camera.getHeight() - missionBGGradient.getHeight()) / 2);
		rewardCompleteScene.attachChild(missionBGGradient);

		AnimatedSprite bgSp = new AnimatedSprite(0, 0, resourcesManager.bonusBgTR, vbom);
		bgSp.setWidth(camera.getWidth());
		bgSp.setHeight(camera.getHeight() / 2);
		// Animates through the texture's tiles at 100 ms per frame.
		bgSp.animate(100);
		rewardCompleteScene.attachChild(bgSp);

		AnimatedSprite bgSp2 = new AnimatedSprite(0, camera.getHeight() / 2, resourcesManager.bonusBgTR, vbom);
		bgSp2.setWidth(camera.getWidth());
		bgSp2.setHeight(camera.getHeight() / 2);
		// The lower copy starts halfway down the screen and is flipped on both axes, so it mirrors
		// the animated pattern of the top half.
		bgSp2.setFlippedVertical(true);
		bgSp2.setFlippedHorizontal(true);
		bgSp2.animate(100);
		rewardCompleteScene.attachChild(bgSp2);

		// All three containers sit at the origin, so children attached to them use screen
		// coordinates directly.
		entityDailyMissionComplete = new Entity(0, 0);
		entityDailyTreasureComplete = new Entity(0, 0);
		entityMissionComplete = new Entity(0, 0);
		rewardCompleteScene.attachChild(entityDailyMissionComplete);
		rewardCompleteScene.attachChild(entityDailyTreasureComplete);
		rewardCompleteScene.attachChild(entityMissionComplete);
	}

	/**
	 * Adds a fresh title, frame and coin count to the daily-mission container on every call,
	 * showing the coin amount of the current daily mission.
	 */
	public void showDailyMissionCompletScene() {

		Sprite title = new Sprite(0, 0, resourcesManager.toastTR, vbom);
		// Centring uses (cameraWidth - 683) / 2; a camera 1280 wide, for example, puts the
		// banner's left edge at 298.5.
		title.setWidth(683);
		title.setHeight(100);
		title.setPosition((camera.getWidth() - title.getWidth()) / 2, 30);
		entityDailyMissionComplete.attachChild(title);

		Text dailymissionCompleteTitleTxt = new Text(0, 0, resourcesManager.mFontLargeGray, "Daily Mission Complete", vbom);
		dailymissionCompleteTitleTxt.setPosition((camera.getWidth() - dailymissionCompleteTitleTxt.getWidth()) / 2, title.getY() + 5);
		entityDailyMissionComplete.attachChild(dailymissionCompleteTitleTxt);

		Entity frameEntity = new Entity(0, 0);
		Sprite frame = new Sprite(0, 0, resourcesManager.dm_frameTR, vbom);
		frame.setWidth(280);
		frame.setHeight(280);
		// The centring offset goes on the wrapping entity, while the frame itself stays at 0,0
		// inside it. frame.getX() and getY() below are therefore 0, and the text and coin are
		// positioned relative to the frame.
		frameEntity.setPosition((camera.getWidth() - frame.getWidth()) / 2, (camera.getHeight() - frame.getHeight()) / 2);
		frameEntity.attachChild(frame);

		String missionCompleteCoinCountText = Integer.toString(Configuration.getInstance().getMyDailyMission().getDt_coins());

		Text dailymissionCompleteCoinTxt = new Text(0, 0, resourcesManager.mFontLarge, missionCompleteCoinCountText, vbom);
		dailymissionCompleteCoinTxt.setPosition(frame.getX() + (frame.getWidth() - dailymissionCompleteCoinTxt.getWidth()) / 2, frame.getY() + (frame.getHeight() - dailymissionCompleteCoinTxt.getHeight()) / 2);

		Sprite dailyMissioncoinSp = new Sprite(0, 0, resourcesManager.coinTiledTR, vbom);
		// The coin sits directly under the amount text, starting at the text's y plus its height.
		dailyMissioncoinSp.setPosition(frame.getX() + (frame.getWidth() - dailyMissioncoinSp.getWidth()) / 2, dailymissionCompleteCoinTxt.getY() + dailymissionCompleteCoinTxt.getHeight());

		// AndEngine ScaleModifier(duration, from, to): the frame group grows from half to full
		// size over half a second.
		ScaleModifier scaleModifier = new ScaleModifier(0.5f, 0.5f, 1.0f);
		frameEntity.registerEntityModifier(scaleModifier);

		frameEntity.attachChild(dailymissionCompleteCoinTxt);
		frameEntity.attachChild(dailyMissioncoinSp);
		entityDailyMissionComplete.attachChild(frameEntity);

	}

	/**
	 * Same layout as the daily-mission view, but it fills the treasure container and shows
	 * Configuration's daily reward coin amount.
	 */
	public void showDailyTreasureCompleteScene() {
		Sprite title = new Sprite(0, 0, resourcesManager.toastTR, vbom);
		title.setWidth(683);
		title.setHeight(100);
		title.setPosition((camera.getWidth() - title.getWidth()) / 2, 30);
		entityDailyTreasureComplete.attachChild(title);

		Text dailymissionCompleteTitleTxt = new Text(0, 0, resourcesManager.mFontLargeGray, "Treasure Found", vbom);
		dailymissionCompleteTitleTxt.setPosition((camera.getWidth() - dailymissionCompleteTitleTxt.getWidth()) / 2, title.getY() + 5);
		entityDailyTreasureComplete.attachChild(dailymissionCompleteTitleTxt);

		Entity frameEntity = new Entity(0, 0);
		Sprite frame = new Sprite(0, 0, resourcesManager.dm_frameTR, vbom);
		frame.setWidth(280);
		frame.setHeight(280);
		frameEntity.setPosition((camera.getWidth() - frame.getWidth()) / 2, (camera.getHeight() - frame.getHeight()) / 2);
		frameEntity.attachChild(frame);

		String missionCompleteCoinCountText = Integer.toString(Configuration.getInstance().getDailyRewardCoins());

		Text dailymissionCompleteCoinTxt = new Text(0, 0, resourcesManager.mFontLarge, missionCompleteCoinCountText, vbom);
		dailymissionCompleteCoinTxt.setPosition(frame.getX() + (frame.getWidth() - dailymissionCompleteCoinTxt.getWidth()) / 2, frame.getY() + (frame.getHeight() - dailymissionCompleteCoinTxt.getHeight()) / 2);

		Sprite dailyMissioncoinSp = new Sprite(0, 0, resourcesManager.coinTiledTR, vbom);
		dailyMissioncoinSp.setPosition(frame.getX() + (frame.getWidth() - dailyMissioncoinSp.getWidth()) / 2, dailymissionCompleteCoinTxt.getY() + dailymissionCompleteCoinTxt.getHeight());

		ScaleModifier scaleModifier = new ScaleModifier(0.5f, 0.5f, 1.0f);
		frameEntity.registerEntityModifier(scaleModifier);

		frameEntity.attachChild(dailymissionCompleteCoinTxt);
		frameEntity.attachChild(dailyMissioncoinSp);
		entityDailyTreasureComplete.attachChild(frameEntity);
	}

	/**
	 * Reads the first three missions, so the mission list must hold at least three entries or get
	 * throws IndexOutOfBoundsException.
	 */
	public void showMissonCompleteScene() {

		int count = Constants.MISSION_COMPLETE_COUNT - Constants.MISSION_COMPLETE_COUNT_PREVIOIUS;
		List<Mission> missions = Configuration.getInstance().getMissions();

		boolean mission1CompleteFlag = iscompleteMission(missions.get(0).get_mission_achieved_count(), missions.get(0).get_mission_total_count());
		boolean mission2CompleteFlag = iscompleteMission(missions.get(1).get_mission_achieved_count(), missions.get(1).get_mission_total_count());
		boolean mission3CompleteFlag = iscompleteMission(missions.get(2).get_mission_achieved_count(), missions.get(2).get_mission_total_count());

		// reward depends on how many missions were completed since the last display
		int missionCompleteCoinCount = 0;
		int level = Configuration.getInstance().getLevel();
		if (count == 1) {
			// The reward scales with both count and level; for example, at level 3 with count 2
			// the amount is 3 * 400 = 1200. Any count other than 1, 2 or 3, including 0, leaves
			// the reward at 0.
			missionCompleteCoinCount = level * 200;
		} else if (count == 2) {
			missionCompleteCoinCount = level * 400;
		} else if (count == 3) {
			missionCompleteCoinCount = level * 600;
		}

		Sprite title = new Sprite(0, 0, resourcesManager.toastTR, vbom);
		title.setWidth(683);
		title.setHeight(100);
		title.setPosition((camera.getWidth() - title.getWidth()) / 2, 30);
		entityMissionComplete.attachChild(title);

		String textMessage=null;
		// The heading says "Level Complete" only when all three missions are complete, and
		// "Mission Complete" otherwise.
		if (mission1CompleteFlag && mission2CompleteFlag && mission3CompleteFlag) {
			textMessage = "Level Complete";
		}else{
			textMessage="Mission Complete";
		}

		// AndEngine sizes a Text's character buffer from its initial string, so the 20-space
		// placeholder leaves room for either 14- or 16-character heading passed to setText.
		Text dailymissionCompleteTitleTxt = new Text(0, 0, resourcesManager.mFontLargeGray, "                    ", vbom);
		dailymissionCompleteTitleTxt.setText(textMessage);
		dailymissionCompleteTitleTxt.setPosition((camera.getWidth() - dailymissionCompleteTitleTxt.getWidth()) / 2, title.getY() + 5);
		entityMissionComplete.attachChild(dailymissionCompleteTitleTxt);

		Entity frameEntity = new Entity(0, 0);
		Sprite frame = new Sprite(0, 0, resourcesManager.dm_frameTR, vbom);
		frame.setWidth(280);
		frame.setHeight(280);
		// Unlike the other two views, this frame sits below the title rather than at screen
		// centre: its top is 30 + 100 + 30 = 160.
		frameEntity.setPosition((camera.getWidth() - frame.getWidth()) / 2, title.getY() + title.getHeight() + (30 * 1.00f));
		frameEntity.attachChild(frame);

		String missionCompleteCoinCountText = Integer.toString(missionCompleteCoinCount);

		Text dailymissionCompleteCoinTxt = new Text(0, 0, resourcesManager.mFontLarge, missionCompleteCoinCountText, vbom);
		dailymissionCompleteCoinTxt.setPosition(frame.getX() + (frame.getWidth() - dailymissionCompleteCoinTxt.getWidth()) / 2, frame.getY() + (frame.getHeight() - dailymissionCompleteCoinTxt.getHeight()) / 2);

		Sprite dailyMissioncoinSp = new Sprite(0, 0, resourcesManager.coinTiledTR, vbom);
		dailyMissioncoinSp.setPosition(frame.getX() + (frame.getWidth() - dailyMissioncoinSp.getWidth()) / 2, dailymissionCompleteCoinTxt.getY() + dailymissionCompleteCoinTxt.getHeight());

		ScaleModifier scaleModifier = new ScaleModifier(0.5f, 0.5f, 1.0f);
		frameEntity.registerEntityModifier(scaleModifier);

		frameEntity.attachChild(dailymissionCompleteCoinTxt);
		frameEntity.attachChild(dailyMissioncoinSp);
		entityMissionComplete.attachChild(frameEntity);

		Sprite toast_mission1 = new Sprite(0, 0, resourcesManager.toastTR, vbom);
		toast_mission1.setWidth(800);
		// The three 800-wide mission rows start at y 440. Each later row sits 30 pixels below the
		// previous one, using the texture's own height because no height is set.
		toast_mission1.setPosition((camera.getWidth() - toast_mission1.getWidth()) / 2, 440);
		entityMissionComplete.attachChild(toast_mission1);
		Sprite toast_mission2 = new Sprite(0, 0, resourcesManager.toastTR, vbom);
		toast_mission2.setWidth(800);
		toast_mission2.setPosition((camera.getWidth() - toast_mission2.getWidth()) / 2, toast_mission1.getY() + toast_mission1.getHeight() + 30);
		entityMissionComplete.attachChild(toast_mission2);
		Sprite toast_mission3 = new Sprite(0, 0, resourcesManager.toastTR, vbom);
		toast_mission3.setWidth(800);
		toast_mission3.setPosition((camera.getWidth() - toast_mission3.getWidth()) / 2, toast_mission2.getY() + toast_mission2.getHeight() + 30);
		entityMissionComplete.attachChild(toast_mission3);

		TiledSprite completeIconSP1 = new TiledSprite(toast_mission1.getX() + 20, toast_mission1.getY() + 5, resourcesManager.missionCheckTR, vbom);
		// Tile 0 of the check texture marks an unfinished mission and tile 1 a finished one.
		if (!mission1CompleteFlag) {
			completeIconSP1.setCurrentTileIndex(0);
		} else {
			completeIconSP1.setCurrentTileIndex(1);
		}
		entityMissionComplete.attachChild(completeIconSP1);
		
		// Computed once from the first icon and reused for all three rows. This works because
		// every icon sits 20 pixels in from a row of the same width and x.
		float textXpos = completeIconSP1.getX() + completeIconSP1.getWidth()+gap;

		Text missionDes1 = new Text(textXpos, toast_mission1.getY() + 10, resourcesManager.mFontSmallMediumGray, missions.get(0).get_mission_des(), vbom);
		entityMissionComplete.attachChild(missionDes1);

		TiledSprite completeIconSP2 = new TiledSprite(toast_mission2.getX() + 20, toast_mission2.getY() + 5, resourcesManager.missionCheckTR, vbom);
		if (!mission2CompleteFlag) {
			completeIconSP2.setCurrentTileIndex(0);

		} else {
			completeIconSP2.setCurrentTileIndex(1);
		}

		entityMissionComplete.attachChild(completeIconSP2);
		Text missionDes2 = new Text(textXpos, toast_mission2.getY() + 10, resourcesManager.mFontSmallMediumGray, missions.get(1).get_mission_des(), vbom);
		entityMissionComplete.attachChild(missionDes2);

		TiledSprite completeIconSP3 = new TiledSprite(toast_mission3.getX() + 20, toast_mission3.getY() + 5, resourcesManager.missionCheckTR, vbom);
		if (!mission3CompleteFlag) {
			completeIconSP3.setCurrentTileIndex(0);
		} else {
			completeIconSP3.setCurrentTileIndex(1);
		}
		entityMissionComplete.attachChild(completeIconSP3);
		Text missionDes3 = new Text(textXpos, toast_mission3.getY() + 10, resourcesManager.mFontSmallMediumGray, missions.get(2).get_mission_des(), vbom);
		entityMissionComplete.attachChild(missionDes3);

		// On full completion it tries to connect if the configuration reports no connection. It
		// then checks the flag again, so the level-up call is made only when a connection is
		// reported.
		if (mission1CompleteFlag && mission2CompleteFlag && mission3CompleteFlag) {
			// connect tapjoy
			if (!Configuration.getInstance().isTapjoyConnected()) {
				Configuration.getInstance().getMyTapJoyObj().connectToTapjoy();
			}
			if (Configuration.getInstance().isTapjoyConnected()) {
				Configuration.getInstance().getMyTapJoyObj().callLevelUp();
			}

		}

		// The previous-completion counter is updated only after the level-up check runs.
		MainScene.missionProgressHandle.checkMissionLevelUP();
		Constants.MISSION_COMPLETE_COUNT_PREVIOIUS=Constants.MISSION_COMPLETE_COUNT;

	}

	/**
	 * Calling showScenes before attaching means the first pending reward is already built and
	 * visible when the overlay appears.
	 */
	public void showRewardScene() {
		if (Constants.REWARD_MISSION_COMPLETE || Constants.REWARD_DAILY_TREASURE_COMPLETE || Constants.REWARD_DAILY_MISSION_COMPLETE) {
			showScenes();
			rewardCompleteScene.setVisible(true);
			// With AndEngine's setChildScene(scene, modalDraw, modalUpdate, modalTouch), the menu
			// beneath keeps drawing, but its updates and touches are blocked while the overlay is
			// up.
			mainMenuScene.setChildScene(rewardCompleteScene, false, true, true);
		}
	}

	/**
	 * Handles pending rewards in a fixed order: mission, then treasure, then daily mission. Each
	 * call shows one reward and clears its flag, so three pending rewards take three calls, and
	 * the next tap closes the overlay.
	 */
	public void showScenes() {
		if (Constants.REWARD_MISSION_COMPLETE) {
			SFXManager.playSound(resourcesManager.rewardSound);
			entityDailyMissionComplete.setVisible(false);
			entityDailyTreasureComplete.setVisible(false);
			entityMissionComplete.setVisible(true);
			showMissonCompleteScene();
			// Clearing the flag after building the view is what moves the next tap on to the
			// following reward.
			Constants.REWARD_MISSION_COMPLETE = false;

		} else if (Constants.REWARD_DAILY_TREASURE_COMPLETE) {
			SFXManager.playSound(resourcesManager.rewardSound);
			entityDailyMissionComplete.setVisible(false);
			entityDailyTreasureComplete.setVisible(true);
			entityMissionComplete.setVisible(false);
			showDailyTreasureCompleteScene();
			Constants.REWARD_DAILY_TREASURE_COMPLETE = false;
		} else if (Constants.REWARD_DAILY_MISSION_COMPLETE) {
			SFXManager.playSound(resourcesManager.rewardSound);
			entityDailyMissionComplete.setVisible(true);
			entityDailyTreasureComplete.setVisible(false);
			entityMissionComplete.setVisible(false);
			showDailyMissionCompletScene();
			Constants.REWARD_DAILY_MISSION_COMPLETE = false;
		} else {
			rewardCompleteScene.setVisible(false);
			mainMenuScene.clearChildScene();
			MainScene.missionProgressHandle.checkMissionLevelUP();
		}
	}

	/**
	 * A mission counts as complete only when the achieved count exactly equals the total; an
	 * achieved count above the total counts as incomplete.
	 */
	private boolean iscompleteMission(int get_mission_achieved_count, int get_mission_total_count) {
		boolean completMission = false;
		if (get_mission_achieved_count == get_mission_total_count) {
			completMission = true;
		} else {
			completMission = false;
		}
		return completMission;
	}

}
