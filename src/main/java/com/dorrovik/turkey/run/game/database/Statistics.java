/*
 * Holds one run's score, coin, turkey, miles and kills as ints. The public no-argument constructor
 * leaves them at 0, while the five-argument one is package-private. The _id field is never set
 * here and has no accessor.
 */
package com.dorrovik.turkey.run.game.database;

public class Statistics 
{
	// instance variables
	int _id;
	int _score;
	int _coin;
	int _turkey;
	int _miles;
	int _kills;
	
	public Statistics()
	{
		
	}
	
	// constructor
	 Statistics(int _score, int _coin, int _turkey, int _miles, int _kills)
	 {
		 this._score = _score;
		 this._coin = _coin;
		 this._turkey = _turkey;
		 this._miles = _miles;
		 this._kills = _kills;
	 }
	
	public int get_score() 
	{
		return _score;
	}
	public void set_score(int _score) 
	{
		this._score = _score;
	}
	public int get_coin() 
	{
		return _coin;
	}
	public void set_coin(int _coin)
	{
		this._coin = _coin;
	}
	public int get_turkey() 
	{
		return _turkey;
	}
	public void set_turkey(int _turkey)
	{
		this._turkey = _turkey;
	}
	public int get_miles() 
	{
		return _miles;
	}
	public void set_miles(int _miles) 
	{
		 this._miles = _miles;
	}
	public int get_kills()
	{
		return _kills;
	}
	public void set_kills(int _kills)
	{
		this._kills = _kills;
	}
	 
}
