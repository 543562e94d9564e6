package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.children;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.menuButton;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.scenes;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.tab;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** MENU on the title screen opens the menu; the tabs switch panels; Back closes, then leaves. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void tabsSwitchPanelsAndBackClosesThenReturnsToTheTitleScreen() {
		final GameDriver game = GameDriver.start();
		// Stored coins, read as the start reads them, are what the menu shows.
		db().updateCoin(2500);
		SetConfiguration.prepareManager(game.activity);

		// MENU on the Welcome overlay (the second button of the PLAY/MENU sheet).
		game.tap(menuButton());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		final MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		assertEquals(1, scenes().size());
		final TiledSprite home = tab(menu, 0), character = tab(menu, 1), power = tab(menu, 2), mission = tab(menu, 3), settings = tab(menu, 4);
		// Home is the open tab; PLAY and the stored coins show.
		assertEquals(2, home.getCurrentTileIndex());
		assertTrue(menu.getHomeScene().getHomeLeftgroup().isVisible());
		assertTrue(shownTexts().startsWith("PLAY|PLAY|2500|"));

		// Mission tab: its panels show, the others hide, the tab is highlighted.
		game.tap(mission);
		assertTrue(menu.getMissionScene().getMissionLeftgroup().isVisible());
		assertFalse(menu.getHomeScene().getHomeLeftgroup().isVisible());
		assertEquals(2, mission.getCurrentTileIndex());
		assertEquals(0, home.getCurrentTileIndex());

		// Settings tab.
		game.tap(settings);
		assertTrue(menu.getSettingScene().getSettingsLeftgroup().isVisible());
		assertFalse(menu.getMissionScene().getMissionLeftgroup().isVisible());
		assertEquals(2, settings.getCurrentTileIndex());
		assertEquals(0, mission.getCurrentTileIndex());
		// A panel opened from it (Stats, once the tab's panel has dropped in) closes with Back.
		game.idle(1);
		game.tap(menu.getSettingScene().getStatsSP());
		assertEquals(2, scenes().size());
		game.back();
		assertEquals(1, scenes().size());
		assertTrue(menu.getSettingScene().getSettingsLeftgroup().isVisible());

		// Power tab.
		game.tap(power);
		assertTrue(menu.getPowerScene().getPowerLeftgroup().isVisible());
		assertFalse(menu.getSettingScene().getSettingsLeftgroup().isVisible());
		assertEquals(2, power.getCurrentTileIndex());
		assertEquals(0, settings.getCurrentTileIndex());

		// Character tab opens the character panel over the menu.
		game.tap(character);
		assertTrue(menu.getCharacterScene().getCharSceneEntity().isVisible());
		assertSame(menu.getCharacterScene().getScrollScene(), top());
		assertEquals(2, character.getCurrentTileIndex());
		assertEquals(0, power.getCurrentTileIndex());

		// Back closes the open panel and highlights the tab that was open before.
		game.back();
		assertEquals(1, scenes().size());
		assertFalse(menu.getCharacterScene().getCharSceneEntity().isVisible());
		assertEquals(0, character.getCurrentTileIndex());
		assertEquals(2, power.getCurrentTileIndex());

		// The in-app "+" opens the coin shop over the menu; Back closes it.
		game.tap(children(menu, res().powerShowBgTR).get(0));
		assertSame(menu.getInAppPurchaseScene().getInAppPurchaseScene(), top());
		assertTrue(menu.getInAppPurchaseScene().getInAppLeftgroup().isVisible());
		game.back();
		assertEquals(1, scenes().size());
		assertFalse(menu.getInAppPurchaseScene().getInAppLeftgroup().isVisible());

		// Home tab again.
		game.tap(home);
		assertTrue(menu.getHomeScene().getHomeLeftgroup().isVisible());
		assertFalse(menu.getPowerScene().getPowerLeftgroup().isVisible());
		assertEquals(2, home.getCurrentTileIndex());

		// Back with nothing open: the title screen again, with its Welcome overlay.
		game.back();
		game.frames();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainScene);
		assertTrue(MainScene.isWelcomeScene);
		assertEquals(2, scenes().size());
		// MENU there opens a fresh menu on Home, with the coins.
		game.tap(menuButton());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertTrue(SceneManager.getInstance().getCurrentScene() != menu);
		assertTrue(shownTexts().startsWith("PLAY|PLAY|2500|Social Connect|"));
	}
}
