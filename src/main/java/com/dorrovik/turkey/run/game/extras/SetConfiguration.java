/*
 * Copies the game database's stored settings, stats, level, missions, powers, lifetime totals and
 * daily task into the Configuration singleton. Each call to prepareManager opens a new
 * DatabaseHandler, keeps it in db and overwrites the matching Configuration values. Callers may
 * therefore change rows through db and call prepareManager again to reload them. The two
 * daily-task loaders must run in order, because the second looks up an id that the first has just
 * stored.
 */
package com.dorrovik.turkey.run.game.extras;

import com.dorrovik.turkey.run.game.GameActivityMain;
import com.dorrovik.turkey.run.game.database.DailyTask;
import com.dorrovik.turkey.run.game.database.DailyTaskItem;
import com.dorrovik.turkey.run.game.database.DatabaseHandler;
import com.dorrovik.turkey.run.game.database.Setting;
import com.dorrovik.turkey.run.game.database.Statistics;
import com.dorrovik.turkey.run.game.database.TotalStatistics;

/**
 * Opens the game database and loads its stored rows into Configuration. db stays null until
 * prepareManager runs.
 */
public class SetConfiguration
{
	/**
	 * Shared handle that other classes write through, such as the coin update in the Tapjoy
	 * wrapper; each prepareManager call replaces it.
	 */
	public static DatabaseHandler db;

	public static void prepareManager(GameActivityMain activity)
	{
		// The handler is built from the activity before any read, so every getter below reads the
		// same database.
		db = new DatabaseHandler(activity);
		Configuration config = Configuration.getInstance();

		Setting setting = db.getSetting();
		config.setSound(setting.get_sound());
		config.setMusic(setting.get_music());
		config.setSelectedChar(setting.get_character());
		config.setGoogleSignedout(setting.getGoogle_signout());
		config.setFbSignOut(setting.getFb_signout());
		config.setIsHighScoreSubmitted(setting.getHighScoreSubmitted());

		Statistics stats = db.getGameStats();
		config.setScore(stats.get_score());
		config.setCoin(stats.get_coin());
		config.setTurkey(stats.get_turkey());
		config.setMiles(stats.get_miles());
		config.setKills(stats.get_kills());

		// getMission fills the list that every later getMissionsOnMIssionComplete refreshes in place.
		config.setLevel(db.getlevel().get_level());
		// Missions are chosen by level, so setLevel must run first; this line reads the level back
		// through config.getLevel().
		config.setMissions(db.getMission(config.getLevel()));

		config.setPowers(db.getALLPower());

		TotalStatistics total = db.getGameTotalStats();
		config.setTotal_playtime(total.get_total_play_times());
		config.setTotal_coin(total.get_total_coins());
		config.setTotal__miles(total.get_total_miles());
		config.setTotal_high_score(total.get_total_high_score());
		config.setTotal_enemy_kill(total.get_total_enemy_kills());
		config.setTotal_turkey_kill(total.get_total_turkey_kills());
		config.setTotal_no_of_treasure_collection(total.get_total_treasure_collection());
		config.setTotal_coin_spend(total.get_total_coin_spend());
		config.setTotal_no_of_power(total.get_total_power_collection());
		config.setTotal_score(total.get_total_score());

		setDailyTask(db);
		// Must follow setDailyTask: setDailyTaskItem takes its item id from Configuration, not
		// from db, so it would otherwise use the id from an earlier load.
		setDailyTaskItem(db);
	}

	/**
	 * Loads the daily task row: its day, count, item and last date (dd-MM-yyyy).
	 */
	public static void setDailyTask(DatabaseHandler db)
	{
		DailyTask task = db.getDailyTask();
		Configuration config = Configuration.getInstance();
		config.setDailyTaskDay(task.getDailyTaskDay());
		config.setDailyTaskCount(task.getDailyTaskCount());
		config.setDailyTaskItem(task.getDailyTaskItem());
		config.setDailyTaskLastDate(task.getDailyTasklastDate());
	}

	/**
	 * Loads the item that the daily task names; setDailyTask must have run first.
	 */
	public static void setDailyTaskItem(DatabaseHandler db)
	{
		DailyTaskItem item = db.getDailyTaskItem(Configuration.getInstance().getDailyTaskItem());
		Configuration config = Configuration.getInstance();
		config.setDailyTaskItemId(item.getDailyTaskItemId());
		config.setDailyTaskItemName(item.getDailyTaskItemName());
		config.setDailyTaskItemCount(item.getDailyTaskItemCount());
	}
}
