package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.all;
import static com.dorrovik.turkey.run.game.GameDriver.assertCoins;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.setBestScore;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.menuscene.classes.GameOverScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** Free coins from the coin shop (offers, Surprise, 200 Coins) and from the game-over gift. */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {

	@Test
	public void videosAddCoins() {
		final GameDriver game = GameDriver.start();
		// MENU on the title screen, then "+": the coin shop. No coins yet.
		final MainMenuScene menu = game.openMenu();
		game.tap(find(menu, res().powerShowBgTR));
		final List<Sprite> buttons = all(top(), res().playTR);
		final Sprite moreCoins = buttons.get(6), surprise = buttons.get(7), twoHundred = buttons.get(8);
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
		game.quickTaps(surprise, 2);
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
		setBestScore(5000);
		final GameOverScene over = game.runAndQuit().getGameOverScene();
		assertTrue(over.getGiftSP().isVisible());
		final int beforeGift = Configuration.getInstance().getCoin();
		game.tap(over.getGiftSP());
		assertCoins(beforeGift + 200);

		// A new best score: the panel shows the badge instead of the gift, and its place gives nothing.
		setBestScore(0);
		final GameOverScene best = game.runAndQuit().getGameOverScene();
		assertFalse(best.getGiftSP().isVisible());
		final int beforeBest = Configuration.getInstance().getCoin();
		game.tap(best.getGiftSP());
		game.idle(0.5);
		assertCoins(beforeBest);
	}

	/** The text of the latest toast (the game's own toast view). */
	private static String lastToast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}
}
