/*
 * Builds a panel of four power-up buttons (bazooka, coin doubler, magnet, bullet pack) on one
 * entity and sells them for coins held in the Configuration singleton. creatStartPowerScene must
 * run first, because it creates every sprite and records once which prices the current coins
 * cover. registerUnregisterStartPowers then uses those records to set each button's tile and
 * enable or disable its touch area on a HUD. A touch runs buy, which removes all four touch areas,
 * deducts and stores the coins, updates missions and plays an effect. When that effect ends, the
 * panel is detached on the update thread, and the touch handler switches the matching power on in
 * MainScene.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.app.Activity;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class StartPowerScene {

	public static boolean STARTUPPOWER_MAGNET = false;
	public static boolean STARTUPPOWER_DOUBLER = false;
	public static boolean STARTUPPOWER_SHILED = false;
	public static boolean STARTUPPOWER_BAZOOKA = false;

	/** private members */
	private int totalCoins;
	/**
	 * Prices in coins: buy subtracts them from the stored coin total and checkEnoughCoinToBuy
	 * compares them with it. The shield price is the one charged by the bullet-pack button.
	 */
	private int buyMagnetCoin = 200;
	private int buyDoublerCoin = 500;
	private int buyShiledCoin = 200;
	private int buyBazookaCoin = 1500;
	/**
	 * Becomes true only after the upgrade effect finishes and the panel has been detached from the
	 * game HUD; read through getStartPowerDetached.
	 */
	private boolean startPowerDetached = false;

	/**
	 * Copied from a MainScene power flag before the doubler and magnet purchases, and set to true
	 * once the upgrade effect ends.
	 */
	protected boolean powerFlag;
	private Entity mStartPowerEntity;
	private Sprite power1SP, power2SP, power3SP, power4SP;
	private TiledSprite buyMagnetSP, buyDoublerSP, buyShiledSP, buyBazookaSP;

	/** a boolean to check if coin available or not to buy powers */
	private boolean coinAvailableToBuyBazookaPower;
	/**
	 * Each of these four flags is computed once in creatStartPowerScene; later coin changes do not
	 * refresh them, so registerUnregisterStartPowers reflects the balance at creation time.
	 */
	private boolean coinAvailableToBuyDoublerPower;
	private boolean coinAvailableToBuyMagnetPower;
	private boolean coinAvailableToBuyShieldPower;

	/** private members */
	private AnimatedSprite powerUpdateEffectSP;

	/** private members */
	private SceneObjectPowerBazooka sceneObjectPowerBazooka;
	private SceneObjectPowerMagnet sceneObjectPowerMagnet;
	private SceneObjectPowerDoublerCoin sceneObjectPowerDoublerCoin;

	/** MainScene to access the engine and camera */
	Activity activity;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	Engine engine;
	VertexBufferObjectManager vbom;
	Camera camera;

	private MissionProgressHandle missionProgressHandle;

	/**
	 * Keeps the scene and mission handle and takes the engine, vertex buffer manager and camera
	 * from the ResourcesManager singleton, so that singleton must already be filled when this is
	 * constructed.
	 */
	public StartPowerScene(MainScene mainScene, MissionProgressHandle missionProgressHandle) {
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;

		this.missionProgressHandle = missionProgressHandle;
	}

	public void creatStartPowerScene() {
		// Root of the panel at (320, 50); every child below is positioned relative to it, and the
		// whole panel leaves the HUD through this entity after a purchase.
		mStartPowerEntity = new Entity(320, 50);

		// Starts at (-100, -50) relative to the root and is stretched to 930 by 300 so it spans
		// all four columns, whose icons sit at x 10, 210, 410 and 610.
		Sprite buPowerBgSP = new Sprite(-100, -50, resourcesManager.buyPowerBgTR, vbom);
		buPowerBgSP.setWidth(930);
		buPowerBgSP.setHeight(300);

		mStartPowerEntity.attachChild(buPowerBgSP);

		{
			/** Sprite */
			power1SP = new Sprite(10, 0, resourcesManager.powergunTR, vbom);
			power1SP.setScale(2f);
			mStartPowerEntity.attachChild(power1SP);

			// Each button overrides onAreaTouched and reacts only to ACTION_DOWN, returning true
			// to consume it; other actions return false. This handler charges the price through
			// buy, then turns the bazooka on and checks the power mission unless that mission is
			// already flagged.
			buyBazookaSP = new TiledSprite(-10, 110, resourcesManager.playTR, vbom) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					System.err.println("register buyBazookaSP");
					boolean onTouch = false;
					switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						buy(buyBazookaCoin, buyBazookaSP);
						bazookaStartUpPower();
						if (!StartPowerScene.this.missionProgressHandle.missionPowerFlag) {
							StartPowerScene.this.missionProgressHandle.checkPowereMission(mainScene);
						}

						onTouch = true;
						break;

					}
					return onTouch;
				}

			};
			// Equal coins count as enough: with exactly 1500 coins the bazooka is affordable.
			coinAvailableToBuyBazookaPower = checkEnoughCoinToBuy(buyBazookaCoin);
			
			buyBazookaSP.setWidth(150);
			buyBazookaSP.setHeight(62);
			mStartPowerEntity.attachChild(buyBazookaSP);
			if (coinAvailableToBuyBazookaPower) {
				// The placeholder string's length fixes how many characters this Text can hold, so
				// the 7-character placeholder leaves room for the 4-digit price set next. The B
				// font marks an affordable price; the other font is used when coins fall short.
				final Text Buy1 = new Text(20, 115, resourcesManager.mFontSmallMediumB, "  Buy  ", new TextOptions(HorizontalAlign.CENTER), vbom);
				Buy1.setText(Integer.toString(buyBazookaCoin));
				mStartPowerEntity.attachChild(Buy1);

			} else {
				final Text Buy1 = new Text(20, 115, resourcesManager.mFontSamllMedium, "  Buy  ", new TextOptions(HorizontalAlign.CENTER), vbom);
				Buy1.setText(Integer.toString(buyBazookaCoin));
				mStartPowerEntity.attachChild(Buy1);
			}
		}
		/** power 2 */
		{
			power2SP = new Sprite(210, 0, resourcesManager.powerdoublerCoinTR, vbom);
			power2SP.setScale(2f);
			mStartPowerEntity.attachChild(power2SP);

			buyDoublerSP = new TiledSprite(170, 110, resourcesManager.playTR, vbom) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					boolean onTouch = false;
					switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						// Copies MainScene's doubler flag before buying; the effect's end later
						// overwrites powerFlag with true.
						powerFlag = mainScene.coinDoublerPowerActivated;
						buy(buyDoublerCoin, buyDoublerSP);
						coinDoubleraStartUpPower();
						if (!StartPowerScene.this.missionProgressHandle.missionPowerFlag) {
							StartPowerScene.this.missionProgressHandle.checkPowereMission(mainScene);
						}

						onTouch = true;
						break;

					}

					return onTouch;

				}

			};
			coinAvailableToBuyDoublerPower = checkEnoughCoinToBuy(buyDoublerCoin);
			
			buyDoublerSP.setWidth(150);
			buyDoublerSP.setHeight(62);
			mStartPowerEntity.attachChild(buyDoublerSP);

			if (coinAvailableToBuyDoublerPower) {
				final Text Buy2 = new Text(210, 115, resourcesManager.mFontSmallMediumB, "  Buy   ", new TextOptions(HorizontalAlign.CENTER),
						vbom);
				Buy2.setText(Integer.toString(buyDoublerCoin));
				mStartPowerEntity.attachChild(Buy2);
			} else {
				final Text Buy2 = new Text(210, 115, resourcesManager.mFontSamllMedium, "  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
				Buy2.setText(Integer.toString(buyDoublerCoin));
				mStartPowerEntity.attachChild(Buy2);
			}
		}
		/** power MagnetTR */
		{
			power3SP = new Sprite(410, 0, resourcesManager.powerMagnetTR, vbom);
			power3SP.setScale(1.7f);
			mStartPowerEntity.attachChild(power3SP);

			buyMagnetSP = new TiledSprite(370, 110, resourcesManager.playTR, vbom) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					boolean onTouch = false;
					switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						powerFlag = mainScene.magnetPower;
						buy(buyMagnetCoin, buyMagnetSP);
						coinMagnetStartUpPower();
						if (!StartPowerScene.this.missionProgressHandle.missionPowerFlag) {
							StartPowerScene.this.missionProgressHandle.checkPowereMission(mainScene);
						}

						onTouch = true;
						break;

					}

					return onTouch;

				}

			};
			coinAvailableToBuyMagnetPower = checkEnoughCoinToBuy(buyMagnetCoin);
			
			buyMagnetSP.setWidth(150);
			buyMagnetSP.setHeight(62);
			mStartPowerEntity.attachChild(buyMagnetSP);

			if (coinAvailableToBuyMagnetPower) {
				final Text Buy3 = new Text(410, 115, resourcesManager.mFontSmallMediumB, "  Buy   ", new TextOptions(HorizontalAlign.CENTER),
						vbom);
				Buy3.setText(Integer.toString(buyMagnetCoin));
				mStartPowerEntity.attachChild(Buy3);
			} else {
				final Text Buy3 = new Text(410, 115, resourcesManager.mFontSamllMedium, "  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
				Buy3.setText(Integer.toString(buyMagnetCoin));
				mStartPowerEntity.attachChild(Buy3);
			}
		}
		/** power powerbulletPackTR */
		{
			power4SP = new Sprite(610, 0, resourcesManager.powerbulletPackTR, vbom);
			power4SP.setScale(1.7f);
			mStartPowerEntity.attachChild(power4SP);

			buyShiledSP = new TiledSprite(570, 110, resourcesManager.playTR, vbom) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					boolean onTouch = false;
					switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						SFXManager.playSound(resourcesManager.buttonClickSound);
						// This button adds 200 bullets and refreshes the HUD bullet counter before
						// buy is called, then calls coinShildStartUpPower and plays the reload
						// sound.
						Constants.BULLET_COUNT += 200;
						mainScene.getGamehuds().getmBulletText().setText(Constants.BULLET_COUNT + "");
						buy(buyShiledCoin, buyShiledSP);
						coinShildStartUpPower();
						SFXManager.playSound(resourcesManager.bulletPacKReloadSound);
						if (!StartPowerScene.this.missionProgressHandle.missionPowerFlag) {
							StartPowerScene.this.missionProgressHandle.checkPowereMission(mainScene);
						}

						onTouch = true;
						break;

					}

					return onTouch;

				}

			};
			coinAvailableToBuyShieldPower = checkEnoughCoinToBuy(buyShiledCoin);
			
			buyShiledSP.setWidth(150);
			buyShiledSP.setHeight(62);
			mStartPowerEntity.attachChild(buyShiledSP);

			if (coinAvailableToBuyShieldPower) {
				final Text Buy4 = new Text(610, 115, resourcesManager.mFontSmallMediumB, "  Buy   ", new TextOptions(HorizontalAlign.CENTER),
						vbom);
				Buy4.setText(Integer.toString(buyShiledCoin));
				mStartPowerEntity.attachChild(Buy4);
			} else {
				final Text Buy4 = new Text(610, 115, resourcesManager.mFontSamllMedium, "  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
				Buy4.setText(Integer.toString(buyShiledCoin));
				mStartPowerEntity.attachChild(Buy4);
			}
		}

		// Created here but attached only by addEffectandBuy, after buy has moved it next to the
		// touched button.
		powerUpdateEffectSP = new AnimatedSprite(0, 0, resourcesManager.powerUpgradeEffectTR, vbom);
		powerUpdateEffectSP.setScale(3f);

	}

	/**
	 * method to register or unregister start powers
	 * 
	 * @param gameHUD
	 */
	public void registerUnregisterStartPowers(HUD gameHUD) {

		// Tile 0 with a registered touch area when the price was affordable at creation time, tile
		// 4 with the area removed otherwise. creatStartPowerScene must have run, since the sprites
		// are created there.
		if (coinAvailableToBuyBazookaPower) {
			buyBazookaSP.setCurrentTileIndex(0);
			gameHUD.registerTouchArea(buyBazookaSP);
		} else {
			buyBazookaSP.setCurrentTileIndex(4);
			gameHUD.unregisterTouchArea(buyBazookaSP);
		}

		if (coinAvailableToBuyDoublerPower) {
			buyDoublerSP.setCurrentTileIndex(0);
			gameHUD.registerTouchArea(buyDoublerSP);
		} else {
			buyDoublerSP.setCurrentTileIndex(4);
			gameHUD.unregisterTouchArea(buyDoublerSP);
		}

		if (coinAvailableToBuyMagnetPower) {
			buyMagnetSP.setCurrentTileIndex(0);
			System.err.println("register startup");
			gameHUD.registerTouchArea(buyMagnetSP);
		} else {
			buyMagnetSP.setCurrentTileIndex(4);
			gameHUD.unregisterTouchArea(buyMagnetSP);
		}

		if (coinAvailableToBuyShieldPower) {
			buyShiledSP.setCurrentTileIndex(0);
			gameHUD.registerTouchArea(buyShiledSP);
		} else {
			buyShiledSP.setCurrentTileIndex(4);
			gameHUD.unregisterTouchArea(buyShiledSP);
		}
	}

	/**
	 * the method will called when touch event happens; if enough coins it
	 * spends them and plays the upgrade effect
	 * 
	 * @param buyCoin
	 * @param buySP
	 */
	protected void buy(int buyCoin, final TiledSprite buySP) {

		// Reads the live coin count, not the cached availability flags. With 150 coins and a 200
		// price the method does nothing: no coins spent, no effect, touch areas left as they are.
		int coins = Configuration.getInstance().getCoin();

		if (coins >= buyCoin) {

			// e.g. 700 coins and the 500 doubler price give 200.
			totalCoins = coins - buyCoin;

			if (coins >= buyCoin) {

				/**
				 * unregister all touch areas first so user cannot accidently
				 * buy again
				 */
				unregisterTouchAreas();

				// Writes the new total to the database first, then to the in-memory Configuration,
				// so both hold the same value.
				SetConfiguration.db.updateCoin(totalCoins);
				Configuration.getInstance().setCoin(totalCoins);
				updateTotalCoinSpend(buyCoin);
				/** here we attach an update effect */
				powerUpdateEffectSP.setPosition(buySP.getX() - 20, buySP.getY() - 50);
				SFXManager.playSound(resourcesManager.powerUpSound);
				if (!missionProgressHandle.missionUsePowerUpsFlag) {
					missionProgressHandle.checkUsePowerUpsMission(mainScene);
				}
				// This check goes through the static MainScene.missionProgressHandle rather than
				// the handle given to the constructor, and passes the price as the amount spent.
				if (!MainScene.missionProgressHandle.missionSpendCoinsFlag) {
					MainScene.missionProgressHandle.checkSpendCoinsMission(mainScene, buyCoin, false);
				}
				// Runs last, so the panel is detached only after coins, totals and missions are
				// updated.
				addEffectandBuy();
			}

		}

	}

	/**
	 * the method called to check total coin spend and update the same
	 * 
	 * @param mcoinSpend
	 */
	private void updateTotalCoinSpend(int mcoinSpend) {

		// Adds the price to the running total: 1000 spent before plus a 500 doubler gives 1500,
		// stored in the database and then in Configuration.
		int totalCoinSpend = Configuration.getInstance().getTotal_coin_spend();

		int updatedTotalCoinSpend = totalCoinSpend + mcoinSpend;

		SetConfiguration.db.update_total_coin_spend(updatedTotalCoinSpend);

		Configuration.getInstance().setTotal_coin_spend(updatedTotalCoinSpend);

	}

	/**
	 * checks if enough coin availablee (true/false) to buy powers
	 * 
	 * @param buyPowerCoin
	 * @return
	 */
	private boolean checkEnoughCoinToBuy(int buyPowerCoin) {

		boolean isCoinAvailableToBuyPower;

		int coins = Configuration.getInstance().getCoin();
		// Returns false only when coins are strictly below the price.
		if (coins < buyPowerCoin) {
			isCoinAvailableToBuyPower = false;
		} else {
			isCoinAvailableToBuyPower = true;
		}

		return isCoinAvailableToBuyPower;
	}

	/**
	 * attaches and plays the power upgrade effect; when it finishes, the
	 * start power entity is detached from the HUD and the total coins are
	 * written to db
	 */
	private void addEffectandBuy() {

		// The effect becomes a child of the panel, so it is removed from the panel in the finish
		// callback before the panel itself is detached.
		mStartPowerEntity.attachChild(powerUpdateEffectSP);
		// Each frame lasts 80 ms and the loop count is 0, so the animation plays once and then
		// calls onAnimationFinished.
		powerUpdateEffectSP.animate(80, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				/** remove the start power panel */
				engine.runOnUpdateThread(new Runnable() {

					// Detaching is posted to the update thread so the scene graph is not changed
					// from the animation callback while AndEngine may be iterating it.
					@Override
					public void run() {
						/** detach */
						mStartPowerEntity.detachChild(powerUpdateEffectSP);
						mainScene.getGamehuds().getGameHUD().detachChild(mStartPowerEntity);

						startPowerDetached = true;
						powerFlag = true;

					}
				});

			}
		});

	}

	/**
	 * Removes all four buttons from the game HUD obtained through MainScene, whichever of them
	 * were registered.
	 */
	public void unregisterTouchAreas() {
		mainScene.getGamehuds().getGameHUD().unregisterTouchArea(buyBazookaSP);
		mainScene.getGamehuds().getGameHUD().unregisterTouchArea(buyDoublerSP);
		mainScene.getGamehuds().getGameHUD().unregisterTouchArea(buyMagnetSP);
		mainScene.getGamehuds().getGameHUD().unregisterTouchArea(buyShiledSP);
	}

	public Entity getmStartPowerEntity() {
		return mStartPowerEntity;
	}

	/**
	 * False until the upgrade effect has finished and the panel is off the HUD.
	 */
	public boolean getStartPowerDetached(){
		return startPowerDetached;
	}

	/**
	 * method called when user buy bazooka power from startpuower
	 */
	public void bazookaStartUpPower() {
		// Sets MainScene's flag and the player's bazooka state, then builds a new
		// SceneObjectPowerBazooka on each call, replacing the reference returned by
		// getSceneObjectPowerBazooka.
		mainScene.bazookaPower = true;
		mainScene.getPlayer().setBazookaPower();
		/** now do some stuffs like add sprite add action delete objects etc */
		sceneObjectPowerBazooka = new SceneObjectPowerBazooka(mainScene);
		sceneObjectPowerBazooka.startUPPowerAttach();
	}

	/**
	 * get power bazooka object
	 */
	public SceneObjectPowerBazooka getSceneObjectPowerBazooka() {
		return sceneObjectPowerBazooka;
	}

	/**
	 * method called when user buy coin doubler power from startpuower
	 */
	public void coinDoubleraStartUpPower() {
		// Sets the MainScene doubler flag and keeps a fresh power object for
		// getSceneObjectPowerDoublerCoin, replacing any earlier one.
		mainScene.coinDoublerPowerActivated = true;
		sceneObjectPowerDoublerCoin = new SceneObjectPowerDoublerCoin(mainScene);
		sceneObjectPowerDoublerCoin.startUPPowerAttach();
	}

	/**
	 * get power coin doubler object
	 */
	public SceneObjectPowerDoublerCoin getSceneObjectPowerDoublerCoin() {
		return sceneObjectPowerDoublerCoin;
	}

	/**
	 * method called when user buy magnet power from startpuower
	 */
	public void coinMagnetStartUpPower() {
		// Sets the MainScene magnet flag and keeps a fresh power object for
		// getSceneObjectPowerMagnet, replacing any earlier one.
		mainScene.magnetPower = true;
		sceneObjectPowerMagnet = new SceneObjectPowerMagnet(mainScene);
		sceneObjectPowerMagnet.startUPPowerAttach();
	}

	/**
	 * get power magnet object
	 */
	public SceneObjectPowerMagnet getSceneObjectPowerMagnet() {
		return sceneObjectPowerMagnet;
	}
	
	/** add shild for here */
	public void coinShildStartUpPower(){
		
	}

}
