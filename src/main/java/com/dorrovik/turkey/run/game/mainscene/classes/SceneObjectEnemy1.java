/*
 * Spawns a flying enemy group: a turkey riding a flying enemy, drawn as five animated and static
 * sprites under one moving entity. Each frame the entity moves, removes itself once it is far off
 * to the left, and asks HeliCollsion to test it against the helicopter. addEnemy1 registers two
 * hit targets with MainScene: order 1 is the turkey with the enemy's back, and order 2 is the
 * enemy with its flames. When a target is shot, gunBlast detaches that target's sprites on the
 * update thread, shows a blast animation and raises the turkey or enemy kill totals. It also
 * rearranges the remaining sprites, relying on the order in which addEnemy1 attached the children.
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
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneObjectEnemy1 {
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	/**
	 * Holds only the entity from the most recent addEnemy1 call.
	 */
	private Entity entity1;
	HeliCollsion heliCollision;
	private MissionProgressHandle missionProgressHandle;
	int x, y;

	public SceneObjectEnemy1(int x, int y, MainScene mainScene,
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

	public void addEnemy1() {

		entity1 = new Entity(x, y) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Travels at full game speed while x is above 1300, then at a quarter of it; for
				// example, at speed -800 it moves 800 px/s offscreen and 200 px/s once inside.
				if (getX() > 1300) {
					final float MOVE_SPEED = mainScene.getGameSpeed();
					setX(getX() + MOVE_SPEED * pSecondsElapsed);
				} else {
					final float MOVE_SPEED = mainScene.getGameSpeed() / 4;
					setX(getX() + MOVE_SPEED * pSecondsElapsed);
				}

				if (getX() <= -1500) {
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
				// The collision check runs before the children update, on every frame while the
				// entity is attached.
				heliCollision.checkHeliCollision(this);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// The children are attached in the order turkey, flame, mouth flame, enemy, back, giving
		// indexes 0-4; gunBlast's getChildByIndex calls depend on this order.
		AnimatedSprite turkey = new AnimatedSprite(10, -15, resourcesManager.turkeyTR, vbom);
		turkey.setWidth(125);
		turkey.setHeight(147);
		turkey.animate(200);
		entity1.attachChild(turkey);

		AnimatedSprite enmenyFalme = new AnimatedSprite(70, 145,resourcesManager.enemyFlameTR, vbom);
		enmenyFalme.animate(100);
		entity1.attachChild(enmenyFalme);

		final AnimatedSprite enmenyMouthFalme = new AnimatedSprite(-10, 115,resourcesManager.flameEnemy1TR, vbom);
		enmenyMouthFalme.animate(50);
		// The mouth flame starts hidden; gunBlast shows it when the turkey target is destroyed
		// with count above 2.
		enmenyMouthFalme.setVisible(false);
		entity1.attachChild(enmenyMouthFalme);

		AnimatedSprite enemy = new AnimatedSprite(130, 0,resourcesManager.flyEnemy1TR, vbom);
		enemy.animate(100);
		entity1.attachChild(enemy);

		Sprite enemyBack = new Sprite(0, 95,resourcesManager.flyEnemy1BackTR, vbom);
		entity1.attachChild(enemyBack);

		mainScene.attachChild(entity1);

		// C:8O--------turkey & enemyBack-1--------8O:D
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		arrEntitySP1.add(turkey);
		arrEntitySP1.add(enemyBack);
		// Target order 1 covers the turkey and the enemy back, which are removed together when
		// this target is hit.
		EntitySP entityTurkeySP = new EntitySP(entity1, arrEntitySP1, 1,"flyEnemy1", this);
		mainScene.TargetsToBeAdded.add(entityTurkeySP);

		// C:8O--------enemy-2--------8O:D
		ArrayList<Sprite> arrEntitySP2 = new ArrayList<Sprite>();
		arrEntitySP2.add(enemy);
		arrEntitySP2.add(enmenyFalme);
		arrEntitySP2.add(enmenyMouthFalme);
		// Target order 2 covers the enemy and both flames; both targets share entity1 and this
		// object, so gunBlast can be called back here.
		EntitySP entityEnemySP = new EntitySP(entity1, arrEntitySP2, 2,"flyEnemy1", this);
		mainScene.TargetsToBeAdded.add(entityEnemySP);
	}

	/**
	 * Both blast sprites are created before the update-thread job runs, but each is attached to
	 * the scene only in the branch that uses it. The enemy blast is offset 130 px to match the
	 * enemy sprite's x offset.
	 */
	public void gunBlast(final float xPos, final float yPos, final int count, final EntitySP _target, final int orderNo) {
		final AnimatedSprite blastSp = blastEnemy1(xPos + 130, yPos,resourcesManager.flyingEnemyBlastTR);
		final AnimatedSprite blastPumpkinSp = blastPumpkin(xPos + 130,20 + yPos, resourcesManager.pumpkinBlastTR);

		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// With all five children present, removing the turkey and back leaves the flame
				// (0), mouth flame (1) and enemy (2); the flame is then detached, which shifts the
				// mouth flame to index 0 (shown) and the enemy to index 1 (flipped).
				if (count > 2 && orderNo == 1) {

					for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
						_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
					}
					if (_target.getEntity().getChildCount() > 0) {
						
						_target.getEntity().detachChild(_target.getEntity().getChildByIndex(0));
						((Sprite) _target.getEntity().getChildByIndex(0)).setVisible(true);
						((Sprite) _target.getEntity().getChildByIndex(1)).setFlippedHorizontal(true);
					}
					SFXManager.playSound(resourcesManager.pumpkinBreakSound);
					
					SFXManager.playSound(resourcesManager.alienReverseSound);
		            SFXManager.playSound(resourcesManager.enemy2_reverseSound);
					mainScene.attachChild(blastPumpkinSp);

					updateTurkeyKill();
					return;
				} else if (count > 2 && orderNo == 2) {
					// With all five children present, removing the enemy and its flames leaves the
					// turkey (0) and back (1); the back is then detached and a blast is shown.
					for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
						_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
					}
					if (_target.getEntity().getChildCount() > 0) {
						_target.getEntity().detachChild(_target.getEntity().getChildByIndex(1));
						mainScene.attachChild(blastSp);
						RotationModifier rotate = new RotationModifier(5, 0, 360);
						// The turkey falls from its current y to 600 over 2 s while spinning a
						// full turn over 5 s.
						MoveYModifier moveTurkey=new MoveYModifier(2, _target.getEntity().getChildByIndex(0).getY(), 600);
						_target.getEntity().getChildByIndex(0).registerEntityModifier(moveTurkey);
						_target.getEntity().getChildByIndex(0).registerEntityModifier(rotate);
					}
					SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
					updateEnemeyKill();
					return;
				}
				// Places the pumpkin blast at the turkey's offset; the turkey sits at (10,-15), so
				// the blast lands at (xPos+10, yPos-15), replacing the constructor's x-160.
				if (orderNo == 1) {
					float turkeyKillxPos = xPos +_target.getArrEntitySP().get(0).getX();
					float turkeyKillyPos = yPos +_target.getArrEntitySP().get(0).getY();
					blastPumpkinSp.setPosition(turkeyKillxPos, turkeyKillyPos);
				}
				for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
					_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
				}
				// This branch only runs when count is 2 or less, and only the target's own sprites
				// are removed.
				if (orderNo == 2) {
					SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
					mainScene.attachChild(blastSp);
					updateEnemeyKill();
				} else {
					SFXManager.playSound(resourcesManager.pumpkinBreakSound);
					SFXManager.playSound(resourcesManager.enemy2_reverseSound);
					mainScene.attachChild(blastPumpkinSp);
					updateTurkeyKill();
				}
			}
		});

	}

	/**
	 * Plays six 70 ms frames in the order 0,2,4,1,3,5 once (loop count 0), then detaches the blast
	 * from the scene on the update thread.
	 */
	private AnimatedSprite blastEnemy1(float xPos, float yPos,TiledTextureRegion blastTR) {
		final AnimatedSprite blastFlyEnemy = new AnimatedSprite(xPos, yPos,blastTR, vbom);
		long[] ls = { 70, 70, 70, 70, 70, 70 };
		int[] is = {0, 2, 4, 1, 3, 5 };
		blastFlyEnemy.animate(ls, is, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount,	int pRemainingLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,	int pNewFrameIndex) {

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
	 * Created at xPos-160, so gunBlast's xPos+130 puts it at xPos-30 unless setPosition later
	 * moves it.
	 */
	private AnimatedSprite blastPumpkin(float xPos, float yPos,TiledTextureRegion blastTR) {
		final AnimatedSprite blastPumpkin = new AnimatedSprite(xPos - 160,yPos, blastTR, vbom);
		blastPumpkin.animate(80, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite arg0, int arg1) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite arg0,	int arg1, int arg2) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite arg0,int arg1, int arg2) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite arg0) {
				engine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						mainScene.detachChild(blastPumpkin);
					}
				});
			}
		});

		// Sized 125x147, the same as the turkey sprite, so the blast covers it.
		blastPumpkin.setWidth(125);
		blastPumpkin.setHeight(147);
		return blastPumpkin;
	}

	/**
	 * Increments the total turkey kills, saves the new value to the database and Configuration,
	 * and checks the turkey mission only while its flag is false.
	 */
	private void updateTurkeyKill() {
		int turkeyKill = Configuration.getInstance().getTotal_turkey_kill();
		turkeyKill++;
		SetConfiguration.db.update_total_turkey_kills(turkeyKill);
		Configuration.getInstance().setTotal_turkey_kill(turkeyKill);
		if (!missionProgressHandle.missionTurkeyFlag)
			missionProgressHandle.checkTurkeyMission(mainScene);
	}

	/**
	 * Increments the enemy kill total in the same way, then checks the general enemy mission and
	 * the flying-enemy mission, each only while its own flag is false.
	 */
	private void updateEnemeyKill() {
		int enemyKill = Configuration.getInstance().getTotal_enemy_kill();
		enemyKill++;

		SetConfiguration.db.update_total_enemy_kilss(enemyKill);
		Configuration.getInstance().setTotal_enemy_kill(enemyKill);
		if (!missionProgressHandle.missionEnemyFlag)
			missionProgressHandle.checkEnemyMission(mainScene);
		if (!missionProgressHandle.missionFlyingEnemyFlag)
			missionProgressHandle.checkFlyingEnemyMission(mainScene);

	}

}
