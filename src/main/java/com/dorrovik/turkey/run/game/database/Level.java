/*
 * Holds a level number; the _id field is set by neither constructor and has no accessor.
 */
package com.dorrovik.turkey.run.game.database;

public class Level 
{

	// instance variables
	int _id;
    int _level;

	public Level()
	{
		
	}
	
	// constructor
	public Level(int _level) 
	{
		this._level = _level;
	}
	public int get_level() 
	{
		return _level;
	}
	public void set_level(int _level)
	{
		this._level = _level;
	}
	
}
