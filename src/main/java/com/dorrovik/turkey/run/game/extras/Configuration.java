/*
 * Holds the game's shared player state in one eagerly created object reached through getInstance.
 * That state covers sound and music settings, the selected character, current score, coins and
 * counts, running totals, the power and mission lists, mission counters and daily reward and daily
 * mission state. It also holds references to myChartboost, mytapjoy, myUnityAd and mDailyMission
 * objects. Nearly every member is a field with a plain getter and setter, and many of those fields
 * are also public, so callers can skip the accessors. The only accessor with a side effect is
 * setCoin, which also refreshes the sub-menu coin label when that label exists. Nothing here loads
 * or saves values, so every int starts at 0, every boolean at false and every reference at null
 * until a caller sets it.
 */
package com.dorrovik.turkey.run.game.extras;

import com.dorrovik.turkey.run.game.dailyMission.mDailyMission;
import com.dorrovik.turkey.run.game.database.Mission;
import com.dorrovik.turkey.run.game.database.Power;
import com.dorrovik.turkey.run.game.menuscene.classes.SubMenuScene;
import com.dorrovik.turkey.run.game.mychartboost.myChartboost;
import com.dorrovik.turkey.run.game.mytapjoy.mytapjoy;
import com.dorrovik.turkey.run.game.myunity.myUnityAd;

import java.util.List;

public class Configuration 
{
	/**
	 * Built once when the class is initialised, and getInstance always hands out this same object,
	 * so all callers share one set of values; no method here locks or synchronises access.
	 */
	private static final Configuration INSTANCE = new Configuration();
	/**
	 * Sound and music are stored as ints, not booleans; this class puts no range on them and
	 * leaves the meaning of each value to its callers.
	 */
	private int sound;
	private int music;
	private int level;
	private int score;
	private int coin;
	private int turkey;
	private int miles;
	private int kills;
	private int selectedChar;
	/**
	 * Null until setPowers is called. The list is kept by reference, so later changes to the
	 * passed list, or to the list getPowers returns, change the shared state directly; the same
	 * holds for missions.
	 */
	private List<Power> powers;
	private List<Mission> missions;
	/**
	 * Sign-out markers kept as ints with no range enforced here; both start at 0.
	 */
	private int fbSignOut;
	private int googleSignedout;
	
	public int getGoogleSignedout() {
		return googleSignedout;
	}

	public void setGoogleSignedout(int googleSignedout) {
		this.googleSignedout = googleSignedout;
	}

	public int getFbSignOut() {
		return fbSignOut;
	}

	public void setFbSignOut(int fbSignOut) {
		this.fbSignOut = fbSignOut;
	}

	/**
	 * These fields are public as well as behind getters and setters, so writing the field and
	 * calling the setter have the same effect; both stay null until set.
	 */
	public myChartboost myChartBoost;
	public mytapjoy myTapJoyObj;

	public myChartboost getMyChartBoost() {
		return myChartBoost;
	}

	public void setMyChartBoost(myChartboost myChartBoost) {
		this.myChartBoost = myChartBoost;
	}

	public mytapjoy getMyTapJoyObj() {
		return myTapJoyObj;
	}

	public void setMyTapJoyObj(mytapjoy myTapJoyObj) {
		this.myTapJoyObj = myTapJoyObj;
	}

	//daiy reward
	public boolean dailyRewardCollected;
	/**
	 * Nothing here ties the coin amount to the collected flag; each one changes only when it is
	 * set on its own.
	 */
	public int dailyRewardCoins;

	public boolean isDailyRewardCollected() {
		return dailyRewardCollected;
	}

	public void setDailyRewardCollected(boolean dailyRewardCollected) {
		this.dailyRewardCollected = dailyRewardCollected;
	}

	public int getDailyRewardCoins() {
		return dailyRewardCoins;
	}

	public void setDailyRewardCoins(int dailyRewardCoins) {
		this.dailyRewardCoins = dailyRewardCoins;
	}

