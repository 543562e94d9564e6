package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.all;
import static com.dorrovik.turkey.run.game.GameDriver.day;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.scenes;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.database.DailyTask;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** The daily-task panel from Home: today's item, day and ticks; a new day rolls the task over. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskPanelTest {

	@Test
	public void panelShowsTheStreakAndANewDayRollsItOver() {
		final GameDriver game = GameDriver.start();
		// A streak stored today: day 3 with 2 of 5 Hammers (item 4).
		store(3, 2, 4, 0);
		final MainMenuScene menu = game.openMenu();

		// The daily-task tile on Home opens the panel: today's item, day 3 lit, days 1 and 2 ticked.
		final Scene panel = open(game, menu);
		assertTrue(texts(panel).contains("Collect 5 Hammer"));
		assertNotNull(find(panel, res().dt_hammerTR));
		assertEquals("[3]", visible(panel, res().dm_frameselectedTR));
		assertEquals("[1, 2]", visible(panel, res().tickTR));

		// x closes it: the menu is on show again.
		game.tap(find(panel, res().powerShowBgTR));
		assertEquals(1, scenes().size());

		// Day 3 done yesterday: today is day 4 with a new item, counted from 0.
		store(3, 5, 4, -1);
		open(game, menu);
		assertStored(4);
		assertEquals("[4]", visible(panel, res().dm_frameselectedTR));
		assertEquals("[1, 2, 3]", visible(panel, res().tickTR));
		assertTrue(texts(panel).contains("Collect 5 " + Configuration.getInstance().getDailyTaskItemName()));
		game.tap(find(panel, res().powerShowBgTR));

		// Day 4 not done yesterday: the streak starts again at day 1.
		store(4, 3, 4, -1);
		open(game, menu);
		assertStored(1);
		assertEquals("[1]", visible(panel, res().dm_frameselectedTR));
		assertEquals("[]", visible(panel, res().tickTR));
		game.tap(find(panel, res().powerShowBgTR));

		// Day 5 done yesterday: day 5 again, every earlier day ticked.
		store(5, 5, 4, -1);
		open(game, menu);
		assertStored(5);
		assertEquals("[5]", visible(panel, res().dm_frameselectedTR));
		assertEquals("[1, 2, 3, 4]", visible(panel, res().tickTR));
		game.tap(find(panel, res().powerShowBgTR));

		// Day 2 done, but two days ago: a gap starts again at day 1.
		store(2, 5, 4, -2);
		open(game, menu);
		assertStored(1);
		game.tap(find(panel, res().powerShowBgTR));
		assertEquals(1, scenes().size());
	}

	/** Stores the daily task with its date pDaysAgo days before today and loads it as the start does. */
	private static void store(final int pDay, final int pCount, final int pItem, final int pDaysAgo) {
		db().updatedailyTask(pDay, pCount, pItem, day(pDaysAgo, "dd-MM-yyyy"));
		SetConfiguration.setDailyTask(db());
		SetConfiguration.setDailyTaskItem(db());
	}

	/** The stored task is today's, on pDay, counted from 0. */
	private static void assertStored(final int pDay) {
		final DailyTask task = db().getDailyTask();
		assertEquals(pDay, task.getDailyTaskDay());
		assertEquals(0, task.getDailyTaskCount());
		assertEquals(day(0, "dd-MM-yyyy"), task.getDailyTasklastDate());
	}

	/** Taps the daily-task tile on Home; the panel is on top. */
	private static Scene open(final GameDriver pGame, final MainMenuScene pMenu) {
		pGame.tap(pMenu.getHomeScene().getDailyTaskSP());
		assertSame(pMenu.getDailyMissiomScene().getmDailyMissionScene(), top());
		return top();
	}

	/** The columns (1 to 5) whose sprite of pRegion is visible, e.g. "[1, 2]". */
	private static String visible(final Entity pRoot, final ITextureRegion pRegion) {
		final List<Sprite> sprites = all(pRoot, pRegion);
		assertEquals(5, sprites.size());
		final List<Integer> columns = new ArrayList<Integer>();
		for (int i = 0; i < sprites.size(); i++) {
			if (sprites.get(i).isVisible()) {
				columns.add(i + 1);
			}
		}
		return columns.toString();
	}
}
