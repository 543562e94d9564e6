package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shown;
import static com.dorrovik.turkey.run.game.GameDriver.text;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** The game-over panel's "Ride Free" starts one run on the offered character and gun. */
@RunWith(RobolectricTestRunner.class)
public class TrialRideTest {

	@Test
	public void rideFreeOnce() {
		// Character 1 has its first gun upgrade, so a game over may offer the trial (one in five).
		final GameDriver game = GameDriver.start();
		db().updateCharacterPowerCount(1, 1);
		game.tap(find(top(), res().PlayMenuTR));
		Scene menu = quickRun(game);
		for (int i = 0; i < 60 && !shown(menu, find(menu, res().rideFreeTxtTR)); i++) {
			game.tap(text(menu, "PLAY"));
			menu = quickRun(game);
		}
		assertTrue(shown(menu, find(menu, res().rideFreeTxtTR)));

		// Ride Free starts a run at once on the offered character (3 to 5) with the offered gun (4 or 5).
		final int character = Constants.TRIAL_CHAR;
		final int gun = Constants.TRIAL_CHAR_GUN;
		final ITextureRegion[] characters = { null, null, null, res().avtaarTR3, res().avtaarTR4, res().avtaarTR5 };
		assertTrue(shown(menu, find(menu, characters[character])));
		game.tap(find(menu, res().rideFreeTxtTR));
		game.idle(2);
		final MainScene trial = (MainScene) SceneManager.getInstance().getCurrentScene();
		assertEquals(trial, top());
		assertEquals(character, trial.getPlayer().getPlayer_no());
		assertEquals(gun, trial.getPlayer().getGunNO());
		assertEquals(1, db().getSetting().get_character());

		// The next run from the menu is back on the selected character with its own gun.
		final Scene menuAfterTrial = quit(game);
		game.tap(text(menuAfterTrial, "PLAY"));
		game.idle(2);
		final MainScene next = (MainScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(trial, next);
		assertEquals(1, next.getPlayer().getPlayer_no());
		assertEquals(1, next.getPlayer().getGunNO());
	}

	/** A short run, quit from the pause overlay: the menu with the game-over panel once it has dropped in. */
	private static Scene quickRun(final GameDriver pGame) {
		pGame.idle(2);
		return quit(pGame);
	}

	private static Scene quit(final GameDriver pGame) {
		pGame.back();
		pGame.tap(text(top(), "QUIT"));
		pGame.idle(1);
		return SceneManager.getInstance().getCurrentScene();
	}
}
