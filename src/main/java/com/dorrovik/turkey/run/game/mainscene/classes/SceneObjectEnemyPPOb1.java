/*
 * Builds a gas-station obstacle group with a sleeping enemy, and handles its destruction by
 * gunfire. addEnemyPPOb1 places six sprites under one parent Entity at (x, y), attaches it to the
 * main scene, and queues an EntitySP wrapping it together with this object on the scene's
 * TargetsToBeAdded list. Each frame the parent moves by the game speed, is passed to the
 * helicopter collision helper, and detaches itself once past x = -1500. gunBlast counts hits; once
 * the kill threshold is met, or at once while bazooka power is on, it awards bonus coins, strips
 * the sprites and plays three self-removing blasts. Every scene-graph change is posted to the
 * engine update thread.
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

public class SceneObjectEnemyPPOb1{
	
	/**
	 * Starting position of the parent entity. It is read only when addEnemyPPOb1 builds the group,
	 * so changing it later does not move a group that already exists.
	 */
	int x;
	int y;
	
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	
	private HeliCollsion heliCollision;
	
	/**
	 * Hits taken by this instance. It starts at 0 and is only ever incremented, so it keeps
	 * counting across every gunBlast call on the same object.
	 */
	private int killCount;
	/**
	 * Coins granted per destruction, set to 20 by the constructor and used for both the coin total
	 * and the banner text.
	 */
	private int EnemyObBonusCoin;
	
	//-------------NOTIFICATIONS
	private Entity notificationEntity;
	/**
	 * Shared between showBonusCompleteNotification and its timer callback. Each call replaces
	 * these fields with new objects, and the callback reads them through the fields at the moment
	 * it fires.
	 */
	private Sprite notification;
	private Text notificationText;
	private TimerHandler notificationTimer;
	
	

	/**
	 * Stores the spawn point and scene, and pulls the engine and vertex buffer manager from the
	 * ResourcesManager singleton. Nothing is drawn until addEnemyPPOb1 is called.
	 */
	public SceneObjectEnemyPPOb1(int xpoint,int ypoint, final MainScene mainScene, HeliCollsion heliCollision){
		
		x=xpoint;
		y=ypoint;
		
		this.mainScene = mainScene;
		// getInstance is static, so calling it through the not-yet-assigned field still reaches
		// the singleton.
		this.resourcesManager = resourcesManager.getInstance();
		this.engine = resourcesManager.getInstance().engine;
		this.vbom = resourcesManager.getInstance().vbom;
		
		this.heliCollision = heliCollision;
		
		this.killCount = 0;
		this.EnemyObBonusCoin = 20;
	}
	
	
	/**
	 * Each call builds a fresh group at the same (x, y) and queues another EntitySP. All such
	 * groups share this object's killCount.
	 */
	public void addEnemyPPOb1(){
		
		
		final Entity enemyOb1Entity = new Entity(x,y) {
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// The speed is read every frame so changes apply at once. Position changes by
				// speed times elapsed seconds: for example, a speed of -400 over 0.016 s moves the
				// group 6.4 units. The -1500 exit test is reached only when the speed is negative.
				final float MOVE_SPEED = mainScene.getGameSpeed();
				
				this.setX((this.getX()) + MOVE_SPEED * pSecondsElapsed);
				
				if (this.getX() <= -1500) {
                   
                   // The detach is posted to the update thread so the scene's child list is not
                   // changed while the engine is iterating it during this update.
                   engine.runOnUpdateThread(new Runnable() {
                       @Override
                       public void run() {
                    	   detachSelf();
                       }
                   });
               }
				
				// The collision helper gets the parent entity every frame, including after
				// gunBlast has removed its sprites.
				heliCollision.checkHeliCollision(this);
				
				// Children are updated from the parent's managed update, so without this call the
				// attached animated sprites would stop advancing their frames.
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// Child coordinates are relative to the parent, so the whole set scrolls together. The
		// summed offsets place each piece beside the others.
		AnimatedSprite gas_pipe = new AnimatedSprite(250+7,65+8, resourcesManager.gas_pipeTR, vbom);
		gas_pipe.animate(50);
		enemyOb1Entity.attachChild(gas_pipe);
		
		AnimatedSprite sleepingEnemy = new AnimatedSprite(80+87,0, resourcesManager.sleepingEnemyTR, vbom);
		sleepingEnemy.animate(500);
		enemyOb1Entity.attachChild(sleepingEnemy);
		
		Sprite barrel1 = new Sprite(70+20,20, resourcesManager.ob2TR, vbom);
		enemyOb1Entity.attachChild(barrel1);
		
		Sprite barrel2 = new Sprite(0,20, resourcesManager.ob2TR, vbom);
		enemyOb1Entity.attachChild(barrel2);
		
		Sprite cart = new Sprite(15,71+20, resourcesManager.flyEnemy2BackTR, vbom);
		enemyOb1Entity.attachChild(cart);
		
		// The pump is forced to 200 by 189 regardless of the texture region's own size.
		Sprite gaspump = new Sprite(315+5,0, resourcesManager.gas_pumpTR, vbom);
		gaspump.setWidth(200);
		gaspump.setHeight(189);
		enemyOb1Entity.attachChild(gaspump);
		
		
		mainScene.attachChild(enemyOb1Entity);
		
		/*
         * create the ArrayList for accumulate all the nested child entities
         * of parent entity
         */
		
		ArrayList<Sprite> arrEntitySP1 = new ArrayList<Sprite>();
		
		// gunBlast later walks this list, in this order, to detach the pieces from the parent.
		arrEntitySP1.add(gas_pipe);
		arrEntitySP1.add(sleepingEnemy);
		arrEntitySP1.add(barrel1);
		arrEntitySP1.add(barrel2);
		arrEntitySP1.add(cart);
		arrEntitySP1.add(gaspump);
		
		// The EntitySP holds the parent, its pieces, the tag string and this object. The 1 is
		// passed through unchanged.
		EntitySP entityEPPob1SP = new EntitySP(enemyOb1Entity, arrEntitySP1, 1, "enemy_pp_obstacle1",this);
		
		mainScene.TargetsToBeAdded.add(entityEPPob1SP);
	}
	
	/**
	 * Registers one hit and decides whether the target is destroyed. The threshold comes from the
	 * character properties, indexed by the player number minus one. Without bazooka power and with
	 * a threshold of 3, the first two calls only raise killCount, and the third and every later
	 * call trigger the blast. With bazooka power, every call triggers it.
	 */
	@SuppressWarnings("unused")
	public void gunBlast(float xPos, float yPos, int count, final EntitySP _target, int orderNo){
		
		int alienKillCount = mainScene.getCharacterScenePropertyValues().getAvtaarAlienKillCount(mainScene.getPlayer().getPlayer_no() - 1);
		
		killCount++;
		
		if(!mainScene.bazookaPower){
			
			if(killCount >= alienKillCount){
				
				addBonusCoinEnemyObKill();
				
				 // The blast sprites are built here but attached only inside the runnable, so
				 // their play-once animations start when they join the scene. The flying-enemy
				 // blast sits at x + 50; the two gas-pump blasts sit at y - 10, at x and at x +
				 // 100.
				 final AnimatedSprite blastSp1 = blastEnemy1(xPos + 50, yPos , resourcesManager.flyingEnemyBlastTR);
				 
				 final AnimatedSprite blastSp2 = blastEPPOb1(xPos, yPos - 10, resourcesManager.gasPumpBlastTR);
				 
				 final AnimatedSprite blastSp3 = blastEPPOb1(xPos + 100, yPos - 10, resourcesManager.gasPumpBlastTR);
				 
				 engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						
						// Only the listed pieces are removed. The parent entity stays attached and
						// keeps scrolling until its own exit test removes it.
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
			
			// Bazooka power skips the threshold check, though killCount was still incremented
			// above.
			addBonusCoinEnemyObKill();
			
          AnimatedSprite blastSp1 = blastEnemy1(xPos + 50, yPos , resourcesManager.flyingEnemyBlastTR);
         
          AnimatedSprite blastSp2 = blastEPPOb1(xPos, yPos - 10, resourcesManager.gasPumpBlastTR);
         
          AnimatedSprite blastSp3 = blastEPPOb1(xPos + 100, yPos - 10, resourcesManager.gasPumpBlastTR);
         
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
		
		// Returns an unattached blast that shows frames 0, 2, 4, 1, 3, 5 for 70 ms each, about 420
		// ms in total. A loop count of 0 plays it once.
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
				
				// When the single play ends, the sprite removes itself from mainScene on the
				// update thread, so callers need no cleanup. This works only because gunBlast
				// attaches it to mainScene.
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
	 * Uses the same self-removing pattern, with every frame of the region shown for 70 ms, played
	 * once and drawn at 1.5 times size. It plays the blast sound as soon as it is built,
	 * separately from the sound gunBlast plays when attaching.
	 */
	private AnimatedSprite blastEPPOb1(float xPos, float yPos, TiledTextureRegion blastTR){
		
           final AnimatedSprite blastEPPOb1 = new AnimatedSprite(xPos, yPos, blastTR, vbom);
		   
		    SFXManager.playSound(resourcesManager.boxblastSound);
		   
		    blastEPPOb1.animate(70, 0, new AnimatedSprite.IAnimationListener() {
			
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
						mainScene.detachChild(blastEPPOb1);
						
				}
			});	
				
			}
		});
		
		blastEPPOb1.setScale(1.5f);
		   
		   return blastEPPOb1;
		   
	   }



	/**
	 * COIN_POINTS is a static total shared across the game. Each destruction adds 20 to it, and
	 * the coin HUD text is rewritten from the new total.
	 */
	private void addBonusCoinEnemyObKill() {
		
		Constants.COIN_POINTS += EnemyObBonusCoin;
		mainScene.getGamehuds().getmCoinText().setText(""+Constants.COIN_POINTS);
		
		showBonusCompleteNotification(EnemyObBonusCoin);
		
	}
	
	/**
	 * Builds a banner entity at (422, 0) with a vertically flipped base sprite and centred text.
	 * The text's x is the base x plus half the leftover width: a 200-wide base and 120-wide text
	 * give 0 + (200 - 120) / 2 = 40.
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
		
		// The 3.5 s timer auto-resets, so the callback unregisters it to stop repeats, then
		// detaches the banner on the update thread.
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

		// The timer is registered on mainScene, so the countdown advances only while the scene is
		// being updated.
		mainScene.registerUpdateHandler(notificationTimer);
		mainScene.attachChild(notificationEntity);
	}

	
	
	
}
