/*
 * Builds the main menu's bottom tab bar and wires up its touch handlers, all attached to the
 * MainMenuScene given to the constructor. The bar holds five tab buttons (home, character, power,
 * mission, setting), a play button, a coin counter and an in-app purchase button. The home,
 * mission, setting and power handlers hide the other sub-scenes' panel groups and drop their own
 * groups in with a bounce. They also move the highlight to their tab and re-register only their
 * own panel's buttons after clearing every panel button through unregisterTouchArea.
 * SCENEACTIVATED records the open tab. The character tab opens a child scene instead and saves the
 * prior tab in SCENEACTIVATEDBEFORECHARSCENE, so highLightSubMenuAfterCloseCharcterScene can
 * restore the highlight. createMenu must run before any handler, helper or getter that touches the
 * sprite fields, because it is the only place they are assigned.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceIn;

public class SubMenuScene {
	MainMenuScene mainMenuScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	/**
	 * Camera size is read once in the constructor, so every position built from these values uses
	 * the camera size at that moment.
	 */
	private float CAMERA_WIDTH;
	private float CAMERA_HEIGHT;
	/**
	 * Starts as HOMESCENE; the home, mission, setting and power switches overwrite it, while the
	 * character tab leaves it unchanged and only copies it.
	 */
	public int SCENEACTIVATED = HOMESCENE;
	/*
	 * SubMenu of main menu code HOME SCENE,CHARACTER SCENE,MISSION SCENE,POWER
	 * SCENE, SETTING SCENE
	 */
	private TiledSprite homeSprite, charSprite, powerSprite, missionSprite,
			settingSprite, playSprite;
	private Text playText, playShadowText;

	/**
	 * Tab codes stored in SCENEACTIVATED and SCENEACTIVATEDBEFORECHARSCENE and switched on in
	 * highLightSubMenuAfterCloseCharcterScene.
	 */
	public static final int HOMESCENE = 1;
	public static final int CHARSCENE = 2;
	public static final int POWERSCENE = 3;
	public static final int MISSIONSCENE = 4;
	public static final int SETTINGSCENE = 5;
	/**
	 * Static, so the coin sprite and its text belong to the class rather than to one instance, and
	 * each createMenu call replaces them; other code can reach them without holding this object.
	 */
	public static Sprite coin;
	public static Text coinText;
	/**
	 * Tab that was open when the character tab was pressed; it defaults to HOMESCENE, so a restore
	 * before any character press falls into the home case.
	 */
	protected int SCENEACTIVATEDBEFORECHARSCENE=HOMESCENE;
	private TiledSprite inAppSpriteBack;

	/**
	 * Only caches the scene, the resources singleton, the vertex buffer manager and the camera
	 * size; nothing is built until createMenu is called.
	 */
	public SubMenuScene(MainMenuScene mainMenuScene) {
		this.mainMenuScene = mainMenuScene;
		resourcesManager = ResourcesManager.getInstance();
		vbom = ResourcesManager.getInstance().vbom;
		CAMERA_WIDTH = ResourcesManager.getInstance().camera.getWidth();
		CAMERA_HEIGHT = ResourcesManager.getInstance().camera.getHeight();

	}

	/**
	 * Creates every bar element, sets its first tile and scale, and attaches it to mainMenuScene;
	 * only the five tabs and the in-app button are registered as touch areas here.
	 */
	public void createMenu() {
		/**
		 * Create HOME MENU
		 */
		final float xStartPos = 90;
		// Tabs sit in one row 140 px apart starting at x 90; with a 720 px camera the row is at y
		// 530, the icons at y 535 and the name labels at y 630, each label 20 px left of its tab.
		float yStartPos = CAMERA_HEIGHT - 190;
		// Home tab: all switching work happens on ACTION_DOWN, and ACTION_UP only swaps to the
		// resting highlighted tile.
		homeSprite = new TiledSprite(xStartPos, yStartPos,
				resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				boolean isHandled = false;
				switch (action) {
				case TouchEvent.ACTION_DOWN:
					isHandled = true;
					{
						SCENEACTIVATED = HOMESCENE;

						// Every panel button is removed first and the home ones are added back by
						// registerHomeScreenButtons at the end, so only home's buttons stay live;
						// skipping this step would leave another panel's hidden buttons tappable.
						unregisterTouchArea();
						mainMenuScene.getHomeScene().getDailyRewardsDb();
						// Each group gets its own modifier, which over 0.7 s moves its Y from
						// -1000 (above the screen) to 80 with a bounce ease, so both halves drop
						// in together.
						MoveYModifier moveXModifierLeft3 = new MoveYModifier(
								0.7f, -1000, 80, EaseBounceIn.getInstance());
						MoveYModifier moveXModifierRight3 = new MoveYModifier(
								0.7f, -1000, 80, EaseBounceIn.getInstance());
						mainMenuScene.getHomeScene().getHomeLeftgroup()
								.registerEntityModifier(moveXModifierLeft3);
						mainMenuScene.getHomeScene().getHomeRighGroup()
								.registerEntityModifier(moveXModifierRight3);
						// game over
						mainMenuScene.getGameOverScene().getGameoverLeftgroup()
								.setVisible(false);
						mainMenuScene.getGameOverScene()
								.getGameOverRighGroup().setVisible(false);
						// mission
						mainMenuScene.getMissionScene()
								.getMissionLeftgroup().setVisible(false);
						mainMenuScene.getMissionScene()
								.getMissionRightgroup().setVisible(false);
						// power
						mainMenuScene.getPowerScene().getPowerLeftgroup()
								.setVisible(false);
						mainMenuScene.getPowerScene().getPowerRightgroup()
								.setVisible(false);
						// setting
						mainMenuScene.getSettingScene()
								.getSettingsLeftgroup().setVisible(false);
						mainMenuScene.getSettingScene()
								.getSettingsRighGroup().setVisible(false);
						// inapppurchase
						mainMenuScene.getInAppPurchaseScene()
								.getInAppLeftgroup().setVisible(false);

						// home
						mainMenuScene.getHomeScene().getHomeLeftgroup()
								.setVisible(true);
						mainMenuScene.getHomeScene().getHomeRighGroup()
								.setVisible(true);
						// highlite and unhighlite button
						charSprite.setCurrentTileIndex(0);
						powerSprite.setCurrentTileIndex(0);
						missionSprite.setCurrentTileIndex(0);
						settingSprite.setCurrentTileIndex(0);
						homeSprite.setCurrentTileIndex(1);
						charSprite.setScale(1.6f);
						powerSprite.setScale(1.6f);
						missionSprite.setScale(1.6f);
						settingSprite.setScale(1.6f);
						homeSprite.setScale(1.7f);
						registerHomeScreenButtons();
						SFXManager.playSound(resourcesManager.menuPanelSound);

					}
					break;
				case TouchEvent.ACTION_UP:
					// Tile 2 is the resting highlight that the pressed tile 1 settles into when
					// the finger lifts.
					homeSprite.setCurrentTileIndex(2);
					isHandled = true;
					break;
				}
				return isHandled;
			}
		};
		// On a return from a game over the home tab starts idle (tile 0, scale 1.6); otherwise it
		// starts highlighted as the open tab.
		if (!MainScene.gameOverGame) {
			homeSprite.setCurrentTileIndex(2);
			homeSprite.setScale(1.7f);
		} else {
			homeSprite.setCurrentTileIndex(0);
			homeSprite.setScale(1.6f);
		}

		mainMenuScene.registerTouchArea(homeSprite);
		mainMenuScene.attachChild(homeSprite);
		Sprite homeIconSprite = new Sprite(0, 0,
				resourcesManager.homeIconmenuTR, vbom);
		// The offsets nudge the icon onto its tab: here x = 12 + 90 - 4 = 98 and y = row + 5.
		homeIconSprite.setPosition(12 + xStartPos - 4, 5 + yStartPos);
		homeIconSprite.setScale(1.2f);
		mainMenuScene.attachChild(homeIconSprite);
		TiledSprite menuNameHomeTR = new TiledSprite(xStartPos - 20, 100
				+ yStartPos, resourcesManager.menuNameTR, vbom);
		menuNameHomeTR.setCurrentTileIndex(4);
		mainMenuScene.attachChild(menuNameHomeTR);
		/**
		 * 
		 * Create CHARACTER MENU
		 */
		charSprite = new TiledSprite(xStartPos + 140, yStartPos,
				resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				boolean isHandled = false;
				switch (action) {
				case TouchEvent.ACTION_UP:
					isHandled = true;
					characterSceneActionUp();
					break;
				}
				return isHandled;
			}
		};
		charSprite.setCurrentTileIndex(0);
		charSprite.setScale(1.6f);
		mainMenuScene.registerTouchArea(charSprite);
		mainMenuScene.attachChild(charSprite);
		Sprite charIconSprite = new Sprite(0, 0,
				resourcesManager.charIconmenuTR, vbom);
		charIconSprite.setPosition(140 + xStartPos + 12, 5 + yStartPos);
		charIconSprite.setScale(1.2f);
		mainMenuScene.attachChild(charIconSprite);
		TiledSprite menuNameCharTR = new TiledSprite(140 + xStartPos - 20, 100
				+ yStartPos, resourcesManager.menuNameTR, vbom);
		menuNameCharTR.setCurrentTileIndex(3);
		mainMenuScene.attachChild(menuNameCharTR);
		/**
		 * 
		 * create POWER MENU
		 */
		powerSprite = new TiledSprite(xStartPos + 280, yStartPos,
				resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				boolean isHandled = false;
				switch (action) {
				case TouchEvent.ACTION_DOWN:
					isHandled = true;
					powerSprite.setCurrentTileIndex(1);
					break;
				case TouchEvent.ACTION_UP:
					isHandled = true;
					powerSceneActionUp();
					break;
				}
				return isHandled;
			}
		};
		powerSprite.setCurrentTileIndex(0);
		powerSprite.setScale(1.6f);
		mainMenuScene.registerTouchArea(powerSprite);
		mainMenuScene.attachChild(powerSprite);
		Sprite powerIconSprite = new Sprite(0, 0,
				resourcesManager.powerIconmenuTR, vbom);
		powerIconSprite.setPosition(280 + xStartPos + 12 - 4, 5 + yStartPos);
		powerIconSprite.setScale(1.2f);
		mainMenuScene.attachChild(powerIconSprite);
		TiledSprite menuNamePowerTR = new TiledSprite(280 + xStartPos - 20, 100
				+ yStartPos, resourcesManager.menuNameTR, vbom);
		menuNamePowerTR.setCurrentTileIndex(2);
		mainMenuScene.attachChild(menuNamePowerTR);
		/**
		 * 
		 * Create MISSION MENU
		 */
		missionSprite = new TiledSprite(xStartPos + 420, yStartPos,
				resourcesManager.menuTileTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				boolean isHandled = false;
				switch (action) {
				case TouchEvent.ACTION_DOWN:
					isHandled = true;
					{
						// The mission switch follows the home pattern but also hides the character
						// entity. It registers no panel buttons after unregisterTouchArea, so the
						// mission panel gets no touch areas from this handler.
						SCENEACTIVATED = MISSIONSCENE;

						unregisterTouchArea();
						mainMenuScene.getMissionScene().saveMission();
						MoveYModifier moveXModifierLeft2 = new MoveYModifier(
								0.7f, -1000, 80, EaseBounceIn.getInstance());
						MoveYModifier moveXModifierRight2 = new MoveYModifier(
								0.7f, -1000, 80, EaseBounceIn.getInstance());
						mainMenuScene.getMissionScene().getMissionLeftgroup()
								.registerEntityModifier(moveXModifierLeft2);
						mainMenuScene.getMissionScene().getMissionRightgroup()
								.registerEntityModifier(moveXModifierRight2);
						// game over
						mainMenuScene.getGameOverScene().getGameoverLeftgroup()
								.setVisible(false);
						mainMenuScene.getGameOverScene()
								.getGameOverRighGroup().setVisible(false);
						// setting
						mainMenuScene.getSettingScene()
								.getSettingsLeftgroup().setVisible(false);
						mainMenuScene.getSettingScene()
								.getSettingsRighGroup().setVisible(false);
						// power
						mainMenuScene.getPowerScene().getPowerLeftgroup()
								.setVisible(false);
						mainMenuScene.getPowerScene().getPowerRightgroup()
								.setVisible(false);
						// home
						mainMenuScene.getHomeScene().getHomeLeftgroup()
								.setVisible(false);
						mainMenuScene.getHomeScene().getHomeRighGroup()
								.setVisible(false);
						// CharacterScene
						mainMenuScene.getCharacterScene().getCharSceneEntity()
								.setVisible(false);
						// inapppurchase
						mainMenuScene.getInAppPurchaseScene()
								.getInAppLeftgroup().setVisible(false);

						// mission
						mainMenuScene.getMissionScene()
								.getMissionLeftgroup().setVisible(true);
						mainMenuScene.getMissionScene()
								.getMissionRightgroup().setVisible(true);
						// Mission shows tile 1 on press, and its ACTION_UP case then replaces it
						// with tile 2, the same sequence the home tab uses.
						homeSprite.setCurrentTileIndex(0);
						charSprite.setCurrentTileIndex(0);
						powerSprite.setCurrentTileIndex(0);
						settingSprite.setCurrentTileIndex(0);
						missionSprite.setCurrentTileIndex(1);
						homeSprite.setScale(1.6f);
						charSprite.setScale(1.6f);
						powerSprite.setScale(1.6f);
						settingSprite.setScale(1.6f);
						missionSprite.setScale(1.7f);
						SFXManager.playSound(resourcesManager.menuPanelSound);
					}
					break;
				case TouchEvent.ACTION_UP:
					missionSprite.setCurrentTileIndex(2);
					isHandled = true;
					break;
				}
				return isHandled;
			}
		};
		missionSprite.setCurrentTileIndex(0);
		missionSprite.setScale(1.6f);
		mainMenuScene.registerTouchArea(missionSprite);
		mainMenuScene.attachChild(missionSprite);
		Sprite missionIconSprite = new Sprite(0, 0,
				resourcesManager.missionIconmenuTR, vbom);
		missionIconSprite.setPosition(420 + xStartPos + 12 + 10, 5 + yStartPos);
		missionIconSprite.setScale(1.2f);
		mainMenuScene.attachChild(missionIconSprite);
		TiledSprite menuNameMissionTR = new TiledSprite(420 + xStartPos - 20,
				100 + yStartPos, resourcesManager.menuNameTR, vbom);
		menuNameMissionTR.setCurrentTileIndex(1);
		mainMenuScene.attachChild(menuNameMissionTR);

		/**
		 * 
		 * Create SETTING MENU
		 */
		settingSprite = new TiledSprite(xStartPos + 560, yStartPos,
				resourcesManager.menuTileTR, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				boolean isHandled = false;
				switch (action) {
				case TouchEvent.ACTION_DOWN:
					isHandled = true;
					// An exception anywhere in this block is caught and dropped, so the event is
					// still reported as handled and the steps after the throw do not run.
					try {
						SCENEACTIVATED = SETTINGSCENE;

						unregisterTouchArea();
						// Setting's buttons are registered before the animation, but because
						// unregisterTouchArea has already run, the result is the same as
						// registering last: only setting's buttons are live.
						registerSettingScreenButtons();
						MoveYModifier moveXModifierLeft3 = new MoveYModifier(
								0.7f, -1000, 80, EaseBounceIn.getInstance());
						MoveYModifier moveXModifierRight3 = new MoveYModifier(
								0.7f, -1000, 80, EaseBounceIn.getInstance());
						mainMenuScene.getSettingScene()
								.getSettingsLeftgroup()
								.registerEntityModifier(moveXModifierLeft3);
						mainMenuScene.getSettingScene()
								.getSettingsRighGroup()
								.registerEntityModifier(moveXModifierRight3);
						// game over
						mainMenuScene.getGameOverScene().getGameoverLeftgroup()
								.setVisible(false);
						mainMenuScene.getGameOverScene()
								.getGameOverRighGroup().setVisible(false);
						// mission
						mainMenuScene.getMissionScene()
								.getMissionLeftgroup().setVisible(false);
						mainMenuScene.getMissionScene()
								.getMissionRightgroup().setVisible(false);
						// power
						mainMenuScene.getPowerScene().getPowerLeftgroup()
								.setVisible(false);
						mainMenuScene.getPowerScene().getPowerRightgroup()
								.setVisible(false);
						// home
						mainMenuScene.getHomeScene().getHomeLeftgroup()
								.setVisible(false);
						mainMenuScene.getHomeScene().getHomeRighGroup()
								.setVisible(false);
						// CharacterScene
						mainMenuScene.getCharacterScene().getCharSceneEntity()
								.setVisible(false);
						// inapppurchase
						mainMenuScene.getInAppPurchaseScene()
								.getInAppLeftgroup().setVisible(false);

						// setting
						mainMenuScene.getSettingScene()
								.getSettingsLeftgroup().setVisible(true);
						mainMenuScene.getSettingScene()
								.getSettingsRighGroup().setVisible(true);
						homeSprite.setCurrentTileIndex(0);
						charSprite.setCurrentTileIndex(0);
						powerSprite.setCurrentTileIndex(0);
						missionSprite.setCurrentTileIndex(0);
						settingSprite.setCurrentTileIndex(1);
						homeSprite.setScale(1.6f);
						charSprite.setScale(1.6f);
						powerSprite.setScale(1.6f);
						missionSprite.setScale(1.6f);
						settingSprite.setScale(1.7f);
						SFXManager.playSound(resourcesManager.menuPanelSound);
					} catch (Exception e) {
					}
					break;
				case TouchEvent.ACTION_UP:
					settingSprite.setCurrentTileIndex(2);
					isHandled = true;
					break;
				}
				return isHandled;
			}
		};
		settingSprite.setCurrentTileIndex(0);
		settingSprite.setScale(1.6f);
		mainMenuScene.registerTouchArea(settingSprite);
		mainMenuScene.attachChild(settingSprite);
		// The Y given here is overwritten by setPosition just below, so only the later position
		// counts.
		Sprite settingIconSprite = new Sprite(0, CAMERA_HEIGHT - 16,
				resourcesManager.settingIconmenuTR, vbom);
		settingIconSprite.setPosition(560 + xStartPos + 6, 5 + yStartPos);
		settingIconSprite.setScale(1.3f);
		mainMenuScene.attachChild(settingIconSprite);
		TiledSprite menuNameSettingTR = new TiledSprite(560 + xStartPos - 20,
				100 + yStartPos, resourcesManager.menuNameTR, vbom);
		menuNameSettingTR.setCurrentTileIndex(0);
		mainMenuScene.attachChild(menuNameSettingTR);
		/**
		 * 
		 * play button
		 */

		final int xPlayXPos = 930;
		final float yPlayyPos = yStartPos;
		playSprite = new TiledSprite(0, 0, resourcesManager.playTR, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				boolean isHandled = false;
				switch (action) {
				case TouchEvent.ACTION_DOWN:
					isHandled = true;
					playSprite.setCurrentTileIndex(1);
					break;
				case TouchEvent.ACTION_UP:
					isHandled = true;
					// The play button takes itself out of the touch areas first, so repeated
					// ACTION_UP events during the transition do not trigger a second scene change.
					mainMenuScene.unregisterTouchArea(playSprite);
					playSprite.setCurrentTileIndex(0);
					MainScene.isWelcomeScene = false;
					// All panel buttons, and then the tab, play and in-app buttons, are removed
					// before the scene change so the menu takes no taps while the main scene
					// loads.
					unregisterTouchArea();
					unregisterTouchAreaSubMenues();
					SFXManager.playSound(resourcesManager.buttonClickSound);
					SFXManager.stopMusic(resourcesManager.menuMusic);
					SceneManager.getInstance().setMainScene();
					break;
				}
				return isHandled;
			}

		};
		playSprite.setCurrentTileIndex(0);
		playSprite.setScaleX(1.5f);
		playSprite.setScaleY(1.6f);
		playSprite.setPosition(xPlayXPos, yPlayyPos);
		mainMenuScene.attachChild(playSprite);
		// The label and its shadow are both centred text; the shadow is offset 3 px left and 3 px
		// up, at x 957 and row - 3.
		playText = new Text(960, yPlayyPos,
				resourcesManager.mFontLarge, "PLAY", new TextOptions(
						HorizontalAlign.CENTER), vbom);
		mainMenuScene.attachChild(playText);
		playShadowText = new Text(957, yPlayyPos - 3,
				resourcesManager.mFontLarge, "PLAY", new TextOptions(
						HorizontalAlign.CENTER), vbom);
		mainMenuScene.attachChild(playShadowText);

		// The Y is built from xStartPos: (90 + 20) + row = row + 110, placing the shadow below the
		// play button; it is stretched sixfold horizontally.
		Sprite playIconShadow = new Sprite(1010, (xStartPos + 20) + yStartPos,
				resourcesManager.shadowTR, vbom);
		playIconShadow.setScaleX(6f);
		mainMenuScene.attachChild(playIconShadow);

		// score panel
		Sprite controlBox = new Sprite(0, 0, resourcesManager.scorePanelTR,
				vbom);
		controlBox.setWidth(380);
		controlBox.setHeight(123);
		// The score panel is forced to 380 by 123 and placed at the top edge with its left side at
		// 930 - 110 = 820.
		controlBox.setPosition(xPlayXPos - 110, 0);
		mainMenuScene.attachChild(controlBox);

		// The coin icon is fixed at 50 by 50, 210 px from the right edge; with a 1280 px camera it
		// starts at x 1070.
		coin = new Sprite(CAMERA_WIDTH - 210, 10, resourcesManager.coinTR, vbom);
		coin.setWidth(50);
		coin.setHeight(50);
		mainMenuScene.attachChild(coin);
		// coinText
		coinText = new Text(0, 0, resourcesManager.mFontMedium, "       ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		coinText.setText(Integer.toString(Configuration.getInstance()
				.getCoin()));
		// The count is right-aligned against the coin: with the coin at 1070 and text 40 px wide,
		// x = 1070 - 40 - 5 = 1025. Its width is read after setText, so the alignment follows the
		// digit count at creation only.
		coinText.setPosition(coin.getX() - coinText.getWidth() - 5, 5);
		mainMenuScene.attachChild(coinText);

		// in app
		inAppSpriteBack = new TiledSprite(CAMERA_WIDTH - 145, 5,
				resourcesManager.powerShowBgTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				boolean isHandled = false;
				switch (action) {
				case TouchEvent.ACTION_DOWN:
					isHandled = true;
					inAppSpriteBack.setCurrentTileIndex(1);
					mainMenuScene.getInAppPurchaseScene().getInAppLeftgroup()
							.setVisible(true);
					break;
				case TouchEvent.ACTION_UP:
					isHandled = true;
					inAppSpriteBack.setCurrentTileIndex(1);
					// The flags are modal draw false, modal update true, modal touch true: the
					// menu stays drawn behind the child scene, but it stops updating and gets no
					// touches.
					mainMenuScene.setChildScene(mainMenuScene
							.getInAppPurchaseScene().getInAppPurchaseScene(),
							false, true, true);
					SFXManager.playSound(resourcesManager.buttonClickSound);
					break;
				}
				return isHandled;
			}
		};
		inAppSpriteBack.setScale(1.2f);
		mainMenuScene.registerTouchArea(inAppSpriteBack);
		inAppSpriteBack.setCurrentTileIndex(0);
		mainMenuScene.attachChild(inAppSpriteBack);

		Sprite inAppSprite = new Sprite(CAMERA_WIDTH - 125, 25,
				resourcesManager.inAppTR, vbom);
		inAppSprite.setWidth(45);
		inAppSprite.setHeight(45);
		mainMenuScene.attachChild(inAppSprite);

	}

	/**
	 * Runs the power switch on the tab's ACTION_UP, following the same hide, animate, register and
	 * highlight pattern as the mission and setting handlers. Because it runs on release, it sets
	 * tile 2 directly instead of 1.
	 */
	public void powerSceneActionUp() {
		SCENEACTIVATED = POWERSCENE;

		unregisterTouchArea();
		MoveYModifier moveXModifierLeft1 = new MoveYModifier(0.7f, -1000, 80,
				EaseBounceIn.getInstance());
		MoveYModifier moveXModifierRight1 = new MoveYModifier(0.7f, -1000, 80,
				EaseBounceIn.getInstance());
		mainMenuScene.getPowerScene().getPowerLeftgroup()
				.registerEntityModifier(moveXModifierLeft1);
		mainMenuScene.getPowerScene().getPowerRightgroup()
				.registerEntityModifier(moveXModifierRight1);
		// game over
		mainMenuScene.getGameOverScene().getGameoverLeftgroup()
				.setVisible(false);
		mainMenuScene.getGameOverScene().getGameOverRighGroup()
				.setVisible(false);
		// mission
		mainMenuScene.getMissionScene().getMissionLeftgroup()
				.setVisible(false);
		mainMenuScene.getMissionScene().getMissionRightgroup()
				.setVisible(false);
		// setting
		mainMenuScene.getSettingScene().getSettingsLeftgroup()
				.setVisible(false);
		mainMenuScene.getSettingScene().getSettingsRighGroup()
				.setVisible(false);
		// home
		mainMenuScene.getHomeScene().getHomeLeftgroup().setVisible(false);
		mainMenuScene.getHomeScene().getHomeRighGroup().setVisible(false);
		// CharacterScene
		mainMenuScene.getCharacterScene().getCharSceneEntity()
				.setVisible(false);
		// inapppurchase
		mainMenuScene.getInAppPurchaseScene().getInAppLeftgroup()
				.setVisible(false);

		// power
		registerPowerScreenButtons();
		mainMenuScene.getPowerScene().getPowerLeftgroup().setVisible(true);
		mainMenuScene.getPowerScene().getPowerRightgroup().setVisible(true);
		homeSprite.setCurrentTileIndex(0);
		charSprite.setCurrentTileIndex(0);
		missionSprite.setCurrentTileIndex(0);
		settingSprite.setCurrentTileIndex(0);
		powerSprite.setCurrentTileIndex(2);
		homeSprite.setScale(1.6f);
		charSprite.setScale(1.6f);
		missionSprite.setScale(1.6f);
		settingSprite.setScale(1.6f);
		powerSprite.setScale(1.7f);
		SFXManager.playSound(resourcesManager.menuPanelSound);
	}

	/**
	 * Saves the open tab before the switch, shows the character entity and opens its scroll scene
	 * as a child. SCENEACTIVATED and the other panels are left as they were, so closing the child
	 * returns to the same tab.
	 */
	public void characterSceneActionUp() {
		SCENEACTIVATEDBEFORECHARSCENE = SCENEACTIVATED;
		mainMenuScene.getCharacterScene().getCharSceneEntity()
				.setVisible(true);
		homeSprite.setCurrentTileIndex(0);
		charSprite.setCurrentTileIndex(0);
		missionSprite.setCurrentTileIndex(0);
		settingSprite.setCurrentTileIndex(0);
		powerSprite.setCurrentTileIndex(0);
		homeSprite.setScale(1.6f);
		powerSprite.setScale(1.6f);
		missionSprite.setScale(1.6f);
		settingSprite.setScale(1.6f);
		charSprite.setScale(1.7f);
		SFXManager.playSound(resourcesManager.buttonClickSound);
		// Overrides the tile 0 set a few lines above, so the character tab ends up on the resting
		// highlight tile 2.
		charSprite.setCurrentTileIndex(2);
		// Modal draw false, modal update false, modal touch true: the menu stays drawn and keeps
		// updating behind the scroll scene, but it takes no touches.
		mainMenuScene.setChildScene(mainMenuScene.getCharacterScene()
				.getScrollScene(), false, false, true);
	}

	/**
	 * Enables binding on action down, which keeps a gesture's later move and up events on the area
	 * that got the DOWN. It then removes the buttons of the setting, power, home and game over
	 * panels, while the tab, play and in-app buttons stay registered.
	 */
	public void unregisterTouchArea() {
		// Because AndEngine keeps touch areas in a list, each register helper's entries are
		// cleared here first. This keeps repeated tab presses from stacking duplicate
		// registrations.
		mainMenuScene.setTouchAreaBindingOnActionDownEnabled(true);
		// settingScreenTouchArea
		mainMenuScene.unregisterTouchArea(mainMenuScene.getSettingScene()
				.getInfoSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getSettingScene()
				.getMusicSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getSettingScene()
				.getSoundSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getSettingScene()
				.getStatsSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getSettingScene()
				.getTutorailSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getSettingScene()
				.getMoreGameIconSP());
		// powerScreenTouchArea
		mainMenuScene.unregisterTouchArea(mainMenuScene.getPowerScene()
				.getPower1SP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getPowerScene()
				.getPower2SP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getPowerScene()
				.getPower3SP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getPowerScene()
				.getPower4SP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getPowerScene()
				.getPower5SP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getPowerScene()
				.getPower6SP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getPowerScene()
				.getBuyPowerSP());
		// homeScreenTouchArea
		mainMenuScene.unregisterTouchArea(mainMenuScene.getHomeScene()
				.getFacebookIconSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getHomeScene()
				.getGooglePlusIconSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getHomeScene()
				.getTwitterIconSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getHomeScene()
				.getInviteFriendSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getHomeScene()
				.getDailyTaskSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getHomeScene()
				.getAchievementBG());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getHomeScene()
				.getLeaderBoardBG());
		// gameOverScreenTouchArea
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getFacebookIconSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getGooglePlusIconSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getTwitterIconSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getShareFriendSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getGiftSP());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getUpgradeAvtaarBG());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getUpgradePowerBG());
		mainMenuScene.unregisterTouchArea(mainMenuScene.getGameOverScene()
				.getPlayTrialCharSP());
	}

	/**
	 * Removes the bar's own buttons, including play and in-app; the play handler calls it after
	 * unregisterTouchArea so the menu ends with none of these areas registered.
	 */
	public void unregisterTouchAreaSubMenues() {
		mainMenuScene.unregisterTouchArea(homeSprite);
		mainMenuScene.unregisterTouchArea(charSprite);
		mainMenuScene.unregisterTouchArea(powerSprite);
		mainMenuScene.unregisterTouchArea(missionSprite);
		mainMenuScene.unregisterTouchArea(settingSprite);
		mainMenuScene.unregisterTouchArea(playSprite);
		mainMenuScene.unregisterTouchArea(inAppSpriteBack);
	}

	/**
	 * Adds home's seven buttons, the same set that unregisterTouchArea removes under home.
	 */
	public void registerHomeScreenButtons() {
		mainMenuScene.registerTouchArea(mainMenuScene.getHomeScene()
				.getFacebookIconSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getHomeScene()
				.getGooglePlusIconSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getHomeScene()
				.getTwitterIconSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getHomeScene()
				.getInviteFriendSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getHomeScene()
				.getDailyTaskSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getHomeScene()
				.getAchievementBG());
		mainMenuScene.registerTouchArea(mainMenuScene.getHomeScene()
				.getLeaderBoardBG());
	}

	/**
	 * Adds the six setting buttons that unregisterTouchArea removes under setting.
	 */
	public void registerSettingScreenButtons() {
		mainMenuScene.registerTouchArea(mainMenuScene.getSettingScene()
				.getInfoSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getSettingScene()
				.getMusicSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getSettingScene()
				.getSoundSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getSettingScene()
				.getStatsSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getSettingScene()
				.getTutorailSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getSettingScene()
				.getMoreGameIconSP());
	}

	/**
	 * Adds the six power slots and the buy button, matching the power entries that
	 * unregisterTouchArea removes.
	 */
	public void registerPowerScreenButtons() {
		mainMenuScene.registerTouchArea(mainMenuScene.getPowerScene()
				.getPower1SP());
		mainMenuScene.registerTouchArea(mainMenuScene.getPowerScene()
				.getPower2SP());
		mainMenuScene.registerTouchArea(mainMenuScene.getPowerScene()
				.getPower3SP());
		mainMenuScene.registerTouchArea(mainMenuScene.getPowerScene()
				.getPower4SP());
		mainMenuScene.registerTouchArea(mainMenuScene.getPowerScene()
				.getPower5SP());
		mainMenuScene.registerTouchArea(mainMenuScene.getPowerScene()
				.getPower6SP());
		mainMenuScene.registerTouchArea(mainMenuScene.getPowerScene()
				.getBuyPowerSP());
	}

	/**
	 * Adds the eight game over buttons, the same set as the game over part of unregisterTouchArea,
	 * so pairing the two calls leaves nothing behind.
	 */
	public void registerGameOverScreenButtons() {
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getFacebookIconSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getGooglePlusIconSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getTwitterIconSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getShareFriendSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getGiftSP());
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getUpgradeAvtaarBG());
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getUpgradePowerBG());
		mainMenuScene.registerTouchArea(mainMenuScene.getGameOverScene()
				.getPlayTrialCharSP());
	}
