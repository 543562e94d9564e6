/*
 * Builds one parallax backdrop from sprites and a colour rectangle, attaches them to the given
 * ParallaxLayer, and switches their visibility per run. createScene must run first, since Show,
 * Hide and Destroy use the fields it fills. Scroll speeds are fractions of mSpeed: the sky
 * rectangle and ground strips run at full speed, night sky and far hills at a seventh, clouds at a
 * ninth, the near band at half and sand at double. Sun, moon and gradient are given 0. Show
 * randomly picks a day or night look; Hide and Destroy cover all fifteen pieces.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.extras.ParallaxLayer;
import com.dorrovik.turkey.run.game.extras.ParallaxLayer.ParallaxEntity;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Scene1 {
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	float mSpeed;
	private ParallaxLayer layer;

	public Scene1(ResourcesManager resourcesManager,
			VertexBufferObjectManager vbom, SmoothCamera camera, float mSpeed,
			ParallaxLayer layer) {
		this.resourcesManager = resourcesManager;
		this.vbom = vbom;
		this.camera = camera;
		this.mSpeed = mSpeed;
		this.layer = layer;
	}

	private Sprite bgBack1S1SP;
	private Sprite bgBack2S1SP;
	private Sprite bgBack3S1SP;

	private Sprite bgNight1SP;
	private Sprite bgNight2SP;
	private Sprite bgSunS1SP;
	private Sprite bgCloudS1SP;
	private Sprite bgMoon1SP;
	private Sprite bgBackFront1S1SP;
	private Sprite bgBackFront2S1SP;
	private Sprite bgBottom1S1SP;
	private Sprite bgBottom2S1SP;
	private Sprite bgSandS1SP;
	private Sprite GRADIENTSP;
	private Rectangle bgBackRecS1SP;

	public void createScene() {
		bgCloudS1SP = new Sprite(0, 28, resourcesManager.cloudTR, vbom);
		bgSunS1SP = new Sprite(250, 50, resourcesManager.BGSUNTR, vbom);
		bgMoon1SP = new Sprite(235, 88, resourcesManager.BGMOONTR, vbom);

		bgNight1SP = new Sprite(0, 0, resourcesManager.BGNIGHTTR, vbom);
		// The second night sprite starts where the first ends and is mirrored, so the two tile
		// side by side with matching edges at the seam.
		bgNight2SP = new Sprite(bgNight1SP.getWidth(), 0,
				resourcesManager.BGNIGHTTR, vbom);
		bgNight2SP.setFlippedHorizontal(true);

		GRADIENTSP = new Sprite(0, 20, resourcesManager.GRADIENTTR, vbom);
		GRADIENTSP.setWidth(camera.getWidth());

		bgBack1S1SP = new Sprite(0, 170, resourcesManager.BGBACK1TR, vbom);
		bgBack2S1SP = new Sprite(bgBack1S1SP.getWidth(), 120,
				resourcesManager.BGBACK2TR, vbom);
		// The three far hills are chained left to right; the third starts at the summed widths of
		// the first two.
		bgBack3S1SP = new Sprite(bgBack1S1SP.getWidth()
				+ bgBack2S1SP.getWidth(), 195, resourcesManager.BGBACK3TR, vbom);

		bgBackFront1S1SP = new Sprite(0, 0, resourcesManager.BACKFRONT1TR, vbom);
		// Places the near band at y 331 (681 - 350), replacing the 0 given to the constructor; the
		// mirrored second copy uses the same y.
		bgBackFront1S1SP.setPosition(0, 681 - 350);
		bgBackFront2S1SP = new Sprite(bgBackFront1S1SP.getWidth(), 0,
				resourcesManager.BACKFRONT1TR, vbom);
		bgBackFront2S1SP.setFlippedHorizontal(true);
		bgBackFront2S1SP.setPosition(bgBackFront1S1SP.getWidth(), 681 - 350);

		bgBottom1S1SP = new Sprite(0, 0, resourcesManager.SCREEN1TR, vbom);
		// Ground strips are bottom-aligned: y is the camera height minus the sprite height.
		bgBottom1S1SP.setPosition(0, camera.getHeight()
				- bgBottom1S1SP.getHeight());
		bgBottom2S1SP = new Sprite(0, 0, resourcesManager.SCREEN1TR, vbom);
		bgBottom2S1SP.setPosition(bgBottom1S1SP.getWidth(),
				camera.getHeight() - bgBottom2S1SP.getHeight());
		bgBottom2S1SP.setFlippedHorizontal(true);

		bgSandS1SP = new Sprite(0, 150, resourcesManager.SANDEFFECTTR, vbom);

		// The sky rectangle covers the top half of the camera; its starting colour is the same as
		// case 1 of setRandomColorInScene1.
		bgBackRecS1SP = new Rectangle(0, 0, camera.getWidth(),
				camera.getHeight() / 2, vbom);

		bgBackRecS1SP.setColor(5f / 255f, 88f / 255f, 255f / 255f);
		// One handler instance is registered on both ground strips, so each update advances the
		// camera twice by a fixed 0.1 seconds, whatever time actually elapsed.
		IUpdateHandler linkrandomShootUH = new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				camera.onUpdate(0.1f);
			}

			@Override
			public void reset() {

			}

		};
		bgBottom1S1SP.registerUpdateHandler(linkrandomShootUH);
		bgBottom2S1SP.registerUpdateHandler(linkrandomShootUH);

		ParallaxEntity bgBackRecS1PE = new ParallaxEntity(mSpeed, bgBackRecS1SP,
				false);
		ParallaxEntity bgNight1PE = new ParallaxEntity(mSpeed / 7, bgNight1SP,
				false, 2);
		ParallaxEntity bgNight2PE = new ParallaxEntity(mSpeed / 7, bgNight2SP,
				false, 2);

		ParallaxEntity bgSunS1PE = new ParallaxEntity(0, bgSunS1SP, false, 6);
		ParallaxEntity bgMoonPE = new ParallaxEntity(0, bgMoon1SP, false, 15);
		ParallaxEntity bgGradientPE = new ParallaxEntity(0, GRADIENTSP, false,
				6);

		ParallaxEntity bgCloudS1PE = new ParallaxEntity(mSpeed / 9,
				bgCloudS1SP, false);

		ParallaxEntity bgBack1S1PE = new ParallaxEntity(mSpeed / 7,
				bgBack1S1SP, false, 3);
		ParallaxEntity bgBack2S1PE = new ParallaxEntity(mSpeed / 7,
				bgBack2S1SP, false, 3);
		ParallaxEntity bgBack3S1PE = new ParallaxEntity(mSpeed / 7,
				bgBack3S1SP, false, 3);

		ParallaxEntity bgBackFront1S1PE = new ParallaxEntity(mSpeed / 2,
				bgBackFront1S1SP, false, 2);
		ParallaxEntity bgBackFront2S1PE = new ParallaxEntity(mSpeed / 2,
				bgBackFront2S1SP, false, 2);

		ParallaxEntity bgBottom1S1PE = new ParallaxEntity(mSpeed,
				bgBottom1S1SP, false, 2);
		ParallaxEntity bgBottom2S1PE = new ParallaxEntity(mSpeed,
				bgBottom2S1SP, false, 2);

		ParallaxEntity bgentitySandS1PE = new ParallaxEntity(mSpeed * 2,
				bgSandS1SP, false);

		layer.attachParallaxEntity(bgBackRecS1PE);
		layer.attachParallaxEntity(bgNight1PE);
		layer.attachParallaxEntity(bgNight2PE);

		layer.attachParallaxEntity(bgMoonPE);
		layer.attachParallaxEntity(bgSunS1PE);
		layer.attachParallaxEntity(bgCloudS1PE);
		layer.attachParallaxEntity(bgGradientPE);

		layer.attachParallaxEntity(bgBack1S1PE);
		layer.attachParallaxEntity(bgBack2S1PE);
		layer.attachParallaxEntity(bgBack3S1PE);

		layer.attachParallaxEntity(bgBackFront1S1PE);
		layer.attachParallaxEntity(bgBackFront2S1PE);

		layer.attachParallaxEntity(bgBottom1S1PE);
		layer.attachParallaxEntity(bgBottom2S1PE);

		layer.attachParallaxEntity(bgentitySandS1PE);

	}

	/**
	 * The front band and ground strips are always shown, while the sky pieces depend on the two
	 * random picks below. The picks are independent, so a colour is drawn even when the night view
	 * then hides the rectangle.
	 */
	protected void Show() {
		bgBackFront1S1SP.setVisible(true);
		bgBackFront2S1SP.setVisible(true);
		bgBottom1S1SP.setVisible(true);
		bgBottom2S1SP.setVisible(true);

		// pick a random sky colour and a random day or night backdrop
		setRandomColorInScene1(bgBackRecS1SP);
		getRandomSceneBGBack();

	}

	/**
	 * nextInt(3) + 1 yields 1 to 3. Cases 1 and 2 show the same day set, so day comes up about two
	 * times in three and night (3) one time in three. The night branch hides the far hills, sand
	 * and gradient as well as the sun, clouds and sky rectangle.
	 */
	private void getRandomSceneBGBack() {
		int rNUm = new Random().nextInt(3) + 1;
		if (rNUm == 1) {
			bgMoon1SP.setVisible(false);
			bgNight1SP.setVisible(false);
			bgNight2SP.setVisible(false);

			bgSunS1SP.setVisible(true);
			bgCloudS1SP.setVisible(true);
			bgBack1S1SP.setVisible(true);
			bgBack2S1SP.setVisible(true);
			bgBack3S1SP.setVisible(true);
			bgBackRecS1SP.setVisible(true);
			GRADIENTSP.setVisible(true);
			bgSandS1SP.setVisible(true);

		} else if (rNUm == 2) {
			bgMoon1SP.setVisible(false);
			bgNight1SP.setVisible(false);
			bgNight2SP.setVisible(false);

			bgSunS1SP.setVisible(true);
			bgCloudS1SP.setVisible(true);
			bgBack1S1SP.setVisible(true);
			bgBack2S1SP.setVisible(true);
			bgBack3S1SP.setVisible(true);
			bgBackRecS1SP.setVisible(true);
			GRADIENTSP.setVisible(true);
			bgSandS1SP.setVisible(true);

		} else {

			bgCloudS1SP.setVisible(false);
			bgSunS1SP.setVisible(false);
			bgBack1S1SP.setVisible(false);
			bgBack2S1SP.setVisible(false);
			bgBack3S1SP.setVisible(false);
			bgBackRecS1SP.setVisible(false);
			bgSandS1SP.setVisible(false);
			GRADIENTSP.setVisible(false);

			bgMoon1SP.setVisible(true);
			bgNight1SP.setVisible(true);
			bgNight2SP.setVisible(true);

		}

	}

	private void setRandomColorInScene1(Rectangle bgBackRec) {
		// The three cases cover every value nextInt(3) + 1 can return, so a colour is always set.
		int rNum = new Random().nextInt(3) + 1;
		switch (rNum) {
		case 1:
			bgBackRec.setColor(5f / 255f, 88f / 255f, 255f / 255f);
			break;

		case 2:
			bgBackRec.setColor(255f / 255f, 172f / 255f, 5f / 255f);
			break;
		case 3:
			bgBackRec.setColor(9f / 255f, 6f / 255f, 179f / 255f);
			break;
		}
	}

	/**
	 * Hides all fifteen pieces, including the front band and ground strips that Show always turns
	 * on.
	 */
	protected void Hide() {
		bgCloudS1SP.setVisible(false);
		bgBack1S1SP.setVisible(false);
		bgBack2S1SP.setVisible(false);
		bgBack3S1SP.setVisible(false);
		bgSunS1SP.setVisible(false);
		GRADIENTSP.setVisible(false);
		bgBackFront1S1SP.setVisible(false);
		bgBackFront2S1SP.setVisible(false);
		bgBottom1S1SP.setVisible(false);
		bgBottom2S1SP.setVisible(false);
		bgSandS1SP.setVisible(false);
		bgBackRecS1SP.setVisible(false);
		bgMoon1SP.setVisible(false);
		bgNight1SP.setVisible(false);
		bgNight2SP.setVisible(false);
	}

	/**
	 * Detaches all fifteen pieces from their parents before disposing any of them; the fields
	 * still refer to the disposed objects afterwards, and only createScene builds new ones.
	 */
	protected void Destroy() {
		bgCloudS1SP.detachSelf();
		bgBack1S1SP.detachSelf();
		bgBack2S1SP.detachSelf();
		bgBack3S1SP.detachSelf();

		bgSunS1SP.detachSelf();
		GRADIENTSP.detachSelf();
		
		bgBackFront1S1SP.detachSelf();
		bgBackFront2S1SP.detachSelf();

		bgBottom1S1SP.detachSelf();
		bgBottom2S1SP.detachSelf();
		bgSandS1SP.detachSelf();

		bgBackRecS1SP.detachSelf();

		bgMoon1SP.detachSelf();
		bgNight1SP.detachSelf();
		bgNight2SP.detachSelf();

		bgCloudS1SP.dispose();
		bgBack1S1SP.dispose();
		bgBack2S1SP.dispose();
		bgBack3S1SP.dispose();

		bgSunS1SP.dispose();
		GRADIENTSP.dispose();

		bgBackFront1S1SP.dispose();
		bgBackFront2S1SP.dispose();

		bgBottom1S1SP.dispose();
		bgBottom2S1SP.dispose();

		bgSandS1SP.dispose();

		bgBackRecS1SP.dispose();

		bgMoon1SP.dispose();
		bgNight1SP.dispose();
		bgNight2SP.dispose();

	}

}
