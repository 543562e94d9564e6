/*
 * Android activity that hosts the AndEngine game and routes lifecycle, key and activity-result
 * events to the current scene and to the ad, billing and Google Play Games wrappers. The engine
 * calls onCreateEngineOptions, then onCreateResources, which loads only splash assets, then
 * onCreateScene, which builds the splash scene and leaderboard, and finally onPopulateScene, whose
 * two-second timer loads game assets, applies volume settings, sets up in-app purchases and
 * switches to the main scene. The Configuration singleton holds the shared state: ad and mission
 * objects, sound and music flags, and Google sign-out state. The SceneManager and ResourcesManager
 * singletons must be ready before the lifecycle callbacks that use them.
 */
package com.dorrovik.turkey.run.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.ConnectionDetector;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.inappbilling.util.IabHelper;
import com.dorrovik.turkey.run.game.leaderboard.myLeaderBoard;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.menuscene.classes.InAppPurchaseScene;
import com.dorrovik.turkey.run.game.mychartboost.myChartboost;
import com.dorrovik.turkey.run.game.mytapjoy.mytapjoy;
import com.dorrovik.turkey.run.game.myunity.myUnityAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.android.UnityAds;

import java.io.IOException;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivityMain extends BaseGameActivity {

	/* Camera */
	private SmoothCamera camera;

	private boolean activityResult;
	private InAppPurchaseScene inAppPurchaseScene;

	public GoogleApiClient mGoogleApiClient;
	protected boolean earnedCurrency;
	public myLeaderBoard myleaderborad;

	private static int RC_SIGN_IN = 9001;
	private myChartboost myChartBoost;
	private mytapjoy myTapjoy;
	private myUnityAd myUnityAd;
	private mDailyMission mDailyMission;
	private ConnectionDetector cd;
	public static Handler mHandler;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Because getScreenSizeByRatio yields 1280x800, the camera is fixed at that logical size,
		// and FillResolutionPolicy stretches it to fill the real screen.
		final Point point = getScreenSizeByRatio();

		final int CAMERA_WIDTH = point.x;
		final int CAMERA_HEIGHT = point.y;
		// The three trailing values are the maximum X speed, Y speed and zoom-change rate the
		// camera uses when easing toward a new center or zoom.
		camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 300, 0, 0);

		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		// On Android, a negative thread priority is higher than normal, so engine updates run
		// ahead of ordinary background work.
		engineOptions.setUpdateThreadPriority(-8);
		engineOptions.getRenderOptions().setDithering(true); // dithering is
																// when a color
																// is mixed from
																// two other
																// colors
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;

	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Window features must be requested before the content view is set, and the base
		// activity's onCreate sets it, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(pSavedInstanceState);
		// isInternetOn uses this detector.
		cd = new ConnectionDetector(getApplicationContext());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The current scene decides what back means; returning false below reports the key as
		// unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed(); // Handling
																				// of
																				// BackKey
																				// Action
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			@SuppressWarnings("unused")
			final int Action = event.getAction();
		}

		return false;
	}

	@Override
	public synchronized void onResumeGame() {
		// The scene is told first, then the Unity Ads SDK is pointed back at this activity before
		// the engine resumes.
		SceneManager.getInstance().getCurrentScene().onResumedGame();
		UnityAds.changeActivity(this);
		super.onResumeGame();

	}

	@Override
	public synchronized void onPauseGame() {
		// The scene pauses before the engine does.
		SceneManager.getInstance().getCurrentScene().onPausedGame();
		super.onPauseGame();

	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		// ResourcesManager must be prepared before any getInstance use; only splash assets load
		// here, so the splash can appear quickly.
		ResourcesManager.prepareManager(mEngine, this, camera,
				getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadSplashResources();
		// The engine waits for this callback before it moves on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		// The daily mission object is registered in Configuration before the splash scene or any
		// later scene is built.
		ConfigureDailyMission();
		SetConfiguration.prepareManager(this);
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		// The leaderboard is built here, so onStart can connect it only from the second start
		// onward.
		myLeaderBoard mLeaderBoard = ConfigureleaderBoard();
		mLeaderBoard.createGoogleAPI();
	}

	/**
	 * The leaderboard is created lazily, once; every later call returns the same object.
	 */
	public myLeaderBoard ConfigureleaderBoard() {
		if (myleaderborad == null) {
			myleaderborad = new myLeaderBoard();
		}

		return myleaderborad;

	}

	public myLeaderBoard getMyleaderborad() {
		return myleaderborad;
	}

	/**
	 * As with Tapjoy and Unity Ads below, the wrapper is built only once, but every call
	 * reconnects it and publishes it to Configuration again, so each onStart refreshes the
	 * connection.
	 */
	public void ConfigureChartboost() {
		if (myChartBoost == null) {
			myChartBoost = new myChartboost(ResourcesManager.getInstance(),
					this);
		}
		myChartBoost.connectChartBoost();
		Configuration.getInstance().setMyChartBoost(myChartBoost);
	}

	public void ConfigureTapjoy() {
		if (myTapjoy == null) {
			myTapjoy = new mytapjoy(this);
		}
		myTapjoy.connectToTapjoy();
		Configuration.getInstance().setMyTapJoyObj(myTapjoy);
	}

	public void ConfigureUnityAd() {
		if (myUnityAd == null) {
			myUnityAd = new myUnityAd(this);
		}
		myUnityAd.connectToUnityAd();
		Configuration.getInstance().setMyUnityAdObj(myUnityAd);
	}

	public void ConfigureDailyMission() {
		if (mDailyMission == null) {
			mDailyMission = new mDailyMission(ResourcesManager.getInstance());
		}
		Configuration.getInstance().setMyDailyMission(mDailyMission);
	}

	public mytapjoy getMyTapjoy() {
		return myTapjoy;
	}

	public myChartboost getMyChartBoost() {
		return myChartBoost;
	}

	/**
	 * The scene is created once; later calls repeat only its purchase setup.
	 */
	public void inAppLoad() {
		if (inAppPurchaseScene == null) {
			inAppPurchaseScene = new InAppPurchaseScene(
					ResourcesManager.getInstance(),
					ResourcesManager.getInstance().vbom, camera,
					ResourcesManager.getInstance().activity, this);
		}
		inAppPurchaseScene.setInAppPurchase();
		inAppPurchaseScene.inAppImplementaion();

	}

	public InAppPurchaseScene getInAppPurchaseScene() {
		return inAppPurchaseScene;
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// This is a one-shot timer: it unregisters itself first, so its body runs once, two
		// seconds after the scene is populated, on the update thread.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadGameResources();
				setSettings();
				inAppLoad();
				SceneManager.getInstance().setMainScene();
				// Connection is retried if needed; on success a welcome reward is requested,
				// otherwise an error toast is shown.
				if (!Configuration.getInstance().isTapjoyConnected()) {
					ConfigureTapjoy();
				}
				if (Configuration.getInstance().isTapjoyConnected()) {
					Configuration.getInstance().getMyTapJoyObj()
							.callWelcomeReward();
				} else {
					showToast("Error:Cannot Connect to server");
				}
				// The same check repeats before the in-app discount call, giving Tapjoy one more
				// connection attempt.
				if (!Configuration.getInstance().isTapjoyConnected()) {
					ConfigureTapjoy();
				}
				if (Configuration.getInstance().isTapjoyConnected()) {
					Configuration.getInstance().getMyTapJoyObj()
							.callInAppDiscount();
				}

			}
		}));
		// Population is reported as finished right away, so the splash scene stays on screen until
		// the timer fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Google Play Games sign-out is attempted only when the client exists and is connected.
		if (getMyleaderborad() != null && getMyleaderborad().getmGoogleApiClient() != null) {
			if (getMyleaderborad().getmGoogleApiClient().isConnected()) {
				Games.signOut(getMyleaderborad().getmGoogleApiClient());
			}
		}
		if (SetConfiguration.db != null) {
			SetConfiguration.db.close();
		}
		if (inAppPurchaseScene != null) {
			IabHelper mHelper = inAppPurchaseScene.getmHelper();
			if (mHelper != null) {
				inAppPurchaseScene.getmHelper().dispose();
			}
		}
		// After the SDK and scene cleanup, System.exit ends the whole process, so static
		// singletons do not survive into a later launch.
		Chartboost.onDestroy(this);
		SceneManager.getInstance().getCurrentScene().onDestroy();
		System.exit(0);
	}

	/**
	 * The ratio is always the longer side over the shorter: 1920x1080 gives 1.78, and 1024x768
	 * gives 1.33, which falls in the first branch. Both branches set 1280x800, so that is the
	 * result for every screen.
	 */
	public Point getScreenSizeByRatio() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double sw = metrics.widthPixels;
		double sh = metrics.heightPixels;
		double ratio = sw / sh;
		if (sw < sh) {
			ratio = sh / sw;
		}
		final Point screenPoints = new Point();
		if (ratio > 1.3 && ratio < 1.4) {
			screenPoints.x = 1280;
			screenPoints.y = 800;
		} else {
			screenPoints.x = 1280;
			screenPoints.y = 800;
		}
		return screenPoints;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The current scene sees each result first; the superclass also handles it only when the
		// scene returns true.
		activityResult = SceneManager.getInstance().getCurrentScene()
				.mOnActivityResult(requestCode, resultCode, data);

		if (activityResult) {
			super.onActivityResult(requestCode, resultCode, data);
		}

		// For request 5001 with result 10001, the client is disconnected and a sign-out flag of 1
		// is stored in both the database and Configuration; any other result for 5001 goes to the
		// superclass.
		if (requestCode == 5001) {
			if (resultCode == 10001) {
				getMyleaderborad().getmGoogleApiClient().disconnect();
				SetConfiguration.db.updateSettingGoogleSignOut(1);
				Configuration.getInstance().setGoogleSignedout(1);
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

		// After the sign-in screen returns, the resolving flag is cleared. Success retries the
		// connection, while failure shows an error and records the user as signed out.
		if (requestCode == RC_SIGN_IN) {
			myleaderborad.mResolvingConnectionFailure = false;
			if (resultCode == RESULT_OK) {
				myleaderborad.getmGoogleApiClient().connect();
			} else {

				BaseGameUtils.showActivityResultError(this, requestCode,
						resultCode, R.string.signin_failure);
				SetConfiguration.db.updateSettingGoogleSignOut(1);
				Configuration.getInstance().setGoogleSignedout(1);
			}
		}

	}

	/**
	 * A value of 1 means on and applies the initial volume; any other value mutes that channel.
	 */
	public void setSettings() {
		if (Configuration.getInstance().getSound() == 1) {
			mEngine.getSoundManager().setMasterVolume(
					SFXManager.SOUND_VOL_INIT);
		} else {

			mEngine.getSoundManager().setMasterVolume(0);
		}
		if (Configuration.getInstance().getMusic() == 1) {
			mEngine.getMusicManager()
					.setMasterVolume(SFXManager.MUSIC_VOL_INIT);

		} else {
			mEngine.getMusicManager().setMasterVolume(0);
		}

	}

	public void showToast(final String string) {
		// This method is called from the update thread, for example by the timer above, so the
		// toast is posted to the UI thread.
		this.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GameActivityMain.this, string, Toast.LENGTH_SHORT)
						.show();
				System.err.println("string::" + string);
			}
		});
	}

	/**
	 * A long toast is shown at the top, using an inflated layout and a font loaded from the assets
	 * on each call, and the mission-complete sound is played.
	 */
	public void showCustomAlert(final String string) {
		ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() {
			public void run() {
				Context context = getApplicationContext();
				LayoutInflater inflater = ResourcesManager.getInstance().activity
						.getLayoutInflater();
				View layout = inflater.inflate(R.layout.toast, null);

				TextView text = (TextView) layout.findViewById(R.id.text);
				Typeface tf = Typeface.createFromAsset(context.getAssets(),
						"font/SpicyRiceRegular.ttf");
				text.setTypeface(tf);

				Toast toast = new Toast(context);
				toast.setView(layout);
				text.setText(string);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
				SFXManager
						.playSound(ResourcesManager.getInstance().NotificationMissionCompleteSound);

			}
		});
	}

	/**
	 * The +0.5 before the cast rounds to the nearest pixel: at density 1.5, an input of 10 gives
	 * 15.5, which becomes 15 and is returned as 15.0.
	 */
	public float convertFromDp(int input) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (input * scale + 0.5f);
	}

	@Override
	protected void onStart() {
		// Each start reconnects Google Play Games and all three ad wrappers, then forwards the
		// start to the Tapjoy and Chartboost SDKs.
		super.onStart();
		// On the first start onCreateScene has not made the leaderboard yet.
		if (myleaderborad != null) {
			myleaderborad.connectClient();
		}
		ConfigureTapjoy();
		ConfigureChartboost();
		ConfigureUnityAd();

		Tapjoy.onActivityStart(this);
		Chartboost.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The client is disconnected on every stop, and onStart reconnects it.
		if (myleaderborad != null && myleaderborad.getmGoogleApiClient() != null) {
			if (myleaderborad.getmGoogleApiClient().isConnected()) {
				myleaderborad.getmGoogleApiClient().disconnect();
			}
		}
		Tapjoy.onActivityStop(this);
		Chartboost.onStop(this);
		// Both channels are muted while stopped; onResume restores them from Configuration through
		// resumeMusicAndSound.
		stopMusicAndSound();
	}

	private void stopMusicAndSound() {
		mEngine.getSoundManager().setMasterVolume(0);
		mEngine.getMusicManager().setMasterVolume(0);

	}

	private void resumeMusicAndSound() {
		if (Configuration.getInstance().getSound() == 1) {
			mEngine.getSoundManager().setMasterVolume(
					SFXManager.SOUND_VOL_INIT);
		} else {

			mEngine.getSoundManager().setMasterVolume(0);
		}
		if (Configuration.getInstance().getMusic() == 1) {
			mEngine.getMusicManager()
					.setMasterVolume(SFXManager.MUSIC_VOL_INIT);

		} else {
			mEngine.getMusicManager().setMasterVolume(0);
		}
	}

	public final boolean isInternetOn() {
		boolean chk;
		boolean isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			chk = true;
		} else {
			// The warning toast is shown only when Constants.BULLET_COUNT is 20 or more; the
			// method returns false either way.
			if (Constants.BULLET_COUNT >= 20) {
				showCustomAlert("No Internet Connection");
			}
			chk = false;
		}
		return chk;

	}

	@Override
	public void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		resumeMusicAndSound();

	}

	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first; it returns true when it used the press itself, and
		// only otherwise does the activity's default back behaviour run.
		if (!Chartboost.onBackPressed())
			super.onBackPressed();

	}

}
