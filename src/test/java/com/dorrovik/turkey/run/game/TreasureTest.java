package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.day;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.placeEntity;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectTreasure;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * A treasure in a level shows while today's treasure is not found; flying into it adds its
 * coins, marks today's treasure found, counts it in the totals and shows "Found N coins in
 * treasure"; after that no treasure shows today.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {

	@Test
	public void flyIntoTodaysTreasure() throws Exception {
		final GameDriver game = GameDriver.launch();
		// Yesterday's treasure was found; the new day's run makes today's findable again.
		game.idle(0.5);
		db().updateDailyRewards(day(-1, "yyyy-MM-dd"), 1);
		game.idle(2);
		assertEquals(0, db().getDailyRewards().get_dailyRewardAchived());
		final MainScene run = game.playRun();
		final float y = run.getPlayer().getPlayerEntity().getY();

		// A treasure entity in the player's path: it shows one time in three.
		while (find(run, res().treasureTR) == null) {
			placeEntity(run, "treasure", 800, y);
		}
		// Flying into it: its coins, today marked found, one more treasure in the totals, the banner.
		game.idle(1);
		final int coins = SceneObjectTreasure.TreasureRewardCoin;
		assertTrue(Arrays.asList(200, 400, 600, 800).contains(coins));
		assertEquals(coins, db().getGameStats().get_coin());
		assertEquals(coins, Configuration.getInstance().getCoin());
		assertEquals(day(0, "yyyy-MM-dd"), db().getDailyRewards().get_dailyRewardDate());
		assertEquals(1, db().getDailyRewards().get_dailyRewardAchived());
		assertEquals(1, db().getGameTotalStats().get_total_treasure_collection());
		assertEquals(1, Configuration.getInstance().getTotal_no_of_treasure_collection());
		assertTrue(Configuration.getInstance().isDailyRewardCollected());
		assertEquals(coins, Configuration.getInstance().getDailyRewardCoins());
		assertTrue(shownTexts(), shownTexts().contains("Found " + coins + " coins in treasure"));
		game.idle(2.5);
		assertFalse(shownTexts().contains("coins in treasure"));

		// Found today: later treasure entities show nothing.
		for (int i = 0; i < 30; i++) {
			placeEntity(run, "treasure", 800, y);
		}
		assertNull(find(run, res().treasureTR));
	}
}
