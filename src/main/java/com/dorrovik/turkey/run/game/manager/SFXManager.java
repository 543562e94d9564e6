package com.dorrovik.turkey.run.game.manager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

/**
 * Plays sounds and music. Muting is not done here: callers set the engine's master volumes to 0 or
 * to the values below. A sound or track that failed to load is null and is passed over.
 */
public class SFXManager
{
	public static final float SOUND_VOL_INIT = 1f;
	public static final float MUSIC_VOL_INIT = 1f;

	public static void playSound(Sound sound)
	{
		if (sound != null)
			sound.play();
	}

	public static void playMusic(Music music)
	{
		if (music != null)
			music.play();
	}

	public static void pauseMusic(Music music)
	{
		if (music != null && music.isPlaying())
			music.pause();
	}

	public static void resumeMusic(Music music)
	{
		if (music != null)
			music.resume();
	}

	/**
	 * Pauses and rewinds instead of Music.stop(), after which a track could not be played again
	 * without being prepared anew; the same track is stopped and played again many times.
	 */
	public static void stopMusic(Music music)
	{
		if (music != null)
		{
			if (music.isPlaying())
				music.pause();
			music.seekTo(0);
		}
	}
}
