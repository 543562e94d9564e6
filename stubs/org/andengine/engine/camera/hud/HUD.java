// Stand-in for AndEngine (GLES2): HUD, the camera's scene above the game scene; it takes touches first. Written from the game's calls; nothing is drawn.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
	}
}
