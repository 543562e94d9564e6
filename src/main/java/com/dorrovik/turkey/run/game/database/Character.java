/*
 * Holds one character record as ints: id, name code, status, buy value and power count, each with
 * a getter and setter. The package-private constructor fills all fields except the id, which only
 * set_id assigns.
 */
package com.dorrovik.turkey.run.game.database;

public class Character 
{
	// instance variables
	int _id;
	int _char_name;
	int _character_status;
	int _character_buy;
	int _character_power_count;
	
	
	
	public int get_character_power_count()
	{
		return _character_power_count;
	}
	public void set_character_power_count(int _character_power_count)
	{
		this._character_power_count = _character_power_count;
	}
	
	/**
	 * Leaves every field at 0 until the setters are called.
	 */
	public Character()
	{
		
	}
	// constructor
	Character(int _char_name, int _character_status,int _character_buy, int _character_power_count)
	{
		this._char_name = _char_name;
		this._character_status = _character_status;
		this._character_buy = _character_buy;
		this._character_power_count = _character_power_count;
	}
	
	public int get_id() 
	{
		return _id;
	}
	public void set_id(int _id) 
	{
		this._id = _id;
	}
	public int get_char_name() 
	{
		return _char_name;
	}
	public void set_char_name(int _char_name) 
	{
		this._char_name = _char_name;
	}
	public int get_character_status() 
	{
		return _character_status;
	}
	public void set_character_status(int _character_status) 
	{
		this._character_status = _character_status;
	}
	public int get_character_buy() 
	{
		return _character_buy;
	}
	public void set_character_buy(int _character_buy) 
	{
		this._character_buy = _character_buy;
	}
}
