// Stand-in for AndEngine (GLES2): IUpdateHandler, something run every frame. Written from the game's calls; nothing is drawn.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
