// Stand-in for Google Play Games: Leaderboards. Written from the game's calls; no network. A
// submitted score is kept, the last one per leaderboard id.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards {
	private final Map<String, Long> mScores = new HashMap<String, Long>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		mScores.put(leaderboardId, score);
	}

	/** There is no leaderboard screen here: a plain Intent. */
	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent();
	}
}
