package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.all;
import static com.dorrovik.turkey.run.game.GameDriver.assertCoins;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.inappbilling.util.PaidBilling;
import com.dorrovik.turkey.run.game.menuscene.classes.InAppPurchaseScene;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;

/** The coin shop from a shop with too few coins and from "+"; unpaid and paid purchases. */
@RunWith(RobolectricTestRunner.class)
public class InAppTest {

	@Test
	public void coinShopBuysCoinsOnlyWhenPaid() {
		final GameDriver game = GameDriver.start();
		// MENU on the title screen (the lower button of the PLAY/MENU sheet); no coins yet.
		final MainMenuScene menu = game.openMenu();
		final InAppPurchaseScene shop = menu.getInAppPurchaseScene();
		assertEquals(0, Configuration.getInstance().getCoin());

		// The power shop with too few coins for an upgrade opens the coin shop with its six packs.
		game.openTab(menu, 2);
		game.tap(menu.getPowerScene().getPower1SP());
		game.tap(menu.getPowerScene().getBuyPowerSP());
		assertTrue(top() instanceof CameraScene);
		assertTrue(shownTexts(), shownTexts().contains("Get More Coins|6000|12,500|20,000|50,000|1,00,000|2,50,000|"));
		final Sprite pack12500 = all(top(), res().playTR).get(1);

		// Unpaid (the store stand-in): a purchase flow with a fresh payload ends without coins, and
		// the pack can be tapped again, with another payload.
		game.tap(pack12500);
		final String payload = payload(shop);
		assertNotNull(payload);
		assertCoins(0);
		game.tap(pack12500);
		assertNotEquals(payload, payload(shop));
		assertCoins(0);

		// Paid: the purchase is consumed and its coins added.
		PaidBilling.setPaid(true);
		game.tap(pack12500);
		assertCoins(12500);
		// The buttons act again: another pack adds its own coins.
		game.tap(all(top(), res().playTR).get(0));
		assertCoins(18500);
		PaidBilling.setPaid(false);

		// Closed with the cross; "+" opens the coin shop again.
		game.tap(find(top(), res().powerShowBgTR));
		assertSame(menu, top());
		game.tap(find(menu, res().powerShowBgTR));
		assertTrue(top() instanceof CameraScene);
		assertTrue(shop.getInAppLeftgroup().isVisible());
	}

	/** The developer payload made for the latest purchase request: nothing public shows it. */
	private static String payload(final InAppPurchaseScene pShop) {
		try {
			final Field field = InAppPurchaseScene.class.getDeclaredField("developerString");
			field.setAccessible(true);
			return (String) field.get(pShop);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
