/*
 * Holds sound, music and character values plus the two sign-out values and a high-score-submitted
 * value, all as ints. Only this package can construct it. The first three fields are
 * package-private, so database code can read them directly. The last three are private and
 * reachable only through their accessors.
 */
package com.dorrovik.turkey.run.game.database;

public class Setting 
{
	// instance variables
	int _sound;
	int _music;
	int _character;
	/**
	 * These three are private, unlike the fields above, so even same-package code must use the
	 * accessors.
	 */
	private int google_signout;
	private int fb_signout;
	private int highScoreSubmitted;
	// constructor
	Setting(int _sound, int _music, int _character, int google_signout, int fb_signout, int highScoreSubmitted)
	{

		this._sound = _sound;
		this._music = _music;
		this._character = _character;
		this.google_signout = google_signout;
		this.fb_signout = fb_signout;
		this.highScoreSubmitted = highScoreSubmitted;
	}
	
	public int getHighScoreSubmitted()
	{
		return highScoreSubmitted;
	}

	public void setHighScoreSubmitted(int highScoreSubmitted)
	{
		this.highScoreSubmitted = highScoreSubmitted;
	}
	
	public int getGoogle_signout()
	{
		return google_signout;
	}

	public void setGoogle_signout(int google_signout)
	{
		this.google_signout = google_signout;
	}

	public int getFb_signout() 
	{
		return fb_signout;
	}

	public void setFb_signout(int fb_signout) 
	{
		this.fb_signout = fb_signout;
	}

	public int get_sound() 
	{
		return _sound;
	}


	public void set_sound(int _sound)
	{
		this._sound = _sound;
	}


	public int get_music() 
	{
		return _music;
	}


	public void set_music(int _music)
	{
		this._music = _music;
	}


	public int get_character()
	{
		return _character;
	}


	public void set_character(int _character) 
	{
		this._character = _character;
	}

	
}
