/*
 * Keeps the game's saved progress in an SQLCipher-encrypted SQLite database. On first open the
 * helper creates twelve tables and seeds ten of them with default rows, leaving startup_power and
 * misc empty. Each getter and updater opens the database through the helper with the passphrase
 * decrypted in the constructor, and the constructor also loads SQLCipher's native libraries before
 * any open can happen. Statistics, level, settings, daily rewards, total statistics and daily task
 * each hold one seeded row whose key becomes 1, and their methods always address key 1.
 * Single-record getters rebuild model objects by parsing the cursor's string values and return
 * null when no row matches, while the mission list from getMission is held in a field so
 * getMissionsOnMIssionComplete can refresh those same objects.
 */
package com.dorrovik.turkey.run.game.database;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;

import com.dorrovik.turkey.run.game.extras.MyEncrytion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Extends SQLCipher's SQLiteOpenHelper, so the first getReadableDatabase or getWritableDatabase
 * call on a device without the database file runs onCreate, and later calls reuse the database the
 * helper keeps open.
 */
public class DatabaseHandler extends SQLiteOpenHelper{
	/**
	 * Passphrase produced by MyEncrytion.decryptIt in the constructor and passed to every
	 * getReadableDatabase and getWritableDatabase call; an encrypted database opens only with the
	 * same value it was created with.
	 */
	private String OPENDB;
	   /**
	    * Version recorded in the database file; raising it makes the helper call onUpgrade on
	    * existing installs instead of onCreate.
	    */
	   private static final int DATABASE_VERSION = 1;
	   /**
	    * File name handed to the helper; a different name means a new file, which onCreate would
	    * build and seed again from scratch.
	    */
	   private static final String DATABASE_NAME = "crazy.db";
	    /**
	     * External storage root with a trailing slash, evaluated once when the class loads.
	     */
	    private static String DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/";

    /**
     * DB_PATH joined with DATABASE_NAME, so a storage root R yields R/crazy.db.
     */
    static String myPath = DB_PATH + DATABASE_NAME;
	/**
	 * Database handle captured only inside onCreate; on launches where the file already exists it
	 * stays null, so close and finalize skip it.
	 */
	private SQLiteDatabase mdb;
	/**
	 * List built by getMission and later changed in place by getMissionsOnMIssionComplete; both
	 * return this same object, so a caller holding it sees refreshed values.
	 */
	private ArrayList<Mission> missionList;
	/**
	 * Static so the no-argument constructor can reuse the context from the most recent
	 * one-argument construction; before any such construction it is null.
	 */
	private static Context context;
	
    // Table Names
	private static final String TABLE_LEVEL = "level";
    private static final String TABLE_POWER = "power";
    private static final String TABLE_STATISTICS ="statistics";
    private static final String TABLE_TOTAL_STATISTICS="total_statistics";
    private static final String TABLE_MISSION ="mission";
    private static final String TABLE_SETTINGS ="settings";
    private static final String TABLE_CHARACTER="characters";
    private static final String TABLE_DAILY_REWARDS="daily_rewards";
    private static final String TABLE_DAILY_TASK_ITEM="daily_task_item";
    private static final String TABLE_DAILY_TASK="daily_task";
    private static final String TABLE_STARTUP_POWER="startup_power";
    private static final String TABLE_MISC="misc";
    

    // Common coloumn names
    private static final String KEY_ID = "id";
    
    /**
     * Primary key of the single level row; the seeded row receives 1, which getlevel and
     * updateLevel target.
     */
    private static final String KEY_LEVEL_ID = "level_id";
    
    /**
     * Two power columns: Id is the row key getPower searches, power_id is the per-power number
     * updatePower searches; seeding inserts power_id 1 to 8 into an empty table, so Id and
     * power_id match row by row.
     */
    private static final String KEY_POWER_ID = "Id";
    private static final String KEY_POWER_NAME_ID = "power_id";
    private static final String KEY_POWER_COUNT = "power_count";

    /**
     * Same "Id" column name as the power, daily rewards, total statistics and daily task item
     * keys, each in its own table.
     */
    private static final String KEY_STATS_ID = "Id";
    private static final String KEY_SCORE = "score";
    private static final String KEY_COIN = "coin";
    private static final String KEY_KILLS = "kills";
    private static final String KEY_TURKEY = "turkey";
    private static final String KEY_MILES = "miles";
    
    private static final String KEY_LEVEL_NO = "level";
    
    /**
     * Mission columns; the mission table declares no primary key, so mission_id picks out one row
     * only because the seeded ids 1 to 60 are distinct.
     */
    private static final String KEY_MISSION_ID = "mission_id";
    private static final String KEY_MISSION_LEVEL = "mission_level";
    private static final String KEY_MISSION_DES = "mission_des";
    private static final String KEY_MISSION_ACHIEVED_COUNT ="mission_achieved_count";
    private static final String KEY_MISSION_COUNT="mission_count";
    private static final String KEY_MISSION_TYPE="mission_type";
    
    
    /**
     * Settings columns are all INTEGER; addSettings writes 1 or 0 into each.
     */
    private static final String KEY_SOUND = "sound";
    private static final String KEY_MUSIC = "music";
    private static final String KEY_CHAR="character";
    private static final String KEY_GOOGLE_SIGNOUT = "googlesignout";
    private static final String KEY_FB_SIGNOUT = "fbsignout";
    private static final String KEY_HIGH_SCORE_SUBMITTED="highscoresubmitted";

    
    /**
     * char_id is the row key, but every lookup and update in this class matches on character_name,
     * which holds an integer per character.
     */
    private static final String KEY_CHAR_ID="char_id";
    private static final String KEY_CHAR_NAME="character_name";
    private static final String KEY_CHAR_STATUS="character_status";
    private static final String KEY_CHAR_BUY="character_buy_price";
    private static final String KEY_CHAR_POWER_COUNT="character_power_count";
    
     
    private static final String KEY_DAIL_REWARDS_ID="Id";
    private static final String KEY_DAILY_REWARDS_DATE="daily_rewards_date";
    private static final String KEY_DAILY_REWARDS_ACIEVED="daily_rewards_acieved";
    
    
    private static final String KEY_TOTAL_STATS_ID="Id";
    private static final String KEY_TOTAL_STATS_PLAY_TIMES="play_time";
    private static final String KEY_TOTAL_STATS_COINS="coins";
    private static final String KEY_TOTAL_STATS_MILES="miles";
    private static final String KEY_TOTAL_STATS_HIGH_SCORE="high_score";
    private static final String KEY_TOTAL_STATS_ENEMY_KILLS="enemy_kills";
    private static final String KEY_TOTAL_STATS_TURKEY_KILLS="turkey_kills";
    private static final String KEY_TOTAL_STATS_NO_OF_TREASURE_COLLECT="no_of_treasure_collection";
    private static final String KEY_TOTAL_STATS_COIN_SPEND="coin_spend";
    private static final String KEY_TOTAL_STATS_NO_OF_POWERS="no_of_powers_collection";
    private static final String KEY_TOTAL_STATS_SCORE = "score";
    
    private static final String KEY_DAILY_TASK_ITEM_ID="Id";
    private static final String KEY_DAILY_TASK_ITEM_NAME="daily_task_item_name";
    private static final String KEY_DAILY_TASK_ITEM_COUNT="daily_task_item_count";
    
    /**
     * Daily task columns: day counter, daily count, current item and the last date as text, kept
     * in one row.
     */
    private static final String KEY_DAILY_TASK_ID="daily_task_id";
    private static final String KEY_DAILY_TASK_DAY="daily_task_day";
    private static final String KEY_DAILY_TASK_DAILY_COUNT="daily_task_daily_count";
    private static final String KEY_DAILY_TASK_ITEM="daily_task_item";
    private static final String KEY_DAILY_TASK_LAST_DATE="daily_task_lastdate";

    
    /**
     * Startup power and misc columns appear in this class only inside the CREATE statements of
     * onCreate.
     */
    private static final String KEY_STARTUP_POWER_ID="startup_power_id";
    private static final String KEY_STARTUP_POWER_NAME="startup_power_name";
    private static final String KEY_STARTUP_POWER_COUNT="startup_power_count";
    
