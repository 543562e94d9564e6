// Stand-in for AndEngine (GLES2): CameraScene, a scene in camera coordinates (the camera never moves here, so they are the scene's). Written from the game's calls; nothing is drawn.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	private final Camera mCamera;

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
