package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.scenes;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.chartboost.sdk.Chartboost;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.menuscene.classes.SettingScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** The Settings tab's Stats, Info (credits), Tutorial and More Games. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void statsCreditsTutorialAndMoreGames() {
		final GameDriver game = GameDriver.start();
		// Stored totals, read as the start reads them.
		db().update_total_play_time(7);
		db().update_total_coins(1500);
		db().update_total_enemy_kilss(40);
		db().update_total_turkey_kills(12);
		db().update_total_no_of_treasure_collection(3);
		db().update_total_coin_spend(900);
		db().update_total_miles(2200);
		db().update_total_high_score(4321);
		db().update_total_score(9876);
		SetConfiguration.prepareManager(game.activity);
		final MainMenuScene menu = game.openMenu();
		final SettingScene settings = menu.getSettingScene();
		// The Settings tab; its panel drops in.
		game.openTab(menu, 4);

		// Stats: every stored total beside its label; x closes it.
		game.tap(settings.getStatsSP());
		assertEquals("Statistics|No Of Times Played|7|Coins Collected|1500|Shoot Alien|40|Shoot Turkey|12|Treasure Collected|3"
				+ "|Coins Spent|900|Miles Covered|2200|High Score|4321|Total Score|9876", String.join("|", texts(top())));
		closeAndBackOnSettings(game, menu);

		// Info: the credits rise from the bottom at a screen height every 8 s.
		game.tap(settings.getInfoSP());
		final Text credits = firstText(top());
		assertTrue(credits.getText().toString().startsWith("Credits\nDeveloped By:"));
		final float start = credits.getY();
		game.idle(2);
		assertEquals(start - 200, credits.getY(), 5);
		// A drag moves them with the finger (the first move only starts the scroll), and they keep rising after.
		final float before = credits.getY();
		game.drag(640, 700, 640, 200);
		assertEquals(before - 400, credits.getY(), 10);
		closeAndBackOnSettings(game, menu);

		// Tutorial: the tutorial image below its heading.
		game.tap(settings.getTutorailSP());
		assertNotNull(find(top(), res().tutorialTR));
		assertEquals("[Tutorial]", texts(top()).toString());
		closeAndBackOnSettings(game, menu);

		// More Games: the cached More Apps ad is shown; with none cached, one is asked for.
		assertTrue(Chartboost.hasMoreApps("Game Screen"));
		game.tap(settings.getMoreGameIconSP());
		assertFalse(Chartboost.hasMoreApps("Game Screen"));
		assertEquals(1, scenes().size());
		game.tap(settings.getMoreGameIconSP());
		assertTrue(Chartboost.hasMoreApps("Game Screen"));
	}

	/** x on the open panel closes it: the Settings tab is on show again. */
	private static void closeAndBackOnSettings(final GameDriver pGame, final MainMenuScene pMenu) {
		pGame.tap(find(top(), res().powerShowBgTR));
		assertEquals(1, scenes().size());
		assertTrue(pMenu.getSettingScene().getSettingsLeftgroup().isVisible());
	}

	/** The first text under pRoot. */
	private static Text firstText(final Entity pRoot) {
		for (int i = 0; i < pRoot.getChildCount(); i++) {
			if (pRoot.getChildByIndex(i) instanceof Text) {
				return (Text) pRoot.getChildByIndex(i);
			}
		}
		return null;
	}
}
