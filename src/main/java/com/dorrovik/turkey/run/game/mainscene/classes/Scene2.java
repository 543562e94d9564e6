/*
 * Builds a scrolling backdrop from six sprites and one solid rectangle. Each piece is wrapped in a
 * ParallaxEntity whose rate is derived from mSpeed, and the entities are attached to a
 * ParallaxLayer that the caller supplies. createScene must run before Show, Hide or Destroy,
 * because those methods dereference the fields it fills. Show turns on the front pieces and
 * randomly picks one of two back arrangements. Hide turns every piece off, and Destroy detaches
 * and disposes them.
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

public class Scene2 {
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	/**
	 * Base scroll rate. createScene scales it to give each entity its own rate.
	 */
	float mSpeed;

	/**
	 * This class only attaches entities to the shared layer; it never creates the layer.
	 */
	private ParallaxLayer layer;

	private Sprite bgBackBackS2SP1, bgBackBackS2SP2, bgBackFrontS2SP,
			bgFrontBackS2SP, bgpumpkinTrainS2SP, bgFrontFrontS2SP;
	private Rectangle bgBackRecS2SP;

	public Scene2(ResourcesManager mResourcesManager, VertexBufferObjectManager mvbom, SmoothCamera camera,
			float speed, ParallaxLayer mLayer) {
		resourcesManager = mResourcesManager;
		vbom = mvbom;
		this.camera = camera;
		mSpeed = speed;
		layer = mLayer;
	}

	public void createScene() {
		bgBackFrontS2SP = new Sprite(0, 120, resourcesManager.SCENE2BGFRONTTR, vbom);
		bgBackBackS2SP1 = new Sprite(0, 195, resourcesManager.SCENE2BGBACKTR1, vbom);
		// Both back sprites get fixed heights here, regardless of their texture size.
		bgBackBackS2SP1.setHeight(293);
		bgBackBackS2SP2 = new Sprite(0, 130, resourcesManager.SCENE2BGBACKTR2, vbom);
		bgBackBackS2SP2.setHeight(300);
		bgBackRecS2SP = new Rectangle(0, 200, 500, 230, vbom);
		// The first two channels are divided by 255 to fit setColor's 0..1 range; for example,
		// 248/255 is about 0.973.
		bgBackRecS2SP.setColor(248f / 255, 128f / 255, 0.04347826f);

		bgpumpkinTrainS2SP = new Sprite(0, 428, resourcesManager.pumpkinTrainTR, vbom);
		bgFrontFrontS2SP = new Sprite(0, 77, resourcesManager.SCENE2BACKTR, vbom);
		bgFrontBackS2SP = new Sprite(0, 0, resourcesManager.SCENE2FRONTTR, vbom);

		// Rates are fractions or multiples of mSpeed. With mSpeed 8, the back sprites get 1, the
		// back-front sprite 2, the front-front sprite 4, the front-back sprite 8 and the train 16.
		// The train's entity also takes an extra int argument of 16.
		final ParallaxEntity bgBackFrontS2PE = new ParallaxEntity(mSpeed / 4, bgBackFrontS2SP, false);
		final ParallaxEntity bgBackBackS2PE1 = new ParallaxEntity(mSpeed / 8, bgBackBackS2SP1, false);
		final ParallaxEntity bgBackBackS2PE2 = new ParallaxEntity(mSpeed / 8, bgBackBackS2SP2, false);

		final ParallaxEntity bgBackRecS2PE = new ParallaxEntity(mSpeed / 8, bgBackRecS2SP, false);
		final ParallaxEntity bgpumpkinTrainS2PE = new ParallaxEntity(mSpeed * 2f, bgpumpkinTrainS2SP, false, 16);
		final ParallaxEntity bgFrontFrontS2PE = new ParallaxEntity(mSpeed / 2f, bgFrontFrontS2SP, false);
		final ParallaxEntity bgFrontBackS2PE = new ParallaxEntity(mSpeed, bgFrontBackS2SP, false);
		final ParallaxEntity bgBackRecS2PE2 = new ParallaxEntity(mSpeed, bgBackRecS2SP, false);
		// The rectangle goes onto the layer through the entity that moves it at the full mSpeed.
		layer.attachParallaxEntity(bgBackRecS2PE2);
		layer.attachParallaxEntity(bgBackBackS2PE1);
		layer.attachParallaxEntity(bgBackBackS2PE2);
		layer.attachParallaxEntity(bgBackFrontS2PE);

		layer.attachParallaxEntity(bgFrontFrontS2PE);
		layer.attachParallaxEntity(bgpumpkinTrainS2PE);
		layer.attachParallaxEntity(bgFrontBackS2PE);

	}

	public void Show() {
		getRandomSceneBGBack();
		bgpumpkinTrainS2SP.setVisible(true);
		bgFrontBackS2SP.setVisible(true);
		bgFrontFrontS2SP.setVisible(true);
	}

	private void getRandomSceneBGBack() {
		// nextInt(2) + 1 yields 1 or 2, each roughly half the time.
		final int rNUm = new Random().nextInt(2) + 1;
		// Both branches set all four back pieces, so an earlier Show's choice does not carry over.
		// Variant 1 shows the first back sprite, the back-front sprite and the rectangle; variant
		// 2 shows only the second back sprite.
		if (rNUm == 1) {
			bgBackBackS2SP2.setVisible(false);
			bgBackBackS2SP1.setVisible(true);
			bgBackFrontS2SP.setVisible(true);
			bgBackRecS2SP.setVisible(true);
		} else {
			bgBackBackS2SP1.setVisible(false);
			bgBackFrontS2SP.setVisible(false);
			bgBackBackS2SP2.setVisible(true);
			bgBackRecS2SP.setVisible(false);
		}

	}

	/**
	 * This hides all seven pieces, including the back ones that only getRandomSceneBGBack turns
	 * on.
	 */
	public void Hide() {
		bgBackBackS2SP1.setVisible(false);
		bgBackBackS2SP2.setVisible(false);
		bgBackFrontS2SP.setVisible(false);
		bgBackRecS2SP.setVisible(false);
		bgpumpkinTrainS2SP.setVisible(false);
		bgFrontBackS2SP.setVisible(false);
		bgFrontFrontS2SP.setVisible(false);

	}

	public void Destroy() {
		// Every piece is removed from its parent before any is disposed, so no disposed entity
		// stays in a child list.
		bgBackBackS2SP1.detachSelf();
		bgBackBackS2SP2.detachSelf();
		bgBackFrontS2SP.detachSelf();
		bgBackRecS2SP.detachSelf();
		bgpumpkinTrainS2SP.detachSelf();
		bgFrontBackS2SP.detachSelf();
		bgFrontFrontS2SP.detachSelf();

		bgBackBackS2SP1.dispose();
		bgBackBackS2SP2.dispose();
		bgBackFrontS2SP.dispose();
		bgBackRecS2SP.dispose();
		bgpumpkinTrainS2SP.dispose();
		bgFrontBackS2SP.dispose();
		bgFrontFrontS2SP.dispose();

	}
}
