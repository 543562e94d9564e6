/*
 * Implements a head-start power-up pickup that scrolls across the scene and, when the player's
 * sprite touches it while powerLifeActivated is false, activates power 1 on MainScene. On pickup
 * it plays sounds, checks the collect-power mission, sets power time 0 and powerLifeGet, then on
 * the update thread removes the pickup from the scene and moves this instance's HUD trio into the
 * slot at 625,701, replacing any older instance's trio. addPowerHeadStart must run before the
 * getters return anything but null. setPowerOver plays a one-shot animation over that slot and
 * removes it when the animation finishes.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SceneObjectPowerHeadStart {

	private AnimatedSprite powerOverSP;
	private AnimatedSprite powerBgSP ;
	private Sprite powerSP ;
	private Text mPowerTimeText;
	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private Player player;
	private Entity powerHeadStartEntity;
	
	
	public SceneObjectPowerHeadStart(int x, int y, MainScene mainScene, Player player) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.player = player;
	}

	public void addPowerHeadStart() {
		
		powerHeadStartEntity = new Entity(x, y) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				final float MOVE_SPEED = mainScene.getGameSpeed();

				// With a speed of -500 px/s, an entity starting at x=1000 reaches -1500 and is
				// queued for detachment after 5 seconds.
				setX(this.getX() + MOVE_SPEED * pSecondsElapsed);
				// remove once scrolled far off the left edge
				if(this.getX()<= -300*5)
				{
					// Detachment is deferred so the child list is not changed during this frame's
					// traversal.
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
				// Forwarding the update lets the icon child run its collision check.
				super.onManagedUpdate(pSecondsElapsed);
			}

			
			
		};
		
		AnimatedSprite powerBg = new AnimatedSprite(0, 0, resourcesManager.powerBgTR, vbom);
		powerBg.setScale(1.2f);
		powerBg.animate(100,true);
		powerHeadStartEntity.attachChild(powerBg);
		
		Sprite power = new Sprite(63, 65, resourcesManager.powerHeadStartTR, vbom) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// The check runs every frame; while powerLifeActivated is true, touching the icon
				// is ignored.
				if(player.getPlayerSP().collidesWith(this) && !mainScene.powerLifeActivated){
					
					mainScene.setPowerAvtivated(1);
					SFXManager.playSound(resourcesManager.powerSound);
					SFXManager.playSound(resourcesManager.turkeyPowerupSound);
					
					if(!MainScene.missionProgressHandle.missionCollectPowersFlag){
						MainScene.missionProgressHandle.checkCollectPowerMission(mainScene);
					}
					
					// Unlike the doubler, no timer handler is registered here; MainScene receives
					// time slot 0 and the powerLifeGet flag.
					mainScene.setPowerTime(0);
					mainScene.powerLifeGet = true;
					// Scene-graph changes are posted to the update thread because this code runs
					// inside the icon's own update.
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							powerHeadStartEntity.detachChildren();
							powerHeadStartEntity.setVisible(false);
							
							// An older head-start instance's HUD trio is removed first, and the
							// field is cleared so that removal happens only once.
							if(mainScene.sceneObjectPowerHeadStartOld != null){
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerHeadStartOld.getPowerBgSP());
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerHeadStartOld.getPowerSP());
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerHeadStartOld.getmPowerTimeText());
								mainScene.detachChild(powerHeadStartEntity);
								mainScene.sceneObjectPowerHeadStartOld = null;
							}
							
							// No setVisible calls follow, so the trio shows with whatever
							// visibility it had when created.
							mainScene.getGamehuds().getGameHud().attachChild(powerBgSP);
							mainScene.getGamehuds().getGameHud().attachChild(powerSP);
							mainScene.getGamehuds().getGameHud().attachChild(mPowerTimeText);
						
							SFXManager.playSound(resourcesManager.powerBoostSound);
							mainScene.detachChild(powerHeadStartEntity);
						}
					});
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
			
		};
		powerHeadStartEntity.attachChild(power);
		mainScene.attachChild(powerHeadStartEntity);
		
		// The HUD slot is 98x98 at 625,701, one slot left of the doubler's 724.
		powerBgSP = new AnimatedSprite(0,0,resourcesManager.powerBGAnimatedTR ,vbom );
		powerBgSP.setWidth(98);
		powerBgSP.setHeight(98);
		powerBgSP.setPosition(625, 701);
		powerBgSP.animate(150);

		powerSP = new Sprite(0,0,resourcesManager.powerHeadStartTR,vbom);
		powerSP.setPosition(640 , 726);
		
		// The nine-space placeholder sets the text capacity to nine characters.
		mPowerTimeText = new Text(0, 0, resourcesManager.mFontSmall,"         ",new TextOptions(HorizontalAlign.CENTER),vbom);
		// 98 - 15 + 625 gives x = 708, at y 736.
		mPowerTimeText.setPosition(powerBgSP.getWidth()-15 + 625 , 736);
		
	}


	/**
	 * This getter and the next two return null until addPowerHeadStart has run.
	 */
	public AnimatedSprite getPowerBgSP() {
		return powerBgSP;
	}


	public Sprite getPowerSP() {
		return powerSP;
	}


	public Text getmPowerTimeText() {
		return mPowerTimeText;
	}


	/**
	 * The sprite is stored in a field so getPowerOverSP can reach it; each call replaces the field
	 * with a new sprite.
	 */
	public void setPowerOver() {
		powerOverSP = new AnimatedSprite(625 , 701, resourcesManager.powerOverTR, vbom);
		powerOverSP.setWidth(98);
		powerOverSP.setHeight(98);
		// Runs at 100 ms per frame with loop count 0; when it finishes, the task detaches whatever
		// sprite the field then holds.
		powerOverSP.animate(100,0, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						SceneManager.getInstance().getCurrentScene().detachChild(powerOverSP);
					}
				});
				
				
			}
		});
		
		powerOverSP.setScale(1.5f);
		SceneManager.getInstance().getCurrentScene().attachChild(powerOverSP);
		
	}


	/**
	 * Returns null until setPowerOver has been called.
	 */
	public AnimatedSprite getPowerOverSP() {
		return powerOverSP;
	}
	
	
	
}
