package com.dorrovik.turkey.run.game;

import static com.dorrovik.turkey.run.game.GameDriver.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorrovik.turkey.run.game.database.DatabaseHandler;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.google.android.gms.common.api.GoogleApiClient;

/** Signed out: no sign-in at start; Top Score signs in first, then opens the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardSignedOutTest {

	@Test
	public void signedOutStartsUnconnectedAndTopScoreConnectsFirst() {
		// The player signed out in an earlier session: the flag is stored.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).updateSettingGoogleSignOut(1);
		final GameDriver game = GameDriver.start();
		final GoogleApiClient client = game.activity.getMyleaderborad().getmGoogleApiClient();
		assertFalse(client.isConnected());

		// MENU, then Top Score: it connects (the flag is cleared), and the leaderboard screen is
		// started for result 5001 once the connection is made.
		final MainMenuScene menu = game.openMenu();
		game.tap(menu.getHomeScene().getLeaderBoardBG());
		assertEquals(0, db().getSetting().getGoogle_signout());
		assertEquals(0, Configuration.getInstance().getGoogleSignedout());
		assertTrue(client.isConnected());
		assertEquals(5001, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
	}
}
