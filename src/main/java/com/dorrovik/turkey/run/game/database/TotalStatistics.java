/*
 * Holds lifetime totals as ints: play count, coins, miles, high score, enemy kills, turkey kills,
 * treasure collection, coins spent, power collection and score. Only the package-private
 * ten-argument constructor creates one, taking values in the field order. The _id field is never
 * set by it and has no accessor. Every total other than _id has a public getter and setter, and
 * nothing here enforces limits or relations between the totals.
 */
package com.dorrovik.turkey.run.game.database;

public class TotalStatistics 
{
	
	// instance variables
	int _id;
	int _total_play_times;
    int _total_coins;
	int _total_miles;
	/**
	 * The high score is stored apart from _total_score, which is the constructor's last argument,
	 * so swapping these two positions would swap the values without a compile error.
	 */
	int _total_high_score;
	int _total_enemy_kills;
	int _total_turkey_kills;
	int _total_treasure_collection;
	/**
	 * Coins spent is kept apart from _total_coins, and nothing here subtracts one from the other.
	 */
	int _total_coin_spend;
	int _total_power_collection;
	int _total_score;
	
	// constructor
	 TotalStatistics(int _total_play_times, int _total_coins,
			int _total_miles, int _total_high_score,
			int _total_enemy_kills, int _total_turkey_kills,
			int _total_treasure_collection, int _total_coin_spend,
			int _total_power_collection,int _total_score)
	 {
		 this._total_play_times = _total_play_times;
		 this._total_coins = _total_coins;
		 this._total_miles = _total_miles;
		 this._total_high_score = _total_high_score;
		 this._total_enemy_kills = _total_enemy_kills;
		 this._total_turkey_kills = _total_turkey_kills;
		 this._total_treasure_collection = _total_treasure_collection;
		 this._total_coin_spend = _total_coin_spend;
		 this._total_power_collection = _total_power_collection;
		 this._total_score = _total_score;
	 }

    /**
     * The score accessors come first, but the constructor still takes score as its last parameter,
     * after power collection.
     */
    public int get_total_score() {
		return _total_score;
	}

	public void set_total_score(int _total_score) {
		this._total_score = _total_score;
	}

	public int get_total_play_times() {
		return _total_play_times;
	}

	public void set_total_play_times(int _total_play_times) {
		this._total_play_times = _total_play_times;
	}

	public int get_total_coins() {
		return _total_coins;
	}

	public void set_total_coins(int _total_coins) {
		this._total_coins = _total_coins;
	}

	public int get_total_miles() {
		return _total_miles;
	}

	public void set_total_miles(int _total_miles) {
		this._total_miles = _total_miles;
	}

	public int get_total_high_score() {
		return _total_high_score;
	}

	public void set_total_high_score(int _total_high_score) {
		this._total_high_score = _total_high_score;
	}

	public int get_total_enemy_kills() {
		return _total_enemy_kills;
	}

	public void set_total_enemy_kills(int _total_enemy_kills) {
		this._total_enemy_kills = _total_enemy_kills;
	}

	public int get_total_turkey_kills() {
		return _total_turkey_kills;
	}

	public void set_total_turkey_kills(int _total_turkey_kills) {
		this._total_turkey_kills = _total_turkey_kills;
	}

	public int get_total_treasure_collection() {
		return _total_treasure_collection;
	}

	public void set_total_treasure_collection(int _total_treasure_collection) {
		this._total_treasure_collection = _total_treasure_collection;
	}

	public int get_total_coin_spend() {
		return _total_coin_spend;
	}

	public void set_total_coin_spend(int _total_coin_spend) {
		this._total_coin_spend = _total_coin_spend;
	}

	public int get_total_power_collection() {
		return _total_power_collection;
	}

	public void set_total_power_collection(int _total_power_collection){
		this._total_power_collection = _total_power_collection;
	}

	
	
	
}
