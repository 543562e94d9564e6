package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.assertTimeLeftToday;
import static com.dorrovik.turkey.run.game.GameDriver.day;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.tab;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** The Home panel's treasure box, Achievements and the daily-task tile. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void treasureBoxAchievementsAndDailyTaskTile() {
		final GameDriver game = GameDriver.start();
		// MENU on the Welcome overlay (the second tile of the PLAY/MENU sheet) opens the menu on Home.
		final MainMenuScene menu = game.openMenu();
		game.idle(1);

		// Today's treasure is not found yet: the open safe and "Find Treasure".
		final TiledSprite safe = find(menu, res().safeTR);
		assertEquals(0, safe.getCurrentTileIndex());
		assertTrue(texts(menu.getHomeScene().getHomeRighGroup()).contains("Find Treasure"));

		// The treasure is found today (as the pickup in a run stores it); Home shows the time left today.
		db().updateDailyRewards(day(0, "yyyy-MM-dd"), 1);
		// Home reads it again when its tab is pressed (Mission, then Home).
		game.tap(tab(menu, 3));
		game.openTab(menu, 0);
		assertEquals(1, safe.getCurrentTileIndex());
		List<String> right = texts(menu.getHomeScene().getHomeRighGroup());
		assertEquals("Treasure Hunt", right.get(0));
		assertEquals("Next Treasure In", right.get(2));
		assertFalse(right.contains("Find Treasure"));
		assertTimeLeftToday(right.get(3));

		// Achievements: "Coming Soon".
		game.tap(menu.getHomeScene().getAchievementBG());
		assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());

		// The daily-task tile opens the daily-task panel over the menu.
		game.tap(menu.getHomeScene().getDailyTaskSP());
		assertSame(menu.getDailyMissiomScene().getmDailyMissionScene(), top());
		assertTrue(shownTexts().contains("Collect 5 "));
		game.tap(find(top(), res().powerShowBgTR));

		// A new day: the treasure found yesterday is to be found again (the title screen's scene clears the mark).
		db().updateDailyRewards(day(-1, "yyyy-MM-dd"), 1);
		game.back();
		final MainMenuScene next = game.openMenu();
		game.idle(1);
		assertEquals(0, db().getDailyRewards().get_dailyRewardAchived());
		assertEquals(0, ((TiledSprite) find(next, res().safeTR)).getCurrentTileIndex());
		assertTrue(texts(next.getHomeScene().getHomeRighGroup()).contains("Find Treasure"));
	}
}
