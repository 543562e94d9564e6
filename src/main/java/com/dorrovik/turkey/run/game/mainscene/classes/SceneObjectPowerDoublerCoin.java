/*
 * Implements a doubler power-up pickup that scrolls across the scene and, when the player's sprite
 * touches it, hands the power to MainScene and moves its status icon onto the game HUD.
 * addPowerDoublerCoin builds everything: a moving entity holding a background and an icon, plus a
 * HUD trio (background, icon, time text) that stays detached until pickup. On pickup, MainScene
 * flags, sounds, mission progress and a timer handler are updated, then an update-thread task
 * swaps out any older instance's HUD trio for this one's. The coinDoublerAdded flag is shared with
 * startUPPowerAttach and startUPPowerDetach and blocks pickups while it is true.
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

public class SceneObjectPowerDoublerCoin {

	private AnimatedSprite powerBgSP ;
	private Sprite powerSP ;
	private Text mPowerTimeText;
	private Sprite startUPSP;
	private AnimatedSprite startUPpowerBgSP ;
	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private Player player;
	private Entity powerDoublerCoinEntity;
	/**
	 * Stores only the scene; position, engine, vbom, resourcesManager and player stay unset.
	 */
	public SceneObjectPowerDoublerCoin(MainScene mainScene) {
		this.mainScene = mainScene;
	}
	
	
	public SceneObjectPowerDoublerCoin(int x, int y, MainScene mainScene, Player player) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = ResourcesManager.getInstance().engine;
		this.vbom = ResourcesManager.getInstance().vbom;
		this.player = player;
	}

	public void addPowerDoublerCoin() {
		powerDoublerCoinEntity = new Entity(x, y) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				final float MOVE_SPEED = mainScene.getGameSpeed();

				// Moves by speed times elapsed seconds each frame; with a speed of -500 px/s, an
				// entity starting at x=1000 reaches the -1500 removal threshold after 5 seconds.
				setX(this.getX() + MOVE_SPEED * pSecondsElapsed);
				// remove once scrolled far off the left edge
				if(this.getX()<= -300*5)
				{
					// Detaching is deferred to the update thread so the scene's child list is not
					// changed while the engine is still walking it for this frame.
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
				// Passing the update on lets the children animate and lets the icon run its
				// collision check.
				super.onManagedUpdate(pSecondsElapsed);
			}

			
			
		};
		
		// Background sits at the entity origin, scaled to 1.2 and looping at 100 ms per frame.
		AnimatedSprite powerBg = new AnimatedSprite(0, 0, resourcesManager.powerBgTR, vbom);
		powerBg.setScale(1.2f);
		powerBg.animate(100,true);
		powerDoublerCoinEntity.attachChild(powerBg);
		
		
		// The icon sits 63,65 inside the entity, and its own per-frame update is where pickup is
		// detected.
		Sprite power = new Sprite(63, 65, resourcesManager.powerdoublerCoinTR, vbom) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(player.getPlayerSP().collidesWith(this)){
					
					// While coinDoublerAdded is true, for example after startUPPowerAttach,
					// touching the icon does nothing.
					if(!mainScene.coinDoublerAdded){
						mainScene.coinDoublerPowerActivated = true;
					
						// Code 3 is this power's identifier for MainScene; the head-start pickup
						// passes 1.
						mainScene.setPowerAvtivated(3);
					
						SFXManager.playSound(resourcesManager.powerSound);
						SFXManager.playSound(resourcesManager.turkeyPowerupSound);
						
						// The collect-power mission is checked only while its flag is still false.
						if(!MainScene.missionProgressHandle.missionCollectPowersFlag){
							MainScene.missionProgressHandle.checkCollectPowerMission(mainScene);
						}
						
						player.getPowerEffectBackHeli().setVisible(true);
						// The effect sprite plays at 80 ms per frame with loop count 1 and hides
						// itself in onAnimationFinished.
						player.getPowerEffectBackHeli().animate(80,1, new AnimatedSprite.IAnimationListener() {
				            @Override
				            public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {}
				            @Override
				            public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {}
				            @Override
				            public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {}
				            @Override
				            public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				                player.getPowerEffectBackHeli().setVisible(false);
				            }
				        });
						
						mainScene.setPowerTime(2);
						// Unregistering first keeps the timer handler from being registered twice
						// on the current scene.
						SceneManager.getInstance().getCurrentScene().unregisterUpdateHandler(mainScene.poweDoublerCoinTimeHandler);
						SceneManager.getInstance().getCurrentScene().registerUpdateHandler(mainScene.poweDoublerCoinTimeHandler);
						
						// Scene-graph changes run on the update thread because this code is inside
						// the icon's own update.
						engine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								powerDoublerCoinEntity.detachChildren();
								powerDoublerCoinEntity.setVisible(false);
								
								// An older doubler instance still showing its HUD trio has that
								// trio removed, and the field is cleared so it is not removed
								// again.
								if(mainScene.sceneObjectPowerDoublerCoinOld != null){
									mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerDoublerCoinOld.getPowerBgSP());
									mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerDoublerCoinOld.getPowerSP());
									mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerDoublerCoinOld.getmPowerTimeText());
									mainScene.detachChild(powerDoublerCoinEntity);
									mainScene.sceneObjectPowerDoublerCoinOld = null;
								}
								
								
								// These three are created at the end of addPowerDoublerCoin, so
								// the pickup task can only attach them after that method has
								// finished.
								mainScene.getGamehuds().getGameHud().attachChild(powerBgSP);
								mainScene.getGamehuds().getGameHud().attachChild(powerSP);
								mainScene.getGamehuds().getGameHud().attachChild(mPowerTimeText);
								powerBgSP.setVisible(true);
								powerSP.setVisible(true);
								mPowerTimeText.setVisible(true);

								SFXManager.playSound(resourcesManager.powerGunBoostSound);
								mainScene.detachChild(powerDoublerCoinEntity);
							}
						});
					}
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
			
		};
		
		powerDoublerCoinEntity.attachChild(power);
		mainScene.attachChild(powerDoublerCoinEntity);
		
		// The HUD background is 98x98 at 724,701 and animates at 150 ms per frame even before it
		// is attached.
		powerBgSP = new AnimatedSprite(0,0,resourcesManager.powerBGAnimatedTR ,vbom );
		powerBgSP.setWidth(98);
		powerBgSP.setHeight(98);
		powerBgSP.setPosition(724, 701);
		powerBgSP.animate(150);

		powerSP = new Sprite(0,0,resourcesManager.powerdoublerCoinTR,vbom);
		powerSP.setPosition(734 , 717);
		
		// Nine spaces give the text room for nine characters, since an AndEngine Text created
		// without a maximum length is sized to its initial string.
		mPowerTimeText = new Text(10, 250, resourcesManager.mFontSmall,"         ",new TextOptions(HorizontalAlign.CENTER),vbom);
		// Placed right of the background: 98 - 15 + 724 = 807, at y 736.
		mPowerTimeText.setPosition(powerBgSP.getWidth()-15 + 724 , 736);
		
	}


	/**
	 * This getter and the next two return null until addPowerDoublerCoin has run.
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
	 * Each call builds a new one-shot 98x98 animation at the HUD slot, scaled 1.5 to about 147 px,
	 * on the current scene rather than the HUD, and it detaches itself when finished.
	 */
	public void setPowerOver() {
		final AnimatedSprite powerOverSP = new AnimatedSprite(724 , 701, resourcesManager.powerOverTR, vbom);
		powerOverSP.setWidth(98);
		powerOverSP.setHeight(98);
		powerOverSP.animate(100,1, new AnimatedSprite.IAnimationListener() {
			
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
	 * Setting coinDoublerAdded blocks pickups, and a separate background and icon pair is shown in
	 * the same HUD slot as the pickup trio.
	 */
	public void startUPPowerAttach() {
		mainScene.coinDoublerAdded = true;
		
		startUPpowerBgSP = new AnimatedSprite(0,0,ResourcesManager.getInstance().powerBGAnimatedTR ,vbom );
		startUPpowerBgSP.setWidth(98);
		startUPpowerBgSP.setHeight(98);
		startUPpowerBgSP.setPosition(724, 701);
		startUPpowerBgSP.animate(150);

		startUPSP = new Sprite(0,0,ResourcesManager.getInstance().powerdoublerCoinTR,vbom);
		startUPSP.setPosition(734 , 717);
		
		mainScene.getGamehuds().getGameHud().attachChild(startUPpowerBgSP);
		mainScene.getGamehuds().getGameHud().attachChild(startUPSP);
	}


	/**
	 * Meant to follow startUPPowerAttach, whose sprites it removes before it clears the flag so
	 * pickups work again.
	 */
	public void startUPPowerDetach() {
		mainScene.getGamehuds().getGameHud().detachChild(this.startUPpowerBgSP);
		mainScene.getGamehuds().getGameHud().detachChild(this.startUPSP);
		mainScene.coinDoublerAdded = false;
	}


	/**
	 * Returns null until startUPPowerAttach has run; the same holds for getStartUPSP.
	 */
	public AnimatedSprite getStartUPpowerBgSP() {
		return startUPpowerBgSP;
	}


	public Sprite getStartUPSP() {
		return startUPSP;
	}
	
	
	
}
