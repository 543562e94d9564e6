package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.distance;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.scenes;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.mainscene.classes.GameHuds;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** PLAY on the title screen starts a run; after it, PLAY in the menu starts the next one. */
@RunWith(RobolectricTestRunner.class)
public class StartRunTest {

	@Test
	public void playStartsARunWithTheStartPanelTheHudAndOneMorePlay() {
		final GameDriver game = GameDriver.start();
		final MainScene title = (MainScene) SceneManager.getInstance().getCurrentScene();
		// The title screen's background (the cave wall) stands still: its layer's change per second
		// is 0 until the run starts.
		final Sprite titleWall = find(title, res().caveInsideTR);
		game.idle(1);
		assertEquals(0, titleWall.getX(), 0);

		// PLAY on the Welcome overlay: the overlay goes and the play is counted at once.
		game.tap(find(top(), res().PlayMenuTR));
		assertEquals(1, scenes().size());
		assertEquals(1, db().getGameTotalStats().get_total_play_times());
		assertEquals(1, Configuration.getInstance().getTotal_playtime());

		// After the 1 s start blast: the HUD with distance, coins and character 1's first gun (100
		// bullets), the start-up power panel and, on the first play, the help picture.
		game.idle(1);
		final HUD hud = res().camera.getHUD();
		GameHuds huds = title.getGamehuds();
		assertEquals("0", huds.getmCoinText().getText().toString());
		assertEquals("100", huds.getmBulletText().getText().toString());
		assertNotNull(find(hud, res().buyPowerBgTR));
		assertTrue(shownTexts().endsWith("|1500|500|200|200"));
		assertNotNull(find(hud, res().FirstHelpTR));

		// The distance counts; the panel is gone 7 s after it came.
		game.idle(7);
		assertTrue(distance(huds) > 90);
		assertNull(find(hud, res().buyPowerBgTR));

		// Pause, QUIT: the run ends in the menu.
		game.quitRun();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);

		// The player has bought character 2 and its second gun and picked it (as the character
		// screen stores them), then taps PLAY in the menu: the run starts at once.
		db().updateCharacter(2, 1);
		db().updateCharacterPowerCount(2, 1);
		db().updateSettingCharacter(2);
		game.tap(find(top(), res().playTR));
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(title, run);
		assertEquals(1, scenes().size());
		assertEquals(2, db().getGameTotalStats().get_total_play_times());
		assertEquals(2, Configuration.getInstance().getTotal_playtime());

		// A new HUD from 0 with that gun's 250 bullets and the panel, but no help picture now.
		game.idle(1);
		final HUD hud2 = res().camera.getHUD();
		assertNotSame(hud, hud2);
		huds = run.getGamehuds();
		assertEquals("0", huds.getmCoinText().getText().toString());
		assertTrue(distance(huds) < 5);
		assertEquals("250", huds.getmBulletText().getText().toString());
		assertNotNull(find(hud2, res().buyPowerBgTR));
		assertNull(find(hud2, res().FirstHelpTR));

		// Its background scrolls: the cave wall moves left and wraps by its width (513), so that
		// its tiles keep covering the camera from the left edge.
		final Sprite wall = find(run, res().caveInsideTR);
		int wraps = 0;
		for (int i = 0; i < 30; i++) {
			final float x = wall.getX();
			game.frames();
			assertTrue(x + " then " + wall.getX(), wall.getX() > -513 && wall.getX() <= 0 && wall.getX() != x);
			wraps += wall.getX() > x ? 1 : 0;
		}
		assertTrue(wraps > 0);
	}
}
