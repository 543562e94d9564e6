package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** J28: below 20 bullets (online) the bullet ad shows; its video adds 50 bullets for the rest of the run. */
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

		// 81 shots leave 19: no ad button yet, as the count is checked before each shot.
		shoot(game, 81);
		assertEquals("19", bullets());
		assertNull(adButton());
		// Offline, low ammo shows no ad button.
		final ConnectivityManager connectivity = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		shoot(game, 1);
		assertEquals("18", bullets());
		assertNull(adButton());
		// Online again: the next shot shows it.
		shadowOf(connectivity).setActiveNetworkInfo(online);
		shoot(game, 1);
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

	/** Quick taps in the middle of the screen, all before the next frame: each fires a shot. */
	private static void shoot(final GameDriver pGame, final int pShots) {
		final View view = ((ViewGroup) pGame.activity.findViewById(android.R.id.content)).getChildAt(0);
		final float x = view.getWidth() > 0 ? view.getWidth() / 2f : 640, y = view.getHeight() > 0 ? view.getHeight() / 2f : 400;
		for (int i = 0; i < pShots; i++) {
			for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				final long now = SystemClock.uptimeMillis();
				final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
				view.dispatchTouchEvent(event);
				event.recycle();
			}
		}
		pGame.frames();
	}

	/** The visible text under pRoot showing pText, or null. */
	private static Text text(final IEntity pRoot, final String pText) {
		final Entity entity = (Entity) pRoot;
		if (!entity.isVisible()) {
			return null;
		}
		if (entity instanceof Text && pText.equals(((Text) entity).getText().toString().trim())) {
			return (Text) entity;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			final Text found = text(entity.getChildByIndex(i), pText);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
