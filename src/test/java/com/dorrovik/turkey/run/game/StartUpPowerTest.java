package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.assertCoins;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.has;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.text;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.SubMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * In the first 7 s of a run the player buys one start-up power with coins: the coins go down
 * (stored, and on the menu's coin text), the spending is counted, the power starts and the missions
 * that count start-up powers and spent coins count it. Unaffordable buttons, a second purchase and
 * a tap after 7 s do nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpPowerTest {
	private GameDriver game;
	private MainScene run;

	@Test
	public void buyOneStartUpPowerInTheFirstSevenSeconds() {
		game = GameDriver.launch();
		// Before the run: level 19 with 49 of "Use 50 StartUp Powers" done, "Spend 1,00,000 Coins",
		// and 1000 coins.
		game.idle(0.5);
		db().updateLevel(19);
		db().updateMissionAchivedCount(56, 49);
		db().updateCoin(1000);
		SetConfiguration.prepareManager(game.activity);
		game.idle(2);
		// MENU (the button below PLAY on the Welcome overlay) shows the coins; its PLAY starts a run.
		game.openMenu();
		assertEquals("1000", SubMenuScene.coinText.getText().toString());
		play();

		// The bazooka (1500) is greyed out and does nothing.
		final List<TiledSprite> buttons = buttons();
		final TiledSprite bazooka = buttons.get(0), doubler = buttons.get(1), magnet = buttons.get(2);
		assertEquals(4, bazooka.getCurrentTileIndex());
		game.tap(bazooka);
		assertEquals(1000, db().getGameStats().get_coin());
		assertFalse(run.bazookaPower);

		// Back pauses the run, which hides the panel; Back again resumes it with the panel's buttons.
		game.back();
		game.back();
		assertTrue(run.getStartPowerScene().getmStartPowerEntity().isVisible());

		// The magnet (200): the coins go down, the spending and both missions count (the 50th
		// start-up power completes its mission, which pays 19 x 200 coins), the magnet starts.
		game.tap(magnet);
		assertCoins(1000 - 200 + 3800);
		assertEquals(200, db().getGameTotalStats().get_total_coin_spend());
		assertEquals(50, Configuration.getInstance().getMissions().get(1).get_mission_achieved_count());
		assertEquals(200, Configuration.getInstance().getMissions().get(2).get_mission_achieved_count());
		assertTrue(run.magnetPower);
		assertTrue(has(res().camera.getHUD(), run.getStartPowerScene().getSceneObjectPowerMagnet().getStartUPSP()));
		// One purchase per run: the doubler (500) is still affordable but does nothing now.
		game.tap(doubler);
		assertEquals(4600, db().getGameStats().get_coin());
		assertFalse(run.coinDoublerPowerActivated);
		// The panel leaves the HUD once the purchase effect has played; the coins stay.
		game.idle(2);
		assertFalse(has(res().camera.getHUD(), run.getStartPowerScene().getmStartPowerEntity()));
		assertEquals(4600, db().getGameStats().get_coin());
		assertEquals(4600, Configuration.getInstance().getCoin());

		// The run ends in the menu, which shows the mission's reward first; a tap closes it.
		quit();
		assertTrue(shownTexts().contains("|Mission Complete|3800|"));
		game.tap(640, 400);

		// Next run: the bullet slot adds 200 bullets at once.
		play();
		final int bulletCount = Constants.BULLET_COUNT;
		game.tap(buttons().get(3));
		assertEquals(bulletCount + 200, Constants.BULLET_COUNT);
		assertEquals(4400, db().getGameStats().get_coin());
		assertEquals("4400", SubMenuScene.coinText.getText().toString());
		assertEquals(400, db().getGameTotalStats().get_total_coin_spend());
		assertEquals(400, Configuration.getInstance().getMissions().get(2).get_mission_achieved_count());

		// Next run: 7 s after the start the panel is gone and its buttons do nothing.
		quit();
		play();
		game.idle(7);
		assertFalse(has(res().camera.getHUD(), run.getStartPowerScene().getmStartPowerEntity()));
		game.tap(buttons().get(2));
		assertEquals(4400, db().getGameStats().get_coin());
		assertFalse(run.magnetPower);
	}

	/** PLAY on the menu; the HUD and the start-up panel come after the start blast. */
	private void play() {
		game.tap(find(SceneManager.getInstance().getCurrentScene(), res().playTR));
		game.idle(1.2);
		run = (MainScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Back pauses the run and QUIT ends it in the menu. */
	private void quit() {
		game.back();
		game.tap(text(top(), "QUIT"));
		game.frames();
	}

	/** The panel's buy buttons: bazooka, doubler, magnet, bullets. */
	private List<TiledSprite> buttons() {
		final Entity panel = run.getStartPowerScene().getmStartPowerEntity();
		final List<TiledSprite> buttons = new ArrayList<TiledSprite>();
		for (int i = 0; i < panel.getChildCount(); i++) {
			if (panel.getChildByIndex(i) instanceof TiledSprite) {
				buttons.add((TiledSprite) panel.getChildByIndex(i));
			}
		}
		return buttons;
	}
}
