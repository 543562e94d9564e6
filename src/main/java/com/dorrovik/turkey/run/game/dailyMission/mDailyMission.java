/*
 * Runs a five-day daily-task streak and pays coins for it. checkDailyTaskComplete compares the
 * stored last date with today's "dd-MM-yyyy" date and then continues, resets or re-saves the
 * stored day, count, item and date through updatedailyTaskComplete. That helper writes to
 * SetConfiguration.db and then reloads the task and item into the configuration. getDialyTaskItem
 * maps the stored item number to a texture region. addCoins adds a day-based coin amount to both
 * the stored and the in-memory coin total.
 */
package com.dorrovik.turkey.run.game.dailyMission;

import com.dorrovik.turkey.run.game.extras.Configuration;
import com.dorrovik.turkey.run.game.extras.SetConfiguration;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.andengine.opengl.texture.region.TextureRegion;

public 	class mDailyMission
{
	/**
	 * DATE_CHECK keeps the most recent CheckDates result in a static field shared by all callers;
	 * the other three are the only values CheckDates assigns to it.
	 */
	private static int DATE_CHECK,DATE_BEFORE=1,DATE_EQUAL=2,DATE_AFTER=3;
	/**
	 * Amount paid by the last addCoins call on this instance, read back by getDt_coins; it stays 0
	 * until addCoins runs.
	 */
	private int dt_coins;
	
	/**
	 * Reset to false at the start of every checkDailyTaskComplete call and set true only when the
	 * stored date is later than today.
	 */
	public static boolean dailyTaskdateBefore;
	private ResourcesManager resourcesManager;

    public mDailyMission(ResourcesManager rsManager)
    {
        resourcesManager = rsManager;
    }

	public static  String getCurrentDate()
	{
		// Day, month and four-digit year joined by hyphens, the same pattern every parse in this
		// class uses.
		SimpleDateFormat  sdf = new SimpleDateFormat ("dd-MM-yyyy");
		String strDate =  sdf.format(new Date());
		return strDate;
	}
	

