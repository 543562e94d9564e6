package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** J19: the Home panel's treasure box, Achievements and the daily-task tile. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void treasureBoxAchievementsAndDailyTaskTile() {
		final GameDriver game = GameDriver.start();
		// MENU on the Welcome overlay (the second tile of the PLAY/MENU sheet) opens the menu on Home.
		game.tap(menuButton());
		final MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		game.idle(1);

		// Today's treasure is not found yet: the open safe and "Find Treasure".
		final TiledSprite safe = find(menu, res().safeTR);
		assertEquals(0, safe.getCurrentTileIndex());
		assertTrue(texts(menu.getHomeScene().getHomeRighGroup()).contains("Find Treasure"));

		// The treasure is found today (as the pickup in a run stores it); Home shows the time left today.
		db().updateDailyRewards(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()), 1);
		// Home reads it again when its tab is pressed (Mission, then Home).
		game.tap(tab(menu, 3));
		game.tap(tab(menu, 0));
		game.idle(1);
		assertEquals(1, safe.getCurrentTileIndex());
		List<String> right = texts(menu.getHomeScene().getHomeRighGroup());
		if (right.contains("")) {
			// The countdown is blank for the second at :00 of each minute; read it a second later.
			game.idleWallClock(1);
			right = texts(menu.getHomeScene().getHomeRighGroup());
		}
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
		final Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		db().updateDailyRewards(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), 1);
		game.back();
		game.tap(menuButton());
		final MainMenuScene next = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		game.idle(1);
		assertEquals(0, db().getDailyRewards().get_dailyRewardAchived());
		assertEquals(0, ((TiledSprite) find(next, res().safeTR)).getCurrentTileIndex());
		assertTrue(texts(next.getHomeScene().getHomeRighGroup()).contains("Find Treasure"));
	}

	/** The MENU button of the Welcome overlay: the second sprite there that shows the PLAY/MENU sheet. */
	private static TiledSprite menuButton() {
		final Entity welcome = top();
		TiledSprite last = null;
		for (int i = 0; i < welcome.getChildCount(); i++) {
			if (welcome.getChildByIndex(i) instanceof TiledSprite && ((TiledSprite) welcome.getChildByIndex(i)).getTextureRegion() == res().PlayMenuTR) {
				last = (TiledSprite) welcome.getChildByIndex(i);
			}
		}
		return last;
	}

	/** Tab pIndex of the tab bar (home, character, power, mission, settings): the menu's own tab tiles. */
	private static TiledSprite tab(final MainMenuScene pMenu, final int pIndex) {
		int n = 0;
		for (int i = 0; i < pMenu.getChildCount(); i++) {
			if (pMenu.getChildByIndex(i) instanceof TiledSprite && ((TiledSprite) pMenu.getChildByIndex(i)).getTextureRegion() == res().menuTileTR && n++ == pIndex) {
				return (TiledSprite) pMenu.getChildByIndex(i);
			}
		}
		return null;
	}

	/** "h:m:s" is the time from now to midnight (the clock may move on a second or two). */
	private static void assertTimeLeftToday(final String pText) {
		final String[] hms = pText.split(":");
		assertEquals(pText, 3, hms.length);
		final int h = Integer.parseInt(hms[0]), m = Integer.parseInt(hms[1]), s = Integer.parseInt(hms[2]);
		assertTrue(pText, h < 24 && m < 60 && s < 60);
		final Calendar now = Calendar.getInstance();
		final int left = 24 * 3600 - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND));
		assertTrue(pText + " vs " + left + " s", Math.abs(h * 3600 + m * 60 + s - left) <= 2);
	}
}
