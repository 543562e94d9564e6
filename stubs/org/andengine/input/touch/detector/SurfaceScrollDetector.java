// Stand-in for AndEngine (GLES2): SurfaceScrollDetector; the camera never moves here, so surface and scene distances are the same. Written from the game's calls; nothing is drawn.
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