/**
 * Called after the character child scene closes: it resets the character tab and highlights the
 * tab saved in SCENEACTIVATEDBEFORECHARSCENE. CHARSCENE and any other value hit the default case,
 * which leaves every tab unhighlighted.
 */
public void highLightSubMenuAfterCloseCharcterScene(){
	charSprite.setCurrentTileIndex(0);
	charSprite.setScale(1.6f);
	switch (SCENEACTIVATEDBEFORECHARSCENE) {
	case HOMESCENE:
		// Home is highlighted only if its left group is still visible; after a game over the home
		// groups can be hidden, so home stays idle at tile 0 and scale 1.6.
		if(mainMenuScene.getHomeScene().getHomeLeftgroup().isVisible()){
		homeSprite.setCurrentTileIndex(2);
		homeSprite.setScale(1.7f);
		}else{
			homeSprite.setCurrentTileIndex(0);
			homeSprite.setScale(1.6f);
		}
		break;
	case POWERSCENE:
		powerSprite.setCurrentTileIndex(2);
		powerSprite.setScale(1.7f);
		break;
	case MISSIONSCENE:
		missionSprite.setCurrentTileIndex(2);
		missionSprite.setScale(1.7f);
		break;
	case SETTINGSCENE:
		settingSprite.setCurrentTileIndex(2);
		settingSprite.setScale(1.7f);
		break;
	default:
		break;
	}
}
	// -----------getters----------

	public MainMenuScene getMainMenuScene() {
		return mainMenuScene;
	}

	public Sprite getCoin() {
		return coin;
	}

	/**
	 * Returns the last tab chosen through the home, mission, setting or power switch; opening the
	 * character tab does not change it.
	 */
	public int getSCENEACTIVATED() {
		return SCENEACTIVATED;
	}

	/**
	 * Gives other code the play sprite; createMenu attaches it but does not register it as a touch
	 * area.
	 */
	public TiledSprite getPlaySprite() {
		return playSprite;
	}

}
