/*
 * Holds one mission row: its level, mission id, description text, achieved count, total count and
 * type code, each with a public getter and setter. The public constructor fills all six fields.
 * The no-argument constructor is package-private and leaves the ints at 0 and the description
 * null.
 */
package com.dorrovik.turkey.run.game.database;

public class Mission 
{
	// instance variables
	int _level;
	int _mission_id;
	String  _mission_des;
	/**
	 * The achieved and total counts are stored independently, and nothing here keeps the achieved
	 * count at or below the total.
	 */
	int	_mission_achieved_count;
	int	_mission_total_count;
	int _mission_type;
	
	Mission()
	{
		
	}
	/**
	 * Arguments must follow the field order, with level first and type last.
	 */
	public Mission(int _level, int _mission_id, String _mission_des, int _mission_achieved_count, int _mission_total_count, int _mission_type) 
	{
		this._level = _level;
		this._mission_id = _mission_id;
		this._mission_des = _mission_des;
		this._mission_achieved_count = _mission_achieved_count;
		this._mission_total_count = _mission_total_count;
		this._mission_type = _mission_type;
	}
	public int get_level() 
	{
		return _level;
	}
	public void set_level(int _level) 
	{
		this._level = _level;
	}
	public int get_mission_id() 
	{
		return _mission_id;
	}
	public void set_mission_id(int _mission_id)
	{
		this._mission_id = _mission_id;
	}
	public String get_mission_des() 
	{
		return _mission_des;
	}
	public void set_mission_des(String _mission_des) 
	{
		this._mission_des = _mission_des;
	}
	public int get_mission_achieved_count() 
	{
		return _mission_achieved_count;
	}
	public void set_mission_achieved_count(int _mission_achieved_count)
	{
		this._mission_achieved_count = _mission_achieved_count;
	}
	public int get_mission_total_count() 
	{
		return _mission_total_count;
	}
	public void set_mission_total_count(int _mission_total_count)
	{
		this._mission_total_count = _mission_total_count;
	}
	public int get_mission_type()
	{
		return _mission_type;
	}
	public void set_mission_type(int _mission_type)
	{
		this._mission_type = _mission_type;
	}
	

}
