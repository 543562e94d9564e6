/*
 * Spawns a fast comet obstacle, shows a warning before it arrives, and handles its destruction by
 * gunfire with a bonus coin reward. addComet builds a moving entity holding the animated comet and
 * queues it as a bullet target. Each frame, the entity's update shows the alert once and passes
 * itself to the heli collision check. gunBlast counts hits against the avatar's threshold, then
 * blastCommet, addBonusCoinCometKill and showBonusCompleteNotification run in turn. cometAdded and
 * killCount are per-instance state kept across frames and hits.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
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

public class SceneObjectCommet {

	private AnimatedSprite cometAlert3;
	private AnimatedSprite cometAlert1;
	private Sprite cometAlert2;
	/**
	 * Set by addCommetAlert, so the warning is shown once per comet.
	 */
	private boolean cometAdded = false;
	private boolean cometRemoved = false;
	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private SmoothCamera camera;
	private Entity commetEntity;
	private HeliCollsion heliCollision;
	private int killCount;
	private int cometBonusCoin;
	private Entity notificationEntity;
	private Sprite notification;
	private Text notificationText;
	private TimerHandler notificationTimer;
	
	public SceneObjectCommet(int x, int y, MainScene mainScene, HeliCollsion heliCollision) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		this.heliCollision = heliCollision;
		killCount = 0;
		// Coins granted each time the comet is destroyed.
		cometBonusCoin = 30;
	}

	public void addComet() {

		commetEntity = new Entity(x, y) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				float MOVE_SPEED = mainScene.getGameSpeed();
				// The comet moves at 2.5 times the scene's game speed.
				setX(getX() + (MOVE_SPEED * 2.5f) * pSecondsElapsed);
				// The alert triggers while the comet is still up to 1700 units beyond the camera
				// width, so the warning comes before the comet appears.
				if (getX() <= camera.getWidth()+1700 && !cometAdded) {
					addCommetAlert(x, y);
				}
				if (getX() <= -1500) {
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
				// Collision is handed each frame to the shared HeliCollsion object, passing this
				// entity.
				heliCollision.checkHeliCollision(this);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		AnimatedSprite obstacle = new AnimatedSprite(0, 0, resourcesManager.commetTR, vbom);
		obstacle.animate(50);
		commetEntity.attachChild(obstacle);
		
		mainScene.attachChild(commetEntity);
		
		
		//Adding entity to game to collide with bullet
		
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		arrEntitySP1.add(obstacle);
		// Wraps the entity with its single comet sprite, tagged "comet" with this object as owner,
		// and queues it in the scene's TargetsToBeAdded list.
		EntitySP entityFishSP = new EntitySP(commetEntity, arrEntitySP1, 1, "comet", this);
		mainScene.TargetsToBeAdded.add(entityFishSP);

	}

	protected void addCommetAlert(int x, int y) {
		cometAdded = true;
		SFXManager.playSound(resourcesManager.missileAlertSound);
		
		// The alert sits 450 units in from the camera width at the comet's y. It is detached once
		// the comet reaches 200 units beyond that width.
		Entity entity = new Entity(camera.getWidth() - 450, y){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (commetEntity.getX() <= (camera.getWidth() + 200) && !cometRemoved) {
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								detachSelf();
								setIgnoreUpdate(true);
							}
						});
					
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Alert parts: a bar stretched 3.5 times along x at y 25, and two animated icons at x 335
		// and 400.
		cometAlert2 = new Sprite(0, 25, resourcesManager.cometAlert2TR, vbom);
		cometAlert2.setScaleX(3.5f);
		entity.attachChild(cometAlert2);
				
		cometAlert1 = new AnimatedSprite(335, 0, resourcesManager.cometAlert1TR, vbom);
		cometAlert1.animate(200);
		entity.attachChild(cometAlert1);
		
		cometAlert3 = new AnimatedSprite(400f, 0, resourcesManager.cometAlert1TR, vbom);
		cometAlert3.animate(200);
		entity.attachChild(cometAlert3);

		mainScene.attachChild(entity);

	}
	
	public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo) {
		SFXManager.playSound(resourcesManager.cometKillSound);
		// Per-avatar hit threshold, indexed by player number minus one; a value of 0 is treated as
		// 100 hits.
		int cometKillCount = mainScene.getCharacterScenePropertyValues().getAvtaarCometKillCount(mainScene.getPlayer().getPlayer_no() - 1);
		
		killCount++;
		
		if(cometKillCount == 0)
			cometKillCount = 100;

		// Without the bazooka, the comet is destroyed once killCount reaches the threshold; for
		// example, threshold 3 blasts on the third hit. With the bazooka, any hit destroys it.
		if (!mainScene.bazookaPower) {
			if (killCount >= cometKillCount) {
				addBonusCoinCometKill();
				final AnimatedSprite blastSp = blastCommet(xPos-170, yPos, resourcesManager.cometBlastTR);
				// Detaching the comet's sprites and attaching the blast run on the update thread.
				// The comet entity itself stays attached and keeps moving until its own removal
				// check.
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
							_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
						}
						SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
						mainScene.attachChild(blastSp);
					}
				});
			}
		} else {
			addBonusCoinCometKill();
			final AnimatedSprite blastSp = blastCommet(xPos-170, yPos, resourcesManager.cometBlastTR);
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
						_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
					}
					SFXManager.playSound(resourcesManager.flyingEnemyKillrSound);
					mainScene.attachChild(blastSp);
				}
			});
		}
	}
	
	/**
	 * Builds the blast sprite but does not attach it. The sprite animates at 70 ms per frame and
	 * detaches itself from the scene when its animation finishes.
	 */
	private AnimatedSprite blastCommet(float xPos, float yPos,
			TiledTextureRegion blastTR) {

		final AnimatedSprite blastFish = new AnimatedSprite(xPos, yPos, blastTR, vbom);
		blastFish.animate(70, 0, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite arg0, int arg1) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite arg0, int arg1,
					int arg2) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite arg0,
					int arg1, int arg2) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite arg0) {
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mainScene.detachChild(blastFish);
					}
				});
			}
		});

		return blastFish;
	}

	private void addBonusCoinCometKill() {
		// Adds the bonus to the static coin total, refreshes the HUD text and shows the notice.
		Constants.COIN_POINTS = Constants.COIN_POINTS + cometBonusCoin;
		mainScene.getGamehuds().getmCoinText().setText("" + Constants.COIN_POINTS);
		showBonusCompleteNotification(cometBonusCoin);
	}
	
	public void showBonusCompleteNotification(int cometBonusCoin) {
		
		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);
		
		notificationEntity = new Entity(422, 0);
		
		notification = new Sprite(0, 0, resourcesManager.powerFrontUIBaseTR, vbom);
		notification.setFlippedVertical(true);
		notificationEntity.attachChild(notification);
		
		notificationText = new Text(20, 10, resourcesManager.mFontSamllMediumY, "Bonus " + cometBonusCoin+ " Coins", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Centres the text on the base sprite: x = sprite x + (sprite width - text width) / 2.
		notificationText.setPosition(notification.getX() + (notification.getWidth() - notificationText.getWidth())/2, 0);
			
		notificationEntity.attachChild(notificationText);

		// The timer is set to repeat, but its first firing after 3.5 s unregisters it and detaches
		// the notification. The unregister runs once immediately and again on the update thread.
		notificationTimer = new TimerHandler(3.5f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
            	mainScene.unregisterUpdateHandler(notificationTimer);
            	engine.runOnUpdateThread(new Runnable() {
    				@Override
    				public void run() {
    					mainScene.unregisterUpdateHandler(notificationTimer);
    					mainScene.detachChild(notificationEntity);
    				}
    			});
            }
        });
		 
		 mainScene.registerUpdateHandler(notificationTimer);
		 
		mainScene.attachChild(notificationEntity);
		
	}
}
