/*
 * Holds a power id and its count; the public no-argument constructor leaves both at 0, and the
 * two-argument constructor is package-private.
 */
package com.dorrovik.turkey.run.game.database;

public class Power 
{
	// instance variables
	int _power_id;
	int _power_count;

	public Power()
	{
		
	}
	// constructor
	Power(int _power_id, int _power_count)
	{
		this._power_id = _power_id;
		this._power_count = _power_count;
	}
	
	public int get_power_id()
	{
		return _power_id;
	}
	public void set_power_id(int _power_id) 
	{
		this._power_id = _power_id;
	}
	public int get_power_count() 
	{
		return _power_count;
	}
	public void set_power_count(int _power_count) 
	{
		this._power_count = _power_count;
	}
	
}
