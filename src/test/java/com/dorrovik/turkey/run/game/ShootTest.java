package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.has;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.mainscene.classes.GameHuds;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerBazooka;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * A tap fires once shooting is on and costs a bullet; a bullet breaks what it meets as its
 * type says; with no bullets left a tap fires nothing. The player (character 1, first gun, 100
 * bullets) flies through the first level files, dodging and shooting, at fixed times of the run.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootTest {
	private GameDriver game;
	private MainScene run;
	private GameHuds huds;
	/** Seconds since PLAY. */
	private double time;

	@Test
	public void tapToShootBreaksTargetsAsTheirTypeSays() {
		game = GameDriver.start();
		run = (MainScene) SceneManager.getInstance().getCurrentScene();
		game.tap(find(top(), res().PlayMenuTR));
		idleTo(1);
		huds = run.getGamehuds();

		// Before distance 30 a tap fires nothing.
		shoot(1);
		assertEquals(100, bullets());
		assertNull(find(run, res().bullet1TR));

		// Shooting is on once the opening cave front has passed. The first flying enemy (turkey
		// rider and alien) hangs above: the player flies up to it and taps.
		idleTo(8.7);
		final Sprite alien = find(run, res().flyEnemy1TR);
		final Entity flyer = owner(alien);
		final Sprite turkey = find(flyer, res().turkeyTR);
		flyTo(150);
		assertNotNull(find(huds.getGameHUD(), res().FirstHelpTR));
		shoot(1);
		assertEquals(99, bullets());
		assertNull(find(huds.getGameHUD(), res().FirstHelpTR));
		idleTo(time + 0.3);
		assertFalse(has(flyer, turkey));
		assertTrue(has(flyer, alien));
		// A turkey kill: the total in the database and in Configuration.
		assertEquals(1, db().getGameTotalStats().get_total_turkey_kills());
		assertEquals(1, Configuration.getInstance().getTotal_turkey_kill());
		shoot(1);
		idleTo(time + 0.3);
		assertFalse(has(flyer, alien));
		// An alien kill: the total, and the level 1 mission "Shoot 10 Aliens in one run".
		assertEquals(1, db().getGameTotalStats().get_total_enemy_kills());
		assertEquals(1, Configuration.getInstance().getTotal_enemy_kill());
		assertEquals(1, Configuration.getInstance().getMissionEnemyCount());

		// A drag fires nothing; then the second flying enemy goes the same way.
		flyTo(340);
		assertEquals(98, bullets());
		shoot(1);
		idleTo(time + 0.2);
		shoot(1);
		idleTo(time + 0.2);
		assertEquals(2, db().getGameTotalStats().get_total_turkey_kills());
		assertEquals(2, db().getGameTotalStats().get_total_enemy_kills());

		// Between the fish above and the walking enemy below, then low (under the power-up), the
		// player fires away; the last bullets burst on the wooden crates, which only a bazooka
		// breaks.
		shoot(8);
		idleTo(11.65);
		flyTo(420);
		shoot(39);
		final Entity crates = owner(find(run, res().boxTR));
		final int blocks = crates.getChildCount();
		shoot(4);
		assertEquals(45, bullets());
		assertTrue(burstBefore(900));
		assertEquals(blocks, crates.getChildCount());
		flyTo(220);

		// In the lane at 220 nothing comes near. A bazooka in the player's path, placed as
		// MainScene.setRandomPower places one.
		idleTo(18.5);
		run.sceneObjectPowerBazooka = new SceneObjectPowerBazooka(1300, 200, run, run.getPlayer());
		run.sceneObjectPowerBazooka.addBazookaPower();
		idleTo(20.5);
		assertTrue(run.bazookaPower);

		// Under the bazooka the first machine breaks at one hit.
		idleTo(25.6);
		final Sprite machineBase = find(run, res().mc_ob_machinebaseTR);
		final Entity machine = owner(machineBase);
		flyTo(320);
		shoot(2);
		flyTo(220);
		assertFalse(has(machine, machineBase));
		shoot(35);
		assertEquals(8, bullets());

		// Without it, a sleeping enemy's obstacle needs three hits (character 1): the first one
		// stands two ...
		idleTo(37.35);
		assertFalse(run.bazookaPower);
		final int coins = Integer.parseInt(huds.getmCoinText().getText().toString());
		final Sprite sleeper1 = find(run, res().sleepingEnemyTR);
		final Entity obstacle1 = owner(sleeper1);
		flyTo(450);
		shoot(2);
		flyTo(220);
		assertTrue(burstBefore(900));
		assertTrue(has(obstacle1, sleeper1));
		assertEquals(coins, Integer.parseInt(huds.getmCoinText().getText().toString()));
		// ... the next one breaks at the third and gives 20 bonus coins.
		idleTo(38.6);
		final Entity obstacle2 = holder(res().sleepingEnemyTR, obstacle1);
		final Sprite sleeper2 = find(obstacle2, res().sleepingEnemyTR);
		flyTo(450);
		shoot(3);
		flyTo(220);
		assertFalse(has(obstacle2, sleeper2));
		assertEquals(coins + 20, Integer.parseInt(huds.getmCoinText().getText().toString()));
		assertTrue(shownTexts().contains("Bonus 20 Coins"));

		// The last bullets; then a tap fires nothing.
		shoot(3);
		assertEquals(0, bullets());
		idleTo(time + 1);
		shoot(1);
		assertEquals(0, bullets());
		assertNull(find(run, res().bullet1TR));
	}

	/** Whether a bullet burst (where a bullet ended) shows left of pX, short of the gun's range. */
	private boolean burstBefore(final float pX) {
		for (int i = 0; i < run.getChildCount(); i++) {
			final Entity child = (Entity) run.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == run.getPlayer().getFireBulletSP() && child.getX() < pX) {
				return true;
			}
		}
		return false;
	}

	/** The entity in the run that holds pSprite. */
	private Entity owner(final Sprite pSprite) {
		for (int i = 0; i < run.getChildCount(); i++) {
			if (has((Entity) run.getChildByIndex(i), pSprite)) {
				return (Entity) run.getChildByIndex(i);
			}
		}
		return null;
	}

	/** The first entity in the run, other than pSkip, that holds a sprite of pRegion. */
	private Entity holder(final ITextureRegion pRegion, final Entity pSkip) {
		for (int i = 0; i < run.getChildCount(); i++) {
			if (run.getChildByIndex(i) != pSkip && find(run.getChildByIndex(i), pRegion) != null) {
				return (Entity) run.getChildByIndex(i);
			}
		}
		return null;
	}

	private int bullets() {
		return Integer.parseInt(huds.getmBulletText().getText().toString());
	}

	/** Runs the clock on to pTime seconds after PLAY. */
	private void idleTo(final double pTime) {
		game.idle(pTime - time);
		time = pTime;
	}

	/** Taps (without a drag) pCount times, 0.1 s each. */
	private void shoot(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			game.tap(640, 400);
			time += 0.1;
		}
	}

	/** Drags the finger so that the player ends at height pY (0.35 s). */
	private void flyTo(final float pY) {
		final float by = pY - run.getPlayer().getPlayerEntity().getY();
		game.drag(640, 400 - by / 2, 640, 400 + by / 2);
		time += 0.35;
		assertEquals(pY, run.getPlayer().getPlayerEntity().getY(), 0);
	}
}
