/*
 * Pairs a reward date string with an int achieved value. The only constructor is package-private,
 * so instances are created inside the database package and then read or changed through the
 * accessors.
 */
package com.dorrovik.turkey.run.game.database;

public class DailyRewards 
{

	// instance variables
	    String _dailyRewardDate;
	    int _dailyRewardAchived;
		
	    // constructor
	    DailyRewards(String dailyRewardDate, int dailyRewardAchived)
	    {
	    	this._dailyRewardDate = dailyRewardDate;
	    	this._dailyRewardAchived = dailyRewardAchived;
	    }
	  
		public String get_dailyRewardDate()
		{
			return _dailyRewardDate;
		}
		public void set_dailyRewardDate(String _dailyRewardDate)
		{
			this._dailyRewardDate = _dailyRewardDate;
		}
		public int get_dailyRewardAchived() 
		{
			return _dailyRewardAchived;
		}
		public void set_dailyRewardAchived(int _dailyRewardAchived)
		{
			this._dailyRewardAchived = _dailyRewardAchived;
		}
	    
}
