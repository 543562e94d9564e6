// Stand-in for AndEngine (GLES2): ITimerCallback, told when a TimerHandler's time is up. Written from the game's calls; nothing is drawn.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
