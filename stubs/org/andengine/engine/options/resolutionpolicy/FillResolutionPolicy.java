// Stand-in for AndEngine (GLES2): FillResolutionPolicy (the view fills the screen). Written from the game's calls; nothing is drawn.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
	public FillResolutionPolicy() {
	}
}
