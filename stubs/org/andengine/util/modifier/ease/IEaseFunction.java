// Stand-in for AndEngine (GLES2): IEaseFunction, how a modifier's value moves over its duration. Written from the game's calls; nothing is drawn.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The share (0 at the start, 1 at the end) of the way from the start value to the end value. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
