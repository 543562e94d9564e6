package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;
import com.dorrovik.turkey.run.game.scene.SplashScene;

/** The splash, then the title screen; the database is seeded once and read back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenTitleScreenFromTheSeededDatabase() {
		final GameDriver game = GameDriver.launch();
		game.idle(0.5);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof SplashScene);
		assertEquals("Loading.....|Ver : 1.0", shownTexts());

		game.idle(2);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainScene);

		final Configuration config = Configuration.getInstance();
		assertEquals(1, db().getlevel().get_level());
		assertEquals(3, config.getMissions().size());
		assertEquals(1, db().getSetting().get_sound());
		assertEquals(SFXManager.SOUND_VOL_INIT, res().engine.getSoundManager().getMasterVolume(), 0);
		assertEquals(SFXManager.MUSIC_VOL_INIT, res().engine.getMusicManager().getMasterVolume(), 0);
		assertNotNull(game.activity.getInAppPurchaseScene());
		// The Welcome overlay: PLAY and MENU share a sheet; a best score of 0 shows an empty banner.
		assertNotNull(find(top(), res().PlayMenuTR));
		assertEquals("", shownTexts());

		// A second start opens the same file: stored values come back and nothing is seeded again.
		db().update_total_high_score(1234);
		db().updateCoin(777);
		db().updateSettingMusic(0);
		SetConfiguration.prepareManager(game.activity);
		assertEquals(1234, config.getTotal_high_score());
		assertEquals(777, config.getCoin());
		assertEquals(0, config.getMusic());
		assertEquals(3, config.getMissions().size());
	}
}
