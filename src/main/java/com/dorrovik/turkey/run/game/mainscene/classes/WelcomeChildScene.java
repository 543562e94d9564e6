/*
 * Builds a transparent, camera-bound overlay that sits over the main scene, with animated machine
 * sprites, the avatar picked in the settings database, a high-score banner and play and menu
 * buttons. The constructor takes the engine, vertex buffer manager and camera from the
 * ResourcesManager singleton and builds everything at once. setChildScene later shows the overlay,
 * registers the play button and starts the music. Each button unregisters its own touch area on
 * release before handing control to MainScene's play or menu. destroy queues detaching and
 * disposal on the engine's update thread.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.database.DatabaseHandler;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class WelcomeChildScene {
	/************ WELCOME SPRITES ***************/
	private CameraScene mWelcomeScene;
	private TiledSprite playSp;
	private TiledSprite menuSp;
	private Text highScoreText;

	/************ MACHINE SPRITES ***************/
	private AnimatedSprite ms_beltSp;
	private Sprite ms_plateSp;
	private AnimatedSprite ms_tubeSp;
	private AnimatedSprite ms_machine_fillSp;
	private AnimatedSprite ms_alienSp;
	private Sprite ms_machineSp;

	private Sprite emptyAvtaarSp;
	private AnimatedSprite highScoreBannerSp;
	private MainScene scene;
	private Engine engine;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	protected MainMenuScene menuScene;
	private Sprite boxSp;

	
	public WelcomeChildScene(MainScene mainScene) {		
		this.scene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		camera = ResourcesManager.getInstance().camera;
		// Every texture region and font below is read from ResourcesManager now, during
		// construction.
		createChildScene();
	}

	private void createChildScene() {
		mWelcomeScene = new CameraScene(camera);
		// The belt and plate share these vertical positions so the plate lines up with the belt.
		final float verticalPosMS_bottom = 277;
		final float verticalPosMS_middle = 250;
		ms_beltSp = new AnimatedSprite(28, verticalPosMS_bottom, resourcesManager.ms_beltTR, vbom);
		ms_beltSp.animate(100);
		mWelcomeScene.attachChild(ms_beltSp);

		ms_plateSp = new Sprite(-3, verticalPosMS_middle, resourcesManager.ms_plateTR, vbom);
		mWelcomeScene.attachChild(ms_plateSp);

		ms_tubeSp = new AnimatedSprite(0, 0, resourcesManager.ms_tubeTR, vbom);
		ms_tubeSp.animate(200);
		mWelcomeScene.attachChild(ms_tubeSp);

		ms_alienSp = new AnimatedSprite(596, 0, resourcesManager.ms_alienTR, vbom);
		ms_alienSp.animate(200);
		mWelcomeScene.attachChild(ms_alienSp);

		ms_machine_fillSp = new AnimatedSprite(477, -1, resourcesManager.ms_machinefillTR, vbom);

		ms_machine_fillSp.animate(200);
		mWelcomeScene.attachChild(ms_machine_fillSp);

		ms_machineSp = new Sprite(318, 179, resourcesManager.ms_machineTR, vbom);
		mWelcomeScene.attachChild(ms_machineSp);

		

		// Which avatar appears depends on the stored character setting; see getSelectedAvtaar.
		TextureRegion selectedAvtaarSP = getSelectedAvtaar();

		emptyAvtaarSp = new Sprite(250, 340 , selectedAvtaarSP,vbom);
		// The box is placed relative to the avatar: 120 px to its left, and 20 px above its bottom
		// edge. With the avatar at (250, 340) and height h, the box lands at (130, 320 + h).
		boxSp = new Sprite(emptyAvtaarSp.getX()-120, emptyAvtaarSp.getY()+emptyAvtaarSp.getHeight()-20,
				resourcesManager.drumFirstSceneTR,vbom);
		// The box is attached before the avatar, so the avatar draws on top of it.
		mWelcomeScene.attachChild(boxSp);
		
		
		mWelcomeScene.attachChild(emptyAvtaarSp);
		
		
		highScoreBannerSp = new AnimatedSprite(125, 0, resourcesManager.scoreBoardTR, vbom);

		highScoreBannerSp.animate(200);
		mWelcomeScene.attachChild(highScoreBannerSp);

		// The blank placeholder sets how many characters later setText calls can show.
		highScoreText = new Text(0, 0, resourcesManager.mFontMediumBlue, "                   ", new TextOptions(HorizontalAlign.CENTER), vbom);
		String highScore;
		int highScoreInt = Configuration.getInstance().getTotal_high_score();
		// A stored score of 0 leaves the banner empty rather than showing "0".
		if (highScoreInt == 0) {
			highScore = "";
		} else {
			highScore = Integer.toString(highScoreInt);
		}
		highScoreText.setText(highScore);
		// Centres the text on the banner: x = bannerX + (bannerWidth - textWidth) / 2. For
		// example, a banner 300 wide at x 125 with text 60 wide gives 125 + 120 = 245.
		highScoreText.setPosition(highScoreBannerSp.getX() + (highScoreBannerSp.getWidth() - highScoreText.getWidth()) / 2, 3);
		mWelcomeScene.attachChild(highScoreText);
		AnimatedSprite highScoreOverlaprSp = new AnimatedSprite(125, 0, resourcesManager.ScoreBoardOverlapTR, vbom);

		// Three frame durations in ms, so the overlay region needs exactly three tiles.
		highScoreOverlaprSp.animate(new long[] { 3000, 500, 500 });
		mWelcomeScene.attachChild(highScoreOverlaprSp);
		// Play consumes DOWN and acts only on UP. It unregisters itself first, so a repeated
		// release cannot call scene.play again. It then stops the machine, turkey and menu tracks.
		playSp = new TiledSprite(944, 390, resourcesManager.PlayMenuTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				switch (sceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {
					break;
				}
				case TouchEvent.ACTION_UP: {
					mWelcomeScene.unregisterTouchArea(playSp);
					stopMusic();
					SFXManager.playSound(resourcesManager.buttonClickSound);
					SFXManager.stopMusic(resourcesManager.menuMusic);
					scene.play();
					break;
				}
				default:
					return false;
				}
				return true;
			}
		};
		// Both buttons use one tiled region: tile 0 is play and tile 1 is menu.
		playSp.setCurrentTileIndex(0);
		mWelcomeScene.attachChild(playSp);

		// Menu returns true only on UP; DOWN breaks out and returns false. It clears the
		// high-score flag before switching to the menu.
		menuSp = new TiledSprite(944, 504, resourcesManager.PlayMenuTR, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				switch (sceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {
				}
					break;
				case TouchEvent.ACTION_UP: {
					SFXManager.playSound(resourcesManager.buttonClickSound);
					mWelcomeScene.unregisterTouchArea(menuSp);
					stopMusic();
					Configuration.getInstance().setHighScore(false);
					scene.menu();
					return true;
				}
				}
				return false;
			}
		};
		menuSp.setCurrentTileIndex(1);
		// Menu is touchable from construction, but play only becomes touchable once setChildScene
		// runs.
		mWelcomeScene.registerTouchArea(menuSp);
		mWelcomeScene.attachChild(menuSp);

		// With no background, the main scene stays visible beneath the overlay.
		mWelcomeScene.setBackgroundEnabled(false);
	}

	/**
	 * Leaves menuMusic playing; the play handler stops that track itself.
	 */
	protected void stopMusic() {
		SFXManager.stopMusic(resourcesManager.machineMainScreenMusic);
		SFXManager.stopMusic(resourcesManager.turkeyGobbleMusic);
	}

	protected void playusic() {
		SFXManager.playMusic(resourcesManager.machineMainScreenMusic);
		SFXManager.playMusic(resourcesManager.turkeyGobbleMusic);
		SFXManager.playMusic(resourcesManager.menuMusic);
	}

	/**
	 * Maps character values 1 to 5 to avatar regions; any other value returns null.
	 */
	private TextureRegion getSelectedAvtaar() {
		DatabaseHandler db = SetConfiguration.db;
		int player = db.getSetting().get_character();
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
		default:
			break;
		}
		return playerSP;
	}

	public void setChildScene() {
		MainScene.isWelcomeScene = true;
		System.err.println("registerTouchArea playsp");
		mWelcomeScene.registerTouchArea(playSp);
		// The three flags are modal draw, update and touch: the main scene keeps drawing and
		// updating underneath, while touches stop at this overlay.
		scene.setChildScene(mWelcomeScene, false, false, true);
		playusic();
	}

	public void destroy() {
		// Runs on the update thread so entities are not detached while the engine is walking the
		// scene graph.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				playSp.detachSelf();
				menuSp.detachSelf();

				ms_alienSp.detachSelf();
				ms_beltSp.detachSelf();
				ms_machine_fillSp.detachSelf();
				ms_plateSp.detachSelf();
				ms_machineSp.detachSelf();
				ms_tubeSp.detachSelf();

				playSp.dispose();
				menuSp.dispose();
				// Removes the remaining children, such as the avatar, box, banner and text, before
				// the scene is disposed.
				mWelcomeScene.detachChildren();
				mWelcomeScene.dispose();

				ms_alienSp.dispose();
				ms_beltSp.dispose();
				ms_machine_fillSp.dispose();
				ms_plateSp.dispose();
				ms_machineSp.dispose();
				ms_tubeSp.dispose();
			}
		});

	}

	public void unregisterWelcomeSceneSp() {
		mWelcomeScene.unregisterTouchArea(playSp);
		mWelcomeScene.unregisterTouchArea(menuSp);
	}

	/********************** GET METHODS ************************************/
	public TiledSprite getPlaySp() {
		return playSp;
	}

	public CameraScene getmWelcomeScene() {
		return mWelcomeScene;
	}
}
