package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.has;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.setCoins;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.text;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** A crash offers to keep playing: Try Free after an ad, pay the price in coins, or end. */
@RunWith(RobolectricTestRunner.class)
public class KeepPlayingTest {

	@Test
	public void tryFreePayAndEnd() {
		final GameDriver game = GameDriver.start();
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		game.tap(find(top(), res().PlayMenuTR));

		// First crash with no coins: the panel says so and offers Try Free and End; the run stands still.
		game.crash();
		final int distance = Constants.DISTANCE;
		assertEquals(0, Configuration.getInstance().getCoin());
		assertTrue(shownTexts(), shownTexts().contains("Keep Playing|You do not have 10 coins|Try Free|End|"));
		game.idle(1);
		assertEquals(distance, Constants.DISTANCE);

		// Try Free shows the ad, then the player is revived and the run goes on; no coins are taken.
		game.tap(text(top(), "Try Free"));
		game.idle(4);
		assertRunGoesOn(game, run, distance);
		assertEquals(0, db().getGameStats().get_coin());
		// The revived player blinks and can't crash for 20 s, not only for the first blink's 4 s.
		game.idle(10);
		assertTrue(run.blinkActivated);
		assertFalse(MainScene.isKeepPlayingScene);

		// With enough coins the next crash offers Keep Playing for the price; the price is up to 500, so Try Free too.
		setCoins(5000);
		game.crash();
		int price = price();
		assertTrue(shownTexts(), shownTexts().contains("Try Free|Keep Playing|" + price + "|End|"));

		// Keep Playing takes the price from the coins, counts it as spent and revives the player.
		int coins = Configuration.getInstance().getCoin();
		game.tap(find(top(), res().buttonCyanTR));
		int spent = price;
		assertEquals(coins - price, Configuration.getInstance().getCoin());
		assertEquals(coins - price, db().getGameStats().get_coin());
		assertEquals(spent, db().getGameTotalStats().get_total_coin_spend());
		game.idle(4);
		assertRunGoesOn(game, run, Constants.DISTANCE);

		// Paid revives go on until a crash costs more than 500: then Try Free is not offered.
		for (int i = 0; i < 100; i++) {
			game.crash();
			price = price();
			if (price > 500) {
				break;
			}
			coins = Configuration.getInstance().getCoin();
			game.tap(find(top(), res().buttonCyanTR));
			spent += price;
			assertEquals(coins - price, db().getGameStats().get_coin());
			game.idle(4);
		}
		assertTrue(shownTexts(), shownTexts().contains("Keep Playing|" + price + "|End|"));
		assertFalse(shownTexts(), shownTexts().contains("Try Free"));
		assertEquals(spent, db().getGameTotalStats().get_total_coin_spend());

		// Back ends the run: the game over opens the menu and keeps the coins that were left.
		coins = Configuration.getInstance().getCoin() + Constants.COIN_POINTS;
		game.back();
		game.frames();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertTrue(shownTexts(), shownTexts().contains("GAME-OVER"));
		assertEquals(coins, db().getGameStats().get_coin());
	}

	/** The price the rules give for the distance and caves of the run. */
	private static int price() {
		if (Constants.DISTANCE < 400) {
			return 10;
		}
		return Math.round((Constants.DISTANCE / 8 * Constants.CAVECOUNT + Constants.DISTANCE / 4) / 100f) * 100;
	}

	/** The panel is gone, the player flies again and the distance counts on from pDistance. */
	private static void assertRunGoesOn(final GameDriver pGame, final MainScene pRun, final int pDistance) {
		assertSame(pRun, top());
		assertFalse(MainScene.isKeepPlayingScene);
		assertTrue(has(pRun, pRun.getPlayer().getPlayerEntity()));
		pGame.idle(0.5);
		assertTrue(Constants.DISTANCE > pDistance);
	}
}