    private static final String KEY_MISC_ID="misc_id";
    private static final String KEY_MISC_RATEUS="misc_rateus";
    private static final String KEY_MISC_FBLIKE="miscr_fblike";
    private static final String KEY_MISC_MISC1="misc1";
    private static final String KEY_MISC_MISC2="misc2";
    private static final String KEY_MISC_MISC3="misc3";
    
    
    
		/**
		 * Hands the name and version to the helper, prepares the passphrase, stores the context
		 * statically, then loads SQLCipher's native libraries so later open calls can succeed.
		 */
		public DatabaseHandler( Context context){
    	super(context, DATABASE_NAME, null, DATABASE_VERSION);
    	// Computed once per instance; it must be set before any getter or updater runs, since each
    	// passes it as the open passphrase.
    	OPENDB= MyEncrytion.decryptIt("aSUw0ydMY9l84qiC571YfA==");
    	DatabaseHandler.context=context;
	    // SQLCipher needs its native libraries loaded before any database is opened; doing it here
	    // readies each instance before its first query.
	    SQLiteDatabase.loadLibs(DatabaseHandler.context);
}

		/**
		 * Delegates to the one-argument constructor with the static context, so it depends on some
		 * other instance having been built with a real context first.
		 */
		public DatabaseHandler()
{
	   this(context);
}
	
		

	 
		/**
		 * Closes the onCreate handle if one was captured, then lets the helper close the database
		 * it holds.
		 */
		@Override
	    public synchronized void close() {
	        if (mdb != null)
	        	mdb.close();
	 
	        // Needed even when mdb is null, because on launches without onCreate the helper's own
	        // database is the only open handle.
	        super.close();
	 
	    }
	 
		/**
		 * Runs once, on the first open of a missing database file: builds each table's CREATE
		 * statement, executes all twelve, then seeds defaults through the db passed in.
		 */
		@Override
	    public void onCreate(SQLiteDatabase db) {
			// Kept so close and finalize can close this handle later.
			this.mdb=db;
	    	// Single-row settings table; id is an INTEGER PRIMARY KEY, so the one insert in
	    	// addSettings gets id 1.
	    	String CREATE_SETTINGS_TABLE ="CREATE TABLE "+ TABLE_SETTINGS+"("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_SOUND+" INTEGER,"+
	    										  KEY_MUSIC+" INTEGER,"+KEY_CHAR+" INTEGER,"+KEY_GOOGLE_SIGNOUT+" INTEGER,"+KEY_FB_SIGNOUT+" INTEGER,"+
	    										  KEY_HIGH_SCORE_SUBMITTED+" INTEGER)";
	    	
	    	// character_name is declared INTEGER and holds the numeric character identifier that
	    	// getCharacterStatus and the character update methods match on.
	    	String CREATE_CHARACTER_TABLE="CREATE TABLE "+ TABLE_CHARACTER+"("+KEY_CHAR_ID+" INTEGER PRIMARY KEY,"+KEY_CHAR_NAME+" INTEGER,"+
	    														KEY_CHAR_STATUS+" INTEGER,"+KEY_CHAR_BUY+" INTEGER,"+KEY_CHAR_POWER_COUNT+
	    														" INTEGER" +")";
	    	
	    	// No primary key column here, unlike the other tables; rows are found by mission_id or
	    	// grouped by mission_level.
	    	String CREATE_MISSION_TABLE="CREATE TABLE "+ TABLE_MISSION+"("+KEY_MISSION_ID+" INTEGER,"+KEY_MISSION_LEVEL+" INTEGER,"+
	    										  KEY_MISSION_DES+" TEXT,"+KEY_MISSION_TYPE+" INTEGER,"+
	    										  KEY_MISSION_ACHIEVED_COUNT+" INTEGER,"+KEY_MISSION_COUNT+" INTEGER"+")";
	    	
	        // Single-row table; addLevel inserts level 1 and the row key becomes 1.
	        String CREATE_LEVEL_TABLE = "CREATE TABLE " + TABLE_LEVEL + "("
                    + KEY_LEVEL_ID + " INTEGER PRIMARY KEY,"+ KEY_LEVEL_NO + " INTEGER"+")";

	        // One row per power with a count, eight rows after seeding.
	        String CREATE_POWER_TABLE = "CREATE TABLE " + TABLE_POWER + "("
	                + KEY_POWER_ID + " INTEGER PRIMARY KEY," +KEY_POWER_NAME_ID+" INTEGER,"+ KEY_POWER_COUNT +" INTEGER"+")" ;
	        
	        // Single-row table of score, coin, turkey, miles and kills, all seeded to zero.
	        String CREATE_STATS_TABLE="CREATE TABLE " + TABLE_STATISTICS + "("
	                + KEY_STATS_ID+ " INTEGER PRIMARY KEY," +KEY_SCORE+ " INTEGER,"+ KEY_COIN +" INTEGER,"+
	                KEY_TURKEY+" INTEGER,"+KEY_MILES+" INTEGER,"+KEY_KILLS+" INTEGER"+")" ;
	        
	        // The date is stored as TEXT, so whatever string a caller passes to updateDailyRewards
	        // is kept exactly as given.
	        String CREATE_DAILY_REWARDS_TABLE="CREATE TABLE "+ TABLE_DAILY_REWARDS+"("+KEY_DAIL_REWARDS_ID+" INTEGER PRIMARY KEY,"+
	        															KEY_DAILY_REWARDS_DATE+" TEXT,"+KEY_DAILY_REWARDS_ACIEVED+" INTEGER"+")";
	        
	        // Single-row table of ten counters, each seeded to zero by addTotalStats.
	        String CREATE_TOTAL_STATS_TABLE="CREATE TABLE " + TABLE_TOTAL_STATISTICS + "("
	                + KEY_TOTAL_STATS_ID+ " INTEGER PRIMARY KEY," +KEY_TOTAL_STATS_PLAY_TIMES+ " INTEGER,"+ KEY_TOTAL_STATS_COINS +" INTEGER,"+
	                KEY_TOTAL_STATS_MILES+" INTEGER,"+KEY_TOTAL_STATS_HIGH_SCORE+" INTEGER,"+KEY_TOTAL_STATS_ENEMY_KILLS+" INTEGER,"+
	                KEY_TOTAL_STATS_TURKEY_KILLS+" INTEGER,"+KEY_TOTAL_STATS_NO_OF_TREASURE_COLLECT+" INTEGER,"+
	                KEY_TOTAL_STATS_COIN_SPEND+" INTEGER,"+KEY_TOTAL_STATS_NO_OF_POWERS+" INTEGER,"+KEY_TOTAL_STATS_SCORE+" INTEGER"+")" ;
	        
	        // Ten item rows after seeding, each with a TEXT name and an INTEGER count.
	        String CREATE_DAILY_TASK_ITEM="CREATE TABLE " + TABLE_DAILY_TASK_ITEM + "("
	                + KEY_DAILY_TASK_ITEM_ID + " INTEGER PRIMARY KEY," +KEY_DAILY_TASK_ITEM_NAME+ " TEXT,"+ KEY_DAILY_TASK_ITEM_COUNT +" INTEGER"+")" ;
	        
	        // Single-row table whose last date is TEXT, first written from getCurrentDate when
	        // seeded.
	        String CREATE_DAILY_TASK="CREATE TABLE " + TABLE_DAILY_TASK + "("
	                + KEY_DAILY_TASK_ID + " INTEGER PRIMARY KEY," +KEY_DAILY_TASK_DAY+ " INTEGER,"+ KEY_DAILY_TASK_DAILY_COUNT +" INTEGER,"+
	        		KEY_DAILY_TASK_ITEM+" INTEGER,"+KEY_DAILY_TASK_LAST_DATE+" TEXT"+")" ;
	        
	        // Created empty; no seeding method in this class fills it.
	        String CREATE_STARTUP_POWER="CREATE TABLE " + TABLE_STARTUP_POWER + "("+ KEY_STARTUP_POWER_ID + " INTEGER PRIMARY KEY," +
	        							KEY_STARTUP_POWER_NAME+ " TEXT,"+ KEY_STARTUP_POWER_COUNT +" INTEGER"+")";
	        
	        // Created empty; misc3 is the only TEXT column among its five data columns.
	        String CREATE_MISC="CREATE TABLE " + TABLE_MISC + "(" + KEY_MISC_ID + " INTEGER PRIMARY KEY,"+ KEY_MISC_RATEUS  +" INTEGER,"+
	        					KEY_MISC_FBLIKE+" INTEGER,"+KEY_MISC_MISC1+" INTEGER,"+KEY_MISC_MISC2+" INTEGER,"+KEY_MISC_MISC3+" TEXT"+")";
	       
	        
	        // All tables must exist before the seeding calls below insert into them; the creation
	        // order among them does not matter, as no table references another.
	        db.execSQL(CREATE_POWER_TABLE);
	        db.execSQL(CREATE_STATS_TABLE);
	        db.execSQL(CREATE_CHARACTER_TABLE);
	        db.execSQL(CREATE_MISSION_TABLE);
	        db.execSQL(CREATE_SETTINGS_TABLE);
	        db.execSQL(CREATE_LEVEL_TABLE);
	        db.execSQL(CREATE_DAILY_REWARDS_TABLE);
	        db.execSQL(CREATE_TOTAL_STATS_TABLE);
	        db.execSQL(CREATE_DAILY_TASK_ITEM);
	        db.execSQL(CREATE_DAILY_TASK);
	        db.execSQL(CREATE_STARTUP_POWER);
	        db.execSQL(CREATE_MISC);
	        
	        
	        
	        // Seeding uses the db argument rather than getWritableDatabase, because the helper is
	        // still inside its own open call while onCreate runs.
	        addPower(db);
	        addStats(db);
	    	addLevel(db);
	    	addMission(db);
	    	addSettings(db);
	    	addCharacter(db);
	    	addDailyRewards(db);
	    	addTotalStats(db);
	    	addDailyTaskItem(db);
	    	addDailyTask(db);
	           
	    }
	 
