package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.text;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.database.Statistics;
import com.dorrovik.turkey.run.game.database.TotalStatistics;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** A run's results go into the statistics and totals, the score is reckoned, the menu shows them. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Test
	public void resultsScoreAndBestScore() {
		final GameDriver game = GameDriver.start();
		game.tap(find(top(), res().PlayMenuTR));

		// Fly and shoot until the crash, then End.
		for (int i = 0; i < 400 && !MainScene.isKeepPlayingScene; i++) {
			game.idle(0.25);
			game.tap(640, 400);
		}
		game.idle(2);
		final int distance = Constants.DISTANCE;
		final int coins = Constants.COIN_POINTS;
		final int kills = Constants.KILLS;
		assertTrue(distance > 0 && coins > 0 && kills > 0);
		// Among the kills an alien, counted for the per-run mission "Shoot 10 Aliens in one run".
		assertTrue(Configuration.getInstance().getMissionEnemyCount() > 0);
		final int missionCoins = Configuration.getInstance().getMissionCoinCount();
		game.tap(text(top(), "End"));
		game.idle(1);

		// The run is added to the statistics row and the totals; the score is distance + 4 x coins +
		// kills x (caves + 1), plus character 1's first gun bonus of 30%.
		final int x = distance + 4 * coins + kills * (Constants.CAVECOUNT + 1);
		final int score = x + x * 30 / 100;
		Statistics stats = db().getGameStats();
		assertEquals(coins, stats.get_coin());
		assertEquals(distance, stats.get_miles());
		assertEquals(kills, stats.get_kills());
		assertEquals(score, stats.get_score());
		assertEquals(coins, Configuration.getInstance().getCoin());
		TotalStatistics totals = db().getGameTotalStats();
		assertEquals(coins, totals.get_total_coins());
		assertEquals(distance, totals.get_total_miles());
		assertEquals(score, totals.get_total_score());
		assertEquals(score, totals.get_total_high_score());

		// The menu opens on the game-over panel: distance, kills, coins, the bonus, the score and the best-score badge.
		final Scene menu = SceneManager.getInstance().getCurrentScene();
		assertTrue(menu instanceof MainMenuScene);
		assertTrue(shownTexts(), shownTexts().contains("GAME-OVER|GAME-OVER|Distance|Kills|" + score + "|Coins|" + distance + "|" + kills + "|" + coins + "|30%"));
		assertTrue(((Entity) find(menu, res().BestScoreTR)).isVisible());
		assertFalse(((Entity) find(menu, res().giftTR)).isVisible());
		// The hidden gift takes no tap.
		game.tap(find(menu, res().giftTR));
		game.idle(1);
		assertEquals(coins, db().getGameStats().get_coin());

		// A second, shorter run from the menu's PLAY, quit from the pause overlay: its lower score leaves the best
		// score, the panel shows the gift instead of the badge, and the totals add up both runs.
		game.tap(text(menu, "PLAY"));
		game.idle(3);
		game.back();
		final int distance2 = Constants.DISTANCE;
		assertTrue(distance2 > 0 && distance2 < distance);
		// Its pause overlay's missions: the coins go on from the first run's count, the aliens start
		// again from 0 (a per-run mission), the miles add up both runs.
		assertTrue(shownTexts(), shownTexts().contains("|Fly 1000 miles|" + missionCoins + "|0|" + (distance + distance2) + "|"));
		assertEquals(0, Configuration.getInstance().getMissionEnemyCount());
		game.tap(text(top(), "QUIT"));
		game.idle(1);
		final Scene menu2 = SceneManager.getInstance().getCurrentScene();
		final int score2 = distance2 + distance2 * 30 / 100;
		stats = db().getGameStats();
		assertEquals(distance + distance2, stats.get_miles());
		assertEquals(score, stats.get_score());
		totals = db().getGameTotalStats();
		assertEquals(distance + distance2, totals.get_total_miles());
		assertEquals(score + score2, totals.get_total_score());
		assertEquals(score, totals.get_total_high_score());
		assertTrue(shownTexts(), shownTexts().contains("|" + score2 + "|Coins|" + distance2 + "|0|0|30%"));
		assertFalse(((Entity) find(menu2, res().BestScoreTR)).isVisible());
		assertTrue(((Entity) find(menu2, res().giftTR)).isVisible());
		// The shown gift plays a video that pays its coins.
		game.tap(find(menu2, res().giftTR));
		game.idle(1);
		assertEquals(coins + 200, db().getGameStats().get_coin());
	}
}
