/*
 * Spawns a bazooka pickup that scrolls with the game. When the player's sprite touches it, it
 * turns on the bazooka power and shows a power icon and timer text in the game HUD.
 * addBazookaPower builds the scrolling entity and also creates the HUD sprites, which the pickup's
 * collision code attaches later on the update thread. The pickup only triggers while
 * mainScene.bazookaAdded is false; startUPPowerAttach sets that flag and startUPPowerDetach clears
 * it, each also handling its own pair of HUD icons. If an earlier instance is stored in
 * mainScene.sceneObjectPowerBazookaOld, its HUD sprites are removed before this one's go up, and
 * setPowerOver plays a one-shot end animation over the same HUD slot.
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

public class SceneObjectPowerBazooka {

	/**
	 * HUD icon background, item sprite and timer text shown while the collected power runs; they
	 * are created in addBazookaPower but attached to the HUD only after a pickup.
	 */
	private AnimatedSprite powerBgSP;
	private Sprite powerSP;
	/**
	 * Separate HUD icon pair that belongs to startUPPowerAttach and startUPPowerDetach,
	 * independent of the pickup's own HUD sprites.
	 */
	private AnimatedSprite startUPpowerBgSP;
	private Sprite startUPSP;
	private Entity powerBazookaEntity;
	private Text mPowerTimeText;

	int x;
	int y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private Player player;

	/**
	 * Sets only the scene; the resource, engine, vbom and player fields stay null with this
	 * constructor.
	 */
	public SceneObjectPowerBazooka(MainScene mainScene) {
		this.mainScene = mainScene;
	}

	public SceneObjectPowerBazooka(int x, int y, MainScene mainScene,Player player) {
		this.x = x;
		this.y = y;
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		this.player= player;

	}

	public void addBazookaPower() {
		// Container for the pickup, moved each frame by game speed times elapsed seconds; at a
		// speed of -600 and a 0.016 s frame it shifts 9.6 px left. Once x is -1500 or less it
		// detaches itself through the update thread rather than inside its own update.
		powerBazookaEntity = new Entity(x, y) {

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
		powerBazookaEntity.attachChild(powerBg);
		final Sprite power = new Sprite(63, 65, resourcesManager.gun7TR,vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Checked every frame while attached; the bazookaAdded flag keeps the pickup inert
				// while the startup bazooka icons are showing.
				if (player.getPlayerSP().collidesWith(this)) {
					if(!mainScene.bazookaAdded){
						mainScene.bazookaPower=true;
						player.setBazookaPower();
						mainScene.setPowerAvtivated(4);
						SFXManager.playSound(resourcesManager.powerSound);
						SFXManager.playSound(resourcesManager.turkeyPowerupSound);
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
						mainScene.setPowerTime(3);
						// Unregistering before registering keeps a single copy of the timer
						// handler on the current scene and restarts it if it was already running.
						SceneManager.getInstance().getCurrentScene().unregisterUpdateHandler(mainScene.poweBazookaTimeHandler);
						SceneManager.getInstance().getCurrentScene().registerUpdateHandler(mainScene.poweBazookaTimeHandler);
						// Scene-graph changes are queued to the update thread so children are not
						// detached while the engine is iterating them during this update.
						engine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								powerBazookaEntity.detachChildren();
								powerBazookaEntity.setVisible(false);
								// A previous power instance still holding the HUD slot gives up
								// its icon, item and text, so the new ones do not overlap it.
								if(mainScene.sceneObjectPowerBazookaOld!=null){
									mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerBazookaOld.getPowerBgSP());
									mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerBazookaOld.getPowerSP());
									mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerBazookaOld.getmPowerTimeText());
									mainScene.detachChild(powerBazookaEntity);
									mainScene.sceneObjectPowerBazookaOld=null;
								}
								mainScene.getGamehuds().getGameHud().attachChild(powerBgSP);
								mainScene.getGamehuds().getGameHud().attachChild(powerSP);
								mainScene.getGamehuds().getGameHud().attachChild(mPowerTimeText);
								powerBgSP.setVisible(true);
								powerSP.setVisible(true);
								mPowerTimeText.setVisible(true);
								SFXManager.playSound(resourcesManager.powerMagnetBoostSound);
								mainScene.detachChild(powerBazookaEntity);

							}

					});
					}

				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		power.setWidth(65);
		power.setHeight(60);
		powerBazookaEntity.attachChild(power);
		mainScene.attachChild(powerBazookaEntity);
		
		// These HUD sprites are built after the pickup is attached, but only the queued collision
		// runnable uses them, and it runs on a later update once they exist.
		powerBgSP = new AnimatedSprite(0, 0, resourcesManager.powerBGAnimatedTR,vbom);
		powerBgSP.setWidth(98);
		powerBgSP.setHeight(98);
		powerBgSP.setPosition(819, 701);
		powerBgSP.animate(150);

		powerSP= new Sprite(0, 0, resourcesManager.powergunTR,vbom);
		powerSP.setPosition(827, 716);
		// The length of the blank initial string sets how many characters this Text can later
		// show.
		mPowerTimeText= new Text(0, 0, resourcesManager.mFontSmall, "         ", 
				new TextOptions(HorizontalAlign.CENTER),vbom);
		// Places the text at x 98 - 15 + 819 = 902, y 736, to the right of the icon background.
		mPowerTimeText.setPosition(powerBgSP.getWidth()-15+819, 736);


}

	public AnimatedSprite getPowerBgSP() {
		return powerBgSP;
	}

	public Sprite getPowerSP() {
		return powerSP;
	}
	public Text getmPowerTimeText(){
		return mPowerTimeText;
	}
	
	public void setPowerOver(){
		// Plays the end animation once at the HUD slot position, scaled by 1.5. It goes on the
		// current scene rather than the HUD, and is removed through the update thread when it
		// finishes.
		final AnimatedSprite powerOverSP = new AnimatedSprite(819, 701, resourcesManager.powerOverTR,vbom);
		powerOverSP.setWidth(98);
		powerOverSP.setHeight(98);
		powerOverSP.animate(100,0,new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pLoopCount, int pRemainingLoopCount) {
				
				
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
	
	public void startUPPowerAttach(){
		// Setting this flag first blocks the bazooka pickup's collision branch until
		// startUPPowerDetach clears it.
		mainScene.bazookaAdded = true;
		startUPpowerBgSP = new AnimatedSprite(0, 0, ResourcesManager.getInstance().powerBGAnimatedTR, vbom);
		startUPpowerBgSP.setWidth(98);
		startUPpowerBgSP.setHeight(98);
		startUPpowerBgSP.setPosition(819, 701);
		startUPpowerBgSP.animate(150);
		
		startUPSP = new Sprite(0, 0, ResourcesManager.getInstance().powergunTR, vbom);
		startUPSP.setPosition(827, 716);
			
		mainScene.getGamehuds().getGameHud().attachChild(startUPpowerBgSP);
		mainScene.getGamehuds().getGameHud().attachChild(startUPSP);
	}
	
	public void startUPPowerDetach(){
		// Expects startUPPowerAttach to have run first so that both startup sprites exist.
		mainScene.getGamehuds().getGameHud().detachChild(startUPpowerBgSP);
		mainScene.getGamehuds().getGameHud().detachChild(startUPSP);
		mainScene.bazookaAdded = false;
	}

	public AnimatedSprite getStartUPpowerBgSP() {
		return startUPpowerBgSP;
	}

	public Sprite getStartUPSP() {
		return startUPSP;
	}
	
}
