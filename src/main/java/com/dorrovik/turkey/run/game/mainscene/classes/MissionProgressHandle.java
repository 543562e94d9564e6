/*
 * Tracks the current level's three missions: it counts game events toward each one, saves
 * progress, pays a coin reward and raises the level once all three are done. missionStatus reads
 * the three missions from the Configuration singleton. A type switch binds each unfinished one to
 * a per-category field and done flag, and seeds that category's counter in Configuration. Game and
 * menu code then calls the check methods, which raise the counter and, on reaching the target,
 * show a timed on-screen notice, set the flag, write progress through the SetConfiguration
 * database helper and add coins. checkMissionLevelUP reloads the missions, and when all three are
 * complete it raises the level, loads the next set and calls missionStatus again to rebind every
 * field, so missionStatus must run before any check method does useful work.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.database.Statistics;
import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.Constants;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainMenuScene;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class MissionProgressHandle {

	/**
	 * These are read from the ResourcesManager singleton once, when this object is built. The
	 * singleton must already hold its engine and vertex buffer manager by then, and a later
	 * reassignment there is not seen by this object.
	 */
	private ResourcesManager resourcesManager = ResourcesManager.getInstance();
	private Engine engine = ResourcesManager.getInstance().engine;
	private VertexBufferObjectManager vbom = ResourcesManager.getInstance().vbom;

	
	/**
	 * Completion of the missions at list positions 0, 1 and 2. Both missionStatus and
	 * checkMissionLevelUP recompute them, and a mission counts as complete only when its achieved
	 * count equals its total exactly.
	 */
	public boolean mission1CompleteFlag;
	public boolean mission2CompleteFlag;
	public boolean mission3CompleteFlag;

	/**
	 * Each category pairs the mission bound to it with a flag that becomes true once that mission
	 * is finished in this session. A mission field stays null until missionStatus binds a mission
	 * of that category, and every check and updateDb method does nothing while it is null.
	 */
	public Mission missionCoin;
	public boolean missionCoinFlag;

	public Mission missionTurkey;
	public boolean missionTurkeyFlag;

	public Mission missionMiles;
	public boolean missionMilesFlag;

	public Mission missionEnemy;
	public boolean missionEnemyFlag;

	public Mission missionCave;
	public boolean missionCaveFlag;

	public Mission missionPower;
	public boolean missionPowerFlag;

	public Mission missionFlyingEnemy;
	public boolean missionFlyingEnemyFlag;

	public Mission missionWalkingEnemy;
	public boolean missionWalkingEnemyFlag;

	public Mission missionUpgradeAvtaar;
	public boolean missionUpgradeAvtaarFlag;

	public Mission missionUpgradePower;
	public boolean missionUpgradePowerFlag;

	public Mission missionUsePowerUps;
	public boolean missionUsePowerUpsFlag;

	public Mission missionCollectPowers;
	public boolean missionCollectPowersFlag;

	public Mission missionSpendCoins;
	public boolean missionSpendCoinsFlag;

	/**
	 * Bound the same way as the other categories, but it has no getter here, so outside code sees
	 * only missionScoreFlag.
	 */
	private Mission missionScore;
	public boolean missionScoreFlag;

	/**
	 * Holds the timer of the most recent notification only. Each new notice replaces it, and each
	 * timer unregisters itself from its scene when it fires.
	 */
	private TimerHandler notificationTimer;

	/**
	 * Binds the current level's three missions to their category fields and seeds their counters.
	 * getMissions must hold at least three entries, or List.get throws IndexOutOfBoundsException.
	 * A mission that is already complete is not rebound, so its category field keeps whatever it
	 * held before, which is null on a fresh object.
	 */
	public void missionStatus() {

		List<Mission> missions = Configuration.getInstance().getMissions();
		// Example: achieved 7 of total 10 gives false; achieved 10 of total 10 gives true.
		mission1CompleteFlag = iscompleteMission(missions.get(0)
				.get_mission_achieved_count(), missions.get(0)
				.get_mission_total_count());
		mission2CompleteFlag = iscompleteMission(missions.get(1)
				.get_mission_achieved_count(), missions.get(1)
				.get_mission_total_count());
		mission3CompleteFlag = iscompleteMission(missions.get(2)
				.get_mission_achieved_count(), missions.get(2)
				.get_mission_total_count());

		// setMissionStatusFlag is reached only when the completion flag is false, so the flag it
		// passes on is always false and every newly bound category starts unfinished. If two slots
		// share a category, such as types 1 and 10, the later slot overwrites the earlier one's
		// field.
		if (!mission1CompleteFlag) {

			setMissionStatusFlag(missions.get(0).get_mission_type(), missions
					.get(0), mission1CompleteFlag);
		}
		if (!mission2CompleteFlag) {
			setMissionStatusFlag(missions.get(1).get_mission_type(), missions
					.get(1), mission2CompleteFlag);
		}
		if (!mission3CompleteFlag) {
			setMissionStatusFlag(missions.get(2).get_mission_type(), missions
					.get(2), mission3CompleteFlag);
		}

	}

	/**
	 * Uses an equality test, not >=, so an achieved count above total reads as not complete. The
	 * check methods stop counting at total, and the score and spend paths clamp to it, which keeps
	 * counts from passing that value.
	 */
	private boolean iscompleteMission(int get_mission_achieved_count,
			int get_mission_total_count) {
		boolean completMission;
		if (get_mission_achieved_count == get_mission_total_count)
			completMission = true;
		else
			completMission = false;
		return completMission;
	}

	// Single-digit types are per-run missions, multiples of ten are cumulative ones.
	private void setMissionStatusFlag(int mission_type, Mission mission,
			boolean missionFlag) {

		// Each type n from 1 to 15 shares a setter with n times ten; coin is paired as 1 and 10.
		// The count helper inside that setter then tells the two apart by exact type. Any other
		// value falls to default and leaves the mission unbound.
		switch (mission_type) {

		case 1:
			setCoinMission(mission, missionFlag);
			break;

		case 2:
			setTurkeyMission(mission, missionFlag);
			break;

		case 3:
			setEnemyMission(mission, missionFlag);
			break;

		case 4:
			setMilesMission(mission, missionFlag);
			break;

		case 5:
			setCaveMission(mission, missionFlag);
			break;

		case 6:
			setPowerMission(mission, missionFlag);
			break;

		case 7:
			setFlyingEnemyMission(mission, missionFlag);
			break;

		case 8:
			setWalkingEnemyMission(mission, missionFlag);
			break;

		case 9:
			setUpgradeAvtaarMission(mission, missionFlag);
			break;

		case 10:
			setCoinMission(mission, missionFlag);
			break;

		case 11:
			setUpgradePowerMission(mission, missionFlag);
			break;

		case 12:
			setUsePowerUpsMission(mission, missionFlag);
			break;
			
		case 13:
			setCollectPowersMission(mission, missionFlag);
			break;
			
		case 14:
			setSpendCoinsMission(mission, missionFlag);
			break;
			
		case 15:
			setScoreMission(mission, missionFlag);
			break;

		case 20:
			setTurkeyMission(mission, missionFlag);
			break;

		case 30:
			setEnemyMission(mission, missionFlag);
			break;

		case 40:
			setMilesMission(mission, missionFlag);
			break;

		case 50:
			setCaveMission(mission, missionFlag);
			break;

		case 60:
			setPowerMission(mission, missionFlag);
			break;

		case 70:
			setFlyingEnemyMission(mission, missionFlag);
			break;

		case 80:
			setWalkingEnemyMission(mission, missionFlag);
			break;

		case 90:
			setUpgradeAvtaarMission(mission, missionFlag);
			break;


		case 110:
			setUpgradePowerMission(mission, missionFlag);
			break;

		case 120:
			setUsePowerUpsMission(mission, missionFlag);
			break;
			
		case 130:
			setCollectPowersMission(mission, missionFlag);
			break;
			
		case 140:
			setSpendCoinsMission(mission, missionFlag);
			break;
			
		case 150:
			setScoreMission(mission, missionFlag);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the mission, seeds the coin counter in Configuration through setCoinCount, then
	 * records the flag. The other set*Mission methods follow this same pattern for their own field
	 * and counter.
	 */
	private void setCoinMission(Mission mission, boolean missionFlag) {
		missionCoin = mission;
		setCoinCount(missionCoin);
		missionCoinFlag = missionFlag;

	}

	/**
	 * Turkey category, types 2 and 20.
	 */
	private void setTurkeyMission(Mission mission, boolean missionFlag) {
		missionTurkey = mission;
		setTurkeyCount(missionTurkey);
		missionTurkeyFlag = missionFlag;

	}

	/**
	 * Miles category, types 4 and 40.
	 */
	private void setMilesMission(Mission mission, boolean missionFlag) {
		missionMiles = mission;
		setMilesCount(missionMiles);
		missionMilesFlag = missionFlag;
	}

	/**
	 * Enemy category, types 3 and 30.
	 */
	private void setEnemyMission(Mission mission, boolean missionFlag) {
		missionEnemy = mission;
		setEnemyCount(missionEnemy);
		missionEnemyFlag = missionFlag;
	}

	/**
	 * Cave category, types 5 and 50.
	 */
	private void setCaveMission(Mission mission, boolean missionFlag) {
		missionCave = mission;
		setCaveCount(missionCave);
		missionCaveFlag = missionFlag;
	}

	/**
	 * Power category, types 6 and 60.
	 */
	private void setPowerMission(Mission mission, boolean missionFlag) {
		missionPower = mission;
		setPowerCount(missionPower);
		missionPowerFlag = missionFlag;
	}

	/**
	 * Flying-enemy category, types 7 and 70.
	 */
	private void setFlyingEnemyMission(Mission mission, boolean missionFlag) {
		missionFlyingEnemy = mission;
		setFlyingEnemyCount(missionFlyingEnemy);
		missionFlyingEnemyFlag = missionFlag;
	}

	/**
	 * Walking-enemy category, types 8 and 80.
	 */
	private void setWalkingEnemyMission(Mission mission, boolean missionFlag) {
		missionWalkingEnemy = mission;
		setWalkingEnemyCount(missionWalkingEnemy);
		missionWalkingEnemyFlag = missionFlag;

	}

	/**
	 * Avatar-upgrade category, types 9 and 90.
	 */
	private void setUpgradeAvtaarMission(Mission mission, boolean missionFlag) {
		missionUpgradeAvtaar = mission;
		setUpgradeAvtaarCount(missionUpgradeAvtaar);
		missionUpgradeAvtaarFlag = missionFlag;
	}

	/**
	 * Power-upgrade category, types 11 and 110.
	 */
	private void setUpgradePowerMission(Mission mission, boolean missionFlag) {
		missionUpgradePower = mission;
		setUpgradePowersCount(missionUpgradePower);
		missionUpgradePowerFlag = missionFlag;
	}

	/**
	 * Power-up-use category, types 12 and 120.
	 */
	private void setUsePowerUpsMission(Mission mission, boolean missionFlag) {
		missionUsePowerUps = mission;
		setUsePowerUpsCount(missionUsePowerUps);
		missionUsePowerUpsFlag = missionFlag;
	}

	/**
	 * Power-collect category, types 13 and 130.
	 */
	private void setCollectPowersMission(Mission mission, boolean missionFlag) {
		missionCollectPowers = mission;
		setCollectPowersCount(missionCollectPowers);
		missionCollectPowersFlag = missionFlag;
	}

	/**
	 * Coin-spending category, types 14 and 140.
	 */
	private void setSpendCoinsMission(Mission mission, boolean missionFlag) {
		missionSpendCoins = mission;
		setSpendCoinsCount(missionSpendCoins);
		missionSpendCoinsFlag = missionFlag;
	}

	/**
	 * Score category, types 15 and 150.
	 */
	private void setScoreMission(Mission mission, boolean missionFlag) {
		missionScore = mission;
		setScoreCount(missionScore);
		missionScoreFlag = missionFlag;
	}

	/**
	 * Saves coin progress and refreshes the mission list. For the per-run type 1 it writes only
	 * once missionCoinFlag is true, after the mission is finished, so a partly done run leaves the
	 * stored count alone. For the cumulative type 10 it writes the current counter on every call.
	 * Either write is followed by reloading the missions for the current level into Configuration,
	 * which replaces that list while this class's fields keep the Mission objects they were bound
	 * to.
	 */
	public void updateDbCoinMission() {

		if (missionCoin != null) {

			if (missionCoin.get_mission_type() == 1) {
				if (missionCoinFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionCoin
							.get_mission_id(), Configuration.getInstance()
							.getMissionCoinCount());
					// The reload is keyed by the current level, so it reflects any level change
					// made before this call.
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionCoin.get_mission_type() == 10) {

				SetConfiguration.db.updateMissionAchivedCount(missionCoin
						.get_mission_id(), Configuration.getInstance()
						.getMissionCoinCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	

	
	/**
	 * Same write rule as updateDbCoinMission for the turkey counter: type 2 writes only after
	 * completion, type 20 writes on every call.
	 */
	public void updateDbTurkeyMission() {

		if (missionTurkey != null) {

			if (missionTurkey.get_mission_type() == 2) {
				if (missionTurkeyFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionTurkey
							.get_mission_id(), Configuration.getInstance()
							.getMissionTurkeyCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionTurkey.get_mission_type() == 20) {

				SetConfiguration.db.updateMissionAchivedCount(missionTurkey
						.get_mission_id(), Configuration.getInstance()
						.getMissionTurkeyCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	
	/**
	 * Same write rule for the miles counter: type 4 writes only after completion, type 40 on every
	 * call.
	 */
	public void updateDbMilesMission() {

		if (missionMiles != null) {

			if (missionMiles.get_mission_type() == 4) {
				if (missionMilesFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionMiles
							.get_mission_id(), Configuration.getInstance()
							.getMissionMilesCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionMiles.get_mission_type() == 40) {

				SetConfiguration.db.updateMissionAchivedCount(missionMiles
						.get_mission_id(), Configuration.getInstance()
						.getMissionMilesCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	
	
	
	/**
	 * Same write rule for the enemy counter: type 3 writes only after completion, type 30 on every
	 * call.
	 */
	public void updateDbEnemyMission() {

		if (missionEnemy != null) {

			if (missionEnemy.get_mission_type() == 3) {
				if (missionEnemyFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionEnemy
							.get_mission_id(), Configuration.getInstance()
							.getMissionEnemyCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionEnemy.get_mission_type() == 30) {

				SetConfiguration.db.updateMissionAchivedCount(missionEnemy
						.get_mission_id(), Configuration.getInstance()
						.getMissionEnemyCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	
	/**
	 * Same write rule for the cave counter: type 5 writes only after completion, type 50 on every
	 * call.
	 */
	public void updateDbCaveMission() {

		if (missionCave != null) {

			if (missionCave.get_mission_type() == 5) {
				if (missionCaveFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionCave
							.get_mission_id(), Configuration.getInstance()
							.getMissionCaveCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionCave.get_mission_type() == 50) {

				SetConfiguration.db.updateMissionAchivedCount(missionCave
						.get_mission_id(), Configuration.getInstance()
						.getMissionCaveCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	
	
	/**
	 * Same write rule for the power counter: type 6 writes only after completion, type 60 on every
	 * call.
	 */
	public void updateDbPowerMission() {

		if (missionPower != null) {

			if (missionPower.get_mission_type() == 6) {
				if (missionPowerFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionPower
							.get_mission_id(), Configuration.getInstance()
							.getMissionPowerCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionPower.get_mission_type() == 60) {

				SetConfiguration.db.updateMissionAchivedCount(missionPower
						.get_mission_id(), Configuration.getInstance()
						.getMissionPowerCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}

	
	/**
	 * Same write rule for the flying-enemy counter: type 7 writes only after completion, type 70
	 * on every call.
	 */
	public void updateDbFlyingEnemyMission() {

		if (missionFlyingEnemy != null) {

			if (missionFlyingEnemy.get_mission_type() == 7) {
				if (missionFlyingEnemyFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionFlyingEnemy
							.get_mission_id(), Configuration.getInstance()
							.getMissionFlyingEnemyCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionFlyingEnemy.get_mission_type() == 70) {

				SetConfiguration.db.updateMissionAchivedCount(missionFlyingEnemy
						.get_mission_id(), Configuration.getInstance()
						.getMissionFlyingEnemyCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}

	/**
	 * Same write rule for the walking-enemy counter: type 8 writes only after completion, type 80
	 * on every call.
	 */
	public void updateDbWalkingEnemyMission() {

		if (missionWalkingEnemy != null) {

			if (missionWalkingEnemy.get_mission_type() == 8) {
				if (missionWalkingEnemyFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionWalkingEnemy
							.get_mission_id(), Configuration.getInstance()
							.getMissionWalkingEnemyCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionWalkingEnemy.get_mission_type() == 80) {

				SetConfiguration.db.updateMissionAchivedCount(missionWalkingEnemy
						.get_mission_id(), Configuration.getInstance()
						.getMissionWalkingEnemyCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}

	/**
	 * Same write rule for the avatar-upgrade counter: type 9 writes only after completion, type 90
	 * on every call.
	 */
	public void updateDbUpgradeAvtaarMission() {

		if (missionUpgradeAvtaar != null) {

			if (missionUpgradeAvtaar.get_mission_type() == 9) {
				if (missionUpgradeAvtaarFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionUpgradeAvtaar
							.get_mission_id(), Configuration.getInstance()
							.getMissionUpgradeAvtaarCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionUpgradeAvtaar.get_mission_type() == 90) {

				SetConfiguration.db.updateMissionAchivedCount(missionUpgradeAvtaar
						.get_mission_id(), Configuration.getInstance()
						.getMissionUpgradeAvtaarCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}

	/**
	 * Same write rule for the power-upgrade counter: type 11 writes only after completion, type
	 * 110 on every call.
	 */
	public void updateDbUpgradePowersMission() {

		if (missionUpgradePower != null) {

			if (missionUpgradePower.get_mission_type() == 11) {
				if (missionUpgradePowerFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionUpgradePower
							.get_mission_id(), Configuration.getInstance()
							.getMissionUpgradePowerCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionUpgradePower.get_mission_type() == 110) {

				SetConfiguration.db.updateMissionAchivedCount(missionUpgradePower
						.get_mission_id(), Configuration.getInstance()
						.getMissionUpgradePowerCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}

	/**
	 * Same write rule for the power-up-use counter: type 12 writes only after completion, type 120
	 * on every call.
	 */
	public void updateDbUsePowersUpsMission() {

		if (missionUsePowerUps != null) {

			if (missionUsePowerUps.get_mission_type() == 12) {
				if (missionUsePowerUpsFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionUsePowerUps
							.get_mission_id(), Configuration.getInstance()
							.getMissionUsePowerUpsCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionUsePowerUps.get_mission_type() == 120) {

				SetConfiguration.db.updateMissionAchivedCount(missionUsePowerUps
						.get_mission_id(), Configuration.getInstance()
						.getMissionUsePowerUpsCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	
	/**
	 * Same write rule for the power-collect counter: type 13 writes only after completion, type
	 * 130 on every call.
	 */
	public void updateDbCollectPowersMission() {

		if (missionCollectPowers != null) {

			if (missionCollectPowers.get_mission_type() == 13) {
				if (missionCollectPowersFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionCollectPowers
							.get_mission_id(), Configuration.getInstance()
							.getMissionCollectPowersCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionCollectPowers.get_mission_type() == 130) {

				SetConfiguration.db.updateMissionAchivedCount(missionCollectPowers
						.get_mission_id(), Configuration.getInstance()
						.getMissionCollectPowersCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	
	/**
	 * Same write rule for the coin-spending counter: type 14 writes only after completion, type
	 * 140 on every call.
	 */
	public void updateDbSpendCoinsMission() {

		if (missionSpendCoins != null) {

			if (missionSpendCoins.get_mission_type() == 14) {
				if (missionSpendCoinsFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionSpendCoins
							.get_mission_id(), Configuration.getInstance()
							.getMissionSpendCoinsCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionSpendCoins.get_mission_type() == 140) {

				SetConfiguration.db.updateMissionAchivedCount(missionSpendCoins
						.get_mission_id(), Configuration.getInstance()
						.getMissionSpendCoinsCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}

	/**
	 * Same write rule for the score counter: type 15 writes only after completion, type 150 on
	 * every call.
	 */
	public void updateDbScoreMission() {

		if (missionScore != null) {

			if (missionScore.get_mission_type() == 15) {
				if (missionScoreFlag) {
					SetConfiguration.db.updateMissionAchivedCount(missionScore
							.get_mission_id(), Configuration.getInstance()
							.getMissionScoreCount());
					List<Mission> arrMissions = SetConfiguration.db
							.getMissionsOnMIssionComplete(Configuration.getInstance()
							.getLevel());
					Configuration.getInstance().setMissions(arrMissions);
				}

			} else if (missionScore.get_mission_type() == 150) {

				SetConfiguration.db.updateMissionAchivedCount(missionScore
						.get_mission_id(), Configuration.getInstance()
						.getMissionScoreCount());
				List<Mission> arrMissions = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
				Configuration.getInstance().setMissions(arrMissions);

			}
		}
	}
	
	/**
	 * Seeds the coin counter when the mission is bound. Per-run type 1 starts again from 0 each
	 * time missionStatus binds it, while cumulative type 10 resumes from the achieved count stored
	 * on the mission. Example: a type 10 mission stored at 35 of 100 sets the counter to 35, so
	 * the next checkCoinMission call moves it to 36. A null mission or any other type leaves the
	 * counter unchanged.
	 */
	private void setCoinCount(Mission missionCoin) {
		if (missionCoin != null) {
			if (missionCoin.get_mission_type() == 1) {
				Configuration.getInstance().setMissionCoinCount(0);
			} else if (missionCoin.get_mission_type() == 10) {
				Configuration.getInstance().setMissionCoinCount(
						missionCoin.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the turkey counter: 0 for type 2, the stored achieved count for type 20.
	 */
	private void setTurkeyCount(Mission missionTurkey) {
		if (missionTurkey != null) {
			if (missionTurkey.get_mission_type() == 2) {
				Configuration.getInstance().setMissionTurkeyCount(0);
			} else if (missionTurkey.get_mission_type() == 20) {
				Configuration.getInstance().setMissionTurkeyCount(
						missionTurkey.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the enemy counter: 0 for type 3, the stored achieved count for type 30.
	 */
	private void setEnemyCount(Mission missionEnemy) {
		if (missionEnemy != null) {
			if (missionEnemy.get_mission_type() == 3) {
				Configuration.getInstance().setMissionEnemyCount(0);
			} else if (missionEnemy.get_mission_type() == 30) {
				Configuration.getInstance().setMissionEnemyCount(
						missionEnemy.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the miles counter: 0 for type 4, the stored achieved count for type 40.
	 */
	private void setMilesCount(Mission missionMiles) {
		if (missionMiles != null) {
			if (missionMiles.get_mission_type() == 4) {
				Configuration.getInstance().setMissionMilesCount(0);
			} else if (missionMiles.get_mission_type() == 40) {
				Configuration.getInstance().setMissionMilesCount(
						missionMiles.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the cave counter: 0 for type 5, the stored achieved count for type 50.
	 */
	private void setCaveCount(Mission missionCave) {
		if (missionCave != null) {
			if (missionCave.get_mission_type() == 5) {
				Configuration.getInstance().setMissionCaveCount(0);
			} else if (missionCave.get_mission_type() == 50) {
				Configuration.getInstance().setMissionCaveCount(
						missionCave.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the power counter: 0 for type 6, the stored achieved count for type 60.
	 */
	private void setPowerCount(Mission missionPower) {
		if (missionPower != null) {
			if (missionPower.get_mission_type() == 6) {
				Configuration.getInstance().setMissionPowerCount(0);
			} else if (missionPower.get_mission_type() == 60) {
				Configuration.getInstance().setMissionPowerCount(
						missionPower.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the flying-enemy counter: 0 for type 7, the stored achieved count for type
	 * 70.
	 */
	private void setFlyingEnemyCount(Mission missionFlyingEnemy) {
		if (missionFlyingEnemy != null) {
			if (missionFlyingEnemy.get_mission_type() == 7) {
				Configuration.getInstance().setMissionFlyingEnemyCount(0);
			} else if (missionFlyingEnemy.get_mission_type() == 70) {
				Configuration.getInstance().setMissionFlyingEnemyCount(
						missionFlyingEnemy.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the walking-enemy counter: 0 for type 8, the stored achieved count for type
	 * 80.
	 */
	private void setWalkingEnemyCount(Mission missionWalkingEnemy) {
		if (missionWalkingEnemy != null) {
			if (missionWalkingEnemy.get_mission_type() == 8) {
				Configuration.getInstance().setMissionWalkingEnemyCount(0);
			} else if (missionWalkingEnemy.get_mission_type() == 80) {
				Configuration.getInstance().setMissionWalkingEnemyCount(
						missionWalkingEnemy.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the avatar-upgrade counter: 0 for type 9, the stored achieved count for
	 * type 90.
	 */
	private void setUpgradeAvtaarCount(Mission missionUpgradeAvtaar) {
		if (missionUpgradeAvtaar != null) {
			if (missionUpgradeAvtaar.get_mission_type() == 9) {
				Configuration.getInstance().setMissionUpgradeAvtaarCount(0);
			} else if (missionUpgradeAvtaar.get_mission_type() == 90) {
				Configuration.getInstance().setMissionUpgradeAvtaarCount(
						missionUpgradeAvtaar.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the power-upgrade counter: 0 for type 11, the stored achieved count for
	 * type 110.
	 */
	private void setUpgradePowersCount(Mission missionUpgradePower) {
		if (missionUpgradePower != null) {
			if (missionUpgradePower.get_mission_type() == 11) {
				Configuration.getInstance().setMissionUpgradePowerCount(0);
			} else if (missionUpgradePower.get_mission_type() == 110) {
				Configuration.getInstance().setMissionUpgradePowerCount(
						missionUpgradePower.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Same seeding for the power-up-use counter: 0 for type 12, the stored achieved count for type
	 * 120.
	 */
	private void setUsePowerUpsCount(Mission missionUsePowerUps) {
		if (missionUsePowerUps != null) {
			if (missionUsePowerUps.get_mission_type() == 12) {
				Configuration.getInstance().setMissionUsePowerUpsCount(0);
			} else if (missionUsePowerUps.get_mission_type() == 120) {
				Configuration.getInstance().setMissionUsePowerUpsCount(
						missionUsePowerUps.get_mission_achieved_count());
			}
		}

	}
	
	/**
	 * Same seeding for the power-collect counter: 0 for type 13, the stored achieved count for
	 * type 130.
	 */
	private void setCollectPowersCount(Mission missionCollectPowers) {
		if (missionCollectPowers != null) {
			if (missionCollectPowers.get_mission_type() == 13) {
				Configuration.getInstance().setMissionCollectPowersCount(0);
			} else if (missionCollectPowers.get_mission_type() == 130) {
				Configuration.getInstance().setMissionCollectPowersCount(
						missionCollectPowers.get_mission_achieved_count());
			}
		}

	}
	
	/**
	 * Same seeding for the coin-spending counter: 0 for type 14, the stored achieved count for
	 * type 140.
	 */
	private void setSpendCoinsCount(Mission missionSpendCoins) {
		if (missionSpendCoins != null) {
			if (missionSpendCoins.get_mission_type() == 14) {
				Configuration.getInstance().setMissionSpendCoinsCount(0);
			} else if (missionSpendCoins.get_mission_type() == 140) {
				Configuration.getInstance().setMissionSpendCoinsCount(
						missionSpendCoins.get_mission_achieved_count());
			}
		}

	}
	
	/**
	 * Same seeding for the score counter: 0 for type 15, the stored achieved count for type 150.
	 */
	private void setScoreCount(Mission missionScore) {
		if (missionScore != null) {
			if (missionScore.get_mission_type() == 15) {
				Configuration.getInstance().setMissionScoreCount(0);
			} else if (missionScore.get_mission_type() == 150) {
				Configuration.getInstance().setMissionScoreCount(
						missionScore.get_mission_achieved_count());
			}
		}

	}

	/**
	 * Reloads the level's missions from the database before testing them, so the three completion
	 * flags reflect what the updateDb methods have just written rather than the objects bound in
	 * this class. Like missionStatus, it expects at least three missions in the list.
	 */
	public void checkMissionLevelUP() {

		List<Mission> arrMissions = SetConfiguration.db
				.getMissionsOnMIssionComplete(Configuration.getInstance()
						.getLevel());
		Configuration.getInstance().setMissions(arrMissions);

		List<Mission> missions = Configuration.getInstance().getMissions();
		mission1CompleteFlag = iscompleteMission(missions.get(0)
				.get_mission_achieved_count(), missions.get(0)
				.get_mission_total_count());
		mission2CompleteFlag = iscompleteMission(missions.get(1)
				.get_mission_achieved_count(), missions.get(1)
				.get_mission_total_count());
		mission3CompleteFlag = iscompleteMission(missions.get(2)
				.get_mission_achieved_count(), missions.get(2)
				.get_mission_total_count());

		// Levels of 20 and above never advance here; for those, the call only reloads the missions
		// and recomputes the flags.
		if (Configuration.getInstance().getLevel() < 20) {

			if (mission1CompleteFlag && mission2CompleteFlag
					&& mission3CompleteFlag) {

				// The new level is written as current plus one and then read back from the
				// database, so Configuration ends up holding what the database stored. Example: at
				// level 4 with all three missions complete, the database is set to 5,
				// Configuration's level becomes 5 and the level 5 missions are loaded.
				SetConfiguration.db.updateLevel((Configuration.getInstance()
						.getLevel() + 1));
				// Store level information in setting
				Configuration.getInstance().setLevel(
						SetConfiguration.db.getlevel().get_level());
				List<Mission> arrMissionsList = SetConfiguration.db
						.getMissionsOnMIssionComplete(Configuration.getInstance().getLevel());
				Configuration.getInstance().setMissions(arrMissionsList);
				// The completion counter restarts for the new level. missionStatus then rebinds
				// the new missions and reseeds their counters, so per-run counters for the next
				// set start from 0.
				Constants.MISSION_COMPLETE_COUNT = 0;
				missionStatus();

			}

		}

	}

	/**
	 * Counts the completion in Constants.MISSION_COMPLETE_COUNT, plays the notification sound and
	 * shows the mission description on a banner attached to the given scene. A timer removes the
	 * banner after 1.5 seconds. The mission and its description must be non-null, since the
	 * description's length sizes the Text.
	 */
	public void showMissionCompleteNotification(Mission mission, final Scene scene) {

		Constants.MISSION_COMPLETE_COUNT++;

		String mission_des = mission.get_mission_des();

		SFXManager.playSound(resourcesManager.NotificationMissionCompleteSound);

		// The banner group sits at a fixed position, and its children are placed relative to it,
		// so moving this entity moves the whole notice.
		final Entity notificationEntity = new Entity(372,
				0);

		final Sprite notification = new Sprite(0, 0,
				resourcesManager.powerFrontUIBaseTR, vbom);
		// The banner sprite reuses the power UI base texture, flipped vertically and stretched to
		// a fixed width.
		notification.setFlippedVertical(true);
		notification.setWidth(612f);
		notificationEntity.attachChild(notification);

		final TiledSprite completeIconSP = new TiledSprite(30, 0,
				resourcesManager.missionCheckTR, vbom);
		// The icon is shown with tile 1 of the mission check texture.
		completeIconSP.setCurrentTileIndex(1);
		notificationEntity.attachChild(completeIconSP);

		// The text starts 20 units past the icon's right edge. Example: with an icon 40 wide at x
		// 30, the text x is 30 + 40 + 20 = 90.
		float textXpos = completeIconSP.getX() + completeIconSP.getWidth() + 20;

		// The character capacity equals the description's length, so this Text cannot later be
		// given a longer string.
		final Text notificationText = new Text(textXpos, 5, resourcesManager.mFontSamllMediumY, mission_des,
				mission_des.length(), new TextOptions(HorizontalAlign.CENTER),
				vbom);
		notificationEntity.attachChild(notificationText);
		scene.attachChild(notificationEntity);

		// The handler is registered as repeating, but its callback unregisters it on the first
		// tick, so it fires once. Removing the banner is posted to the engine's update thread,
		// where AndEngine expects changes to the scene graph to happen.
		notificationTimer = new TimerHandler(1.5f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				engine.runOnUpdateThread(new Runnable() {

	                @Override
	                public void run() {

				scene.unregisterUpdateHandler(pTimerHandler);
				scene.detachChild(notificationEntity);
	                }
				});
			}
		});

		// The timer is driven by the given scene's own updates, so it advances only while that
		// scene is being updated.
		scene.registerUpdateHandler(notificationTimer);

	}

	/**
	 * Called once per cave event. While the mission is bound, unfinished and below its target, it
	 * adds 1 to the cave counter. Example: with total 3 and counter 2, the counter becomes 3 and
	 * equals the total, so the notice shows, the flag is set, progress is saved and coins are
	 * added. A fourth call finds the flag true and returns at once.
	 */
	protected void checkCaveMission(final MainScene mainScene) {

		if (missionCave != null) {
			if (!missionCaveFlag) {

				if (Configuration.getInstance().getMissionCaveCount() < missionCave
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionCaveCount(Configuration.getInstance()
							.getMissionCaveCount() + 1);

					if (Configuration.getInstance().getMissionCaveCount() == missionCave
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionCave, mainScene);

						// set flag to true
						missionCaveFlag = true;

						// The flag is already true at this point, which is what lets the per-run
						// branch of updateDbCaveMission write. The coin reward comes after the
						// save.
						updateDbCaveMission();
						addCoinOnMissionComplete();

					}
					// Writes the counter back through the type-keyed switch; for a cave mission
					// this is the same counter, now holding the value just set. This method writes
					// to the database only on completion.
					updateCountInConfiguration(missionCave, Configuration.getInstance()
							.getMissionCaveCount());

				}
			}
		}

	}

	/**
	 * Same counting as checkCaveMission, applied to the power counter. The database is written
	 * only when the target is reached.
	 */
	protected void checkPowereMission(final MainScene mainScene) {

		if (missionPower != null) {
			if (!missionPowerFlag) {

				if (Configuration.getInstance().getMissionPowerCount() < missionPower
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionPowerCount(Configuration.getInstance()
							.getMissionPowerCount() + 1);

					if (Configuration.getInstance().getMissionPowerCount() == missionPower
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionPower, mainScene);

						// set flag to true
						missionPowerFlag = true;

						updateDbPowerMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionPower, Configuration.getInstance()
							.getMissionPowerCount());

				}
			}
		}

	}

	/**
	 * Same counting applied to the miles counter, one unit per call; this one is public, unlike
	 * most of the check methods.
	 */
	public void checkMilesMission(final MainScene mainScene) {

		if (missionMiles != null) {
			if (!missionMilesFlag) {

				if (Configuration.getInstance().getMissionMilesCount() < missionMiles
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionMilesCount(Configuration.getInstance()
							.getMissionMilesCount() + 1);

					if (Configuration.getInstance().getMissionMilesCount() == missionMiles
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionMiles, mainScene);

						// set flag to true
						missionMilesFlag = true;

						updateDbMilesMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionMiles, Configuration.getInstance()
							.getMissionMilesCount());

				}
			}
		}

	}

	/**
	 * Same counting applied to the turkey counter, with notice, flag, save and reward only on the
	 * call that reaches the total.
	 */
	protected void checkTurkeyMission(final MainScene mainScene) {

		if (missionTurkey != null) {
			if (!missionTurkeyFlag) {

				if (Configuration.getInstance().getMissionTurkeyCount() < missionTurkey
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionTurkeyCount(Configuration.getInstance()
							.getMissionTurkeyCount() + 1);

					if (Configuration.getInstance().getMissionTurkeyCount() == missionTurkey
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionTurkey, mainScene);

						// set flag to true
						missionTurkeyFlag = true;

						updateDbTurkeyMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionTurkey, Configuration.getInstance()
							.getMissionTurkeyCount());

				}
			}

		}

	}

	/**
	 * Same counting applied to the enemy counter, one per call.
	 */
	protected void checkEnemyMission(final MainScene mainScene) {
		if (missionEnemy != null) {
			if (!missionEnemyFlag) {

				if (Configuration.getInstance().getMissionEnemyCount() < missionEnemy
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionEnemyCount(Configuration.getInstance()
							.getMissionEnemyCount() + 1);

					if (Configuration.getInstance().getMissionEnemyCount() == missionEnemy
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionEnemy, mainScene);

						// set flag to true
						missionEnemyFlag = true;

						updateDbEnemyMission();
						addCoinOnMissionComplete();
					}
					updateCountInConfiguration(missionEnemy, Configuration.getInstance()
							.getMissionEnemyCount());

				}
			}
		}
	}

	/**
	 * Same counting applied to the coin counter, one per call, so each collected coin needs its
	 * own call.
	 */
	protected void checkCoinMission(final MainScene mainScene) {

		if (missionCoin != null) {
			if (!missionCoinFlag) {

				if (Configuration.getInstance().getMissionCoinCount() < missionCoin
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionCoinCount(Configuration.getInstance()
							.getMissionCoinCount() + 1);

					if (Configuration.getInstance().getMissionCoinCount() == missionCoin
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionCoin, mainScene);

						// set flag to true
						missionCoinFlag = true;

						updateDbCoinMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionCoin, Configuration.getInstance()
							.getMissionCoinCount());

				}
			}
		}

	}

	/**
	 * Same counting applied to the flying-enemy counter.
	 */
	protected void checkFlyingEnemyMission(final MainScene mainScene) {

		if (missionFlyingEnemy != null) {
			if (!missionFlyingEnemyFlag) {

				if (Configuration.getInstance()
						.getMissionFlyingEnemyCount() < missionFlyingEnemy
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionFlyingEnemyCount(Configuration
							.getInstance().getMissionFlyingEnemyCount() + 1);

					if (Configuration.getInstance()
							.getMissionFlyingEnemyCount() == missionFlyingEnemy
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionFlyingEnemy,
								mainScene);

						// set flag to true
						missionFlyingEnemyFlag = true;

						updateDbFlyingEnemyMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionFlyingEnemy,
							Configuration.getInstance()
									.getMissionFlyingEnemyCount());

				}
			}
		}

	}

	/**
	 * Same counting applied to the walking-enemy counter.
	 */
	protected void checkWalkingEnemyMission(final MainScene mainScene) {

		if (missionWalkingEnemy != null) {
			if (!missionWalkingEnemyFlag) {

				if (Configuration.getInstance().getMissionWalkingEnemyCount() < missionWalkingEnemy
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionWalkingEnemyCount(Configuration
							.getInstance().getMissionWalkingEnemyCount() + 1);

					if (Configuration.getInstance()
							.getMissionWalkingEnemyCount() == missionWalkingEnemy
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionWalkingEnemy,
								mainScene);

						// set flag to true
						missionWalkingEnemyFlag = true;

						updateDbWalkingEnemyMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionWalkingEnemy,
							Configuration.getInstance()
									.getMissionWalkingEnemyCount());

				}
			}
		}

	}

	/**
	 * Driven from the main menu, so the notice is attached to the menu scene. On completion it
	 * also runs the level-up check through the static MainScene.missionProgressHandle and copies
	 * the current completion count into MISSION_COMPLETE_COUNT_PREVIOIUS.
	 */
	public void checkUpgradeAvtaarMission(MainMenuScene mainMenuScene) {

		if (missionUpgradeAvtaar != null) {
			if (!missionUpgradeAvtaarFlag) {

				if (Configuration.getInstance().getMissionUpgradeAvtaarCount() < missionUpgradeAvtaar
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionUpgradeAvtaarCount(Configuration
							.getInstance().getMissionUpgradeAvtaarCount() + 1);

					if (Configuration.getInstance()
							.getMissionUpgradeAvtaarCount() == missionUpgradeAvtaar
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionUpgradeAvtaar,
								mainMenuScene);

						// set flag to true
						missionUpgradeAvtaarFlag = true;

						updateDbUpgradeAvtaarMission();
						addCoinOnMissionComplete();
						// The level-up check runs after the coin reward, so the reward is based on
						// the level before any advance.
						MainScene.missionProgressHandle
								.checkMissionLevelUP();
						Constants.MISSION_COMPLETE_COUNT_PREVIOIUS = Constants.MISSION_COMPLETE_COUNT;

					}
					 // Runs after every increment. Cumulative type 90 progress is therefore saved
					 // on each upgrade, while type 9 is written only once the flag is true.
					 updateDbUpgradeAvtaarMission();

				}
			}
		}

	}

	/**
	 * Same menu-side flow as checkUpgradeAvtaarMission for power upgrades, including the level-up
	 * check on completion and a save after every increment.
	 */
	public void checkUpgradePowerMission(MainMenuScene mainMenuScene) {

		if (missionUpgradePower != null) {
			if (!missionUpgradePowerFlag) {

				if (Configuration.getInstance().getMissionUpgradePowerCount() < missionUpgradePower
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionUpgradePowerCount(Configuration
							.getInstance().getMissionUpgradePowerCount() + 1);

					if (Configuration.getInstance()
							.getMissionUpgradePowerCount() == missionUpgradePower
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionUpgradePower,
								mainMenuScene);

						// set flag to true
						missionUpgradePowerFlag = true;

						updateDbUpgradePowersMission();
						addCoinOnMissionComplete();
						MainScene.missionProgressHandle
								.checkMissionLevelUP();
						Constants.MISSION_COMPLETE_COUNT_PREVIOIUS = Constants.MISSION_COMPLETE_COUNT;

					}
					 // Type 110 progress is saved on every upgrade, while type 11 is saved only
					 // after completion.
					 updateDbUpgradePowersMission();

				}
			}
		}

	}

	/**
	 * Counts one use of a power-up per call. On reaching the target it shows the notice on the
	 * game scene, saves progress and adds coins.
	 */
	public void checkUsePowerUpsMission(MainScene mainScene) {

		if (missionUsePowerUps != null) {
			if (!missionUsePowerUpsFlag) {

				if (Configuration.getInstance().getMissionUsePowerUpsCount() < missionUsePowerUps
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionUsePowerUpsCount(Configuration.getInstance()
							.getMissionUsePowerUpsCount() + 1);

					if (Configuration.getInstance().getMissionUsePowerUpsCount() == missionUsePowerUps
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionUsePowerUps, mainScene);

						// set flag to true
						missionUsePowerUpsFlag = true;

						updateDbUsePowersUpsMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionUsePowerUps, Configuration.getInstance()
							.getMissionUsePowerUpsCount());

				}
			}
		}

	}
	
	/**
	 * Counts one collected power per call, with the same completion steps as the other in-run
	 * checks.
	 */
	public void checkCollectPowerMission(MainScene mainScene) {

		if (missionCollectPowers != null) {
			if (!missionCollectPowersFlag) {

				if (Configuration.getInstance().getMissionCollectPowersCount() < missionCollectPowers
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionCollectPowersCount(Configuration.getInstance()
							.getMissionCollectPowersCount() + 1);

					if (Configuration.getInstance().getMissionCollectPowersCount() == missionCollectPowers
							.get_mission_total_count()) {
						// Completion notification
						showMissionCompleteNotification(missionCollectPowers, mainScene);

						// set flag to true
						missionCollectPowersFlag = true;

						updateDbCollectPowersMission();
						addCoinOnMissionComplete();

					}
					updateCountInConfiguration(missionCollectPowers, Configuration.getInstance()
							.getMissionCollectPowersCount());

				}
			}
		}

	}
	
	/**
	 * Adds the amount spent, not 1. The level-up check on completion runs only when isLevelUp is
	 * true, so the caller decides whether this spend may advance the level.
	 */
	public void checkSpendCoinsMission(Scene scene,int spendCoin,boolean isLevelUp) {

		if (missionSpendCoins != null) {
			if (!missionSpendCoinsFlag) {

				if (Configuration.getInstance().getMissionSpendCoinsCount() < missionSpendCoins
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionSpendCoinsCount(Configuration.getInstance()
							.getMissionSpendCoinsCount() + spendCoin);

					if (Configuration.getInstance().getMissionSpendCoinsCount() >=  missionSpendCoins
							.get_mission_total_count()) {
						// Clamps the counter to the total, so the stored count never passes it and
						// iscompleteMission's equality test still sees it as complete. Example:
						// total 500, counter 300, spend 250 gives 550, which is at least 500, so
						// the counter is set to 500 and the mission completes.
						Configuration.getInstance().setMissionSpendCoinsCount(missionSpendCoins
								.get_mission_total_count());
						// Completion notification
						showMissionCompleteNotification(missionSpendCoins, scene);

						// set flag to true
						missionSpendCoinsFlag = true;

						updateDbSpendCoinsMission();
						addCoinOnMissionComplete();

						if (isLevelUp) {
							MainScene.missionProgressHandle
									.checkMissionLevelUP();
							Constants.MISSION_COMPLETE_COUNT_PREVIOIUS = Constants.MISSION_COMPLETE_COUNT;
						}

					}
					// Saves after every spend: type 140 progress is written each time, and type 14
					// only after completion.
					updateDbSpendCoinsMission();

				}
			}
		}

	}
	
	/**
	 * Adds the given score amount and clamps at the target, as the spend check does, but it has no
	 * level-up step. Example: total 1000, counter 900, scoreCount 150 gives 1050, which is clamped
	 * to 1000 and completes the mission.
	 */
	public void checkScoreMission(Scene scene,
			int scoreCount) {
		
		if (missionScore != null) {
			if (!missionScoreFlag) {

				if (Configuration.getInstance().getMissionScoreCount() < missionScore
						.get_mission_total_count()) {

					Configuration.getInstance().setMissionScoreCount(Configuration
							.getInstance().getMissionScoreCount() + scoreCount);

					if (Configuration.getInstance().getMissionScoreCount() >= missionScore
							.get_mission_total_count()) {
						Configuration.getInstance().setMissionScoreCount(missionScore.get_mission_total_count());

						// Completion notification
						showMissionCompleteNotification(missionScore, scene);

						// set flag to true
						missionScoreFlag = true;

						updateDbScoreMission();
						addCoinOnMissionComplete();

					}
					// Saves after every score update: type 150 progress is written each time, and
					// type 15 only once finished.
					updateDbScoreMission();

				}
			}
		}
	}
	
	/**
	 * Reads the stored coin total from the game statistics rather than from Configuration, adds
	 * 200 per current level, then writes the result to both the database and Configuration.
	 * Example: 1000 stored coins at level 3 gives 1000 + 3 × 200 = 1600.
	 */
	private void addCoinOnMissionComplete() {

		Statistics statistics = SetConfiguration.db.getGameStats();

		int level = Configuration.getInstance().getLevel();

		int totalCoin = statistics.get_coin() + level * 200;

		SetConfiguration.db.updateCoin(totalCoin);
		Configuration.getInstance().setCoin(totalCoin);

	}

	/**
	 * Maps both members of each type pair to the one Configuration counter for that category,
	 * matching the pairs in setMissionStatusFlag. coinCount carries the count for whichever
	 * category the mission belongs to. There is no default branch, so an unknown type changes
	 * nothing. The mission must be non-null, and the callers here pass only fields they have
	 * already null-checked.
	 */
	private void updateCountInConfiguration(Mission mission,
			int coinCount) {

		int mission_type = mission.get_mission_type();

		switch (mission_type) {

		case 10:
		case 1:
			Configuration.getInstance().setMissionCoinCount(coinCount);
			break;
		case 20:
		case 2:
			Configuration.getInstance().setMissionTurkeyCount(coinCount);
			break;
		case 30:
		case 3:
			Configuration.getInstance().setMissionEnemyCount(coinCount);
			break;
		case 40:
		case 4:
			Configuration.getInstance().setMissionMilesCount(coinCount);
			break;
		case 50:
		case 5:
			Configuration.getInstance().setMissionCaveCount(coinCount);
			break;
		case 60:
		case 6:
			Configuration.getInstance().setMissionPowerCount(coinCount);
			break;
		case 70:
		case 7:
			Configuration.getInstance().setMissionFlyingEnemyCount(coinCount);
			break;
		case 80:
		case 8:
			Configuration.getInstance().setMissionWalkingEnemyCount(coinCount);
			break;
		case 90:
		case 9:
			Configuration.getInstance().setMissionUpgradeAvtaarCount(coinCount);
			break;

		case 110:
		case 11:
			Configuration.getInstance().setMissionUpgradePowerCount(coinCount);
			break;
		case 120:
		case 12:

			Configuration.getInstance().setMissionUsePowerUpsCount(coinCount);
			break;
		case 130:
		case 13:
			Configuration.getInstance().setMissionCollectPowersCount(coinCount);
			break;
		case 140:
		case 14:

			Configuration.getInstance().setMissionSpendCoinsCount(coinCount);
			break;
		case 150:
		case 15:
			Configuration.getInstance().setMissionScoreCount(coinCount);
			break;

			
		}
	
	}
	
	
	/**
	 * These getters return the mission currently bound to a category, or null if missionStatus has
	 * not bound one of that category.
	 */
	public Mission getMissionCoin() {
		return missionCoin;
	}

	public Mission getMissionTurkey() {
		return missionTurkey;
	}

	public Mission getMissionEnemy() {
		return missionEnemy;
	}

	public Mission getMissionMiles() {
		return missionMiles;
	}

	public Mission getMissionCave() {
		return missionCave;
	}

	public Mission getMissionPower() {
		return missionPower;
	}
}
