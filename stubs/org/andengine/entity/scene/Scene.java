// Stand-in for AndEngine (GLES2): Scene, the root of an entity tree, with touch areas, a touch listener, a child scene and a background. Written from the game's calls; nothing is drawn.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	/** With binding on: the area that holds each pointer's touches. */
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public Scene() {
	}

	// ---------------------------------------------
	// CHILD SCENE
	// ---------------------------------------------

	/** pModalUpdate: this scene stops updating while the child is set; pModalTouch: touches the child leaves are dropped. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	// ---------------------------------------------
	// BACKGROUND
	// ---------------------------------------------

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	// ---------------------------------------------
	// UPDATE
	// ---------------------------------------------

	/** Updates this scene unless a child scene is modal for updates, then the child scene. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// ---------------------------------------------
	// TOUCH
	// ---------------------------------------------

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pTouchAreaBindingOnActionDownEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pTouchAreaBindingOnActionMoveEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pTouchAreaBindingOnActionMoveEnabled;
	}

	public IOnSceneTouchListener getOnSceneTouchListener() {
		return this.mOnSceneTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/**
	 * A touch (scene coordinates) goes to the area bound to its pointer, if any; else to the child
	 * scene (and no further if that is modal for touches and did not take it); else to the touch
	 * areas, the first registered first, visible or not, whose shape holds the point; else to the
	 * touch listener. Returns whether someone took it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		if (action == TouchEvent.ACTION_DOWN) {
			this.mBoundTouchAreas.remove(pointerID);
		} else {
			final ITouchArea boundTouchArea = (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) ? this.mBoundTouchAreas.remove(pointerID) : this.mBoundTouchAreas.get(pointerID);
			if (boundTouchArea != null && this.offerTouch(boundTouchArea, pSceneTouchEvent)) {
				return true;
			}
		}

		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (this.mChildSceneModalTouch) {
				return false;
			}
		}

		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		for (int i = 0; i < touchAreas.size(); i++) {
			final ITouchArea touchArea = touchAreas.get(i);
			if (touchArea instanceof RectangularShape && ((RectangularShape) touchArea).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.offerTouch(touchArea, pSceneTouchEvent)) {
				if ((action == TouchEvent.ACTION_DOWN && this.mTouchAreaBindingOnActionDownEnabled) || (action == TouchEvent.ACTION_MOVE && this.mTouchAreaBindingOnActionMoveEnabled && !this.mBoundTouchAreas.containsKey(pointerID))) {
					this.mBoundTouchAreas.put(pointerID, touchArea);
				}
				return true;
			}
		}

		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** Hands the touch to the area in the area's own coordinates. */
	private boolean offerTouch(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		if (pTouchArea instanceof Entity) {
			final float[] local = ((Entity) pTouchArea).convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
		}
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
	}
}
