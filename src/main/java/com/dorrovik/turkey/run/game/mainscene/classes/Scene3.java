/*
 * Builds a second scrolling backdrop from five sprites over a full-camera coloured rectangle and
 * attaches each to a shared ParallaxLayer at its own rate derived from mSpeed. A single Random
 * field drives two choices. One is the rectangle's fill colour, set in createScene and again on
 * every Show. The other is which of two far background sprites appears. createScene must run
 * before Show, Hide or Destroy, which use the fields it creates.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.ParallaxLayer;
import com.dorrovik.turkey.run.game.extras.ParallaxLayer.ParallaxEntity;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Scene3 {
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	float mSpeed;
	/**
	 * One generator serves both random choices across every Show call.
	 */
	private Random rand;

	private ParallaxLayer layer;

	private Sprite bgBack2Last2SP2, bgBack1Last1SP1, bgBack2SP2, bgBack1SP1;
	private Sprite bgFrontSP;
	private Rectangle bgBackRecS2SP;

	public Scene3(ResourcesManager mResourcesManager, VertexBufferObjectManager mvbom, SmoothCamera cam, float speed,
			ParallaxLayer mLayer) {
		resourcesManager = mResourcesManager;
		vbom = mvbom;
		camera = cam;
		mSpeed = speed;
		layer = mLayer;
		rand = new Random();
	}

	public void createScene() {
		// The rectangle is sized to the camera and placed 20 pixels up; it acts as the coloured
		// backdrop behind all the sprites.
		bgBackRecS2SP = new Rectangle(0, -20, camera.getWidth(), camera.getHeight(), vbom);
		bgBack2Last2SP2 = new Sprite(0, 257, resourcesManager.SCENE3BGBACKLAST2TR2, vbom);
		bgBack1Last1SP1 = new Sprite(0, 259, resourcesManager.SCENE3BGBACKLAST1TR1, vbom);
		bgBack2SP2 = new Sprite(0, 192, resourcesManager.SCENE3BGBACKTR2, vbom);
		bgBack1SP1 = new Sprite(0, 121, resourcesManager.SCENE3BGBACKTR1, vbom);
		bgFrontSP = new Sprite(0, 0, resourcesManager.SCENE3FRONTTR, vbom);
		// Colouring the rectangle here gives it a fill before the first Show picks a new one.
		setRandomColor();
		final ParallaxEntity bgBackRecS2PE = new ParallaxEntity(mSpeed, bgBackRecS2SP, false);
		// The far sprites move slowest. With mSpeed 6, the two last sprites get 1.2, bgBack2SP2
		// gets 2, bgBack1SP1 gets 4, and the front sprite and rectangle get 6.
		final ParallaxEntity bgBack2Last2PE2 = new ParallaxEntity(mSpeed / 5, bgBack2Last2SP2, false);
		final ParallaxEntity bgBack2Last1PE1 = new ParallaxEntity(mSpeed / 5, bgBack1Last1SP1, false);
		final ParallaxEntity bgBack2PE2 = new ParallaxEntity(mSpeed / 3, bgBack2SP2, false);
		final ParallaxEntity bgBack1PE1 = new ParallaxEntity(mSpeed / 1.5f, bgBack1SP1, false);
		final ParallaxEntity bgFrontPE = new ParallaxEntity(mSpeed, bgFrontSP, false);

		layer.attachParallaxEntity(bgBackRecS2PE);
		layer.attachParallaxEntity(bgBack2Last2PE2);
		layer.attachParallaxEntity(bgBack2Last1PE1);
		layer.attachParallaxEntity(bgBack2PE2);
		layer.attachParallaxEntity(bgBack1PE1);
		layer.attachParallaxEntity(bgFrontPE);
	}

	private void setRandomColor() {
		// nextInt(7) + 1 yields 1 to 7. Each case divides its channels by 255; for example, case 4
		// sets 1.0, about 0.616 and 0.
		final int rNuM = rand.nextInt(7) + 1;
		switch (rNuM) {
		case 1:
			bgBackRecS2SP.setColor(129f / 255, 132f / 255, 19f / 255);
			break;
		case 2:
			bgBackRecS2SP.setColor(0f / 255, 3f / 255, 196f / 255);
			break;
		case 3:
			bgBackRecS2SP.setColor(19f / 255, 181f / 255, 125f / 255);
			break;
		case 4:
			bgBackRecS2SP.setColor(255f / 255, 157f / 255, 0f / 255);
			break;
		case 5:
			bgBackRecS2SP.setColor(129f / 255, 132f / 255, 19f / 255);
			break;
		case 6:
			bgBackRecS2SP.setColor(102f / 255, 52f / 255, 209f / 255);
			break;
		case 7:
			bgBackRecS2SP.setColor(160f / 255, 160f / 255, 160f / 255);
			break;
		case 8:
			bgBackRecS2SP.setColor(118f / 255, 118f / 255, 118f / 255);
			break;
		}
	}

	/**
	 * Each call repicks both the far sprite and the backdrop colour, so consecutive shows can
	 * differ.
	 */
	public void Show() {
		setLastBGRandomShow();
		setRandomColor();
		bgBackRecS2SP.setVisible(true);
		bgBack2SP2.setVisible(true);
		bgBack1SP1.setVisible(true);
		bgFrontSP.setVisible(true);

	}

	private void setLastBGRandomShow() {
		// A result of 3, about one call in three, shows bgBack1Last1SP1; 1 or 2 shows
		// bgBack2Last2SP2. Each branch hides the other sprite.
		final int rNuM = rand.nextInt(3) + 1;
		if (rNuM == 3) {
			bgBack2Last2SP2.setVisible(false);
			bgBack1Last1SP1.setVisible(true);
		} else {
			bgBack1Last1SP1.setVisible(false);
			bgBack2Last2SP2.setVisible(true);
		}
	}

	/**
	 * This turns off all six pieces, including both far sprites, whichever one Show chose.
	 */
	public void Hide() {
		bgBack2Last2SP2.setVisible(false);
		bgBack1Last1SP1.setVisible(false);
		bgBackRecS2SP.setVisible(false);
		bgBack2SP2.setVisible(false);
		bgBack1SP1.setVisible(false);
		bgFrontSP.setVisible(false);

	}

	public void Destroy() {
		// All entities are detached from their parents first, then disposed, so none remains
		// attached after release.
		bgBackRecS2SP.detachSelf();
		bgBack2Last2SP2.detachSelf();
		bgBack1Last1SP1.detachSelf();
		bgBack2SP2.detachSelf();
		bgBack1SP1.detachSelf();
		bgFrontSP.detachSelf();

		bgBackRecS2SP.dispose();
		bgBack2Last2SP2.dispose();
		bgBack1Last1SP1.dispose();
		bgBack2SP2.dispose();
		bgBack1SP1.dispose();
		bgFrontSP.dispose();

	}
}
