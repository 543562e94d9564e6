package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectTreasure;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * J10: a treasure in a level shows while today's treasure is not found; flying into it adds its
 * coins, marks today's treasure found, counts it in the totals and shows "Found N coins in
 * treasure"; after that no treasure shows today.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {
	private MainScene run;

	@Test
	public void flyIntoTodaysTreasure() throws Exception {
		final GameDriver game = GameDriver.launch();
		// Yesterday's treasure was found; the new day's run makes today's findable again.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		final Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -1);
		game.idle(0.5);
		db().updateDailyRewards(format.format(day.getTime()), 1);
		game.idle(2);
		assertEquals(0, db().getDailyRewards().get_dailyRewardAchived());
		game.tap(find(top(), res().PlayMenuTR));
		game.idle(1.2);
		run = (MainScene) SceneManager.getInstance().getCurrentScene();
		final float y = run.getPlayer().getPlayerEntity().getY();

		// A treasure entity in the player's path: it shows one time in three.
		while (find(run, res().treasureTR) == null) {
			place(800, y);
		}
		// Flying into it: its coins, today marked found, one more treasure in the totals, the banner.
		game.idle(1);
		final int coins = SceneObjectTreasure.TreasureRewardCoin;
		assertTrue(Arrays.asList(200, 400, 600, 800).contains(coins));
		assertEquals(coins, db().getGameStats().get_coin());
		assertEquals(coins, Configuration.getInstance().getCoin());
		assertEquals(format.format(Calendar.getInstance().getTime()), db().getDailyRewards().get_dailyRewardDate());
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
			place(800, y);
		}
		assertNull(find(run, res().treasureTR));
	}

	/** A treasure entity of a level, as MainScene.addFace makes it. */
	private void place(final float pX, final float pY) throws Exception {
		final Method method = MainScene.class.getDeclaredMethod("addFace", float.class, float.class, int.class, int.class, String.class, int.class, double.class);
		method.setAccessible(true);
		method.invoke(run, pX, pY, 1, 1, "treasure", 0, 0d);
	}
}
