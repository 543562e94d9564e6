/*
 * Spawns a collectible magnet power-up that scrolls with the game. When the player touches it, it
 * starts the magnet power in MainScene and moves its indicator into the game HUD. addPowermagnet
 * builds the scrolling pickup and also creates the HUD sprites and timer text that the getters
 * return, so it must run before those are used. On pickup, MainScene's flags, power timer and
 * magnet update handler are set, and any HUD items of an earlier instance in
 * sceneObjectPowerMagnetOld are removed. startUPPowerAttach and startUPPowerDetach show a separate
 * HUD icon in the same slot and toggle magnetAdded, which blocks pickup while set.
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

public class SceneObjectPowerMagnet {
	/**
	 * Scrolling world container holding the pulsing background and the touchable magnet icon;
	 * addPowermagnet adds it to MainScene.
	 */
	private Entity powerMagnetEntity;
	/**
	 * The HUD indicator items below are created in addPowermagnet but attached to the HUD only on
	 * pickup.
	 */
	private AnimatedSprite powerBgSP;
	private Sprite powerSP;
	private Text mPowerTimeText;
	int x, y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private Player player;
	/** Those sprite use in game hud */
	private AnimatedSprite startUPpowerBgSP;
	private Sprite startUPSP;
	
	 /**
	  * Stores only the scene, so the engine, resource, vertex buffer and player fields stay null
	  * with this constructor.
	  */
	 public SceneObjectPowerMagnet(MainScene mainscene) {
		 this.mainScene = mainscene;
	}
	 
	/**
	 * Caches the shared engine and vertex buffer manager from ResourcesManager; x and y are the
	 * spawn position of the scrolling entity.
	 */
	public SceneObjectPowerMagnet(int x, int y, MainScene mainscene, Player player) {
		this.x = x;
		this.y = y;
		this.mainScene = mainscene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		this.player = player;
	}
	
	public void addPowermagnet()
	{
		powerMagnetEntity = new Entity(x, y)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{	
				// Moves by game speed times frame time, so a speed of -400 over 0.05 s shifts it
				// 20 pixels; it drifts leftward only when the speed is negative.
				final float MOVE_SPEED = mainScene.getGameSpeed();
				setX(getX()+(MOVE_SPEED*pSecondsElapsed));
				// Past x = -1500 the entity is removed, deferred to the update thread so the
				// scene's child list is not changed while it is being updated.
				if(this.getX() <= -1500)
				{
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
		
		AnimatedSprite powerBg = new AnimatedSprite(0, 0, resourcesManager.powerBgTR, vbom);
		powerBg.setScale(1.2f);
		powerBg.animate(100, true);
		powerMagnetEntity.attachChild(powerBg);
		
		Sprite power = new Sprite(63, 65, resourcesManager.powerMagnetTR, vbom){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				// The pickup test runs every frame on the icon and is skipped while magnetAdded is
				// set by startUPPowerAttach.
				if(player.getPlayerSP().collidesWith(this) && !mainScene.magnetAdded)
				{
					mainScene.magnetPower = true;
					mainScene.setPowerAvtivated(0);
					SFXManager.playSound(resourcesManager.powerSound);
					SFXManager.playSound(resourcesManager.turkeyPowerupSound);
					// The collect-powers mission is checked only until its flag is set.
					if(!MainScene.missionProgressHandle.missionCollectPowersFlag)
						MainScene.missionProgressHandle.checkCollectPowerMission(mainScene);
					player.getPowerEffectBackHeli().setVisible(true);
					// Plays the player's effect once at 80 ms per frame with no repeats, then
					// hides it again in onAnimationFinished.
					player.getPowerEffectBackHeli().animate(80, 0, new AnimatedSprite.IAnimationListener() {
						
						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
														
						}
						
						@Override
						public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
							
							
						}
						
						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
											
							
						}
						
						@Override
						public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							player.getPowerEffectBackHeli().setVisible(false);					
						}
					});
					mainScene.setPowerTime(4);
					// Unregistering first keeps the magnet handler from being registered twice
					// when a magnet is picked up while one is already running.
					SceneManager.getInstance().getCurrentScene().unregisterUpdateHandler(mainScene.powerMagnetHandler);
					SceneManager.getInstance().getCurrentScene().registerUpdateHandler(mainScene.powerMagnetHandler);
					// Scene-graph changes are deferred to the update thread because this code runs
					// inside the entity's own update.
					engine.runOnUpdateThread(new Runnable() {					
						@Override
						public void run() {	
							powerMagnetEntity.detachChildren();
							powerMagnetEntity.setVisible(false);
							// An earlier magnet's HUD items are removed so only this pickup's
							// indicator shows; the reference is then cleared.
							if(mainScene.sceneObjectPowerMagnetOld != null){
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerMagnetOld.getPowerBgSP());
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerMagnetOld.getPowerSP());
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerMagnetOld.getmPowerTimeText());
								mainScene.detachChild(powerMagnetEntity);
								mainScene.sceneObjectPowerMagnetOld = null;
							}
							// powerBgSP, powerSP and mPowerTimeText are created at the end of
							// addPowermagnet, before any update can reach this runnable.
							mainScene.getGamehuds().getGameHud().attachChild(powerBgSP);
							mainScene.getGamehuds().getGameHud().attachChild(powerSP);
							mainScene.getGamehuds().getGameHud().attachChild(mPowerTimeText);
							powerBgSP.setVisible(true);
							powerSP.setVisible(true);
							mPowerTimeText.setVisible(true);
							SFXManager.playSound(resourcesManager.powerMagnetBoostSound);
							mainScene.detachChild(powerMagnetEntity);
						}
					});
					
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		power.setWidth(65);
		power.setHeight(60);
		powerMagnetEntity.attachChild(power);
		mainScene.attachChild(powerMagnetEntity);
		
		// HUD indicator slot at (432, 701), 98 pixels square; the shield uses the slot to its
		// right at x 527.
		powerBgSP = new AnimatedSprite(0, 0, resourcesManager.powerBGAnimatedTR, vbom);
		powerBgSP.setWidth(98);
		powerBgSP.setHeight(98);
		powerBgSP.setPosition(432, 701);
		powerBgSP.animate(150);
		
		powerSP = new Sprite(0, 0, resourcesManager.powerMagnetTR, vbom);
		powerSP.setWidth(65);
		powerSP.setHeight(60);
		powerSP.setPosition(448, 728);
		
		// The blank initial string's length sets the text's character capacity, so later timer
		// text can be no longer than it.
		mPowerTimeText = new Text(10, 250, resourcesManager.mFontSmall,
				"         ", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Places the timer just right of the slot: 98 - 15 + 432 = 515.
		mPowerTimeText.setPosition(powerBgSP.getWidth() -15 + powerBgSP.getX(), 736);
	}
	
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
	 * Plays a one-shot end animation over the magnet slot at 1.5 scale on the current scene, then
	 * removes it once its single loop finishes.
	 */
	public void setPowerOver(){
		final AnimatedSprite powerOverSP = new AnimatedSprite(432, 701, resourcesManager.powerOverTR, vbom);
		powerOverSP.setWidth(98);
		powerOverSP.setHeight(98);
		powerOverSP.animate(100, 1,  new AnimatedSprite.IAnimationListener(){
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {			
				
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
				// Detaching is deferred to the update thread instead of being done inside the
				// animation callback.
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
	 * Shows the magnet icon in the HUD slot without a pickup and sets magnetAdded, which stops
	 * collectible magnets from triggering; startUPPowerDetach undoes both.
	 */
	public void startUPPowerAttach(){
		mainScene.magnetAdded = true;
		startUPpowerBgSP = new AnimatedSprite(0, 0, ResourcesManager.getInstance().powerBGAnimatedTR, vbom);
		startUPpowerBgSP.setWidth(98);
		startUPpowerBgSP.setHeight(98);
		startUPpowerBgSP.setPosition(432, 701);
		startUPpowerBgSP.animate(150);
		
		startUPSP = new Sprite(0, 0, ResourcesManager.getInstance().powerMagnetTR, vbom);
		startUPSP.setWidth(65);
		startUPSP.setHeight(60);
		startUPSP.setPosition(448, 728);
		mainScene.getGamehuds().getGameHud().attachChild(startUPpowerBgSP);
		mainScene.getGamehuds().getGameHud().attachChild(startUPSP);
		
	}
	
	/**
	 * Must follow startUPPowerAttach, which creates the two sprites removed here.
	 */
	public void startUPPowerDetach(){
		mainScene.getGamehuds().getGameHud().detachChild(startUPpowerBgSP);
		mainScene.getGamehuds().getGameHud().detachChild(startUPSP);
		mainScene.magnetAdded = false;
	}

	public AnimatedSprite getStartUPpowerBgSP() {
		return startUPpowerBgSP;
	}

	public Sprite getStartUPSP() {
		return startUPSP;
	}
}
