// Stand-in for AndEngine (GLES2): ITouchArea, something a scene offers its touches to. Written from the game's calls; nothing is drawn.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** pTouchAreaLocalX/Y: the touch in the area's own coordinates. Returns whether the area took the touch. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
