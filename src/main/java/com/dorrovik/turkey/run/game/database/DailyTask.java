/*
 * Holds one daily-task record: a day number, a count, an item number and a last-date string, with
 * public constructors and accessors for each field.
 */
package com.dorrovik.turkey.run.game.database;

public class DailyTask 
{
	
	int DailyTaskDay;
	int DailyTaskCount ;
	int DailyTaskItem;
	String DailyTasklastDate;
	
	public DailyTask(int dailyTaskDay,int dailyTaskCount, int dailyTaskItem, String lastDate)
	{
		DailyTaskDay = dailyTaskDay;
		DailyTaskCount = dailyTaskCount;
		DailyTaskItem  =  dailyTaskItem;
		DailyTasklastDate = lastDate;
	}
	/**
	 * Leaves DailyTasklastDate null, so getDailyTasklastDate returns null until
	 * setDailyTasklastDate is called.
	 */
	public DailyTask(int dailyTaskDay,int dailyTaskCount, int dailyTaskItem)
	{
		DailyTaskDay = dailyTaskDay;
		DailyTaskCount = dailyTaskCount;
		DailyTaskItem  =  dailyTaskItem;
	}
	public int getDailyTaskDay()
	{
		return DailyTaskDay;
	}
	public void setDailyTaskDay(int dailyTaskDay)
	{
		DailyTaskDay = dailyTaskDay;
	}
	public int getDailyTaskCount() 
	{
		return DailyTaskCount;
	}
	public void setDailyTaskCount(int dailyTaskCount)
	{
		DailyTaskCount = dailyTaskCount;
	}
	public int getDailyTaskItem() 
	{
		return DailyTaskItem;
	}
	public void setDailyTaskItem(int dailyTaskItem) 
	{
		DailyTaskItem = dailyTaskItem;
	}
	public String getDailyTasklastDate()
	{
		return DailyTasklastDate;
	}
	public void setDailyTasklastDate(String dailyTasklastDate)
	{
		DailyTasklastDate = dailyTasklastDate;
	}
	
}
