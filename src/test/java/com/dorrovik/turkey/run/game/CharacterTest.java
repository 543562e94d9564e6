package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.all;
import static com.dorrovik.turkey.run.game.GameDriver.assertCoins;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.scenes;
import static com.dorrovik.turkey.run.game.GameDriver.setCoins;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.ScrollScene;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.CharacterScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * The character pager; too few coins opens the coin shop; a purchase and a selection are
 * stored, and the next run flies the selected character; character 5 is refused below level 8.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterTest {

	@Test
	public void pageBuySelectAndFlyACharacter() {
		final GameDriver game = GameDriver.start();
		// A saved game at mission level 5 (its missions hold "Spend 10000 Coins"), with no coins.
		db().updateLevel(5);
		SetConfiguration.prepareManager(game.activity);
		final Configuration config = Configuration.getInstance();

		// MENU on the Welcome overlay (the second button of its sheet), then the character tab.
		final MainMenuScene menu = game.openMenu();
		game.idle(1);
		final CharacterScene characters = menu.getCharacterScene();
		game.openTab(menu, 1);
		assertTrue(top() instanceof ScrollScene);
		assertEquals("Pumpkin Copter|Selected", shown(characters, 2));
		assertCentred(res().avtaarTR1);
		// One row of page dots, a dot for each character.
		assertEquals(5, all(characters.getCharSceneEntity(), res().mBulletTR).size());
		// The pager stops at its first page: a drag to the right settles back on it.
		game.drag(500, 300, 900, 300);
		game.idle(1);
		assertEquals("Pumpkin Copter|Selected", shown(characters, 2));
		assertCentred(res().avtaarTR1);

		// A drag to the left shows the next character, its stats, its price and the coin icon.
		game.drag(900, 300, 500, 300);
		game.idle(1);
		assertEquals("Blue Glider|7500|1|70|67|2|3|2|Bullet|175|250|Speed|1x|2x|Bonus|70|120|2000", shown(characters, 99));
		assertTrue(find(characters.getCharSceneEntity(), res().smallCoinTR).isVisible());
		assertCentred(res().avtaarTR2);
		// One more to the left, then one back to the right.
		game.drag(900, 300, 500, 300);
		game.idle(1);
		assertEquals("Tiny Shuttle|20000", shown(characters, 2));
		game.drag(500, 300, 900, 300);
		game.idle(1);
		assertEquals("Blue Glider|7500", shown(characters, 2));
		assertCentred(res().avtaarTR2);
		// A short drag (under a fifth of a page) settles back on the same character.
		game.drag(700, 300, 650, 300);
		game.idle(1);
		assertEquals("Blue Glider|7500", shown(characters, 2));
		assertCentred(res().avtaarTR2);
		// A drag past a fifth of a page (150 of 433) turns it: the next character shows as the move
		// starts, and the page has settled half a second later. Back the same way.
		game.drag(700, 300, 550, 300);
		assertEquals("Tiny Shuttle|20000", shown(characters, 2));
		game.idle(0.5);
		assertCentred(res().avtaarTR3);
		game.drag(550, 300, 700, 300);
		game.idle(1);
		assertEquals("Blue Glider|7500", shown(characters, 2));

		// With no coins the button opens the coin shop; nothing is bought. Back closes the shop.
		game.tap(find(characters.getCharSceneEntity(), res().buttonCyanTR));
		assertSame(game.activity.getInAppPurchaseScene().getInAppPurchaseScene(), top());
		assertFalse(characters.getCharSceneEntity().isVisible());
		assertEquals(0, db().getCharacterStatus(2).get_character_status());
		game.back();
		assertEquals(1, scenes().size());

		// With 20000 coins the tab opens on the selected character again; the second is bought.
		setCoins(20000);
		game.openTab(menu, 1);
		assertEquals("Pumpkin Copter|Selected", shown(characters, 2));
		game.drag(900, 300, 500, 300);
		game.idle(1);
		game.tap(find(characters.getCharSceneEntity(), res().buttonCyanTR));
		assertEquals("Blue Glider|Try It", shown(characters, 2));
		assertFalse(find(characters.getCharSceneEntity(), res().smallCoinTR).isVisible());
		assertCoins(12500);
		assertEquals(7500, db().getGameTotalStats().get_total_coin_spend());
		assertEquals(1, db().getCharacterStatus(2).get_character_status());
		assertEquals(7500, config.getMissionSpendCoinsCount());
		assertEquals(7500, storedMissionCount(5, 15));

		// A tap on the owned character selects it.
		game.tap(find(characters.getCharSceneEntity(), res().buttonCyanTR));
		assertEquals("Blue Glider|Selected", shown(characters, 2));
		assertEquals(2, db().getSetting().get_character());
		assertEquals(2, config.getSelectedChar());

		// The close button hides the pager; the tab opens it again on the newly selected one.
		game.tap(find(characters.getCharSceneEntity(), res().powerShowBgTR));
		assertFalse(characters.getCharSceneEntity().isVisible());
		assertEquals(1, scenes().size());
		game.openTab(menu, 1);
		assertEquals("Blue Glider|Selected", shown(characters, 2));
		assertCentred(res().avtaarTR2);
		assertEquals("10111", dots(characters));

		// Character 5 needs mission level 8: at level 5 it is refused, whatever the coins.
		setCoins(80000);
		for (int i = 0; i < 3; i++) {
			game.drag(900, 300, 500, 300);
			game.idle(1);
		}
		assertEquals("Ultimate Hugo|75000", shown(characters, 2));
		game.tap(find(characters.getCharSceneEntity(), res().buttonCyanTR));
		assertEquals("cannot buy", ShadowToast.getTextOfLatestToast());
		assertEquals(80000, db().getGameStats().get_coin());
		assertEquals(0, db().getCharacterStatus(5).get_character_status());
		assertEquals(2, db().getSetting().get_character());

		// Back closes the pager; PLAY starts a run that flies the selected character.
		game.back();
		assertFalse(characters.getCharSceneEntity().isVisible());
		game.tap(find(menu, res().playTR));
		game.idle(2);
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		assertNotNull(find(run, res().avtaarTR2));
		assertNull(find(run, res().avtaarTR1));
	}

	/** The first pCount texts shown on the character screen. */
	static String shown(final CharacterScene pCharacters, final int pCount) {
		final List<String> texts = texts(pCharacters.getCharSceneEntity());
		return String.join("|", texts.subList(0, Math.min(pCount, texts.size())));
	}

	/** The shown character stands in the middle of the screen, enlarged on its page. */
	private static void assertCentred(final ITextureRegion pRegion) {
		final Sprite character = find(top(), pRegion);
		final float[] centre = character.convertLocalToSceneCoordinates(character.getWidth() / 2, 0);
		assertEquals(640, centre[0], 2);
	}

	/** The page dots drawn on top (the last row attached): tile 0 marks the page shown. */
	private static String dots(final CharacterScene pCharacters) {
		final List<Sprite> dots = all(pCharacters.getCharSceneEntity(), res().mBulletTR);
		String tiles = "";
		for (final Sprite dot : dots.subList(dots.size() - 5, dots.size())) {
			tiles += ((TiledSprite) dot).getCurrentTileIndex();
		}
		return tiles;
	}

	private static int storedMissionCount(final int pLevel, final int pMissionId) {
		for (final Mission mission : db().getMission(pLevel)) {
			if (mission.get_mission_id() == pMissionId) {
				return mission.get_mission_achieved_count();
			}
		}
		throw new AssertionError("no mission " + pMissionId);
	}
}
