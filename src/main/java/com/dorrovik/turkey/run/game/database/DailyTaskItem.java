/*
 * Holds a daily-task item's id, display name and count. Only code in the database package can
 * create one, because the constructor is package-private, while anyone can read or change the
 * fields through the public accessors.
 */
package com.dorrovik.turkey.run.game.database;

public class DailyTaskItem 
{
	
	int dailyTaskItemId;
	String dailyTaskItemName;
	int dailyTaskItemCount;
	
	DailyTaskItem(int dailyTaskItemId, String dailyTaskItemName, int dailyTaskItemCount)
	{
		this.dailyTaskItemId = dailyTaskItemId;
		this.dailyTaskItemName = dailyTaskItemName;
		this.dailyTaskItemCount = dailyTaskItemCount;
	}
	
	public int getDailyTaskItemId() 
	{
		return dailyTaskItemId;
	}
	public void setDailyTaskItemId(int dailyTaskItemId) 
	{
		this.dailyTaskItemId = dailyTaskItemId;
	}
	public String getDailyTaskItemName() 
	{
		return dailyTaskItemName;
	}
	public void setDailyTaskItemName(String dailyTaskItemName) 
	{
		this.dailyTaskItemName = dailyTaskItemName;
	}
	public int getDailyTaskItemCount() 
	{
		return dailyTaskItemCount;
	}
	public void setDailyTaskItemCount(int dailyTaskItemCount) 
	{
		this.dailyTaskItemCount = dailyTaskItemCount;
	}
}
