/*
 * Spawns a scrolling group made of an animated turkey, a flying enemy and a backing sprite, and
 * resolves gun hits on it. addEnemy2 builds the container entity, attaches it to the main scene
 * and queues two hit targets on it: order 1 for the turkey plus backing, and order 2 for the
 * enemy. gunBlast is then called with one of those targets. It picks a blast sprite and sound,
 * detaches the hit sprites on the update thread and bumps the matching persistent kill counter.
 * Each kill counter also triggers its mission checks until the handler's flag for that mission is
 * set.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class SceneObjectEnemy2 {

	/**
	 * Spawn position of the container entity, in scene coordinates.
	 */
	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	/**
	 * Container built by addEnemy2; both queued targets point at it, so a hit on one target leaves
	 * the other target's sprites attached.
	 */
	private Entity entity2;
	private HeliCollsion heliCollision;
	private MissionProgressHandle missionProgressHandle;

	/**
	 * Only stores the spawn point and the shared handles; nothing is drawn until addEnemy2 is
	 * called.
	 */
	public SceneObjectEnemy2(int x, int y, MainScene mainScene,
			HeliCollsion heliCollision,
			MissionProgressHandle missionProgressHandle) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		this.heliCollision = heliCollision;
		this.missionProgressHandle = missionProgressHandle;
	}

	public void addEnemy2() {
		entity2 = new Entity(x, y) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// full speed while off screen, slower once in view
				if (getX() > 1300) {
					final float MOVE_SPEED = mainScene.getGameSpeed();
					this.setX(getX() + MOVE_SPEED * pSecondsElapsed);
				} else {
					// With a game speed of 400 and 0.5 s elapsed, X changes by 200 while beyond
					// 1300 and by 50, a quarter, after that.
					final float MOVE_SPEED = mainScene.getGameSpeed() / 4;
					this.setX(getX() + MOVE_SPEED * pSecondsElapsed);
				}

				// Removal is posted to the update thread so the scene's child list is not changed
				// while it is being updated.
				if (this.getX() <= -1500)
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				// Collision is tested every frame against the position just moved to.
				heliCollision.checkHeliCollision(this);

				// The base update drives the children's animations and modifiers; leaving it out
				// would freeze them.
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Child order matters: the turkey is index 0 and the enemy index 1, and gunBlast picks
		// children by index.
		AnimatedSprite turkey = new AnimatedSprite(11, 0,
				resourcesManager.turkeyTR, vbom);
		turkey.animate(200);
		turkey.setWidth(125);
		turkey.setHeight(147);
		entity2.attachChild(turkey);

		AnimatedSprite enemy = new AnimatedSprite(150, 10,
				resourcesManager.flyEnemy2TR, vbom);
		enemy.animate(10);
		entity2.attachChild(enemy);

		// The backing sprite is index 2; it belongs to the turkey target, not the enemy one.
		Sprite enemyBack = new Sprite(0, 100,
				resourcesManager.flyEnemy2BackTR, vbom);
		entity2.attachChild(enemyBack);

		mainScene.attachChild(entity2);
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		arrEntitySP1.add(turkey);
		arrEntitySP1.add(enemyBack);
		// Target order 1 carries the turkey and the backing, and gunBlast counts order 1 as a
		// turkey kill.
		EntitySP entityTurkeySP = new EntitySP(entity2, arrEntitySP1, 1,
				"flyEnemy2", this);
		mainScene.TargetsToBeAdded.add(entityTurkeySP);

		ArrayList<Sprite> arrEntitySP2 = new ArrayList<Sprite>();
		arrEntitySP2.add(enemy);
		// Target order 2 carries only the enemy and is counted as an enemy kill.
		EntitySP entityEnemySP = new EntitySP(entity2, arrEntitySP2, 2,
				"flyEnemy2", this);
		mainScene.TargetsToBeAdded.add(entityEnemySP);

	}

	/**
	 * Blast sprites are built on the calling thread but only attached inside the posted runnable,
	 * where every scene edit happens. A count above 2 selects the two early-return branches;
	 * otherwise the plain branch at the end runs.
	 */
	public void gunBlast(final float xPos, final float yPos, final int count,
			final EntitySP _target, final int orderNo,final  SmoothCamera camera) {

		// Animated Sprite
		final AnimatedSprite blastSp = blastEnemy2(xPos + 150, yPos - 10,
				resourcesManager.flyingEnemyBlastTR);
		// blastPumpkin shifts X left by 160, so with xPos 500 this sprite starts at 650 - 160 =
		// 490.
		final AnimatedSprite blastPumpkinSp = blastPumpkin(xPos + 150,
				yPos + 20, resourcesManager.pumpkinBlastTR);

		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				// In this branch the pumpkin blast keeps its construction position; only the
				// lower-count path moves it onto the turkey.
				if (count > 2 && orderNo == 1) {
					for (int i = 0; i < _target.getArrEntitySP().size(); i++)
						_target.getEntity().detachChild(
								_target.getArrEntitySP().get(i));
					
					mainScene.attachChild(blastPumpkinSp);
					SFXManager.playSound(resourcesManager.pumpkinBreakSound);
					updateTurkeyKill();
					return;
				}

				if (count > 2 && orderNo == 2) {
					for (int i = 0; i < _target.getArrEntitySP().size(); i++)
						_target.getEntity().detachChild(
								_target.getArrEntitySP().get(i));
					// No children left means the turkey and backing were already removed, so only
					// the enemy blast is needed.
					if (_target.getEntity().getChildCount() == 0) {
						mainScene.attachChild(blastSp);
						SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
						updateEnemeyKill();
						return;
					}
					// enemy child Heli deattach
					_target.getEntity().detachChild(
							_target.getEntity().getChildByIndex(1));
					// With the enemy already gone, index 1 is the backing sprite, so removing it
					// leaves only the turkey at index 0 for the falling effect.
					mainScene.attachChild(blastSp);

					// blast effect using Modifiers
					RotationModifier rotate = new RotationModifier(5, 0, 360);

					// Drops the turkey from its current local Y to the camera height over 2 s
					// while the 5 s spin runs; the drop ends first, so the turkey is detached
					// mid-spin.
					MoveYModifier moveTurkey = new MoveYModifier(2, _target
							.getEntity().getChildByIndex(0).getY(), camera
							.getHeight(),
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									engine.runOnUpdateThread(new Runnable() {

										@Override
										public void run() {
											// Posted to the update thread so the child list is not
											// changed while the modifier is being updated.
											_target.getEntity().detachChild(_target.getEntity().getChildByIndex(0));
										}
									
								});
								}
							});

					_target.getEntity().getChildByIndex(0)
							.registerEntityModifier(moveTurkey);
					_target.getEntity().getChildByIndex(0)
							.registerEntityModifier(rotate);
					
					SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
					updateEnemeyKill();
					return;
				}

				// On this path the pumpkin blast is moved to the turkey's offset within the
				// container, e.g. xPos 500 plus turkey X 11 gives 511.
				if (orderNo == 1) {
					float turkeyKillxPos = xPos
							+ _target.getArrEntitySP().get(0).getX();
					float turkeyKillyPos = yPos
							+ _target.getArrEntitySP().get(0).getY();
					blastPumpkinSp.setPosition(turkeyKillxPos, turkeyKillyPos);
				}

				// Each order detaches only its own target's sprites, leaving the other target's
				// sprites on the container.
				for (int i = 0; i < _target.getArrEntitySP().size(); i++)
					_target.getEntity().detachChild(
							_target.getArrEntitySP().get(i));

				if (orderNo == 2) {
					SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
					mainScene.attachChild(blastSp);
					updateEnemeyKill();
				} else {
					SFXManager.playSound(resourcesManager.pumpkinBreakSound);
					mainScene.attachChild(blastPumpkinSp);
					updateTurkeyKill();
				}

			}
		});
	}

	private AnimatedSprite blastEnemy2(float xPos, float yPos,
			TiledTextureRegion blastTR) {
		final AnimatedSprite blastFlyEnemy = new AnimatedSprite(xPos, yPos,
				blastTR, vbom);
		// Six 70 ms frames are played once in this shuffled order, about 420 ms in total, then the
		// sprite removes itself from the scene.
		long duration[] = { 70, 70, 70, 70, 70, 70 };
		int order[] = { 0, 2, 4, 1, 3, 5 };
		blastFlyEnemy.animate(duration, order, 0, new AnimatedSprite.IAnimationListener() {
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
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				engine.runOnUpdateThread(new Runnable() {
					public void run() {
						mainScene.detachChild(blastFlyEnemy);
					}
				});
			}
		});
		return blastFlyEnemy;
	}

	private AnimatedSprite blastPumpkin(float xPos, float yPos,
			TiledTextureRegion blastTR) {
		final AnimatedSprite blastPumpkin = new AnimatedSprite(xPos - 160,
				yPos, blastTR, vbom);
		// 80 ms per tile, played once with loop count 0; the sprite is sized to the turkey's 125
		// by 147 so the burst covers it.
		blastPumpkin.animate(80, 0, new AnimatedSprite.IAnimationListener() {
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
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				engine.runOnUpdateThread(new Runnable() {
					public void run() {
						mainScene.detachChild(blastPumpkin);
					}
				});
			}
		});
		blastPumpkin.setWidth(125);
		blastPumpkin.setHeight(147);

		return blastPumpkin;
	}

	/**
	 * Reads the in-memory total, then writes the incremented value to the database and to
	 * Configuration, so both hold the same count.
	 */
	private void updateTurkeyKill() {
		int turkey_kill = Configuration.getInstance().getTotal_turkey_kill();

		turkey_kill = turkey_kill + 1;

		// Update in database
		SetConfiguration.db.update_total_turkey_kills(turkey_kill);

		// update in Configuration class
		Configuration.getInstance().setTotal_turkey_kill(turkey_kill);

		// Once the handler sets its turkey flag, further kills skip the mission check.
		if (!missionProgressHandle.missionTurkeyFlag)
			missionProgressHandle.checkTurkeyMission(mainScene);

	}

	private void updateEnemeyKill() {
		int enemy_kill = Configuration.getInstance().getTotal_enemy_kill();

		enemy_kill = enemy_kill + 1;

		// Update in database
		SetConfiguration.db.update_total_enemy_kilss(enemy_kill);

		// update in Configuration class
		Configuration.getInstance().setTotal_enemy_kill(enemy_kill);
		// checking Mission
		if (!missionProgressHandle.missionEnemyFlag)
			missionProgressHandle.checkEnemyMission(mainScene);

		// Every enemy kill from this class also counts toward the flying-enemy mission, which is
		// checked separately from the general enemy mission.
		if (!missionProgressHandle.missionFlyingEnemyFlag)
			missionProgressHandle.checkFlyingEnemyMission(mainScene);

	}

}
