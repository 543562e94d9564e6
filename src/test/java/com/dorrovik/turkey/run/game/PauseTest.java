package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.find;
import static com.dorrovik.turkey.run.game.GameDriver.res;
import static com.dorrovik.turkey.run.game.GameDriver.shownTexts;
import static com.dorrovik.turkey.run.game.GameDriver.text;
import static com.dorrovik.turkey.run.game.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

/** Pause a run, see the missions and the daily task, toggle music and sound, resume, quit. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void pauseResumeAndQuit() {
		final GameDriver game = GameDriver.start();
		final MainScene run = (MainScene) SceneManager.getInstance().getCurrentScene();
		game.tap(find(top(), res().PlayMenuTR));
		game.idle(3);

		// The HUD's pause button stops the run and shows the overlay.
		game.pauseRun();
		final int distance = Constants.DISTANCE;
		assertTrue(distance > 0);
		assertTrue(run.isPaused);
		assertTrue(shownTexts(), shownTexts().startsWith("Paused|RESUME|RESUME|QUIT|QUIT|Daily Mission|"));
		// The three missions of level 1 with their counts; the miles mission counts the distance flown and is stored.
		assertTrue(shownTexts(), shownTexts().contains("|Mission-Level-1|Mission-Level-1|Collect 1000 coins|Shoot 10 Aliens in one run|Fly 1000 miles|0|0|" + distance + "|"));
		assertEquals(distance, Configuration.getInstance().getMissions().get(2).get_mission_achieved_count());
		// The daily task with its count, and the time left today once the clock has ticked.
		assertTrue(shownTexts(), shownTexts().contains("|" + Configuration.getInstance().getDailyTaskItemName() + " (0/5)|Time left|"));
		game.idle(2);
		assertTrue(shownTexts(), shownTexts().matches(".*Time left\\|\\d{1,2}:\\d{1,2}:\\d{1,2}\\|.*"));
		// Nothing runs while paused; the menu music plays instead of the run's.
		assertEquals(distance, Constants.DISTANCE);
		assertTrue(res().menuMusic.isPlaying());
		assertFalse(res().backgroundMusic.isPlaying());

		// Music off and on again, as in settings: stored, kept in Configuration and heard.
		game.tap(find(top(), res().musicTR));
		assertEquals(0, db().getSetting().get_music());
		assertEquals(0, Configuration.getInstance().getMusic());
		assertEquals(0, res().engine.getMusicManager().getMasterVolume(), 0);
		game.tap(find(top(), res().musicTR));
		assertEquals(1, db().getSetting().get_music());
		assertEquals(SFXManager.MUSIC_VOL_INIT, res().engine.getMusicManager().getMasterVolume(), 0);
		// Sound off.
		game.tap(find(top(), res().soundTR));
		assertEquals(0, db().getSetting().get_sound());
		assertEquals(0, Configuration.getInstance().getSound());
		assertEquals(0, res().engine.getSoundManager().getMasterVolume(), 0);

		// The gift asks the Tapjoy wrapper for a video: it is connected, so no alert shows.
		game.tap(find(top(), res().giftTR));
		game.idle(0.5);
		assertTrue(Configuration.getInstance().isTapjoyConnected());
		assertNull(ShadowToast.getLatestToast());

		// RESUME: the run goes on from where it stopped, with its music.
		game.tap(text(top(), "RESUME"));
		assertSame(run, top());
		assertFalse(run.isPaused);
		assertTrue(res().backgroundMusic.isPlaying());
		assertFalse(res().menuMusic.isPlaying());
		game.idle(1);
		assertTrue(Constants.DISTANCE > distance);
		assertTrue(Constants.DISTANCE < distance + 20);

		// Back pauses the run and Back again resumes it.
		game.back();
		assertTrue(run.isPaused);
		assertTrue(shownTexts().startsWith("Paused|"));
		game.back();
		assertFalse(run.isPaused);
		assertSame(run, top());

		// With today's five daily items found, the next pause shows the daily task complete, also a while later.
		db().updatedailyTaskCount(5);
		SetConfiguration.setDailyTask(db());
		game.back();
		game.idle(1.5);
		assertTrue(shownTexts(), shownTexts().contains("|" + Configuration.getInstance().getDailyTaskItemName() + " (5/5)|Complete|"));

		// QUIT ends the run as a game over: the run's distance is stored and the menu shows the result.
		final int quitDistance = Constants.DISTANCE;
		game.tap(text(top(), "QUIT"));
		game.frames();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertEquals(quitDistance, db().getGameStats().get_miles());
		assertTrue(shownTexts(), shownTexts().contains("GAME-OVER"));
	}
}
