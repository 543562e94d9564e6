/*
 * Builds a second gas-station obstacle group, this one with a rotated bouncing paddle and a
 * machine, and handles its destruction by gunfire. addEnemyPPOb2 places six sprites under one
 * parent Entity, attaches it to the main scene, and queues an EntitySP wrapping it together with
 * this object on TargetsToBeAdded. The parent scrolls by the game speed each frame, is checked for
 * helicopter collision, and detaches itself past x = -1500. gunBlast counts hits against the
 * player's kill threshold, unless bazooka power is on. It then awards coins, removes the pieces,
 * and shows three self-removing blasts and a timed bonus banner, posting scene changes to the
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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SceneObjectEnemyPPOb2{
	
	/**
	 * Spawn point copied into the parent entity when addEnemyPPOb2 runs. Changing it later affects
	 * only groups built afterwards.
	 */
	int x;
	int y;
	
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	
	private HeliCollsion heliCollision;
	
	/**
	 * Hit counter for this instance. It starts at 0 and is only incremented, so it spans every
	 * group this object has built.
	 */
	private int killCount;
	/**
	 * Bonus per destruction; the constructor sets it to 20, and it feeds both the static coin
	 * total and the banner text.
	 */
	private int EnemyObBonusCoin;
	
	//-------------NOTIFICATIONS
		private Entity notificationEntity;
		/**
		 * Holds the latest banner's objects. Each showBonusCompleteNotification call overwrites
		 * them, and the timer callback reads them through these fields when it fires.
		 */
		private Sprite notification;
		private Text notificationText;
		private TimerHandler notificationTimer;
	

	
	/**
	 * Takes the spawn point, scene and collision helper, and fetches the engine and vertex buffer
	 * manager from the static ResourcesManager instance. No sprites exist until addEnemyPPOb2 is
	 * called.
	 */
	public SceneObjectEnemyPPOb2(int xpoint,int ypoint, final MainScene mainScene, HeliCollsion heliCollision){
		
		x=xpoint;
		y=ypoint;
		
		this.mainScene = mainScene;
		this.resourcesManager = resourcesManager.getInstance();
		this.engine = resourcesManager.getInstance().engine;
		this.vbom = resourcesManager.getInstance().vbom;
		
		this.heliCollision = heliCollision;
		
		this.killCount = 0;
		this.EnemyObBonusCoin = 20;
	}
	
	/**
	 * Every call creates a new group at the same (x, y) and queues a new EntitySP, all counting
	 * hits through this one object.
	 */
	public void addEnemyPPOb2(){
		
          final Entity enemyOb2Entity = new Entity(x,y) {
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// The speed is re-read each frame. A speed of -300 over 0.02 s shifts the group by
				// -6 units, and only a negative speed ever brings x down to the -1500 removal
				// point.
				final float MOVE_SPEED = mainScene.getGameSpeed();
				
                this.setX((this.getX()) + MOVE_SPEED * pSecondsElapsed);
				
				if (this.getX() <= -1500) {
                   
                   // Removal is deferred to the update thread so the scene's children are not
                   // modified in the middle of the current update pass.
                   engine.runOnUpdateThread(new Runnable() {
                       @Override
                       public void run() {
                    	   detachSelf();
                       }
                   });
               }
				
				// Runs every frame, including after gunBlast has stripped the pieces, because the
				// parent entity itself stays attached.
				heliCollision.checkHeliCollision(this);
				
				// Without this call the paddle, pipe and enemy animations would freeze, since
				// child updates are driven from here.
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		AnimatedSprite gas_pipe = new AnimatedSprite(350+6,65+8, resourcesManager.gas_pipeTR, vbom);
		gas_pipe.animate(50);
		enemyOb2Entity.attachChild(gas_pipe);
		
		// Turned -90 degrees, with frames changing every 200 ms. Its position, like every piece's,
		// is relative to the parent.
		AnimatedSprite bouncingPaddel = new AnimatedSprite(10,38-10, resourcesManager.mc_ob_bouncingPeddalTR, vbom);
		bouncingPaddel.animate(200);
		bouncingPaddel.setRotation(-90);
		enemyOb2Entity.attachChild(bouncingPaddel);
		
		AnimatedSprite sleepingEnemy = new AnimatedSprite(160+106,0, resourcesManager.sleepingEnemyTR, vbom);
		sleepingEnemy.animate(500);
		enemyOb2Entity.attachChild(sleepingEnemy);
		
		Sprite machine = new Sprite(100+8,27-10, resourcesManager.ms_machineTR, vbom);
		enemyOb2Entity.attachChild(machine);
		
		Sprite cart = new Sprite(94+20,71+20, resourcesManager.flyEnemy2BackTR, vbom);
		enemyOb2Entity.attachChild(cart);
		
		// Forced to 200 by 189 whatever the pump texture's own size.
		Sprite gaspump = new Sprite(415+4,0, resourcesManager.gas_pumpTR, vbom);
		gaspump.setWidth(200);
		gaspump.setHeight(189);
		enemyOb2Entity.attachChild(gaspump);
		
		mainScene.attachChild(enemyOb2Entity);
		
		// gunBlast detaches the pieces in this list order. Here the cart is listed last, although
		// it was attached before the pump.
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		
		arrEntitySP1.add(gas_pipe);
		arrEntitySP1.add(bouncingPaddel);
		arrEntitySP1.add(sleepingEnemy);
		arrEntitySP1.add(machine);
		arrEntitySP1.add(gaspump);
		arrEntitySP1.add(cart);
		
		// Wraps the parent, the piece list, the tag string and this object. The 1 is passed
		// through as is.
		EntitySP entityEPPob2SP = new EntitySP(enemyOb2Entity, arrEntitySP1, 1, "enemy_pp_obstacle2",this);
		
		mainScene.TargetsToBeAdded.add(entityEPPob2SP);
		
		
	}
	
	
	/**
	 * Each call adds one hit. Without bazooka power, and with a threshold of 2, the first call
	 * only counts and the second and every later call destroy. The threshold is looked up with the
	 * player number minus one.
	 */
	public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo){
		
        int alienKillCount = mainScene.getCharacterScenePropertyValues().getAvtaarAlienKillCount(mainScene.getPlayer().getPlayer_no() - 1);
		
		killCount++;
		
		if(!mainScene.bazookaPower){
			
			if(killCount >= alienKillCount){
				
				addBonusCoinEnemyObKill();
				
				// Relative to the hit point, the flying-enemy blast sits at (x + 50, y - 10), the
				// machine blast at (x + 10, y) and the gas-pump blast at (x + 100, y - 10).
				AnimatedSprite blastSp1 = blastEnemy1(xPos + 50, yPos - 10 , resourcesManager.flyingEnemyBlastTR);
				 
				 AnimatedSprite blastSp2 = blastEPPOb2(xPos + 10, yPos , resourcesManager.machineBlastTR);
				 
				 AnimatedSprite blastSp3 = blastEPPOb2(xPos + 100, yPos - 10, resourcesManager.gasPumpBlastTR);
				 
				 engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						
						// Strips only the listed pieces. The parent keeps moving and colliding
						// until it passes -1500.
						for(int i=0;i<_target.getArrEntitySP().size();i++){
							_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
						}
						
						SFXManager.playSound(resourcesManager.boxblastSound);
		        		
		        		mainScene.attachChild(blastSp1);
		        		mainScene.attachChild(blastSp2);
		        		mainScene.attachChild(blastSp3);
					 
						
					}
				});
				
			}
		}
		else{
			
			// Bazooka power destroys on every hit, skipping the threshold.
			addBonusCoinEnemyObKill();
			
          AnimatedSprite blastSp1 = blastEnemy1(xPos + 50, yPos - 10 , resourcesManager.flyingEnemyBlastTR);
         
          AnimatedSprite blastSp2 = blastEPPOb2(xPos + 10, yPos , resourcesManager.machineBlastTR);
         
          AnimatedSprite blastSp3 = blastEPPOb2(xPos + 100, yPos - 10, resourcesManager.gasPumpBlastTR);
         
          engine.runOnUpdateThread(new Runnable() {
        	
        	@Override
        	public void run() {
        		
        		for(int i=0;i<_target.getArrEntitySP().size();i++){
					_target.getEntity().detachChild(_target.getArrEntitySP().get(i));
				}
        		
        		SFXManager.playSound(resourcesManager.boxblastSound);
        		
        		mainScene.attachChild(blastSp1);
        		mainScene.attachChild(blastSp2);
        		mainScene.attachChild(blastSp3);
        		
        	}
          });
        
			
		}
		
	}
	
	//--------------BLAST ----------------------
	
	private AnimatedSprite blastEnemy1(float xPos,float yPos,TiledTextureRegion blastTR){
		
		// Returns an unattached blast that plays frames 0, 2, 4, 1, 3, 5 at 70 ms each, once,
		// about 420 ms in total.
		final AnimatedSprite blastFlyEnemy = new AnimatedSprite(xPos, yPos, blastTR, vbom);
		
		blastFlyEnemy.animate(new long[] {70, 70, 70,70,70,70}, new int[] {0, 2, 4, 1,3,5}, 0 , new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				
				// Once the single play finishes, the sprite detaches itself from mainScene via the
				// update thread, so it must have been attached there.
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
	
    private AnimatedSprite blastEPPOb2(float xPos, float yPos, TiledTextureRegion blastTR){
		
           // Plays the blast sound immediately on creation, then plays every frame of the given
           // region once at 70 ms, scaled 1.5 times, and removes itself when done.
           final AnimatedSprite blastEPPOb2 = new AnimatedSprite(xPos, yPos, blastTR, vbom);
		   
		   SFXManager.playSound(resourcesManager.boxblastSound);
		   
		   blastEPPOb2.animate(70, 0, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				
				engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						mainScene.detachChild(blastEPPOb2);
						
				}
			});	
				
			}
		});
		
		blastEPPOb2.setScale(1.5f);
		   
		   return blastEPPOb2;
		   
	   }

	private void addBonusCoinEnemyObKill() {
		
		// Adds the bonus to the shared static coin total and redraws the HUD coin text from it, so
		// 20 coins on a total of 100 shows 120.
		Constants.COIN_POINTS += EnemyObBonusCoin;
		mainScene.getGamehuds().getmCoinText().setText(""+Constants.COIN_POINTS);
		
		showBonusCompleteNotification(EnemyObBonusCoin);
	}
	
	/**
	 * Plays the notification sound and builds the banner at (422, 0). The text is centred on the
	 * flipped base: with a 180-wide base and 100-wide text, x = (180 - 100) / 2 = 40.
	 */
	public void showBonusCompleteNotification(int enemyObBonusCoin){

		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);
		
		notificationEntity = new Entity(495 - 73, 0);
		notification = new Sprite(0, 0, resourcesManager.powerFrontUIBaseTR, vbom);
		notification.setFlippedVertical(true);
		notificationEntity.attachChild(notification);
		notificationText =new Text(20, 10, resourcesManager.mFontSamllMediumY, "Bonus "+enemyObBonusCoin+" Coins",new TextOptions(HorizontalAlign.CENTER), vbom);
		notificationText.setPosition((notification.getX())+(notification.getWidth()-notificationText.getWidth())/2, 0);
		notificationEntity.attachChild(notificationText);
		
		// Created as auto-resetting, so the callback must unregister it or it would fire every 3.5
		// s. The detach runs on the update thread.
		notificationTimer = new TimerHandler(3.5f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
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

		// Registering on mainScene makes the countdown advance only while the scene updates.
		mainScene.registerUpdateHandler(notificationTimer);
		mainScene.attachChild(notificationEntity);
	}

	

}
