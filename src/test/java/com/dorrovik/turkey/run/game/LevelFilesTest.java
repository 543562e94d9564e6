package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** The level files: every id the caves ask for exists, and the shared chain builds all its entity types. */
@RunWith(RobolectricTestRunner.class)
public class LevelFilesTest {

	@Test
	public void everyRequestedLevelLoadsItsEntities() {
		final GameDriver game = GameDriver.start();
		game.tap(find(top(), res().PlayMenuTR));
		game.frames();
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();

		// The scene-start ids after each cave (SceneCave's tables) and the cave layouts.
		final String[] ids = { "11.1", "12.1", "13.1", "14.1", "21.1", "22.1", "23.1", "31.1", "32.1", "41.1", "42.1", "43.1", "44.1" };
		for (int scene = 1; scene <= 3; scene++) {
			for (final String id : ids) {
				assertAdds(run, Float.parseFloat(scene + id));
			}
		}
		for (int layout = 1; layout <= 8; layout++) {
			assertAdds(run, Float.parseFloat("5." + layout));
		}
		// The shared chain holds each of the 28 types; an unknown type or a missing image throws.
		for (int link = 1; link <= 4; link++) {
			assertAdds(run, Float.parseFloat("20." + link));
		}
	}

	private static void assertAdds(final MainScene pRun, final float pId) {
		final int before = pRun.getChildCount();
		pRun.loadLevel(pId);
		assertTrue(pId + ".lvl", pRun.getChildCount() > before);
	}
}