	/**
	 * Public flags with is/set accessors. The field isHighScore and the method isHighScore() share
	 * a name, which Java allows because fields and methods live in separate namespaces.
	 */
	public boolean isHighScore;
	public boolean isTapjoyConnected;
	public boolean isMissionAchivedCountSet;
	/**
	 * Running totals held apart from the score, coin, miles and kills fields above; no method here
	 * adds one into the other, so a caller that wants both updated must set each.
	 */
	private int total_score;
	private int total_playtime;
	private int total_coin;
	private int total_no_of_treasure_collection;
	private int total_coin_spend;
	private int total_no_of_power;
	private int total_high_score;
	private int total_enemy_kill;
	private int total_turkey_kill;
	private int total__miles;
	
	public boolean isHighScore() {
		return isHighScore;
	}

	public void setHighScore(boolean isHighScore) {
		this.isHighScore = isHighScore;
	}

	public boolean isTapjoyConnected() {
		return isTapjoyConnected;
	}

	public void setTapjoyConnected(boolean isTapjoyConnected) {
		this.isTapjoyConnected = isTapjoyConnected;
	}

	public boolean isMissionAchivedCountSet() {
		return isMissionAchivedCountSet;
	}

	public void setMissionAchivedCountSet(boolean isMissionAchivedCountSet) {
		this.isMissionAchivedCountSet = isMissionAchivedCountSet;
	}

	public int getTotal_score() {
		return total_score;
	}

	public void setTotal_score(int total_score) {
		this.total_score = total_score;
	}

	public int getTotal_playtime() {
		return total_playtime;
	}

	public void setTotal_playtime(int total_playtime) {
		this.total_playtime = total_playtime;
	}

	public int getTotal_coin() {
		return total_coin;
	}

	public void setTotal_coin(int total_coin) {
		this.total_coin = total_coin;
	}

	/**
	 * The accessor names keep the field's double underscore, so they must be spelled
	 * getTotal__miles and setTotal__miles.
	 */
	public int getTotal__miles() {
		return total__miles;
	}

	public void setTotal__miles(int total__miles) {
		this.total__miles = total__miles;
	}

	public int getTotal_high_score() {
		return total_high_score;
	}

	public void setTotal_high_score(int total_high_score) {
		this.total_high_score = total_high_score;
	}

	public int getTotal_enemy_kill() {
		return total_enemy_kill;
	}

	public void setTotal_enemy_kill(int total_enemy_kill) {
		this.total_enemy_kill = total_enemy_kill;
	}

	public int getTotal_turkey_kill() {
		return total_turkey_kill;
	}

	public void setTotal_turkey_kill(int total_turkey_kill) {
		this.total_turkey_kill = total_turkey_kill;
	}

	public int getTotal_no_of_treasure_collection() {
		return total_no_of_treasure_collection;
	}

	public void setTotal_no_of_treasure_collection(
			int total_no_of_treasure_collection) {
		this.total_no_of_treasure_collection = total_no_of_treasure_collection;
	}

	public int getTotal_coin_spend() {
		return total_coin_spend;
	}

	public void setTotal_coin_spend(int total_coin_spend) {
		this.total_coin_spend = total_coin_spend;
	}

	public int getTotal_no_of_power() {
		return total_no_of_power;
	}

	public void setTotal_no_of_power(int total_no_of_power) {
		this.total_no_of_power = total_no_of_power;
	}

	/**
	 * Returns the single instance created at class load, so the result is never null.
	 */
	public static Configuration getInstance()
	{
		return INSTANCE;
	}
	
	public List<Power> getPowers() {
		return powers;
	}

	public void setPowers(List<Power> powers) {
		this.powers = powers;
	}

	public List<Mission> getMissions() {
		return missions;
	}

	public void setMissions(List<Mission> missions) {
		this.missions = missions;
	}

