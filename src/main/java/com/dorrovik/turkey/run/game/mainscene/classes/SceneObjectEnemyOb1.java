/*
 * Spawns a scrolling obstacle made of a sleeping enemy, two barrels and a cart, and handles gun
 * hits on it with a coin reward. addEnemyOb1 attaches the container to the main scene and queues a
 * single target holding all four sprites. Each gunBlast call counts a hit on this instance.
 * Without bazooka power the obstacle is destroyed only when the hit count reaches the current
 * player's avatar threshold; with bazooka power any hit destroys it. Destruction adds bonus coins,
 * shows a timed notification, attaches two blast sprites and detaches the target's sprites on the
 * update thread.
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
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SceneObjectEnemyOb1 {

	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private HeliCollsion heliCollision;
	/**
	 * Hits taken by this instance across gunBlast calls, starting at 0.
	 */
	int killCount;

	//Coin related
	private Entity notificationEntity;
	private Sprite notification;
	private Text notificationText;
	private TimerHandler notificationTimer;
	/**
	 * Coins granted per destruction; the constructor sets it to 20.
	 */
	private int EnemyObBonusCoin;

	public SceneObjectEnemyOb1(int x, int y, MainScene mainScene,
			HeliCollsion heliCollision) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		this.heliCollision = heliCollision;
		killCount=0;
		EnemyObBonusCoin=20;
	}

	public void addEnemyOb1() {
		Entity  enemyOb1Entity = new Entity(x, y) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Unlike the flying enemy, this obstacle moves at full game speed the whole time.
				final float MOVE_SPEED = mainScene.getGameSpeed();
				this.setX(getX() + MOVE_SPEED * pSecondsElapsed);
				// Removal is posted to the update thread so the scene's children are not changed
				// mid-update.
				if (this.getX() <= -1500)
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				heliCollision.checkHeliCollision(this);

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// The sleeping enemy sits 167 units in, and gunBlast offsets its enemy blast by the same
		// 167.
		AnimatedSprite sleepingEnemy = new AnimatedSprite(167, 0,
				resourcesManager.sleepingEnemyTR, vbom);
		sleepingEnemy.animate(50);
		enemyOb1Entity.attachChild(sleepingEnemy);

		Sprite barrel1= new Sprite(90, 20,
				resourcesManager.ob2TR, vbom);
		enemyOb1Entity.attachChild(barrel1);
		
		Sprite barrel2= new Sprite(0, 20,
				resourcesManager.ob2TR, vbom);
		enemyOb1Entity.attachChild(barrel2);
		
		Sprite cart= new Sprite(15, 91,
				resourcesManager.flyEnemy2BackTR, vbom);
		enemyOb1Entity.attachChild(cart);
		
		mainScene.attachChild(enemyOb1Entity);
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		arrEntitySP1.add(sleepingEnemy);
		arrEntitySP1.add(barrel1);
		arrEntitySP1.add(barrel2);
		arrEntitySP1.add(cart);
		
		// One order-1 target covers all four sprites, so a single destruction clears the whole
		// obstacle.
		EntitySP entityEOb1SP = new EntitySP(enemyOb1Entity, arrEntitySP1, 1,
				"enemy_obstacle1", this);
		mainScene.TargetsToBeAdded.add(entityEOb1SP);


	}

	public void gunBlast(final float xPos, final float yPos, final int count,
			final EntitySP _target, final int orderNo) {
		int playerNo = mainScene.getPlayer().getPlayer_no();
		// The threshold is looked up by player number minus one, so player 1 reads entry 0.
		final  int alienKillCount=mainScene.getCharacterScenePropertyValues().getAvtaarAlienKillCount(playerNo-1);
		
		// The hit is counted before the check: with a threshold of 3, the first two hits do
		// nothing and the third destroys the obstacle.
		killCount++;
		
		// Bazooka power bypasses the hit count entirely.
		if(!mainScene.bazookaPower){
			if(killCount>=alienKillCount){
				addBonusCoinEnemyObKill();
				// Animated Sprite
				final AnimatedSprite blastSp1 = blastEnemy1(xPos + 167, yPos,
						resourcesManager.flyingEnemyBlastTR);
				// The gas-pump blast sits 10 units above the hit point and is drawn at 1.5x scale.
				final AnimatedSprite blastSp2 = blastEOb1(xPos, yPos-10,
						resourcesManager.gasPumpBlastTR);

				
			engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {

						// Only the sprites are removed, not the container, which keeps moving
						// until its own off-screen removal.
						for (int i = 0; i < _target.getArrEntitySP().size(); i++)
							_target.getEntity().detachChild(
									_target.getArrEntitySP().get(i));

						SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
						mainScene.attachChild(blastSp1);
						mainScene.attachChild(blastSp2);

					}
				});
			}
		}
		else{
			addBonusCoinEnemyObKill();
			// Animated Sprite
			final AnimatedSprite blastSp1 = blastEnemy1(xPos + 167, yPos,
					resourcesManager.flyingEnemyBlastTR);
			final AnimatedSprite blastSp2 = blastEOb1(xPos, yPos-10,
					resourcesManager.gasPumpBlastTR);

			
		engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					for (int i = 0; i < _target.getArrEntitySP().size(); i++)
						_target.getEntity().detachChild(
								_target.getArrEntitySP().get(i));

					SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
					mainScene.attachChild(blastSp1);
					mainScene.attachChild(blastSp2);

				}
			});
		}

	}

	private AnimatedSprite blastEnemy1(float xPos, float yPos,
			TiledTextureRegion blastTR) {
		final AnimatedSprite blastFlyEnemy = new AnimatedSprite(xPos, yPos,
				blastTR, vbom);
		// The same six-frame, 420 ms shuffled blast as the flying enemy; it is removed from the
		// scene when it ends.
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

	private AnimatedSprite blastEOb1(float xPos, float yPos,
			TiledTextureRegion blastTR) {
		final AnimatedSprite blastEOb1 = new AnimatedSprite(xPos, yPos,
				blastTR, vbom);
		blastEOb1.animate(70, 0, new AnimatedSprite.IAnimationListener() {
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
						mainScene.detachChild(blastEOb1);
					}
				});
			}
		});
		blastEOb1.setScale(1.5f);


		return blastEOb1;
	}
	
	private void addBonusCoinEnemyObKill(){
		// COIN_POINTS is a static total, so the bonus adds to one count shared by all instances,
		// and the HUD text is rebuilt from it right away.
		Constants.COIN_POINTS+=EnemyObBonusCoin;		
		mainScene.getGamehuds().getmCoinText().setText("" + Constants.COIN_POINTS);
		showBonusCompleteNotification(EnemyObBonusCoin);
	}
	
	
	
	public void showBonusCompleteNotification(int enemyObBonusCoin) {

		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);

		// Built fresh on each call, so the fields point at the newest notification.
		notificationEntity = new Entity(422,
				0);

		notification = new Sprite(0, 0,
				resourcesManager.powerFrontUIBaseTR, vbom);
		notification.setFlippedVertical(true);
		notificationEntity.attachChild(notification);

		// notification text
		notificationText = new Text(20, 10, resourcesManager.mFontSamllMediumY,
				"Bonus " + enemyObBonusCoin + " Coins", 
				new TextOptions(HorizontalAlign.CENTER), vbom);
		// Centres the text over the base: with a base 300 wide and text 180 wide, X is 0 + (300 -
		// 180) / 2 = 60.
		notificationText.setPosition(
				notification.getX()
						+ (notification.getWidth() - notificationText
								.getWidth()) / 2, 0);
		notificationEntity.attachChild(notificationText);

		// The timer is created as repeating but unregisters itself when it first fires, so the
		// notification stays up for 3.5 s once.
		notificationTimer = new TimerHandler(3.5f, true,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						mainScene.unregisterUpdateHandler(notificationTimer);
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								// The entity is removed on the update thread, like the blast
								// sprites.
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
