package com.dorrovik.turkey.run.game;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrovik.turkey.run.game.database.DatabaseHandler;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;

/**
 * Drives the game as a player does, for the job tests: starts GameActivityMain as the README's
 * start does, touches the activity's view at a place on the 1280x800 camera, presses Back, and
 * runs the clock by idling the main looper. Each test class runs in a JVM of its own (the game
 * keeps singletons), so a test starts the game once.
 */
public class GameDriver {
	public final ActivityController<GameActivityMain> controller;
	public final GameActivityMain activity;

	private GameDriver() {
		controller = Robolectric.buildActivity(GameActivityMain.class).setup();
		activity = controller.get();
	}

	/** Starts the game as the host does: the splash is on show. */
	public static GameDriver launch() {
		return new GameDriver();
	}

	/** Starts the game and waits past the splash: MainScene with the Welcome overlay. */
	public static GameDriver start() {
		final GameDriver driver = launch();
		driver.idle(2.5);
		return driver;
	}

	public void idle(final double pSeconds) {
		ShadowLooper.idleMainLooper((long) (pSeconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** Lets the wall clock move on too (the game's countdowns read it), then the looper's. */
	public void idleWallClock(final double pSeconds) {
		try {
			Thread.sleep((long) (pSeconds * 1000));
		} catch (final InterruptedException e) {
			throw new IllegalStateException(e);
		}
		idle(pSeconds);
	}

	/** A few frames, so that queued touches and runOnUpdateThread work are done. */
	public void frames() {
		idle(0.05);
	}

	public void touch(final int pAction, final float pX, final float pY) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / 1280f : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * scaleX, pY * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames();
	}

	public void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the centre of a shape, wherever it stands in the scene. */
	public void tap(final RectangularShape pShape) {
		final float[] centre = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	public void drag(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / 5, pFromY + (pToY - pFromY) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames();
	}

	/** The scene the game has set, then each child scene on it: the last is the one on top. */
	public static List<Scene> scenes() {
		final List<Scene> scenes = new ArrayList<Scene>();
		for (Scene scene = SceneManager.getInstance().getCurrentScene(); scene != null; scene = scene.getChildScene()) {
			scenes.add(scene);
		}
		return scenes;
	}

	public static Scene top() {
		final List<Scene> scenes = scenes();
		return scenes.get(scenes.size() - 1);
	}

	/** The texts visible under an entity (an invisible parent hides its children). */
	public static List<String> texts(final IEntity pRoot) {
		final List<String> texts = new ArrayList<String>();
		collectTexts((Entity) pRoot, texts);
		return texts;
	}

	/** The texts visible on the scenes on show and on the HUD. */
	public static String shownTexts() {
		final List<String> texts = new ArrayList<String>();
		for (final Scene scene : scenes()) {
			collectTexts(scene, texts);
		}
		if (res().camera.getHUD() != null) {
			collectTexts(res().camera.getHUD(), texts);
		}
		return String.join("|", texts);
	}

	private static void collectTexts(final Entity pEntity, final List<String> pTexts) {
		if (!pEntity.isVisible()) {
			return;
		}
		if (pEntity instanceof Text) {
			pTexts.add(((Text) pEntity).getText().toString().trim());
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			collectTexts((Entity) pEntity.getChildByIndex(i), pTexts);
		}
	}

	/** The first sprite under pRoot (depth first) that shows pRegion, or null. */
	@SuppressWarnings("unchecked")
	public static <T extends Sprite> T find(final IEntity pRoot, final ITextureRegion pRegion) {
		if (pRoot instanceof Sprite && ((Sprite) pRoot).getTextureRegion() == pRegion) {
			return (T) pRoot;
		}
		final Entity entity = (Entity) pRoot;
		for (int i = 0; i < entity.getChildCount(); i++) {
			final T found = find(entity.getChildByIndex(i), pRegion);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static ResourcesManager res() {
		return ResourcesManager.getInstance();
	}

	public static DatabaseHandler db() {
		return SetConfiguration.db;
	}
}
