package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static com.dorrovik.turkey.run.game.GameDriver.setBestScore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/** Sign-in at start and after the background, the Top Score button, score submission at game over, a failed sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	@Test
	public void topScoreOpensTheLeaderboardAndGameOverSubmitsTheScores() {
		final GameDriver game = GameDriver.start();
		final GoogleApiClient client = game.activity.getMyleaderborad().getmGoogleApiClient();
		// Not signed out (as seeded), so the client connected at start.
		assertTrue(client.isConnected());

		// MENU on the title screen, then Top Score: the leaderboard screen is started for result 5001.
		final MainMenuScene menu = game.openMenu();
		game.tap(menu.getHomeScene().getLeaderBoardBG());
		final IntentForResult board = shadowOf(game.activity).getNextStartedActivityForResult();
		assertEquals(5001, board.requestCode);

		// The best score stored so far was never submitted: the first game over submits it once
		// and stores that it did.
		setBestScore(5000);
		game.runAndQuit();
		assertTrue(Constants.SCORE < 5000);
		assertEquals(5000, submitted());
		assertEquals(1, db().getSetting().getHighScoreSubmitted());
		assertEquals(1, Configuration.getInstance().getIsHighScoreSubmitted());
		// The next game over submits that run's score.
		game.runAndQuit();
		assertEquals(Constants.SCORE, submitted());

		// To the background and back: the client connects again and the next game over submits.
		toBackgroundAndBack(game);
		assertTrue(client.isConnected());
		scores().clear();
		game.runAndQuit();
		assertEquals(Constants.SCORE, submitted());

		// The leaderboard screen answers that a reconnect is needed: signed out, and stored.
		shadowOf(game.activity).receiveResult(board.intent, 10001, null);
		assertFalse(client.isConnected());
		assertEquals(1, db().getSetting().getGoogle_signout());
		// Back from the background it stays signed out: a game over submits nothing.
		toBackgroundAndBack(game);
		assertFalse(client.isConnected());
		scores().clear();
		game.runAndQuit();
		assertTrue(scores().isEmpty());

		// A sign-in that the player cancelled: the failure message, and the signed-out flag stored.
		db().updateSettingGoogleSignOut(0);
		game.activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(game.activity.getString(R.string.signin_failure),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, db().getSetting().getGoogle_signout());
	}

	private static void toBackgroundAndBack(final GameDriver pGame) {
		pGame.controller.pause().stop();
		assertFalse(pGame.activity.getMyleaderborad().getmGoogleApiClient().isConnected());
		pGame.controller.restart().start().resume();
		pGame.frames();
	}

	/** The score the leaderboard keeps: nothing public in the sign-in stand-in tells it. */
	private static long submitted() {
		return scores().values().iterator().next();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Long> scores() {
		try {
			final Field scores = Games.Leaderboards.getClass().getDeclaredField("mScores");
			scores.setAccessible(true);
			return (Map<String, Long>) scores.get(Games.Leaderboards);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
