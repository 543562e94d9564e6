/*
 * Builds and drives the overlay shown when the player dies: a paid "Keep Playing" panel, a "not
 * enough coins" panel offering only a free ad revive, and an empty transparent scene used when the
 * after-life power is active. All three CameraScenes are built once in the constructor;
 * setKeepPlayingChildScene then refreshes the coin cost, saves mission counters, stops start-up
 * powers and shows one scene with a death explosion, whose end reveals the panel. Paying, or a
 * reported finished ad, runs createRebirthAnimation, whose last step keepPlaying removes the child
 * scene and hands control back to MainScene. The static SCENE value chooses which CameraScene
 * every animation attaches to, so it must be set before any hide, show or animate call.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.app.Activity;

import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.LoopModifier;

/**
 * Holds references to the engine, camera and vertex buffer manager from the ResourcesManager
 * singleton, plus every sprite of both panels so they can be hidden, shown and repositioned on
 * each death.
 */
public class KeepPlayingChildScene {

	private MainScene scene;
	ResourcesManager resourcesManager;
	private Engine engine;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	
	/**
	 * Scene selectors for SCENE; the animation code tests only for KEEP_PLAYING_SCENE and routes
	 * any other value, including the default 0, to the not-enough-coin scene.
	 */
	public static int KEEP_PLAYING_SCENE=1;
	public static int NOTENOUGH_SCENE=2;
	public static int SCENE;
	
	private CameraScene mSaveMeScene;
	private CameraScene mSaveMeNotEnoughCoinScene;
	/**
	 * Stays empty except for the two death explosions played when the after-life power is active;
	 * no panel is ever added to it.
	 */
	private CameraScene mAfterLifePowerScene;
	/**
	 * Scratch value written by updateDB just before it is passed on to update.
	 */
	private int missionCount;
	
	
//KEEP PLAYING SCENE OBJECTS
	private Sprite raysBg;
	private Sprite saveMeBg; 
	private ButtonSprite btnKeepPlaying;
	private Entity entityTryFreeAd;
	private Sprite AdSP;
	private ButtonSprite btnKeepPlayingAd;
	private Text txtKeepPlaying;
	private Text txtCoinAd;
	private Text txtCoin;
	private Sprite saveMeCoinIcon;
	private ButtonSprite btnEndPlaying;
	private Text txtEnd;
	/**
	 * Cost computed on the latest death; setVisibleSaveScene recomputes it again after the death
	 * animation.
	 */
	private int keepPlayingCoinCount;
	/**
	 * Kept as a field so the loop listener in Blink can unregister the very modifier it belongs
	 * to.
	 */
	private LoopEntityModifier loop;
	/**
	 * Player entity position captured in setKeepPlayingChildScene; every explosion and the rebirth
	 * silhouette are placed at fixed offsets from it.
	 */
	private float heliXPos,heliYPos;
	/**
	 * Rebuilt on each rebirth, so the listeners of the newest animation always detach the newest
	 * sprite.
	 */
	private Sprite emptyAvtaar;
	private AnimatedSprite rebirthExplotion2;
	
	
//TRY FREE NOT ENOUGH COIN SCENE OBJECTS	
	private Sprite raysBg2;
	private Sprite saveMeBg2; 
	private Text txtKeepPlaying2;
	private Entity entityTryFreeAdNotEnoughCoin;
	private Text txtNotEnoughCoin2;
	private ButtonSprite btnKeepPlayingAdNotEnoughCoin;
	private Sprite AdSPNotEnoughCoin;
	private Text txtCoinAdNotEnoughCoin;
	/**
	 * Cost shown in the "You do not have N coins" message; recomputed each time that panel is
	 * used.
	 */
	private int NotEnoughCoinCount;
	private ButtonSprite btnEndPlaying2;
	private Text txtEnd2;
	
	private Activity activity;
	
	
	/**
	 * Needs ResourcesManager already filled with engine, camera, vbom and activity, since every
	 * widget is created here against them. The cost labels built now reflect Constants.DISTANCE at
	 * construction and are refreshed on each death.
	 */
	public KeepPlayingChildScene(MainScene mscene) 
	{
		scene=mscene;
	
		resourcesManager=ResourcesManager.getInstance();
		engine=ResourcesManager.getInstance().engine;
		vbom=ResourcesManager.getInstance().vbom;
		camera=ResourcesManager.getInstance().camera;
		activity=ResourcesManager.getInstance().activity;
		createChildScene();
		createSaveMeNotEnoughCoinChildScene();
		creatAfterLifePowerSceneScene();
	}
	
	/**
	 * Background disabled so the frozen game stays visible behind the explosions drawn here.
	 */
	private void creatAfterLifePowerSceneScene() {
		mAfterLifePowerScene=new CameraScene(camera);
		mAfterLifePowerScene.setBackgroundEnabled(false);
	}
	
