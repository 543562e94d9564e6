// Stand-in for AndEngine (GLES2): ScreenOrientation. Written from the game's calls; nothing is drawn.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
