package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.text;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** Below 20 bullets (online) the bullet ad shows; its video adds 50 bullets for the rest of the run. */
@RunWith(RobolectricTestRunner.class)
public class BulletAdTest {

	@Test
	public void lowAmmoAdAddsFiftyBullets() {
		final GameDriver game = GameDriver.start();
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		// PLAY on the title screen; shooting is on once the first cave front has passed. The first
		// gun holds 100 bullets.
		game.tap(find(top(), res().PlayMenuTR));
		game.idle(8);
		assertEquals("100", bullets());

		// 81 quick shots in the middle leave 19: no ad button yet, as the count is checked before each shot.
		game.quickTaps(640, 400, 81);
		assertEquals("19", bullets());
		assertNull(adButton());
		// Offline, low ammo shows no ad button.
		final ConnectivityManager connectivity = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		game.quickTaps(640, 400, 1);
		assertEquals("18", bullets());
		assertNull(adButton());
		// Online again: the next shot shows it.
		shadowOf(connectivity).setActiveNetworkInfo(online);
		game.quickTaps(640, 400, 1);
		assertEquals("17", bullets());
		assertTrue(adButton().isVisible());

		// Tapping it pauses the run and shows the video; its 50 bullets show when the run resumes.
		game.tap(adButton());
		assertTrue(run.isPaused);
		assertNull(adButton());
		assertTrue(shownTexts(), shownTexts().contains("You Recieved 50 Bullets"));
		game.tap(text(top(), "RESUME"));
		assertFalse(run.isPaused);
		assertEquals("67", bullets());
	}

	/** The bullet count on the HUD. */
	private static String bullets() {
		return ((MainScene) SceneManager.getInstance().getCurrentScene()).getGamehuds().getmBulletText().getText().toString();
	}

	/** The ad button on the HUD, or null while it is not there. */
	private static Sprite adButton() {
		return find(res().camera.getHUD(), res().bulletButtonTR);
	}
}