	public int getSound() {
		return sound;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public int getMusic() {
		return music;
	}

	public void setMusic(int music) {
		this.music = music;
	}
	
	public int getSelectedChar() {
		return selectedChar;
	}

	public void setSelectedChar(int selectedChar) {
		this.selectedChar = selectedChar;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
		// The label is null until SubMenuScene creates it, and until then only the field changes
		// and no display is touched.
		if(SubMenuScene.coinText != null)
		{
			SubMenuScene.coinText.setText(Integer.toString(coin));
			// Right-aligns the label against the coin icon. With the icon at x = 400 and a label
			// 60 wide, the label goes to x = 400 - 60 - 5 = 335, leaving a 5-unit gap, at y = 5.
			// The width is read after setText, so it measures the new digits.
			SubMenuScene.coinText.setPosition(SubMenuScene.coin.getX()-SubMenuScene.coinText.getWidth()-5,5);
		}
	}

	public int getTurkey() {
		return turkey;
	}

	public void setTurkey(int turkey) {
		this.turkey = turkey;
	}
	
	public int getMiles() {
		return miles;
	}

	public void setMiles(int miles) {
		this.miles = miles;
	}

	public int getKills() {
		return kills;
	}

	public void setKills(int kills) {
		this.kills = kills;
	}

	/**
	 * Counters of the current missions, also read and written through the accessors below. They
	 * start at 0, and nothing in this class resets them.
	 */
	public int missionCoinCount;
	public int missionTurkeyCount;
	public int missionEnemyCount;
	public int missionMilesCount;
	public int missionCaveCount;
	public int missionPowerCount;
	public int missionFlyingEnemyCount;
	public int missionWalkingEnemyCount;
	public int missionUpgradeAvtaarCount;
	public int missionUpgradePowerCount;
	public int missionUsePowerUpsCount;
	public int missionCollectPowersCount;
	public int missionSpendCoinsCount;
	public int missionScoreCount;

	public int getMissionCoinCount() {
		return missionCoinCount;
	}

	public void setMissionCoinCount(int missionCoinCount) {
		this.missionCoinCount = missionCoinCount;
	}

	public int getMissionTurkeyCount() {
		return missionTurkeyCount;
	}

	public void setMissionTurkeyCount(int missionTurkeyCount) {
		this.missionTurkeyCount = missionTurkeyCount;
	}

	public int getMissionEnemyCount() {
		return missionEnemyCount;
	}

	public void setMissionEnemyCount(int missionEnemyCount) {
		this.missionEnemyCount = missionEnemyCount;
	}

	public int getMissionMilesCount() {
		return missionMilesCount;
	}

	public void setMissionMilesCount(int missionMilesCount) {
		this.missionMilesCount = missionMilesCount;
	}

	public int getMissionCaveCount() {
		return missionCaveCount;
	}

	public void setMissionCaveCount(int missionCaveCount) {
		this.missionCaveCount = missionCaveCount;
	}

	public int getMissionPowerCount() {
		return missionPowerCount;
	}

	public void setMissionPowerCount(int missionPowerCount) {
		this.missionPowerCount = missionPowerCount;
	}

	public int getMissionFlyingEnemyCount() {
		return missionFlyingEnemyCount;
	}

	public void setMissionFlyingEnemyCount(int missionFlyingEnemyCount) {
		this.missionFlyingEnemyCount = missionFlyingEnemyCount;
	}

	public int getMissionWalkingEnemyCount() {
		return missionWalkingEnemyCount;
	}

	public void setMissionWalkingEnemyCount(int missionWalkingEnemyCount) {
		this.missionWalkingEnemyCount = missionWalkingEnemyCount;
	}

	public int getMissionUpgradeAvtaarCount() {
		return missionUpgradeAvtaarCount;
	}

	public void setMissionUpgradeAvtaarCount(int missionUpgradeAvtaarCount) {
		this.missionUpgradeAvtaarCount = missionUpgradeAvtaarCount;
	}

	public int getMissionUpgradePowerCount() {
		return missionUpgradePowerCount;
	}

	public void setMissionUpgradePowerCount(int missionUpgradePowerCount) {
		this.missionUpgradePowerCount = missionUpgradePowerCount;
	}

	public int getMissionUsePowerUpsCount() {
		return missionUsePowerUpsCount;
	}

	public void setMissionUsePowerUpsCount(int missionUsePowerUpsCount) {
		this.missionUsePowerUpsCount = missionUsePowerUpsCount;
	}

	public int getMissionCollectPowersCount() {
		return missionCollectPowersCount;
	}

	public void setMissionCollectPowersCount(int missionCollectPowersCount) {
		this.missionCollectPowersCount = missionCollectPowersCount;
	}

	public int getMissionSpendCoinsCount() {
		return missionSpendCoinsCount;
	}

	public void setMissionSpendCoinsCount(int missionSpendCoinsCount) {
		this.missionSpendCoinsCount = missionSpendCoinsCount;
	}

	public int getMissionScoreCount() {
		return missionScoreCount;
	}

	public void setMissionScoreCount(int missionScoreCount) {
		this.missionScoreCount = missionScoreCount;
	}
	
	//daily mission
	 public int dailyTaskItem;
     /**
      * Nothing here checks that the item id, name and count agree, and dailyTaskLastDate is a
      * plain String, null until set, that this class never parses or compares.
      */
     public int dailyTaskItemId;
     public String  dailyTaskItemName;
     public int dailyTaskItemCount;
     public String dailyTaskLastDate;
     public int dailyTaskCount;
     public int dailyTaskDay;

     public int getDailyTaskItemId() {
                 return dailyTaskItemId;
     }

     public void setDailyTaskItemId(int dailyTaskItemId) {
                 this.dailyTaskItemId = dailyTaskItemId;
     }

     public String getDailyTaskItemName() {
         return dailyTaskItemName;
     }

     public void setDailyTaskItemName(String dailyTaskItemName) {
         this.dailyTaskItemName = dailyTaskItemName;
     }

     public int getDailyTaskItemCount() {
         return dailyTaskItemCount;
     }

     public void setDailyTaskItemCount(int dailyTaskItemCount) {
         this.dailyTaskItemCount = dailyTaskItemCount;
     }

     public int getDailyTaskDay() {
                 return dailyTaskDay;
     }

     public void setDailyTaskDay(int dailyTaskDay) {
                 this.dailyTaskDay = dailyTaskDay;
     }

     public int getDailyTaskCount() {
                 return dailyTaskCount;
     }

     public void setDailyTaskCount(int dailyTaskCount) {
                 this.dailyTaskCount = dailyTaskCount;
     }

     public int getDailyTaskItem() {
                 return dailyTaskItem;
     }

     public void setDailyTaskItem(int dailyTaskItem) {
                 this.dailyTaskItem = dailyTaskItem;
     }

     public String getDailyTaskLastDate() {
                 return dailyTaskLastDate;
     }

     public void setDailyTaskLastDate(String dailyTaskLastDate) {
                 this.dailyTaskLastDate = dailyTaskLastDate;
     }
     
	/**
	 * The setter is named setMyUnityAdObj and the getter getMyUnityAd. Both use the private field
	 * declared below, which has the same name as its type myUnityAd; Java allows this because type
	 * names and variable names are resolved apart.
	 */
	public void setMyUnityAdObj(myUnityAd ad) {
		this.myUnityAd = ad;
	}
    public myUnityAd getMyUnityAd() {
               return myUnityAd;
   }  
     private myUnityAd myUnityAd;
     /**
      * Public and also behind accessors; null until setMyDailyMission or a direct write assigns
      * it.
      */
     public mDailyMission myDailyMission;
     
     public mDailyMission getMyDailyMission() {
                 return myDailyMission;
     }

     public void setMyDailyMission(mDailyMission myDailyMission) {
                 this.myDailyMission = myDailyMission;
     }     
     
     /**
      * Kept separate from dailyRewardCollected, so setting one never changes the other.
      */
     public boolean dailyMissionCollected;

     public boolean isDailyMissionCollected() {
                 return dailyMissionCollected;
     }

     public void setDailyMissionCollected(boolean dailyMissionCollected) {
                 this.dailyMissionCollected = dailyMissionCollected;
     }      
     
     /**
      * An int, unlike the boolean isHighScore flag; it starts at 0 and takes whatever value a
      * caller stores.
      */
     private int isHighScoreSubmitted;
     public int getIsHighScoreSubmitted() {
		return isHighScoreSubmitted;
	}

	public void setIsHighScoreSubmitted(int isHighScoreSubmitted) {
		this.isHighScoreSubmitted = isHighScoreSubmitted;
	}    
}
