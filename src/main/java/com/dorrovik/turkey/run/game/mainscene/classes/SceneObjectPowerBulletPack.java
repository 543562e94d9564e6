/*
 * Spawns a bullet-pack pickup that scrolls with the game. When the player's sprite touches it, it
 * adds bullets to the shared count, refreshes the HUD bullet text, and plays the pickup sounds and
 * the player's power effect. addBulletPackPower builds the entity and its collision sprite, and
 * the removal from the scene is queued to the update thread. increaseBulletPack sets the amount
 * added, picking a value from the StoreSet bullet lists according to the stored count of one power
 * entry.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.database.Power;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;
import com.dorrovik.turkey.run.game.store.StoreSet;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneObjectPowerBulletPack {

	private Entity powerBulletPackEntity;

	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private Player player;
	/**
	 * Supplies the per-level bullet amounts that increaseBulletPack reads.
	 */
	private StoreSet storeSet;

	public SceneObjectPowerBulletPack(int x , int y, MainScene mainScene,Player player,GameHuds gamehuds) {
		this.x=x;
		this.y=y;
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		this.player= player;
		storeSet = new StoreSet();
	}

	public void addBulletPackPower() {
		// Moves by game speed times elapsed seconds each frame and detaches itself through the
		// update thread once x is -1500 or less.
		powerBulletPackEntity = new Entity(x, y) {

			protected void onManagedUpdate(float pSecondsElapsed) {
				float MOVE_SPEED = mainScene.getGameSpeed();
				setX(getX() + (MOVE_SPEED * pSecondsElapsed));
				if (this.getX() <= -1500) {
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
		
		final AnimatedSprite powerBg = new AnimatedSprite(0, 0, resourcesManager.powerBgTR,vbom);
		powerBg.setScale(1.2f);
		powerBg.animate(100, true);
		powerBulletPackEntity.attachChild(powerBg);
		final Sprite power = new Sprite(63, 65, resourcesManager.powerbulletPackTR,vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Runs every frame while attached; after a hit, the queued runnable below detaches
				// the whole entity, which ends these checks.
				if (player.getPlayerSP().collidesWith(this)) {
					increaseBulletPack();
					SFXManager.playSound(resourcesManager.powerSound);
					SFXManager.playSound(resourcesManager.turkeyPowerupSound);
					SFXManager.playSound(resourcesManager.bulletPacKReloadSound);
					if(! MainScene.missionProgressHandle.missionCollectPowersFlag){
						MainScene.missionProgressHandle.checkCollectPowerMission(mainScene);
					}
					player.getPowerEffectBackHeli().setVisible(true);
					player.getPowerEffectBackHeli().animate(80,0,new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {}

						@Override
						public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
								int pLoopCount, int pRemainingLoopCount) {}

						@Override
						public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {}

						@Override
						public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							player.getPowerEffectBackHeli().setVisible(false);

						}
					});
					// Queued so that detaching happens outside this sprite's own update pass, on
					// the engine's update thread.
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							powerBulletPackEntity.detachChildren();
							powerBulletPackEntity.setVisible(false);
							SFXManager.playSound(resourcesManager.powerMagnetBoostSound);
							mainScene.detachChild(powerBulletPackEntity);

						}

				});
					
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		power.setWidth(65);
		power.setHeight(60);
		powerBulletPackEntity.attachChild(power);
		mainScene.attachChild(powerBulletPackEntity);
    }

	
	protected void increaseBulletPack() {
		// The count is read from the power at index 5 of the configuration list. A count below 5
		// indexes getPowerStarBulletCount directly, and 5 or more always uses entry 4 of
		// getPowerEndBulletCount; for example, a count of 2 reads
		// getPowerStarBulletCount().get(2), while 7 reads getPowerEndBulletCount().get(4).
		int bulletPackCount=((Power) Configuration.getInstance().getPowers().get(5)).get_power_count();
		int mAmount;
			if(bulletPackCount>=5){
				mAmount=(Integer) storeSet.getPowerEndBulletCount().get(4);
			}else{
				mAmount=(Integer) storeSet.getPowerStarBulletCount().get(bulletPackCount);
			}
			// Adds to the global count kept in Constants, then writes the new total into the HUD
			// bullet text reached through mainScene.
			Constants.BULLET_COUNT+=mAmount;
			mainScene.getGamehuds().getmBulletText().setText(""+Constants.BULLET_COUNT);
	}
}
