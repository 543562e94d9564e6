// Stand-in for AndEngine (GLES2): Sound, a short effect. It keeps its state; nothing is decoded or played.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private boolean mPlaying;

	Sound() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}
}
