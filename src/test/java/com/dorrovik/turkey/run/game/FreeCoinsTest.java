package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.GameOverScene;
import com.dorrovik.turkey.run.game.menuscene.classes.SubMenuScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** J27: free coins from the coin shop (offers, Surprise, 200 Coins) and from the game-over gift. */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {

	@Test
	public void videosAddCoins() {
		final GameDriver game = GameDriver.start();
		// MENU on the title screen, then "+": the coin shop. No coins yet.
		final Sprite play = find(top(), res().PlayMenuTR);
		game.tap(play.getX() + play.getWidth() / 2, 504 + play.getHeight() / 2);
		final MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		game.tap(find(menu, res().powerShowBgTR));
		final Sprite moreCoins = nth(top(), res().playTR, 6), surprise = nth(top(), res().playTR, 7), twoHundred = nth(top(), res().playTR, 8);
		assertCoins(0);

		// More Coins opens the Tapjoy offers; coins come only from offers completed there.
		game.tap(moreCoins);
		game.idle(0.5);
		assertTrue(Configuration.getInstance().isTapjoyConnected());
		assertCoins(0);

		// Surprise: a Unity video, 150 to 219 coins when it completes.
		game.tap(surprise);
		final int surpriseCoins = Configuration.getInstance().getCoin();
		assertTrue(surpriseCoins >= 150 && surpriseCoins <= 219);
		assertCoins(surpriseCoins);
		assertEquals("You earned " + surpriseCoins + " coins", lastToast());
		// Tapped again at once, before the next video is fetched: "No Ads Available", nothing more.
		doubleTap(game, surprise);
		assertTrue(ShadowToast.showedCustomToast("No Ads Available! Try Again", R.id.text));
		final int afterDoubleTap = Configuration.getInstance().getCoin() - surpriseCoins;
		assertTrue(afterDoubleTap >= 150 && afterDoubleTap <= 219);

		// 200 Coins: the Chartboost video cached at start, then (none cached) a Unity video.
		game.tap(twoHundred);
		assertCoins(surpriseCoins + afterDoubleTap + 200);
		game.tap(twoHundred);
		assertCoins(surpriseCoins + afterDoubleTap + 400);

		// Closed; the best score stays above a short run, so its game-over panel offers the gift.
		game.tap(find(top(), res().powerShowBgTR));
		db().update_total_high_score(5000);
		Configuration.getInstance().setTotal_high_score(5000);
		runAndQuit(game);
		final GameOverScene over = ((MainMenuScene) SceneManager.getInstance().getCurrentScene()).getGameOverScene();
		assertTrue(over.getGiftSP().isVisible());
		final int beforeGift = Configuration.getInstance().getCoin();
		game.tap(over.getGiftSP());
		assertCoins(beforeGift + 200);

		// A new best score: the panel shows the badge instead of the gift, and its place gives nothing.
		db().update_total_high_score(0);
		Configuration.getInstance().setTotal_high_score(0);
		runAndQuit(game);
		final GameOverScene best = ((MainMenuScene) SceneManager.getInstance().getCurrentScene()).getGameOverScene();
		assertFalse(best.getGiftSP().isVisible());
		final int beforeBest = Configuration.getInstance().getCoin();
		game.tap(best.getGiftSP());
		game.idle(0.5);
		assertCoins(beforeBest);
	}

	/** The coins stored, kept in Configuration and shown on the menu. */
	private static void assertCoins(final int pCoins) {
		assertEquals(pCoins, db().getGameStats().get_coin());
		assertEquals(pCoins, Configuration.getInstance().getCoin());
		assertEquals(Integer.toString(pCoins), SubMenuScene.coinText.getText().toString());
	}

	/** Starts a run from the menu's PLAY, then pauses and quits it: the game-over panel shows. */
	private static void runAndQuit(final GameDriver pGame) {
		final MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		pGame.tap(menu.getSubMenuScene().getPlaySprite());
		pGame.idle(3);
		pGame.tap(find(res().camera.getHUD(), res().pausedButtonTR));
		pGame.tap(text(top(), "QUIT"));
		pGame.idle(1);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
	}

	/** Two taps on a shape before the next frame. */
	private static void doubleTap(final GameDriver pGame, final Sprite pShape) {
		final View view = ((ViewGroup) pGame.activity.findViewById(android.R.id.content)).getChildAt(0);
		final float[] centre = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		final float x = centre[0] * (view.getWidth() > 0 ? view.getWidth() / 1280f : 1);
		final float y = centre[1] * (view.getHeight() > 0 ? view.getHeight() / 800f : 1);
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final long now = SystemClock.uptimeMillis();
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		pGame.frames();
	}

	/** The text of the latest toast (the game's own toast view). */
	private static String lastToast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** The n-th sprite (0 first, depth first) under pRoot that shows pRegion. */
	private static Sprite nth(final IEntity pRoot, final ITextureRegion pRegion, final int pIndex) {
		final List<Sprite> found = new ArrayList<Sprite>();
		collect((Entity) pRoot, pRegion, found);
		return found.get(pIndex);
	}

	private static void collect(final Entity pEntity, final ITextureRegion pRegion, final List<Sprite> pFound) {
		if (pEntity instanceof Sprite && ((Sprite) pEntity).getTextureRegion() == pRegion) {
			pFound.add((Sprite) pEntity);
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			collect((Entity) pEntity.getChildByIndex(i), pRegion, pFound);
		}
	}

	/** The visible text under pRoot showing pText, or null. */
	private static Text text(final IEntity pRoot, final String pText) {
		final Entity entity = (Entity) pRoot;
		if (!entity.isVisible()) {
			return null;
		}
		if (entity instanceof Text && pText.equals(((Text) entity).getText().toString().trim())) {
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
}
