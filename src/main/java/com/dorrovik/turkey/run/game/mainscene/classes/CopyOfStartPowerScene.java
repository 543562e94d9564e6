/*
 * Builds a HUD panel that offers four start-of-run powers for coins, and handles the purchase.
 * creatStartPowerScene lays out an icon, a tiled buy button and a price label for each slot. When
 * the stored coin count covers the price, the button shows tile 0 and is registered on mainScene;
 * otherwise it shows tile 4 and is unregistered. Releasing a button plays a click, runs buy, then
 * runs that slot's power method and a power mission check. buy deducts the coins, unregisters all
 * four buttons and starts an upgrade animation; when the animation finishes, the panel detaches
 * itself from the game HUD and sets startPowerDetached. creatStartPowerScene must run before any
 * purchase, because buy and its animation use the sprites it creates.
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
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class CopyOfStartPowerScene {
	public static boolean STARTUPPOWER_SHILED=false,STARTUPPOWER_DOUBLER=false,STARTUPPOWER_MAGNET=false,STARTUPPOWER_BAZOOKA=false;
	private Entity mStartPowerEntity;
	private Sprite  power3SP, power4SP, power1SP, power2SP;

	/**
	 * Prices in coins for each slot. Each price is compared with Configuration's coin count both
	 * when the panel is built and again when a button is released.
	 */
	private int buyMagnetCoin = 200;
	private int buyDoublerCoin = 500;
	/**
	 * Price of the fourth slot. Its button adds 200 bullets to Constants.BULLET_COUNT, and the
	 * power method it then calls has an empty body.
	 */
	private int buyShiledCoin = 200;
	private int buyBazookaCoin = 1500;

	private TiledSprite buyBazookaSP, buyDoublerSP, buyMagnetSP,	buyShiledSP;
	/**
	 * Upgrade effect shown over the bought button. It is created in creatStartPowerScene but
	 * attached to the panel only by addEffectandBuy.
	 */
	private AnimatedSprite powerUpdateEffectSP;

	/**
	 * Balance left after the last purchase, kept so the animation finish callback can write the
	 * same value again.
	 */
	private int totalCoins;
	/**
	 * Becomes true on the update thread once the effect finishes and the panel is detached; read
	 * through getStartPowerDetached.
	 */
	private boolean startPowerDetached = false;
	/**
	 * Copied from mainScene's doubler or magnet flag when the button is released, and set to true
	 * when the effect finishes.
	 */
	protected boolean powerFlag;

	MainScene mainScene;
	Activity activity;
	ResourcesManager resourcesManager ;

	Engine engine ;
	VertexBufferObjectManager vbom ;
	Camera camera ; 


	private MissionProgressHandle missionProgressHandle;
	/**
	 * Takes the engine, vertex buffer manager and camera from the ResourcesManager singleton, so
	 * that singleton must be set up before construction. Nothing is built or drawn until
	 * creatStartPowerScene is called.
	 */
	public CopyOfStartPowerScene(MainScene mainScene,MissionProgressHandle missionProgressHandle) {
		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom=ResourcesManager.getInstance().vbom;
		camera=ResourcesManager.getInstance().camera;
		this.missionProgressHandle=missionProgressHandle;

	}

	public void creatStartPowerScene() {
		// Panel root at (320, 50); children use coordinates relative to it. The background at
		// (-100, -50), sized 930 by 300, frames four slots whose icons sit 200 apart at x = 10,
		// 210, 410 and 610.
		mStartPowerEntity = new Entity(320, 50);
		Sprite buPowerBgSP = new Sprite(-100, -50,
				resourcesManager.buyPowerBgTR, vbom);
		buPowerBgSP.setWidth(930);
		buPowerBgSP.setHeight(300);
		mStartPowerEntity.attachChild(buPowerBgSP);

		// set start up powers as to catagory
		power1SP = new Sprite(10, 0, resourcesManager.powergunTR, vbom);
		power1SP.setScale(2);
		mStartPowerEntity.attachChild(power1SP);

		// Each button sits 20 left of its icon and 110 below it. It is a TiledSprite so the same
		// texture can show either the enabled look (tile 0) or the disabled look (tile 4).
		buyBazookaSP = new TiledSprite(-10, 110, resourcesManager.playTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_UP triggers a purchase. ACTION_DOWN breaks out to return false, so
				// the press itself is not consumed.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_UP:

					SFXManager.playSound(resourcesManager.buttonClickSound);
					// buy deducts the coins and unregisters all four buttons, so another release
					// cannot buy a second power while this panel is showing.
					buy(buyBazookaCoin, buyBazookaSP);
					bazookaStartUpPower();
					if (!missionProgressHandle.missionPowerFlag){
						missionProgressHandle.checkPowereMission(mainScene);
					}
					return true;
				}
				return false;
			}
		};
		// The balance is checked once, at build time, to choose both the button tile and the label
		// font. For example, with 1200 coins the 1500 bazooka shows tile 4 and is not touchable,
		// while the 200 magnet is enabled.
		boolean coinAvailableToBuyBazookaPower= checkEnoughCoinToBuy(buyBazookaCoin);
		if(coinAvailableToBuyBazookaPower){
			buyBazookaSP.setCurrentTileIndex(0);
			mainScene.registerTouchArea(buyBazookaSP);
		}
		else{
			buyBazookaSP.setCurrentTileIndex(4);
			mainScene.unregisterTouchArea(buyBazookaSP);
		}
		buyBazookaSP.setWidth(150);
		buyBazookaSP.setHeight(62);
		mStartPowerEntity.attachChild(buyBazookaSP);
		// Affordable prices use mFontSmallMediumB and the others use mFontSamllMedium. In
		// AndEngine, the length of the initial string sets how many characters the label can later
		// hold, so "  Buy  " leaves room for the four-digit price that replaces it.
		if(coinAvailableToBuyBazookaPower){
			Text Buy1 = new Text(20, 115, resourcesManager.mFontSmallMediumB, "  Buy  ",
					new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy1.setText("" + Integer.toString(buyBazookaCoin));
			mStartPowerEntity.attachChild(Buy1);
		}
		else{
			Text Buy1 = new Text(20, 115, resourcesManager.mFontSamllMedium, "  Buy  ",
					new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy1.setText("" + Integer.toString(buyBazookaCoin));
			mStartPowerEntity.attachChild(Buy1);
		}
		

		power2SP = new Sprite(210, 0, resourcesManager.powerdoublerCoinTR, vbom);
		power2SP.setScale(2);
		mStartPowerEntity.attachChild(power2SP);

		buyDoublerSP = new TiledSprite(170, 110, resourcesManager.playTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					// Records the doubler flag as it stood before coinDoubleraStartUpPower sets it
					// to true.
					powerFlag=mainScene.coinDoublerPowerActivated;
					buy(buyDoublerCoin, buyDoublerSP);
					coinDoubleraStartUpPower();
					if (!missionProgressHandle.missionPowerFlag){
						missionProgressHandle.checkPowereMission(mainScene);
					}
					return true;
				}
				return false;
			}
		};

		boolean coinAvailableToBuyDoublerPower = checkEnoughCoinToBuy(buyDoublerCoin);
		if (coinAvailableToBuyDoublerPower) {
			buyDoublerSP.setCurrentTileIndex(0);
			mainScene.registerTouchArea(buyDoublerSP);
		} else {
			buyDoublerSP.setCurrentTileIndex(4);
			mainScene.unregisterTouchArea(buyDoublerSP);
		}

		buyDoublerSP.setWidth(150);
		buyDoublerSP.setHeight(62);
		mStartPowerEntity.attachChild(buyDoublerSP);
		if (coinAvailableToBuyDoublerPower) {
			Text Buy2 = new Text(210, 115, resourcesManager.mFontSmallMediumB,
					"  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy2.setText("" + Integer.toString(buyDoublerCoin));
			mStartPowerEntity.attachChild(Buy2);
		} else {
			Text Buy2 = new Text(210, 115, resourcesManager.mFontSamllMedium,
					"  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy2.setText("" + Integer.toString(buyDoublerCoin));
			mStartPowerEntity.attachChild(Buy2);
		}
		power3SP = new Sprite(410, 0, resourcesManager.powerMagnetTR, vbom);
		power3SP.setScale(1.7f);
		mStartPowerEntity.attachChild(power3SP);

		buyMagnetSP = new TiledSprite(370, 110, resourcesManager.playTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					// Records the magnet flag as it stood before coinMagnetStartUpPower sets it to
					// true.
					powerFlag=mainScene.magnetPower;
					buy(buyMagnetCoin, buyMagnetSP);
					coinMagnetStartUpPower();
					if (!missionProgressHandle.missionPowerFlag){
						missionProgressHandle.checkPowereMission(mainScene);
					}
					return true;
				}
				return false;
			}
		};
		boolean coinAvailableToBuyMagnetPower = checkEnoughCoinToBuy(buyMagnetCoin);

		if (coinAvailableToBuyMagnetPower) {
			buyMagnetSP.setCurrentTileIndex(0);
			System.err.println("register startup");
			mainScene.registerTouchArea(buyMagnetSP);
		} else {
			buyMagnetSP.setCurrentTileIndex(4);
			mainScene.unregisterTouchArea(buyMagnetSP);
		}

		buyMagnetSP.setWidth(150);
		buyMagnetSP.setHeight(62);
		mStartPowerEntity.attachChild(buyMagnetSP);

		if (coinAvailableToBuyMagnetPower) {
			Text Buy3 = new Text(410, 115, resourcesManager.mFontSmallMediumB,
					"  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy3.setText("" + Integer.toString(buyMagnetCoin));
			mStartPowerEntity.attachChild(Buy3);
		} else {
			Text Buy3 = new Text(410, 115, resourcesManager.mFontSamllMedium,
					"  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy3.setText("" + Integer.toString(buyMagnetCoin));
			mStartPowerEntity.attachChild(Buy3);
		}
		power4SP = new Sprite(610, 0, resourcesManager.powerbulletPackTR, vbom);
		power4SP.setScale(1.7f);
		mStartPowerEntity.attachChild(power4SP);

		buyShiledSP = new TiledSprite(570, 110, resourcesManager.playTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_UP:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					// This slot grants 200 bullets and refreshes the HUD counter before buy runs,
					// then plays the reload sound after the power method.
					Constants.BULLET_COUNT = Constants.BULLET_COUNT + 200;
					mainScene.getGamehuds().getmBulletText().setText(
							"" + Constants.BULLET_COUNT);
					buy(buyShiledCoin, buyShiledSP);
					coinShildStartUpPower();
					SFXManager.playSound(resourcesManager.bulletPacKReloadSound);
					if (!missionProgressHandle.missionPowerFlag){
						missionProgressHandle.checkPowereMission(mainScene);
					}
					return true;
				}
				return false;
			}
		};
		boolean coinAvailableToBuyShieldPower = checkEnoughCoinToBuy(buyShiledCoin);

		if (coinAvailableToBuyShieldPower) {
			buyShiledSP.setCurrentTileIndex(0);
			mainScene.registerTouchArea(buyShiledSP);
		} else {
			buyShiledSP.setCurrentTileIndex(4);
			mainScene.unregisterTouchArea(buyShiledSP);
		}

		buyShiledSP.setWidth(150);
		buyShiledSP.setHeight(62);
		mStartPowerEntity.attachChild(buyShiledSP);
		if (coinAvailableToBuyShieldPower) {
			Text Buy4 = new Text(610, 115, resourcesManager.mFontSmallMediumB,
					"  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy4.setText("" + Integer.toString(buyShiledCoin));
			mStartPowerEntity.attachChild(Buy4);
		} else {
			Text Buy4 = new Text(610, 115, resourcesManager.mFontSamllMedium,
					"  Buy   ", new TextOptions(HorizontalAlign.CENTER), vbom);
			Buy4.setText("" + Integer.toString(buyShiledCoin));
			mStartPowerEntity.attachChild(Buy4);
		}
		// Effect scaled 3x. It stays detached here and is positioned and attached only when a
		// purchase goes through.
		powerUpdateEffectSP = new AnimatedSprite(0, 0,
				resourcesManager.powerUpgradeEffectTR, vbom);
		powerUpdateEffectSP.setScale(3);

	}


	public void registerUnregisterStartPowers(){
		
	}
	
	/**
	 * Re-reads the stored balance instead of trusting the build-time check, so nothing happens if
	 * the coins have dropped below the price. On success the new balance is saved to the database
	 * and to Configuration, the amount is added to lifetime spending, and the effect is placed 20
	 * left of and 50 above the button. For example, the magnet button at (370, 110) puts the
	 * effect at (350, 60).
	 */
	protected void buy(int buyCoin, TiledSprite buySP) {
		int coins = Configuration.getInstance().getCoin();
		if (coins >= buyCoin) {
			
			this.totalCoins = coins - buyCoin;
			
			if (coins >= buyCoin) {
				// Disabling every button first keeps a second purchase from starting while the
				// effect plays.
				unregisterTouchAreas();
				SetConfiguration.db.updateCoin(totalCoins);
				Configuration.getInstance().setCoin(totalCoins);
				updateTotalCoinSpend(buyCoin);
				powerUpdateEffectSP.setPosition(buySP.getX() - 20,
						buySP.getY() - 50);
				SFXManager.playSound(resourcesManager.powerUpSound);

				// Each mission check runs only while its flag is false. The spend-coins check goes
				// through the static MainScene.missionProgressHandle, not the field passed to the
				// constructor.
				if (!missionProgressHandle.missionUsePowerUpsFlag)
					missionProgressHandle.checkUsePowerUpsMission(mainScene);
				
				if (!MainScene.missionProgressHandle.missionSpendCoinsFlag)
					MainScene.missionProgressHandle.checkSpendCoinsMission(
							mainScene, buyCoin, false);
				addEffectandBuy();
			}
		}
	}

	/**
	 * Adds the amount to the stored lifetime spend and writes the result to both the database and
	 * Configuration. For example, 700 already spent plus a 500 doubler gives 1200.
	 */
	private void updateTotalCoinSpend(int mcoinSpend) {
		int totalCoinSpend = Configuration.getInstance()
				.getTotal_coin_spend();
		int updatedTotalCoinSpend = (totalCoinSpend + mcoinSpend);
		SetConfiguration.db.update_total_coin_spend(updatedTotalCoinSpend);
		Configuration.getInstance().setTotal_coin_spend(
				updatedTotalCoinSpend);
	}

	/**
	 * True when the balance is at least the price, so an exact match counts: 200 coins can buy the
	 * 200 magnet.
	 */
	private boolean checkEnoughCoinToBuy(int buyPowerCoin) {
		int coins = Configuration.getInstance().getCoin();
		boolean isCoinAvailableToBuyPower;
		if (coins < buyPowerCoin) {
			isCoinAvailableToBuyPower = false;
		} else
			isCoinAvailableToBuyPower = true;

		return isCoinAvailableToBuyPower;
	}

	/**
	 * Plays the effect at 80 ms per frame with a loop count of 0. The finish callback hands its
	 * work to the engine's update thread, so the effect and the panel leave the scene graph
	 * between frames rather than inside the animation callback. Because the panel is detached from
	 * getGamehuds().getGameHUD(), the caller must have attached it there.
	 */
	private void addEffectandBuy() {
		mStartPowerEntity.attachChild(powerUpdateEffectSP);
		powerUpdateEffectSP.animate(80, 0,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mStartPowerEntity.detachChild(powerUpdateEffectSP);
								mainScene.getGamehuds().getGameHUD()
										.detachChild(getmStartPowerEntity());
								startPowerDetached = true;
								// Writes the same post-purchase balance that buy already stored.
								SetConfiguration.db.updateCoin(totalCoins);
								Configuration.getInstance().setCoin(totalCoins);
								powerFlag=true;
							}
						});
					}

					@Override
					public void onAnimationStarted(AnimatedSprite arg0, int arg1) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite arg0, int arg1,
							int arg2) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite arg0, int arg1,
							int arg2) {
					}
				});
	}

	/**
	 * Unregisters all four buttons whatever their current state. buy calls this so that only one
	 * power can be bought from the panel.
	 */
	public void unregisterTouchAreas() {
		mainScene.unregisterTouchArea(buyBazookaSP);
		mainScene.unregisterTouchArea(buyDoublerSP);
		mainScene.unregisterTouchArea(buyMagnetSP);
		mainScene.unregisterTouchArea(buyShiledSP);

	}
	
	public Entity getmStartPowerEntity() {
		return mStartPowerEntity;
	}

	/**
	 * Lets the caller tell when the panel has removed itself after a purchase.
	 */
	public boolean getStartPowerDetached() {
		return startPowerDetached;
	}

	// this is the classes to call when user opt for startup power
	private SceneObjectPowerBazooka sceneObjectPowerBazooka;
	private SceneObjectPowerDoublerCoin sceneObjectPowerDoublerCoin;
	private SceneObjectPowerMagnet sceneObjectPowerMagnet;

	/**
	 * Sets the bazooka flag on mainScene and on the player, then attaches a new
	 * SceneObjectPowerBazooka. The getter below returns null until this has run.
	 */
	public void bazookaStartUpPower() {
		mainScene.bazookaPower=true;
		mainScene.getPlayer().setBazookaPower();
		sceneObjectPowerBazooka = new SceneObjectPowerBazooka(mainScene);
		sceneObjectPowerBazooka.startUPPowerAttach();
	}

	public SceneObjectPowerBazooka getSceneObjectPowerBazooka() {
		return sceneObjectPowerBazooka;
	}

	public void coinShildStartUpPower() {
		
	}

	/**
	 * Same pattern for the coin doubler: sets mainScene.coinDoublerPowerActivated, then attaches a
	 * new SceneObjectPowerDoublerCoin that getSceneObjectPowerDoublerCoin returns.
	 */
	public void coinDoubleraStartUpPower() {
		mainScene.coinDoublerPowerActivated=true;
		sceneObjectPowerDoublerCoin = new SceneObjectPowerDoublerCoin(mainScene);
		sceneObjectPowerDoublerCoin.startUPPowerAttach();
	}
	
	public SceneObjectPowerDoublerCoin getSceneObjectPowerDoublerCoin() {
		return sceneObjectPowerDoublerCoin;
	}
	

	/**
	 * Same pattern for the magnet: sets mainScene.magnetPower, then attaches a new
	 * SceneObjectPowerMagnet that getSceneObjectPowerMagnet returns.
	 */
	public void coinMagnetStartUpPower() {
		mainScene.magnetPower=true;
		sceneObjectPowerMagnet = new SceneObjectPowerMagnet(mainScene);
		sceneObjectPowerMagnet.startUPPowerAttach();
	}
	
	public SceneObjectPowerMagnet getSceneObjectPowerMagnet() {
		return sceneObjectPowerMagnet;
	}
	
}
