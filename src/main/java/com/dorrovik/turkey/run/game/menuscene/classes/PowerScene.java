/*
 * Builds and drives the power-up shop page of the main menu. The left panel holds six selectable
 * tiles, each with an icon and a five-star row showing its upgrade level. The right panel
 * describes the selected power: name, icon, star row, current-to-next duration (or bullet count
 * for the sixth power), price and buy button. setPowerScene must run once before any other method,
 * since it creates every sprite and attaches both panels hidden to mainMenuScene. A tile press
 * sets currentPOWER and calls setRightPowerGroup, which refreshes the right panel; a buy release
 * goes to updateCoins, which spends coins, raises the stored level and redraws both star displays.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import com.dorrovik.turkey.run.game.database.Power;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;
import com.dorrovik.turkey.run.game.store.StoreItem;
import com.dorrovik.turkey.run.game.store.StoreSet;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class PowerScene {
	/**
	 * Supplies the per-power StoreItems (indexes 0 to 5) and the price, duration and bullet tables
	 * that setPowerTimeandPrice indexes by level; a new one is made on each setPowerScene call.
	 */
	private StoreSet storeset;
	
	private Entity powerLeftgroup, powerRightgroup;
	private Entity powerEntity,powerLeftItemEntity,powerRightItemEntity;
	private Sprite power1IconSP, power2IconSP, power3IconSP,power4IconSP, power5IconSP, power6IconSP;

	private TiledSprite power1SP, power2SP, power3SP,power4SP, power5SP, power6SP;
	
	/**
	 * The right panel's five stars, created once in setPowerScene and only re-tiled afterwards by
	 * setRightPowerGroup.
	 */
	private ArrayList<TiledSprite> arrOfRightSidePowerCount;
	/**
	 * Every star attached under the left tiles, five per power, kept so updatePowerCount can
	 * detach the previous set before drawing a new one.
	 */
	private ArrayList<TiledSprite> arrOfLeftSidePowerCount=new ArrayList<TiledSprite>();

	/**
	 * secLeft and sec are the unit labels after the before and after values; both are hidden for
	 * the sixth power, whose values are bullet counts.
	 */
	private Text powerNameText,powerBuyCoinText,powerTimeBeforeText, powerTimeAfterText,secLeft,sec;

	private TiledSprite  buyPowerSP;
	
	private Sprite powerSPIcon;
	private Sprite arrow;
	/**
	 * The storeset tables are indexed by the selected power's current level (0 to 4);
	 * arrPowerCount instead holds the six levels, indexed by currentPOWER - 1.
	 */
	private ArrayList<Integer> arrPowerPrice,arrPowerStartTime,arrPowerEndTime,arrPowerCount,arrPowerStarBulletCount,arrPowerEndulletCount;
	
	private AnimatedSprite powerUpdateEffectSP;

	private int menuHeadingYPos;
	private int rightMenuWidth;
	/**
	 * Per-power levels copied from Configuration by getPowerCountsDatabase; count1 seeds the
	 * right-hand stars when setPowerScene first draws them.
	 */
	private int count1,count2,count3,count4,count5,count6;
	
	MainMenuScene mainMenuScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	private Engine engine;
	private SubMenuScene subMenuScene;
	
	public PowerScene(MainMenuScene mainMenuScene, SubMenuScene subMenuScene) {
		this.mainMenuScene=mainMenuScene;
		resourcesManager=ResourcesManager.getInstance();
		vbom=ResourcesManager.getInstance().vbom;
		camera=ResourcesManager.getInstance().camera;
		engine=ResourcesManager.getInstance().engine;
		arrOfRightSidePowerCount=new ArrayList<TiledSprite>();
		this.subMenuScene=subMenuScene;
	}
	/**
	 * 1-based number of the selected power (1 to 6); store items and level lists are read at
	 * currentPOWER - 1, and setRightPowerGroup and the buy path read this field rather than taking
	 * the power as an argument.
	 */
	int currentPOWER=1;
	/**
	 * Creates the whole page from scratch. Order matters: powerLeftItemEntity must exist before
	 * updatePowerCount attaches stars to it, that call loads count1 and arrPowerCount for later
	 * lines, and the right-panel texts and stars must exist before setRightPowerGroup fills them.
	 */
	public void setPowerScene() {
		// Panel sizes in pixels; rightMenuWidth is kept as a field because every centring step on
		// the right panel uses it.
		int leftMenuWidth = 685;
		rightMenuWidth = 381;
		int menuHeight = 350;
		menuHeadingYPos=20;
		storeset=new StoreSet();
		currentPOWER=1;
		powerLeftgroup=new Entity(0, 0);
		powerRightgroup=new Entity(0, 0);
		//# Positioning LeftSide SubMenu 
		Sprite bgleft = new Sprite(0, 100, resourcesManager.bgMenuTR,vbom);
		bgleft.setWidth(leftMenuWidth);
		bgleft.setHeight(menuHeight);
		powerLeftgroup.attachChild(bgleft);
		
		Text powers = new Text(0, 0, resourcesManager.mFontLargeY, "Power-Ups",new TextOptions(HorizontalAlign.CENTER), vbom);
		powers.setPosition((leftMenuWidth - powers.getWidth()) / 2f, menuHeadingYPos);
		powerLeftgroup.attachChild(powers);
		
		// A second copy of the title drawn 3 px right and 3 px up gives the heading a shadowed
		// look.
		Text powersShadow = new Text(0, 0, resourcesManager.mFontLargeY, "Power-Ups",new TextOptions(HorizontalAlign.CENTER), vbom);
		powersShadow.setPosition(((leftMenuWidth - powersShadow.getWidth()) / 2f) + 3, menuHeadingYPos - 3);
		powerLeftgroup.attachChild(powersShadow);
		//# Attach power One
		powerLeftItemEntity=new Entity(0, 0);
		powerLeftItemEntity.setPosition(150, 155);
		
		 // Tiles form a 3 by 2 grid, 150 px apart across and 140 px apart down; the six handlers
		 // differ only in power number and store index. On press, currentPOWER must be set before
		 // setRightPowerGroup, which reads it to pick the level and price.
		 power1SP=new TiledSprite(0, 0, resourcesManager.menuTileTR,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean eventHandled=true;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					currentPOWER=1;
					setRightPowerGroup(storeset.getStoreItem(0),false);
					setPowerTileTouchDown(currentPOWER);
					break;
				// On release the tile named by currentPOWER, the one just pressed, switches to
				// tile index 2.
				case TouchEvent.ACTION_UP:
					setPowerTileTouchUP(currentPOWER);
					break;
				// Other actions, such as moves, return false so the event is not consumed.
				default:
					eventHandled=false;
					break;
				}
				return eventHandled;
			}
		};
		// Sized to 80 px and then scaled by 1.3, so the tile draws at 104 px.
		power1SP.setWidth(80);
		power1SP.setHeight(80);
		power1SP.setScale(1.3f);
		// The same tile index setPowerTileTouchDown resets every tile to.
		power1SP.setCurrentTileIndex(3);
		powerLeftItemEntity.attachChild(power1SP);
		// Icons are separate sprites placed a few pixels inside their tile, not children of it, so
		// they are not flipped with the selected tile.
		power1IconSP=new Sprite(5, 9, resourcesManager.powerHeadStartTR, vbom);
		powerLeftItemEntity.attachChild(power1IconSP);
		//# Attach power Two
		 power2SP=new TiledSprite(150, 0, resourcesManager.menuTileTR,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean eventHandled=true;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					currentPOWER=2;
					setRightPowerGroup(storeset.getStoreItem(1),false);
					setPowerTileTouchDown(currentPOWER);
					break;
				case TouchEvent.ACTION_UP:
					setPowerTileTouchUP(currentPOWER);
					break;
				default:
					eventHandled=false;
					break;
				}
				return eventHandled;
			}
		};
		power2SP.setWidth(80);
		power2SP.setHeight(80);
		power2SP.setScale(1.3f);
		power2SP.setCurrentTileIndex(3);
		powerLeftItemEntity.attachChild(power2SP);
		power2IconSP=new Sprite(157, 5, resourcesManager.powershieldTR, vbom);
		powerLeftItemEntity.attachChild(power2IconSP);
		//# Attach power Three
		power3SP=new TiledSprite(300, 0, resourcesManager.menuTileTR,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean eventHandled=true;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					currentPOWER=3;
					setRightPowerGroup(storeset.getStoreItem(2),false);
					setPowerTileTouchDown(currentPOWER);
					break;
				case TouchEvent.ACTION_UP:
					setPowerTileTouchUP(currentPOWER);
					break;
				default:
					eventHandled=false;
					break;
				}
				return eventHandled;
			}
		};
		power3SP.setWidth(80);
		power3SP.setHeight(80);
		power3SP.setScale(1.3f);
		power3SP.setCurrentTileIndex(3);
		powerLeftItemEntity.attachChild(power3SP);
		power3IconSP=new Sprite(305, 10, resourcesManager.powerdoublerCoinTR, vbom);
		powerLeftItemEntity.attachChild(power3IconSP);
		
		//# Attach power Four
		 power4SP=new TiledSprite(0, 140, resourcesManager.menuTileTR,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean eventHandled=true;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					currentPOWER=4;
					setRightPowerGroup(storeset.getStoreItem(3),false);
					setPowerTileTouchDown(currentPOWER);
					break;
				case TouchEvent.ACTION_UP:
					setPowerTileTouchUP(currentPOWER);
					break;
				default:
					eventHandled=false;
					break;
				}
				return eventHandled;
			}
		};
		power4SP.setWidth(80);
		power4SP.setHeight(80);
		power4SP.setScale(1.3f);
		power4SP.setCurrentTileIndex(3);
		powerLeftItemEntity.attachChild(power4SP);
		power4IconSP=new Sprite(3, 144, resourcesManager.powergunTR, vbom);
		powerLeftItemEntity.attachChild(power4IconSP);
		//# Attach power Five
		power5SP=new TiledSprite(150, 140, resourcesManager.menuTileTR,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean eventHandled=true;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					currentPOWER=5;
					setRightPowerGroup(storeset.getStoreItem(4),false);
					setPowerTileTouchDown(currentPOWER);
					break;
				case TouchEvent.ACTION_UP:
					setPowerTileTouchUP(currentPOWER);
					break;
				default:
					eventHandled=false;
					break;
				}
				return eventHandled;
			}
		};
		power5SP.setWidth(80);
		power5SP.setHeight(80);
		power5SP.setScale(1.3f);
		power5SP.setCurrentTileIndex(3);
		powerLeftItemEntity.attachChild(power5SP);
		power5IconSP=new Sprite(151, 143, resourcesManager.powerMagnetTR, vbom);
		powerLeftItemEntity.attachChild(power5IconSP);
		//# Attach power six
		power6SP=new TiledSprite(300, 140, resourcesManager.menuTileTR,vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean eventHandled=true;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					currentPOWER=6;
					setRightPowerGroup(storeset.getStoreItem(5),false);
					setPowerTileTouchDown(currentPOWER);
					break;
				case TouchEvent.ACTION_UP:
					setPowerTileTouchUP(currentPOWER);
					break;
				default:
					eventHandled=false;
					break;
				}
				return eventHandled;
			}
		};
		power6SP.setWidth(80);
		power6SP.setHeight(80);
		power6SP.setScale(1.3f);
		power6SP.setCurrentTileIndex(3);
		powerLeftItemEntity.attachChild(power6SP);
		power6IconSP=new Sprite(301, 143, resourcesManager.powerbulletPackTR, vbom);
		powerLeftItemEntity.attachChild(power6IconSP);
		
		// Loads the six levels and draws the left star rows; it also fills count1 and
		// arrPowerCount, which lines further down read.
		updatePowerCount();
		powerLeftgroup.attachChild(powerLeftItemEntity);
		powerLeftgroup.setPosition(70, 80);
		mainMenuScene.attachChild(powerLeftgroup);
		// Kept hidden until other code shows the group through getPowerLeftgroup.
		powerLeftgroup.setVisible(false);
		//# Positioning RightSide SubMenu
		Sprite bgRight = new Sprite(0, 100, resourcesManager.bgRightMenuTR,vbom);
		bgRight.setWidth(rightMenuWidth);
		bgRight.setHeight(menuHeight);
		powerRightgroup.attachChild(bgRight);
		// The space-filled starting strings here and on later Text objects reserve character
		// capacity, because an AndEngine Text cannot later hold more characters than it was
		// created with; a longer name needs a longer placeholder.
		powerNameText = new Text(0, 0, resourcesManager.mFontLargeY, "                        ",new TextOptions(HorizontalAlign.CENTER), vbom);
		updatePowerNamePostion();
		powerNameText.setText(storeset.getStoreItem(0).getPowerName());
		powerRightgroup.attachChild(powerNameText);
		powerRightItemEntity=new Entity(0, 0);
		powerRightItemEntity.setPosition(0, 155);
		powerEntity=new Entity(0, 0);
		// First icon, used for the first centring; setRightPowerGroup replaces it with a new child
		// each time it runs.
		powerSPIcon=new Sprite(0, 0, storeset.getStoreItem(0).getPowerSP(), vbom);
		powerSPIcon.setScale(1.5f);
		// Centres the scaled icon in the panel, then moves it 10 px right.
		powerEntity.setPosition(((rightMenuWidth-powerSPIcon.getWidthScaled())/2)+10, 0);
		powerEntity.attachChild(powerSPIcon);
		powerRightItemEntity.attachChild(powerEntity);
		
		// The before value, its unit label, the arrow, the after value and its unit label are
		// chained left to right with 5 px gaps; updatePowerTimePostion redoes the chain when texts
		// change width.
		powerTimeBeforeText = new Text(70, 120, resourcesManager.mFontSamllMedium,"    ", new TextOptions(HorizontalAlign.CENTER), vbom);
		powerRightItemEntity.attachChild(powerTimeBeforeText);
		secLeft= new Text(powerTimeBeforeText.getX()+
				powerTimeBeforeText.getWidth()+5, powerTimeBeforeText.getY(), resourcesManager.mFontSamllMedium,"     ", new TextOptions(HorizontalAlign.CENTER), vbom);
		powerRightItemEntity.attachChild(secLeft);
		secLeft.setVisible(true);
		arrow=new Sprite(secLeft.getX()+secLeft.getWidth()+5, secLeft.getY()+10, resourcesManager.arrowTR, vbom);
		powerRightItemEntity.attachChild(arrow);
		powerTimeAfterText = new Text(arrow.getX()+arrow.getWidth()+5, secLeft.getY(), resourcesManager.mFontSamllMedium,"     ", new TextOptions(HorizontalAlign.CENTER), vbom);
		powerTimeAfterText.setColor(Color.YELLOW);
		powerRightItemEntity.attachChild(powerTimeAfterText);
		sec = new Text(powerTimeAfterText.getX()+powerTimeAfterText.getWidth()+5, powerTimeAfterText.getY(), resourcesManager.mFontSamllMedium,"     ", new TextOptions(HorizontalAlign.CENTER), vbom);
		sec.setColor(Color.YELLOW);
		powerRightItemEntity.attachChild(sec);
		updatePowerTimePostion();
		
	    // Reacts only when subMenuScene.getSCENEACTIVATED() returns 3; otherwise presses and
	    // releases change nothing and buy nothing, yet still return true.
	    buyPowerSP=new TiledSprite(0, 0, resourcesManager.buttonCyanTR, vbom)
	    {
	    	@Override
	    	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    		boolean eventHandled=false;
	    		switch(pSceneTouchEvent.getAction())
	    		{
	    		case TouchEvent.ACTION_DOWN:
	    			if(subMenuScene.getSCENEACTIVATED()==3)
	    			buyPowerSP.setCurrentTileIndex(1);
	    			eventHandled=true;
	    			break;
	    		case TouchEvent.ACTION_UP:
	    			if(subMenuScene.getSCENEACTIVATED()==3)
	    			{
	    				buyPowerSP.setCurrentTileIndex(0);
	    				// Passes the selected power's current level, which updateCoins uses as the
	    				// price index.
	    				updateCoins(arrPowerCount.get(currentPOWER-1));
	    			}
	    			eventHandled=true;
	    			break;
	    		}
	    		return eventHandled;
	    	}
	    };
	    buyPowerSP.setWidth(250);
	    buyPowerSP.setHeight(80);
	    // (381 - 250) / 2 = 65.5 centres the 250 px button.
	    buyPowerSP.setPosition((rightMenuWidth - buyPowerSP.getWidth()) / 2, 170);
	    buyPowerSP.setCurrentTileIndex(0);
	    powerRightItemEntity.attachChild(buyPowerSP);
		powerBuyCoinText = new Text(0, 0, resourcesManager.mFontMedium,"                 ", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Re-centred at the end of setPowerTimeandPrice once the real price text is set.
		powerBuyCoinText.setPosition((rightMenuWidth - powerBuyCoinText.getWidth()) / 2, 180);
		powerRightItemEntity.attachChild(powerBuyCoinText);
		
		powerUpdateEffectSP=new AnimatedSprite(0, 0, resourcesManager.powerUpgradeEffectTR,vbom);
		powerRightItemEntity.attachChild(powerUpdateEffectSP);
		powerUpdateEffectSP.setScale(2.0f);
		powerUpdateEffectSP.setPosition(((rightMenuWidth-192)/2), powerSPIcon.getY());
		// Hidden until a purchase plays it.
		powerUpdateEffectSP.setVisible(false);
		
		// Five stars 24 px apart, centred: (381 - 120) / 2 is 130 by integer division, so they
		// start at x 130, 154, 178, 202 and 226.
		for (int i = 0; i < 5; i++) {
			TiledSprite star=new TiledSprite((((rightMenuWidth-(5*24))/2)+(i*24))	,100,resourcesManager.starTiledTR, vbom);
			arrOfRightSidePowerCount.add(star);
			star.setWidth(24);
			star.setHeight(24);
			// Star i + 1 takes tile 1 when it lies beyond the level, so level 2 gives tile 0 to
			// the first two stars and tile 1 to the other three.
			if(i+1>count1)
				star.setCurrentTileIndex(1);
			else
				star.setCurrentTileIndex(0);
			powerRightItemEntity.attachChild(star);
		}
		// Redraws the right panel for power 1, resetting its stars from the level just loaded.
		setRightPowerGroup(storeset.getStoreItem(0),false);
		
		setPowerTimeandPrice(arrPowerCount.get(currentPOWER-1));
		powerRightgroup.attachChild(powerRightItemEntity);
		powerRightgroup.setPosition(840, 80);
		mainMenuScene.attachChild(powerRightgroup);
		powerRightgroup.setVisible(false);
	}
	
	/**
	 * Restores the standard chain starting at (70, 120), with the arrow 10 px lower than the
	 * texts; each x depends on the width of the element before it, so this must run after the
	 * texts change.
	 */
	private void updatePowerTimePostion() {
		powerTimeBeforeText.setPosition(70, 120);
		secLeft.setPosition(powerTimeBeforeText.getX()+powerTimeBeforeText.getWidth()+5,powerTimeBeforeText.getY());
		arrow.setPosition(secLeft.getX()+secLeft.getWidth()+5, secLeft.getY()+10);
		powerTimeAfterText.setPosition(arrow.getX()+arrow.getWidth()+5, secLeft.getY());
		sec.setPosition(powerTimeAfterText.getX()+powerTimeAfterText.getWidth()+5, powerTimeAfterText.getY());
	}
	/**
	 * Layout for the bullet-count power, whose unit labels are hidden: after the standard chain
	 * the arrow moves 15 px left and the before value is placed to end 5 px before it, so the
	 * hidden secLeft leaves no gap.
	 */
	private void updatePowerTimeForBulletPostion() {
		updatePowerTimePostion();
		arrow.setPosition(secLeft.getX()+secLeft.getWidth()+5-15, secLeft.getY()+10);
		powerTimeBeforeText.setPosition(arrow.getX()-(powerTimeBeforeText.getWidth()+5),powerTimeBeforeText.getY());
		powerTimeAfterText.setPosition(arrow.getX()+arrow.getWidth()+5, secLeft.getY());
	}
	/**
	 * Gives the tile numbered css tile index 2; numbers outside 1 to 6 change nothing.
	 */
	protected void setPowerTileTouchUP(int css) {
		switch(css)
		{
		case 1:
			power1SP.setCurrentTileIndex(2);
			break;
		case 2:
			power2SP.setCurrentTileIndex(2);
			break;
		case 3:
			power3SP.setCurrentTileIndex(2);
			break;
		case 4:
			power4SP.setCurrentTileIndex(2);
			break;
		case 5:
			power5SP.setCurrentTileIndex(2);
			break;
		case 6:
			power6SP.setCurrentTileIndex(2);
			break;
		}
	}
	/**
	 * Marks the pressed tile by flipping it vertically while unflipping the other five, and resets
	 * all six to tile index 3; the cases differ only in which tile is flipped, so css 4 flips
	 * power4SP alone. Numbers outside 1 to 6 change nothing.
	 */
	protected void setPowerTileTouchDown(int css) {
		switch(css)
		{
		case 1:
			power1SP.setFlippedVertical(true);
			power2SP.setFlippedVertical(false);
			power3SP.setFlippedVertical(false);
			power4SP.setFlippedVertical(false);
			power5SP.setFlippedVertical(false);
			power6SP.setFlippedVertical(false);
			
			power1SP.setCurrentTileIndex(3);
			power2SP.setCurrentTileIndex(3);
			power3SP.setCurrentTileIndex(3);
			power4SP.setCurrentTileIndex(3);
			power5SP.setCurrentTileIndex(3);
			power6SP.setCurrentTileIndex(3);
			break;
		case 2:
			power1SP.setFlippedVertical(false);
			power2SP.setFlippedVertical(true);
			power3SP.setFlippedVertical(false);
			power4SP.setFlippedVertical(false);
			power5SP.setFlippedVertical(false);
			power6SP.setFlippedVertical(false);
			
			power1SP.setCurrentTileIndex(3);
			power2SP.setCurrentTileIndex(3);
			power3SP.setCurrentTileIndex(3);
			power4SP.setCurrentTileIndex(3);
			power5SP.setCurrentTileIndex(3);
			power6SP.setCurrentTileIndex(3);
			break;
		case 3:
			power1SP.setFlippedVertical(false);
			power2SP.setFlippedVertical(false);
			power3SP.setFlippedVertical(true);
			power4SP.setFlippedVertical(false);
			power5SP.setFlippedVertical(false);
			power6SP.setFlippedVertical(false);
			
			power1SP.setCurrentTileIndex(3);
			power2SP.setCurrentTileIndex(3);
			power3SP.setCurrentTileIndex(3);
			power4SP.setCurrentTileIndex(3);
			power5SP.setCurrentTileIndex(3);
			power6SP.setCurrentTileIndex(3);
			break;
		case 4:
			power1SP.setFlippedVertical(false);
			power2SP.setFlippedVertical(false);
			power3SP.setFlippedVertical(false);
			power4SP.setFlippedVertical(true);
			power5SP.setFlippedVertical(false);
			power6SP.setFlippedVertical(false);
			
			power1SP.setCurrentTileIndex(3);
			power2SP.setCurrentTileIndex(3);
			power3SP.setCurrentTileIndex(3);
			power4SP.setCurrentTileIndex(3);
			power5SP.setCurrentTileIndex(3);
			power6SP.setCurrentTileIndex(3);
			break;
		case 5:
			power1SP.setFlippedVertical(false);
			power2SP.setFlippedVertical(false);
			power3SP.setFlippedVertical(false);
			power4SP.setFlippedVertical(false);
			power5SP.setFlippedVertical(true);
			power6SP.setFlippedVertical(false);
			
			power1SP.setCurrentTileIndex(3);
			power2SP.setCurrentTileIndex(3);
			power3SP.setCurrentTileIndex(3);
			power4SP.setCurrentTileIndex(3);
			power5SP.setCurrentTileIndex(3);
			power6SP.setCurrentTileIndex(3);
			break;
		case 6:
			power1SP.setFlippedVertical(false);
			power2SP.setFlippedVertical(false);
			power3SP.setFlippedVertical(false);
			power4SP.setFlippedVertical(false);
			power5SP.setFlippedVertical(false);
			power6SP.setFlippedVertical(true);
			
			power1SP.setCurrentTileIndex(3);
			power2SP.setCurrentTileIndex(3);
			power3SP.setCurrentTileIndex(3);
			power4SP.setCurrentTileIndex(3);
			power5SP.setCurrentTileIndex(3);
			power6SP.setCurrentTileIndex(3);
			break;
		}
	}
	
	/**
	 * Match the 1-based numbers the tile handlers store in currentPOWER.
	 */
	public static final int POWER1=1;
	public static final int POWER2=2;
	public static final int POWER3=3;
	public static final int POWER4=4;
	public static final int POWER5=5;
	public static final int POWER6=6;
	/**
	 * Re-reads the levels and rebuilds every left star row; old stars are detached and the list
	 * cleared first, otherwise each call would stack new sprites over the previous ones. Powers 0
	 * to 2 use x = -40, 110, 260 at y 100, and powers 3 to 5 get the same x values from 150 * i -
	 * 490 at y 235, matching the tile columns.
	 */
	private void updatePowerCount() {
		getPowerCountsDatabase();
		for (TiledSprite oldStar : arrOfLeftSidePowerCount)
			oldStar.detachSelf();
		arrOfLeftSidePowerCount.clear();
		int x=-40;
		int y=100;
		int xDiff = 150;
		for (int i = 0; i < 6; i++) {
			if(i<3)
				attachPowerCountSP(x+(xDiff*i),y,arrPowerCount.get(i));
			else
				attachPowerCountSP(((xDiff*i))+x-450, 235,arrPowerCount.get(i));
		}
	}
	
	/**
	 * Copies each power's level from Configuration into count1 to count6 and a fresh arrPowerCount
	 * in the same order; Configuration must hold at least six powers, or get throws an
	 * IndexOutOfBoundsException.
	 */
	private void getPowerCountsDatabase() {
		count1=Configuration.getInstance().getPowers().get(0).get_power_count();
		count2=Configuration.getInstance().getPowers().get(1).get_power_count();
		count3=Configuration.getInstance().getPowers().get(2).get_power_count();
		count4=Configuration.getInstance().getPowers().get(3).get_power_count();
		count5=Configuration.getInstance().getPowers().get(4).get_power_count();
		count6=Configuration.getInstance().getPowers().get(5).get_power_count();
		arrPowerCount=new ArrayList<Integer>();
		arrPowerCount.add(count1);
		arrPowerCount.add(count2);
		arrPowerCount.add(count3);
		arrPowerCount.add(count4);
		arrPowerCount.add(count5);
		arrPowerCount.add(count6);
		
	}
	/**
	 * Draws five 24 px stars at x + 24 through x + 120; star i gets tile 1 when i exceeds
	 * powerCount, so power 1 at x = -40 places stars at -16 through 80. Each star is recorded so
	 * the next rebuild can remove it.
	 */
	private void attachPowerCountSP(int x,int y,Integer powerCount) {
		for (int i = 1; i < 6; i++) {
			TiledSprite star=new TiledSprite((i*24)+x	,y,resourcesManager.starTiledTR, vbom);
			star.setWidth(24);
			star.setHeight(24);
			if(i>powerCount)
				star.setCurrentTileIndex(1);
			else
				star.setCurrentTileIndex(0);
			arrOfLeftSidePowerCount.add(star);
			powerLeftItemEntity.attachChild(star);
		}
	}
	
	/**
	 * Refreshes the right panel for storeItem using the level of currentPOWER, so callers set
	 * currentPOWER to match storeItem first. With updateFlags true, star number level + 1, the
	 * first one beyond the level, scales in from half size; at level 5 no star matches.
	 */
	private void setRightPowerGroup(StoreItem storeItem,Boolean updateFlags)
	{
		getPowerCountsDatabase();
		// Removes the previous icon so powerEntity holds one icon; the replacement is a local
		// sprite, not the powerSPIcon field.
		powerEntity.detachChildren();
		Sprite	powerSPIcon=new Sprite(5, 7, storeItem.getPowerSP(), vbom);
		powerSPIcon.setScale(1.5f);
		powerEntity.attachChild(powerSPIcon);
		
		for (int i = 1; i < 6; i++) {
			TiledSprite star=arrOfRightSidePowerCount.get(i-1);
			if(i>arrPowerCount.get(currentPOWER-1))
			{
				if(arrPowerCount.get(currentPOWER-1)==i-1 && updateFlags)
				{
					ScaleModifier scaleModifier=new ScaleModifier(0.5f, 0.5f, 1f);
					star.registerEntityModifier(scaleModifier);
					scaleModifier.setAutoUnregisterWhenFinished(true);
				}
				star.setCurrentTileIndex(1);
			}
			else
				star.setCurrentTileIndex(0);
		}
		// Every refresh grows the icon from scale 0.5 to its set 1.5 over half a second.
		ScaleModifier scaleModifier=new ScaleModifier(0.5f, 0.5f, 1.5f);
		powerSPIcon.registerEntityModifier(scaleModifier);
		scaleModifier.setAutoUnregisterWhenFinished(true);
		powerNameText.setText(storeItem.getPowerName());
		// Re-centres from the new icon's scaled width, since icons can differ in size.
		powerEntity.setPosition(((rightMenuWidth-powerSPIcon.getWidthScaled())/2)+10, 0);
		
		updatePowerNamePostion();
		setPowerTimeandPrice(arrPowerCount.get(currentPOWER-1));
	}
	private void updatePowerNamePostion() {
		// Centres the name in the 381 px panel, so a 281 px name starts at x = 50; a wider one
		// overhangs both edges alike.
		powerNameText.setPosition((rightMenuWidth - powerNameText.getWidth()) / 2, menuHeadingYPos);
	}
	/**
	 * Fills the value texts, price and buy button for the given level. Below 5, the price and the
	 * start and end values come from index powerCount and the buy button is registered as a touch
	 * area; at 5 the button is unregistered, the price reads MAX, and only the final value at
	 * index 4 is shown, centred.
	 */
	private void setPowerTimeandPrice(Integer powerCount) {
		
		arrPowerPrice=storeset.getPowerprice();
		arrPowerStartTime=storeset.getPowerStartTime();
		arrPowerEndTime=storeset.getPowerEndTime();
		arrPowerStarBulletCount=storeset.getPowerStarBulletCount();
		arrPowerEndulletCount=storeset.getPowerEndBulletCount();
		
		// Example: level 2 shows price index 2 and start and end values at index 2.
		if(powerCount<5)
		{
			mainMenuScene.registerTouchArea(buyPowerSP);
			powerTimeAfterText.setVisible(true);
			sec.setVisible(true);
			arrow.setVisible(true);
			powerBuyCoinText.setText(Integer.toString(arrPowerPrice.get(powerCount)));
			// Power 6 shows bullet counts with no unit labels and uses the bullet layout.
			if(currentPOWER==6)
			{
				secLeft.setVisible(false);
				sec.setVisible(false);
				powerTimeBeforeText.setText(Integer.toString(arrPowerStarBulletCount.get(powerCount)));
				powerTimeAfterText.setText(Integer.toString(arrPowerEndulletCount.get(powerCount)));
				updatePowerTimeForBulletPostion();
			}
			else
			{
				secLeft.setText("Sec");
				sec.setText("Sec");
				secLeft.setVisible(true);
				sec.setVisible(true);
				powerTimeBeforeText.setText(Integer.toString(arrPowerStartTime.get(powerCount)));
				powerTimeAfterText.setText(Integer.toString(arrPowerEndTime.get(powerCount)));
				updatePowerTimePostion();
			}
		}
		else
		{
			powerTimeAfterText.setVisible(false);
			secLeft.setVisible(true);
			sec.setVisible(false);
			arrow.setVisible(false);
			powerBuyCoinText.setText("MAX");
			mainMenuScene.unregisterTouchArea(buyPowerSP);
			if(currentPOWER==6)
			{
				secLeft.setVisible(false);
				sec.setVisible(false);
				powerTimeBeforeText.setText(Integer.toString(arrPowerEndulletCount.get(4)));
				powerTimeBeforeText.setPosition((rightMenuWidth - powerTimeBeforeText.getWidth()) / 2, 120);
			}
			else
			{	
				secLeft.setText("Sec");
				secLeft.setVisible(true);
				powerTimeBeforeText.setText(Integer.toString(arrPowerEndTime.get(4)));
				// Centres the value and its unit as one block with a 10 px gap: widths 40 and 60
				// give 110, so the value starts at (381 - 110) / 2 = 135.5 and the unit at 185.5.
				float totalWidth=powerTimeBeforeText.getWidth()+secLeft.getWidth()+10;
				powerTimeBeforeText.setPosition((rightMenuWidth - totalWidth) / 2, 120);
				secLeft.setPosition(powerTimeBeforeText.getX()+powerTimeBeforeText.getWidth()+10,powerTimeBeforeText.getY());
			}
		}
		// Re-centred after every change because a price and MAX differ in width.
		powerBuyCoinText.setPosition((rightMenuWidth - powerBuyCoinText.getWidth()) / 2, 180);
	}
	/**
	 * Buys one level of the selected power when pwCount is below 5 and coins suffice; at level 5
	 * it does nothing. Coins and level are written to the database and Configuration, and
	 * Configuration's power list is reloaded from the database before any redraw, so the star rows
	 * show the new level.
	 */
	protected void updateCoins(Integer pwCount) {
		if(pwCount<5)
		{
			int coins=Configuration.getInstance().getCoin();
			int powerCoin=arrPowerPrice.get(pwCount);
			// Equal funds are enough: 300 coins against a price of 300 leaves 0, and 1000 against
			// 300 stores 700.
			if(coins-powerCoin>=0)
			{
				coins=coins-powerCoin;
				Configuration.getInstance().setCoin(coins);
				SetConfiguration.db.updateCoin(coins);
				SubMenuScene.coinText.setText(Integer.toString(Configuration.getInstance().getCoin()));

				// Reads the level from Configuration, not pwCount, and stores level + 1 for power
				// number currentPOWER.
				int powerCount= Configuration.getInstance().getPowers().get(currentPOWER-1).get_power_count();
				SetConfiguration.db.updatePower(powerCount+1, currentPOWER);
				List<Power> arrPowers=SetConfiguration.db.getALLPower();
				Configuration.getInstance().setPowers(arrPowers);
				updatePowerCount();
				// updateFlags true makes star new level + 1 scale in.
				setRightPowerGroup(storeset.getStoreItem(currentPOWER-1),true);
				updateTotalCoinSpend(powerCoin);
				SFXManager.playSound(resourcesManager.powerUpSound);
				ScaleModifier scaleModifier=new ScaleModifier(0.5f, 0.5f, 1f);
				powerEntity.registerEntityModifier(scaleModifier);
				scaleModifier.setAutoUnregisterWhenFinished(true);
				powerUpdateEffectSP.setVisible(true);
				
				// Plays the upgrade effect at 80 ms per frame with loop count 0, so it runs once;
				// when it finishes, hiding it is queued to the engine's update thread.
				powerUpdateEffectSP.animate(80, 0, new AnimatedSprite.IAnimationListener() {
					
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {}
					
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {}
					
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {}
					
					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
							engine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									powerUpdateEffectSP.setVisible(false);
								}
							});
					}
				});
				// Mission checks run only while their completion flags are still false; the spend
				// check receives the price just paid.
				if(!MainScene.missionProgressHandle.missionUpgradePowerFlag)
					MainScene.missionProgressHandle.checkUpgradePowerMission(mainMenuScene);
				if(!MainScene.missionProgressHandle.missionSpendCoinsFlag)
					MainScene.missionProgressHandle.checkSpendCoinsMission(mainMenuScene,powerCoin,true);
				// Tries a Tapjoy connection if none is reported, then calls callFreeCoins only if
				// a connection is reported afterwards.
				if(!Configuration.getInstance().isTapjoyConnected())
					Configuration.getInstance().getMyTapJoyObj().connectToTapjoy();
				if(Configuration.getInstance().isTapjoyConnected())
					Configuration.getInstance().getMyTapJoyObj().callFreeCoins();
			}
			else
			{
				// With too few coins nothing is deducted; the in-app purchase scene opens as a
				// child scene, its left group shown first, modal for updates and touches but not
				// for drawing, so the menu stays drawn beneath it.
				mainMenuScene.getInAppPurchaseScene().getInAppLeftgroup().setVisible(true);
				mainMenuScene.setChildScene(mainMenuScene.getInAppPurchaseScene().getInAppPurchaseScene(), false, true, true);
			}
		}
	}
	/**
	 * Adds the amount to the running total of coins spent, writing the database before
	 * Configuration; 1200 spent plus 300 stores 1500.
	 */
	private void updateTotalCoinSpend(int mcoinSpend)
	{
		int totalCoinSpend=Configuration.getInstance().getTotal_coin_spend();
		int updatedTotalCoinSpend=totalCoinSpend+mcoinSpend;
		SetConfiguration.db.update_total_coin_spend(updatedTotalCoinSpend);
		Configuration.getInstance().setTotal_coin_spend(updatedTotalCoinSpend);
	}
	
	/**
	 * Null until setPowerScene has run; the same holds for every getter below.
	 */
	public Entity getPowerLeftgroup() {
		return powerLeftgroup;
	}

	public Entity getPowerRightgroup() {
		return powerRightgroup;
	}

	public TiledSprite getPower1SP() {
		return power1SP;
	}

	public TiledSprite getPower2SP() {
		return power2SP;
	}

	public TiledSprite getPower3SP() {
		return power3SP;
	}

	public TiledSprite getPower4SP() {
		return power4SP;
	}

	public TiledSprite getPower5SP() {
		return power5SP;
	}

	public TiledSprite getPower6SP() {
		return power6SP;
	}

	public TiledSprite getBuyPowerSP() {
		return buyPowerSP;
	}
	
}