	//KEEP PLAYING SCREEN
	private void createChildScene()
	{
		// Layout is a 600x400 panel centred in the camera; widget positions are offsets from its
		// corner, e.g. an 800x480 camera puts the corner at (100, 40) and the title at y 75.
		mSaveMeScene=new CameraScene(camera);
		
		raysBg = new Sprite(0, 0, resourcesManager.raysTR,vbom);
		raysBg.setScale(1.8f);
		raysBg.setPosition((camera.getWidth()-raysBg.getWidth())/2, (camera.getHeight()-raysBg.getHeight())/2);
		
		saveMeBg=new Sprite((camera.getWidth()-600)/2, (camera.getHeight()-400)/2,resourcesManager.bgMenuTR, vbom);
		saveMeBg.setWidth(600);
		saveMeBg.setHeight(400);
		
		
		// The space-filled placeholder fixes the text buffer at 25 characters, the limit for any
		// later setText on this label.
		txtKeepPlaying= new Text((camera.getWidth()-600)/2+170, (camera.getHeight()-400)/2+35, resourcesManager.mFontLarge, "                         ", vbom);
		txtKeepPlaying.setText("Keep Playing");
		// Re-centred after setText because the width is only known once the real string is set.
		txtKeepPlaying.setPosition((camera.getWidth()-600)/2+(600-txtKeepPlaying.getWidth())/2, (camera.getHeight()-400)/2+35);
		
		// Paid revive: both steps run on the update thread so the coin change and the sprites
		// attached by the rebirth animation are applied between engine updates.
		btnKeepPlaying = new ButtonSprite((camera.getWidth()-600)/2+310, (camera.getHeight()-400)/2+135, resourcesManager.buttonCyanTR, vbom,
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						engine.runOnUpdateThread(new Runnable() {

							public void run() {
								reduceCoin();
								createRebirthAnimation();
							}
						});
					}
				});
		
		
		
		// Groups the ad button, its label and the sticker so they are moved and hidden as one;
		// checkTryFreeAd sets its final position on each death.
		entityTryFreeAd=new Entity((camera.getWidth()-600)/2, (camera.getHeight()-400)/2+135);
		
		// Local coordinates inside the group: sticker at x 80 and button at x 100, so the sticker
		// overlaps the button's left side.
		AdSP=new Sprite(80, 0, resourcesManager.AdStickerTR,vbom);
		AdSP.setScale(1.2f);
		
		// Free revive: marks the ad as clicked, asks ChartBoost to load video 4, then polls every
		// 0.1 s on the scene's update thread until the ad flag changes.
		btnKeepPlayingAd = new ButtonSprite(100, 0, resourcesManager.buttonCyanTR, vbom,
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						activity.runOnUiThread(new Runnable() {

							// Stored on the Runnable so the timer callback can unregister itself.
							private TimerHandler timeHandler;

							public void run() {
								Constants.KEEPPLAYING_TRYFREE_CLICKED=true;
								Configuration.getInstance().getMyChartBoost().onLoadVideoClick(4);
								 startHandler();
								 mSaveMeScene.registerUpdateHandler(timeHandler);
								 
							}
							
							
							// Only creates the repeating timer; run registers it on the panel
							// scene right after, so polling follows the scene's updates.
							private void startHandler() {
								timeHandler = new TimerHandler(0.1f, true, new ITimerCallback() {
									        
								public void onTimePassed(TimerHandler pTimerHandler) 
								{
										// KEEPPLAYING_TRYFREE_AD_SHOW is set outside this class
										// once the ad counts as watched; it is cleared here so one
										// ad yields one rebirth.
										if(Constants.KEEPPLAYING_TRYFREE_AD_SHOW)
									   { 
										   	Constants.KEEPPLAYING_TRYFREE_AD_SHOW=false;
										   	mSaveMeScene.unregisterUpdateHandler(timeHandler);
										   
									   		createRebirthAnimation();
									   }
									    // Clearing KEEPPLAYING_TRYFREE_CLICKED from elsewhere
									    // cancels polling without a rebirth; the check also runs
									    // after a successful ad.
									    if(!Constants.KEEPPLAYING_TRYFREE_CLICKED)
									    {
									    mSaveMeScene.unregisterUpdateHandler(timeHandler);	
									    }
									}
								});
								}
						});
					}
				});
		
		// "Try Free" is exactly eight characters, filling the eight-space placeholder buffer.
		txtCoinAd = new Text(150, 20, resourcesManager.mFontSamllMedium,"        ", vbom);
		txtCoinAd.setText("Try Free");
		// Centred on the ad button; both sit in entityTryFreeAd, so these are group-local
		// coordinates.
		txtCoinAd.setPosition(btnKeepPlayingAd.getX()+(btnKeepPlayingAd.getWidth()-txtCoinAd.getWidth())/2, btnKeepPlayingAd.getY()+(btnKeepPlayingAd.getHeight()-txtCoinAd.getHeight())/2);
		
		
		txtCoin=new Text((camera.getWidth()-600)/2+350, (camera.getHeight()-400)/2+155, resourcesManager.mFontSamllMedium,"        ", vbom);
		// Initial cost only; setKeepPlayingChildScene rewrites this label with the cost at each
		// death.
		int keepPlayingCoinsCount=calculateKeepPlayingCoinCost();
		txtCoin.setText(Integer.toString(keepPlayingCoinsCount));
		// Centred on the paid button then shifted 20 px left to leave room for the coin icon
		// placed after the number.
		txtCoin.setPosition((btnKeepPlaying.getX()+(btnKeepPlaying.getWidth()-txtCoin.getWidth())/2)-20, btnKeepPlaying.getY()+(btnKeepPlaying.getHeight()-txtCoin.getHeight())/2);
		
		// Icon sits 10 px right of the number's end; setKeepPlayingChildScene moves it again
		// whenever the number's width changes.
		saveMeCoinIcon=new Sprite(txtCoin.getX()+txtCoin.getWidth()+10,(camera.getHeight()-400)/2+160, resourcesManager.smallCoinTR,vbom);
		
		
		// Declining the revive goes back to MainScene through keepPlayingEnd, run on the Android
		// UI thread.
		btnEndPlaying = new ButtonSprite((camera.getWidth()-600)/2+200, (camera.getHeight()-400)/2+250, resourcesManager.buttonCyanTR, vbom,
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						activity.runOnUiThread(new Runnable() {

							public void run() {
								scene.keepPlayingEnd();
							}
						});
					}
				});
		
		
		txtEnd=new Text((camera.getWidth()-600)/2+260, (camera.getHeight()-400)/2+260, resourcesManager.mFontMedium,"        ", vbom);
		txtEnd.setText("End");
		
		
		// One full turn every 10 seconds, looped without end for as long as the rays are attached.
		RotationModifier rotationModifier=new RotationModifier(10, 0, 360);
		LoopEntityModifier sequenceLoop=new LoopEntityModifier(rotationModifier);
		raysBg.registerEntityModifier(sequenceLoop);

		// Attach order is draw order: rays behind the panel, panel behind buttons and labels; each
		// button needs a touch area to receive clicks.
		mSaveMeScene.attachChild(raysBg);
		
		mSaveMeScene.attachChild(saveMeBg);
		mSaveMeScene.registerTouchArea(btnKeepPlaying);
		mSaveMeScene.attachChild(btnKeepPlaying);
		
		mSaveMeScene.registerTouchArea(btnKeepPlayingAd);
		entityTryFreeAd.attachChild(btnKeepPlayingAd);
		entityTryFreeAd.attachChild(txtCoinAd);
		entityTryFreeAd.attachChild(AdSP);
		mSaveMeScene.attachChild(entityTryFreeAd);
		
		mSaveMeScene.attachChild(txtKeepPlaying);
		mSaveMeScene.attachChild(txtCoin);
		mSaveMeScene.attachChild(saveMeCoinIcon);
		
		mSaveMeScene.attachChild(btnEndPlaying);
		mSaveMeScene.attachChild(txtEnd);
		mSaveMeScene.registerTouchArea(btnEndPlaying);
		// Transparent background so the game scene shows around the panel.
		mSaveMeScene.setBackgroundEnabled(false);
	}
	
	
	/**
	 * Re-reads the balance and recomputes the cost from the current distance, and deducts only
	 * when the balance covers it; otherwise nothing changes. Example: 1000 coins and cost 300 add
	 * 300 to the spent total and store 700 both in Configuration and the database. The spend-coins
	 * mission check runs only while missionSpendCoinsFlag is false.
	 */
	private void reduceCoin() {
		int coins=Configuration.getInstance().getCoin();
		int keepPlayingCoin=calculateKeepPlayingCoinCost();
		if(coins>=keepPlayingCoin)
		{	
			updateTotalCoinSpend(keepPlayingCoin);
			coins=coins-keepPlayingCoin;
			Configuration.getInstance().setCoin(coins);
			SetConfiguration.db.updateCoin(coins);
			if(!MainScene.missionProgressHandle.missionSpendCoinsFlag)
			MainScene.missionProgressHandle.checkSpendCoinsMission(scene,keepPlayingCoin,false);
		}
	}

	/**
	 * Adds this spend to the running total, writing the database first and then the in-memory
	 * Configuration.
	 */
	private void updateTotalCoinSpend(int mcoinSpend) {
		int totalCoinSpend=Configuration.getInstance().getTotal_coin_spend();
		int updatedTotalCoinSpend=totalCoinSpend+mcoinSpend;
		SetConfiguration.db.update_total_coin_spend(updatedTotalCoinSpend);
		Configuration.getInstance().setTotal_coin_spend(updatedTotalCoinSpend);
	}

	/**
	 * Three tiers by distance: under 400 costs 10, over 20000 costs 200000, and between them
	 * (DISTANCE/8 × CAVECOUNT + DISTANCE/4) is divided by 100, rounded and multiplied by 100.
	 * Example: DISTANCE 1000 with CAVECOUNT 2 gives 125 × 2 + 250 = 500, then 5, then 500. With
	 * CAVECOUNT 0, DISTANCE 400 gives 100.
	 */
	private int calculateKeepPlayingCoinCost() 
	{
		int coins=0;
		if(Constants.DISTANCE<400)
		{
			coins=10;
		}
		else if(Constants.DISTANCE>20000)
		{
			coins=200000;
		}
		else{
		float value=(float) ((Constants.DISTANCE/8*Constants.CAVECOUNT)+(Constants.DISTANCE/4));
		value=value/100;
		coins=Math.round(value);
		coins=coins*100;
		}
		return coins;
	}
	
	
