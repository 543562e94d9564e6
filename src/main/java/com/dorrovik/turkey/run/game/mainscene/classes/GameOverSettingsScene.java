/*
 * Ends a run and returns to the menu. It freezes the parallax and the HUD, then adds the run's
 * coins, distance and kills to the stored statistics. It computes the run score and folds it into
 * the best, highest and cumulative totals, and posts to the Google leaderboard when a client is
 * connected. Each stored value is written to both SetConfiguration.db and the Configuration
 * singleton, and the later steps all read Constants.SCORE, so getCalculatedScore must run before
 * them.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.character.gun.CharGunPowerItem;
import com.dorrovik.turkey.run.game.character.gun.CharGunPowerSet;
import com.dorrovik.turkey.run.game.database.Statistics;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.manager.SceneManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameOverSettingsScene {
	MainScene mainScene;
	ResourcesManager resourcesManager;
	VertexBufferObjectManager vbom;
	SmoothCamera camera;
	GameHuds gamehuds;
	BackgroundSceneManager backgroundSceneManager;
	private int totalCoin;
	private MissionProgressHandle missionProgressHandle;

	public GameOverSettingsScene(MainScene mainScene, GameHuds gamehuds,
			BackgroundSceneManager backgroundSceneManager,
			MissionProgressHandle missionProgressHandle) {
		this.mainScene = mainScene;
		this.resourcesManager = ResourcesManager.getInstance();
		this.vbom = ResourcesManager.getInstance().vbom;
		this.camera = ResourcesManager.getInstance().camera;
		this.gamehuds = gamehuds;
		this.backgroundSceneManager = backgroundSceneManager;
		this.missionProgressHandle = missionProgressHandle;
	}

	/**
	 * Sets the static MainScene.gameOverGame flag and pauses the HUD before gameOverGame swaps in
	 * the menu scene; the game scene's music is paused only after that swap has returned.
	 */
	public void gameOver() {
		this.backgroundSceneManager.ParllaxLayerMove();
		mainScene.setGameSpeed(Constants.MOVE_SPEED);
		MainScene.gameOverGame = true;
		this.gamehuds.pausehuds();
		gameOverGame();
		mainScene.pauseMusic();

	}

	public void gameOverGame() {
		// Statistics are read once, so each total below is the stored value plus this run's
		// Constants counter; for example 120 stored coins plus 15 collected gives 135.
		Statistics statistics = SetConfiguration.db.getGameStats();
		// Add Coin
		totalCoin = statistics.get_coin() + Constants.COIN_POINTS;
		int totalMiles = statistics.get_miles() + Constants.DISTANCE;
		int totalKills = statistics.get_kills() + Constants.KILLS;

		SetConfiguration.db.updateCoin(totalCoin);
		Configuration.getInstance().setCoin(totalCoin);

		SetConfiguration.db.updateMiles(totalMiles);
		Configuration.getInstance().setMiles(totalMiles);

		SetConfiguration.db.updateKills(totalKills);
		Configuration.getInstance().setKills(totalKills);

		// Must be computed before the update methods below, since all of them read
		// Constants.SCORE.
		Constants.SCORE = getCalculatedScore();

		// Add Score
		if (statistics.get_score() < Constants.SCORE) {
			SetConfiguration.db.updateScore(Constants.SCORE);
			Configuration.getInstance().setScore(Constants.SCORE);
		}

		updateTotalCoin();
		updateTotalMiles();
		// Runs before the leaderboard submit, so a successful high-score post here sets the
		// submitted flag to 1 and submitScoreInLeaderBoard then posts this run's score instead.
		updateHighestScore();
		updateScore();

		submitScoreInLeaderBoard(Constants.SCORE);

		if (missionProgressHandle.missionScoreFlag == false) {

			missionProgressHandle.checkScoreMission(mainScene,
					Constants.SCORE);

		}

		mainScene.destroy();
		mainScene.setChildScene(SceneManager.getInstance().createMenuScene(),
				false, true, true);
		SFXManager.playMusic(resourcesManager.menuMusic);
	}

	/**
	 * Does nothing unless the leaderboard helper has a non-null, connected Google API client.
	 * While the submitted flag is 0 it retries posting the stored total high score and sets the
	 * flag to 1 on success; otherwise it posts the given score and ignores the result.
	 */
	private void submitScoreInLeaderBoard(int score) {

		{
			if (ResourcesManager.getInstance().activity.getMyleaderborad()
					.getmGoogleApiClient() != null) {
				if (ResourcesManager.getInstance().activity
						.getMyleaderborad().getmGoogleApiClient().isConnected()) {
					if (Configuration.getInstance().getIsHighScoreSubmitted() == 0) {
						boolean isHighScoreSubmitted = ResourcesManager
								.getInstance().activity.getMyleaderborad()
								.submitScoreOnLeaderBoard(
										Configuration.getInstance()
												.getTotal_high_score());
						if (isHighScoreSubmitted) {
							setHighScoreSubmitted(1);
						}
					} else {
						ResourcesManager.getInstance().activity
								.getMyleaderborad().submitScoreOnLeaderBoard(
										score);

					}
				}
			}
		}

	}

	private void setHighScoreSubmitted(int isHighScoreSubmitted) {
		SetConfiguration.db.updateSettingHighScoreSubmitted(isHighScoreSubmitted);
		Configuration.getInstance()
				.setIsHighScoreSubmitted(isHighScoreSubmitted);

	}

	/**
	 * Weights coins by 4 and kills by CAVECOUNT + 1, then adds the gun's percentage bonus with
	 * integer division. With DISTANCE 500, COIN_POINTS 20, KILLS 3 and CAVECOUNT 1, x is 500 + 80
	 * + 6 = 586; a gunBonus of 10 adds 5860 / 100 = 58, giving 644.
	 */
	private int getCalculatedScore() {

		int score = 0;
		int x = 0;
		x = Constants.DISTANCE + Constants.COIN_POINTS * 4
				+ Constants.KILLS * (Constants.CAVECOUNT + 1);
		CharGunPowerSet charGunPowerSet = new CharGunPowerSet();
		// The outer list is indexed by player number minus one and the inner list by gun number,
		// so both must be in range for the current player and gun.
		int gunBonus = ((CharGunPowerItem) ((ArrayList) charGunPowerSet
				.getArrCharGunPowerSet()
				.get(mainScene.getPlayer().getPlayer_no() - 1))
				.get(mainScene.getPlayer().getGunNO())).getGunBonus();
		Constants.BONUS = gunBonus;
		score = x + ((x * gunBonus) / 100);
		return score;
	}

	private void updateTotalCoin() {
		int coinfromDb = Configuration.getInstance().getTotal_coin();
		coinfromDb = coinfromDb + Constants.COIN_POINTS;
		SetConfiguration.db.update_total_coins(coinfromDb);
		Configuration.getInstance().setTotal_coin(coinfromDb);

	}

	private void updateTotalMiles() {
		int coinfromDb = Configuration.getInstance().getTotal__miles();
		coinfromDb = coinfromDb + Constants.DISTANCE;
		SetConfiguration.db.update_total_miles(coinfromDb);
		Configuration.getInstance().setTotal__miles(coinfromDb);

	}

	private void updateScore() {
		int score = Configuration.getInstance().getTotal_score();

		score = score + Constants.SCORE;

		SetConfiguration.db.update_total_score(score);
		Configuration.getInstance().setTotal_score(score);
	}

	/**
	 * Marks a new high score only when this run is strictly higher, and clears the high-score flag
	 * otherwise. With a connected client it posts at once and stores the result in the submitted
	 * flag. If the client exists but is not connected, the flag is set to 0 so a later submit
	 * retries. With a null client the flag is left as it was.
	 */
	private void updateHighestScore() {
		int score = Configuration.getInstance().getTotal_high_score();

		if (score < Constants.SCORE) {
			score = Constants.SCORE;
			SetConfiguration.db.update_total_high_score(score);
			Configuration.getInstance().setTotal_high_score(score);
			Configuration.getInstance().setHighScore(true);

			if (ResourcesManager.getInstance().activity.getMyleaderborad()
					.getmGoogleApiClient() != null) {

				if (ResourcesManager.getInstance().activity.getMyleaderborad()
						.getmGoogleApiClient().isConnected()) {
					boolean isHighScoreSubmitted = ResourcesManager
							.getInstance()
							.activity
							.getMyleaderborad()
							.submitScoreOnLeaderBoard(
									Configuration.getInstance()
											.getTotal_high_score());
					if (isHighScoreSubmitted) {
						setHighScoreSubmitted(1);
					} else {
					  setHighScoreSubmitted(0);
					}
				} else {
					setHighScoreSubmitted(0);
				}

			}

		} else {
			Configuration.getInstance().setHighScore(false);
		}
	}

}
