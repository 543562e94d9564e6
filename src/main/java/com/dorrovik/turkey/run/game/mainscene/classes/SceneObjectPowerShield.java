/*
 * Spawns a collectible shield power-up that scrolls with the game and, on contact with the player,
 * activates the shield through MainScene and moves its indicator into the HUD slot at x 527.
 * addPowerShield builds both the scrolling pickup and the HUD sprites and timer text that the
 * pickup later attaches. Pickup sets the power type and timer and restarts MainScene's shield
 * handler. It also shows the player's shield effect, replaces any HUD items left by
 * sceneObjectPowerShieldOld and finally sets shieldPowerActivated. setPowerOver plays a one-shot
 * end animation over the slot.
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

public class SceneObjectPowerShield {
	/**
	 * Scrolling world container for the pulsing background and the touchable shield icon.
	 */
	private Entity powerShieldEntity;
	private AnimatedSprite powerBgSP;
	private Sprite powerSP;
	private Text mPowerTimeText;
	int x, y;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	private Player player;
	
	
	/**
	 * Caches the shared engine and vertex buffer manager; x and y give the spawn position.
	 */
	public SceneObjectPowerShield(int x, int y, MainScene mainscene, Player player) {
		super();
		this.x = x;
		this.y = y;
		this.mainScene = mainscene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		this.player = player;
	}
	
	public void addPowerShield()
	{
		powerShieldEntity = new Entity(x, y)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{	
				// Game speed times frame time: a speed of -400 over 0.05 s moves it 20 pixels,
				// leftward only when the speed is negative.
				final float MOVE_SPEED = mainScene.getGameSpeed();
				setX(getX()+(MOVE_SPEED*pSecondsElapsed));
				// Off-screen removal is deferred to the update thread so the child list is not
				// changed mid-update.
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
		powerShieldEntity.attachChild(powerBg);
		
		Sprite power = new Sprite(63, 65, resourcesManager.powershieldTR, vbom){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed)
			{
				// No flag gates this pickup test; it stops only once the runnable below removes
				// the icon.
				if(player.getPlayerSP().collidesWith(this))
				{
					mainScene.setPowerAvtivated(2);
					SFXManager.playSound(resourcesManager.powerSound);
					SFXManager.playSound(resourcesManager.turkeyPowerupSound);
					if(!MainScene.missionProgressHandle.missionCollectPowersFlag)
						MainScene.missionProgressHandle.checkCollectPowerMission(mainScene);
					// Shown without an animation, so unlike the magnet effect it is not hidden
					// again by this method.
					player.getPowerEffectShiledBackHeli().setVisible(true);
					mainScene.setPowerTime(1);
					// Unregistering first keeps the shield handler from being registered twice for
					// back-to-back pickups.
					SceneManager.getInstance().getCurrentScene().unregisterUpdateHandler(mainScene.powerShieldimeHandler);
					SceneManager.getInstance().getCurrentScene().registerUpdateHandler(mainScene.powerShieldimeHandler);
					// Scene-graph changes are deferred because this runs inside the icon's own
					// update.
					engine.runOnUpdateThread(new Runnable() {				
						@Override
						public void run() {	
							powerShieldEntity.detachChildren();
							powerShieldEntity.setVisible(false);
							// An earlier shield's HUD items are removed so only one indicator
							// shows, then the reference is cleared.
							if(mainScene.sceneObjectPowerShieldOld != null){
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerShieldOld.getPowerBgSP());
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerShieldOld.getPowerSP());
								mainScene.getGamehuds().getGameHud().detachChild(mainScene.sceneObjectPowerShieldOld.getmPowerTimeText());
								mainScene.detachChild(powerShieldEntity);
								mainScene.sceneObjectPowerShieldOld = null;
							}
							mainScene.getGamehuds().getGameHud().attachChild(powerBgSP);
							mainScene.getGamehuds().getGameHud().attachChild(powerSP);
							mainScene.getGamehuds().getGameHud().attachChild(mPowerTimeText);
							powerBgSP.setVisible(true);
							powerSP.setVisible(true);
							mPowerTimeText.setVisible(true);
							SFXManager.playSound(resourcesManager.powerGunBoostSound);
							mainScene.detachChild(powerShieldEntity);
							// Set last, once the HUD indicator is attached and the world entity is
							// detached.
							mainScene.shieldPowerActivated = true;
						}
					});
					
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		powerShieldEntity.attachChild(power);
		mainScene.attachChild(powerShieldEntity);
		
		// HUD slot at (527, 701), 98 pixels square, right of the magnet slot at x 432.
		powerBgSP = new AnimatedSprite(0, 0, resourcesManager.powerBGAnimatedTR, vbom);
		powerBgSP.setWidth(98);
		powerBgSP.setHeight(98);
		powerBgSP.setPosition(527, 701);
		powerBgSP.animate(150);
		
		powerSP = new Sprite(0, 0, resourcesManager.powershieldTR, vbom);
		powerSP.setWidth(61);
		powerSP.setHeight(65);
		powerSP.setPosition(545, 724);
		
		// The blank initial string's length fixes how many characters the timer text can hold.
		mPowerTimeText = new Text(0, 0, resourcesManager.mFontSmall,
				"         ", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Places the timer just right of the slot: 98 - 15 + 527 = 610.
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
	 * Plays a one-shot end animation at 1.5 scale over the shield slot on the current scene,
	 * removing it after its single loop.
	 */
	public void setPowerOver(){
		final AnimatedSprite powerOverSP = new AnimatedSprite(527, 701, resourcesManager.powerOverTR, vbom);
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
				// Detaching is deferred to the update thread instead of happening inside the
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
}