//KEEP PLAYING NOT ENOUGH COIN SCREEN
	private void createSaveMeNotEnoughCoinChildScene() {
		// Same 600x400 layout as the paid panel, but without a pay button: only the ad revive and
		// End.
		mSaveMeNotEnoughCoinScene=new CameraScene(camera);
		
		raysBg2 = new Sprite(0, 0, resourcesManager.raysTR,vbom);
		raysBg2.setScale(1.5f);
		raysBg2.setPosition((camera.getWidth()-raysBg2.getWidth())/2, (camera.getHeight()-raysBg2.getHeight())/2);
		
		saveMeBg2=new Sprite((camera.getWidth()-600)/2, (camera.getHeight()-400)/2,resourcesManager.bgMenuTR, vbom);
		saveMeBg2.setWidth(600);
		saveMeBg2.setHeight(400);
		
		txtKeepPlaying2= new Text((camera.getWidth()-600)/2+170, (camera.getHeight()-400)/2+35, resourcesManager.mFontMedium, "                         ", vbom);
		txtKeepPlaying2.setText("Keep Playing");
		
		// Sixty-space placeholder sets the capacity of the "You do not have N coins" message.
		txtNotEnoughCoin2= new Text(0, 0, resourcesManager.mFontSamllMediumY, "                                                            ", vbom);
		NotEnoughCoinCount=calculateKeepPlayingCoinCost();
		txtNotEnoughCoin2.setText("You do not have "+NotEnoughCoinCount+ " coins");
		txtNotEnoughCoin2.setPosition(saveMeBg2.getX()+(saveMeBg2.getWidth()-txtNotEnoughCoin2.getWidth())/2,(camera.getHeight()-400)/2+110);
		
		// Placed at 0,0 for now; its final spot is set relative to the End button once that button
		// exists.
		entityTryFreeAdNotEnoughCoin=new Entity(0, 0);
		
		AdSPNotEnoughCoin=new Sprite(80, 0, resourcesManager.AdStickerTR,vbom);
		AdSPNotEnoughCoin.setScale(1.2f);
		
		btnKeepPlayingAdNotEnoughCoin = new ButtonSprite(100, 0, resourcesManager.buttonCyanTR, vbom,
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						activity.runOnUiThread(new Runnable() {

							private TimerHandler timeHandler;

							public void run() {
								Constants.KEEPPLAYING_TRYFREE_CLICKED=true;
								Configuration.getInstance().getMyChartBoost().onLoadVideoClick(4);
								 startHandler();
								 mSaveMeNotEnoughCoinScene.registerUpdateHandler(timeHandler);
								 
							}
							
							
							private void startHandler() {
								timeHandler = new TimerHandler(0.1f, true, new ITimerCallback() {
									        
								public void onTimePassed(TimerHandler pTimerHandler) 
								{
										if(Constants.KEEPPLAYING_TRYFREE_AD_SHOW)
									   {
										   	Constants.KEEPPLAYING_TRYFREE_AD_SHOW=false;
										   	mSaveMeNotEnoughCoinScene.unregisterUpdateHandler(timeHandler);
									   		createRebirthAnimation();
									   }
									    if(!Constants.KEEPPLAYING_TRYFREE_CLICKED)
									    {
									    	mSaveMeNotEnoughCoinScene.unregisterUpdateHandler(timeHandler);	
									    }
									}
								});
								}
						});
					}
				});
		
		txtCoinAdNotEnoughCoin = new Text(150, 20, resourcesManager.mFontSamllMedium,"                ", vbom);
		txtCoinAdNotEnoughCoin.setText("Try Free");
		// Uses the paid panel's ad button and label for the maths; both buttons share the local
		// position (100, 0), texture and "Try Free" text, so the result fits this group too.
		txtCoinAdNotEnoughCoin.setPosition(btnKeepPlayingAd.getX()+(btnKeepPlayingAd.getWidth()-txtCoinAd.getWidth())/2, btnKeepPlayingAd.getY()+(btnKeepPlayingAd.getHeight()-txtCoinAd.getHeight())/2);
		
		btnEndPlaying2 = new ButtonSprite((camera.getWidth()-600)/2+200, (camera.getHeight()-400)/2+250, resourcesManager.buttonCyanTR, vbom,
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						activity.runOnUiThread(new Runnable() {

							public void run() {
								scene.keepPlayingEnd();
							}
						});
					}
				});
		
		
		txtEnd2=new Text((camera.getWidth()-600)/2+260, (camera.getHeight()-400)/2+260, resourcesManager.mFontMedium,"        ", vbom);
		txtEnd2.setText("End");
		
		
		// Ad group sits 100 px left of and 85 px above the End button.
		entityTryFreeAdNotEnoughCoin.setPosition(btnEndPlaying2.getX()-100, btnEndPlaying2.getY()-85);
		
		
		RotationModifier rotationModifier=new RotationModifier(10, 0, 360);
		LoopEntityModifier sequenceLoop=new LoopEntityModifier(rotationModifier);
		raysBg2.registerEntityModifier(sequenceLoop);

		mSaveMeNotEnoughCoinScene.attachChild(raysBg2);
		
		mSaveMeNotEnoughCoinScene.attachChild(saveMeBg2);
		mSaveMeNotEnoughCoinScene.attachChild(txtKeepPlaying2);
		mSaveMeNotEnoughCoinScene.attachChild(txtNotEnoughCoin2);
		entityTryFreeAdNotEnoughCoin.attachChild(btnKeepPlayingAdNotEnoughCoin);
		entityTryFreeAdNotEnoughCoin.attachChild(txtCoinAdNotEnoughCoin);
		entityTryFreeAdNotEnoughCoin.attachChild(AdSPNotEnoughCoin);
		mSaveMeNotEnoughCoinScene.attachChild(entityTryFreeAdNotEnoughCoin);
		mSaveMeNotEnoughCoinScene.attachChild(btnEndPlaying2);
		mSaveMeNotEnoughCoinScene.attachChild(txtEnd2);
		// Only End is registered here; the ad button's touch area is added by
		// checkTryFreeAdNotEnoughCoin when the panel is revealed.
		mSaveMeNotEnoughCoinScene.registerTouchArea(btnEndPlaying2);
		mSaveMeNotEnoughCoinScene.setBackgroundEnabled(false);
	}
	
	
	
	
	/**
	 * Final step of a rebirth: clears the keep-playing flag, removes the overlay, resumes HUD and
	 * music, reattaches the player entity and makes the player sprite blink.
	 */
	private void keepPlaying() 
	{
		MainScene.isKeepPlayingScene=false;
		scene.clearChildScene();
		scene.getGamehuds().resumeHuds();
		scene.attachChild(scene.getPlayer().getPlayerEntity());
		Blink(scene.getPlayer().getHeliSP());
		scene.resumeMusic();
	}
	
	/**
	 * After-life variant of keepPlaying: no blink and no change to isKeepPlayingScene, which that
	 * branch never sets.
	 */
	private void keepPlayingAfterLifePower()
	{
		scene.clearChildScene();
		scene.getGamehuds().resumeHuds();
		scene.attachChild(scene.getPlayer().getPlayerEntity());
		scene.resumeMusic();
	}

	/**
	 * Entry point on each death. Order matters: the death counter is bumped before checkTryFreeAd
	 * reads it, the cost is refreshed before the labels and the coin check, and the player
	 * position is stored before any animation uses heliXPos/heliYPos.
	 */
	public void setKeepPlayingChildScene(float XPos,float YPos) 
	{
		// A value of 1 means first death, which checkTryFreeAd treats as always offering the free
		// ad.
		Constants.StartFirstTimePlay++;
		scene.getGamehuds().pauseBulletad();
		updateMultipleTypeMission();
		
		// Refreshes the cost label and slides the coin icon so it stays 10 px after the new
		// number's width.
		keepPlayingCoinCount = calculateKeepPlayingCoinCost();
		checkTryFreeAd(keepPlayingCoinCount);
		txtCoin.setText(Integer.toString(keepPlayingCoinCount));
		txtCoin.setPosition((btnKeepPlaying.getX() + (btnKeepPlaying.getWidth() - txtCoin.getWidth()) / 2)-20, btnKeepPlaying.getY() + (btnKeepPlaying.getHeight()-txtCoin.getHeight()) / 2);
		saveMeCoinIcon.setX(txtCoin.getX()+txtCoin.getWidth()+10);
		heliXPos=scene.getPlayer().getPlayerEntity().getX();
		heliYPos=scene.getPlayer().getPlayerEntity().getY();
		
		stopStartUpPowers();
		
	// Check for afterlifepower activated or not
		if(!scene.powerLifeActivated)
		   {
	// Afterlifepower not activated then go for save turkey scenes
				int coin = Configuration.getInstance().getCoin();
				// Equal counts as enough, e.g. 500 coins against a cost of 500 opens the paid
				// panel.
				if (coin >= keepPlayingCoinCount) 
				{
					// SCENE is set before setInVisibleSaveScene and createAnimationOnDie, both of
					// which branch on it.
					SCENE = KEEP_PLAYING_SCENE;
					// Resets both ad flags so the polling started by a later ad click reacts only
					// to that ad.
					Constants.KEEPPLAYING_TRYFREE_AD_SHOW=false;
					Constants.KEEPPLAYING_TRYFREE_CLICKED=false;
					// Panel widgets stay hidden during the death explosion; setVisibleSaveScene
					// reveals them when it ends.
					setInVisibleSaveScene();
					// Shooting stays off until createRebirthAnimation turns it back on.
					Constants.isSHOOT_OFF=true;
					// With AndEngine's setChildScene(child, modalDraw, modalUpdate, modalTouch)
					// the game scene is still drawn but gets no updates or touches while the
					// overlay is up.
					scene.setChildScene(mSaveMeScene, false, true, true);
					createAnimationOnDie(XPos,YPos);
					MainScene.isKeepPlayingScene = true;
				}
				else
				{
					SCENE=NOTENOUGH_SCENE;
					setInVisibleSaveScene();
					// Refreshes the message with the cost at this death before the panel is shown.
					NotEnoughCoinCount=calculateKeepPlayingCoinCost();
					txtNotEnoughCoin2.setText("You do not have "+NotEnoughCoinCount+ " coins");
					scene.setChildScene(mSaveMeNotEnoughCoinScene, false, true, true);
					createAnimationOnDie(XPos,YPos);
					MainScene.isKeepPlayingScene = true;
					
					// Connects to Tapjoy first if needed; the game-over placement is called only
					// when the connected flag reads true.
					if (!Configuration.getInstance().isTapjoyConnected())
						Configuration.getInstance().getMyTapJoyObj().connectToTapjoy();
					
					if (Configuration.getInstance().isTapjoyConnected())
						Configuration.getInstance().getMyTapJoyObj().callGameoverPlacement();
				}
		  }
		else
		{
			// With the after-life power no panel is offered; the explosions play and their end
			// resumes play directly.
			scene.setChildScene(mAfterLifePowerScene, false, true, true);
			createAnimationOnAfterLifePowerDie();
		}
	}

	/**
	 * On the first death the ad revive is always offered; later it is offered only while the cost
	 * is 500 or less. Example: a cost of 600 on the second death hides the ad group, removes its
	 * touch area and moves the pay button up into the ad slot, 115 px above End.
	 */
	private void checkTryFreeAd(int mkeepPlayingCoinCount) 
	{
		System.err.println("Constants.StartFirstTimePlay::"+Constants.StartFirstTimePlay);
		if(Constants.StartFirstTimePlay==1)
		{
			ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadVideoClick();
			// Unregistering before registering keeps the ad button from holding two touch areas
			// after repeated deaths.
			mSaveMeScene.unregisterTouchArea(btnKeepPlayingAd);
			mSaveMeScene.registerTouchArea(btnKeepPlayingAd);
			entityTryFreeAd.setPosition((camera.getWidth()-600)/2, btnEndPlaying.getY()-115);
			entityTryFreeAd.setVisible(true);
		}
		else{
			if(mkeepPlayingCoinCount>500)
			{
				entityTryFreeAd.setVisible(false);
				mSaveMeScene.unregisterTouchArea(btnKeepPlayingAd);
				btnKeepPlaying.setPosition(btnEndPlaying.getX(),btnEndPlaying.getY() -115 );
			}
			else
			{
			ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadVideoClick();
			mSaveMeScene.unregisterTouchArea(btnKeepPlayingAd);
			
			mSaveMeScene.registerTouchArea(btnKeepPlayingAd);
			entityTryFreeAd.setPosition((camera.getWidth()-600)/2, btnEndPlaying.getY()-115);
			entityTryFreeAd.setVisible(true);
			}
		}
	}


	/**
	 * Same first-death and 500-coin rule for the not-enough panel; this panel has no pay button to
	 * move.
	 */
	private void checkTryFreeAdNotEnoughCoin(int mkeepPlayingCoinCounNotEnough) 
	{
		System.err.println("Constants.StartFirstTimePlay 2::"+Constants.StartFirstTimePlay);
		if(Constants.StartFirstTimePlay==1)
		{
			ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadVideoClick();
			mSaveMeNotEnoughCoinScene.registerTouchArea(btnKeepPlayingAdNotEnoughCoin);
			
			entityTryFreeAdNotEnoughCoin.setVisible(true);
		}
		else{
			if(mkeepPlayingCoinCounNotEnough>500)
			{
				entityTryFreeAdNotEnoughCoin.setVisible(false);
				mSaveMeNotEnoughCoinScene.unregisterTouchArea(btnKeepPlayingAdNotEnoughCoin);
			}
			else
			{
			ResourcesManager.getInstance().activity.getMyChartBoost().onPreloadVideoClick();
			
			mSaveMeNotEnoughCoinScene.registerTouchArea(btnKeepPlayingAdNotEnoughCoin);
			entityTryFreeAdNotEnoughCoin.setVisible(true);
			}
		}
	}

	/**
	 * Expects at least three active missions. The three Mission objects are read before any update
	 * reloads the list, so all three calls use these references.
	 */
	private void updateMultipleTypeMission() {
		Mission mission1 = Configuration.getInstance().getMissions().get(0);
		Mission mission2 = Configuration.getInstance().getMissions().get(1);
		Mission mission3 = Configuration.getInstance().getMissions().get(2);
		
		updateDB(mission1);
		updateDB(mission2);
		updateDB(mission3);
		
	}

	/**
	 * Maps each mission type code to its Configuration counter; codes not listed here (e.g. 100)
	 * are skipped and nothing is saved for them.
	 */
	private void updateDB(Mission mission) 
	{
		int missionType = mission.get_mission_type();
		switch (missionType) 
		{
			case 10:
				missionCount = Configuration.getInstance().getMissionCoinCount();
				update(mission, missionCount);
			break;
			case 20:
				missionCount = Configuration.getInstance().getMissionTurkeyCount();
				update(mission, missionCount);
			break;
			case 30:
				missionCount = Configuration.getInstance().getMissionEnemyCount();
				update(mission, missionCount);
			break;
			case 40:
				missionCount = Configuration.getInstance().getMissionMilesCount();
				update(mission, missionCount);
			break;
			case 50:
				missionCount = Configuration.getInstance().getMissionCaveCount();
				update(mission, missionCount);
			break;
			case 60:
				missionCount = Configuration.getInstance().getMissionPowerCount();
				update(mission, missionCount);
			break;
			case 70:
				missionCount = Configuration.getInstance().getMissionFlyingEnemyCount();
				update(mission, missionCount);
			break;
			case 80:
				missionCount = Configuration.getInstance().getMissionWalkingEnemyCount();
				update(mission, missionCount);
			break;
			case 90:
				missionCount = Configuration.getInstance().getMissionUpgradeAvtaarCount();
				update(mission, missionCount);
			break;
	
			case 110:
				missionCount = Configuration.getInstance().getMissionUpgradePowerCount();
				update(mission, missionCount);
			break;
			case 120:
				missionCount = Configuration.getInstance().getMissionUsePowerUpsCount();
				update(mission, missionCount);
			break;
			case 130:
			
				missionCount = Configuration.getInstance().getMissionCollectPowersCount();
				update(mission, missionCount);
			break;
			case 140:
				missionCount = Configuration.getInstance().getMissionSpendCoinsCount();
				update(mission, missionCount);
			break;
			case 150:
				missionCount = Configuration.getInstance().getMissionScoreCount();
				update(mission, missionCount);
			break;
		
	}

	}


	/**
	 * Stores the achieved count by mission id, then reloads the missions for the current level
	 * into Configuration so memory matches the database.
	 */
	private void update(Mission mission, int missionCount) 
	{
		SetConfiguration.db.updateMissionAchivedCount(mission.get_mission_id(),missionCount);
		List<Mission> arrMissions = SetConfiguration.db.getMissionsOnMIssionComplete(Configuration.getInstance().getLevel());
 	   	Configuration.getInstance().setMissions(arrMissions);
	}

	/**
	 * Two explosions offset from the stored player position. The first plays once at 100 ms per
	 * frame and removes itself. The second holds its frames for 50, 1000 and six × 100 ms (1650 ms
	 * in all), and its end calls keepPlayingAfterLifePower.
	 */
	private void createAnimationOnAfterLifePowerDie() 
	{
		final AnimatedSprite dieExplotion1 = new AnimatedSprite(heliXPos+100, heliYPos-50, resourcesManager.die1TR, vbom);
		final AnimatedSprite dieExplotion2 = new AnimatedSprite(heliXPos+230, heliYPos, resourcesManager.die2TR, vbom);
		dieExplotion1.animate(100, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(	AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int pRemainingLoopCount,int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				// Detaching is deferred to the update thread, the engine's usual way to change the
				// scene graph outside the current update pass.
				engine.runOnUpdateThread(new Runnable() {
					public void run() 
					{
						mAfterLifePowerScene.detachChild(dieExplotion1);
					}
				});

			}
		});
		dieExplotion1.setScale(2.0f);
		mAfterLifePowerScene.attachChild(dieExplotion1);

		mAfterLifePowerScene.attachChild(dieExplotion2);
		
		dieExplotion2.animate(new long[] { 50, 1000, 100, 100, 100, 100, 100,100 }, 0,	new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,	int pInitialLoopCount) 
							{

							}

							@Override
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int pRemainingLoopCount,int pInitialLoopCount) 
							{

							}

							@Override
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) 
							{

							}

							@Override
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
							{

								engine.runOnUpdateThread(new Runnable() {

											public void run() {
												
												mAfterLifePowerScene.detachChild(dieExplotion2);
												keepPlayingAfterLifePower();
											}
										});
							}
						});
	}
 
 /**
  * Shared by the paid button and the ad polling. It hides the panel and re-enables shooting. The
  * first explosion ends by swapping in the player silhouette and a second explosion. That one's
  * end plays the turkey sound, removes both and calls keepPlaying.
  */
 public void createRebirthAnimation()
 { 
	 Constants.isSHOOT_OFF=false;
	 setInVisibleSaveScene();
	 SFXManager.playSound(resourcesManager.rebirthSound);
	 final AnimatedSprite rebirthExplotion = new AnimatedSprite(heliXPos+100, heliYPos-50, resourcesManager.rebirth1TR, vbom);
	 // getSelectedAvtaar returns null for a player number outside 1–5.
	 emptyAvtaar = new Sprite(heliXPos, heliYPos, getSelectedAvtaar(), vbom);
	 rebirthExplotion2 = new AnimatedSprite(heliXPos+50, heliYPos, resourcesManager.rebirth2TR, vbom);
	 rebirthExplotion.animate(100, 0, new AnimatedSprite.IAnimationListener() 
	 {
		@Override
		public void onAnimationStarted(	AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
		{
		}
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int pRemainingLoopCount,int pInitialLoopCount) 
		{
		}
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) 
		{
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			engine.runOnUpdateThread(new Runnable() {
				public void run() 
				{
					// Every attach and detach checks SCENE so the sprites land on the scene
					// currently shown as the child.
					if (SCENE == KEEP_PLAYING_SCENE)	
					mSaveMeScene.detachChild(rebirthExplotion);
					else
					mSaveMeNotEnoughCoinScene.detachChild(rebirthExplotion);
					
					if (SCENE == KEEP_PLAYING_SCENE)
					mSaveMeScene.attachChild(emptyAvtaar);
					else
					mSaveMeNotEnoughCoinScene.attachChild(emptyAvtaar);
					// The player's shadow is shown again as the silhouette appears.
					scene.getPlayer().getHeliShadow().setVisible(true);
					if (SCENE == KEEP_PLAYING_SCENE)								
					mSaveMeScene.attachChild(rebirthExplotion2);
					else
					mSaveMeNotEnoughCoinScene.attachChild(rebirthExplotion2);
				}
			});
		}
	 });
	 
	 // Scaled 2.5 times around the same anchor used for the death explosion.
	 rebirthExplotion.setScale(2.5f);
	 
	 if (SCENE == KEEP_PLAYING_SCENE)									 
	 mSaveMeScene.attachChild(rebirthExplotion);
	 else
	 mSaveMeNotEnoughCoinScene.attachChild(rebirthExplotion);
	 
	 
	 rebirthExplotion2.animate(100, 0, new AnimatedSprite.IAnimationListener()
	 {

		@Override
		public void onAnimationStarted(	AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
		{

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int pRemainingLoopCount,int pInitialLoopCount) 
		{

		}
		@Override
		public void onAnimationFrameChanged(AnimatedSprite	pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) 
		{

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
		{

			engine.runOnUpdateThread(new Runnable() {
				public void run() {
				
					SFXManager.playSound(resourcesManager.turkeyRebirthSound);
					
					if (SCENE == KEEP_PLAYING_SCENE)
					mSaveMeScene.detachChild(emptyAvtaar);
					else
					mSaveMeNotEnoughCoinScene.detachChild(emptyAvtaar);
					
					if (SCENE == KEEP_PLAYING_SCENE)	
					mSaveMeScene.detachChild(rebirthExplotion2);
					else
					mSaveMeNotEnoughCoinScene.detachChild(rebirthExplotion2);
					keepPlaying();
					}
			});
		}

	 });

	 rebirthExplotion2.setScale(2.5f);
}

 /**
  * Death effect on the active panel scene, placed at heliXPos/heliYPos. The first explosion plays
  * once and removes itself. The second runs 1650 ms by its frame durations, then is removed and
  * setVisibleSaveScene reveals the panel.
  */
 private void createAnimationOnDie(float xPos,float yPos)
 {
	 SFXManager.playSound(resourcesManager.turkeyDieSound);
	 final AnimatedSprite dieExplotion1 = new AnimatedSprite(heliXPos+100, heliYPos-50, resourcesManager.die1TR, vbom);
	 final AnimatedSprite dieExplotion2 = new AnimatedSprite(heliXPos+230, heliYPos, resourcesManager.die2TR, vbom);
	 dieExplotion1.animate(100, 0, new AnimatedSprite.IAnimationListener() {

		@Override
		public void onAnimationStarted(	AnimatedSprite pAnimatedSprite, int pInitialLoopCount) 
		{

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int pRemainingLoopCount,int pInitialLoopCount) 
		{

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) 
		{

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			engine.runOnUpdateThread(new Runnable() {
				public void run() 
				{
					if (SCENE == KEEP_PLAYING_SCENE)	
					mSaveMeScene.detachChild(dieExplotion1);
					else
					mSaveMeNotEnoughCoinScene.detachChild(dieExplotion1);	
				}
			});
		}
	 });
	 
	 dieExplotion1.setScale(2.0f);
					 
	 if (SCENE == KEEP_PLAYING_SCENE)	
	 mSaveMeScene.attachChild(dieExplotion1);
	 else
	 mSaveMeNotEnoughCoinScene.attachChild(dieExplotion1);	
	 			
	 
	 if (SCENE == KEEP_PLAYING_SCENE)								
	 mSaveMeScene.attachChild(dieExplotion2);
	 else
	 mSaveMeNotEnoughCoinScene.attachChild(dieExplotion2);
	 					 
	 dieExplotion2.animate(new	long[] {50,1000,100,100,100,100,100,100}, 0, new
			 AnimatedSprite.IAnimationListener()
			 {

				@Override
				public void	onAnimationStarted( AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
				{

				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,	int  pRemainingLoopCount,int pInitialLoopCount) 
				{

				}

				@Override
				public void	onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) 
				{

				}

				@Override
				public void	onAnimationFinished( AnimatedSprite	pAnimatedSprite	) 
				{

					engine.runOnUpdateThread(new	Runnable() {
						public void run() 
						{
							if (SCENE == KEEP_PLAYING_SCENE)	
							mSaveMeScene.detachChild(dieExplotion2);
							else
							mSaveMeNotEnoughCoinScene.detachChild(dieExplotion2);
							
							// Only now do the panel and its buttons become visible and touchable
							// again.
							setVisibleSaveScene();
						}
			});
		}
					 }	);
	 }
 
 
 /**
  * Detaches and disposes widgets of the paid panel on the update thread, so no frame draws them
  * mid-release.
  */
 public void destroy()
 {
	engine.runOnUpdateThread(new Runnable() {
		
		@Override
		public void run() 
		{
			 saveMeBg.detachSelf();
			 txtKeepPlaying.detachSelf();
			 btnEndPlaying.detachSelf();
			 btnKeepPlaying.detachSelf();
			 entityTryFreeAd.detachSelf();
			 txtCoin.detachSelf();
			 saveMeCoinIcon.detachSelf();
			 
			 saveMeBg.dispose();
			 btnEndPlaying.dispose();
			 btnKeepPlaying.dispose();
			 entityTryFreeAd.dispose();
			 txtCoin.dispose();
		}
	});	
 }
 
 
 /**
  * Restores the widgets and touch areas of the panel chosen by SCENE, then reruns the ad check.
  * That check can hide the ad group again, undoing the setVisible(true) above when the cost
  * exceeds 500 after the first death.
  */
 public void setVisibleSaveScene() {
		if (SCENE == KEEP_PLAYING_SCENE)
		{
			raysBg.setVisible(true);
			saveMeBg.setVisible(true);
			btnKeepPlaying.setVisible(true);
			txtKeepPlaying.setVisible(true);
			txtCoin.setVisible(true);
			entityTryFreeAd.setVisible(true);
			saveMeCoinIcon.setVisible(true);
			btnEndPlaying.setVisible(true);
			txtEnd.setVisible(true);
			mSaveMeScene.registerTouchArea(btnKeepPlaying);
			mSaveMeScene.registerTouchArea(btnEndPlaying);
			keepPlayingCoinCount = calculateKeepPlayingCoinCost();
			checkTryFreeAd(keepPlayingCoinCount);
		}
		else 
		{
			raysBg2.setVisible(true);
			saveMeBg2.setVisible(true);
			txtKeepPlaying2.setVisible(true);
			txtNotEnoughCoin2.setVisible(true);
			btnEndPlaying2.setVisible(true);
			entityTryFreeAdNotEnoughCoin.setVisible(true);
			txtEnd2.setVisible(true);
			mSaveMeNotEnoughCoinScene.registerTouchArea(btnEndPlaying2);
			NotEnoughCoinCount=calculateKeepPlayingCoinCost();
			checkTryFreeAdNotEnoughCoin(NotEnoughCoinCount);
		}
	}
	
	/**
	 * Hides the widgets and unregisters every button, ad button included, so nothing can be tapped
	 * while an animation plays.
	 */
	public void setInVisibleSaveScene() 
	{
		if (SCENE == KEEP_PLAYING_SCENE)
		{
			raysBg.setVisible(false);
			saveMeBg.setVisible(false);
			btnKeepPlaying.setVisible(false);
			entityTryFreeAd.setVisible(false);
			txtKeepPlaying.setVisible(false);
			txtCoin.setVisible(false);
			saveMeCoinIcon.setVisible(false);
			btnEndPlaying.setVisible(false);
			txtEnd.setVisible(false);
			
			mSaveMeScene.unregisterTouchArea(btnKeepPlaying);
			mSaveMeScene.unregisterTouchArea(btnKeepPlayingAd);	
			mSaveMeScene.unregisterTouchArea(btnEndPlaying);
		}
		else
		{
			raysBg2.setVisible(false);
			saveMeBg2.setVisible(false);
			txtKeepPlaying2.setVisible(false);
			txtNotEnoughCoin2.setVisible(false);
			entityTryFreeAdNotEnoughCoin.setVisible(false);
			btnEndPlaying2.setVisible(false);
			txtEnd2.setVisible(false);
			mSaveMeNotEnoughCoinScene.unregisterTouchArea(btnEndPlaying2);
			mSaveMeNotEnoughCoinScene.unregisterTouchArea(btnKeepPlayingAdNotEnoughCoin);
		}
	}
	
	
	 /**
	  * Turns off all three start-up powers before the death overlay appears.
	  */
	 private void stopStartUpPowers() {
		 stopBazookaStartUpPower();
		 stopCoinDoubleraStartUpPower();
		 stopCoinMagnetStartUpPower();
	 }
	 
		/**
		 * The flag is cleared before setBazookaPower runs; the power's scene object is detached
		 * only if it exists.
		 */
		public void stopBazookaStartUpPower() {
			if (scene.bazookaPower) {
				scene.bazookaPower = false;
				scene.getPlayer().setBazookaPower();
				if (scene.getStartPowerScene()
						.getSceneObjectPowerBazooka() != null)
					scene.getStartPowerScene()
							.getSceneObjectPowerBazooka()
							.startUPPowerDetach();
			}
		}

		/**
		 * Clears the coin doubler flag and detaches its power object when there is one.
		 */
		public void stopCoinDoubleraStartUpPower() {
			if (scene.coinDoublerPowerActivated) {
				scene.coinDoublerPowerActivated = false;
				if (scene.getStartPowerScene()
						.getSceneObjectPowerDoublerCoin() != null)
					scene.getStartPowerScene()
							.getSceneObjectPowerDoublerCoin()
							.startUPPowerDetach();
			}
		}

		/**
		 * Clears the magnet flag and detaches its power object when there is one.
		 */
		public void stopCoinMagnetStartUpPower() {
			if (scene.magnetPower) {
				scene.magnetPower = false;
				if (scene.getStartPowerScene()
						.getSceneObjectPowerMagnet() != null)
					scene.getStartPowerScene().getSceneObjectPowerMagnet()
							.startUPPowerDetach();
			}
		}
		
		/**
		 * Fades the sprite from 1 to 0.3 alpha over 2 s and back over 2 s, five times (20 s), with
		 * blinkActivated true meanwhile. The alpha blend function is set first so the fade shows.
		 */
		public void Blink(final Sprite sprite) 
		{
			scene.blinkActivated=true;
				sprite.setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);

				AlphaModifier am1 = new AlphaModifier(2, 1, 0.3f);
				AlphaModifier am2 = new AlphaModifier(2, 0.3f, 1);
				SequenceEntityModifier sem = new SequenceEntityModifier(am1, am2);
				loop = new LoopEntityModifier(sem, 5,
						new LoopEntityModifier.ILoopEntityModifierListener() {
							@Override
							public void onLoopStarted(
									final LoopModifier<IEntity> pLoopModifier,
									int pLoop, int pLoopCount) {

							}

							@Override
							public void onLoopFinished(
									final LoopModifier<IEntity> pLoopModifier,int pLoop, int pLoopCount) 
							{
								// Only once pLoop + 1 reaches pLoopCount (5 here) is the blink
								// ended: the flag cleared, the modifier removed and alpha reset to
								// 1.
								if (pLoop + 1 >= pLoopCount)
								{
								scene.blinkActivated=false;
								sprite.unregisterEntityModifier(loop);
								sprite.setAlpha(1);
								}
							}
						});
				sprite.registerEntityModifier(loop);
		 }
			

		/****************************************************************************************
		 * PLAYER
		 ****************************************************************************************/

		private TextureRegion getSelectedAvtaar() 
		{
			// Maps player numbers 1–5 to their empty silhouette regions; any other number leaves
			// the result null.
			int player = scene.getPlayer().getPlayer_no();
			TextureRegion playerSP = null;
			switch (player) {
			case 1:
				playerSP = resourcesManager.avtaarEmptyTR1;
				break;
			case 2:
				playerSP = resourcesManager.avtaarEmptyTR2;
				break;
			case 3:
				playerSP = resourcesManager.avtaarEmptyTR3;
				break;
			case 4:
				playerSP = resourcesManager.avtaarEmptyTR4;
				break;
			case 5:
				playerSP = resourcesManager.avtaarEmptyTR5;
				break;
			}
			return playerSP;
		}
	
 
}
