/*
 * Builds and runs the character selection screen inside the main menu. The screen has a five-page
 * horizontal scroller of animated characters, a stat strip for the focused character, a select/buy
 * button, and a gun upgrade row with three progress bars. setCharacterScene must run once before
 * anything else: it creates every sprite under one hidden root entity, loads each character's gun
 * level from the shared database, and then jumps the scroller to the saved character. Each time a
 * page move starts, the static PAGENO becomes that character's 1-based id, and
 * updateCharacterDatabase resizes the cards and refreshes every text, label and lock from it.
 * Purchases deduct coins in both Configuration and the database, add to the lifetime spend total
 * and notify mission tracking.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import android.app.Activity;
import android.widget.Toast;

import com.dorrovik.turkey.run.game.character.avtaar.AvtaarDetailSet;
import com.dorrovik.turkey.run.game.character.avtaar.AvtaarDetailSetItem;
import com.dorrovik.turkey.run.game.character.gun.CharGunPowerItem;
import com.dorrovik.turkey.run.game.character.gun.CharGunPowerSet;
import com.dorrovik.turkey.run.game.database.DatabaseHandler;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.ProgressBar;
import com.dorrovik.turkey.run.game.extras.ScrollScene;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * The class registers itself as the scroll scene's page listener, so every page change reaches it
 * through onMoveToPageStarted.
 */
public class CharacterScene implements ScrollScene.IOnScrollScenePageListener {
	/**
	 * 1-based id of the character on the focused page. It is static, so every instance shares it,
	 * and the refresh, buy, lock and gun methods all read it. The page index is PAGENO - 1, so
	 * page 4 is character 5, the one gated by levelLimit.
	 */
	public static int PAGENO = 1;// Character ID starting from 1
	private SmoothCamera camera;
	private float CAMERA_WIDTH;
	private float CAMERA_HEIGHT;
	private ResourcesManager resourcesManager;
	private MainMenuScene mainMenuScene;
	private Entity charSceneEntity;
	private VertexBufferObjectManager vbom;

	/**
	 * Size of each scroller page in pixels. Pages are transparent 433x250 rectangles, and the
	 * character cards are centred against these values.
	 */
	int scrollSceneWidth = 433;
	int scrollSceneHeight = 250;

	/**
	 * Y of the scroll scene itself. The page rectangles are later placed at y 100 inside it.
	 */
	private int scrollSceneYPos = 80;

	private ScrollScene scrollScene;
	private Rectangle page1, page2, page3, page4, page5;
	private AnimatedSprite char1, char2, char3, char4, char5;

	private Sprite char1BG, char2BG, char3BG, char4BG, char5BG;

	private Sprite char1BGHighlight, char2BGHighlight, char3BGHighlight,
			char4BGHighlight, char5BGHighlight;

	private Sprite lock5;

	/**
	 * Unfocused card size. The scaled pair below is the focused size, 430x270. The per-character
	 * fields that follow hold the same two sizes for each animated sprite, so the focused
	 * character is drawn larger.
	 */
	private int actualEntityWidth;
	private int actualEntityHeight;

	private int scaledEntityWidth;

	private int scaledEntityHeight;

	private int actualChar1Height;
	private int actualChar1Width;

	private int scaledChar1Width;
	private int scaledChar1Height;

	private int actualChar2Height;
	private int actualChar2Width;

	private int scaledChar2Width;

	private int scaledChar2Height;
	private int actualChar3Height;

	private int actualChar3Width;

	private int scaledChar3Width;

	private int scaledChar3Height;

	private int actualChar4Height;

	private int actualChar4Width;

	private int scaledChar4Width;

	private int scaledChar4Height;

	private int actualChar5Height;

	private int actualChar5Width;

	private int scaledChar5Width;

	private int scaledChar5Height;

	/**
	 * The highlight frame is the full card size. The inner background is 25 px smaller in each
	 * axis and offset by 25 / 2 = 12, which leaves a 12 to 13 px highlight border around it.
	 */
	private int xgapBtwHighlightandBG;
	private int ygapBtwHighlightandBG;

	private Text avtaaBulletCountText;
	private Text avtaaDefaultBonusText;
	private Text avtaaBulletRangeText;
	private Text avtaaAlienKillText;
	private Text avtaaCometKillText;
	private Text avtaaFishKillText;

	private ButtonSprite avtaartSelectSP;

	private Sprite gunLockAvtaarSP;

	private Text avtaarSelectText;

	private SubMenuScene subMenuScene;

	private Sprite smallcoin;

	private ArrayList<AvtaarDetailSetItem> avtaarDetailSetArr;

	private Text avtaarNameText;

	private Entity entity1;

	private Entity entity2;

	/**
	 * Screen x of a card in its unfocused and focused states, computed once in addAvtaar.
	 */
	private float entityActualXPos;

	private float entityScaledXPos;

	private Entity entity3;

	private Entity entity4;

	private Entity entity5;

	private int avtaartSelectSPHeight;

	private int avtaartSelectSPWidth;

	private Text gunSelectText;
	private ButtonSprite gunSelectSP;

	private Text bulletCountTxt;
	private Text bulletSpeedTxt;
	private Text bulletBonusTxt;

	private Text bulletCountNextTxt;
	private Text bulletSpeedNextTxt;
	private Text bulletBonusNextTxt;

	private Text bulletCountCurrentTxt;
	private Text bulletSpeedCurrentTxt;
	private Text bulletBonusCurrentTxt;

	private Sprite arrowCount;
	private Sprite arrowSpeed;
	private Sprite arrowBonus;
	private Sprite avtaarNameBG;

	/**
	 * Integer fill percentages for the three gun bars, recomputed by gunProgressValuesUpdate.
	 */
	private int mission1Progress = 0;
	private int mission2Progress = 0;
	private int mission3Progress = 0;

	private ProgressBar pro1;
	private ProgressBar pro2;
	private ProgressBar pro3;

	private TiledSprite bullet;
	private Entity pageIndicator;

	private TiledSprite gunBG1;

	private TiledSprite gunBG2;

	private TiledSprite gunBG3;

	private TiledSprite gunBG4;

	private TiledSprite gunBG5;

	private TiledSprite gunBG6;

	/**
	 * Six gun slot frames. Index i matches gun level i, and only the frame for the current level
	 * is made visible.
	 */
	private ArrayList<TiledSprite> arrGunBG;

	/**
	 * Gun level (power count) of each character, with index 0 for character 1. It is read from the
	 * database at start-up and read again after each gun purchase.
	 */
	private ArrayList<Integer> arrCharGunCount;

	/**
	 * Inner tiles drawn over the six slots. Tile 0 marks levels already reached and tile 4 marks
	 * levels not yet reached.
	 */
	private ArrayList<TiledSprite> arrGunBGMenu;

	private TiledSprite gunBGMenu1;

	private TiledSprite gunBGMenu2;

	private TiledSprite gunBGMenu3;

	private TiledSprite gunBGMenu4;

	private TiledSprite gunBGMenu5;

	private TiledSprite gunBGMenu6;

	private Sprite gunLockSP;

	private Sprite smallcoinGun;

	private Activity activity;

	/**
	 * Character 5 can only be bought once Configuration's level is at least this value. Below it,
	 * both lock sprites show and buyChar refuses the purchase.
	 */
	public int levelLimit = 8;

	/**
	 * Gun stats indexed first by character (PAGENO - 1) and then by gun level. Entry gunCount is
	 * the current gun and gunCount + 1 is the next one, so each inner list needs entries for
	 * levels 0 through 5.
	 */
	private ArrayList<ArrayList<CharGunPowerItem>> arrCharGunPowerSet;

	private TiledSprite backBG;

	private LoopEntityModifier loop;

	/**
	 * Only caches the shared engine objects and the camera size. No sprite exists until
	 * setCharacterScene is called.
	 */
	public CharacterScene(MainMenuScene mainMenuScene, SubMenuScene subMenuScene) {
		this.mainMenuScene = mainMenuScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.vbom = ResourcesManager.getInstance().vbom;
		this.camera = ResourcesManager.getInstance().camera;
		this.activity = ResourcesManager.getInstance().activity;
		this.CAMERA_WIDTH = camera.getWidth();
		this.CAMERA_HEIGHT = camera.getHeight();
		this.subMenuScene = subMenuScene;
	}

	/**
	 * The build order matters. The root entity must exist before anything attaches to it.
	 * Character and gun tables must be loaded before the name banner and gun row read them. The
	 * scroll scene must exist before the dots count its pages and the buttons register on it. The
	 * saved character is applied last, because it fills texts that the earlier steps create.
	 */
	public void setCharacterScene() {
		charSceneEntity = new Entity(0, 0);
		// The root entity starts hidden, so whoever opens the screen has to make it visible.
		charSceneEntity.setVisible(false);

		createBackground();
		// Gun counts must be loaded before addGunUI, because its gunProgressValuesUpdate indexes
		// them by PAGENO - 1.
		arrCharGunCount = this.getCharacterGunCountDatabase();
		getAvtaarDetail();
		getAvtaarGunDetail();
		addAvtaarName();
		// The scroll scene has to exist before setPageIndicator counts its pages. The detail, gun
		// and close controls also register their touch areas on it.
		scrollScene();
		setPageIndicator();
		updatePageIndicator();
		addAvtaarDetailUI();

		addGunUI();
		closeSceneEntity();
		mainMenuScene.attachChild(charSceneEntity);
		// Runs last because it refreshes the cards, texts and buttons created above.
		getCharacterDatabaseandsetit();
	}

	/**
	 * Reads the saved character id (1-based) from the settings row and makes it the focused page.
	 * updateCharacterDatabase takes the 0-based index, so saved character 3 gives index 2.
	 * selectPage and moveToPage then point the pager at that same page.
	 */
	private void getCharacterDatabaseandsetit() {
		DatabaseHandler db = SetConfiguration.db;
		int player = db.getSetting().get_character();
		PAGENO = player;
		updateCharacterDatabase(PAGENO - 1);
		scrollScene.selectPage(PAGENO - 1);
		scrollScene.moveToPage(PAGENO - 1);

	}

	/**
	 * Highlights the dot for PAGENO. Every dot is first reset to tile 1, then dot PAGENO - 1 gets
	 * tile 0. PAGENO must lie between 1 and the number of dots for the lookup to find a child.
	 */
	private void updatePageIndicator() {
		int count = this.pageIndicator.getChildCount();
		for (int i = 0; i < count; i++) {
			TiledSprite bullet = (TiledSprite) this.pageIndicator
					.getChildByIndex(i);
			bullet.setCurrentTileIndex(1);
		}

		TiledSprite bullet = (TiledSprite) this.pageIndicator
				.getChildByIndex(PAGENO - 1);
		bullet.setCurrentTileIndex(0);

	}

	/**
	 * Rebuilds the row of page dots, one per scroller page, each spaced by the dot width plus 10.
	 * For example, a 20 px dot gives x 0, 30, 60, 90 and 120 inside an entity placed at (565,
	 * 340). The method runs from addAvtaar and again from setCharacterScene, and the detach at the
	 * start keeps the second call from leaving two rows attached.
	 */
	private void setPageIndicator() {
		if (pageIndicator != null) {
			charSceneEntity.detachChild(pageIndicator);
		}
		pageIndicator = new Entity();
		float bulletWidth = resourcesManager.mBulletTR.getWidth();
		int pageNo = this.scrollScene.getPagesCount();
		for (int i = 0; i < pageNo; i++) {
			bullet = new TiledSprite(i * (10 + bulletWidth), 0,
					resourcesManager.mBulletTR, vbom);
			pageIndicator.attachChild(bullet);
			bullet.setCurrentTileIndex(1);
		}

		pageIndicator.setPosition(565, 340);

		// All dots start unselected. updatePageIndicator later picks the current one.
		TiledSprite first = (TiledSprite) pageIndicator.getChildByIndex(0);
		first.setCurrentTileIndex(1);

		charSceneEntity.attachChild(pageIndicator);
	}

