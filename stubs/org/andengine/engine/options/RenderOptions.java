// Stand-in for AndEngine (GLES2): RenderOptions, kept and not read. Written from the game's calls; nothing is drawn.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public void setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
	}
}
