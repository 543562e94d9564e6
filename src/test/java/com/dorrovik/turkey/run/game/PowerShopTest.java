package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.all;
import static com.dorrovik.turkey.run.game.GameDriver.assertCoins;
import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.placePower;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.scenes;
import static com.dorrovik.turkey.run.game.GameDriver.setCoins;
import static com.dorrovik.turkey.run.game.GameDriver.texts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.PowerScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * The power tiles show their levels, times and prices; too few coins opens the coin shop; a
 * purchase raises the level up to MAX; the next run's power lasts the bought time.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerShopTest {

	@Test
	public void upgradeAPowerToMaxAndUseItInARun() throws Exception {
		final GameDriver game = GameDriver.start();
		// A saved game where the coin doubler (power 3) is at level 2.
		db().updatePower(2, 3);
		SetConfiguration.prepareManager(game.activity);
		final Configuration config = Configuration.getInstance();

		// MENU, then the power tab: each tile shows its level in stars; the panel shows the first.
		final MainMenuScene menu = game.openMenu();
		game.idle(1);
		final PowerScene powers = menu.getPowerScene();
		game.openTab(menu, 2);
		assertEquals("0|0|2|0|0|0", tileStars(powers));
		assertEquals("After Life|10|Sec|12|Sec|1000", panel(powers));
		// A tile shows its time now and after the next level, and that level's price.
		game.tap(powers.getPower3SP());
		assertEquals("Coin Doubler|14|Sec|17|Sec|12500", panel(powers));
		assertEquals(2, litStars(all(powers.getPowerRightgroup(), res().starTiledTR)));
		// The bullet pack shows bullets, not seconds.
		game.tap(powers.getPower6SP());
		assertEquals("Bullet Pack|80|100|1000", panel(powers));
		game.tap(powers.getPower2SP());
		assertEquals("Shield|10|Sec|12|Sec|1000", panel(powers));

		// With no coins, buy opens the coin shop; Back closes it.
		game.tap(powers.getBuyPowerSP());
		assertSame(game.activity.getInAppPurchaseScene().getInAppPurchaseScene(), top());
		assertEquals(0, db().getPower(2).get_power_count());
		game.back();
		assertEquals(1, scenes().size());

		// With 100000 coins, buy takes 1000 and raises the shield to level 1.
		setCoins(100000);
		game.tap(powers.getBuyPowerSP());
		assertCoins(99000);
		assertEquals(1000, db().getGameTotalStats().get_total_coin_spend());
		assertEquals(1, db().getPower(2).get_power_count());
		assertEquals(1, config.getPowers().get(1).get_power_count());
		assertEquals("Shield|12|Sec|14|Sec|5000", panel(powers));
		assertEquals("0|1|2|0|0|0", tileStars(powers));

		// Four more reach level 5: MAX, the last time alone, and the button stops.
		for (int i = 0; i < 4; i++) {
			game.tap(powers.getBuyPowerSP());
		}
		assertEquals("Shield|24|Sec|MAX", panel(powers));
		assertEquals(5, db().getPower(2).get_power_count());
		assertEquals(5, config.getPowers().get(1).get_power_count());
		assertEquals(6500, db().getGameStats().get_coin());
		game.tap(powers.getBuyPowerSP());
		assertEquals(6500, db().getGameStats().get_coin());
		assertEquals(5, db().getPower(2).get_power_count());

		// PLAY; a shield (drawn 6) picked up in the run counts down from 24 s...
		game.tap(find(menu, res().playTR));
		game.idle(2);
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		placePower(run, 6, 800, run.getPlayer().getPlayerEntity().getY());
		for (int i = 0; i < 40 && !run.shieldPowerActivated; i++) {
			game.frames();
		}
		game.idle(1.5);
		assertEquals("23", run.getSceneObjectPowerShield().getmPowerTimeText().getText().toString().trim());
		// ...and still holds after the 10 s that a first-level shield lasts.
		game.idle(10);
		assertTrue(run.shieldPowerActivated);
	}

	/** The panel on the right: name, time now and next (or bullets), and the price or MAX. */
	private static String panel(final PowerScene pPowers) {
		return String.join("|", texts(pPowers.getPowerRightgroup()));
	}

	/** The lit stars under each of the six tiles (the last row of stars attached is on top). */
	private static String tileStars(final PowerScene pPowers) {
		final List<Sprite> stars = all(pPowers.getPowerLeftgroup(), res().starTiledTR);
		final List<Sprite> shown = stars.subList(stars.size() - 30, stars.size());
		final StringBuilder lit = new StringBuilder();
		for (int tile = 0; tile < 6; tile++) {
			lit.append(tile == 0 ? "" : "|").append(litStars(shown.subList(tile * 5, tile * 5 + 5)));
		}
		return lit.toString();
	}

	private static int litStars(final List<? extends IEntity> pStars) {
		int lit = 0;
		for (final IEntity star : pStars) {
			lit += ((TiledSprite) star).getCurrentTileIndex() == 0 ? 1 : 0;
		}
		return lit;
	}
}