	/**
	 * Calendar.add rolls over month and year ends, so the last day of a month yields the first day
	 * of the next month; if parsing fails, the calendar keeps the current time and the result is
	 * the day after today.
	 */
	private static String getTommrowDate(String dt_lastDate )
	{
		// Parse the last date and move it one day forward
	        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Calendar mCal = Calendar.getInstance();
		try {
			mCal.setTime(sdf.parse(dt_lastDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		mCal.add(Calendar.DATE, 1);
		String tomorrow = sdf.format(mCal.getTime());
	    return tomorrow;
	}
	
	/**
	 * Both strings are parsed to midnight of their day, so the result is 1 when d1 is earlier, 2
	 * when the days match and 3 when d1 is later; on a parse error the previous DATE_CHECK value
	 * is returned.
	 */
	public static int CheckDates(String d1, String d2)
	{
         SimpleDateFormat dfDate  = new SimpleDateFormat("dd-MM-yyyy");
        
         try
         {
        	 if(dfDate.parse(d1).before(dfDate.parse(d2)))
        	 {
        		 DATE_CHECK = DATE_BEFORE; // first date is before the second
        	 }
        	 else if(dfDate.parse(d1).equals(dfDate.parse(d2)))
        	 {
        		 DATE_CHECK = DATE_EQUAL; //  dates are equal
        	 }
        	 else
        	 {
        		 DATE_CHECK = DATE_AFTER; // first date is after the second
        	 }
         }
         catch (ParseException e)
         {
        	 e.printStackTrace();
         }
	   return DATE_CHECK;
	  }
   

	/**
	 * With the same date, the values are re-saved only while the count is below 5. If the stored
	 * date is exactly yesterday and the count has reached 5, the day advances, capped at 5, with
	 * the count at 0 and a new item. Every other earlier date restarts at day 1. A stored date
	 * after today writes nothing and returns true.
	 */
	public boolean checkDailyTaskComplete()
	{
		dailyTaskdateBefore = false;
        Random rand = new Random();
        // Yields 1 to 10, the same range that getDialyTaskItem maps to textures.
        int random_dt_item = rand.nextInt(10)+1 ;
		int day = Configuration.getInstance().getDailyTaskDay();
		int dt_count  =  Configuration.getInstance().getDailyTaskCount();
		int dt_item =  Configuration.getInstance().getDailyTaskItem();
		
		String dbDate  = Configuration.getInstance().getDailyTaskLastDate();
		String currentDate = getCurrentDate();
		
		int dateCompare = CheckDates(dbDate,currentDate);
		
	   if(dateCompare == DATE_EQUAL)
	   {
		  if(dt_count < 5)
			  updatedailyTaskComplete(day,dt_count,dt_item,currentDate);
	   }
	   else if(dateCompare == DATE_BEFORE)
	   {
		 // Comparing formatted strings works because both sides use the same dd-MM-yyyy pattern.
		 String nextDay = getTommrowDate(dbDate);
		// Check if today is the day after the last stored date
		 if(!currentDate.equals(nextDay)) // when not same  then reset the day to first 
		 {
			 updatedailyTaskComplete(1,0,random_dt_item,currentDate);
		 }
		 else if(day == 5)
		 {
			 // For example, day 5 with count 5 stays on day 5 with count 0, while day 5 with count
			 // 3 drops back to day 1.
			 if(dt_count >= 5)// last day completed
		         updatedailyTaskComplete(5,0,random_dt_item,currentDate);
			 else
				 updatedailyTaskComplete(1,0,random_dt_item,currentDate);
		 }
		 else
		 {
			 // For example, day 2 with count 5 moves to day 3 with count 0 and a fresh random
			 // item.
			 if(dt_count >= 5)
			   updatedailyTaskComplete(day+1,0,random_dt_item,currentDate);
			 else
			   updatedailyTaskComplete(1,0,random_dt_item,currentDate);
		 }
		
	   }
	   else
	   {
		   dailyTaskdateBefore = true;
	   }
		return dailyTaskdateBefore;
	
	}
	
	private static void updatedailyTaskComplete(int mDay, int dt_count2,int random_dt_item,String currentDate) 
	{
		 // The database write must come before the two reloads, or the configuration would pick up
		 // the old row.
		 SetConfiguration.db.updatedailyTask(mDay,dt_count2,random_dt_item,currentDate);
		 SetConfiguration.setDailyTask(SetConfiguration.db);
		 SetConfiguration.setDailyTaskItem(SetConfiguration.db);
	}
	
	public TextureRegion getDialyTaskItem()
	{
		TextureRegion dt_resource = null;
		int dt_num;
		dt_num = Configuration.getInstance().getDailyTaskItem();
		// Any item number outside 1 to 10 leaves dt_resource null.
		switch (dt_num)
		{
		case 1:dt_resource  = resourcesManager.dt_keyTR;break;
		case 2:dt_resource = resourcesManager.dt_jetpackTR;break;
		case 3:dt_resource = resourcesManager.dt_helmetTR;break;
		case 4:dt_resource = resourcesManager.dt_hammerTR;break;
		case 5:dt_resource = resourcesManager.dt_diceTR;break;
		case 6:dt_resource = resourcesManager.dt_diamondTR;break;
		case 7:dt_resource = resourcesManager.dt_boxTR;break;
		case 8:dt_resource = resourcesManager.dt_bladeTR;break;
		case 9:dt_resource = resourcesManager.dt_axeTR;break;
		case 10:dt_resource = resourcesManager.dt_armorTR;break;
		}
		return dt_resource;
	}
	
	public int getdtItemCount()
	{
		int dt_count = Configuration.getInstance().getDailyTaskCount();
		return dt_count;
	}
	
	public String getdtName()
	{
		String dt_name = Configuration.getInstance().getDailyTaskItemName();
		return dt_name;
	}

	public int addCoins()
	{
		Random rand = new Random();
        // Gives 1200 to 1999, used only for day 5.
        int rNum =  rand.nextInt(800)+1200 ;
		int day = Configuration.getInstance().getDailyTaskDay();
		
		// A day outside 1 to 5 leaves dt_coins at its previous value, which is 0 on a new
		// instance.
		switch (day)
		{
		case 1:dt_coins = 250; break;
		case 2:dt_coins = 400; break;
		case 3:dt_coins = 700; break;
		case 4:dt_coins = 1000; break;
		case 5:dt_coins = rNum; break;
		}
		
		int coins = Configuration.getInstance().getCoin();
        int totalCoins = coins+dt_coins;
		
        // The database and the Configuration singleton both get the new total, so later reads from
        // either one agree.
        SetConfiguration.db.updateCoin(totalCoins);
		Configuration.getInstance().setCoin(totalCoins);
		SFXManager.playSound(resourcesManager.coinSound);
	    return dt_coins;
	
	}
	
	public int getDt_coins()
	{
		return dt_coins;
	}
}
