package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.CharacterTest.shown;
import static com.dorrovik.turkey.run.game.GameDriver.assertCoins;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.setCoins;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.menuscene.classes.CharacterScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** At mission level 8 character 5 is bought, and the new-ride mission counts it. */
@RunWith(RobolectricTestRunner.class)
public class CharacterLevelEightTest {

	@Test
	public void characterFiveIsBoughtAtLevelEight() {
		final GameDriver game = GameDriver.start();
		// A saved game at mission level 8 (its missions hold "Upgrade a new ride"), with 80000 coins.
		db().updateLevel(8);
		setCoins(80000);
		SetConfiguration.prepareManager(game.activity);
		final Configuration config = Configuration.getInstance();

		final MainMenuScene menu = game.openMenu();
		game.idle(1);
		final CharacterScene characters = menu.getCharacterScene();
		game.openTab(menu, 1);
		// Five drags to the left: the fifth finds no page past the last and stays on character 5.
		for (int i = 0; i < 5; i++) {
			game.drag(900, 300, 500, 300);
			game.idle(1);
		}
		assertEquals("Ultimate Hugo|75000", shown(characters, 2));

		// The button buys it: 75000 coins go, then the completed mission pays 8 x 200.
		game.tap(find(characters.getCharSceneEntity(), res().buttonCyanTR));
		assertEquals("Ultimate Hugo|Try It", shown(characters, 2));
		assertEquals(1, db().getCharacterStatus(5).get_character_status());
		assertEquals(75000, db().getGameTotalStats().get_total_coin_spend());
		assertCoins(6600);
		assertEquals(1, config.getMissionUpgradeAvtaarCount());
		assertEquals(1, db().getMission(8).get(1).get_mission_achieved_count());
	}
}
