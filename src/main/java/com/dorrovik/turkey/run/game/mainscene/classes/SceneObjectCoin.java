/*
 * Spawns a pattern of animated coin sprites into the main scene and runs each coin's per-frame
 * behaviour: moving with the game speed, magnet pull, pickup and removal. addCoin takes the point
 * list from CoinShape and creates one sprite per point. Each sprite's update checks, in order, a
 * level-load trigger, the magnet range, a collision with the player sprite and its distance past
 * the left. On pickup it calls the spark and path effects, raises the static coin total and
 * refreshes the HUD text. All coins made by one instance share its loadlevel flag.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.app.Activity;
import android.graphics.Point;

import com.dorrovik.turkey.run.game.extras.CoinShape;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class SceneObjectCoin {

	private VertexBufferObjectManager vbom;
	private PhysicsHandler mPhysicsHandler;
	private SmoothCamera camera;
	private Player player;
	private GameHuds gamehuds;
	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	private CoinShape coinShape;
	/**
	 * Shared by every coin sprite built in addCoin, so the next level is requested at most once
	 * per instance, by whichever coin first passes the check.
	 */
	private boolean loadlevel;
	private int nextLevel;
	private double levelId;
	private int coinType;
	private Activity activity;
	private int rNum;
	private MissionProgressHandle missionProgressHandle;
	
	public SceneObjectCoin(int x, int y, MainScene mainScene, Player player, GameHuds gamehuds, int nextLevel, double levelID, int coinType, int rNum, MissionProgressHandle missionProgressHandle) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		activity = ResourcesManager.getInstance().activity;
		this.player = player;
		this.gamehuds = gamehuds;
		this.nextLevel = nextLevel;
		this.levelId = levelID;
		this.coinType = coinType;
		this.rNum = rNum;
		loadlevel = false;
		this.missionProgressHandle = missionProgressHandle;
	}

	public void addCoin() {
		
		// Stage coins use shape 9; other coins map rNum to a shape through
		// getRandomShapeTypeForCave.
		if(coinType == MainScene.STAGE_COIN)
			coinShape = new CoinShape(x, y, resourcesManager.coinTiledTR, 1, 9);
		else{
			int coinShapeType = getRandomShapeTypeForCave(rNum);
			coinShape = new CoinShape(x, y, resourcesManager.coinTiledTR, 1, coinShapeType);
		}

		final ArrayList<Point> arrCoinsShape = coinShape.getCoinShapes();

		for (int i = 0; i < arrCoinsShape.size(); i++) {
			final AnimatedSprite coinSP1 = new AnimatedSprite(arrCoinsShape.get(i).x, arrCoinsShape.get(i).y, resourcesManager.coinTiledTR, vbom) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					// Fires only when nextLevel is 1, and loads level levelId + 0.1 cast to float;
					// for example, levelId 2.0 asks for 2.1.
					if (getX() < camera.getWidth() && loadlevel == false && nextLevel == 1) {
						final double loadLevel = levelId + 0.1;
						mainScene.loadLevel((float) loadLevel);
						activity.runOnUiThread(new Runnable(){
							@Override
							public void run() {
							}
						});
						
						loadlevel = true;
					}
					// Magnet pull runs on each update while the coin's x is strictly between 900
					// and 1000, and each run starts a new 0.2 s path toward the player's current
					// position.
					if (getX() < 1000 && getX() > 900) {
						if (mainScene.magnetPower) {
							doMagnetPathAnimation(this, player.getPlayerEntity());
						}
					}

					if (player.getPlayerSP().collidesWith(this)) {
						// Hiding the sprite and ignoring its updates stops it colliding again on
						// later frames, so each coin is counted once.
						this.setVisible(false);
						this.setIgnoreUpdate(true);
						doCoinSparkEffect(this);
						// Without the magnet, a smaller copy flies off and the original is
						// removed. With the magnet, the coin is just detached.
						if (!mainScene.magnetPower) {
							doPathAnimation(this);
						} else {
							engine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									detachSelf();
								}
							});
						}

						// COIN_POINTS is a static total; the doubler adds 2 per coin instead of 1.
						if (mainScene.coinDoublerPowerActivated) {
							Constants.COIN_POINTS = Constants.COIN_POINTS + 2;
						} else {
							Constants.COIN_POINTS++;
						}
						gamehuds.mCoinText.setText(Integer.toString(Constants.COIN_POINTS));
						
						// The coin mission is checked only until its flag is set.
						if(!missionProgressHandle.missionCoinFlag)
							missionProgressHandle.checkCoinMission(mainScene);
					}
					// Detaching is deferred to the update thread rather than done inside this
					// update pass.
					if (getX() <= -1500) {
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								detachSelf();
							}
						});
					}
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			coinSP1.animate(100);
			coinSP1.setWidth(62f);
			coinSP1.setHeight(62f);
			mainScene.attachChild(coinSP1);

			// Each coin gets its own handler that moves it along x at the game speed read once
			// here; the off-screen check above expects x to fall over time.
			mPhysicsHandler = new PhysicsHandler(coinSP1);
			coinSP1.registerUpdateHandler(mPhysicsHandler);
			mPhysicsHandler.setVelocity(mainScene.getGameSpeed(), 0);
		}

	}
	
	/**
	 * Returns rNum unchanged for 1 to 8 and 6 for any other value; for example, 0 or 9 gives 6.
	 */
	private int getRandomShapeTypeForCave(int rNum){
		int shapeType = 6;
		switch (rNum) {
		case 1:
			shapeType = 1;
			break;
		case 2:
			shapeType = 2;
			break;
		case 3:
			shapeType = 3;
			break;
		case 4:
			shapeType = 4;
			break;
		case 5:
			shapeType = 5;
			break;
		case 6:
			shapeType = 6;
			break;
		case 7:
			shapeType = 7;
			break;
		case 8:
			shapeType = 8;
			break;
		}
		return shapeType;
	}

	/**
	 * Plays the coin sound and spawns two shine sprites, one at the picked coin's position and one
	 * offset by (+100, -35). Each moves at the live game speed and detaches once its x is 200
	 * units below the coin's x.
	 */
	protected void doCoinSparkEffect(final AnimatedSprite sprite) {

		SFXManager.playSound(resourcesManager.coinSound);

		float xPos = sprite.getX();
		float yPos = sprite.getY();

		final AnimatedSprite sparkSP1 = new AnimatedSprite(xPos + 100, yPos - 35f, resourcesManager.shine2TR, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				float MOVE_SPEED = mainScene.getGameSpeed();
				setX(getX() + MOVE_SPEED * pSecondsElapsed);
				if (getX() <= xPos - 200) {
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		sparkSP1.animate(500);

		mainScene.attachChild(sparkSP1);

		final AnimatedSprite sparkSP2 = new AnimatedSprite(xPos, yPos, resourcesManager.shine2TR, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				float MOVE_SPEED = mainScene.getGameSpeed();
				setX(getX() + MOVE_SPEED * pSecondsElapsed);
				if (getX() <= xPos - 200) {
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		sparkSP2.animate(500);

		mainScene.attachChild(sparkSP2);

	}

	/**
	 * Replaces the picked coin with a 40x40 copy at the same spot that eases over 0.2 s to (100,
	 * -100). The original is detached on the update thread, and the copy is detached when its path
	 * ends.
	 */
	protected void doPathAnimation(Sprite _coin) {

		float xPos = _coin.getX();
		float yPos = _coin.getY();

		PathModifier.Path coinpath = new PathModifier.Path(2).to(_coin.getX(), _coin.getY()).to(100, -100);
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mainScene.detachChild(_coin);
			}
		});

		final AnimatedSprite coinSP = new AnimatedSprite(xPos, yPos, resourcesManager.coinTiledTR, vbom);
		coinSP.setWidth(40f);
		coinSP.setHeight(40f);
		coinSP.animate(100);
		mainScene.attachChild(coinSP);
		coinSP.registerEntityModifier(new SequenceEntityModifier(new PathModifier(0.2f, coinpath, null, new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mainScene.detachChild(coinSP);
					}
				});
			}
		}, EaseSineInOut.getInstance())));

	}

	/**
	 * Moves the coin itself over 0.2 s from its current spot to the entity's position at call
	 * time, then detaches it from the scene when the path finishes.
	 */
	protected void doMagnetPathAnimation(Sprite _coin, Entity entity) {

		Sprite mCoin = _coin;
		PathModifier.Path coinpath = new PathModifier.Path(2).to(_coin.getX(), _coin.getY()).to(entity.getX(), entity.getY());

		mCoin.registerEntityModifier(new SequenceEntityModifier(new PathModifier(0.2f, coinpath, null, new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mainScene.detachChild(mCoin);
					}
				});
			}
		}, EaseSineInOut.getInstance())));

	}

}
