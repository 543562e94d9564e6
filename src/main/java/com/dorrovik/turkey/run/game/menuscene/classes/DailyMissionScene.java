/*
 * Builds a five-day reward screen on an AndEngine CameraScene and later updates it to show the
 * player's current day and task. The constructor lays out everything once: background layers, a
 * looping rotating rays sprite, a close button, four small reward frames plus one large fifth
 * frame, with highlights and tick marks hidden. changeDailyMission reads the day and count from
 * Configuration and sets which highlight, ticks and day-label tiles show, and it swaps the task
 * icon and text. getmDailyMissionScene re-checks task completion and re-registers the close button
 * before handing the scene out, because closing unregisters it.
 */
package com.dorrovik.turkey.run.game.menuscene.classes;

import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * Only the sprites that changeDailyMission later toggles or repositions are kept as fields; every
 * other layout sprite is a local that is attached once and never touched again.
 */
public class DailyMissionScene 
{
	private SmoothCamera camera;
	private VertexBufferObjectManager vbom;
	private ResourcesManager resourcesManager;
	/**
	 * Captured once in the constructor; all positions below are computed from these snapshots and
	 * are never recomputed.
	 */
	private float CAMERA_WIDTH;
	private float CAMERA_HEIGHT;

	private MainMenuScene mainMenuScene;
	/**
	 * Created in the constructor before any layout runs, because setDailyMissionScene attaches its
	 * frame group to this field directly instead of to a parameter.
	 */
	private CameraScene mDailyMissionScene;

	private Sprite bg;
	private Sprite dm_textBG;
	private Text dm_text;
	/**
	 * Highlight sprites sit 4 pixels larger on every side than their frames and are drawn beneath
	 * them, so a visible one shows as a border; changeDailyMission makes exactly one visible per
	 * call.
	 */
	private Sprite dm_frameSelected1SP;
	private Sprite dm_frameSelected2SP;
	private Sprite dm_frameSelected3SP;
	private Sprite dm_frameSelected4SP;
	private Sprite dm_frameSelected5SP;
	/**
	 * Tick sprites, all hidden at build time, centred in each frame and drawn over the reward
	 * icons.
	 */
	private Sprite dm_done1SP;
	private Sprite dm_done2SP;
	private Sprite dm_done3SP;
	private Sprite dm_done4SP;
	private Sprite dm_done5SP;

	/**
	 * Stays null until the first changeDailyMission call, which uses that null as the signal to
	 * build the icon and attach the text row to the scene.
	 */
	private Entity entityDailyMissionIcon;
	private Entity entityDailyMissionText;
	/**
	 * Day labels whose tile index changeDailyMission rewrites: tile 5 marks the current day, tiles
	 * 0 to 4 are the normal labels for days one to five.
	 */
	private TiledSprite dm_day1;
	private TiledSprite dm_day2;
	private TiledSprite dm_day3;
	private TiledSprite dm_day4;
	private TiledSprite dm_day5;

	private Sprite dm_Icon;

	/**
	 * Assigned after createBackground returns, so nothing in the layout code may use it; only
	 * getmDailyMissionScene and changeDailyMission read it.
	 */
	private mDailyMission mDailyMissionObj;


	/**
	 * Touch target of the close button; it unregisters itself on release, so getmDailyMissionScene
	 * registers it again each time the scene is fetched.
	 */
	private TiledSprite backBG;

	/**
	 * Order matters: the camera size and the scene must exist before createBackground, since
	 * layout reads CAMERA_WIDTH/HEIGHT and setDailyMissionScene attaches to mDailyMissionScene.
	 */
	public DailyMissionScene(MainMenuScene mainMenuScene)
	{
		this.mainMenuScene=mainMenuScene;

		resourcesManager = ResourcesManager.getInstance();
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;

		CAMERA_WIDTH = camera.getWidth();
		CAMERA_HEIGHT = camera.getHeight();

		// The scene is bound to the shared camera, so its children are placed in camera
		// coordinates.
		mDailyMissionScene = new CameraScene(camera);

		createBackground(mDailyMissionScene);

		// Fetched last; until changeDailyMission runs, the text row shows the placeholder "Collect
		// 5 Key" and is not yet attached to the scene.
		mDailyMissionObj = Configuration.getInstance().getMyDailyMission();

	}
	
	public CameraScene getmDailyMissionScene()
	{
		// Completion is re-evaluated on every fetch, before the caller shows the scene.
		mDailyMissionObj.checkDailyTaskComplete();
		// Needed because the close button's release handler unregisters backBG; without this a
		// second opening would ignore taps on the close button.
		mDailyMissionScene.registerTouchArea(backBG);

		return mDailyMissionScene;

	}


