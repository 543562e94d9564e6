/*
 * Spawns and drives the cave set piece of the scrolling runner: createScene puts the cave interior
 * sprite on the parallax layer, and addCaveBg, given the current Constants.DISTANCE, attaches cave
 * front sprites that scroll with the game speed. When an intro or exit front crosses x < 0 it
 * picks a random outdoor scene (1 to 3), loads a level for that scene based on Constants.CAVECOUNT
 * and shows it; an entrance front loads the cave level and shows the cave background instead. The
 * sprites share the loadlevel and setSceneFlag fields and the global Constants.isSHOOT_OFF, which
 * stays on while a cave front is on screen.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.ParallaxLayer;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneCave {

	/**
	 * Scene ids passed to levelRandomWithCave; their values match that method's switch cases 1 to
	 * 3.
	 */
	public static int SCENE1_LEVEL = 1;
	public static int SCENE2_LEVEL = 2;
	public static int SCENE3_LEVEL = 3;

	protected boolean attachedCaveAlienandBat = false;
	/**
	 * Set by the entrance sprite after its first loadLevel call, so the cave level is loaded once
	 * per entrance even though ShowSceneCave runs on every frame while x < 0; cleared when that
	 * sprite is detached.
	 */
	protected boolean loadlevel = false;
	/**
	 * Shared by the intro and exit sprites: while true, a front that has crossed x < 0 will not
	 * pick or load another outdoor level. Cleared only in their deferred detach.
	 */
	protected boolean setSceneFlag = false;

	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;

	private Sprite bgSpCaveInsideSP;
	SmoothCamera camera;
	float mSpeed;
	private ParallaxLayer layer;
	private float CAMERA_WIDTH;
	private float CAMERA_HEIGHT;
	private Engine engine;
	private BackgroundSceneManager backgroundSceneManager;
	private MainScene mainScene;
	/**
	 * Distance at which the exit front spawns, set 100 units after each entrance.
	 */
	private int distanceEndCave;

	public SceneCave(ResourcesManager resourcesManager,
			VertexBufferObjectManager vbom, SmoothCamera camera, float speed,
			ParallaxLayer layer, Engine engine, MainScene mainScene,
			BackgroundSceneManager backgroundSceneManager) {
		this.resourcesManager = resourcesManager;
		this.vbom = vbom;
		this.camera = camera;
		mSpeed = speed;
		this.layer = layer;
		this.engine = engine;
		this.backgroundSceneManager = backgroundSceneManager;
		this.mainScene = mainScene;
		// The camera size is read once here; the spawn offsets and sprite heights below use these
		// cached values.
		CAMERA_WIDTH = camera.getWidth();
		CAMERA_HEIGHT = camera.getHeight();
	}

	/**
	 * Must run before Show, Hide or Destroy, since those use the sprite created here.
	 */
	public void createScene() {

		bgSpCaveInsideSP = new Sprite(0, 0,
				resourcesManager.caveInsideTR, vbom);
		ParallaxLayer.ParallaxEntity bgSpCaveInsidePE = new ParallaxLayer.ParallaxEntity(mSpeed,
				bgSpCaveInsideSP, false);
		layer.attachParallaxEntity(bgSpCaveInsidePE);

	}

	public void Show() {

		bgSpCaveInsideSP.setVisible(true);
	}

	public void Hide() {
		bgSpCaveInsideSP.setVisible(false);
	}

	/**
	 * Removes the interior sprite from its parent and then disposes it; the sprite is not
	 * recreated, so createScene must be called again before any further Show or Hide.
	 */
	public void Destroy() {
		bgSpCaveInsideSP.detachSelf();
		bgSpCaveInsideSP.dispose();
	}

	/**
	 * Tests the current distance against three independent triggers: the intro front at 30, an
	 * entrance at every multiple of 600, and the exit at distanceEndCave. Each sprite it attaches
	 * then drives itself from its own onManagedUpdate.
	 */
	public void addCaveBg(final Mission missionCave, final MissionProgressHandle missionProgressHandle) {

		// Shooting is disabled for the whole stretch before the intro cave at 30.
		if (Constants.DISTANCE < 30) {
			Constants.isSHOOT_OFF = true;
		}

		if (Constants.DISTANCE == 30) {
			Random r = new Random();
			final int randomNumber = r.nextInt(3) + 1;

			// Starts 300 px beyond the right edge of the screen, so the front scrolls in from off
			// screen.
			Sprite caveFront = new Sprite(CAMERA_WIDTH + 300, 0,
					resourcesManager.caveFrontTR, vbom) {
				protected void onManagedUpdate(float pSecondsElapsed) {
					Constants.isSHOOT_OFF = true;
					float MOVE_SPEED = mainScene.getGameSpeed();
					// The position moves by game speed times elapsed seconds; with a speed of -400
					// and a 0.5 s frame, x drops by 200.
					setX(getX() + MOVE_SPEED * pSecondsElapsed);
					// The first frame past the left edge picks and loads an outdoor level;
					// setSceneFlag stops the following frames from doing it again.
					if (getX() < 0 && !setSceneFlag) {
						setSceneFlag = true;
						if (randomNumber == 1) {
							levelRandomWithCave(SCENE1_LEVEL);
							backgroundSceneManager.ShowScene1();
						} else if (randomNumber == 2) {
							levelRandomWithCave(SCENE2_LEVEL);
							backgroundSceneManager.ShowScene2();
						} else {
							levelRandomWithCave(SCENE3_LEVEL);
							backgroundSceneManager.ShowScene3();
						}

					}
					// Detaching is queued on the update thread, so the sprite is not removed while
					// the scene is updating its children. The same runnable clears the flag and
					// turns shooting back on.
					if (getX() <= -1600) {
						engine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								detachSelf();
								setSceneFlag = false;
								Constants.isSHOOT_OFF = false;
							}
						});
					}

					super.onManagedUpdate(pSecondsElapsed);
				}
			};

			caveFront.setFlippedHorizontal(true);
			// The width is stretched by 1.8 and the height is fitted to the camera, so the front
			// covers the full screen height.
			caveFront.setScaleX(1.8f);
			caveFront.setHeight(CAMERA_HEIGHT);
			mainScene.attachChild(caveFront);
			mainScene.addDummyTragetForBulletRemove();

		}

		if (Constants.DISTANCE % 600 == 0) { // cave entrance, the exit follows 100 units later
			// Any active shield is turned off before the player enters the cave.
			stopCoinShildStartUpPower();
			// For example, an entrance at 600 sets the exit to spawn at 700.
			distanceEndCave = Constants.DISTANCE + 100;
			Sprite caveFront = new Sprite(CAMERA_WIDTH + 350, 0,
					resourcesManager.caveFrontTR, vbom) {
				protected void onManagedUpdate(float pSecondsElapsed) {

					Constants.isSHOOT_OFF = true;
					float MOVE_SPEED = mainScene.getGameSpeed();
					setX(getX() + MOVE_SPEED * pSecondsElapsed);
					if (getX() < 0) {

						if (!loadlevel) {
							// Loads the cave interior level, which uses the fixed id 5.1f rather
							// than a random pick.
							mainScene.loadLevel(5.1f);
							loadlevel = true;
						}
						backgroundSceneManager.ShowSceneCave();
					}
					if (getX() <= -1600) {
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								detachSelf();
								loadlevel = false;
							}
						});
					}

					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			caveFront.setFlippedHorizontal(true);
			caveFront.setScaleX(1.8f);
			caveFront.setHeight(CAMERA_HEIGHT);
			mainScene.attachChild(caveFront);
		}
		// Spawns the front that leads out of the cave. It works like the intro front, but it also
		// counts the cave and can complete the cave mission.
		if (Constants.DISTANCE == distanceEndCave) { // cave exit

			Random r = new Random();
			final int randomNumber = r.nextInt(3) + 1;

			Sprite caveFront = new Sprite(CAMERA_WIDTH + 350, 0,
					resourcesManager.caveFrontTR, vbom) {
				@Override
				protected void onManagedUpdate(final float pSecondsElapsed) {
					Constants.isSHOOT_OFF = true;

					float MOVE_SPEED = mainScene.getGameSpeed();
					setX(this.getX() + MOVE_SPEED * pSecondsElapsed);

					if (getX() < 0 && !setSceneFlag) {
						// The count is raised before the level pick, so scene1LevelRandom and the
						// other pickers see the new value.
						Constants.CAVECOUNT++;
						setSceneFlag = true;

						if (randomNumber == 1) {
							levelRandomWithCave(SCENE1_LEVEL);
							backgroundSceneManager.ShowScene1();
						} else if (randomNumber == 2) {
							levelRandomWithCave(SCENE2_LEVEL);
							backgroundSceneManager.ShowScene2();
						} else {
							levelRandomWithCave(SCENE3_LEVEL);
							backgroundSceneManager.ShowScene3();
						}
						// The mission check runs only while the handler's missionCaveFlag is still
						// false.
						if(!missionProgressHandle.missionCaveFlag){
						missionProgressHandle.checkCaveMission(mainScene);
						}

					}
					if (getX() <= -1600) {
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								// Shooting turns back on only when the exit sprite is removed,
								// after it has scrolled 1600 px left of the origin.
								Constants.isSHOOT_OFF = false;
								detachSelf();
								setSceneFlag = false;
							}
						});
					}
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			caveFront.setFlippedHorizontal(true);
			caveFront.setScaleX(1.8f);
			caveFront.setHeight(CAMERA_HEIGHT);
			mainScene.attachChild(caveFront);
		}

	}

	/**
	 * Sends a scene id to that scene's picker. An id other than 1, 2 or 3 loads nothing.
	 */
	private void levelRandomWithCave(int sceneLevel) {

		switch (sceneLevel) {
		case 1:
			scene1LevelRandom();
			break;
		case 2:
			scene2LevelRandom();
			break;
		case 3:
			scene3LevelRandom();
			break;

		}
	}

	/**
	 * Picks the level set for scene 1 by the number of caves passed so far; counts of 3 and above
	 * all use the fourth set.
	 */
	private void scene1LevelRandom() {
		switch (Constants.CAVECOUNT) {
		case 0:
			scene1cave1level();
			break;
		case 1:
			scene1cave2level();
			break;
		case 2:
			scene1cave3level();
			break;
		case 3:
			scene1cave4level();
			break;
		default:

			scene1cave4level();
		}
	}

	/**
	 * Uses the same count-to-set mapping as scene1LevelRandom, but for scene 2.
	 */
	private void scene2LevelRandom() {
		switch (Constants.CAVECOUNT) {
		case 0:
			scene2cave1level();
			break;
		case 1:
			scene2cave2level();
			break;
		case 2:
			scene2cave3level();
			break;
		case 3:
			scene2cave4level();
			break;
		default:
			scene2cave4level();
		}
	}

	/**
	 * Uses the same count-to-set mapping as scene1LevelRandom, but for scene 3.
	 */
	private void scene3LevelRandom() {
		switch (Constants.CAVECOUNT) {
		case 0:
			scene3cave1level();
			break;
		case 1:
			scene3cave2level();
			break;
		case 2:
			scene3cave3level();
			break;
		case 3:
			scene3cave4level();
			break;
		default:
			scene3cave4level();
		}
	}

	private void scene1cave4level() {
		Random r = new Random();
		// r.nextInt(4) + 1 gives a value from 1 to 4, and each value picks a fixed level id. A new
		// Random is created on each call.
		int randomNumber = r.nextInt(4) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(141.1f);
			break;
		case 2:
			mainScene.loadLevel(142.1f);
			break;
		case 3:
			mainScene.loadLevel(143.1f);
			break;
		case 4:
			mainScene.loadLevel(144.1f);
			break;
		case 5:
			mainScene.loadLevel(145.1f);
			break;
		}
	}

	private void scene1cave3level() {
		Random r = new Random();
		// r.nextInt(2) + 1 gives 1 or 2.
		int randomNumber = r.nextInt(2) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(131.1f);
			break;
		case 2:
			mainScene.loadLevel(132.1f);
			break;
		case 3:
			mainScene.loadLevel(133.1f);
			break;
		}
	}

	private void scene1cave2level() {
		Random r = new Random();
		// r.nextInt(3) + 1 gives 1, 2 or 3.
		int randomNumber = r.nextInt(3) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(121.1f);
			break;
		case 2:
			mainScene.loadLevel(122.1f);
			break;
		case 3:
			mainScene.loadLevel(123.1f);
			break;
		case 4:
			mainScene.loadLevel(124.1f);
			break;
		}
	}

	private void scene1cave1level() {
		Random r = new Random();
		// The value ranges from 1 to 4, as in scene1cave4level.
		int randomNumber = r.nextInt(4) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(111.1f);
			break;
		case 2:
			mainScene.loadLevel(112.1f);
			break;
		case 3:
			mainScene.loadLevel(113.1f);
			break;
		case 4:
			mainScene.loadLevel(114.1f);
			break;
		case 5:
			mainScene.loadLevel(115.1f);
			break;
		}
	}

	/**
	 * Uses the same random choice as the scene 1 picker for this count, but loads the scene 2
	 * level ids.
	 */
	private void scene2cave4level() {
		Random r = new Random();
		int randomNumber = r.nextInt(4) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(241.1f);
			break;
		case 2:
			mainScene.loadLevel(242.1f);
			break;
		case 3:
			mainScene.loadLevel(243.1f);
			break;
		case 4:
			mainScene.loadLevel(244.1f);
			break;
		case 5:
			mainScene.loadLevel(245.1f);
			break;
		}

	}

	private void scene2cave3level() {
		Random r = new Random();
		int randomNumber = r.nextInt(2) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(231.1f);
			break;
		case 2:
			mainScene.loadLevel(232.1f);
			break;
		case 3:
			mainScene.loadLevel(233.1f);
			break;
		}

	}

	private void scene2cave2level() {
		Random r = new Random();
		int randomNumber = r.nextInt(3) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(221.1f);
			break;
		case 2:
			mainScene.loadLevel(222.1f);
			break;
		case 3:
			mainScene.loadLevel(223.1f);
			break;
		case 4:
			mainScene.loadLevel(224.1f);
			break;
		}
	}

	private void scene2cave1level() {
		Random r = new Random();
		int randomNumber = r.nextInt(4) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(211.1f);
			break;
		case 2:
			mainScene.loadLevel(212.1f);
			break;
		case 3:
			mainScene.loadLevel(213.1f);
			break;
		case 4:
			mainScene.loadLevel(214.1f);
			break;
		case 5:
			mainScene.loadLevel(215.1f);
			break;
		}
	}

	/**
	 * Uses the same random choice as the scene 1 picker for this count, but loads the scene 3
	 * level ids.
	 */
	private void scene3cave4level() {
		Random r = new Random();
		int randomNumber = r.nextInt(4) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(341.1f);
			break;
		case 2:
			mainScene.loadLevel(342.1f);
			break;
		case 3:
			mainScene.loadLevel(343.1f);
			break;
		case 4:
			mainScene.loadLevel(344.1f);
			break;
		case 5:
			mainScene.loadLevel(345.1f);
			break;
		}

	}

	private void scene3cave3level() {
		Random r = new Random();
		int randomNumber = r.nextInt(2) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(331.1f);
			break;
		case 2:
			mainScene.loadLevel(332.1f);
			break;
		case 3:
			mainScene.loadLevel(333.1f);
			break;
		}

	}

	private void scene3cave2level() {
		Random r = new Random();
		int randomNumber = r.nextInt(3) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(321.1f);
			break;
		case 2:
			mainScene.loadLevel(322.1f);
			break;
		case 3:
			mainScene.loadLevel(323.1f);
			break;
		case 4:
			mainScene.loadLevel(324.1f);
			break;
		}
	}

	private void scene3cave1level() {
		Random r = new Random();
		int randomNumber = r.nextInt(4) + 1;
		switch (randomNumber) {
		case 1:
			mainScene.loadLevel(311.1f);
			break;
		case 2:
			mainScene.loadLevel(312.1f);
			break;
		case 3:
			mainScene.loadLevel(313.1f);
			break;
		case 4:
			mainScene.loadLevel(314.1f);
			break;
		case 5:
			mainScene.loadLevel(315.1f);
			break;
		}
	}

	/**
	 * Only the shield is stopped: its flag is cleared and the player's shield effect is hidden.
	 * Nothing changes if no shield is active.
	 */
	public void stopCoinShildStartUpPower() {
		if (mainScene.shieldPowerActivated) {
			mainScene.shieldPowerActivated = false;
			mainScene.getPlayer().getPowerEffectShiledBackHeli()
					.setVisible(false);
		}
	}

}
