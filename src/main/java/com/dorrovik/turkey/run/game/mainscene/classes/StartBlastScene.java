/*
 * Builds the opening blast scene and later sends it scrolling away. createBlastScene stacks the
 * belt, plate, tube, alien, machine, the chosen character's avatar on a drum, a high-score banner
 * with text and a threefold box-blast animation under one entity, attaches it to MainScene and
 * plays the blast sound. moveBlastEntity must come after that, since it uses those sprites. It
 * stops their animations, hides the avatar and sets MOVE_SPEED from the game speed, so the entity
 * starts to move and detaches itself once its X reaches -1100.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.app.Activity;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class StartBlastScene {

	private AnimatedSprite ms_beltSp;

	private AnimatedSprite ms_tubeSp;
	private AnimatedSprite ms_alienSp;
	private AnimatedSprite ms_machine_fillSp;
	private AnimatedSprite boxBlast;

	private Sprite ms_plateSp;
	private Sprite emptyAvtaarSp;
	private Sprite boxSp; 
	private Sprite ms_machineSp;
	
	private AnimatedSprite highScoreBannerSp;
	private Text highScoreText;
	
	private Engine engine;
	MainScene mainScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	Activity activity;
	/**
	 * Zero until moveBlastEntity, so the blast entity stays still while the intro plays.
	 */
	private float MOVE_SPEED;
 
	public StartBlastScene(MainScene mainScene) {

		this.mainScene = mainScene;
		resourcesManager = ResourcesManager.getInstance();
		engine = ResourcesManager.getInstance().engine;
		vbom = ResourcesManager.getInstance().vbom;
		activity = ResourcesManager.getInstance().activity;
		MOVE_SPEED = 0;
	}

	public void createBlastScene() {

		Entity blastEntity = new Entity(0, 0) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// X changes by speed times elapsed seconds. It reaches the -1100 limit only if
				// getGameSpeed gives a negative value.
				setX(getX() + MOVE_SPEED * pSecondsElapsed);

				if (getX() <= -1100) {
					// Detaching is posted to the update thread rather than done inside this
					// entity's own update.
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

		// Children are attached in draw order, so each later sprite is drawn over the earlier
		// ones.
		ms_beltSp = new AnimatedSprite(28, 277,resourcesManager.ms_beltTR, vbom);

		blastEntity.attachChild(ms_beltSp);
		
		ms_plateSp = new Sprite(-3, 250, resourcesManager.ms_plateTR, vbom);
		
		blastEntity.attachChild(ms_plateSp);

		ms_tubeSp = new AnimatedSprite(0, 0, resourcesManager.ms_tubeTR,	vbom);
		blastEntity.attachChild(ms_tubeSp);

		ms_alienSp = new AnimatedSprite(596, 0, resourcesManager.ms_alienTR,	vbom);
		
		blastEntity.attachChild(ms_alienSp);

		ms_machine_fillSp = new AnimatedSprite(477, -1,resourcesManager.ms_machinefillTR, vbom);
		
		blastEntity.attachChild(ms_machine_fillSp);
		
		ms_machineSp = new Sprite(318, 179,resourcesManager.ms_machineTR, vbom);
		
		blastEntity.attachChild(ms_machineSp);
		
		/** Blast Entity */
		

		TextureRegion selectedAvtaarSP = getSelectedAvtaar();
		emptyAvtaarSp = new Sprite(250,340,selectedAvtaarSP, vbom);

		// Drum sits 120 px left of the avatar and 20 px above its bottom edge: x = 250 - 120 =
		// 130, y = 340 + height - 20.
		boxSp = new Sprite(emptyAvtaarSp.getX()-120, emptyAvtaarSp.getY()
				+ emptyAvtaarSp.getHeight()-20,
				resourcesManager.drumFirstSceneTR, vbom);
		// Drum is attached before the avatar so the avatar is drawn on top of it.
		blastEntity.attachChild(boxSp);
		
		blastEntity.attachChild(emptyAvtaarSp);
		
		highScoreBannerSp = new AnimatedSprite(125, 0, resourcesManager.scoreBoardTR, vbom);
		highScoreBannerSp.animate(200);
		
		blastEntity.attachChild(highScoreBannerSp);
		
		// The run of spaces reserves character room in the Text for the score set below.
		highScoreText = new Text(0, 0, resourcesManager.mFontMedium,"                   ", new TextOptions(HorizontalAlign.CENTER),vbom);
		
		int highScoreInt = Configuration.getInstance().getTotal_high_score();
		String highScore;
		
		// A zero high score shows as an empty banner.
		if (highScoreInt == 0) {
			highScore = "";
		} else {
			highScore = Integer.toString(highScoreInt);
		}
		
		highScoreText.setText(highScore);
		// Centers the text over the banner: x = 125 + (bannerWidth - textWidth) / 2, 3 px from the
		// top.
		highScoreText.setPosition(highScoreBannerSp.getX() + (highScoreBannerSp.getWidth() - highScoreText.getWidth()) / 2, 3);
		
		blastEntity.attachChild(highScoreText);
		
		// Placed at the machine's position and scaled threefold so the blast covers it.
		boxBlast = new AnimatedSprite(318, 179,resourcesManager.boxBlastTR, vbom);
		boxBlast.setScale(3);
		boxBlast.animate(50);
		blastEntity.attachChild(boxBlast);
		
		mainScene.attachChild(blastEntity);
		SFXManager.playSound(resourcesManager.boxblastSound);
		
	}

	/**
	 * Any character number outside 1 to 5 yields a null region.
	 */
	private TextureRegion getSelectedAvtaar() {
		int player = mainScene.getPlayer().getPlayer_no();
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

	public void moveBlastEntity() {
		
		ms_beltSp.stopAnimation();
		ms_tubeSp.stopAnimation();
		ms_alienSp.stopAnimation();
		ms_machine_fillSp.stopAnimation();
		// Hidden rather than detached, so it scrolls away with the entity, out of sight.
		getEmptyAvtaarSp().setVisible(false);
		MOVE_SPEED = mainScene.getGameSpeed();
	}

	/**
	 * Null until createBlastScene has run.
	 */
	public Sprite getEmptyAvtaarSp() {
		return emptyAvtaarSp;
	}

}
