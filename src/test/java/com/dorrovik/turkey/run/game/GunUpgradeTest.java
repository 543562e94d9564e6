package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.all;
import static com.dorrovik.turkey.run.game.GameDriver.assertCoins;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.setCoins;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.CharacterScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * The gun button buys an owned character's next gun up to the last, refuses a character not
 * owned or too few coins, and the next run fires the bought gun.
 */
@RunWith(RobolectricTestRunner.class)
public class GunUpgradeTest {

	@Test
	public void buyGunsUpToTheLastAndFlyWithIt() {
		final GameDriver game = GameDriver.start();
		// MENU, then the character tab: the first character (owned) with its first gun.
		final MainMenuScene menu = game.openMenu();
		game.idle(1);
		final CharacterScene characters = menu.getCharacterScene();
		game.openTab(menu, 1);
		final Sprite gunButton = all(characters.getCharSceneEntity(), res().buttonCyanTR).get(1);
		assertEquals("Bullet|100|150|Speed|1x|2x|Bonus|30|70|FREE", gunPanel(characters));

		// Its second gun is free; the panel moves on to the third, at 5000.
		game.tap(gunButton);
		assertEquals(1, db().getCharacterStatus(1).get_character_power_count());
		assertEquals("Bullet|150|210|Speed|2x|3x|Bonus|70|110|5000", gunPanel(characters));

		// With no coins the third is refused.
		game.tap(gunButton);
		assertEquals("cannot buy", ShadowToast.getTextOfLatestToast());
		assertEquals(1, db().getCharacterStatus(1).get_character_power_count());

		// With 100000 coins it is bought: coins down, gun level up, panel on to the fourth.
		setCoins(100000);
		game.tap(gunButton);
		assertEquals(2, db().getCharacterStatus(1).get_character_power_count());
		assertCoins(95000);
		assertEquals("Bullet|210|280|Speed|3x|4x|Bonus|110|150|12500", gunPanel(characters));

		// Three more reach the last gun: the panel shows it alone and "Max".
		for (int i = 0; i < 3; i++) {
			game.tap(gunButton);
		}
		assertEquals(5, db().getCharacterStatus(1).get_character_power_count());
		assertEquals(7500, db().getGameStats().get_coin());
		assertEquals(92500, db().getGameTotalStats().get_total_coin_spend());
		assertEquals("Bullet|450|Speed|6x|Bonus|240|Max", gunPanel(characters));
		// There the button stops.
		ShadowToast.reset();
		game.tap(gunButton);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(5, db().getCharacterStatus(1).get_character_power_count());
		assertEquals(7500, db().getGameStats().get_coin());

		// A character not owned: its gun can't be bought.
		game.drag(900, 300, 500, 300);
		game.idle(1);
		game.tap(gunButton);
		assertEquals("cannot buy", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db().getCharacterStatus(2).get_character_power_count());
		assertEquals(7500, db().getGameStats().get_coin());

		// Back, PLAY: the run carries the last gun and its 450 bullets.
		game.back();
		game.tap(find(menu, res().playTR));
		game.idle(2);
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		assertTrue(find(run.getPlayer().getPlayerEntity(), res().gun6TR).isVisible());
		assertEquals("450", run.getGamehuds().getmBulletText().getText().toString());
		// Once shooting is on, a tap fires its three bullets for one round...
		for (int i = 0; i < 200 && Constants.isSHOOT_OFF; i++) {
			game.frames();
		}
		game.tap(640, 400);
		assertEquals(3, all(run, res().bullet6TR).size());
		assertEquals("449", run.getGamehuds().getmBulletText().getText().toString());
		// ...that fly at its speed: their flight is over within 0.4 s (the first gun's take over 0.5 s).
		game.idle(0.35);
		assertEquals(0, all(run, res().bullet6TR).size());

		// Pause, QUIT: the game-over panel counts the gun's 240% bonus.
		game.quitRun();
		game.idle(2);
		assertTrue(shownTexts(), shownTexts().contains("|240%|"));
	}

	/** The gun panel: the current and next bullets, speed and bonus, and the button's text. */
	private static String gunPanel(final CharacterScene pCharacters) {
		final List<String> texts = texts(pCharacters.getCharSceneEntity());
		return String.join("|", texts.subList(texts.indexOf("Bullet"), texts.size()));
	}
}
