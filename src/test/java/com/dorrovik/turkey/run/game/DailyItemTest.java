package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.placeEntity;
import static com.dorrovik.turkey.run.game.GameDriver.placePower;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectDailyTask;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * While today's task is not done, power slots bring today's item; each one flown into counts
 * up in the database; the fifth pays the streak day's coins and shows "Daily Mission Complete";
 * after that power slots bring powers only.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyItemTest {

	@Test
	public void fiveDailyItemsCompleteTheDailyTask() throws Exception {
		final GameDriver game = GameDriver.launch();
		// Before the run: day 3 of the streak, 3 of today's 5 diamonds (item 6) found already.
		game.idle(0.5);
		db().updatedailyTask(3, 3, 6, MainScene.getCurrentDate());
		db().updatedailyTaskItenCount(6, 3);
		SetConfiguration.prepareManager(game.activity);
		game.idle(2);
		final MainScene run = game.playRun();
		final float y = run.getPlayer().getPlayerEntity().getY();

		// A power slot that draws 7..12 brings today's item, the diamond; flying into it counts it.
		placePower(run, 7, 800, y);
		assertNotNull(find(run, res().dt_diamondTR));
		game.idle(1);
		assertEquals(4, db().getDailyTask().getDailyTaskCount());
		assertEquals(4, db().getDailyTaskItem(6).getDailyTaskItemCount());
		assertEquals(4, Configuration.getInstance().getDailyTaskCount());
		assertEquals(0, db().getGameStats().get_coin());
		assertFalse(shownTexts().contains("Daily Mission Complete"));

		// The fifth pays day 3's 700 coins and shows the banner for a while.
		placePower(run, 12, 800, y);
		game.idle(1);
		assertEquals(5, db().getDailyTask().getDailyTaskCount());
		assertEquals(5, db().getDailyTaskItem(6).getDailyTaskItemCount());
		assertEquals(700, db().getGameStats().get_coin());
		assertEquals(700, Configuration.getInstance().getCoin());
		assertTrue(Configuration.getInstance().isDailyMissionCollected());
		assertTrue(shownTexts(), shownTexts().contains("Daily Mission Complete"));
		game.idle(3.5);
		assertFalse(shownTexts().contains("Daily Mission Complete"));

		// Today's task is done: power slots in the level (far ahead) bring powers only.
		final SceneObjectDailyTask last = run.getSceneObjectDailyTask();
		for (int i = 0; i < 20; i++) {
			placeEntity(run, "power", 100000, y);
		}
		assertSame(last, run.getSceneObjectDailyTask());
	}
}
