package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;

/** To the background and back: a run pauses, the title screen stays, stop mutes and signs out. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	@Test
	public void pauseStopAndResume() {
		final GameDriver game = GameDriver.start();
		// The sign-in client connected at start (nothing stored says signed out).
		game.idle(0.5);
		assertTrue(game.activity.getMyleaderborad().getmGoogleApiClient().isConnected());

		// On the title screen onPause leaves the Welcome overlay as it is.
		game.controller.pause();
		game.controller.resume();
		game.frames();
		assertNotNull(find(top(), res().PlayMenuTR));

		// In a run onPause shows the pause overlay with RESUME and QUIT.
		game.tap(find(top(), res().PlayMenuTR));
		game.idle(8);
		assertEquals(SceneManager.getInstance().getCurrentScene(), top());
		game.controller.pause();
		game.frames();
		assertNotNull(find(top(), res().playTR));

		// onStop mutes both channels and disconnects the sign-in client; onResume gives back the stored volumes.
		game.controller.stop();
		assertEquals(0, res().engine.getSoundManager().getMasterVolume(), 0);
		assertEquals(0, res().engine.getMusicManager().getMasterVolume(), 0);
		assertFalse(game.activity.getMyleaderborad().getmGoogleApiClient().isConnected());
		game.controller.restart().start().resume();
		assertEquals(SFXManager.SOUND_VOL_INIT, res().engine.getSoundManager().getMasterVolume(), 0);
		assertEquals(SFXManager.MUSIC_VOL_INIT, res().engine.getMusicManager().getMasterVolume(), 0);
	}
}