	/**
	 * Returns a new list of each character's power count for ids 1 to 5, so list index i belongs
	 * to character i + 1. Every call does five database reads.
	 */
	private ArrayList<Integer> getCharacterGunCountDatabase() {
		ArrayList<Integer> chracArr = new ArrayList<Integer>();
		chracArr.clear();

		int char1GunCount = SetConfiguration.db.getCharacterStatus(1)
				.get_character_power_count();
		int char2GunCount = SetConfiguration.db.getCharacterStatus(2)
				.get_character_power_count();
		int char3GunCount = SetConfiguration.db.getCharacterStatus(3)
				.get_character_power_count();
		int char4GunCount = SetConfiguration.db.getCharacterStatus(4)
				.get_character_power_count();
		int char5GunCount = SetConfiguration.db.getCharacterStatus(5)
				.get_character_power_count();

		chracArr.add(char1GunCount);
		chracArr.add(char2GunCount);
		chracArr.add(char3GunCount);
		chracArr.add(char4GunCount);
		chracArr.add(char5GunCount);

		return chracArr;
	}

	/**
	 * Loads the static per-character, per-level gun table used for prices, stats and bar fills.
	 */
	private void getAvtaarGunDetail() {
		CharGunPowerSet charGunPowerSet = new CharGunPowerSet();
		arrCharGunPowerSet = charGunPowerSet.getArrCharGunPowerSet();
	}

	/**
	 * Loads the static per-character detail table that supplies the name and the six stat values.
	 */
	private void getAvtaarDetail() {
		AvtaarDetailSet avtaarDetailSet = new AvtaarDetailSet();
		avtaarDetailSetArr = avtaarDetailSet.getAvtaarDetailSetArr();

	}

	/**
	 * Full-screen cave backdrop, plus a 135 px plate whose top sits 177 px above the bottom edge.
	 */
	private void createBackground() {
		Sprite bgSp = new Sprite(0, 0, resourcesManager.caveInsideTR, vbom);
		bgSp.setWidth(CAMERA_WIDTH);
		bgSp.setHeight(CAMERA_HEIGHT);
		charSceneEntity.attachChild(bgSp);

		Sprite menuScenePlate = new Sprite(0, CAMERA_HEIGHT - 177,
				resourcesManager.menuScenePlateTR, vbom);
		menuScenePlate.setHeight(135f);
		menuScenePlate.setWidth(CAMERA_WIDTH);

		charSceneEntity.attachChild(menuScenePlate);
	}