	    /**
	     * With an empty body, raising DATABASE_VERSION leaves an existing database's tables and
	     * rows as they are, so schema changes made in onCreate reach only new installs.
	     */
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    
	        
	       
	    }
	    
	    //ADDING POWER DATA	    
	    private void addPower(SQLiteDatabase db)
	    { 
	    	// Eight powers numbered 1 to 8, each with count 0; the argument order matches the
	    	// Power(power_id, count) construction getPower uses when reading back.
	    	Power _power1=new Power(1,0);
	    	Power _power2=new Power(2,0);
	    	Power _power3=new Power(3,0);
	    	Power _power4=new Power(4,0);
	    	Power _power5=new Power(5,0);
	    	Power _power6=new Power(6,0);
	    	Power _power7=new Power(7,0);
	    	Power _power8=new Power(8,0);
	    	
	
	    	// Inserted in number order, so the auto-assigned Id of each row equals its power_id on
	    	// a fresh table.
	    	addPowerDB(db,_power1);
	    	addPowerDB(db,_power2);
	    	addPowerDB(db,_power3);
	    	addPowerDB(db,_power4);
	    	addPowerDB(db,_power5);
	    	addPowerDB(db,_power6);
	    	addPowerDB(db,_power7);
	    	addPowerDB(db,_power8);
	    	
	    	
	    }
	    /**
	     * Writes only power_id and power_count; SQLite assigns Id as the next row key.
	     */
	    private void addPowerDB(SQLiteDatabase db,Power power)
	    {
	    	 ContentValues values = new ContentValues();
		        values.put(KEY_POWER_NAME_ID,power.get_power_id());
		        values.put(KEY_POWER_COUNT,power.get_power_count());
		        db.insert(TABLE_POWER, null, values);
		       
	    }
	    
	    /**
	     * Looks up one power by row key Id and returns it with its power_id and count; on seeded
	     * data getPower(3) reads the row with Id 3, which holds power_id 3.
	     */
	    public Power getPower(int power_id){

			SQLiteDatabase db = this.getReadableDatabase(OPENDB);

			// The selection uses a bound ? parameter, so the id travels as a string argument
			// rather than being spliced into the SQL.
			Cursor cursor = db.query(TABLE_POWER, new String[] { KEY_POWER_NAME_ID,KEY_POWER_COUNT },
					KEY_POWER_ID + "=?",
					new String[] { String.valueOf(power_id) }, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Values are read as strings and parsed; a count stored as 5 comes back as "5" and
				// becomes 5.
				Power _powerState=new Power(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)));
				cursor.close();
				        return _powerState;
			}
			

			// Reached when no row has that Id, for example any id outside 1 to 8 on seeded data.
			return null;
		}
		
	    /**
	     * Returns every power row the cursor yields; an empty table gives an empty list, never
	     * null.
	     */
	    public List <Power> getALLPower(){

			List<Power> powerList = new ArrayList<Power>();
			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			
		         Cursor cursor = db.query(TABLE_POWER, new String[] { KEY_POWER_NAME_ID,KEY_POWER_COUNT },
						null,null, null, null, null);
		        
		         // moveToFirst returns false for zero rows, which skips the do-while so nothing is
		         // read from an empty cursor.
		         if (cursor.moveToFirst()) {
		        	 do{
		        		 Power _powerState= new Power();
		        		 _powerState.set_power_id(Integer.parseInt(cursor.getString(0)));
		        		 _powerState.set_power_count(Integer.parseInt(cursor.getString(1)));
		        		 powerList.add(_powerState);
		        	 }while(cursor.moveToNext());
		         }
				// Closed whether or not any rows were read.
				cursor.close();
				 return powerList;
		}

	   
	    
	    /**
	     * Overwrites the stored count for one power, matching on power_id rather than Id; the
	     * count comes first in the parameter list and the power number second.
	     */
	    public void updatePower(int power_count,int powerId)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	 ContentValues values = new ContentValues();
		        values.put(KEY_POWER_COUNT,power_count);
		        db.update(TABLE_POWER, values, KEY_POWER_NAME_ID + " = ?",
		                new String[] { String.valueOf(powerId) });
		        
	    }
	    
	    
	    //ADDING GAME STATS DATA
	    private void addStats(SQLiteDatabase db)
	    {
	    	// All five fields start at zero.
	    	Statistics _stats=new Statistics(0,0,0,0,0);
	    	ContentValues values = new ContentValues();
	        values.put(KEY_SCORE, _stats.get_score());//initial score
	        values.put(KEY_COIN, _stats.get_coin());//initial coins
	        values.put(KEY_TURKEY, _stats.get_turkey());//initial turkeys
	        values.put(KEY_MILES, _stats.get_miles());//initial miles
	        values.put(KEY_KILLS, _stats.get_kills());//KILLS
	      
	        // First insert into an empty table, so this row's Id is 1, the key every statistics
	        // getter and updater targets.
	        db.insert(TABLE_STATISTICS, null, values);
	       
	    	
	    }
	    
	  //GETTING GAME STATICS DATA
	    public Statistics getGameStats(){

			// Reads the single statistics row with Id 1.
			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			
		         Cursor cursor = db.query(TABLE_STATISTICS, new String[] { KEY_SCORE,KEY_COIN,KEY_TURKEY,KEY_MILES,KEY_KILLS },
						KEY_STATS_ID + "=?",
						new String[] { String.valueOf(1) }, null, null, null, null);
		        
		         if (cursor != null && cursor.moveToFirst()) {
		        	// Indexes 0 to 4 follow the projection array above, so reordering that array
		        	// requires reordering these constructor arguments to match.
		        	Statistics _stats= new Statistics(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),Integer.parseInt(cursor.getString(2)),
		        			Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(4)));
		        	cursor.close();
		        	return _stats;
		         }
				
				 // Only reached if the seeded row is missing.
				 return null;
		}

	  //Updating game stats  
	    public void updateScore(int score)
	    {
	    	// Replaces the stored score rather than adding to it, so a caller going from 1000 by
	    	// 200 more passes 1200.
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	ContentValues values = new ContentValues();
	        values.put(KEY_SCORE,score);
	        db.update(TABLE_STATISTICS, values, KEY_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }
	    /**
	     * Same single-row overwrite as updateScore, for the coin column.
	     */
	    public void updateCoin(int coin)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_COIN,coin);
	        db.update(TABLE_STATISTICS, values, KEY_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }
	    
	    
	    /**
	     * Overwrites the turkey column of statistics row 1.
	     */
	    public void updateTurkey(int turkey)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TURKEY,turkey);
	        db.update(TABLE_STATISTICS, values, KEY_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }
	    
	    /**
	     * Overwrites miles in statistics row 1.
	     */
	    public void updateMiles(int miles)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_MILES,miles);
	        db.update(TABLE_STATISTICS, values, KEY_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }
	    
	    /**
	     * Overwrites kills in statistics row 1.
	     */
	    public void updateKills(int kills)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_KILLS,kills);
	        db.update(TABLE_STATISTICS, values, KEY_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }
	    
	    
	    //ADDING LEVEL DATA
	    private void addLevel(SQLiteDatabase db)
	    {
	    	// The level number starts at 1.
	    	Level _level=new Level(1);//LEVEL 1
	    	ContentValues values = new ContentValues();
	        
	        values.put(KEY_LEVEL_NO,_level.get_level());
	       
	        db.insert(TABLE_LEVEL, null, values);
	       
	    }
	    
	    //GETTING LEVEL DATA
	    public Level getlevel(){

			// Reads level row 1.
			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			
		         Cursor cursor = db.query(TABLE_LEVEL, new String[] { KEY_LEVEL_ID,KEY_LEVEL_NO },
						KEY_LEVEL_ID + "=?",
						new String[] { String.valueOf(1) }, null, null, null, null);
		        
		         if (cursor != null && cursor.moveToFirst()) {
		        	// Column 1 is the level number; column 0, the row key, is selected but not
		        	// used.
		        	Level _level= new Level(Integer.parseInt(cursor.getString(1)));
		        	cursor.close();
		        	return _level;
		         }
				
				 return null;
		}
	    /**
	     * Overwrites the level number on row 1 with the value given.
	     */
	    public void updateLevel(int level)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_LEVEL_NO,level);
	        db.update(TABLE_LEVEL, values, KEY_LEVEL_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }	    
	    //ADDING MISSION
	    private void addMission(SQLiteDatabase db)
	    {
	    	// Sixty missions in twenty groups of three: the first argument runs 1 to 20, the
	    	// second 1 to 60, and the fourth is 0 in every entry.
	    	Mission _mission1=new Mission(1,1,"Collect 1000 coins",0,1000,10);
	    	Mission _mission2=new Mission(1,2,"Shoot 10 Aliens in one run",0,10,3);
	    	Mission _mission3=new Mission(1,3,"Fly 1000 miles",0,1000,40);
	    	
	    	Mission _mission4=new Mission(2,4,"Upgrade 1 powerUp",0,1,11);
	    	Mission _mission5=new Mission(2,5,"Score Total 20000 points",0,20000,150);
	    	Mission _mission6=new Mission(2,6,"Cross 2 Caves In one Run",0,2,5);
	    	
	    	Mission _mission7=new Mission(3,7,"Collect 5 PowerUps",0,5,130);
	    	Mission _mission8=new Mission(3,8,"Upgrade a new ride",0,1,9);
	    	Mission _mission9=new Mission(3,9,"Fly 1500 Miles in one run",0,1500,40);
	    
	    	Mission _mission10=new Mission(4,10,"Collect 5000 Coins",0,5000,10);
	    	Mission _mission11=new Mission(4,11,"Use 3 StartUp Powers",0,3,60);
	    	Mission _mission12=new Mission(4,12,"Shoot 30 Pumpkins",0,30,20);

	    	Mission _mission13=new Mission(5,13,"Shoot 50 Aliens on Ground",0,50,80);
	    	Mission _mission14=new Mission(5,14,"Cross 4 Caves In one Run",0,4,5);
	    	Mission _mission15=new Mission(5,15,"Spend 10000 Coins",0,10000,140);

	    	Mission _mission16=new Mission(6,16,"Fly total 8000 miles",0,8000,40);
	    	Mission _mission17=new Mission(6,17,"Kill 50 Flying Aliens in 1 run",0,50,7);
	    	Mission _mission18=new Mission(6,18,"Score 25000 points in 1 run",0,25000,15);

	    	Mission _mission19=new Mission(7,19,"Upgrade 3 powerups",0,3,110);
	    	Mission _mission20=new Mission(7,20,"Shoot 150 pumpkins",0,150,20);
	    	Mission _mission21=new Mission(7,21,"Collect 500 coins in one run",0,500,1);

	    	Mission _mission22=new Mission(8,22,"Cross 10 caves",0,10,50);
	    	Mission _mission23=new Mission(8,23,"Upgrade a new ride",0,1,9);
	    	Mission _mission24=new Mission(8,24,"Shoot 300 Aliens",0,300,30);
	    	
	    	Mission _mission25=new Mission(9,25,"Collect 20 PowerUps",0,20,130);
	    	Mission _mission26=new Mission(9,26,"Fly 2500 miles in one run",0,2500,4);
	    	Mission _mission27=new Mission(9,27,"Score 50000 points",0,50000,150);

	    	Mission _mission28=new Mission(10,28,"Use 6 StartUp Powers",0,6,60);
	    	Mission _mission29=new Mission(10,29,"Shoot 300 Flying Aliens",0,300,70);
	    	Mission _mission30=new Mission(10,30,"Cross 10 Caves in one run",0,10,5);

	    	Mission _mission31=new Mission(11,31,"Spend 25,000 Coins",0,25000,140);
	    	Mission _mission32=new Mission(11,32,"Collect 120 powerups",0,120,130);
	    	Mission _mission33=new Mission(11,33,"Shoot 60 pumpkins in one run",0,60,2);

	    	Mission _mission34=new Mission(12,34,"Shoot 400 Aliens on Ground",0,400,80);
	    	Mission _mission35=new Mission(12,35,"Collect 700 coins in one run",0,700,1);
	    	Mission _mission36=new Mission(12,36,"Fly total 10,000 miles",0,10000,40);

	    	Mission _mission37=new Mission(13,37,"Shoot 150 pumpkins",0,150,20);
	    	Mission _mission38=new Mission(13,38,"Score total 100,000 points",0,100000,150);
	    	Mission _mission39=new Mission(13,39,"Cross 13 caves in one run",0,13,5);

	    	Mission _mission40=new Mission(14,40,"Shoot 400 Aliens in one run",0,400,3);
	    	Mission _mission41=new Mission(14,41,"Spend 50,000 coins",0,50000,140);
	    	Mission _mission42=new Mission(14,42,"Fly 20,000 miles",0,20000,40);

	    	Mission _mission43=new Mission(15,43,"Use 15 StartUp Powers",0,15,60);
	    	Mission _mission44=new Mission(15,44,"Shoot 9000 Flying Aliens",0,9000,70);
	    	Mission _mission45=new Mission(15,45,"Shoot 1000 pumpkins in 1 run",0,1000,2);

	    	Mission _mission46=new Mission(16,46,"Cross 1000 caves",0,1000,50);
	    	Mission _mission47=new Mission(16,47,"Score 200,000 points in 1 run",0,200000,15);
	    	Mission _mission48=new Mission(16,48,"Shoot 5000 Aliens on Ground",0,5000,80);

	    	Mission _mission49=new Mission(17,49,"Fly total 30,000 miles",0,30000,40);
	    	Mission _mission50=new Mission(17,50,"Collect 75,000 coins",0,75000,10);
	    	Mission _mission51=new Mission(17,51,"Shoot 7500 pumpkins",0,7500,20);

	    	Mission _mission52=new Mission(18,52,"Cross 25 caves in 1 run",0,25,50);
	    	Mission _mission53=new Mission(18,53,"Collect 5000 PowerUps",0,5000,130);
	    	Mission _mission54=new Mission(18,54,"Kill 4000 Flying Aliens in 1 run",0,4000,7);

	    	Mission _mission55=new Mission(19,55,"Shoot 5,000 Aliens in one run",0,5000,3);
	    	Mission _mission56=new Mission(19,56,"Use 50 StartUp Powers",0,50,60);
	    	Mission _mission57=new Mission(19,57,"Spend 1,00,000 Coins",0,100000,140);

	    	Mission _mission58=new Mission(20,58,"Collect 10,000 coins in 1 run",0,10000,1);
	    	Mission _mission59=new Mission(20,59,"Fly total 50,000 miles",0,50000,40);
	    	Mission _mission60=new Mission(20,60,"Kill 20,000 Aliens on Ground",0,20000,80);
	    	
	    	// Each mission becomes its own row; the table has no key, so inserting one twice would
	    	// leave two identical rows.
	    	addMissionDB(_mission1,db);
	    	addMissionDB(_mission2,db);
	    	addMissionDB(_mission3,db);
	    	addMissionDB(_mission4,db);
	    	addMissionDB(_mission5,db);
	    	addMissionDB(_mission6,db);
	    	addMissionDB(_mission7,db);
	    	addMissionDB(_mission8,db);
	    	addMissionDB(_mission9,db);
	    	addMissionDB(_mission10,db);
	    	addMissionDB(_mission11,db);
	    	addMissionDB(_mission12,db);
	    	addMissionDB(_mission13,db);
	    	addMissionDB(_mission14,db);
	    	addMissionDB(_mission15,db);
	    	addMissionDB(_mission16,db);
	    	addMissionDB(_mission17,db);
	    	addMissionDB(_mission18,db);
	    	addMissionDB(_mission19,db);
	    	addMissionDB(_mission20,db);
	    	addMissionDB(_mission21,db);
	    	addMissionDB(_mission22,db);
	    	addMissionDB(_mission23,db);
	    	addMissionDB(_mission24,db);
	    	addMissionDB(_mission25,db);
	    	addMissionDB(_mission26,db);
	    	addMissionDB(_mission27,db);
	    	addMissionDB(_mission28,db);
	    	addMissionDB(_mission29,db);
	    	addMissionDB(_mission30,db);
	    	
	    	addMissionDB(_mission31,db);
	    	addMissionDB(_mission32,db);
	    	addMissionDB(_mission33,db);
	    	addMissionDB(_mission34,db);
	    	addMissionDB(_mission35,db);
	    	addMissionDB(_mission36,db);
	    	addMissionDB(_mission37,db);
	    	addMissionDB(_mission38,db);
	    	addMissionDB(_mission39,db);
	    	addMissionDB(_mission40,db);
	    	
	    	addMissionDB(_mission41,db);
	    	addMissionDB(_mission42,db);
	    	addMissionDB(_mission43,db);
	    	addMissionDB(_mission44,db);
	    	addMissionDB(_mission45,db);
	    	addMissionDB(_mission46,db);
	    	addMissionDB(_mission47,db);
	    	addMissionDB(_mission48,db);
	    	addMissionDB(_mission49,db);
	    	addMissionDB(_mission50,db);
	    	
	    	addMissionDB(_mission51,db);
	    	addMissionDB(_mission52,db);
	    	addMissionDB(_mission53,db);
	    	addMissionDB(_mission54,db);
	    	addMissionDB(_mission55,db);
	    	addMissionDB(_mission56,db);
	    	addMissionDB(_mission57,db);
	    	addMissionDB(_mission58,db);
	    	addMissionDB(_mission59,db);
	    	addMissionDB(_mission60,db);
	    	
	    }
	    
	    /**
	     * Copies all six mission fields into one row through the db that onCreate is building.
	     */
	    private void addMissionDB(Mission mission,SQLiteDatabase db)
	    {
	    	
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_MISSION_LEVEL, mission.get_level());//mission level
	        values.put(KEY_MISSION_ID,mission.get_mission_id());
	        values.put(KEY_MISSION_DES, mission.get_mission_des());
	        values.put(KEY_MISSION_ACHIEVED_COUNT, mission.get_mission_achieved_count());
	        values.put(KEY_MISSION_COUNT, mission.get_mission_total_count());
	        values.put(KEY_MISSION_TYPE, mission.get_mission_type());
	        
	        db.insert(TABLE_MISSION, null, values);
	       
	    }
	    
	    /**
	     * Returns the missions whose mission_level equals level and also stores that list in
	     * missionList; each call starts a fresh list, so lists from earlier calls are no longer
	     * the ones later refreshed.
	     */
	    public List <Mission> getMission(int level){

	    			missionList = new ArrayList<Mission>();
	    			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
	    			
	    		         // mission_level itself is not selected, so the returned Mission objects
	    		         // get no level value from this query.
	    		         Cursor cursor = db.query(TABLE_MISSION, new String[] { KEY_MISSION_ID,KEY_MISSION_DES,KEY_MISSION_ACHIEVED_COUNT,
	    		        		 																KEY_MISSION_COUNT,KEY_MISSION_TYPE },
	    						KEY_MISSION_LEVEL + "=?",
	    						new String[] { String.valueOf(level) }, null, null, null, null);
	    		        
	    		         // Zero matches leave an empty list.
	    		         if (cursor.moveToFirst()) {
	    		        	 do{
	    		        		 Mission _mission= new Mission();
	    		        		 // Id, achieved count, total count and type are parsed from
	    		        		 // strings; the description stays text.
	    		        		 _mission.set_mission_id(Integer.parseInt(cursor.getString(0)));
	    		        		 _mission.set_mission_des(cursor.getString(1));
	    		        		 _mission.set_mission_achieved_count(Integer.parseInt(cursor.getString(2)));
	    		        		 _mission.set_mission_total_count(Integer.parseInt(cursor.getString(3)));
	    		        		 _mission.set_mission_type(Integer.parseInt(cursor.getString(4)));
	    		        		 
	    		        		 missionList.add(_mission);
	    		        	 }while(cursor.moveToNext());
	    		         }
	    				cursor.close();
	    				 return missionList;
	    		}
	    
	    // Refreshes the missions already loaded by getMission in place
	    public List <Mission> getMissionsOnMIssionComplete(int levelNO){

			// Rereads the same columns for levelNO and writes row i into the i-th Mission of
			// missionList, so getMission must already have run on this instance for a level with
			// at least as many rows, or missionList.get(i) throws.
			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			
		         Cursor cursor = db.query(TABLE_MISSION, new String[] { KEY_MISSION_ID,KEY_MISSION_DES,KEY_MISSION_ACHIEVED_COUNT,
										                        		 KEY_MISSION_COUNT,KEY_MISSION_TYPE },
						KEY_MISSION_LEVEL + "=?",
						new String[] { String.valueOf(levelNO) }, null, null, null, null);
		        
		         if (cursor.moveToFirst()) {
		        	 // Position counter pairing cursor rows with list entries; with three matching
		        	 // rows it runs 0, 1, 2.
		        	 int i=0;
		        	 do{
		        		 // Existing objects are updated rather than replaced, so references handed
		        		 // out by getMission see the new achieved counts.
		        		 Mission _mission =missionList.get(i);
		        		 _mission.set_mission_id(Integer.parseInt(cursor.getString(0)));
		        		 _mission.set_mission_des(cursor.getString(1));
		        		 _mission.set_mission_achieved_count(Integer.parseInt(cursor.getString(2)));
		        		 _mission.set_mission_total_count(Integer.parseInt(cursor.getString(3)));
		        		 _mission.set_mission_type(Integer.parseInt(cursor.getString(4)));
		        		 
		        		 i++;
		        	 }while(cursor.moveToNext());
		         }
				cursor.close();
				 // Same list object that getMission returned.
				 return missionList;
		}

	    /**
	     * Sets the achieved count on every mission row with this mission_id and returns how many
	     * rows changed; seeded ids are unique, so a known id gives 1 and an unknown id gives 0.
	     */
	    public int updateMissionAchivedCount(int missionId,int missionAchivedCount)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_MISSION_ACHIEVED_COUNT,missionAchivedCount);
	        
	        return db.update(TABLE_MISSION, values, KEY_MISSION_ID + " = ?",
	                new String[] { String.valueOf(missionId) });
	      
	        
	    }
	    
	    
	    
	    //ADDING STARTING CHARACTER DATA	    
	    private void addCharacter(SQLiteDatabase db)
	    { 
	    	// Five characters, read back by getCharacterStatus as (name, status, buy price, power
	    	// count): character 1 starts with status 1 and price 0, the others with status 0 and
	    	// prices 7500 to 75000.
	    	Character _Character1=new Character(1,1,0,0);
	    	Character _Character2=new Character(2,0,7500,0);
	    	Character _Character3=new Character(3,0,20000,0);
	    	Character _Character4=new Character(4,0,50000,0);
	    	Character _Character5=new Character(5,0,75000,0);

	    	
	
	    	// Inserted in order 1 to 5, so char_id also runs 1 to 5 on a fresh table.
	    	addCharacterDB(_Character1,db);
	    	addCharacterDB(_Character2,db);
	    	addCharacterDB(_Character3,db);
	    	addCharacterDB(_Character4,db);
	    	addCharacterDB(_Character5,db);
	    	
	    }
	    
	    
	    /**
	     * Seeds the single total statistics row with all ten counters at zero; as the first insert
	     * its Id is 1.
	     */
	    private void addTotalStats(SQLiteDatabase db)
	    {
	    	TotalStatistics _total_stats=new TotalStatistics(0,0,0,0,0,0,0,0,0,0);
	    	ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_PLAY_TIMES, _total_stats.get_total_play_times());
	        values.put(KEY_TOTAL_STATS_COINS,_total_stats.get_total_coins());
		    values.put(KEY_TOTAL_STATS_ENEMY_KILLS,_total_stats.get_total_enemy_kills());//KILLS
		    values.put(KEY_TOTAL_STATS_TURKEY_KILLS,_total_stats.get_total_turkey_kills());
		    values.put(KEY_TOTAL_STATS_NO_OF_TREASURE_COLLECT,_total_stats.get_total_treasure_collection());
		    values.put(KEY_TOTAL_STATS_COIN_SPEND,_total_stats.get_total_coin_spend());
	        values.put(KEY_TOTAL_STATS_MILES, _total_stats.get_total_miles());
	        values.put(KEY_TOTAL_STATS_HIGH_SCORE, _total_stats.get_total_high_score());
	        values.put(KEY_TOTAL_STATS_NO_OF_POWERS,_total_stats.get_total_power_collection());
	        values.put(KEY_TOTAL_STATS_SCORE,_total_stats.get_total_score());
	      
	        db.insert(TABLE_TOTAL_STATISTICS, null, values);
	       
	    	
	    }
	    
	    /**
	     * Reads total statistics row 1; the projection order (play time, coins, miles, high score,
	     * enemy kills, turkey kills, treasure, coin spend, powers, score) is the argument order of
	     * the constructor below.
	     */
	    public TotalStatistics getGameTotalStats(){

			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			
		         Cursor cursor = db.query(TABLE_TOTAL_STATISTICS, new String[] { KEY_TOTAL_STATS_PLAY_TIMES,
		        				KEY_TOTAL_STATS_COINS,KEY_TOTAL_STATS_MILES,	KEY_TOTAL_STATS_HIGH_SCORE,	KEY_TOTAL_STATS_ENEMY_KILLS,KEY_TOTAL_STATS_TURKEY_KILLS,
		        				KEY_TOTAL_STATS_NO_OF_TREASURE_COLLECT,KEY_TOTAL_STATS_COIN_SPEND,KEY_TOTAL_STATS_NO_OF_POWERS,KEY_TOTAL_STATS_SCORE},
						KEY_TOTAL_STATS_ID + "=?",
						new String[] { String.valueOf(1) }, null, null, null, null);
		        
		         if (cursor != null && cursor.moveToFirst()) {
		        	 // Ten parsed columns, indexes 0 to 9 matching the projection, so a reorder on
		        	 // either side must be mirrored on the other.
		        	 TotalStatistics _total_stats= new TotalStatistics(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),Integer.parseInt(cursor.getString(2)),
		        			Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(4)),Integer.parseInt(cursor.getString(5)),
		        			Integer.parseInt(cursor.getString(6)), Integer.parseInt(cursor.getString(7)), Integer.parseInt(cursor.getString(8)), Integer.parseInt(cursor.getString(9)));
		        	cursor.close();
		        	return _total_stats;
		         }
				
				 return null;
		}
	    

	    /**
	     * Overwrites the power-collection counter of row 1 with the value given, so a caller
	     * moving a stored 10 up by 3 passes 13.
	     */
	    public void update_total_no_of_power(int _total_no_of_power){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_NO_OF_POWERS,_total_no_of_power);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	       
	        
	    }

	    /**
	     * Overwrites coin_spend on row 1 with an absolute value.
	     */
	    public void update_total_coin_spend(int _total_coin_spend){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_COIN_SPEND,_total_coin_spend);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	       	        
	    }

	    /**
	     * Overwrites the treasure-collection counter on row 1.
	     */
	    public void update_total_no_of_treasure_collection(int _total_no_of_treasure_collection){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_NO_OF_TREASURE_COLLECT,_total_no_of_treasure_collection);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }

	    /**
	     * Overwrites turkey_kills on row 1.
	     */
	    public void update_total_turkey_kills(int _total_turkey_kills){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_TURKEY_KILLS,_total_turkey_kills);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	        
	    }
	    
	   
	    /**
	     * Overwrites enemy_kills on row 1.
	     */
	    public void update_total_enemy_kilss(int _total_enemy_kills){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_ENEMY_KILLS,_total_enemy_kills);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }
	    
	    
	    /**
	     * Overwrites high_score on row 1; no comparison with the stored value is made here, so a
	     * lower value replaces a higher one.
	     */
	    public void update_total_high_score(int total_high_score){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_HIGH_SCORE,total_high_score);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	    }
	    
	    /**
	     * Overwrites miles on row 1.
	     */
	    public void update_total_miles(int total_miles){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_MILES,total_miles);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	       
	    }
	    
	    /**
	     * Overwrites score on row 1.
	     */
	    public void update_total_score(int total_score){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_SCORE,total_score);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	       
	    }
	    
	    /**
	     * Overwrites coins on row 1.
	     */
	    public void update_total_coins(int total_coins){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_COINS,total_coins);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	       
	    }
	    /**
	     * Overwrites play_time on row 1.
	     */
	    public void update_total_play_time(int play_time){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_TOTAL_STATS_PLAY_TIMES,play_time);
	        db.update(TABLE_TOTAL_STATISTICS, values, KEY_TOTAL_STATS_ID + " = ?",
	                new String[] { String.valueOf(1) });
	        
	       
	    }
	    
	    
	    
	    
	    
	    /**
	     * Seeds the single daily rewards row with a fixed early date string and achieved value 0;
	     * its key becomes 1.
	     */
	    private void addDailyRewards(SQLiteDatabase db)
	    { 
	    	
	    	ContentValues values = new ContentValues();
	    	// Stored in year-month-day order, whereas getCurrentDate produces day-month-year, so
	    	// code reading this text needs to handle both orders.
	    	values.put(KEY_DAILY_REWARDS_DATE,"1900-12-31");
	    	values.put(KEY_DAILY_REWARDS_ACIEVED,0);
	    	db.insert(TABLE_DAILY_REWARDS, null, values);
	    
	    	
	    }
	    
	    /**
	     * Writes both date text and achieved value to row 1 and returns the number of rows
	     * changed, 1 while the seeded row exists.
	     */
	    public int  updateDailyRewards(String dateStr,int dateAchived){
	    	
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_DAILY_REWARDS_DATE,dateStr);
	    	values.put(KEY_DAILY_REWARDS_ACIEVED,dateAchived);
	         return db.update(TABLE_DAILY_REWARDS, values, KEY_DAIL_REWARDS_ID + " = ?",new String[] { String.valueOf(1) });
	      
	    }

	    /**
	     * Changes only the achieved value, leaving the stored date as it was.
	     */
	    public int updateDailyRewardsAchivedStatus(int dateAchived){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_DAILY_REWARDS_ACIEVED,dateAchived);
	         return db.update(TABLE_DAILY_REWARDS, values, KEY_DAIL_REWARDS_ID + " = ?",new String[] { String.valueOf(1) });
	      
	        
	    }
	    
	    
	    
	    /**
	     * Reads row 1 as a DailyRewards of (date text, achieved value); the date is returned as
	     * stored, without parsing.
	     */
	    public DailyRewards getDailyRewards(){
	    	
	    	SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			
	         Cursor cursor = db.query(TABLE_DAILY_REWARDS, new String[] { KEY_DAILY_REWARDS_DATE,KEY_DAILY_REWARDS_ACIEVED },
					KEY_DAIL_REWARDS_ID + "=?",
					new String[] { String.valueOf(1) }, null, null, null, null);
	        
	         if (cursor != null && cursor.moveToFirst()) {
	        	DailyRewards _dailyRewards= new DailyRewards(cursor.getString(0),Integer.parseInt(cursor.getString(1)));
	        	cursor.close();
	        	return _dailyRewards;
	         }
			
			 return null;
	    	
	    }
	    
	    
	    
	    /**
	     * Writes name, status, buy price and power count; char_id is left for SQLite to assign.
	     */
	    private void addCharacterDB(Character charter,SQLiteDatabase db)
	    {
	    	
	    	 ContentValues values = new ContentValues();
		        values.put(KEY_CHAR_NAME,charter.get_char_name());
		        values.put(KEY_CHAR_STATUS,charter.get_character_status());
		        values.put(KEY_CHAR_BUY, charter.get_character_buy());
		        values.put(KEY_CHAR_POWER_COUNT, charter.get_character_power_count());
		       
		        db.insert(TABLE_CHARACTER, null, values);
		       
	    }
	    
	    /**
	     * Finds a character by the integer in character_name, not by char_id, and rebuilds it from
	     * columns 1 to 4; column 0, char_id, is selected but skipped.
	     */
	    public Character getCharacterStatus(int id){

			SQLiteDatabase db = this.getReadableDatabase(OPENDB);

			Cursor cursor = db.query(TABLE_CHARACTER, new String[] { KEY_CHAR_ID,KEY_CHAR_NAME,KEY_CHAR_STATUS,KEY_CHAR_BUY,KEY_CHAR_POWER_COUNT },
					KEY_CHAR_NAME + "=?",
					new String[] { String.valueOf(id) }, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				Character _character=new Character(Integer.parseInt(cursor.getString(1)),Integer.parseInt(cursor.getString(2)),
													Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(4)));
				cursor.close();
							
				        return _character;
			}
			

			return null;
		}
	    
	    
		
	    /**
	     * Sets status for the character whose character_name equals characterIDName and returns
	     * the rows changed; character_name is written too, but with the value the filter matched,
	     * so only status changes.
	     */
	    public int updateCharacter(int characterIDName , int chaStatus){
	    	
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_CHAR_NAME,characterIDName);
	    	values.put(KEY_CHAR_STATUS,chaStatus);
	        return db.update(TABLE_CHARACTER, values, KEY_CHAR_NAME + " = ?",new String[] { String.valueOf(characterIDName) });
	      
	    }
	    
	    /**
	     * Same pattern for power count: the name is rewritten with itself and only
	     * character_power_count changes.
	     */
	    public int  updateCharacterPowerCount(int characterIDName,int charPowerCount){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_CHAR_NAME,characterIDName);
	    	values.put(KEY_CHAR_POWER_COUNT,charPowerCount);
	         return db.update(TABLE_CHARACTER, values, KEY_CHAR_NAME + " = ?",new String[] { String.valueOf(characterIDName) });
	      
	    }
	    
	    
	    /**
	     * Inserts the single settings row; the googlesignout, fbsignout and highscoresubmitted
	     * flags start at 0, and as the first insert the row gets id 1.
	     */
	    public void addSettings(SQLiteDatabase db)
	    {
	    
	    	ContentValues values = new ContentValues();
	        values.put(KEY_SOUND, 1);//SOUND DEFAULT TRUE
	        values.put(KEY_MUSIC, 1);//MUSIC DEFAULT TRUE
	        values.put(KEY_CHAR, 1);//CHARACTER DEFAULT 1
	        values.put(KEY_GOOGLE_SIGNOUT, 0);
	        values.put(KEY_FB_SIGNOUT, 0);
	        values.put(KEY_HIGH_SCORE_SUBMITTED, 0);
	        db.insert(TABLE_SETTINGS, null, values);
	       
	    }
	    
	    //GETTING SETTINGS DATA
	    public Setting getSetting(){

			// Reads settings row 1.
			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			
		         Cursor cursor = db.query(TABLE_SETTINGS, new String[] {KEY_ID, KEY_SOUND,KEY_MUSIC,KEY_CHAR,KEY_GOOGLE_SIGNOUT,KEY_FB_SIGNOUT,KEY_HIGH_SCORE_SUBMITTED },
						KEY_ID + "=?",
						new String[] { String.valueOf(1) }, null, null, null, null);
		        
		         if (cursor != null && cursor.moveToFirst()) {
		        	// Column 0, the id, is skipped; columns 1 to 6 map to sound, music, character,
		        	// googlesignout, fbsignout and highscoresubmitted in that order.
		        	Setting _settings= new Setting(Integer.parseInt(cursor.getString(1)),Integer.parseInt(cursor.getString(2)),
		        			Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(4)),Integer.parseInt(cursor.getString(5)),
		        			Integer.parseInt(cursor.getString(6)));
		        	cursor.close();
		        	return _settings;
		         }
				
				 return null;
		}
    
	    
	    /**
	     * Overwrites sound on row 1 and returns the rows changed, 1 while the seeded row exists;
	     * the other updateSetting methods follow the same pattern.
	     */
	    public int updateSettingSound(int sound)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	ContentValues values = new ContentValues();
	        values.put(KEY_SOUND,sound);
	        return db.update(TABLE_SETTINGS, values, KEY_ID + " = ?",new String[] { String.valueOf(1) });
	    }
	    
	    /**
	     * Overwrites music on row 1.
	     */
	    public int updateSettingMusic(int music)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	        ContentValues values = new ContentValues();
	        values.put(KEY_MUSIC,music);
	        return db.update(TABLE_SETTINGS, values, KEY_ID + " = ?",new String[] { String.valueOf(1) });
	       
	    }
	    /**
	     * Stores the selected character number, seeded as 1.
	     */
	    public int updateSettingCharacter(int charID)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
			ContentValues values = new ContentValues();
			values.put(KEY_CHAR,charID);
		        return db.update(TABLE_SETTINGS, values, KEY_ID + " = ?",new String[] { String.valueOf(1) });
	     
	    }
	    
	    /**
	     * Overwrites the googlesignout flag on row 1.
	     */
	    public int updateSettingGoogleSignOut(int google_signOut)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
			ContentValues values = new ContentValues();
			values.put(KEY_GOOGLE_SIGNOUT,google_signOut);
			     
		        return db.update(TABLE_SETTINGS, values, KEY_ID + " = ?",new String[] { String.valueOf(1) });
	     
	    }
	    
	    
	    /**
	     * Overwrites the fbsignout flag on row 1.
	     */
	    public int updateSettingFbSignOut(int fb_signOut)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
			ContentValues values = new ContentValues();
			values.put(KEY_FB_SIGNOUT,fb_signOut);
			     
		        return db.update(TABLE_SETTINGS, values, KEY_ID + " = ?",new String[] { String.valueOf(1) });
	     
	    }
	    
	    /**
	     * Overwrites highscoresubmitted on row 1.
	     */
	    public int updateSettingHighScoreSubmitted(int highScoreSubmitted)
	    {
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
			ContentValues values = new ContentValues();
			values.put(KEY_HIGH_SCORE_SUBMITTED,highScoreSubmitted);
			     
		        return db.update(TABLE_SETTINGS, values, KEY_ID + " = ?",new String[] { String.valueOf(1) });
	     
	    }
	    