	/**
	 * Children draw in attach order, so each later sprite here paints over the earlier ones: cave
	 * backdrop, bottom plate, rays, menu panel, ribbon, close button.
	 */
	private void createBackground(final CameraScene dailyMissionScene)
	{
		Sprite bgSp = new Sprite(0, 0, this.resourcesManager.caveInsideTR, vbom);
		bgSp.setWidth(this.CAMERA_WIDTH);
		bgSp.setHeight(this.CAMERA_HEIGHT);
		dailyMissionScene.attachChild(bgSp);

		// The plate is 135 tall and starts 177 above the bottom edge, leaving a 42-pixel strip of
		// backdrop below it.
		Sprite menuScenePlate = new Sprite(0, CAMERA_HEIGHT-177, this.resourcesManager.menuScenePlateTR, vbom);
		menuScenePlate.setHeight(135);
		menuScenePlate.setWidth(CAMERA_WIDTH);
		dailyMissionScene.attachChild(menuScenePlate);

		final Sprite raysBg=new Sprite(0, 0, resourcesManager.raysTR,vbom);
		// Centring uses getWidth/getHeight, which report the unscaled texture size; the 1.8 scale
		// is applied to the drawn sprite separately.
		raysBg.setScale(1.8f);
		raysBg.setPosition((camera.getWidth()-raysBg.getWidth())/2, (camera.getHeight()-raysBg.getHeight())/2);

		// One full 0 to 360 degree turn every 10 seconds, repeated without end by the loop
		// modifier.
		RotationModifier rotationModifier=new RotationModifier(10, 0, 360);
		LoopEntityModifier sequenceEntityModifier=new LoopEntityModifier(rotationModifier);
		raysBg.registerEntityModifier(sequenceEntityModifier);

		dailyMissionScene.attachChild(raysBg);

		bg = new Sprite(0, 0, this.resourcesManager.bgMenuTR, vbom);
		bg.setWidth(1120);
		bg.setHeight(580);
		// Centred panel: for a 1280-wide camera, x = (1280 - 1120) / 2 = 80.
		bg.setPosition((CAMERA_WIDTH-bg.getWidth())/2, (CAMERA_HEIGHT-bg.getHeight())/2);
		dailyMissionScene.attachChild(bg);

		Sprite dm_ribbionTR=new Sprite(0, 0, this.resourcesManager.dm_ribbionTR, vbom);
		dm_ribbionTR.setWidth(643);
		dm_ribbionTR.setHeight(115);
		// Centred horizontally only; y is fixed at 65 so the ribbon overlaps the top of the panel.
		dm_ribbionTR.setPosition((CAMERA_WIDTH-dm_ribbionTR.getWidth())/2,65);
		dailyMissionScene.attachChild(dm_ribbionTR);


		// The group sits 125 pixels in from the right edge and 25 down; its children are placed
		// relative to this point.
		Entity entityClose = new Entity(CAMERA_WIDTH - 125, 25);

		// The close button's handler. Returning true for DOWN and UP consumes those events; any
		// other action returns false and passes through.
		backBG=new TiledSprite(0, 0, this.resourcesManager.powerShowBgTR,vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction()) 
				{
				case TouchEvent.ACTION_DOWN:

					// Pressing down plays the click sound only; the screen closes on release.
					SFXManager.playSound(resourcesManager.buttonClickSound);

					break;
				case TouchEvent.ACTION_UP:

					// Unregistering first stops further touches reaching this button once the
					// scene is removed; getmDailyMissionScene re-registers it on the next show.
					dailyMissionScene.unregisterTouchArea(backBG);
					mainMenuScene.clearChildScene();
					// The object returned by the home scene's getDailyTaskSP is registered on the
					// main menu as an update handler once this screen closes.
					mainMenuScene.registerUpdateHandler(mainMenuScene.getHomeScene().getDailyTaskSP());

					break;
				default:
					return false;

				}
				return true;
			}
		};
		// The 1.2 scale enlarges the drawn button, while closeSp below keeps its own 45x45 size
		// and sits at (20,20) inside the group.
		backBG.setScale(1.2f);
		backBG.setCurrentTileIndex(0);
		entityClose.attachChild(backBG);

		TiledSprite closeSp = new TiledSprite(20,20, this.resourcesManager.plusCrossTR, vbom);
		closeSp.setWidth(45);
		closeSp.setHeight(45);
		// Tile 1 of the plus/cross texture is drawn over the button background.
		closeSp.setCurrentTileIndex(1);
		entityClose.attachChild(closeSp);

		dailyMissionScene.attachChild(entityClose);

		// First registration; getmDailyMissionScene registers it again when the scene is fetched.
		dailyMissionScene.registerTouchArea(backBG);

		// Must run after bg is set above, because the frame group's x position is computed from
		// bg's position and width.
		setDailyMissionScene();

	}


	/**
	 * Builds the text row and the frame grid. The text row is kept in a field but not attached
	 * here; the grid is attached to the scene at the end.
	 */
	private void setDailyMissionScene()
	{

		// Horizontal spacing between neighbouring frames, also used in the centring sum at the
		// end.
		int gap=10;

		entityDailyMissionText = new Entity();

		dm_textBG=new Sprite(0, 0, this.resourcesManager.toastTR, vbom);
		dm_textBG.setWidth(692);
		dm_textBG.setHeight(100);
		dm_textBG.setPosition((CAMERA_WIDTH-dm_textBG.getWidth())/2, 0);
		entityDailyMissionText.attachChild(dm_textBG);


		// The 32-space string sets the Text's character buffer; every later setText, including
		// "Collect 5 " plus a task name, must fit in 32 characters.
		dm_text = new Text(0, 0, this.resourcesManager.mFontLargeGray, "                                ", new TextOptions(HorizontalAlign.CENTER), this.vbom);
		dm_text.setText("Collect 5 Key");
		// The text starts 160 pixels right of the toast's left edge, leaving room for the icon
		// placed at +50 in changeDailyMission, and is centred vertically in the 100-tall toast.
		dm_text.setPosition(dm_textBG.getX()+160,dm_textBG.getY()+(dm_textBG.getHeight()-dm_text.getHeight())/2);
		// The row sits at y = 200, so the 100-tall toast spans 200 to 300, above the frame grid
		// that starts at 230 + 110.
		entityDailyMissionText.setPosition(0,200);
		entityDailyMissionText.attachChild(dm_text);


		Entity entityDailyMission = new Entity();

		Sprite dm_frametop1SP=new Sprite(0, 110, resourcesManager.dm_frametopTR, vbom);
		// These x positions use the texture's own width, because setWidth(166) only runs further
		// down; the step is native width plus 10.
		Sprite dm_frametop2SP=new Sprite(dm_frametop1SP.getX()+dm_frametop1SP.getWidth()+gap, dm_frametop1SP.getY(), resourcesManager.dm_frametopTR, vbom);
		Sprite dm_frametop3SP=new Sprite(dm_frametop2SP.getX()+dm_frametop2SP.getWidth()+gap, dm_frametop2SP.getY(), resourcesManager.dm_frametopTR, vbom);
		Sprite dm_frametop4SP=new Sprite(dm_frametop3SP.getX()+dm_frametop3SP.getWidth()+gap, dm_frametop3SP.getY(), resourcesManager.dm_frametopTR, vbom);

		dm_frametop1SP.setWidth(166);
		dm_frametop1SP.setHeight(63);

		dm_frametop2SP.setWidth(166);
		dm_frametop2SP.setHeight(63);

		dm_frametop3SP.setWidth(166);
		dm_frametop3SP.setHeight(63);

		dm_frametop4SP.setWidth(166);
		dm_frametop4SP.setHeight(63);


		entityDailyMission.attachChild(dm_frametop1SP);
		entityDailyMission.attachChild(dm_frametop2SP);
		entityDailyMission.attachChild(dm_frametop3SP);
		entityDailyMission.attachChild(dm_frametop4SP);

		// Geometry for each small frame (top strip at y 110, height 63): highlight at y 110 + 63 -
		// 9 = 164, x - 5, size 176; frame at y 168, x - 1, size 168. That is a 4-pixel margin on
		// every side.
		dm_frameSelected1SP = new Sprite(dm_frametop1SP.getX()-5, dm_frametop1SP.getY()+dm_frametop1SP.getHeight()-9, resourcesManager.dm_frameselectedTR, vbom);
		dm_frameSelected1SP.setWidth(176);
		dm_frameSelected1SP.setHeight(176);
		dm_frameSelected1SP.setVisible(false);

		dm_frameSelected2SP = new Sprite(dm_frametop2SP.getX()-5, dm_frametop2SP.getY()+dm_frametop2SP.getHeight()-9, resourcesManager.dm_frameselectedTR, vbom);
		dm_frameSelected2SP.setWidth(176);
		dm_frameSelected2SP.setHeight(176);
		dm_frameSelected2SP.setVisible(false);

		dm_frameSelected3SP = new Sprite(dm_frametop3SP.getX()-5, dm_frametop3SP.getY()+dm_frametop3SP.getHeight()-9, resourcesManager.dm_frameselectedTR, vbom);
		dm_frameSelected3SP.setWidth(176);
		dm_frameSelected3SP.setHeight(176);
		dm_frameSelected3SP.setVisible(false);

		dm_frameSelected4SP = new Sprite(dm_frametop4SP.getX()-5, dm_frametop4SP.getY()+dm_frametop4SP.getHeight()-9, resourcesManager.dm_frameselectedTR, vbom);
		dm_frameSelected4SP.setWidth(176);
		dm_frameSelected4SP.setHeight(176);
		dm_frameSelected4SP.setVisible(false);

		// Fifth highlight x = top4.x - 5 + 176 + 10 - 8 = top4.x + 173, and fifth frame x = top4.x
		// - 1 + 168 + 10 = top4.x + 177; both 4 pixels apart, matching the 306 versus 298 size.
		dm_frameSelected5SP=new Sprite(dm_frameSelected4SP.getX()+dm_frameSelected4SP.getWidth()+gap-8, dm_frametop1SP.getY()-9, resourcesManager.dm_frameselectedTR, vbom);
		dm_frameSelected5SP.setWidth(306);
		dm_frameSelected5SP.setHeight(306);
		dm_frameSelected5SP.setVisible(false);

		Sprite dm_frame1SP = new Sprite(dm_frametop1SP.getX()-1, dm_frametop1SP.getY()+dm_frametop1SP.getHeight()-5, resourcesManager.dm_frameTR, vbom);
		dm_frame1SP.setWidth(168);
		dm_frame1SP.setHeight(168);

		Sprite dm_frame2SP = new Sprite(dm_frametop2SP.getX()-1, dm_frametop2SP.getY()+dm_frametop2SP.getHeight()-5, resourcesManager.dm_frameTR, vbom);
		dm_frame2SP.setWidth(168);
		dm_frame2SP.setHeight(168);

		Sprite dm_frame3SP = new Sprite(dm_frametop3SP.getX()-1, dm_frametop3SP.getY()+dm_frametop3SP.getHeight()-5, resourcesManager.dm_frameTR, vbom);
		dm_frame3SP.setWidth(168);
		dm_frame3SP.setHeight(168);

		Sprite dm_frame4SP = new Sprite(dm_frametop4SP.getX()-1, dm_frametop4SP.getY()+dm_frametop4SP.getHeight()-5, resourcesManager.dm_frameTR, vbom);
		dm_frame4SP.setWidth(168);
		dm_frame4SP.setHeight(168);

		// The large frame starts 5 above the top strips (y 105) and is 298 tall, so it spans the
		// full height of the strip, frame and bottom strip of the small columns.
		Sprite dm_frame5SP=new Sprite(dm_frame4SP.getX()+dm_frame4SP.getWidth()+gap, dm_frametop1SP.getY()-5, resourcesManager.dm_frameTR, vbom);
		dm_frame5SP.setWidth(298);
		dm_frame5SP.setHeight(298);



		// Bottom strips start at 168 + 168 - 5 = 331, overlapping the frame by 5 pixels, and reuse
		// the top strip texture.
		Sprite dm_framebottom1SP = new Sprite(dm_frametop1SP.getX(), dm_frame1SP.getY()+dm_frame1SP.getHeight()-5, resourcesManager.dm_frametopTR, vbom);
		Sprite dm_framebottom2SP = new Sprite(dm_frametop2SP.getX(), dm_frame2SP.getY()+dm_frame2SP.getHeight()-5, resourcesManager.dm_frametopTR, vbom);
		Sprite dm_framebottom3SP = new Sprite(dm_frametop3SP.getX(), dm_frame3SP.getY()+dm_frame3SP.getHeight()-5, resourcesManager.dm_frametopTR, vbom);
		Sprite dm_framebottom4SP = new Sprite(dm_frametop4SP.getX(), dm_frame4SP.getY()+dm_frame4SP.getHeight()-5, resourcesManager.dm_frametopTR, vbom);

		dm_framebottom1SP.setWidth(166);
		dm_framebottom1SP.setHeight(63);

		dm_framebottom2SP.setWidth(166);
		dm_framebottom2SP.setHeight(63);

		dm_framebottom3SP.setWidth(166);
		dm_framebottom3SP.setHeight(63);

		dm_framebottom4SP.setWidth(166);
		dm_framebottom4SP.setHeight(63);

		// Flipping turns the reused top strip texture upside down for the bottom edge.
		dm_framebottom1SP.setFlippedVertical(true);
		dm_framebottom2SP.setFlippedVertical(true);
		dm_framebottom3SP.setFlippedVertical(true);
		dm_framebottom4SP.setFlippedVertical(true);

		entityDailyMission.attachChild(dm_framebottom1SP);
		entityDailyMission.attachChild(dm_framebottom2SP);
		entityDailyMission.attachChild(dm_framebottom3SP);
		entityDailyMission.attachChild(dm_framebottom4SP);

		// Highlights are attached before the frames so each frame paints over the highlight's
		// centre, leaving only its 4-pixel rim visible.
		entityDailyMission.attachChild(dm_frameSelected1SP);
		entityDailyMission.attachChild(dm_frameSelected2SP);
		entityDailyMission.attachChild(dm_frameSelected3SP);
		entityDailyMission.attachChild(dm_frameSelected4SP);
		entityDailyMission.attachChild(dm_frameSelected5SP);



		entityDailyMission.attachChild(dm_frame1SP);
		entityDailyMission.attachChild(dm_frame2SP);
		entityDailyMission.attachChild(dm_frame3SP);
		entityDailyMission.attachChild(dm_frame4SP);
		entityDailyMission.attachChild(dm_frame5SP);


		// Tiles 0 to 3 of one icon sheet give each small frame a different reward picture, kept at
		// its texture size and centred.
		TiledSprite dm_frameTreasure1SP = new TiledSprite(0, 0, resourcesManager.inAppIconTR, vbom);
		TiledSprite dm_frameTreasure2SP = new TiledSprite(0, 0, resourcesManager.inAppIconTR, vbom);
		TiledSprite dm_frameTreasure3SP = new TiledSprite(0, 0, resourcesManager.inAppIconTR, vbom);
		TiledSprite dm_frameTreasure4SP = new TiledSprite(0, 0, resourcesManager.inAppIconTR, vbom);
		Sprite dm_frameTreasure5SP = new Sprite(0, 0, resourcesManager.dm_surpriseGiftTR, vbom);

		dm_frameTreasure5SP.setWidth(250);
		dm_frameTreasure5SP.setHeight(250);

		dm_frameTreasure1SP.setCurrentTileIndex(0);
		dm_frameTreasure2SP.setCurrentTileIndex(1);
		dm_frameTreasure3SP.setCurrentTileIndex(2);
		dm_frameTreasure4SP.setCurrentTileIndex(3);

		dm_frameTreasure1SP.setPosition(dm_frame1SP.getX()+ (dm_frame1SP.getWidth()-dm_frameTreasure1SP.getWidth())/2, dm_frame1SP.getY()+(dm_frame1SP.getHeight()-dm_frameTreasure1SP.getHeight())/2);
		dm_frameTreasure2SP.setPosition(dm_frame2SP.getX()+ (dm_frame2SP.getWidth()-dm_frameTreasure2SP.getWidth())/2, dm_frame2SP.getY()+(dm_frame2SP.getHeight()-dm_frameTreasure2SP.getHeight())/2);
		dm_frameTreasure3SP.setPosition(dm_frame3SP.getX()+ (dm_frame3SP.getWidth()-dm_frameTreasure3SP.getWidth())/2, dm_frame3SP.getY()+(dm_frame3SP.getHeight()-dm_frameTreasure3SP.getHeight())/2);
		dm_frameTreasure4SP.setPosition(dm_frame4SP.getX()+ (dm_frame4SP.getWidth()-dm_frameTreasure4SP.getWidth())/2, dm_frame4SP.getY()+(dm_frame4SP.getHeight()-dm_frameTreasure4SP.getHeight())/2);

		dm_frameTreasure5SP.setPosition(dm_frame5SP.getX()+(dm_frame5SP.getWidth()-dm_frameTreasure5SP.getWidth())/2, dm_frame5SP.getY()+(dm_frame5SP.getHeight()-dm_frameTreasure5SP.getHeight())/2);

		entityDailyMission.attachChild(dm_frameTreasure1SP);
		entityDailyMission.attachChild(dm_frameTreasure2SP);
		entityDailyMission.attachChild(dm_frameTreasure3SP);
		entityDailyMission.attachChild(dm_frameTreasure4SP);
		entityDailyMission.attachChild(dm_frameTreasure5SP);


		// Ticks are attached after the reward icons so a visible tick draws on top of its reward.
		dm_done1SP = new Sprite(0, 0, resourcesManager.tickTR, vbom);
		dm_done2SP = new Sprite(0, 0, resourcesManager.tickTR, vbom);
		dm_done3SP = new Sprite(0, 0, resourcesManager.tickTR, vbom);
		dm_done4SP = new Sprite(0, 0, resourcesManager.tickTR, vbom);
		dm_done5SP = new Sprite(0, 0, resourcesManager.tickTR, vbom);
		// Only the fifth tick is resized to fit the large frame; the others keep their texture
		// size.
		dm_done5SP.setWidth(150);
		dm_done5SP.setHeight(120);

		dm_done1SP.setVisible(false);
		dm_done2SP.setVisible(false);
		dm_done3SP.setVisible(false);
		dm_done4SP.setVisible(false);
		dm_done5SP.setVisible(false);

		dm_done1SP.setPosition(dm_frame1SP.getX()+(dm_frame1SP.getWidth()-dm_done1SP.getWidth())/2,dm_frame1SP.getY()+(dm_frame1SP.getHeight()-dm_done1SP.getHeight())/2);
		dm_done2SP.setPosition(dm_frame2SP.getX()+(dm_frame2SP.getWidth()-dm_done2SP.getWidth())/2,dm_frame2SP.getY()+(dm_frame2SP.getHeight()-dm_done2SP.getHeight())/2);
		dm_done3SP.setPosition(dm_frame3SP.getX()+(dm_frame3SP.getWidth()-dm_done3SP.getWidth())/2,dm_frame3SP.getY()+(dm_frame3SP.getHeight()-dm_done3SP.getHeight())/2);
		dm_done4SP.setPosition(dm_frame4SP.getX()+(dm_frame4SP.getWidth()-dm_done4SP.getWidth())/2,dm_frame4SP.getY()+(dm_frame4SP.getHeight()-dm_done4SP.getHeight())/2);
		dm_done5SP.setPosition(dm_frame5SP.getX()+(dm_frame5SP.getWidth()-dm_done5SP.getWidth())/2,dm_frame5SP.getY()+(dm_frame5SP.getHeight()-dm_done5SP.getHeight())/2);

		entityDailyMission.attachChild(dm_done1SP);
		entityDailyMission.attachChild(dm_done2SP);
		entityDailyMission.attachChild(dm_done3SP);
		entityDailyMission.attachChild(dm_done4SP);
		entityDailyMission.attachChild(dm_done5SP);




		dm_day1 = new TiledSprite(0, 0, resourcesManager.dt_dayTR, vbom);
		dm_day2 = new TiledSprite(0, 0, resourcesManager.dt_dayTR, vbom);
		dm_day3 = new TiledSprite(0, 0, resourcesManager.dt_dayTR, vbom);
		dm_day4 = new TiledSprite(0, 0, resourcesManager.dt_dayTR, vbom);
		dm_day5 = new TiledSprite(0, 0, resourcesManager.dt_dayTR, vbom);


		// Each day label is centred on its top strip.
		dm_day1.setPosition(dm_frametop1SP.getX()+(dm_frametop1SP.getWidth()-dm_day1.getWidth())/2,dm_frametop1SP.getY()+(dm_frametop1SP.getHeight()-dm_day1.getHeight())/2);
		dm_day2.setPosition(dm_frametop2SP.getX()+(dm_frametop2SP.getWidth()-dm_day2.getWidth())/2,dm_frametop2SP.getY()+(dm_frametop2SP.getHeight()-dm_day2.getHeight())/2);
		dm_day3.setPosition(dm_frametop3SP.getX()+(dm_frametop3SP.getWidth()-dm_day3.getWidth())/2,dm_frametop3SP.getY()+(dm_frametop3SP.getHeight()-dm_day3.getHeight())/2);
		dm_day4.setPosition(dm_frametop4SP.getX()+(dm_frametop4SP.getWidth()-dm_day4.getWidth())/2,dm_frametop4SP.getY()+(dm_frametop4SP.getHeight()-dm_day4.getHeight())/2);
		// The fifth column has no top strip, so its label is centred on the large frame's x and
		// placed 15 below the fourth label's y.
		dm_day5.setPosition(dm_frame5SP.getX()+(dm_frame5SP.getWidth()-dm_day5.getWidth())/2,dm_day4.getY()+15);

		dm_day1.setCurrentTileIndex(0);
		dm_day2.setCurrentTileIndex(1);
		dm_day3.setCurrentTileIndex(2);
		dm_day4.setCurrentTileIndex(3);
		// Day 5 starts on tile 3 here; changeDailyMission sets it to tile 4 or 5 on every call.
		dm_day5.setCurrentTileIndex(3);

		entityDailyMission.attachChild(dm_day1);
		entityDailyMission.attachChild(dm_day2);
		entityDailyMission.attachChild(dm_day3);
		entityDailyMission.attachChild(dm_day4);
		entityDailyMission.attachChild(dm_day5);


		TiledSprite dm_coin1 = new TiledSprite(0, 0, resourcesManager.dt_coinTR, vbom);
		TiledSprite dm_coin2 = new TiledSprite(0, 0, resourcesManager.dt_coinTR, vbom);
		TiledSprite dm_coin3 = new TiledSprite(0, 0, resourcesManager.dt_coinTR, vbom);
		TiledSprite dm_coin4 = new TiledSprite(0, 0, resourcesManager.dt_coinTR, vbom);

		// Coins are centred horizontally on the column (top and bottom strips share x) and
		// vertically on the bottom strip.
		dm_coin1.setPosition(dm_frametop1SP.getX()+(dm_frametop1SP.getWidth()-dm_coin1.getWidth())/2, dm_framebottom1SP.getY()+(dm_framebottom1SP.getHeight()-dm_coin1.getHeight())/2);
		dm_coin2.setPosition(dm_frametop2SP.getX()+(dm_frametop2SP.getWidth()-dm_coin2.getWidth())/2, dm_framebottom2SP.getY()+(dm_framebottom2SP.getHeight()-dm_coin2.getHeight())/2);
		dm_coin3.setPosition(dm_frametop3SP.getX()+(dm_frametop3SP.getWidth()-dm_coin3.getWidth())/2, dm_framebottom3SP.getY()+(dm_framebottom3SP.getHeight()-dm_coin3.getHeight())/2);
		dm_coin4.setPosition(dm_frametop4SP.getX()+(dm_frametop4SP.getWidth()-dm_coin4.getWidth())/2, dm_framebottom4SP.getY()+(dm_framebottom4SP.getHeight()-dm_coin4.getHeight())/2);

		dm_coin1.setCurrentTileIndex(0);
		dm_coin2.setCurrentTileIndex(1);
		dm_coin3.setCurrentTileIndex(2);
		dm_coin4.setCurrentTileIndex(3);

		entityDailyMission.attachChild(dm_coin1);
		entityDailyMission.attachChild(dm_coin2);
		entityDailyMission.attachChild(dm_coin3);
		entityDailyMission.attachChild(dm_coin4);




		// centre the four small frames plus the large fifth frame inside the background
		float entityDailyMissionXpos=(bg.getX()+(bg.getWidth()-(dm_frame1SP.getWidth()*4f+(gap*4)+dm_frame5SP.getWidth()))/2)+15f;

		// With frames 168 and 298 wide: 4 x 168 + 40 + 298 = 1010, (1120 - 1010) / 2 = 55, plus
		// 15, so x = bg.x + 70; y is fixed at 230.
		entityDailyMission.setPosition(entityDailyMissionXpos,230);

		// Attached straight to the scene field, which is why the constructor creates the scene
		// before calling createBackground.
		mDailyMissionScene.attachChild(entityDailyMission);


	}


	/**
	 * Refreshes the icon, text and day state. The first call also attaches the text row, so it
	 * must run before the row can appear; it needs mDailyMissionObj, which the constructor sets.
	 */
	public void changeDailyMission() 
	{
		if(entityDailyMissionIcon ==null)
		{
			entityDailyMissionIcon = new Entity();
			// The icon sits 50 pixels right of the toast's left edge and 10 down, inside the text
			// row.
			dm_Icon = new Sprite(dm_textBG.getX() + 50, 10, mDailyMissionObj.getDialyTaskItem(),this.vbom);
			entityDailyMissionIcon.attachChild(dm_Icon);
			entityDailyMissionText.attachChild(entityDailyMissionIcon);
			// The text row is attached to the scene only here, once, which is why the entity null
			// check acts as a first-call flag.
			mDailyMissionScene.attachChild(entityDailyMissionText);
		}

		else
		{
			// Later calls drop the previous icon and build a fresh sprite, because the task's item
			// texture may change.
			entityDailyMissionIcon.detachChildren();
			dm_Icon = new Sprite(dm_textBG.getX() + 50, 10, mDailyMissionObj.getDialyTaskItem(),this.vbom);
			entityDailyMissionIcon.attachChild(dm_Icon);
		}

		// "Collect 5 " is 10 characters, leaving 22 for the task name in the 32-character buffer
		// reserved at construction.
		dm_text.setText("Collect 5 "+mDailyMissionObj.getdtName());


		int day = Configuration.getInstance().getDailyTaskDay();
		int count = Configuration.getInstance().getDailyTaskCount();
		// For day n, the case highlights frame n only, ticks days 1 to n-1, ticks day n only when
		// count is at least 5, and gives day n's label tile 5. Example: day 3 with count 2 shows
		// ticks on 1 and 2, highlight on 3, and no tick on 3.
		switch (day) 
		{
		// Every case sets all five highlights, ticks and labels, so no state from an earlier call
		// carries over.
		case 1:

			dm_frameSelected1SP.setVisible(true);
			dm_frameSelected2SP.setVisible(false);
			dm_frameSelected3SP.setVisible(false);
			dm_frameSelected4SP.setVisible(false);
			dm_frameSelected5SP.setVisible(false);


			// 5 is the completion threshold, matching the "Collect 5" text; counts above 5 also
			// show the tick.
			if(count >= 5)
				dm_done1SP.setVisible(true);
			else
				dm_done1SP.setVisible(false);

			dm_done2SP.setVisible(false);
			dm_done3SP.setVisible(false);
			dm_done4SP.setVisible(false);
			dm_done5SP.setVisible(false);

			dm_day1.setCurrentTileIndex(5);
			dm_day2.setCurrentTileIndex(1);
			dm_day3.setCurrentTileIndex(2);
			dm_day4.setCurrentTileIndex(3);
			// Day 5's normal label is tile 4; tile 3 from the initial layout is replaced on every
			// call.
			dm_day5.setCurrentTileIndex(4);

			break;

		case 2:

			dm_frameSelected1SP.setVisible(false);
			dm_frameSelected2SP.setVisible(true);
			dm_frameSelected3SP.setVisible(false);
			dm_frameSelected4SP.setVisible(false);
			dm_frameSelected5SP.setVisible(false);

			dm_done1SP.setVisible(true);


			if(count >= 5)
				dm_done2SP.setVisible(true);
			else
				dm_done2SP.setVisible(false);

			dm_done3SP.setVisible(false);
			dm_done4SP.setVisible(false);
			dm_done5SP.setVisible(false);

			dm_day1.setCurrentTileIndex(0);
			dm_day2.setCurrentTileIndex(5);
			dm_day3.setCurrentTileIndex(2);
			dm_day4.setCurrentTileIndex(3);
			dm_day5.setCurrentTileIndex(4);

			break;

		case 3:

			dm_frameSelected1SP.setVisible(false);
			dm_frameSelected2SP.setVisible(false);
			dm_frameSelected3SP.setVisible(true);
			dm_frameSelected4SP.setVisible(false);
			dm_frameSelected5SP.setVisible(false);

			dm_done1SP.setVisible(true);
			dm_done2SP.setVisible(true);


			if(count >= 5)
				dm_done3SP.setVisible(true);
			else
				dm_done3SP.setVisible(false);

			dm_done4SP.setVisible(false);
			dm_done5SP.setVisible(false);

			dm_day1.setCurrentTileIndex(0);
			dm_day2.setCurrentTileIndex(1);
			dm_day3.setCurrentTileIndex(5);
			dm_day4.setCurrentTileIndex(3);
			dm_day5.setCurrentTileIndex(4);

			break;

		case 4:

			dm_frameSelected1SP.setVisible(false);
			dm_frameSelected2SP.setVisible(false);
			dm_frameSelected3SP.setVisible(false);
			dm_frameSelected4SP.setVisible(true);
			dm_frameSelected5SP.setVisible(false);

			dm_done1SP.setVisible(true);
			dm_done2SP.setVisible(true);
			dm_done3SP.setVisible(true);


			if(count >= 5)
				dm_done4SP.setVisible(true);
			else
				dm_done4SP.setVisible(false);

			dm_done5SP.setVisible(false);

			dm_day1.setCurrentTileIndex(0);
			dm_day2.setCurrentTileIndex(1);
			dm_day3.setCurrentTileIndex(2);
			dm_day4.setCurrentTileIndex(5);
			dm_day5.setCurrentTileIndex(4);

			break;

		case 5:

			dm_frameSelected1SP.setVisible(false);
			dm_frameSelected2SP.setVisible(false);
			dm_frameSelected3SP.setVisible(false);
			dm_frameSelected4SP.setVisible(false);
			dm_frameSelected5SP.setVisible(true);

			dm_done1SP.setVisible(true);
			dm_done2SP.setVisible(true);
			dm_done3SP.setVisible(true);
			dm_done4SP.setVisible(true);


			if(count >= 5)
				dm_done5SP.setVisible(true);
			else
				dm_done5SP.setVisible(false);

			dm_day1.setCurrentTileIndex(0);
			dm_day2.setCurrentTileIndex(1);
			dm_day3.setCurrentTileIndex(2);
			dm_day4.setCurrentTileIndex(3);
			dm_day5.setCurrentTileIndex(5);

			break;

		// Any day outside 1 to 5, such as 0 or 6, renders exactly like day 5: fifth frame
		// highlighted, first four ticked.
		default:

			dm_frameSelected1SP.setVisible(false);
			dm_frameSelected2SP.setVisible(false);
			dm_frameSelected3SP.setVisible(false);
			dm_frameSelected4SP.setVisible(false);
			dm_frameSelected5SP.setVisible(true);

			dm_done1SP.setVisible(true);
			dm_done2SP.setVisible(true);
			dm_done3SP.setVisible(true);
			dm_done4SP.setVisible(true);


			if(count >= 5)
				dm_done5SP.setVisible(true);
			else
				dm_done5SP.setVisible(false);

			dm_day1.setCurrentTileIndex(0);
			dm_day2.setCurrentTileIndex(1);
			dm_day3.setCurrentTileIndex(2);
			dm_day4.setCurrentTileIndex(3);
			dm_day5.setCurrentTileIndex(5);

			break;
		}

	}



}
