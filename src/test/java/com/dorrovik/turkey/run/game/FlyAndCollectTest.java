package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.children;
import static com.dorrovik.turkey.run.game.GameDriver.distance;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shows;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.mainscene.classes.GameHuds;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * The distance counts, the finger moves the player within its bounds, the first level file
 * streams in after distance 30 and chains to the next, and flying into coins counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class FlyAndCollectTest {

	@Test
	public void flyDragAndCollectTheFirstCoins() {
		final GameDriver game = GameDriver.start();
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		game.tap(find(top(), res().PlayMenuTR));
		game.idle(1);
		final GameHuds huds = run.getGamehuds();
		final Entity player = run.getPlayer().getPlayerEntity();

		// The distance counts up on the HUD; the run starts in the cave with nothing loaded.
		final int distance = distance(huds);
		game.idle(0.5);
		assertTrue(distance(huds) > distance);
		assertTrue(find(run, res().caveInsideTR).isVisible());
		assertNull(find(run, res().coinTiledTR));

		// A drag moves the player with the finger: up to the top bound 50, down to the bottom bound
		// 550, then to the height 400 where the first level's coins come.
		game.drag(640, 400, 640, 10);
		assertEquals(50, player.getY(), 0);
		game.drag(640, 10, 640, 790);
		assertEquals(550, player.getY(), 0);
		game.drag(640, 600, 640, 450);
		assertEquals(400, player.getY(), 0);

		// At distance 30 the cave front comes in from the right.
		while (distance(huds) < 30) {
			game.frames();
		}
		assertTrue(find(run, res().caveFrontTR).getX() > 1280);
		assertNull(find(run, res().coinTiledTR));

		// When it has passed, the scene switches and the first level file loads: its row of coins
		// at height 400 enters at the right edge.
		while (find(run, res().coinTiledTR) == null) {
			game.frames();
		}
		assertFalse(find(run, res().caveInsideTR).isVisible());
		assertTrue(shows(run, res().SCREEN1TR) || shows(run, res().SCENE2FRONTTR) || shows(run, res().SCENE3FRONTTR));
		final List<Sprite> row = children(run, res().coinTiledTR);
		assertTrue(row.size() == 4 || row.size() == 5);
		for (final Sprite coin : row) {
			assertEquals(400, coin.getY(), 0);
			assertTrue(coin.getX() > 1200);
		}

		// Its coins carry nextLevel="1": the first to come on screen loads the next file, whose
		// flying enemy and coins at height 300 follow.
		game.frames();
		assertNotNull(find(run, res().flyEnemy1TR));
		assertEquals(20.1, run.getLevelID(), 0.001);

		// The player at 400 flies into the whole row, one coin each, and under the coins at 300.
		game.idle(2.5);
		for (final Sprite coin : row) {
			assertFalse(coin.isVisible());
		}
		assertEquals(Integer.toString(row.size()), huds.getmCoinText().getText().toString());
		int missed = 0;
		for (final Sprite coin : children(run, res().coinTiledTR)) {
			if (coin.getX() < 1280) {
				assertEquals(300, coin.getY(), 0);
				assertTrue(coin.isVisible());
				missed++;
			}
		}
		assertTrue(missed > 0);
	}
}
