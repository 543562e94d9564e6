package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.has;
import static com.dorrovik.turkey.run.game.GameDriver.placeEntity;
import static com.dorrovik.turkey.run.game.GameDriver.placePower;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.scenes;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.SystemClock;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerMagnet;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * Power pickups in a run. Each timed power lasts as long as its stored level gives, shows its
 * HUD icon and countdown, and ends on time; the magnet pulls coins in; the shield lets the player
 * pass an obstacle; the bullet pack adds its bullets at once; the after-life revives the player once;
 * each pickup counts for the collect-power mission.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUpTest {
	private GameDriver game;
	private MainScene scene;

	@Test
	public void pickupsStartTimedPowersThatEndOnTime() throws Exception {
		game = GameDriver.launch();
		// Before the run: level 3 ("Collect 5 PowerUps") and the bought power levels
		// (power_id 1 after-life 0, 2 shield 5, 3 doubler 4, 4 bazooka 3, 5 magnet 0, 6 bullets 2).
		game.idle(0.5);
		db().updateLevel(3);
		db().updatePower(5, 2);
		db().updatePower(4, 3);
		db().updatePower(3, 4);
		db().updatePower(2, 6);
		SetConfiguration.prepareManager(game.activity);
		game.idle(2);

		// PLAY; the HUD comes after the start blast.
		scene = game.playRun();
		final float y = scene.getPlayer().getPlayerEntity().getY();
		final int bullets = Constants.BULLET_COUNT;

		// Shield, doubler, bazooka, magnet and after-life come together in the player's path; t0 is
		// the frame the player flies into them.
		for (final int power : new int[] { 6, 1, 3, 4, 5 }) {
			placePower(scene, power, 800, y);
		}
		while (!scene.magnetPower) {
			game.frames();
		}
		final long t0 = SystemClock.uptimeMillis();
		assertTrue(scene.coinDoublerPowerActivated && scene.bazookaPower && scene.powerLifeGet);
		assertTrue(find(scene.getPlayer().getPlayerEntity(), res().gun7TR).isVisible());
		// Each power's icon and countdown go on the HUD; the after-life waits for a crash.
		at(t0, 1.5);
		assertTrue(scene.shieldPowerActivated);
		assertEquals("23", onHud(scene.getSceneObjectPowerShield().getPowerSP(), scene.getSceneObjectPowerShield().getmPowerTimeText()));
		assertEquals("19", onHud(scene.getSceneObjectPowerDoublerCoin().getPowerSP(), scene.getSceneObjectPowerDoublerCoin().getmPowerTimeText()));
		assertEquals("16", onHud(scene.getSceneObjectPowerBazooka().getPowerSP(), scene.getSceneObjectPowerBazooka().getmPowerTimeText()));
		assertEquals("9", onHud(scene.getSceneObjectPowerMagnet().getPowerSP(), scene.getSceneObjectPowerMagnet().getmPowerTimeText()));
		assertEquals("", onHud(scene.getSceneObjectPowerHeadStart().getPowerSP(), scene.getSceneObjectPowerHeadStart().getmPowerTimeText()));
		// The fifth pickup completed the collect-power mission: stored, and paid 3 x 200 coins.
		assertEquals(5, Configuration.getInstance().getMissionCollectPowersCount());
		assertEquals(5, Configuration.getInstance().getMissions().get(0).get_mission_achieved_count());
		assertEquals(600, db().getGameStats().get_coin());

		// The bullet pack adds its 120 bullets (level 2) at once.
		placePower(scene, 2, 800, y);
		at(t0, 2.5);
		assertEquals(bullets + 120, Constants.BULLET_COUNT);
		assertTrue(shownTexts().contains("|" + (bullets + 120) + "|"));

		// A second magnet while the first runs (picked at t2): its icon replaces the first, and the
		// 10 s count down again, one a second, on the running timer's beat.
		at(t0, 3);
		final SceneObjectPowerMagnet first = scene.getSceneObjectPowerMagnet();
		placePower(scene, 4, 800, y);
		while (scene.sceneObjectPowerMagnetOld != null) {
			game.frames();
		}
		final long t2 = SystemClock.uptimeMillis();
		at(t2, 1.5);
		final int left = Integer.parseInt(onHud(scene.getSceneObjectPowerMagnet().getPowerSP(), scene.getSceneObjectPowerMagnet().getmPowerTimeText()));
		assertFalse(has(res().camera.getHUD(), first.getPowerSP()));
		at(t2, 2.5);
		assertEquals(left - 1, Integer.parseInt(scene.getSceneObjectPowerMagnet().getmPowerTimeText().getText().toString()));

		// The magnet pulls in coins that pass far below the player.
		final List<Entity> pulled = coins(680);
		at(t2, 4);
		for (final Entity coin : pulled) {
			assertFalse(coin.isVisible());
		}

		// The shield lets the player fly through an obstacle.
		placeEntity(scene, "obstacle1", 800, y);
		at(t2, 5.5);
		assertEquals(1, scenes().size());
		assertTrue(has(scene, scene.getPlayer().getPlayerEntity()));

		// Drag the player to the top of the screen, out of the way of the level's own pickups.
		game.drag(640, 400, 640, 0);
		assertEquals(50, scene.getPlayer().getPlayerEntity().getY(), 0);

		// The magnet (level 0) ends in the tenth second after t2: its icon leaves the HUD and coins
		// pass by.
		at(t2, 8.95);
		assertTrue(scene.magnetPower);
		at(t2, 10.05);
		assertFalse(scene.magnetPower);
		assertFalse(has(res().camera.getHUD(), scene.getSceneObjectPowerMagnet().getPowerSP()));
		final List<Entity> missed = coins(680);
		at(t2, 11.55);
		for (final Entity coin : missed) {
			assertTrue(coin.isVisible());
		}
		// The bazooka (level 3) ends at t0 + 17 s and the normal gun is back.
		at(t0, 16.5);
		assertTrue(scene.bazookaPower);
		at(t0, 17.5);
		assertFalse(scene.bazookaPower);
		assertFalse(find(scene.getPlayer().getPlayerEntity(), res().gun7TR).isVisible());
		// The doubler (level 4) ends at t0 + 20 s.
		at(t0, 19.5);
		assertTrue(scene.coinDoublerPowerActivated);
		at(t0, 20.5);
		assertFalse(scene.coinDoublerPowerActivated);
		assertFalse(has(res().camera.getHUD(), scene.getSceneObjectPowerDoublerCoin().getPowerSP()));
		// The shield (level 5 and over) ends at t0 + 24 s.
		at(t0, 23.5);
		assertTrue(scene.shieldPowerActivated);
		at(t0, 24.5);
		assertFalse(scene.shieldPowerActivated);
		assertFalse(has(res().camera.getHUD(), scene.getSceneObjectPowerShield().getPowerSP()));

		// Without the shield an obstacle crashes the player; the after-life revives them at once...
		placeEntity(scene, "obstacle1", 800, scene.getPlayer().getPlayerEntity().getY());
		game.idle(3.5);
		assertTrue(scene.powerLifeActivated);
		assertFalse(scene.powerLifeGet);
		assertEquals(1, scenes().size());
		assertTrue(has(scene, scene.getPlayer().getPlayerEntity()));
		assertEquals("9", scene.getSceneObjectPowerHeadStart().getmPowerTimeText().getText().toString());
		// ...and when its 10 s (level 0) are over the keep-playing offer comes.
		game.idle(10.5);
		assertFalse(scene.powerLifeActivated);
		assertFalse(has(scene, scene.getPlayer().getPlayerEntity()));
		assertTrue(shownTexts().contains("|Keep Playing|"));
	}

	/** Runs the game until pSeconds after pStart (uptime ms); that moment must not have passed. */
	private void at(final long pStart, final double pSeconds) {
		final long wait = pStart + (long) (pSeconds * 1000) - SystemClock.uptimeMillis();
		assertTrue(wait >= 0);
		game.idle(wait / 1000d);
	}

	/** A row of coins off the player's path; returns the coin sprites it adds. */
	private List<Entity> coins(final float pY) throws Exception {
		final int before = scene.getChildCount();
		placeEntity(scene, "coin", 1100, pY);
		final List<Entity> coins = new ArrayList<Entity>();
		for (int i = before; i < scene.getChildCount(); i++) {
			coins.add((Entity) scene.getChildByIndex(i));
		}
		return coins;
	}

	/** The countdown of a power whose icon and countdown are on the HUD. */
	private static String onHud(final IEntity pIcon, final Text pCountdown) {
		assertTrue(has(res().camera.getHUD(), pIcon) && has(res().camera.getHUD(), pCountdown));
		return pCountdown.getText().toString().trim();
	}
}
