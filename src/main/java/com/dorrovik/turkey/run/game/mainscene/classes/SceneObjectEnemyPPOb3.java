/*
 * Builds a scrolling composite obstacle from seven sprites and handles its destruction when shot.
 * addEnemyPPOb3 attaches one entity to the main scene and queues an EntitySP wrapper, which holds
 * the entity, its sprite list and this object, in mainScene.TargetsToBeAdded. Each frame the
 * entity moves by the game speed, detaches itself past x = -1500 and runs the helicopter collision
 * check. gunBlast counts hits in a counter shared by every obstacle this instance adds. When the
 * hit count reaches the character's threshold, or at once while bazookaPower is on, it awards
 * coins, strips the sprites and plays timed blast animations that remove themselves when done.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SceneObjectEnemyPPOb3 {
	// ===========================================================
	// Fields
	// ===========================================================
	private Sprite notification;
	private Entity notificationEntity;
	private Text notificationText;
	private TimerHandler notificationTimer;

	int x;
	int y;
	MainScene mainScene;

	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;

	private HeliCollsion heliCollision;
	/**
	 * Hits taken across all obstacles from this instance. It is never reset, so once the threshold
	 * is reached every later hit destroys its target at once.
	 */
	private int killCount;

	/**
	 * Coins added to the global total per destroyed obstacle.
	 */
	private int EnemyObBonusCoin;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SceneObjectEnemyPPOb3(final int x, final int y,
			final MainScene mainScene, HeliCollsion _heliCollision) {

		this.x = x;
		this.y = y;

		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;

		heliCollision = _heliCollision;
		killCount = 0;
		EnemyObBonusCoin = 20;

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void addEnemyPPOb3() {

		final Entity enemyOb3Entity = new Entity(x, y) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Speed is added to x, so the obstacle moves left only while getGameSpeed is
				// negative; at -300 over a 0.016 s frame, x drops by 4.8.
				final float MOVE_SPEED = mainScene.getGameSpeed();
				setX(getX() + MOVE_SPEED * pSecondsElapsed);

				// Detaching is queued on the update thread so the scene's child list is not
				// changed while it is being updated; the collision check below still runs on this
				// frame.
				if (getX() <= -1500) {
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}

				heliCollision.checkHeliCollision(this);

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Child positions are offsets from the entity's origin. Children attached later draw over
		// earlier ones, so the attach order sets the layering.
		AnimatedSprite gas_pipe = new AnimatedSprite(294, 73,
				resourcesManager.gas_pipeTR, vbom);
		gas_pipe.animate(50);
		enemyOb3Entity.attachChild(gas_pipe);

		AnimatedSprite machineStand = new AnimatedSprite(85, 3,
				resourcesManager.mc_ob_standTR, vbom);
		machineStand.animate(150);
		machineStand.setRotation(-35f);
		enemyOb3Entity.attachChild(machineStand);

		AnimatedSprite sleepingEnemy = new AnimatedSprite(202, 0,
				resourcesManager.sleepingEnemyTR, vbom);
		sleepingEnemy.animate(500);
		enemyOb3Entity.attachChild(sleepingEnemy);

		Sprite cart = new Sprite(50, 91, resourcesManager.flyEnemy2BackTR, vbom);
		enemyOb3Entity.attachChild(cart);

		AnimatedSprite machineBall = new AnimatedSprite(0, 21,
				resourcesManager.mc_ob_ballSpikesTR, vbom);
		machineBall.animate(100);
		enemyOb3Entity.attachChild(machineBall);

		AnimatedSprite machineBlueGear = new AnimatedSprite(25, -45,
				resourcesManager.mc_ob_blueGearTR, vbom);
		machineBlueGear.animate(100);
		enemyOb3Entity.attachChild(machineBlueGear);

		Sprite gaspump = new Sprite(355, 0, resourcesManager.gas_pumpTR, vbom);
		// The pump is forced to 200 by 189 whatever its texture size.
		gaspump.setWidth(200);
		gaspump.setHeight(189);
		enemyOb3Entity.attachChild(gaspump);

		// The entity is live in the scene and scrolling before the queued target is picked up from
		// TargetsToBeAdded.
		mainScene.attachChild(enemyOb3Entity);

		// This list must hold exactly the attached sprites, because gunBlast removes only the
		// sprites in it.
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();

		arrEntitySP1.add(gas_pipe);
		arrEntitySP1.add(machineStand);
		arrEntitySP1.add(sleepingEnemy);
		arrEntitySP1.add(cart);
		arrEntitySP1.add(machineBall);
		arrEntitySP1.add(machineBlueGear);
		arrEntitySP1.add(gaspump);

		EntitySP entityEPPOb2SP = new EntitySP(enemyOb3Entity, arrEntitySP1, 1,
				"enemy_pp_obstacle3", SceneObjectEnemyPPOb3.this);

		mainScene.TargetsToBeAdded.add(entityEPPOb2SP);

	}

	public void gunBlast(float xPos, float yPos, int count,
			final EntitySP _target, int orderNo) {

		// The player number is 1-based and the per-character table is 0-based, so player 1 reads
		// index 0.
		int alienKillCount = mainScene.getCharacterScenePropertyValues()
				.getAvtaarAlienKillCount(
						mainScene.getPlayer().getPlayer_no() - 1);
		killCount++;

		if (!mainScene.bazookaPower) {

			// With a threshold of 3, hits one and two only raise the count, and the third hit
			// destroys the obstacle.
			if (killCount >= alienKillCount) {

				addBonusCoinEnemyObKill();

				// Three blasts are placed around the hit point: the enemy blast at (+50, -10), the
				// red ball at (-20, +10) and the pump at (+150, -10).
				final AnimatedSprite blastSp1 = blastEnemy1(xPos + 50, yPos
						- 10, resourcesManager.flyingEnemyBlastTR);
				final AnimatedSprite blastSp2 = blastEPPOb3(xPos - 20, yPos + 10,
						resourcesManager.redBallBlastTR);
				final AnimatedSprite blastSp3 = blastEPPOb3(xPos + 150, yPos
						- 10, resourcesManager.gasPumpBlastTR);
				// Only the child sprites are removed. The empty parent entity keeps scrolling and
				// being checked for collision until it passes -1500.
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {

						for (int i = 0; i < _target.getArrEntitySP().size(); i++)
							_target.getEntity().detachChild(
									_target.getArrEntitySP().get(i));

						SFXManager.playSound(resourcesManager.boxblastSound);

						mainScene.attachChild(blastSp1);
						mainScene.attachChild(blastSp2);
						mainScene.attachChild(blastSp3);

					}
				});

			}

		} else {

			addBonusCoinEnemyObKill();

			final AnimatedSprite blastSp1 = blastEnemy1(xPos + 50, yPos - 10,
					resourcesManager.flyingEnemyBlastTR);
			final AnimatedSprite blastSp2 = blastEPPOb3(xPos - 20, yPos + 10,
					resourcesManager.redBallBlastTR);
			final AnimatedSprite blastSp3 = blastEPPOb3(xPos + 150, yPos - 10,
					resourcesManager.gasPumpBlastTR);
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					for (int i = 0; i < _target.getArrEntitySP().size(); i++)
						_target.getEntity().detachChild(
								_target.getArrEntitySP().get(i));

					SFXManager.playSound(resourcesManager.boxblastSound);

					mainScene.attachChild(blastSp1);
					mainScene.attachChild(blastSp2);
					mainScene.attachChild(blastSp3);

				}
			});

		}

	}

	/**
	 * Plays the six tiles in the order 0, 2, 4, 1, 3, 5 at 70 ms each, once, for 420 ms in total.
	 * The blast then detaches itself from the main scene on the update thread. The texture region
	 * needs at least six tiles.
	 */
	private AnimatedSprite blastEnemy1(float xPos, float yPos,
			TiledTextureRegion blastTR) {

		final AnimatedSprite blastFlyEnemy = new AnimatedSprite(xPos, yPos,
				blastTR, vbom);

		final long[] frameDurations = { 70, 70, 70, 70, 70, 70 };

		final int[] frames = new int[] { 0, 2, 4, 1, 3, 5 };

		blastFlyEnemy.animate(frameDurations, frames, 0,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {

						engine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {

								mainScene.detachChild(blastFlyEnemy);

							}
						});

					}

				});

		return blastFlyEnemy;
	}

	/**
	 * Plays every tile of the region once at 70 ms per frame, shown at 1.5 times its size, then
	 * detaches itself from the main scene. Unlike blastEnemy1, it also plays the blast sound as
	 * soon as it is created.
	 */
	private AnimatedSprite blastEPPOb3(float xPos, float yPos,
			TiledTextureRegion blastTR) {
		final AnimatedSprite blastEPPOb3 = new AnimatedSprite(xPos, yPos,
				blastTR, vbom);

		SFXManager.playSound(resourcesManager.boxblastSound);

		blastEPPOb3.animate(70, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				engine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {

						mainScene.detachChild(blastEPPOb3);

					}
				});

			}

		});

		blastEPPOb3.setScale(1.5f);

		return blastEPPOb3;

	}

	/**
	 * COIN_POINTS is a static total shared with other scene objects, and the HUD text is rewritten
	 * from it after each award.
	 */
	private void addBonusCoinEnemyObKill() {

		Constants.COIN_POINTS = Constants.COIN_POINTS + EnemyObBonusCoin;
		mainScene.getGamehuds().getmCoinText()
				.setText("" + Constants.COIN_POINTS);

		showBonusCompleteNotification(EnemyObBonusCoin);

	}

	public void showBonusCompleteNotification(int enemyObBonusCoin) {

		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);

		// The callback below reads the fields, not locals, so it unregisters and detaches
		// whichever notification was created most recently.
		notificationEntity = new Entity(422, 0);

		notification = new Sprite(0, 0,
				resourcesManager.powerFrontUIBaseTR, vbom);
		notification.setFlippedVertical(true);
		notificationEntity.attachChild(notification);

		notificationText = new Text(20, 10,
				resourcesManager.mFontSamllMediumY, "Bonus "
						+ enemyObBonusCoin + " Coins", new TextOptions(
						HorizontalAlign.CENTER), vbom);
		// Centres the text over the base sprite: a 300-wide base and a 180-wide text give x = 0 +
		// 120 / 2 = 60.
		notificationText.setPosition(notification.getX()
				+ (notification.getWidth() - notificationText.getWidth()) / 2,
				0);
		notificationEntity.attachChild(notificationText);

		// The timer is set to repeat, but its first firing after 3.5 s unregisters it, so the
		// notification is removed only once.
		notificationTimer = new TimerHandler(3.5f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						mainScene.unregisterUpdateHandler(notificationTimer);
						engine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {

								mainScene
										.unregisterUpdateHandler(notificationTimer);
								mainScene.detachChild(notificationEntity);

							}
						});

					}
				});

		mainScene.registerUpdateHandler(notificationTimer);
		mainScene.attachChild(notificationEntity);

	}

}