//ADDING DAILY TASK ITEM DATA	  
	    private void addDailyTaskItem(SQLiteDatabase db)
	    { 
	    	// Ten items with ids 1 to 10 and count 0; getDailyTaskItem reads them back as (id,
	    	// name, count).
	    	DailyTaskItem _dailyTaskItem1= new DailyTaskItem(1, "Key", 0);
	    	DailyTaskItem _dailyTaskItem2= new DailyTaskItem(2, "JetPack", 0);
	    	DailyTaskItem _dailyTaskItem3= new DailyTaskItem(3, "Helmet", 0);
	    	DailyTaskItem _dailyTaskItem4= new DailyTaskItem(4, "Hammer", 0);
	    	DailyTaskItem _dailyTaskItem5= new DailyTaskItem(5, "Dice", 0);
	    	DailyTaskItem _dailyTaskItem6= new DailyTaskItem(6, "Diamond", 0);
	    	DailyTaskItem _dailyTaskItem7= new DailyTaskItem(7, "Box", 0);
	    	DailyTaskItem _dailyTaskItem8= new DailyTaskItem(8, "Saw", 0);
	    	DailyTaskItem _dailyTaskItem9= new DailyTaskItem(9, "Axe", 0);
	    	DailyTaskItem _dailyTaskItem10= new DailyTaskItem(10, "Armor", 0);
	    	
	
	    	// The id argument is not written by addDailyTaskItemDB, so these calls must stay in
	    	// 1-to-10 order for each auto-assigned Id to match it.
	    	addDailyTaskItemDB(db,_dailyTaskItem1);
	    	addDailyTaskItemDB(db,_dailyTaskItem2);
	    	addDailyTaskItemDB(db,_dailyTaskItem3);
	    	addDailyTaskItemDB(db,_dailyTaskItem4);	    	
	    	addDailyTaskItemDB(db,_dailyTaskItem5);
	    	addDailyTaskItemDB(db,_dailyTaskItem6);
	    	addDailyTaskItemDB(db,_dailyTaskItem7);
	    	addDailyTaskItemDB(db,_dailyTaskItem8);
	    	addDailyTaskItemDB(db,_dailyTaskItem9);
	    	addDailyTaskItemDB(db,_dailyTaskItem10);
	    	
	    	
	    }
	    /**
	     * Writes name and count only; Id comes from the table.
	     */
	    private void addDailyTaskItemDB(SQLiteDatabase db,DailyTaskItem _dailyTaskItem)
	    {
	    	 ContentValues values = new ContentValues();
		        values.put(KEY_DAILY_TASK_ITEM_NAME,_dailyTaskItem.getDailyTaskItemName());
		        values.put(KEY_DAILY_TASK_ITEM_COUNT,_dailyTaskItem.getDailyTaskItemCount());
		       
		        db.insert(TABLE_DAILY_TASK_ITEM, null, values);
		       
	    }
	  //get daily Item task
	    public DailyTaskItem getDailyTaskItem(int itemid){

			// Fetches one item by Id; on seeded data getDailyTaskItem(2) returns the row named
			// JetPack.
			SQLiteDatabase db = this.getReadableDatabase(OPENDB);
			 Cursor cursor = db.query(TABLE_DAILY_TASK_ITEM, new String[] { KEY_DAILY_TASK_ITEM_ID,
					 											KEY_DAILY_TASK_ITEM_NAME,KEY_DAILY_TASK_ITEM_COUNT },
					 											KEY_DAILY_TASK_ITEM_ID + "=?",
					 											new String[] { String.valueOf(itemid) }, null, null, null, null);
		        
		         if (cursor != null && cursor.moveToFirst()) {
		        	 // Built as (Id, name, count) from columns 0, 1 and 2.
		        	 DailyTaskItem _dailyTaskItem= new DailyTaskItem(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)));
		        	cursor.close();
		        	return _dailyTaskItem;
		         }
				
				 return null;
		}
	    
	  //Updating Itemcount  
	    public int  updatedailyTaskItenCount(int itemId,int count){
	    	// Overwrites an item's count by Id and returns the rows changed, 0 for an id outside 1
	    	// to 10 on seeded data.
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_DAILY_TASK_ITEM_COUNT,count);
	         return db.update(TABLE_DAILY_TASK_ITEM, values, KEY_DAILY_TASK_ITEM_ID + " = ?",new String[] { String.valueOf(itemId) });
	      
	        
	    }
	    
	    //ADDING DAILY TASK DATA	    
	    private void addDailyTask(SQLiteDatabase db)
	    { 
	    	
	    	// The device's current date in dd-MM-yyyy form becomes the initial last date.
	    	String todaysDate=getCurrentDate();
	    	
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_DAILY_TASK_DAY,1);//ITITALIZE TO 1
	    	// The daily count starts at 0.
	    	values.put(KEY_DAILY_TASK_DAILY_COUNT,0);
	    	values.put(KEY_DAILY_TASK_ITEM,1);//ITITALIZE TO 1
	    	values.put(KEY_DAILY_TASK_LAST_DATE,todaysDate);
	    	
	    	db.insert(TABLE_DAILY_TASK, null, values);
	    
	    	
	    }
	    
	  //Getting daily task  
	    public DailyTask  getDailyTask(){
	    	// Reads daily task row 1 as (day, daily count, item, last date); the date stays text.
	    	SQLiteDatabase db = this.getReadableDatabase(OPENDB);

			Cursor cursor = db.query(TABLE_DAILY_TASK, new String[] { KEY_DAILY_TASK_DAY,
																	  KEY_DAILY_TASK_DAILY_COUNT,KEY_DAILY_TASK_ITEM,KEY_DAILY_TASK_LAST_DATE },
																	KEY_DAILY_TASK_ID + "=?",
																	  new String[] { String.valueOf(1) }, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				DailyTask _dailyTask=new DailyTask(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),
													Integer.parseInt(cursor.getString(2)),cursor.getString(3));


				cursor.close();
						
				        return _dailyTask;
			}
			

			return null;
	    }
	    
	    /**
	     * Changes only the daily count of row 1 and returns the rows changed.
	     */
	    public int  updatedailyTaskCount(int count){
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_DAILY_TASK_DAILY_COUNT,count);
	         return db.update(TABLE_DAILY_TASK, values, KEY_DAILY_TASK_ID + " = ?",new String[] { String.valueOf(1) });
	      
	        
	    }
	    
	    /**
	     * Replaces all four daily task fields of row 1 at once; the date is stored exactly as
	     * passed, so passing getCurrentDate() keeps the dd-MM-yyyy form used when seeding.
	     */
	    public int updatedailyTask(int day,int dailycount,int item,String date)
	    {
	    	
	    	SQLiteDatabase db = this.getWritableDatabase(OPENDB);
	    	ContentValues values = new ContentValues();
	    	values.put(KEY_DAILY_TASK_DAY, day);
	    	values.put(KEY_DAILY_TASK_DAILY_COUNT, dailycount);
	    	values.put(KEY_DAILY_TASK_ITEM, item);
	    	values.put(KEY_DAILY_TASK_LAST_DATE, date);
	    	
	         return db.update(TABLE_DAILY_TASK, values, KEY_DAILY_TASK_ID + " = ?",new String[] { String.valueOf(1) });
	      
	        
	    }
	    
	    
	    
 
   
	    /**
	     * Runs when the garbage collector finalizes this instance, closing the onCreate handle if
	     * present before the superclass finalizer.
	     */
	    @Override
	    public void finalize() throws Throwable {
	      if (mdb != null)
	    	  mdb.close();
	      super.finalize();
	    }

/**
 * Formats today's date with the default locale and time zone as dd-MM-yyyy, so day 7 of month 4
 * becomes "07-04-" followed by the four-digit year.
 */
public String getCurrentDate()
{
	// A new SimpleDateFormat on each call means no formatter instance is shared between threads.
	SimpleDateFormat  sdf = new SimpleDateFormat("dd-MM-yyyy");
	String strDate= sdf.format(new Date());
	return strDate;
}
}