	/**
	 * Name banner: 470 px wide, centred horizontally at y -15. The name text starts as character
	 * 1's name plus nine spaces. AndEngine sizes a Text's capacity from its initial string, so the
	 * padding leaves room for longer names set later.
	 */
	private void addAvtaarName() {
		int avtaarNameBGWidth = 470;
		avtaarNameBG = new Sprite(0, 0, resourcesManager.scorePanelTR, vbom);
		avtaarNameBG.setWidth(avtaarNameBGWidth);
		avtaarNameBG.setPosition((CAMERA_WIDTH - avtaarNameBG.getWidth()) / 2,
				-15);
		charSceneEntity.attachChild(avtaarNameBG);

		String avtaarName = avtaarDetailSetArr.get(0).getAvtaarName();
		avtaarNameText = new Text(0, 0, resourcesManager.mFontMediumY,
				avtaarName + "         ", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		// Centres the text inside the banner using its current width. setAvtaarDetail repeats this
		// after every name change.
		avtaarNameText.setPosition(avtaarNameBG.getX()
				+ (avtaarNameBG.getWidth() - avtaarNameText.getWidth()) / 2,
				avtaarNameBG.getY() + 5);
		charSceneEntity.attachChild(avtaarNameText);
	}

	/**
	 * Builds the stat strip at y 380. It holds a full-width 100 px base and two 486x90 stat panels
	 * placed 10 px from each side, vertically centred at (100 - 90) / 2 = 5. Between them sits the
	 * select/buy button with its label, coin icon and lock icon. Six stat texts start with
	 * character 1's values.
	 */
	private void addAvtaarDetailUI() {
		int charScreenBaseMenuSPHeight = 100;
		avtaartSelectSPHeight = charScreenBaseMenuSPHeight;
		avtaartSelectSPWidth = 300;

		Entity AvtaarDetailUIEntity = new Entity(0, 380);

		int gapavtaarDetailUILeftandRight = 10;

		Sprite charScreenBaseMenuSP = new Sprite(0, 0,
				resourcesManager.charScreenBaseMenuTR, vbom);
		charScreenBaseMenuSP.setWidth(CAMERA_WIDTH);
		charScreenBaseMenuSP.setHeight(charScreenBaseMenuSPHeight);

		AvtaarDetailUIEntity.attachChild(charScreenBaseMenuSP);

		TiledSprite avtaarDetailUILeftSP = new TiledSprite(0, 0,
				resourcesManager.avtaarDetailUITR, vbom);
		// Both panels use the same tiled texture: tile 0 on the left panel and tile 1 on the
		// right.
		avtaarDetailUILeftSP.setCurrentTileIndex(0);
		avtaarDetailUILeftSP.setWidth(486);
		avtaarDetailUILeftSP.setHeight(90);
		avtaarDetailUILeftSP.setPosition(gapavtaarDetailUILeftandRight,
				(charScreenBaseMenuSPHeight - avtaarDetailUILeftSP.getHeight()) / 2);

		AvtaarDetailUIEntity.attachChild(avtaarDetailUILeftSP);

		TiledSprite avtaarDetailUIRightSP = new TiledSprite(0, 0,
				resourcesManager.avtaarDetailUITR, vbom);
		avtaarDetailUIRightSP.setCurrentTileIndex(1);
		avtaarDetailUIRightSP.setWidth(486);
		avtaarDetailUIRightSP.setHeight(90);
		avtaarDetailUIRightSP.setPosition(CAMERA_WIDTH
				- gapavtaarDetailUILeftandRight
				- avtaarDetailUIRightSP.getWidth(),
				(charScreenBaseMenuSPHeight - avtaarDetailUIRightSP
						.getHeight()) / 2);
		AvtaarDetailUIEntity.attachChild(avtaarDetailUIRightSP);

		// A tap first tries to connect Tapjoy and, once connected, fires its avatar upgrade
		// placements. The select/buy logic then runs on the Android UI thread.
		avtaartSelectSP = new ButtonSprite(0, 0,
				resourcesManager.buttonCyanTR, vbom,
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (!Configuration.getInstance().isTapjoyConnected()) {
							Configuration.getInstance().getMyTapJoyObj()
									.connectToTapjoy();
						}
						if (Configuration.getInstance().isTapjoyConnected()) {
							Configuration.getInstance().getMyTapJoyObj()
									.callAvatarUpgradePlacements();
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								updateAvtaarSelectetion();
							}
						});

					}
				});
		avtaartSelectSP.setHeight(avtaartSelectSPHeight);
		avtaartSelectSP.setWidth(avtaartSelectSPWidth);
		// The button is 300x100. With a 100 px base, the y offset -(100 - 100) / 2 comes out to 0,
		// so the button sits flush with the strip.
		avtaartSelectSP.setPosition(
				(CAMERA_WIDTH - avtaartSelectSP.getWidth()) / 2,
				-(avtaartSelectSP.getHeight() - charScreenBaseMenuSPHeight) / 2);

		// The touch area is added to the scroll scene, so this button's touches are dispatched by
		// that scene rather than by the menu scene.
		scrollScene.registerTouchArea(avtaartSelectSP);
		AvtaarDetailUIEntity.attachChild(avtaartSelectSP);

		Entity avtaarTextEntity = new Entity();

		// The blank initial string reserves text capacity for the labels written later, such as
		// Selected, Try It or a price. The real text arrives in setAvtaarSelectButtonStatus.
		avtaarSelectText = new Text(0, 365,
				resourcesManager.mFontMedium, "              ", new TextOptions(HorizontalAlign.CENTER),
				vbom);

		avtaarSelectText.setPosition(avtaartSelectSP.getX()
				+ (avtaartSelectSP.getWidth() - avtaarSelectText.getWidth())
				/ 2, avtaartSelectSP.getY()
				+ (avtaartSelectSP.getHeight() - avtaarSelectText.getHeight())
				/ 2);

		avtaarTextEntity.attachChild(avtaarSelectText);
		avtaarSelectText.setColor(Color.WHITE);
		AvtaarDetailUIEntity.attachChild(avtaarTextEntity);

		// The coin starts 10 px to the right of the label. Its y is then re-centred in the 100 px
		// button, for example (100 - 50) / 2 = 25 below the button top.
		smallcoin = new Sprite(avtaarSelectText.getX()
				+ avtaarSelectText.getWidth() + 10,
				avtaarSelectText.getY() + 20, resourcesManager.smallCoinTR, vbom);
		smallcoin.setWidth(50);
		smallcoin.setHeight(50);

		smallcoin.setPosition(
				avtaarSelectText.getX() + avtaarSelectText.getWidth() + 10,
				avtaartSelectSP.getY()
						+ ((avtaartSelectSPHeight - smallcoin.getHeight()) / 2));
		AvtaarDetailUIEntity.attachChild(smallcoin);

		// The lock sits 30 px left of the label and starts hidden. The check below shows it only
		// when character 5 is focused and the level is below levelLimit. For example, level 7 on
		// page 5 shows it, and level 8 hides it.
		gunLockAvtaarSP = new Sprite(avtaarSelectText.getX()
				+ avtaarSelectText.getWidth() + 10,
				avtaarSelectText.getY() + 20, resourcesManager.lockTR, vbom);
		gunLockAvtaarSP.setWidth(50);
		gunLockAvtaarSP.setHeight(50);

		gunLockAvtaarSP.setPosition(avtaarSelectText.getX()
				- gunLockAvtaarSP.getWidth() - 30, avtaartSelectSP.getY()
				+ ((avtaartSelectSPHeight - smallcoin.getHeight()) / 2));
		gunLockAvtaarSP.setVisible(false);

		AvtaarDetailUIEntity.attachChild(gunLockAvtaarSP);

		int levelId = Configuration.getInstance().getLevel();

		if (PAGENO != 5) {
			gunLockAvtaarSP.setVisible(false);
		} else {
			if (levelId < levelLimit) {
				gunLockAvtaarSP.setVisible(true);
			} else {
				gunLockAvtaarSP.setVisible(false);
			}
		}

		// These starting values come from entry 0. setAvtaarDetail replaces them whenever a page
		// is focused.
		AvtaarDetailSetItem firstAvtaarDetail = avtaarDetailSetArr.get(0);
		String avtaarBulletCount = Integer.toString(firstAvtaarDetail
				.getAvtaarBulletCount());
		String avtaartBonus = Integer.toString(firstAvtaarDetail
				.getAvtaarBonus());
		String avtaarBulletRange = Integer.toString(firstAvtaarDetail
				.getAvtaarBulletRange());
		String avtaartAlienKillCount = Integer.toString(firstAvtaarDetail
				.getAvtaarPowerAlienKillCount());
		String avtaartFishKillCount = Integer.toString(firstAvtaarDetail
				.getAvtaarPowerFishKillCount());
		String avtaartCometKillCount = Integer.toString(firstAvtaarDetail
				.getAvtaarPowerMissileKillCount());

		// All six stat texts share one baseline, 20 px below the panel top. Each x is chained off
		// the previous text's x (+143, +175 on the left; +166, +160 on the right), so moving one
		// text shifts every text after it.
		float avtaarDetailTxtyPos = avtaarDetailUILeftSP.getY() + 20;

		avtaaBulletCountText = new Text(avtaarDetailUILeftSP.getX() + 30,
				avtaarDetailTxtyPos, resourcesManager.mFontSmallMediumB,
				avtaarBulletCount, new TextOptions(HorizontalAlign.CENTER), vbom);

		AvtaarDetailUIEntity.attachChild(avtaaBulletCountText);

		avtaaDefaultBonusText = new Text(avtaaBulletCountText.getX() + 143,
				avtaarDetailTxtyPos, resourcesManager.mFontSmallMediumB,
				avtaartBonus + "  ", new TextOptions(HorizontalAlign.CENTER), vbom);

		AvtaarDetailUIEntity.attachChild(avtaaDefaultBonusText);

		avtaaBulletRangeText = new Text(avtaaDefaultBonusText.getX() + 175,
				avtaarDetailTxtyPos, resourcesManager.mFontSmallMediumB,
				avtaarBulletRange, new TextOptions(HorizontalAlign.CENTER), vbom);

		AvtaarDetailUIEntity.attachChild(avtaaBulletRangeText);

		avtaaAlienKillText = new Text(avtaarDetailUIRightSP.getX() + 95,
				avtaarDetailTxtyPos, resourcesManager.mFontSmallMediumB,
				avtaartAlienKillCount, new TextOptions(HorizontalAlign.CENTER), vbom);
		AvtaarDetailUIEntity.attachChild(avtaaAlienKillText);

		avtaaCometKillText = new Text(avtaaAlienKillText.getX() + 166,
				avtaarDetailTxtyPos, resourcesManager.mFontSmallMediumB,
				avtaartCometKillCount, new TextOptions(HorizontalAlign.CENTER), vbom);
		AvtaarDetailUIEntity.attachChild(avtaaCometKillText);

		avtaaFishKillText = new Text(avtaaCometKillText.getX() + 160,
				avtaarDetailTxtyPos, resourcesManager.mFontSmallMediumB,
				avtaartFishKillCount, new TextOptions(HorizontalAlign.CENTER), vbom);
		AvtaarDetailUIEntity.attachChild(avtaaFishKillText);

		charSceneEntity.attachChild(AvtaarDetailUIEntity);
	}

	/**
	 * If the focused character is owned (status 1), it becomes the selected one in the database
	 * settings and in Configuration, and the label turns yellow. Otherwise the call goes to
	 * buyChar. Activity.runOnUiThread runs the action immediately when already on the UI thread,
	 * as it is here, so loackImageUpdate sees the result of any purchase.
	 */
	protected void updateAvtaarSelectetion() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DatabaseHandler db = SetConfiguration.db;
				if (db.getCharacterStatus(PAGENO).get_character_status() == 1) {
					SFXManager.playSound(resourcesManager.buttonClickSound);
					db.updateSettingCharacter(PAGENO);
					Configuration.getInstance().setSelectedChar(PAGENO);
					avtaarSelectText.setText("Selected");
					avtaarSelectText.setColor(Color.YELLOW);

					// The label's width changed, so it is re-centred in the button.
					avtaarSelectText.setPosition(
							avtaartSelectSP.getX()
									+ (avtaartSelectSP.getWidth() - avtaarSelectText
											.getWidth()) / 2,
							avtaartSelectSP.getY()
									+ (avtaartSelectSP.getHeight() - avtaarSelectText
											.getHeight()) / 2);

					// A selected character has nothing to pay for, so the price coin is hidden.
					smallcoin.setVisible(false);

				} else {
					buyChar(PAGENO);

				}

			}

		});
		loackImageUpdate();
	}

	/**
	 * Character 5 can only be bought from level levelLimit upward. For example, at level 5 a
	 * cannot buy toast appears. Every other page goes straight to buy. The gate reads the static
	 * PAGENO while buy uses mPageNo, and the caller passes PAGENO for both.
	 */
	protected void buyChar(int mPageNo) {
		int levelId = Configuration.getInstance().getLevel();

		if (PAGENO != 5) {
			buy(mPageNo);
		} else {
			if (levelId < levelLimit) {
				Toast.makeText(activity, "cannot buy", Toast.LENGTH_LONG)
						.show();
			} else {
				buy(mPageNo);
			}
		}

	}

	/**
	 * The price comes from the character's database row. With enough coins (an exact match counts,
	 * so 300 coins at a price of 300 leaves 0), the new balance is written to the database and
	 * Configuration. The spend is added to the running total, the character is marked owned, the
	 * coin label is updated, and the button reads Try It.
	 */
	private void buy(int mPageNo) {
		DatabaseHandler db = SetConfiguration.db;
		int buyCoin = db.getCharacterStatus(mPageNo).get_character_buy();
		int coins = Configuration.getInstance().getCoin();
		int totalCoins = coins - buyCoin;

		if (coins >= buyCoin) {
			SFXManager.playSound(resourcesManager.powerUpSound);
			db.updateCoin(totalCoins);
			Configuration.getInstance().setCoin(totalCoins);
			updateTotalCoinSpend(buyCoin);
			db.updateCharacter(mPageNo, 1);
			SubMenuScene.coinText.setText(Integer.toString(Configuration
					.getInstance().getCoin()));
			smallcoin.setVisible(false);

			avtaarSelectText.setText("Try It");
			avtaarSelectText.setColor(Color.WHITE);
			avtaarSelectText.setPosition(
					avtaartSelectSP.getX()
							+ (avtaartSelectSP.getWidth() - avtaarSelectText
									.getWidth()) / 2,
					avtaartSelectSP.getY()
							+ (avtaartSelectSP.getHeight() - avtaarSelectText
									.getHeight()) / 2);

			// Each mission check runs only while that mission's done flag is still false.
			if (!MainScene.missionProgressHandle.missionSpendCoinsFlag) {
				MainScene.missionProgressHandle.checkSpendCoinsMission(
						mainMenuScene, buyCoin, true);
			}
			if (!MainScene.missionProgressHandle.missionUpgradeAvtaarFlag) {
				MainScene.missionProgressHandle
						.checkUpgradeAvtaarMission(mainMenuScene);
			}
		} else {
			// Not enough coins: the character screen hides, and the in-app purchase scene replaces
			// the current child scene. Its left group is made visible first.
			SFXManager.playSound(resourcesManager.buttonClickSound);
			charSceneEntity.setVisible(false);
			mainMenuScene.clearChildScene();
			mainMenuScene.getInAppPurchaseScene().getInAppLeftgroup()
					.setVisible(true);
			mainMenuScene.setChildScene(mainMenuScene.getInAppPurchaseScene()
					.getInAppPurchaseScene(), false, true, true);
		}
	}
	
	/**
	 * Adds the amount to the lifetime spend total and saves the result to both the database and
	 * Configuration. For example, 1200 already spent plus 300 gives 1500 in both places.
	 */
	private void updateTotalCoinSpend(int mcoinSpend) {
		int totalCoinSpend = Configuration.getInstance()
				.getTotal_coin_spend();
		int updatedTotalCoinSpend = totalCoinSpend + mcoinSpend;
		SetConfiguration.db
				.update_total_coin_spend(updatedTotalCoinSpend);
		Configuration.getInstance().setTotal_coin_spend(
				updatedTotalCoinSpend);
	}

	/**
	 * Builds the gun row at y 460. It has six 150 px slot frames 5 px apart, at x 10, 165, 320,
	 * 475, 630 and 785, each with a 140 px inner tile and a gun icon centred on it. To the right
	 * is a three-row stat column with bars, and below is the upgrade button.
	 */
	private void addGunUI() {

		int gunBGWidthandHeight = 150;
		int gunBGWGap = 5;
		Entity gunUIEntity = new Entity(0, 460);

		arrGunBG = new ArrayList<TiledSprite>();
		gunBG1 = new TiledSprite(10, 50, resourcesManager.menuTileTR, vbom);
		gunBG2 = new TiledSprite(gunBG1.getX() + gunBGWidthandHeight + gunBGWGap, 50,
				resourcesManager.menuTileTR, vbom);
		gunBG3 = new TiledSprite(gunBG2.getX() + gunBGWidthandHeight + gunBGWGap, 50,
				resourcesManager.menuTileTR, vbom);
		gunBG4 = new TiledSprite(gunBG3.getX() + gunBGWidthandHeight + gunBGWGap, 50,
				resourcesManager.menuTileTR, vbom);
		gunBG5 = new TiledSprite(gunBG4.getX() + gunBGWidthandHeight + gunBGWGap, 50,
				resourcesManager.menuTileTR, vbom);
		gunBG6 = new TiledSprite(gunBG5.getX() + gunBGWidthandHeight + gunBGWGap, 50,
				resourcesManager.menuTileTR, vbom);

		// Every frame starts on tile 2. setAvtaarGunStatus later controls which frame is visible.
		gunBG1.setCurrentTileIndex(2);
		gunBG2.setCurrentTileIndex(2);
		gunBG3.setCurrentTileIndex(2);
		gunBG4.setCurrentTileIndex(2);
		gunBG5.setCurrentTileIndex(2);
		gunBG6.setCurrentTileIndex(2);

		gunBG1.setWidth(gunBGWidthandHeight);
		gunBG1.setHeight(gunBGWidthandHeight);
		gunBG2.setWidth(gunBGWidthandHeight);
		gunBG2.setHeight(gunBGWidthandHeight);
		gunBG3.setWidth(gunBGWidthandHeight);
		gunBG3.setHeight(gunBGWidthandHeight);
		gunBG4.setWidth(gunBGWidthandHeight);
		gunBG4.setHeight(gunBGWidthandHeight);
		gunBG5.setWidth(gunBGWidthandHeight);
		gunBG5.setHeight(gunBGWidthandHeight);
		gunBG6.setWidth(gunBGWidthandHeight);
		gunBG6.setHeight(gunBGWidthandHeight);

		gunUIEntity.attachChild(gunBG1);
		gunUIEntity.attachChild(gunBG2);
		gunUIEntity.attachChild(gunBG3);
		gunUIEntity.attachChild(gunBG4);
		gunUIEntity.attachChild(gunBG5);
		gunUIEntity.attachChild(gunBG6);

		arrGunBG.add(gunBG1);
		arrGunBG.add(gunBG2);
		arrGunBG.add(gunBG3);
		arrGunBG.add(gunBG4);
		arrGunBG.add(gunBG5);
		arrGunBG.add(gunBG6);

		int gunBGSPWidthandHeight = 140;

		arrGunBGMenu = new ArrayList<TiledSprite>();
		// Each inner tile is inset by (150 - 140) / 2 = 5 on both axes, so it sits centred on its
		// frame.
		gunBGMenu1 = new TiledSprite(gunBG1.getX()
				+ (gunBG1.getWidth() - gunBGSPWidthandHeight) / 2,
				gunBG1.getY()
						+ (gunBG1.getHeight() - gunBGSPWidthandHeight) / 2,
				resourcesManager.menuTileTR, vbom);

		gunBGMenu2 = new TiledSprite(gunBG2.getX()
				+ (gunBG2.getWidth() - gunBGSPWidthandHeight) / 2,
				gunBG2.getY()
						+ (gunBG2.getHeight() - gunBGSPWidthandHeight) / 2,
				resourcesManager.menuTileTR, vbom);

		gunBGMenu3 = new TiledSprite(gunBG3.getX()
				+ (gunBG3.getWidth() - gunBGSPWidthandHeight) / 2,
				gunBG3.getY()
						+ (gunBG3.getHeight() - gunBGSPWidthandHeight) / 2,
				resourcesManager.menuTileTR, vbom);

		gunBGMenu4 = new TiledSprite(gunBG4.getX()
				+ (gunBG4.getWidth() - gunBGSPWidthandHeight) / 2,
				gunBG4.getY()
						+ (gunBG4.getHeight() - gunBGSPWidthandHeight) / 2,
				resourcesManager.menuTileTR, vbom);

		gunBGMenu5 = new TiledSprite(gunBG5.getX()
				+ (gunBG5.getWidth() - gunBGSPWidthandHeight) / 2,
				gunBG5.getY()
						+ (gunBG5.getHeight() - gunBGSPWidthandHeight) / 2,
				resourcesManager.menuTileTR, vbom);

		gunBGMenu6 = new TiledSprite(gunBG6.getX()
				+ (gunBG6.getWidth() - gunBGSPWidthandHeight) / 2,
				gunBG6.getY()
						+ (gunBG6.getHeight() - gunBGSPWidthandHeight) / 2,
				resourcesManager.menuTileTR, vbom);

		gunBGMenu1.setCurrentTileIndex(4);
		gunBGMenu2.setCurrentTileIndex(4);
		gunBGMenu3.setCurrentTileIndex(4);
		gunBGMenu4.setCurrentTileIndex(4);
		gunBGMenu5.setCurrentTileIndex(4);
		gunBGMenu6.setCurrentTileIndex(4);

		gunBGMenu1.setWidth(gunBGSPWidthandHeight);
		gunBGMenu1.setHeight(gunBGSPWidthandHeight);
		gunBGMenu2.setWidth(gunBGSPWidthandHeight);
		gunBGMenu2.setHeight(gunBGSPWidthandHeight);
		gunBGMenu3.setWidth(gunBGSPWidthandHeight);
		gunBGMenu3.setHeight(gunBGSPWidthandHeight);
		gunBGMenu4.setWidth(gunBGSPWidthandHeight);
		gunBGMenu4.setHeight(gunBGSPWidthandHeight);
		gunBGMenu5.setWidth(gunBGSPWidthandHeight);
		gunBGMenu5.setHeight(gunBGSPWidthandHeight);
		gunBGMenu6.setWidth(gunBGSPWidthandHeight);
		gunBGMenu6.setHeight(gunBGSPWidthandHeight);

		gunUIEntity.attachChild(gunBGMenu1);
		gunUIEntity.attachChild(gunBGMenu2);
		gunUIEntity.attachChild(gunBGMenu3);
		gunUIEntity.attachChild(gunBGMenu4);
		gunUIEntity.attachChild(gunBGMenu5);
		gunUIEntity.attachChild(gunBGMenu6);

		arrGunBGMenu.add(gunBGMenu1);
		arrGunBGMenu.add(gunBGMenu2);
		arrGunBGMenu.add(gunBGMenu3);
		arrGunBGMenu.add(gunBGMenu4);
		arrGunBGMenu.add(gunBGMenu5);
		arrGunBGMenu.add(gunBGMenu6);

		// Each gun icon keeps its texture size and is centred on its inner tile.
		Sprite gun1 = new Sprite(0, 0, resourcesManager.gun1TR, vbom);
		Sprite gun2 = new Sprite(0, 0, resourcesManager.gun2TR, vbom);
		Sprite gun3 = new Sprite(0, 0, resourcesManager.gun3TR, vbom);
		Sprite gun4 = new Sprite(0, 0, resourcesManager.gun4TR, vbom);
		Sprite gun5 = new Sprite(0, 0, resourcesManager.gun5TR, vbom);
		Sprite gun6 = new Sprite(0, 0, resourcesManager.gun6TR, vbom);

		gun1.setPosition(
				gunBGMenu1.getX() + (gunBGMenu1.getWidth() - gun1.getWidth())
						/ 2,
				gunBGMenu1.getY() + (gunBGMenu1.getHeight() - gun1.getHeight())
						/ 2);

		gun2.setPosition(
				gunBGMenu2.getX() + (gunBGMenu2.getWidth() - gun2.getWidth())
						/ 2,
				gunBGMenu2.getY() + (gunBGMenu2.getHeight() - gun2.getHeight())
						/ 2);

		gun3.setPosition(
				gunBGMenu3.getX() + (gunBGMenu3.getWidth() - gun3.getWidth())
						/ 2,
				gunBGMenu3.getY() + (gunBGMenu3.getHeight() - gun3.getHeight())
						/ 2);

		gun4.setPosition(
				gunBGMenu4.getX() + (gunBGMenu4.getWidth() - gun4.getWidth())
						/ 2,
				gunBGMenu4.getY() + (gunBGMenu4.getHeight() - gun4.getHeight())
						/ 2);

		gun5.setPosition(
				gunBGMenu5.getX() + (gunBGMenu5.getWidth() - gun5.getWidth())
						/ 2,
				gunBGMenu5.getY() + (gunBGMenu5.getHeight() - gun5.getHeight())
						/ 2);

		gun6.setPosition(
				gunBGMenu6.getX() + (gunBGMenu6.getWidth() - gun6.getWidth())
						/ 2,
				gunBGMenu6.getY() + (gunBGMenu6.getHeight() - gun6.getHeight())
						/ 2);

		gunUIEntity.attachChild(gun1);
		gunUIEntity.attachChild(gun2);
		gunUIEntity.attachChild(gun3);
		gunUIEntity.attachChild(gun4);
		gunUIEntity.attachChild(gun5);
		gunUIEntity.attachChild(gun6);

		// Each stat row is laid out left to right as a label, the current value, an arrow and the
		// next-level value, with 10 and 5 px gaps, and has a bar beneath it. The labels sit at y
		// 50, 130 and 210, and the bars at 95, 175 and 255.
		int gunProgressBarXPos = 960;

		bulletCountTxt = new Text(gunProgressBarXPos, 50,
				resourcesManager.mFontSamllMedium, "Bullet",new TextOptions(HorizontalAlign.CENTER), vbom);

		gunUIEntity.attachChild(bulletCountTxt);

		// Blank initial strings reserve five characters for current values and seven for next
		// values, so later setText calls have room.
		bulletCountCurrentTxt = new Text(0, 0,
				resourcesManager.mFontSamllMedium, "     ",new TextOptions(HorizontalAlign.CENTER), vbom);

		bulletCountCurrentTxt.setPosition(
				bulletCountTxt.getX() + bulletCountTxt.getWidth() + 10,
				bulletCountTxt.getY());

		gunUIEntity.attachChild(bulletCountCurrentTxt);

		arrowCount = new Sprite(0, 0, resourcesManager.arrowTR, vbom);
		arrowCount.setPosition(
				bulletCountCurrentTxt.getX()
						+ bulletCountCurrentTxt.getWidth() + 5,
				bulletCountTxt.getY() + 10);

		gunUIEntity.attachChild(arrowCount);

		bulletCountNextTxt = new Text(0, 0,
				resourcesManager.mFontSamllMediumY, "       ",new TextOptions(HorizontalAlign.CENTER),
				vbom);

		bulletCountNextTxt.setPosition(
				arrowCount.getX() + arrowCount.getWidth() + 5,
				bulletCountTxt.getY());

		gunUIEntity.attachChild(bulletCountNextTxt);

		Sprite bulletCountSP = new Sprite(gunProgressBarXPos, 95,
				resourcesManager.progressBarTR, vbom);
		gunUIEntity.attachChild(bulletCountSP);

		// The bar sits 5 px right of and 4 px below its track sprite. Frame and back colours have
		// alpha 0, so only the red fill shows. The cover tile attached after it is drawn on top of
		// the fill.
		pro1 = new ProgressBar(965, bulletCountSP.getY() + 4, 290, 20, 100, 0,
				vbom);
		pro1.setFrameColor(1f, 1f, 1f, 0f);
		pro1.setBackColor(1f, 1f, 1f, 0f);
		pro1.setProgressColor(1f, 0f, 0f, 100f);
		pro1.setProgress(mission1Progress);
		gunUIEntity.attachChild(pro1);

		TiledSprite bulletCountSPCover = new TiledSprite(bulletCountSP.getX(),
				bulletCountSP.getY(), resourcesManager.progressBarTR, vbom);
		bulletCountSPCover.setCurrentTileIndex(1);
		gunUIEntity.attachChild(bulletCountSPCover);

		bulletSpeedTxt = new Text(gunProgressBarXPos, 130,
				resourcesManager.mFontSamllMedium, "Speed",new TextOptions(HorizontalAlign.CENTER), vbom);

		gunUIEntity.attachChild(bulletSpeedTxt);

		bulletSpeedCurrentTxt = new Text(0, 0,
				resourcesManager.mFontSamllMedium, "     ",new TextOptions(HorizontalAlign.CENTER), vbom);

		bulletSpeedCurrentTxt.setPosition(
				bulletSpeedTxt.getX() + bulletSpeedTxt.getWidth() + 10,
				bulletSpeedTxt.getY());

		gunUIEntity.attachChild(bulletSpeedCurrentTxt);

		arrowSpeed = new Sprite(0, 0, resourcesManager.arrowTR, vbom);
		arrowSpeed.setPosition(
				bulletSpeedCurrentTxt.getX()
						+ bulletSpeedCurrentTxt.getWidth() + 5,
				bulletSpeedTxt.getY() + 10);

		gunUIEntity.attachChild(arrowSpeed);

		bulletSpeedNextTxt = new Text(0, 0,
				resourcesManager.mFontSamllMediumY, "       ",new TextOptions(HorizontalAlign.CENTER),
				vbom);

		bulletSpeedNextTxt.setPosition(arrowSpeed.getX()
				+ arrowSpeed.getWidth() + 5, bulletSpeedTxt.getY());

		gunUIEntity.attachChild(bulletSpeedNextTxt);

		Sprite bulletSpeedSP = new Sprite(gunProgressBarXPos, 175,
				resourcesManager.progressBarTR, vbom);
		gunUIEntity.attachChild(bulletSpeedSP);

		pro2 = new ProgressBar(965, bulletSpeedSP.getY() + 4, 290, 20, 100, 0,
				vbom);
		pro2.setFrameColor(1f, 1f, 1f, 0f);
		pro2.setBackColor(1f, 1f, 1f, 0f);
		pro2.setProgressColor(1f, 0f, 0f, 100f);
		pro2.setProgress(mission2Progress);
		gunUIEntity.attachChild(pro2);

		TiledSprite bulletSpeedCover = new TiledSprite(bulletSpeedSP.getX(),
				bulletSpeedSP.getY(), resourcesManager.progressBarTR, vbom);
		bulletSpeedCover.setCurrentTileIndex(1);
		gunUIEntity.attachChild(bulletSpeedCover);

		bulletBonusTxt = new Text(gunProgressBarXPos, 210,
				resourcesManager.mFontSamllMedium, "Bonus",new TextOptions(HorizontalAlign.CENTER), vbom);

		gunUIEntity.attachChild(bulletBonusTxt);

		bulletBonusCurrentTxt = new Text(0, 0,
				resourcesManager.mFontSamllMedium, "     ",new TextOptions(HorizontalAlign.CENTER), vbom);

		bulletBonusCurrentTxt.setPosition(
				bulletBonusTxt.getX() + bulletBonusTxt.getWidth() + 10,
				bulletBonusTxt.getY());

		gunUIEntity.attachChild(bulletBonusCurrentTxt);

		arrowBonus = new Sprite(0, 0, resourcesManager.arrowTR, vbom);
		arrowBonus.setPosition(
				bulletBonusCurrentTxt.getX()
						+ bulletBonusCurrentTxt.getWidth() + 5,
				bulletBonusTxt.getY() + 10);

		gunUIEntity.attachChild(arrowBonus);

		bulletBonusNextTxt = new Text(0, 0,
				resourcesManager.mFontSamllMediumY, "       ",new TextOptions(HorizontalAlign.CENTER),
				vbom);

		bulletBonusNextTxt.setPosition(arrowBonus.getX()
				+ arrowBonus.getWidth() + 5, bulletBonusTxt.getY());

		gunUIEntity.attachChild(bulletBonusNextTxt);

		Sprite bulletBonusSP = new Sprite(gunProgressBarXPos, 255,
				resourcesManager.progressBarTR, vbom);
		gunUIEntity.attachChild(bulletBonusSP);

		pro3 = new ProgressBar(965, bulletBonusSP.getY() + 4, 290, 20, 100, 0,
				vbom);
		pro3.setFrameColor(1f, 1f, 1f, 0f);
		pro3.setBackColor(1f, 0f, 0f, 0f);
		pro3.setProgressColor(1f, 0f, 0f, 100f);
		pro3.setProgress(mission3Progress);
		gunUIEntity.attachChild(pro3);

		TiledSprite bulletBonusSPCover = new TiledSprite(bulletBonusSP.getX(),
				bulletBonusSP.getY(), resourcesManager.progressBarTR, vbom);
		bulletBonusSPCover.setCurrentTileIndex(1);
		gunUIEntity.attachChild(bulletBonusSPCover);

		// After the Tapjoy step, a gun upgrade is bought only when the focused character is owned
		// (status 1). Otherwise the cannot buy toast appears.
		gunSelectSP = new ButtonSprite(0, 0, resourcesManager.buttonCyanTR,
				vbom, new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						SFXManager
								.playSound(resourcesManager.buttonClickSound);
						if (!Configuration.getInstance().isTapjoyConnected()) {
							Configuration.getInstance().getMyTapJoyObj()
									.connectToTapjoy();
						}
						if (Configuration.getInstance().isTapjoyConnected()) {
							Configuration.getInstance().getMyTapJoyObj()
									.callAvatarUpgradePlacements();
						}

						if (SetConfiguration.db.getCharacterStatus(
								(PAGENO)).get_character_status() == 1) {
							buyCharPower();
						} else {
							showCannotBuyToast();
						}
					}
				});

		scrollScene.registerTouchArea(gunSelectSP);

		gunSelectSP.setHeight(avtaartSelectSPHeight);
		gunSelectSP.setWidth(avtaartSelectSPWidth);
		// Centred horizontally, 220 px into the gun row.
		gunSelectSP
				.setPosition(
						(CAMERA_WIDTH - gunSelectSP.getWidth()) / 2,
						220);

		gunUIEntity.attachChild(gunSelectSP);

		// Twelve spaces reserve capacity for the price, FREE or Max label written by
		// setAvtaarGunStatus.
		gunSelectText = new Text(0, 0, resourcesManager.mFontMedium,
				"            ",new TextOptions(HorizontalAlign.CENTER), vbom);
		gunSelectText.setPosition(gunSelectSP.getX()
				+ (gunSelectSP.getWidth() - gunSelectText.getWidth()) / 2,
				gunSelectSP.getY()
						+ (gunSelectSP.getHeight() - gunSelectText.getHeight())
						/ 2);
		gunUIEntity.attachChild(gunSelectText);

		smallcoinGun = new Sprite(0, 0, resourcesManager.smallCoinTR, vbom);
		smallcoinGun.setWidth(50);
		smallcoinGun.setHeight(50);
		smallcoinGun.setPosition(gunSelectText.getX()
				+ gunSelectText.getWidth() + 10, gunSelectSP.getY()
				+ ((avtaartSelectSPHeight - smallcoinGun.getHeight()) / 2));
		gunUIEntity.attachChild(smallcoinGun);

		// The lock sits 80 px left of the upgrade label. loackImageUpdate shows or hides it
		// according to whether the focused character is owned.
		gunLockSP = new Sprite(gunSelectText.getX() - 80,
				smallcoinGun.getY() - 15, resourcesManager.lockTR, vbom);
		gunLockSP.setWidth(50);
		gunLockSP.setHeight(50);
		gunLockSP.setPosition(
				gunSelectText.getX() - 80,
				gunSelectSP.getY()
						+ ((avtaartSelectSPHeight - gunLockSP.getHeight()) / 2));

		gunUIEntity.attachChild(gunLockSP);

		// Fills the bars once for the character in PAGENO. Later refreshes come through
		// setAvtaarGunStatus.
		gunProgressValuesUpdate();
		charSceneEntity.attachChild(gunUIEntity);

	}

	/**
	 * Upgrades the focused character's gun by one level while it is below 5, and does nothing at
	 * 5. The price is the next level's entry, so level 2 reads item 3. The balance and spend are
	 * saved, and the stored power count is read and incremented. The local counts are then
	 * reloaded and setAvtaarGunStatus redraws the row.
	 */
	private void buyCharPower() {
		Integer gunCount = arrCharGunCount.get(PAGENO - 1);
		if (gunCount < 5) {
			int coins = Configuration.getInstance().getCoin();
			int powerCoin = arrCharGunPowerSet.get(PAGENO - 1)
					.get(gunCount + 1).getGunPrice();
			// An exact match is enough. For example, 500 coins at a price of 300 leaves 200,
			// written to Configuration and the database.
			if (coins >= powerCoin) {
				int remainingCoins = coins - powerCoin;
				Configuration.getInstance().setCoin(remainingCoins);
				SetConfiguration.db.updateCoin(remainingCoins);
				
				updateTotalCoinSpend(powerCoin);
				
				SubMenuScene.coinText.setText(Integer.toString(Configuration
						.getInstance().getCoin()));
				SetConfiguration.db.updateCharacterPowerCount(PAGENO,
						(SetConfiguration.db.getCharacterStatus(PAGENO)
								.get_character_power_count()) + 1);
				arrCharGunCount = getCharacterGunCountDatabase();
				setAvtaarGunStatus();

				SFXManager.playSound(resourcesManager.powerUpSound);

				if (!MainScene.missionProgressHandle.missionSpendCoinsFlag) {
					MainScene.missionProgressHandle.checkSpendCoinsMission(
							mainMenuScene, powerCoin, true);
				}

			} else {
				showCannotBuyToast();
			}

		}

	}

	/**
	 * A Toast must be shown from the UI thread, so the toast is posted there from the engine's
	 * touch callbacks.
	 */
	private void showCannotBuyToast() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "cannot buy", Toast.LENGTH_LONG)
						.show();
			}
		});
	}

	/**
	 * Converts the current gun's stats into integer percentages of fixed maxima: bullets out of
	 * 1025, bonus out of 425 and speed out of 6. Integer division truncates, so 300 bullets gives
	 * 30000 / 1025 = 29, and speed 4 gives 400 / 6 = 66.
	 */
	private void gunProgressValuesUpdate() {
		int MaxMissionBulletValue = 1025;
		int MaxMissionBonusValue = 425;
		int MaxMissionSpeedValue = 6;

		Integer gunCount = arrCharGunCount.get(PAGENO - 1);

		CharGunPowerItem gunPropertyCurrent = arrCharGunPowerSet.get(PAGENO - 1)
				.get(gunCount);

		int bulletCountCurrent = gunPropertyCurrent.getGunBulletCount();
		int bulletBonusCurrent = gunPropertyCurrent.getGunBonus();
		int bulletSpeedCurrent = gunPropertyCurrent.getGunBulletSpeed();

		int bulletCountTotal = MaxMissionBulletValue;
		int bulletBonusTotal = MaxMissionBonusValue;
		int bulletSpeedTotal = MaxMissionSpeedValue;

		mission1Progress = bulletCountCurrent * 100 / bulletCountTotal;
		mission2Progress = bulletBonusCurrent * 100 / bulletBonusTotal;
		mission3Progress = bulletSpeedCurrent * 100 / bulletSpeedTotal;

		// pro2 sits in the Speed row and pro3 in the Bonus row, so they take the speed and bonus
		// percentages respectively.
		pro1.setProgress(mission1Progress);
		pro2.setProgress(mission3Progress);
		pro3.setProgress(mission2Progress);

	}

	/**
	 * Creates the 433x250 pager at y 80 with no background, a back-out ease and this class as page
	 * listener. It then fills the pager with the five character pages.
	 */
	private void scrollScene() {
		scrollScene = new ScrollScene(scrollSceneWidth, scrollSceneHeight);
		scrollScene.setPosition(0, scrollSceneYPos);

		scrollScene.setOffset(0);
		scrollScene.setBackgroundEnabled(false);
		scrollScene.setEaseFunction(EaseBackOut.getInstance());
		scrollScene.registerScrollScenePageListener(this);

		// With binding on ACTION_DOWN, the move and up events of a touch keep going to the area
		// that received the down event. The close tile's ACTION_UP handling depends on this.
		scrollScene.setTouchAreaBindingOnActionDownEnabled(true);

		addAvtaar();
	}

	/**
	 * Builds five identical page stacks. Each is a transparent page rectangle holding an entity
	 * with a highlight frame, a background and a looping animated character at 100 ms per frame.
	 * Every card starts at its unfocused size, and character 5 also gets an unlock overlay. Pages
	 * are added in character order, so page index i is character i + 1.
	 */
	private void addAvtaar() {
		page1 = new Rectangle(0, 0, scrollSceneWidth, scrollSceneHeight, vbom);
		page1.setAlpha(0);
		page2 = new Rectangle(0, 0, scrollSceneWidth, scrollSceneHeight, vbom);
		page2.setAlpha(0);
		page3 = new Rectangle(0, 0, scrollSceneWidth, scrollSceneHeight, vbom);
		page3.setAlpha(0);
		page4 = new Rectangle(0, 0, scrollSceneWidth, scrollSceneHeight, vbom);
		page4.setAlpha(0);
		page5 = new Rectangle(0, 0, scrollSceneWidth, scrollSceneHeight, vbom);
		page5.setAlpha(0);

		actualEntityWidth = 306;
		actualEntityHeight = 200;

		scaledEntityWidth = 430;
		scaledEntityHeight = 270;

		actualChar1Width = 240;
		actualChar1Height = 129;
		scaledChar1Width = 300;
		scaledChar1Height = 161;

		actualChar2Width = 208;
		actualChar2Height = 129;
		scaledChar2Width = 260;
		scaledChar2Height = 162;

		actualChar3Width = 221;
		actualChar3Height = 100;
		scaledChar3Width = 276;
		scaledChar3Height = 124;

		actualChar4Width = 229;
		actualChar4Height = 131;
		scaledChar4Width = 286;
		scaledChar4Height = 164;

		actualChar5Width = 220;
		actualChar5Height = 114;
		scaledChar5Width = 275;
		scaledChar5Height = 143;

		xgapBtwHighlightandBG = 25;
		ygapBtwHighlightandBG = 25;

		// The second term uses integer division: (433 - 306) / 2 = 63 for the unfocused card and
		// (433 - 430) / 2 = 1 for the focused one. Both results are added to the pager's left
		// margin, (CAMERA_WIDTH - 433) / 2.
		entityActualXPos = (CAMERA_WIDTH - scrollSceneWidth) / 2
				+ (scrollSceneWidth - actualEntityWidth) / 2;

		entityScaledXPos = (CAMERA_WIDTH - scrollSceneWidth) / 2
				+ (scrollSceneWidth - scaledEntityWidth) / 2;

		entity1 = new Entity(0, 0);

		char1BGHighlight = new Sprite(0, 0, resourcesManager.charHighlightTR,
				vbom);
		entity1.attachChild(char1BGHighlight);

		char1BG = new Sprite(xgapBtwHighlightandBG / 2,
				ygapBtwHighlightandBG / 2, resourcesManager.bgMenuTR, vbom);
		entity1.attachChild(char1BG);

		char1 = new AnimatedSprite(0, 0, resourcesManager.avtaarTR1, vbom);
		char1.animate(100);
		entity1.attachChild(char1);

		setActualWidthAndHeightAvtaarEntity1();

		entity2 = new Entity(0, 0);

		char2BGHighlight = new Sprite(0, 0, resourcesManager.charHighlightTR,
				vbom);
		entity2.attachChild(char2BGHighlight);

		char2BG = new Sprite(xgapBtwHighlightandBG / 2,
				ygapBtwHighlightandBG / 2, resourcesManager.bgMenuTR, vbom);
		entity2.attachChild(char2BG);

		char2 = new AnimatedSprite(0, 0, resourcesManager.avtaarTR2, vbom);
		char2.animate(100);
		entity2.attachChild(char2);

		setActualWidthAndHeightAvtaarEntity2();

		entity3 = new Entity(0, 0);

		char3BGHighlight = new Sprite(0, 0, resourcesManager.charHighlightTR,
				vbom);
		entity3.attachChild(char3BGHighlight);

		char3BG = new Sprite(xgapBtwHighlightandBG / 2,
				ygapBtwHighlightandBG / 2, resourcesManager.bgMenuTR, vbom);
		entity3.attachChild(char3BG);

		char3 = new AnimatedSprite(0, 0, resourcesManager.avtaarTR3, vbom);
		char3.animate(100);
		entity3.attachChild(char3);

		setActualWidthAndHeightAvtaarEntity3();

		entity4 = new Entity(0, 0);

		char4BGHighlight = new Sprite(0, 0, resourcesManager.charHighlightTR,
				vbom);
		entity4.attachChild(char4BGHighlight);

		char4BG = new Sprite(xgapBtwHighlightandBG / 2,
				ygapBtwHighlightandBG / 2, resourcesManager.bgMenuTR, vbom);
		entity4.attachChild(char4BG);

		char4 = new AnimatedSprite(0, 0, resourcesManager.avtaarTR4, vbom);
		char4.animate(100);
		entity4.attachChild(char4);

		setActualWidthAndHeightAvtaarEntity4();

		entity5 = new Entity(0, 0);

		char5BGHighlight = new Sprite(0, 0, resourcesManager.charHighlightTR,
				vbom);
		entity5.attachChild(char5BGHighlight);

		char5BG = new Sprite(xgapBtwHighlightandBG / 2,
				ygapBtwHighlightandBG / 2, resourcesManager.bgMenuTR, vbom);
		entity5.attachChild(char5BG);

		char5 = new AnimatedSprite(0, 0, resourcesManager.avtaarTR5, vbom);
		char5.animate(100);
		entity5.attachChild(char5);

		// Overlay for character 5. It is visible only when that page is focused and the level is
		// below levelLimit, and the same rule runs again each time the card is enlarged.
		lock5 = new Sprite(0, char5.getY() + 150, resourcesManager.avtaarUnlockTR, vbom);
		entity5.attachChild(lock5);
		
		int levelId = Configuration.getInstance().getLevel();
		
		if(PAGENO != 5){
			lock5.setVisible(false);
		}else{
			if(levelId < levelLimit)
			{
				lock5.setVisible(true);
			}else{
				lock5.setVisible(false);
			} 
		}

		setActualWidthAndHeightAvtaarEntity5();

		// Every page shares the same origin: the pager's left margin and y 100. The scroll scene
		// places the pages side by side itself.
		page1.setPosition((CAMERA_WIDTH - scrollSceneWidth) / 2, 100);
		page2.setPosition((CAMERA_WIDTH - scrollSceneWidth) / 2, 100);
		page3.setPosition((CAMERA_WIDTH - scrollSceneWidth) / 2, 100);
		page4.setPosition((CAMERA_WIDTH - scrollSceneWidth) / 2, 100);
		page5.setPosition((CAMERA_WIDTH - scrollSceneWidth) / 2, 100);

		page1.attachChild(entity1);
		page2.attachChild(entity2);
		page3.attachChild(entity3);
		page4.attachChild(entity4);
		page5.attachChild(entity5);

		scrollScene.addPage(page1);
		scrollScene.addPage(page2);
		scrollScene.addPage(page3);
		scrollScene.addPage(page4);
		scrollScene.addPage(page5);

		// Builds the dots now that the pages exist. setCharacterScene rebuilds them once more.
		setPageIndicator();
	}

	/**
	 * Enlarges card 1 for the focused state. The highlight shows at 430x270, the background
	 * becomes 405x245, and the 300x161 character is centred at (65, 54.5). The card moves to y
	 * (250 - 270) / 2 = -10, so it overflows the page evenly at top and bottom.
	 */
	private void setScaledWidthAndHeightAvtaarEntity1() {
		char1BGHighlight.setWidth(scaledEntityWidth);
		char1BGHighlight.setHeight(scaledEntityHeight);
		char1BGHighlight.setVisible(true);

		char1BG.setWidth(scaledEntityWidth - xgapBtwHighlightandBG);
		char1BG.setHeight(scaledEntityHeight - ygapBtwHighlightandBG);

		char1.setWidth(scaledChar1Width);
		char1.setHeight(scaledChar1Height);

		char1.setPosition(
				char1BGHighlight.getX()
						+ (char1BGHighlight.getWidth() - char1.getWidth()) / 2,
				char1BGHighlight.getY()
						+ (char1BGHighlight.getHeight() - char1.getHeight())
						/ 2);
		entity1.setPosition(entityScaledXPos, (scrollSceneHeight - scaledEntityHeight)/2);
	
	
	}

	/**
	 * Same enlargement for card 2. Its 260x162 character centres at (85, 54) inside the 430x270
	 * frame.
	 */
	private void setScaledWidthAndHeightAvtaarEntity2() {
		char2BGHighlight.setWidth(scaledEntityWidth);
		char2BGHighlight.setHeight(scaledEntityHeight);
		char2BGHighlight.setVisible(true);

		char2BG.setWidth(scaledEntityWidth - xgapBtwHighlightandBG);
		char2BG.setHeight(scaledEntityHeight - ygapBtwHighlightandBG);

		char2.setWidth(scaledChar2Width);
		char2.setHeight(scaledChar2Height);

		char2.setPosition(
				char2BGHighlight.getX()
						+ (char2BGHighlight.getWidth() - char2.getWidth()) / 2,
				char2BGHighlight.getY()
						+ (char2BGHighlight.getHeight() - char2.getHeight())
						/ 2);

	
		entity2.setPosition(entityScaledXPos, (scrollSceneHeight - scaledEntityHeight)/2);

	}

	/**
	 * Same enlargement for card 3. Its 276x124 character centres at (77, 73).
	 */
	private void setScaledWidthAndHeightAvtaarEntity3() {
		char3BGHighlight.setWidth(scaledEntityWidth);
		char3BGHighlight.setHeight(scaledEntityHeight);
		char3BGHighlight.setVisible(true);

		char3BG.setWidth(scaledEntityWidth - xgapBtwHighlightandBG);
		char3BG.setHeight(scaledEntityHeight - ygapBtwHighlightandBG);

		char3.setWidth(scaledChar3Width);
		char3.setHeight(scaledChar3Height);

		char3.setPosition(
				char3BGHighlight.getX()
						+ (char3BGHighlight.getWidth() - char3.getWidth()) / 2,
				char3BGHighlight.getY()
						+ (char3BGHighlight.getHeight() - char3.getHeight())
						/ 2);
	
		
		entity3.setPosition(entityScaledXPos, (scrollSceneHeight - scaledEntityHeight)/2);
	}

	/**
	 * Same enlargement for card 4. Its 286x164 character centres at (72, 53).
	 */
	private void setScaledWidthAndHeightAvtaarEntity4() {
		char4BGHighlight.setWidth(scaledEntityWidth);
		char4BGHighlight.setHeight(scaledEntityHeight);
		char4BGHighlight.setVisible(true);

		char4BG.setWidth(scaledEntityWidth - xgapBtwHighlightandBG);
		char4BG.setHeight(scaledEntityHeight - ygapBtwHighlightandBG);

		char4.setWidth(scaledChar4Width);
		char4.setHeight(scaledChar4Height);

		char4.setPosition(
				char4BGHighlight.getX()
						+ (char4BGHighlight.getWidth() - char4.getWidth()) / 2,
				char4BGHighlight.getY()
						+ (char4BGHighlight.getHeight() - char4.getHeight())
						/ 2);

		entity4.setPosition(entityScaledXPos, (scrollSceneHeight - scaledEntityHeight)/2);
	}

	/**
	 * Same enlargement for card 5. Its 275x143 character centres at (77.5, 63.5). The overlay
	 * takes the character's width and x and sits 40 px lower, at y 103.5. Its visibility is
	 * rechecked here against PAGENO and levelLimit.
	 */
	private void setScaledWidthAndHeightAvtaarEntity5() {
		char5BGHighlight.setWidth(scaledEntityWidth);
		char5BGHighlight.setHeight(scaledEntityHeight);
		char5BGHighlight.setVisible(true);

		char5BG.setWidth(scaledEntityWidth - xgapBtwHighlightandBG);
		char5BG.setHeight(scaledEntityHeight - ygapBtwHighlightandBG);

		char5.setWidth(scaledChar5Width);
		char5.setHeight(scaledChar5Height);

		char5.setPosition(
				char5BGHighlight.getX()
						+ (char5BGHighlight.getWidth() - char5.getWidth()) / 2,
				char5BGHighlight.getY()
						+ (char5BGHighlight.getHeight() - char5.getHeight())
						/ 2);
		
		lock5.setWidth(scaledChar5Width);
		lock5.setPosition(
				char5BGHighlight.getX()
						+ (char5BGHighlight.getWidth() - char5.getWidth()) / 2,
				char5BGHighlight.getY()
						+ (char5BGHighlight.getHeight() - char5.getHeight())
						/ 2 + 40);
		
		int levelId = Configuration.getInstance().getLevel();
		
		if(PAGENO != 5){
			lock5.setVisible(false);
		}else{
			if(levelId < levelLimit)
			{
				lock5.setVisible(true);
			}else{
				lock5.setVisible(false);
			} 
		}
		
		entity5.setPosition(entityScaledXPos, (scrollSceneHeight - scaledEntityHeight)/2);

	}

	/**
	 * Returns card 1 to its unfocused size. The highlight is hidden, the background is 281x175,
	 * and the 240x129 character is centred at (33, 35.5). The card sits at y (250 - 200) / 2 = 25.
	 */
	private void setActualWidthAndHeightAvtaarEntity1() {
		char1BGHighlight.setWidth(actualEntityWidth);
		char1BGHighlight.setHeight(actualEntityHeight);
		char1BGHighlight.setVisible(false);

		char1BG.setWidth(actualEntityWidth - xgapBtwHighlightandBG);
		char1BG.setHeight(actualEntityHeight - ygapBtwHighlightandBG);

		char1.setWidth(actualChar1Width);
		char1.setHeight(actualChar1Height);

		char1.setPosition(
				char1BGHighlight.getX()
						+ (char1BGHighlight.getWidth() - char1.getWidth()) / 2,
				char1BGHighlight.getY()
						+ (char1BGHighlight.getHeight() - char1.getHeight())
						/ 2);

		entity1.setPosition(entityActualXPos, (scrollSceneHeight - actualEntityHeight)/2);

	}

	/**
	 * Unfocused card 2: its 208x129 character centres at (49, 35.5) inside the 306x200 frame.
	 */
	private void setActualWidthAndHeightAvtaarEntity2() {
		char2BGHighlight.setWidth(actualEntityWidth);
		char2BGHighlight.setHeight(actualEntityHeight);
		char2BGHighlight.setVisible(false);

		char2BG.setWidth(actualEntityWidth - xgapBtwHighlightandBG);
		char2BG.setHeight(actualEntityHeight - ygapBtwHighlightandBG);

		char2.setWidth(actualChar2Width);
		char2.setHeight(actualChar2Height);

		char2.setPosition(
				char2BGHighlight.getX()
						+ (char2BGHighlight.getWidth() - char2.getWidth()) / 2,
				char2BGHighlight.getY()
						+ (char2BGHighlight.getHeight() - char2.getHeight())
						/ 2);
	
		entity2.setPosition(entityActualXPos, (scrollSceneHeight - actualEntityHeight)/2);
	
	}

	/**
	 * Unfocused card 3: its 221x100 character centres at (42.5, 50).
	 */
	private void setActualWidthAndHeightAvtaarEntity3() {
		char3BGHighlight.setWidth(actualEntityWidth);
		char3BGHighlight.setHeight(actualEntityHeight);
		char3BGHighlight.setVisible(false);

		char3BG.setWidth(actualEntityWidth - xgapBtwHighlightandBG);
		char3BG.setHeight(actualEntityHeight - ygapBtwHighlightandBG);

		char3.setWidth(actualChar3Width);
		char3.setHeight(actualChar3Height);

		char3.setPosition(
				char3BGHighlight.getX()
						+ (char3BGHighlight.getWidth() - char3.getWidth()) / 2,
				char3BGHighlight.getY()
						+ (char3BGHighlight.getHeight() - char3.getHeight())
						/ 2);
	
		entity3.setPosition(entityActualXPos, (scrollSceneHeight - actualEntityHeight)/2);

	}

	/**
	 * Unfocused card 4: its 229x131 character centres at (38.5, 34.5).
	 */
	private void setActualWidthAndHeightAvtaarEntity4() {
		char4BGHighlight.setWidth(actualEntityWidth);
		char4BGHighlight.setHeight(actualEntityHeight);
		char4BGHighlight.setVisible(false);

		char4BG.setWidth(actualEntityWidth - xgapBtwHighlightandBG);
		char4BG.setHeight(actualEntityHeight - ygapBtwHighlightandBG);

		char4.setWidth(actualChar4Width);
		char4.setHeight(actualChar4Height);

		char4.setPosition(
				char4BGHighlight.getX()
						+ (char4BGHighlight.getWidth() - char4.getWidth()) / 2,
				char4BGHighlight.getY()
						+ (char4BGHighlight.getHeight() - char4.getHeight())
						/ 2);
		
		entity4.setPosition(entityActualXPos, (scrollSceneHeight - actualEntityHeight)/2);

	}

	/**
	 * Unfocused card 5: its 220x114 character centres at (43, 43), and the overlay follows at y 83
	 * with width 220. This path does not change the overlay's visibility.
	 */
	private void setActualWidthAndHeightAvtaarEntity5() {
		char5BGHighlight.setWidth(actualEntityWidth);
		char5BGHighlight.setHeight(actualEntityHeight);
		char5BGHighlight.setVisible(false);

		char5BG.setWidth(actualEntityWidth - xgapBtwHighlightandBG);
		char5BG.setHeight(actualEntityHeight - ygapBtwHighlightandBG);

		char5.setWidth(actualChar5Width);
		char5.setHeight(actualChar5Height);

		char5.setPosition(
				char5BGHighlight.getX()
						+ (char5BGHighlight.getWidth() - char5.getWidth()) / 2,
				char5BGHighlight.getY()
						+ (char5BGHighlight.getHeight() - char5.getHeight())
						/ 2);

		lock5.setWidth(actualChar5Width);
		lock5.setPosition(
				char5BGHighlight.getX()
						+ (char5BGHighlight.getWidth() - char5.getWidth()) / 2,
				char5BGHighlight.getY()
						+ (char5BGHighlight.getHeight() - char5.getHeight())
						/ 2 +40);
		
		entity5.setPosition(entityActualXPos, (scrollSceneHeight - actualEntityHeight)/2);
	}

	/**
	 * Close control at the top right, 125 px in from the right edge and 25 px down. It is a tile
	 * scaled by 1.2 with a 45 px cross drawn on it.
	 */
	private void closeSceneEntity() {

		Entity entityClose = new Entity(CAMERA_WIDTH - 100 - 25, 25);

		backBG = new TiledSprite(0, 0, resourcesManager.powerShowBgTR, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press plays the click sound, and the close happens on release. The tile leaves
				// the scroll scene's touch list, the screen hides, the child scene is cleared and
				// the sub menu restores its highlight. Other actions return false, so they are not
				// consumed.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					SFXManager.playSound(resourcesManager.buttonClickSound);
					break;

				case TouchEvent.ACTION_UP:
					scrollScene.unregisterTouchArea(backBG);
					charSceneEntity.setVisible(false);
					mainMenuScene.clearChildScene();
					subMenuScene.highLightSubMenuAfterCloseCharcterScene();
					break;
				default:
					return false;

				}
				return true;
			}
		};
		backBG.setScale(1.2f);
		backBG.setCurrentTileIndex(0);
		entityClose.attachChild(backBG);

		TiledSprite closeSp = new TiledSprite(20, 20,
				resourcesManager.plusCrossTR, vbom);
		closeSp.setWidth(45);
		closeSp.setHeight(45);
		closeSp.setCurrentTileIndex(1);
		entityClose.attachChild(closeSp);

		charSceneEntity.attachChild(entityClose);
		
		// Registered on the scroll scene, like the other buttons on this screen.
		scrollScene.registerTouchArea(backBG);

	}

	/**
	 * Each time the pager is fetched, PAGENO is reloaded from the saved character and the pager
	 * jumps to it. The close tile is registered again, because releasing it unregisters it.
	 */
	public ScrollScene getScrollScene() {
		DatabaseHandler db = SetConfiguration.db;
		int player = db.getSetting().get_character();
		PAGENO = player;
		scrollScene.selectPage(PAGENO - 1);
		scrollScene.moveToPage(PAGENO - 1);
		scrollScene.registerTouchArea(backBG);
		return scrollScene;
	}

	public Entity getCharSceneEntity() {
		return charSceneEntity;
	}

	/**
	 * Every page index from 0 to 4 does the same thing: PAGENO becomes index + 1, the cards and
	 * texts refresh for that index, and the scroll sound plays. Any other index leaves PAGENO
	 * unchanged, though the dots are still redrawn.
	 */
	@Override
	public void onMoveToPageStarted(int pPageNumber) {
		// Both counters start at pPageNumber, so the pre-increment gives index + 1 whichever one a
		// case uses. For example, page 0 gives PAGENO 1.
		int firstPageNo = pPageNumber, otherPageNo = pPageNumber;
		switch (pPageNumber) {
		case 0:
			PAGENO = ++firstPageNo;
			updateCharacterDatabase(pPageNumber);
			SFXManager.playSound(resourcesManager.avtaartScrollSound);
			break;
		case 1:
			PAGENO = ++otherPageNo;
			updateCharacterDatabase(pPageNumber);
			SFXManager.playSound(resourcesManager.avtaartScrollSound);
			break;
		case 2:
			PAGENO = ++otherPageNo;
			updateCharacterDatabase(pPageNumber);
			SFXManager.playSound(resourcesManager.avtaartScrollSound);
			break;
		case 3:
			PAGENO = ++otherPageNo;
			updateCharacterDatabase(pPageNumber);
			SFXManager.playSound(resourcesManager.avtaartScrollSound);
			break;
		case 4:
			PAGENO = ++otherPageNo;
			updateCharacterDatabase(pPageNumber);
			SFXManager.playSound(resourcesManager.avtaartScrollSound);
			break;
		}
		updatePageIndicator();

	}

	/**
	 * Writes nothing to the database. It enlarges the card at pPageNumber, shrinks the other four,
	 * and refreshes the details, the select button and the gun row. PAGENO must already equal
	 * pPageNumber + 1, because setAvtaarGunStatus and the lock checks read PAGENO.
	 */
	private void updateCharacterDatabase(int pPageNumber) {

		switch (pPageNumber) {
		case 0:

			setScaledWidthAndHeightAvtaarEntity1();

			setActualWidthAndHeightAvtaarEntity2();
			setActualWidthAndHeightAvtaarEntity3();
			setActualWidthAndHeightAvtaarEntity4();
			setActualWidthAndHeightAvtaarEntity5();
			setAvtaarDetail(pPageNumber);
			setAvtaarSelectButtonStatus(pPageNumber);
			setAvtaarGunStatus();
			break;

		case 1:

			setScaledWidthAndHeightAvtaarEntity2();

			setActualWidthAndHeightAvtaarEntity1();
			setActualWidthAndHeightAvtaarEntity3();
			setActualWidthAndHeightAvtaarEntity4();
			setActualWidthAndHeightAvtaarEntity5();
			setAvtaarDetail(pPageNumber);
			setAvtaarSelectButtonStatus(pPageNumber);
			setAvtaarGunStatus();
			break;
		case 2:

			setScaledWidthAndHeightAvtaarEntity3();

			setActualWidthAndHeightAvtaarEntity2();
			setActualWidthAndHeightAvtaarEntity1();
			setActualWidthAndHeightAvtaarEntity4();
			setActualWidthAndHeightAvtaarEntity5();
			setAvtaarDetail(pPageNumber);
			setAvtaarSelectButtonStatus(pPageNumber);
			setAvtaarGunStatus();
			break;
		case 3:

			setScaledWidthAndHeightAvtaarEntity4();

			setActualWidthAndHeightAvtaarEntity2();
			setActualWidthAndHeightAvtaarEntity3();
			setActualWidthAndHeightAvtaarEntity1();
			setActualWidthAndHeightAvtaarEntity5();
			setAvtaarDetail(pPageNumber);
			setAvtaarSelectButtonStatus(pPageNumber);
			setAvtaarGunStatus();
			break;
		case 4:

			setScaledWidthAndHeightAvtaarEntity5();

			setActualWidthAndHeightAvtaarEntity2();
			setActualWidthAndHeightAvtaarEntity3();
			setActualWidthAndHeightAvtaarEntity4();
			setActualWidthAndHeightAvtaarEntity1();
			setAvtaarDetail(pPageNumber);
			setAvtaarSelectButtonStatus(pPageNumber);
			setAvtaarGunStatus();
			break;
		}
	}

	/**
	 * Redraws the gun row for PAGENO from its gun level. Below 5, it shows current and next-level
	 * values with arrows and the next price. At exactly 5, it shows current values only, labels
	 * the button Max and leaves it unregistered. Any other count only unregisters the button.
	 */
	private void setAvtaarGunStatus() {

		Integer gunCount = arrCharGunCount.get(PAGENO-1);
		if (gunCount < 5) {
			// Removing the button before adding it back keeps repeated refreshes from putting it
			// in the touch list more than once.
			scrollScene.unregisterTouchArea(gunSelectSP);
			scrollScene.registerTouchArea(gunSelectSP);

			// At level 2, for example, only frame 2 is visible, inner tiles 0 to 2 switch to tile
			// 0, and tiles 3 to 5 stay on tile 4.
			for (int i = 0; i < arrGunBG.size(); i++) {
				if (i == gunCount) {
					arrGunBG.get(i).setVisible(true);
				} else {
					arrGunBG.get(i).setVisible(false);
				}

			}

			CharGunPowerItem gunPropertyCurrent = arrCharGunPowerSet.get(PAGENO-1)
					.get(gunCount);
			CharGunPowerItem gunPropertyNext = arrCharGunPowerSet.get(PAGENO-1).get(
					gunCount + 1);

			for (int i = 0; i < arrGunBGMenu.size(); i++) {
				if (i <= gunCount) {
					arrGunBGMenu.get(i).setCurrentTileIndex(0);
				} else {
					arrGunBGMenu.get(i).setCurrentTileIndex(4);
				}

			}

			arrowCount.setVisible(true);
			bulletCountNextTxt.setVisible(true);

			arrowSpeed.setVisible(true);
			bulletSpeedNextTxt.setVisible(true);

			arrowBonus.setVisible(true);
			bulletBonusNextTxt.setVisible(true);

			// Speed values get an x suffix, for example 3x. Count and bonus values are shown as
			// plain numbers.
			bulletCountCurrentTxt.setText(Integer.toString(gunPropertyCurrent
					.getGunBulletCount()));
			bulletCountNextTxt.setText(Integer.toString(gunPropertyNext
					.getGunBulletCount()));

			bulletSpeedCurrentTxt.setText(Integer.toString(gunPropertyCurrent
					.getGunBulletSpeed()) + "x");
			bulletSpeedNextTxt.setText(Integer.toString(gunPropertyNext
					.getGunBulletSpeed()) + "x");

			bulletBonusCurrentTxt.setText(Integer.toString(gunPropertyCurrent
					.getGunBonus()));
			
		
			
			// Constants.BONUS is set to the focused character's current gun bonus on every
			// refresh, so browsing pages also changes this global value.
			Constants.BONUS = gunPropertyCurrent
					.getGunBonus();
			
			
			bulletBonusNextTxt.setText(Integer.toString(gunPropertyNext
					.getGunBonus()));

			// The values changed width, so each row is laid out again from its label: current
			// value, arrow, then next value.
			bulletCountCurrentTxt.setPosition(
					bulletCountTxt.getX() + bulletCountTxt.getWidth() + 10,
					bulletCountTxt.getY());

			arrowCount.setPosition(bulletCountCurrentTxt.getX()
					+ bulletCountCurrentTxt.getWidth() + 5,
					bulletCountTxt.getY() + 10);

			bulletCountNextTxt.setPosition(arrowCount.getX()
					+ arrowCount.getWidth() + 5, bulletCountTxt.getY());

			bulletSpeedCurrentTxt.setPosition(
					bulletSpeedTxt.getX() + bulletSpeedTxt.getWidth() + 10,
					bulletSpeedTxt.getY());

			arrowSpeed.setPosition(bulletSpeedCurrentTxt.getX()
					+ bulletSpeedCurrentTxt.getWidth() + 5,
					bulletSpeedTxt.getY() + 10);

			bulletSpeedNextTxt.setPosition(arrowSpeed.getX()
					+ arrowSpeed.getWidth() + 5, bulletSpeedTxt.getY());

			bulletBonusCurrentTxt.setPosition(
					bulletBonusTxt.getX() + bulletBonusTxt.getWidth() + 10,
					bulletBonusTxt.getY());

			arrowBonus.setPosition(bulletBonusCurrentTxt.getX()
					+ bulletBonusCurrentTxt.getWidth() + 5,
					bulletBonusTxt.getY() + 10);

			bulletBonusNextTxt.setPosition(arrowBonus.getX()
					+ arrowBonus.getWidth() + 5, bulletBonusTxt.getY());

			int gunPrice = arrCharGunPowerSet.get(PAGENO - 1)
					.get(gunCount + 1).getGunPrice();

			// A zero price shows FREE and also hides the coin icon below.
			if (gunPrice == 0) {
				gunSelectText.setText("FREE");

			} else {

				gunSelectText.setText(Integer
						.toString(arrCharGunPowerSet.get(PAGENO - 1)
								.get(gunCount + 1).getGunPrice()));
			}

			gunSelectText.setPosition(
					gunSelectSP.getX()
							+ (gunSelectSP.getWidth() - gunSelectText
									.getWidth()) / 2,
					gunSelectSP.getY()
							+ (gunSelectSP.getHeight() - gunSelectText
									.getHeight()) / 2);

			smallcoinGun.setPosition(
					gunSelectText.getX() + gunSelectText.getWidth() + 10,
					gunSelectSP.getY()
							+ ((avtaartSelectSPHeight - smallcoinGun
									.getHeight()) / 2));
			if (gunPrice == 0) {
				smallcoinGun.setVisible(false);
			} else {
				smallcoinGun.setVisible(true);
			}

			loackImageUpdate();
			gunProgressValuesUpdate();
		} else {
			
			
			scrollScene.unregisterTouchArea(gunSelectSP);
			// The top level: there is no next gun, so only the current entry is read and the
			// arrows and next values are hidden.
			if (gunCount == 5) {
				scrollScene.unregisterTouchArea(gunSelectSP);
			for (int i = 0; i < arrGunBG.size(); i++) {
				if (i == gunCount) {
					arrGunBG.get(i).setVisible(true);
				} else {
					arrGunBG.get(i).setVisible(false);
				}

			}

			CharGunPowerItem gunPropertyCurrent = arrCharGunPowerSet.get(PAGENO-1)
					.get(gunCount);

			for (int i = 0; i < arrGunBGMenu.size(); i++) {
				if (i <= gunCount) {
					arrGunBGMenu.get(i).setCurrentTileIndex(0);
				} else {
					arrGunBGMenu.get(i).setCurrentTileIndex(4);
				}

			}

			bulletCountCurrentTxt.setText(Integer.toString(gunPropertyCurrent
					.getGunBulletCount()));

			bulletSpeedCurrentTxt.setText(Integer.toString(gunPropertyCurrent
					.getGunBulletSpeed()) + "x");

			bulletBonusCurrentTxt.setText(Integer.toString(gunPropertyCurrent
					.getGunBonus()));
			Constants.BONUS = gunPropertyCurrent
					.getGunBonus();


			bulletCountCurrentTxt.setPosition(
					bulletCountTxt.getX() + bulletCountTxt.getWidth() + 10,
					bulletCountTxt.getY());
			arrowCount.setVisible(false);
			bulletCountNextTxt.setVisible(false);

			bulletSpeedCurrentTxt.setPosition(
					bulletSpeedTxt.getX() + bulletSpeedTxt.getWidth() + 10,
					bulletSpeedTxt.getY());
			arrowSpeed.setVisible(false);
			bulletSpeedNextTxt.setVisible(false);

			bulletBonusCurrentTxt.setPosition(
					bulletBonusTxt.getX() + bulletBonusTxt.getWidth() + 10,
					bulletBonusTxt.getY());
			arrowBonus.setVisible(false);
			bulletBonusNextTxt.setVisible(false);

			gunSelectText.setText("Max");
			gunSelectText.setPosition(
					gunSelectSP.getX()
							+ (gunSelectSP.getWidth() - gunSelectText
									.getWidth()) / 2,
					gunSelectSP.getY()
							+ (gunSelectSP.getHeight() - gunSelectText
									.getHeight()) / 2);
			smallcoinGun.setVisible(false);

			loackImageUpdate();

			gunProgressValuesUpdate();
			}
		}

	}

	/**
	 * Shows the gun lock exactly when the focused character is not owned, meaning any status other
	 * than 1.
	 */
	private void loackImageUpdate() {
		DatabaseHandler db = SetConfiguration.db;
		if (db.getCharacterStatus(PAGENO).get_character_status() == 1) {

			gunLockSP.setVisible(false);
		} else {

			gunLockSP.setVisible(true);
		}

	}

	/**
	 * An owned character that is also the selected one reads Selected in yellow. An owned
	 * character that is not selected reads Try It. A character not yet owned shows its price from
	 * the database with the coin icon. The label is then re-centred and the coin placed 10 px to
	 * its right.
	 */
	private void setAvtaarSelectButtonStatus(int pPageNumber) {
		int selectedCharacterID = Configuration.getInstance()
				.getSelectedChar();
		DatabaseHandler db = SetConfiguration.db;
		if (db.getCharacterStatus(pPageNumber + 1).get_character_status() == 1) {

			if (selectedCharacterID == pPageNumber + 1) {
				avtaarSelectText.setText("Selected");
				avtaarSelectText.setColor(Color.YELLOW);
				smallcoin.setVisible(false);
			} else {
				avtaarSelectText.setText("Try It");
				avtaarSelectText.setColor(Color.WHITE);
				smallcoin.setVisible(false);
			}
		} else {
			avtaarSelectText.setText(Integer.toString(db.getCharacterStatus(
					pPageNumber + 1).get_character_buy()));
			avtaarSelectText.setColor(Color.WHITE);
			smallcoin.setVisible(true);

		}

		avtaarSelectText.setPosition(
				avtaartSelectSP.getX()
						+ (avtaartSelectSP.getWidth() - avtaarSelectText
								.getWidth()) / 2,
				avtaartSelectSP.getY()
						+ (avtaartSelectSP.getHeight() - avtaarSelectText
								.getHeight()) / 2);

		smallcoin.setPosition(
				avtaarSelectText.getX() + avtaarSelectText.getWidth() + 10,
				avtaartSelectSP.getY()
						+ ((avtaartSelectSPHeight - smallcoin.getHeight()) / 2));

	}

	/**
	 * Copies the name and the six stats of entry pPageNumber into the texts and re-centres the
	 * name in its banner.
	 */
	private void setAvtaarDetail(int pPageNumber) {

		avtaarNameText
				.setText(avtaarDetailSetArr.get(pPageNumber).getAvtaarName());
		avtaarNameText.setPosition(
				avtaarNameBG.getX()
						+ (avtaarNameBG.getWidth() - avtaarNameText.getWidth())
						/ 2, avtaarNameBG.getY() + 5);

		avtaaBulletCountText
				.setText(Integer.toString(avtaarDetailSetArr.get(pPageNumber)
						.getAvtaarBulletCount()));
		avtaaDefaultBonusText.setText(Integer.toString(avtaarDetailSetArr.get(
				pPageNumber).getAvtaarBonus()));
		avtaaBulletRangeText.setText(Integer.toString(avtaarDetailSetArr.get(
				pPageNumber).getAvtaarBulletRange()));
		avtaaAlienKillText.setText(Integer.toString(avtaarDetailSetArr.get(
				pPageNumber).getAvtaarPowerAlienKillCount()));
		avtaaCometKillText.setText(Integer.toString(avtaarDetailSetArr.get(
				pPageNumber).getAvtaarPowerMissileKillCount()));
		avtaaFishKillText.setText(Integer.toString(avtaarDetailSetArr.get(
				pPageNumber).getAvtaarPowerFishKillCount()));

		// Each stat text gets its own ScaleModifier: 0.5 s from half size to full size, as a
		// pop-in on page change. Auto-unregister removes each modifier from its text once it
		// finishes.
		ScaleModifier scaleModifier1 = new ScaleModifier(0.5f, 0.5f, 1f);
		ScaleModifier scaleModifier2 = new ScaleModifier(0.5f, 0.5f, 1f);
		ScaleModifier scaleModifier3 = new ScaleModifier(0.5f, 0.5f, 1f);
		ScaleModifier scaleModifier4 = new ScaleModifier(0.5f, 0.5f, 1f);
		ScaleModifier scaleModifier5 = new ScaleModifier(0.5f, 0.5f, 1f);
		ScaleModifier scaleModifier6 = new ScaleModifier(0.5f, 0.5f, 1f);

		avtaaBulletCountText.registerEntityModifier(scaleModifier1);
		avtaaDefaultBonusText.registerEntityModifier(scaleModifier2);
		avtaaBulletRangeText.registerEntityModifier(scaleModifier3);
		avtaaAlienKillText.registerEntityModifier(scaleModifier4);
		avtaaCometKillText.registerEntityModifier(scaleModifier5);
		avtaaFishKillText.registerEntityModifier(scaleModifier6);

		scaleModifier1.setAutoUnregisterWhenFinished(true);
		scaleModifier2.setAutoUnregisterWhenFinished(true);
		scaleModifier3.setAutoUnregisterWhenFinished(true);
		scaleModifier4.setAutoUnregisterWhenFinished(true);
		scaleModifier5.setAutoUnregisterWhenFinished(true);
		scaleModifier6.setAutoUnregisterWhenFinished(true);
		
		
		// Same rule as the card overlay: the avatar lock shows only for character 5 below
		// levelLimit.
		int levelId = Configuration.getInstance().getLevel();

		if (PAGENO != 5) {
			gunLockAvtaarSP.setVisible(false);
		} else {
			if (levelId < levelLimit) {
				gunLockAvtaarSP.setVisible(true);
			} else {
				gunLockAvtaarSP.setVisible(false);
			}
		}
	}

	/**
	 * Returns the shared static id of the focused character, 1-based.
	 */
	public int getPAGENO() {
		return PAGENO;
	}

	/**
	 * Nothing happens when the move ends. All refreshing is done when the move starts, in
	 * onMoveToPageStarted.
	 */
	@Override
	public void onMoveToPageFinished(int pPageNumber) {
	}

}
