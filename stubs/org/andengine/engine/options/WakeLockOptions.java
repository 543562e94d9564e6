// Stand-in for AndEngine (GLES2): WakeLockOptions. Written from the game's calls; nothing is drawn.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
