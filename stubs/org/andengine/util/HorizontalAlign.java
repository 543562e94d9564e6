// Stand-in for AndEngine (GLES2): HorizontalAlign, how the lines of a Text line up. Written from the game's calls; nothing is drawn.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
