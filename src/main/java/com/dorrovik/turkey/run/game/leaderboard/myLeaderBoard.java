package com.dorrovik.turkey.run.game.leaderboard;

import android.os.Bundle;

import com.dorrovik.turkey.run.game.GameActivityMain;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

/**
 * Wraps a Google Play Games client for score submission and the leaderboard screen. The activity
 * is read from ResourcesManager once, at construction, so ResourcesManager must already hold it.
 */
public class myLeaderBoard  implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener
{
	public static final int RC_UNUSED = 5001;
	private static int RC_SIGN_IN = 9001;
	private GoogleApiClient mGoogleApiClient;
	private GameActivityMain gameActivityMain;
	public boolean mResolvingConnectionFailure = false;
	public static boolean isleaderboradisClicked;
	public myLeaderBoard()
	{
			gameActivityMain=ResourcesManager.getInstance().activity;
	}
	
	public void createGoogleAPI()
	{
		mGoogleApiClient = new GoogleApiClient.Builder(gameActivityMain).addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
		
		connectClient();
	}

	public void connectClient()
	{
		// No connection is attempted while the stored signed-out flag equals 1. Otherwise a
		// connect runs only if the client is not already connected.
		if(!checkUserSignedOut())
		 {		
			if (!getmGoogleApiClient().isConnected()) 
				{
					getmGoogleApiClient().connect();
				}
		 }
	}
	
	public GoogleApiClient getmGoogleApiClient()
	{
		return mGoogleApiClient;
	}
	
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) 
	{
			//Attempt to resolve the connection failure using BaseGameUtils.
		 if (!mResolvingConnectionFailure) 
		 {
			// Start a UI flow to fix the sign-in error (e.g. account selection, permission requests).
			mResolvingConnectionFailure = true;
			// The flag stays true while a resolution flow runs, so repeated failure callbacks do
			// not start a second one. It is cleared here only when no resolution could be started.
			if (!BaseGameUtils.resolveConnectionFailure(gameActivityMain,mGoogleApiClient, connectionResult,RC_SIGN_IN, "Sign In error")) 
			{
				// Error occurred
				mResolvingConnectionFailure = false;
			}
		}
	}
	
	@Override
	public void onConnectionSuspended(int cause) 
	{
		//Attempt to reconnect
		mGoogleApiClient.connect();
	}
	
	@Override
	public void onConnected(Bundle connectionHint)
	{
		
		// A leaderboard tap made before connecting is recorded in isleaderboradisClicked. It is
		// cleared before showing, so a later reconnect does not reopen the screen.
		if(getmGoogleApiClient().isConnected()&& isleaderboradisClicked==true)
		{
			isleaderboradisClicked=false;
			ShowLeaderBoardUI();
		}
	}
	

	/**This method is used to add a score in the leaderboard .
	 * 
	 * @param leaderboardScore the score to submit
	 * @return true if the client was connected and the score was submitted
	 */
	public boolean submitScoreOnLeaderBoard(int leaderboardScore)
	{
		boolean isSubmitted = false;
		
		GoogleApiClient googleApiClient = mGoogleApiClient;
		
		// A null or disconnected client skips the call and returns false. True only means the
		// submission was issued.
		if(googleApiClient != null && googleApiClient.isConnected())
		{
			  Games.Leaderboards.submitScore(mGoogleApiClient,"YOUR_LEADERBOARD_ID",leaderboardScore);
			  isSubmitted = true;
		}
		
		return isSubmitted;
	}

	/**
	 * This method is used to show the leaderboard in the game.
	 */
	public boolean ShowLeaderBoardUI() 
	{
		boolean isShown = false;

		final GoogleApiClient googleApiClient = mGoogleApiClient;
		
		if(googleApiClient != null && googleApiClient.isConnected())
		{
			isShown = true;
			ResourcesManager.getInstance().activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(googleApiClient,"YOUR_LEADERBOARD_ID"), RC_UNUSED);
		}

		return isShown;
	}

	private boolean checkUserSignedOut()
	{
		return Configuration.getInstance().getGoogleSignedout()==1;
	}
}
