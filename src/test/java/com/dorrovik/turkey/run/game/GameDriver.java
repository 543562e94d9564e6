package com.dorrovik.turkey.run.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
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
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.mainscene.classes.GameHuds;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.SubMenuScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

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

	/** A few frames, so that queued touches and runOnUpdateThread work are done. */
	public void frames() {
		idle(0.05);
	}

	public void touch(final int pAction, final float pX, final float pY) {
		dispatch(pAction, pX, pY);
		frames();
	}

	/** Hands one touch at a camera place to the view, without running a frame. */
	private void dispatch(final int pAction, final float pX, final float pY) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / 1280f : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * scaleX, pY * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the centre of a shape, wherever it stands in the scene. */
	public void tap(final RectangularShape pShape) {
		final float[] centre = centre(pShape);
		tap(centre[0], centre[1]);
	}

	/** pCount quick taps at a camera place, all before the next frame. */
	public void quickTaps(final float pX, final float pY, final int pCount) {
		for (int i = 0; i < pCount; i++) {
			dispatch(MotionEvent.ACTION_DOWN, pX, pY);
			dispatch(MotionEvent.ACTION_UP, pX, pY);
		}
		frames();
	}

	/** pCount quick taps on the centre of a shape, all before the next frame. */
	public void quickTaps(final RectangularShape pShape, final int pCount) {
		final float[] centre = centre(pShape);
		quickTaps(centre[0], centre[1], pCount);
	}

	private static float[] centre(final RectangularShape pShape) {
		return pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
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

	/** Taps PLAY on the Welcome overlay and waits out the start blast: the run, with its HUD. */
	public MainScene playRun() {
		tap(find(top(), res().PlayMenuTR));
		idle(1.2);
		return (MainScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Taps MENU on the Welcome overlay; the menu it opens is the scene on show. */
	public MainMenuScene openMenu() {
		tap(menuButton());
		return (MainMenuScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Taps tab pIndex of the menu and waits the second its panel takes to drop in. */
	public void openTab(final MainMenuScene pMenu, final int pIndex) {
		tap(tab(pMenu, pIndex));
		idle(1);
	}

	/** Taps the HUD's pause button: the run stops under the pause overlay. */
	public void pauseRun() {
		tap(find(res().camera.getHUD(), res().pausedButtonTR));
	}

	/** Pauses the run with the HUD's button and taps QUIT: the run ends as a game over. */
	public void quitRun() {
		pauseRun();
		tap(text(top(), "QUIT"));
	}

	/** From the menu: PLAY, 3 s of the run, then pause and QUIT; the menu with the game-over panel. */
	public MainMenuScene runAndQuit() {
		tap(((MainMenuScene) SceneManager.getInstance().getCurrentScene()).getSubMenuScene().getPlaySprite());
		idle(3);
		quitRun();
		idle(1);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		return (MainMenuScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Flies on until the player crashes and the keep-playing panel shows after the death animation. */
	public void crash() {
		for (int i = 0; i < 600 && !MainScene.isKeepPlayingScene; i++) {
			idle(0.5);
		}
		assertTrue(MainScene.isKeepPlayingScene);
		idle(2);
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

	/** Every sprite under pRoot (depth first) that shows pRegion. */
	@SuppressWarnings("unchecked")
	public static <T extends Sprite> List<T> all(final IEntity pRoot, final ITextureRegion pRegion) {
		final List<T> found = new ArrayList<T>();
		if (pRoot instanceof Sprite && ((Sprite) pRoot).getTextureRegion() == pRegion) {
			found.add((T) pRoot);
		}
		final Entity entity = (Entity) pRoot;
		for (int i = 0; i < entity.getChildCount(); i++) {
			found.addAll(GameDriver.<T> all(entity.getChildByIndex(i), pRegion));
		}
		return found;
	}

	/** pRoot's own children that show pRegion, in the order attached. */
	@SuppressWarnings("unchecked")
	public static <T extends Sprite> List<T> children(final IEntity pRoot, final ITextureRegion pRegion) {
		final List<T> found = new ArrayList<T>();
		final Entity entity = (Entity) pRoot;
		for (int i = 0; i < entity.getChildCount(); i++) {
			if (entity.getChildByIndex(i) instanceof Sprite && ((Sprite) entity.getChildByIndex(i)).getTextureRegion() == pRegion) {
				found.add((T) entity.getChildByIndex(i));
			}
		}
		return found;
	}

	/** Whether the first sprite under pRoot that shows pRegion is there and visible itself. */
	public static boolean shows(final IEntity pRoot, final ITextureRegion pRegion) {
		final Sprite sprite = find(pRoot, pRegion);
		return sprite != null && sprite.isVisible();
	}

	/** Whether pTarget is under pRoot with it and all its parents visible. */
	public static boolean shown(final IEntity pRoot, final IEntity pTarget) {
		final Entity entity = (Entity) pRoot;
		if (!entity.isVisible()) {
			return false;
		}
		boolean shown = entity == pTarget;
		for (int i = 0; i < entity.getChildCount() && !shown; i++) {
			shown = shown(entity.getChildByIndex(i), pTarget);
		}
		return shown;
	}

	/** Whether pChild is one of pParent's own children now. */
	public static boolean has(final IEntity pParent, final IEntity pChild) {
		for (int i = 0; i < ((Entity) pParent).getChildCount(); i++) {
			if (((Entity) pParent).getChildByIndex(i) == pChild) {
				return true;
			}
		}
		return false;
	}

	/** The Text showing pText under pRoot, where it and its parents are visible, or null. */
	public static Text text(final IEntity pRoot, final String pText) {
		final Entity entity = (Entity) pRoot;
		if (!entity.isVisible()) {
			return null;
		}
		if (entity instanceof Text && ((Text) entity).getText().toString().trim().equals(pText)) {
			return (Text) entity;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			final Text found = text(entity.getChildByIndex(i), pText);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The MENU button of the Welcome overlay: the second sprite there that shows the PLAY/MENU sheet. */
	public static TiledSprite menuButton() {
		return GameDriver.<TiledSprite> children(top(), res().PlayMenuTR).get(1);
	}

	/** Tab pIndex of the menu's tab bar (home, character, power, mission, settings): its own tab tiles. */
	public static TiledSprite tab(final MainMenuScene pMenu, final int pIndex) {
		return GameDriver.<TiledSprite> children(pMenu, res().menuTileTR).get(pIndex);
	}

	/** The distance shown on a run's HUD. */
	public static int distance(final GameHuds pHuds) {
		return Integer.parseInt(pHuds.getmDistanceText().getText().toString());
	}

	/** Sets the coins: stored, and kept in Configuration. */
	public static void setCoins(final int pCoins) {
		db().updateCoin(pCoins);
		Configuration.getInstance().setCoin(pCoins);
	}

	/** Sets the best score: stored, and kept in Configuration. */
	public static void setBestScore(final int pScore) {
		db().update_total_high_score(pScore);
		Configuration.getInstance().setTotal_high_score(pScore);
	}

	/** The coins stored, kept in Configuration and shown on the menu. */
	public static void assertCoins(final int pCoins) {
		assertEquals(pCoins, db().getGameStats().get_coin());
		assertEquals(pCoins, Configuration.getInstance().getCoin());
		assertEquals(Integer.toString(pCoins), SubMenuScene.coinText.getText().toString());
	}

	/** "h:m:s" is the time from now to midnight (the clock may move on a second or two). */
	public static void assertTimeLeftToday(final String pText) {
		final String[] hms = pText.split(":");
		assertEquals(pText, 3, hms.length);
		final int h = Integer.parseInt(hms[0]), m = Integer.parseInt(hms[1]), s = Integer.parseInt(hms[2]);
		assertTrue(pText, h < 24 && m < 60 && s < 60);
		final Calendar now = Calendar.getInstance();
		final int left = 24 * 3600 - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND));
		assertTrue(pText + " vs " + left + " s", Math.abs(h * 3600 + m * 60 + s - left) <= 2);
	}

	/** The day pDaysFromToday from today in a date format, as the game stores its dates. */
	public static String day(final int pDaysFromToday, final String pFormat) {
		final Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, pDaysFromToday);
		return new SimpleDateFormat(pFormat).format(day.getTime());
	}

	/** A power slot as MainScene.setRandomPower makes it for the drawn number. */
	public static void placePower(final MainScene pRun, final int pDrawn, final float pX, final float pY) throws ReflectiveOperationException {
		final Method method = MainScene.class.getDeclaredMethod("setRandomPower", int.class, int.class, int.class);
		method.setAccessible(true);
		method.invoke(pRun, pDrawn, (int) pX, (int) pY);
	}

	/** A level entity of pType as MainScene.addFace makes it. */
	public static void placeEntity(final MainScene pRun, final String pType, final float pX, final float pY) throws ReflectiveOperationException {
		final Method method = MainScene.class.getDeclaredMethod("addFace", float.class, float.class, int.class, int.class, String.class, int.class, double.class);
		method.setAccessible(true);
		method.invoke(pRun, pX, pY, 1, 1, pType, 0, 0d);
	}

	public static ResourcesManager res() {
		return ResourcesManager.getInstance();
	}

	public static DatabaseHandler db() {
		return SetConfiguration.db;
	}
}
