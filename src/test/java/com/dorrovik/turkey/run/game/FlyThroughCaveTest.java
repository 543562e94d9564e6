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
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.mainscene.classes.GameHuds;
import com.dorrovik.turkey.run.game.mainscene.classes.SceneObjectPowerDoublerCoin;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/**
 * The cave: at distance 600 the cave comes with a cave coin layout, coins count two each with
 * the doubler, and 100 later the background changes to a scene and its level file loads. A
 * tap fires after the cave, not in it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlyThroughCaveTest {

	@Test
	public void theCaveAt600BringsCaveCoinsAndASceneAfterIt() {
		final GameDriver game = GameDriver.start();
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		game.tap(find(top(), res().PlayMenuTR));
		game.idle(1);
		final GameHuds huds = run.getGamehuds();

		// The stretch up to the cave is FlyAndCollectTest's: the run goes on as if 590 were flown.
		Constants.DISTANCE = 590;

		// At 600 the cave front comes in from the right.
		while (distance(huds) < 600) {
			game.frames();
		}
		assertTrue(find(run, res().caveFrontTR).getX() > 1280);

		// A coin doubler in the player's path, placed as MainScene.setRandomPower places one.
		run.sceneObjectPowerDoublerCoin = new SceneObjectPowerDoublerCoin(1000, 290, run, run.getPlayer());
		run.sceneObjectPowerDoublerCoin.addPowerDoublerCoin();

		// When the front has passed, the cave shows and one of the cave coin layouts 5.1 to 5.8
		// comes in at the right edge.
		while (find(run, res().coinTiledTR) == null) {
			game.frames();
		}
		assertTrue(run.coinDoublerPowerActivated);
		assertTrue(shows(run, res().caveInsideTR));
		assertEquals(MainScene.CAVE_COIN, run.COIN_TYPE);
		assertTrue(run.getLevelID() > 5.05 && run.getLevelID() < 5.85);
		final List<Sprite> layout = children(run, res().coinTiledTR);
		for (final Sprite coin : layout) {
			assertTrue(coin.getX() > 1200);
		}

		// The player flies through it at 340: two coins for each one taken.
		game.idle(2.5);
		int taken = 0;
		for (final Sprite coin : layout) {
			if (!coin.isVisible()) {
				taken++;
			}
		}
		assertTrue(taken > 0);
		assertEquals(Integer.toString(2 * taken), huds.getmCoinText().getText().toString());

		// At 700 the cave exit comes; when it has passed, one of the three scenes shows instead of
		// the cave and its level file (one for the second stretch) streams in.
		while (distance(huds) < 700) {
			game.frames();
		}
		assertTrue(shows(run, res().caveInsideTR));
		game.idle(2.5);
		assertFalse(shows(run, res().caveInsideTR));
		assertTrue(shows(run, res().SCREEN1TR) || shows(run, res().SCENE2FRONTTR) || shows(run, res().SCENE3FRONTTR));
		assertEquals(1, Constants.CAVECOUNT);
		assertEquals(MainScene.STAGE_COIN, run.COIN_TYPE);
		assertNotNull(find(run, res().flyEnemy1TR));

		// Once the exit front has gone by, shooting is on: a tap fires.
		game.idle(2.2);
		game.tap(640, 400);
		assertEquals("99", huds.getmBulletText().getText().toString());

		// From the next cave's front on (at 1200), a tap fires nothing.
		Constants.DISTANCE = 1190;
		while (distance(huds) < 1201) {
			game.frames();
		}
		game.tap(640, 400);
		assertTrue(huds.getmBulletText().isVisible());
		assertEquals("99", huds.getmBulletText().getText().toString());
	}
}
